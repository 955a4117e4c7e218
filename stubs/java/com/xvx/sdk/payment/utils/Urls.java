/*
 * Stand-in for the maker's payment SDK URL constants (host: system property sd.api.host, read at
 * class init).
 */
package com.xvx.sdk.payment.utils;

import com.valsavia.mta.util.XMBOkHttp;

public class Urls {

    public static final String URL_QUERY_WEIXIN_ORDER = XMBOkHttp.apiUrl("/xvx/QueryWeiXinOrderServlet");
}
