/*
 * Stand-in server for the maker's API and Baidu ERNIE-ViLG: Baidu's txt2img / getImg. A task
 * answers "waiting" for its first baidu_waiting_polls polls (server.json), then its pictures.
 * Errors: 110 unknown access token, 216100 empty text / bad resolution / unknown task,
 * 282004 banned word (banned_words.txt), 19 daily task quota of the token used up (server.json).
 * A task keeps the reference image file sent with it (multipart field "image").
 */
package stubserver;

import static stubserver.StubServer.GSON;
import static stubserver.StubServer.map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Req;

public final class BaiduApi {

    /** One txt2img task. */
    private static final class Task {
        long id;
        String text, style, createTime;
        int[] size;
        int num, polls;
        byte[] image;
    }

    private static final Set<String> TOKENS = new HashSet<>();
    /** Tasks created per token + "|" + date. */
    private static final Map<String, Integer> USED = new HashMap<>();
    private static final Map<Long, Task> TASKS = new HashMap<>();
    private static long nextTaskId = 1001;
    private static long nextLogId = System.currentTimeMillis();

    static void register(Map<String, Function<Req, Reply>> routes) {
        routes.put("/rpc/2.0/ernievilg/v1/txt2img", BaiduApi::txt2img);
        routes.put("/rpc/2.0/ernievilg/v1/getImg", BaiduApi::getImg);
    }

    /** A new access token that txt2img and getImg accept. */
    static synchronized String issueToken() {
        String token = "24.stub" + UUID.randomUUID().toString().replace("-", "");
        TOKENS.add(token);
        return token;
    }

    private static synchronized Reply txt2img(Req req) {
        String token = req.query.get("access_token");
        Map<String, String> fields = fields(req);
        String text = fields.get("text");
        int[] size = StubServer.size(fields.get("resolution"));
        String quotaKey = token + "|" + LocalDate.now();
        int used = USED.containsKey(quotaKey) ? USED.get(quotaKey) : 0;
        if (!TOKENS.contains(token)) {
            return error(110, "Access token invalid or no longer valid");
        } else if (StubServer.isEmpty(text)) {
            return error(216100, "invalid param: text");
        } else if (hasBannedWord(text)) {
            return error(282004, "invalid parameter(s): text contains a banned word");
        } else if (size == null) {
            return error(216100, "invalid param: resolution");
        } else if (used >= StubServer.dataJson("server.json").get("baidu_daily_task_quota").getAsInt()) {
            return error(19, "Open api daily request limit reached");
        }
        USED.put(quotaKey, used + 1);
        Task task = new Task();
        task.id = nextTaskId++;
        task.text = text;
        task.style = fields.get("style");
        task.createTime = StubServer.now();
        task.size = size;
        task.num = StubServer.num(fields.get("num"));
        task.image = fields.containsKey("image") ? fields.get("image").getBytes(StandardCharsets.ISO_8859_1) : null;
        TASKS.put(task.id, task);
        return reply(map("taskId", task.id));
    }

    /** The reference image file sent with the task, or null. */
    public static synchronized byte[] referenceImage(String taskId) {
        Task task = TASKS.get(Long.valueOf(taskId));
        return task == null ? null : task.image;
    }

    private static boolean hasBannedWord(String text) {
        for (String word : StubServer.dataText("banned_words.txt").split("\n")) {
            if (!word.trim().isEmpty() && text.contains(word.trim())) {
                return true;
            }
        }
        return false;
    }

    private static synchronized Reply getImg(Req req) {
        Task task = TASKS.get((long) StubServer.toInt(fields(req).get("taskId"), -1));
        if (!TOKENS.contains(req.query.get("access_token"))) {
            return error(110, "Access token invalid or no longer valid");
        } else if (task == null) {
            return error(216100, "invalid param: taskId");
        }
        task.polls++;
        int waitingPolls = StubServer.dataJson("server.json").get("baidu_waiting_polls").getAsInt();
        // Polls still answered "waiting", this one included.
        int pollsLeft = Math.max(0, waitingPolls - task.polls + 1);
        List<Map<String, Object>> imgUrls = new ArrayList<>();
        for (int i = 1; pollsLeft == 0 && i <= task.num; i++) {
            imgUrls.add(map("image", StubServer.url("ernie_" + task.id + "_" + i, task.size)));
        }
        return reply(map("taskId", task.id, "status", pollsLeft > 0 ? 0 : 1,
                "waiting", pollsLeft * 3 + "s", "imgUrls", imgUrls,
                "img", imgUrls.isEmpty() ? "" : imgUrls.get(0).get("image"),
                "createTime", task.createTime, "text", task.text, "style", task.style));
    }

    /** Fields of a JSON body or of a multipart/form-data body. */
    private static Map<String, String> fields(Req req) {
        if (!req.bodyText().trim().startsWith("{")) {
            return StubServer.formFields(req);
        }
        Map<String, String> fields = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : GSON.fromJson(req.bodyText(), JsonObject.class).entrySet()) {
            fields.put(e.getKey(), e.getValue().getAsString());
        }
        return fields;
    }

    private static Reply reply(Map<String, Object> data) {
        return Reply.json(map("log_id", nextLogId++, "data", data));
    }

    private static Reply error(int code, String message) {
        return Reply.json(map("log_id", nextLogId++, "error_code", code, "error_msg", message));
    }
}
