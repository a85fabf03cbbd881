/*
 * Stand-in for the AppLog analytics SDK (the vendor's SDK and its service are not served here):
 * init gives the device a random did and OAID kept in the app's preferences, then tells the data
 * observers on the main thread.
 */
package com.bytedance.applog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AppLog {
    private static final List<IDataObserver> observers = new ArrayList<>();
    private static SharedPreferences prefs;
    private static String did = "";

    public static void init(Context context, InitConfig config) {
        prefs = context.getSharedPreferences("applog_stand_in", Context.MODE_PRIVATE);
        String earlier = prefs.getString("did", "");
        did = kept("did");
        new Handler(Looper.getMainLooper()).post(() -> {
            for (IDataObserver observer : new ArrayList<>(observers)) {
                observer.onIdLoaded(earlier, "", "");
                observer.onRemoteIdGet(!did.equals(earlier), did, "", "", "", "", "");
            }
        });
    }

    private static String kept(String key) {
        String id = prefs.getString(key, "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(key, id).apply();
        }
        return id;
    }

    public static String getDid() {
        return did;
    }

    public static void setEnableLog(boolean enable) {
    }

    public static void addDataObserver(IDataObserver observer) {
        observers.add(observer);
    }

    public static void setOaidObserver(IOaidObserver observer) {
        if (prefs != null) {
            observer.onOaidLoaded(new IOaidObserver.Oaid(kept("oaid")));
        }
    }
}
