/*
 * Stand-in for the maker's analytics/config SDK URL constants (host: system property sd.api.host,
 * read at class init).
 */
package com.valsavia.mta.util;

public class Urls {

    public static final String URL_MTA_QUERY_CONFIG_BY_APP_KEY = XMBOkHttp.apiUrl("/mta/QueryConfigByAppKeyServlet");
}
