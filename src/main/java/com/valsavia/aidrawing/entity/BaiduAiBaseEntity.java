package com.valsavia.aidrawing.entity;

/**
 * Error fields shared by the Baidu ERNIE-ViLG replies; error_code is 0 on success.
 */
public class BaiduAiBaseEntity {

    private int error_code;
    private String error_msg;

    public int getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }
}
