/*
 * Stand-in server for the maker's API and Baidu ERNIE-ViLG: the maker's endpoints (online config,
 * Baidu token, user data, WeChat order check, update check, feedback, AI painting, result upload),
 * with in-memory state. Encoding and helpers: StubServer.
 */
package stubserver;

import static stubserver.StubServer.GSON;
import static stubserver.StubServer.isEmpty;
import static stubserver.StubServer.map;
import static stubserver.StubServer.plain;
import static stubserver.StubServer.signed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Req;

public final class MakerApi {

    /** Baidu result JSON texts received by UploadAIPaintingResultServlet, oldest first. */
    public static final List<String> UPLOADS = Collections.synchronizedList(new ArrayList<String>());

    /** User data records by user_id + "|" + data_type. */
    private static final Map<String, Map<String, Object>> USER_DATA = new HashMap<>();
    private static int nextDataId = 1;
    private static int nextPaintingId = 1;
    private static int nextPaintingTask = 1;

    static void register(Map<String, Function<Req, Reply>> routes) {
        routes.put("/mta/QueryConfigByAppKeyServlet", MakerApi::config);
        routes.put("/mta/BaiduWenxinTokenV2Servlet", MakerApi::baiduToken);
        routes.put("/xvx/GetUserDataServlet", MakerApi::getUserData);
        routes.put("/xvx/UpdateUserDataServlet", MakerApi::updateUserData);
        routes.put("/xvx/QueryWeiXinOrderServlet", MakerApi::weiXinOrder);
        routes.put("/app/LatestVersionServlet", MakerApi::latestVersion);
        routes.put("/app/FeedbackServlet", MakerApi::feedback);
        routes.put("/data_box/AIPaintingServlet", MakerApi::painting);
        routes.put("/data_box/UploadAIPaintingResultServlet", MakerApi::uploadResult);
    }

    private static Reply config(Req req) {
        Map<String, String> values = onlineConfig(req.data().get("app_key"));
        if (values == null) {
            return plain(-1, "40001");
        }
        List<Map<String, Object>> beans = new ArrayList<>();
        for (Map.Entry<String, String> e : values.entrySet()) {
            beans.add(map("key", e.getKey(), "value", e.getValue()));
        }
        return plain(200, GSON.toJson(beans));
    }

    /**
     * The key -> value map of data file config_<appKey>.json (a value written there as a JSON
     * object is served as its JSON text); null for an unknown app key.
     */
    private static Map<String, String> onlineConfig(String appKey) {
        String text = StubServer.dataText("config_" + appKey + ".json");
        if (text == null) {
            return null;
        }
        Map<String, String> values = new LinkedHashMap<>();
        for (JsonElement item : GSON.fromJson(text, JsonArray.class)) {
            JsonElement value = item.getAsJsonObject().get("value");
            values.put(item.getAsJsonObject().get("key").getAsString(),
                    value.isJsonPrimitive() ? value.getAsString() : GSON.toJson(value));
        }
        return values;
    }

    /** A Baidu access token when api_key and secret_key are the V2 keys of the demo app's config. */
    private static Reply baiduToken(Req req) {
        Map<String, String> data = req.data();
        JsonObject appConfig = GSON.fromJson(onlineConfig("sd_demo_app_key").get("app_config"), JsonObject.class);
        if (!matches(data.get("api_key"), appConfig.get("bd_api_key_V2"))
                || !matches(data.get("secret_key"), appConfig.get("bd_secret_key_V2"))) {
            return signed(500, "api_key或secret_key无效");
        }
        return signed(200, GSON.toJson(map("access_token", BaiduApi.issueToken(), "expires_in", 2592000)));
    }

    private static boolean matches(String given, JsonElement configured) {
        return configured != null && configured.getAsString().equals(given);
    }

    private static synchronized Reply getUserData(Req req) {
        Map<String, String> data = req.data();
        if (!signedIn(data)) {
            return plain(500, "请先登录");
        }
        Map<String, Object> record = USER_DATA.get(data.get("user_id") + "|" + data.get("data_type"));
        return plain(200, record == null ? "" : GSON.toJson(record));
    }

    /** Stores user_data under user_id + data_type (a record keeps its id) and answers the record. */
    private static synchronized Reply updateUserData(Req req) {
        Map<String, String> data = req.data();
        if (!signedIn(data)) {
            return plain(500, "请先登录");
        }
        String key = data.get("user_id") + "|" + data.get("data_type");
        Map<String, Object> old = USER_DATA.get(key);
        Map<String, Object> record = map("id", old == null ? nextDataId++ : old.get("id"),
                "user_id", StubServer.toInt(data.get("user_id"), 0), "data_type", data.get("data_type"),
                "user_data", data.get("user_data"));
        USER_DATA.put(key, record);
        return plain(200, GSON.toJson(record));
    }

    /** There is no billing here, so no order is ever paid: every order is unknown or unpaid (-1). */
    private static Reply weiXinOrder(Req req) {
        String tradeNo = req.data().get("pay_xmb_trade_no");
        return signed(-1, isEmpty(tradeNo) ? "缺少订单号" : "订单" + tradeNo + "未支付");
    }

    /** The version that server.json lists for the package, else version 0. */
    private static Reply latestVersion(Req req) {
        JsonObject versions = StubServer.dataJson("server.json").getAsJsonObject("latest_versions");
        JsonElement version = versions.get(String.valueOf(req.query.get("package")));
        return Reply.json(version != null ? version : map("versionCode", 0, "versionName", ""));
    }

    private static Reply feedback(Req req) {
        if (isEmpty(StubServer.formFields(req).get("content"))) {
            return plain(500, "反馈内容不能为空");
        }
        return plain(200, "提交成功");
    }

    /** num plain pictures of resolution "W*H", as a JSON array of XmbAiArtResultEntity. */
    private static synchronized Reply painting(Req req) {
        Map<String, String> data = req.data();
        int[] size = StubServer.size(data.get("resolution"));
        if (!signedIn(data)) {
            return signed(500, "请先登录");
        } else if (isEmpty(data.get("text"))) {
            return signed(500, "请输入画面描述");
        } else if (size == null) {
            return signed(500, "分辨率无效");
        }
        int taskId = nextPaintingTask++;
        String now = StubServer.now();
        List<Map<String, Object>> results = new ArrayList<>();
        for (int i = 0; i < StubServer.num(data.get("num")); i++) {
            int id = nextPaintingId++;
            String url = StubServer.url("xmb_" + id, size);
            results.add(map("id", id, "img", url, "imgInOSS", url, "createTime", now,
                    "style", data.get("style"), "text", data.get("text"),
                    "orientation", size[1] > size[0] ? 1 : size[0] > size[1] ? -1 : 0,
                    "taskId", taskId, "user_id", StubServer.toInt(data.get("user_id"), 0)));
        }
        return signed(200, GSON.toJson(results));
    }

    private static Reply uploadResult(Req req) {
        Map<String, String> data = req.data();
        if (!signedIn(data)) {
            return signed(500, "请先登录");
        } else if (isEmpty(data.get("baidu_result_json"))) {
            return signed(500, "缺少创作结果");
        }
        UPLOADS.add(StubServer.urlDecode(data.get("baidu_result_json")));
        return signed(200, "上传成功");
    }

    private static boolean signedIn(Map<String, String> data) {
        return !isEmpty(data.get("user_id")) && !isEmpty(data.get("token"));
    }
}
