package com.xvx.sdk.payment.utils;

/**
 * Stand-in for the maker's payment SDK URL constants. The host comes from the system property
 * sd.api.host (read at class init).
 */
public class Urls {

    public static final String URL_QUERY_WEIXIN_ORDER =
            System.getProperty("sd.api.host", "https://api.example") + "/xvx/QueryWeiXinOrderServlet";
}
