/*
 * Envelope for a server reply with result_code and result_data, matching the sample below where
 * 200 means success and 500 an error. result_data stays a raw string whatever type argument is
 * given. Unlike XmbBaseHttpResult, both fields have setters, so a parsed response can be changed
 * after creation.
 */
package com.bratevio.stablediffusion.net;

//{
//        "result_code":错误码(200正确响应,500发生错误),
//        "result_data":"返回值"
//}
public class BaseResponse<T> {

    private int result_code;
    private String result_data;

    public BaseResponse(int result_code, String result_data) {
        this.result_code = result_code;
        this.result_data = result_data;
    }

    public int getResult_code() {
        return result_code;
    }

    public String getResult_data() {
        return result_data;
    }

    public void setResult_code(int result_code) {
        this.result_code = result_code;
    }

    public void setResult_data(String result_data) {
        this.result_data = result_data;
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "result_code=" + result_code +
                ", result_data='" + result_data + '\'' +
                '}';
    }
}
