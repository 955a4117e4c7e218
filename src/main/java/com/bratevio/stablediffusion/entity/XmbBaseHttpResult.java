/*
 * Wraps a server reply made of result_code, where the sample documents 200 for success and 500 for
 * an error, and result_data kept as an unparsed string. toString prints both fields.
 */
package com.bratevio.stablediffusion.entity;

//{
//    "result_code":错误码(200正确响应,500发生错误),
//    "result_data":"返回值"
//}
public class XmbBaseHttpResult {

    private int result_code;
    private String result_data;

    public XmbBaseHttpResult(int result_code, String result_data) {
        this.result_code = result_code;
        this.result_data = result_data;
    }

    public int getResult_code() {
        return result_code;
    }

    public String getResult_data() {
        return result_data;
    }

    @Override
    public String toString() {
        return "XmbBaseHttpResult{" +
                "result_code=" + result_code +
                ", result_data='" + result_data + '\'' +
                '}';
    }
}
