/*
 * Provides the two parts of the init request. getMap turns a bean's public fields into form
 * fields, and getApiManager builds a Retrofit client against baseUrl that parses replies with Gson
 * and delivers callbacks on the main thread.
 */
package com.zenvora.android1216.utils.HttpUtils;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpUtils {

    /**
     * 游戏服务器地址：本机回环，stubs/GameServer.java 在此监听
     */
    public static String baseUrl = "http://127.0.0.1:8123/";

    /**
     * 把对象的非空公有字段转成表单
     */
    public static Map<String, String> getMap(Object bean) {
        Map<String, String> map = new HashMap<>();
        // getFields returns public fields only, including inherited and static ones; a field whose
        // value is null is skipped, so it is absent from the form.
        for (Field field : bean.getClass().getFields()) {
            try {
                Object value = field.get(bean);
                if (value != null) {
                    map.put(field.getName(), String.valueOf(value));
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    public static ApiManager getApiManager() {
        // Callbacks are posted to a handler on the main looper, so enqueue callbacks run on the UI
        // thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // A new client is built on every call, so a change to baseUrl, as the tests make, takes
        // effect on the next call.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build()
                .create(ApiManager.class);
    }
}
