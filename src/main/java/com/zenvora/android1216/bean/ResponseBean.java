/*
 * Holds the init reply; Gson fills each field from the JSON key of the same name.
 */
package com.zenvora.android1216.bean;

/**
 * 服务器初始化返回
 */
public class ResponseBean {
    public String code;
    public String be;
    public String agreement;
    public String xt;
    public int tp;
}
