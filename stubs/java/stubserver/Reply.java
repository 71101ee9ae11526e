// Part of the stand-in for the school's server: replies and their envelopes.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

public final class Reply {

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final int status;
    final String contentType;
    final byte[] body;

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    // {"state":0,"message":"success","data":DATA}
    public static Reply ok(Object data) {
        return envelope("state", 0, "success", "data", data);
    }

    public static Reply fail(int state, String message) {
        return envelope("state", state, message, null, null);
    }

    // {"error":0,"message":"success","resultData":RESULT_DATA}
    public static Reply sonzn(Object resultData) {
        return envelope("error", 0, "success", "resultData", resultData);
    }

    public static Reply sonznFail(int error, String message) {
        return envelope("error", error, message, null, null);
    }

    private static Reply envelope(String codeName, int code, String message, String dataName, Object data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty(codeName, code);
        envelope.addProperty("message", message);
        if (data != null) {
            envelope.add(dataName, GSON.toJsonTree(data));
        }
        return json(envelope);
    }

    // any value (JsonElement, Map, List, bean) without an envelope
    public static Reply json(Object value) {
        return raw("application/json; charset=utf-8", GSON.toJson(value));
    }

    public static Reply raw(String contentType, String text) {
        return raw(contentType, text.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply raw(String contentType, byte[] bytes) {
        return new Reply(200, contentType, bytes);
    }

    static Reply notFound(String path) {
        return error(404, "no endpoint " + path);
    }

    static Reply error(int status, String message) {
        return new Reply(status, "text/plain; charset=utf-8", message.getBytes(StandardCharsets.UTF_8));
    }
}
