/*
 * Holds an error code and message as public fields, filled by the two-argument constructor or set
 * directly, and read back through the getters.
 */
package com.qq.e.comm.util;

public class AdError {
    public int errorCode;
    public String errorMsg;

    public AdError() {
    }

    public AdError(int errorCode, String errorMsg) {
        super();
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    /**
     * 获取错误码
     *
     * @return 错误码
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * 获取错误信息
     *
     * @return 错误信息
     */
    public String getErrorMsg() {
        return errorMsg;
    }
}
