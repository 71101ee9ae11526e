// Part of the stand-in for the school's server: replies and their envelopes.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

public final class Reply {

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String JSON = "application/json; charset=utf-8";

    private final int status;
    private final String contentType;
    private final byte[] body;

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** {"state":0,"message":"success","data":DATA} */
    public static Reply ok(Object data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("state", 0);
        envelope.addProperty("message", "success");
        if (data != null) {
            envelope.add("data", GSON.toJsonTree(data));
        }
        return json(envelope);
    }

    /** {"state":STATE,"message":MESSAGE} */
    public static Reply fail(int state, String message) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("state", state);
        envelope.addProperty("message", message);
        return json(envelope);
    }

    /** {"error":0,"message":"success","resultData":RESULT_DATA} */
    public static Reply sonzn(Object resultData) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("error", 0);
        envelope.addProperty("message", "success");
        if (resultData != null) {
            envelope.add("resultData", GSON.toJsonTree(resultData));
        }
        return json(envelope);
    }

    /** {"error":ERROR,"message":MESSAGE} */
    public static Reply sonznFail(int error, String message) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("error", error);
        envelope.addProperty("message", message);
        return json(envelope);
    }

    /** Any object (JsonElement, Map, List, bean) as a JSON reply without an envelope. */
    public static Reply json(Object value) {
        return raw(JSON, GSON.toJson(value));
    }

    /** A text reply of the given content type, e.g. "text/html; charset=utf-8". */
    public static Reply raw(String contentType, String text) {
        return raw(contentType, text.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply raw(String contentType, byte[] bytes) {
        return new Reply(200, contentType, bytes);
    }

    static Reply notFound(String path) {
        return new Reply(404, "text/plain; charset=utf-8", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
    }

    static Reply error(String message) {
        return new Reply(500, "text/plain; charset=utf-8", message.getBytes(StandardCharsets.UTF_8));
    }

    int status() {
        return status;
    }

    String contentType() {
        return contentType;
    }

    byte[] body() {
        return body;
    }
}
