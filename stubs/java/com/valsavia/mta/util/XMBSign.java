/*
 * Stand-in for the maker's SDK request signing, with the stand-in protocol shared with the local
 * server (stubserver.StubServer uses encode and deSign): the data= parameter is the URL-safe Base64
 * (no padding) of the UTF-8 JSON object of the map, and a signed reply body is a JSON string
 * literal holding the same encoding of a ResultBean JSON. XmbDataSign delegates here.
 */
package com.valsavia.mta.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import okhttp3.Response;

public class XMBSign {

    /** Command parameter names. */
    public enum Cjs {
        app_key
    }

    /** Encodes the map for a data= parameter. */
    public static String buildUrlData(Map<String, String> map) {
        return encode(XMBGson.getGson().toJson(map));
    }

    /** The stand-in encoding of a JSON text. */
    public static String encode(String json) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }

    /** Decodes one encoded string back to its JSON text, or null when it can't be decoded. */
    public static String deSign(String data) {
        try {
            return data == null ? null : new String(Base64.getUrlDecoder().decode(data.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Reads a signed reply (a JSON string literal) into a ResultBean, or null on any failure. */
    public static ResultBean deSignByResult4Obj(Response response) {
        try {
            String json = deSign(XMBOkHttp.readJson(response, String.class));
            return json == null ? null : XMBGson.getGson().fromJson(json, ResultBean.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
