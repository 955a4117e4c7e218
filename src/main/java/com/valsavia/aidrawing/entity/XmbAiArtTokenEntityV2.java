package com.valsavia.aidrawing.entity;

/**
 * Baidu access token handed out by the maker's token servlet.
 */
public class XmbAiArtTokenEntityV2 {

    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
