/*
 * Holds the generic envelope that every service response is parsed into. Gson fills the private
 * fields by reflection, since there are no setters, and presenters then read code, msg and data
 * through the getters.
 */
package com.obdelia.audio.retrofit;

/**
 * Description 服务器统一返回格式 {"code":200,"msg":"…","data":…}
 */
public class HttpResultNew<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
