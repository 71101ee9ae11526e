// Part of the stand-in for the school's server: one incoming request.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Method, path (without the leading '/'), parameters from the query string, a form-urlencoded
 * body and the text parts of a multipart body, the raw body, uploaded parts and the Cookie header.
 */
public final class Request {

    /** One part of a multipart body. */
    public static final class Part {
        private final String name;
        private final String filename;
        private final byte[] bytes;

        Part(String name, String filename, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.bytes = bytes;
        }

        public String name() {
            return name;
        }

        /** The file name sent with the part, or null for a plain value. */
        public String filename() {
            return filename;
        }

        public byte[] bytes() {
            return bytes;
        }

        public String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    private final String method;
    private final String path;
    private final String cookie;
    private final byte[] body;
    private final Map<String, List<String>> params = new LinkedHashMap<>();
    private final List<Part> parts = new ArrayList<>();

    Request(HttpExchange exchange) throws IOException {
        method = exchange.getRequestMethod();
        String rawPath = exchange.getRequestURI().getPath();
        path = rawPath.startsWith("/") ? rawPath.substring(1) : rawPath;
        cookie = exchange.getRequestHeaders().getFirst("Cookie");
        body = readAll(exchange.getRequestBody());
        addEncoded(exchange.getRequestURI().getRawQuery());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            addEncoded(body());
        } else if (contentType != null && contentType.startsWith("multipart/")) {
            readParts(contentType);
        }
    }

    public String method() {
        return method;
    }

    /** The path after the first '/', e.g. "plapi/lesson/studentLessonList". */
    public String path() {
        return path;
    }

    /** The Cookie header, or null. */
    public String cookie() {
        return cookie;
    }

    /** The first value of a parameter, or null. */
    public String param(String name) {
        List<String> values = params.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** Every value of a repeated parameter, e.g. "ids=1&ids=2". */
    public List<String> values(String name) {
        List<String> values = params.get(name);
        return values == null ? new ArrayList<String>() : new ArrayList<>(values);
    }

    public int intParam(String name, int defaultValue) {
        String value = param(name);
        if (value == null || value.trim().isEmpty()) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public long longParam(String name, long defaultValue) {
        String value = param(name);
        if (value == null || value.trim().isEmpty()) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** Every parameter with its first value. */
    public Map<String, String> params() {
        Map<String, String> first = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> entry : params.entrySet()) {
            first.put(entry.getKey(), entry.getValue().get(0));
        }
        return first;
    }

    public String body() {
        return new String(body, StandardCharsets.UTF_8);
    }

    public byte[] bodyBytes() {
        return body;
    }

    /** The body parsed as JSON, e.g. the list of lesson ids of plapi/appoint/order. */
    public JsonElement jsonBody() {
        return JsonParser.parseString(body());
    }

    /** The multipart part of that name, or null. */
    public Part part(String name) {
        for (Part part : parts) {
            if (part.name().equals(name)) {
                return part;
            }
        }
        return null;
    }

    public List<Part> parts() {
        return parts;
    }

    private void addEncoded(String encoded) throws UnsupportedEncodingException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int equals = pair.indexOf('=');
            String name = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), "UTF-8");
            String value = equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), "UTF-8");
            add(name, value);
        }
    }

    private void add(String name, String value) {
        List<String> values = params.get(name);
        if (values == null) {
            values = new ArrayList<>();
            params.put(name, values);
        }
        values.add(value);
    }

    /** Splits a multipart body; parts without a file name also become parameters. */
    private void readParts(String contentType) {
        String boundary = null;
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.startsWith("boundary=")) {
                boundary = piece.substring("boundary=".length()).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        // ISO-8859-1 maps every byte to one char, so the part bytes come back unchanged
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String[] sections = all.split("--" + java.util.regex.Pattern.quote(boundary));
        for (String section : sections) {
            int headerEnd = section.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = section.substring(0, headerEnd);
            String content = section.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = null;
            String filename = null;
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    filename = attribute(line, "filename");
                }
            }
            if (name == null) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            Part part = new Part(utf8(name), filename == null ? null : utf8(filename), bytes);
            parts.add(part);
            if (filename == null) {
                add(part.name(), part.text());
            }
        }
    }

    private static String attribute(String header, String key) {
        for (String piece : header.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(key + "=")) {
                return piece.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static String utf8(String latin1) {
        return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
