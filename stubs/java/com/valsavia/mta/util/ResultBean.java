/*
 * Stand-in for the maker's analytics/config SDK reply object: {"result_code":..,"result_data":".."}.
 */
package com.valsavia.mta.util;

public class ResultBean {

    private int result_code;
    private String result_data;

    public int getResult_code() {
        return result_code;
    }

    public String getResult_data() {
        return result_data;
    }

    @Override
    public String toString() {
        return "ResultBean{result_code=" + result_code + ", result_data='" + result_data + "'}";
    }
}
