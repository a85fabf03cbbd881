/*
 * Gathers device and app details once, at construction, through InitInfoUtils and holds them in
 * public string fields. HttpUtils.getMap then turns these fields into the init form, with one
 * entry per non-null field, keyed by the field's name.
 */
package com.zenvora.android1216.bean;

import android.content.Context;

import com.zenvora.android1216.utils.InitInfoUtils;

/**
 * 初始化请求参数，公有字段即表单字段
 */
public class InitRequestBean {
    public String country;
    public String language;
    public String modelname;
    public String dname;
    public String osversion;
    public String sdkVersion;
    public String appVersion;
    public String eip;
    public String mac;
    public String bundleId;
    public String netWork;
    public String timezone;

    /**
     * These six fields are not set by the constructor, so they stay null, and are left out of the
     * form, unless the caller assigns them afterwards.
     */
    public String wifiname;
    public String idfa;
    public String imei;
    public String imei2;
    public String oaid;
    public String androidid;

    public InitRequestBean(Context context) {
        country = InitInfoUtils.getCountry();
        language = InitInfoUtils.getLanguage(context);
        modelname = InitInfoUtils.getModelname();
        dname = InitInfoUtils.getDname();
        osversion = InitInfoUtils.getOsversion();
        sdkVersion = InitInfoUtils.getSdkVersion();
        appVersion = InitInfoUtils.getAppVersion(context);
        eip = InitInfoUtils.getEip(context);
        mac = InitInfoUtils.getMac(context);
        bundleId = InitInfoUtils.getBundleId(context);
        netWork = InitInfoUtils.getNetWork(context);
        timezone = InitInfoUtils.getTimezone();
    }
}
