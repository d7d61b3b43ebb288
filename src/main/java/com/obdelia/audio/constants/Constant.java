/*
 * Holds app-wide static settings: a server base URL read from a system property with a fallback,
 * the login token that TCApplication sets and clears, request and login identifiers, and a
 * share-link prefix. The share-link prefix is built from BASE_URL once, when the class loads.
 */
package com.obdelia.audio.constants;

/**
 * Description 常量
 */
public class Constant {
    //服务器地址：一项设置（系统属性 app.base_url），默认指向本机
    public static String BASE_URL = System.getProperty("app.base_url", "http://localhost:8360/");
    //登录凭证，登录后赋值
    public static String TOKEN = "";
    //请求签名密钥
    public static final String SECRET = "obdelia-audio-9f3c2a71";
    public static final String WX_APP_ID = "wx5d1e0b7c3a9f4e21";
    //分享链接
    public static String SHARELINK = BASE_URL + "h5/share?listenid=";
}
