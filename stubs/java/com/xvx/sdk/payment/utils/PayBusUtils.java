/*
 * Stand-in for the maker's payment SDK event helper: posts pay results on utilcode's BusUtils
 * under TAG_PAY (1401 paid, 1402 failed, 1403 cancelled, 2001 progress).
 */
package com.xvx.sdk.payment.utils;

import com.blankj.utilcode.util.BusUtils;

public class PayBusUtils {

    public static final String TAG_PAY = "TagPayResult";

    public static void post(int what, Object obj) {
        BusUtils.post(TAG_PAY, new Msg(what, obj));
    }

    /** One pay event: its code and its data. */
    public static class Msg {
        public int what;
        public Object obj;

        public Msg(int what, Object obj) {
            this.what = what;
            this.obj = obj;
        }
    }
}
