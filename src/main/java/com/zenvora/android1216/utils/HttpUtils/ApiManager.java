/*
 * Declares the single init call for Retrofit: a form-encoded POST to init, relative to the base
 * URL, that sends the map as fields and parses the reply into a ResponseBean.
 */
package com.zenvora.android1216.utils.HttpUtils;

import com.zenvora.android1216.bean.ResponseBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiManager {
    @FormUrlEncoded
    @POST("init")
    Call<ResponseBean> initGame(@FieldMap Map<String, String> fields);
}
