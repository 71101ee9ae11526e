// Part of the stand-in for the school's server: one request, its parameters (query string, form
// body, text parts of a multipart body; the first value of each), JSON body and uploaded parts.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Request {

    public static final class Part {
        private final String filename;
        private final byte[] bytes;

        Part(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }

        // null for a plain value
        public String filename() {
            return filename;
        }

        public byte[] bytes() {
            return bytes;
        }
    }

    private final String path;
    private final byte[] body;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, Part> parts = new LinkedHashMap<>();

    Request(HttpExchange exchange) throws IOException {
        path = exchange.getRequestURI().getPath().substring(1);
        body = exchange.getRequestBody().readAllBytes();
        addEncoded(exchange.getRequestURI().getRawQuery());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            addEncoded(new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/")) {
            readParts(type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        }
    }

    // e.g. "plapi/lesson/studentLessonList"
    public String path() {
        return path;
    }

    public String param(String name) {
        return params.get(name);
    }

    public int intParam(String name, int defaultValue) {
        try {
            return Integer.parseInt(param(name).trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public Map<String, String> params() {
        return params;
    }

    public JsonElement jsonBody() {
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
    }

    public Part part(String name) {
        return parts.get(name);
    }

    public List<Part> parts() {
        return new ArrayList<>(parts.values());
    }

    private void addEncoded(String encoded) throws IOException {
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                String[] nameValue = pair.split("=", 2);
                params.putIfAbsent(URLDecoder.decode(nameValue[0], "UTF-8"),
                        nameValue.length < 2 ? "" : URLDecoder.decode(nameValue[1], "UTF-8"));
            }
        }
    }

    // ISO-8859-1 keeps each byte as one char, so a part's bytes come back unchanged
    private void readParts(String boundary) {
        for (String section : new String(body, StandardCharsets.ISO_8859_1).split("--" + Pattern.quote(boundary))) {
            int end = section.indexOf("\r\n\r\n");
            String name = end < 0 ? null : attribute(section.substring(0, end), "name");
            if (name != null) {
                String content = section.substring(end + 4, section.length() - (section.endsWith("\r\n") ? 2 : 0));
                String filename = attribute(section.substring(0, end), "filename");
                parts.put(name, new Part(filename, content.getBytes(StandardCharsets.ISO_8859_1)));
                if (filename == null) {
                    params.putIfAbsent(name, utf8(content));
                }
            }
        }
    }

    private static String attribute(String headers, String key) {
        Matcher matcher = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return matcher.find() ? utf8(matcher.group(1)) : null;
    }

    private static String utf8(String latin1) {
        return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }
}
