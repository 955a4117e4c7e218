package com.valsavia.mta.util;

/**
 * Stand-in for the maker's analytics/config SDK URL constants. The host comes from the system
 * property sd.api.host (read at class init).
 */
public class Urls {

    public static final String URL_MTA_QUERY_CONFIG_BY_APP_KEY =
            System.getProperty("sd.api.host", "https://api.example") + "/mta/QueryConfigByAppKeyServlet";
}
