/*
 * Stand-in for the maker's SDK data signing used by the painting endpoints: the same stand-in
 * encoding as XMBSign, which it delegates to.
 */
package com.valsavia.mta.util;

import java.util.Map;

public class XmbDataSign {

    public static String buildUrlData(Map<String, String> map) {
        return XMBSign.buildUrlData(map);
    }

    public static String deSign(String data) {
        return XMBSign.deSign(data);
    }
}
