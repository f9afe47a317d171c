// Part of the stand-in for the app's backend (every repository interface of com.jalmelio.gelivable.data, and
// UploadApi): one parsed HTTP request as handed to a route.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Request {

    public final String method;
    /** Path without the leading slash, e.g. "app-api/app/auth/login". */
    public final String path;
    public final Map<String, String> pathParams = new LinkedHashMap<>();
    public final Map<String, String> query;
    public final Map<String, String> form;
    public final Map<String, String> headers;
    public final String contentType;
    /** Raw body (kept for multipart / binary uploads). */
    public final byte[] bytes;
    /** The JSON body, or null when the body is empty or not JSON. */
    public final JsonElement body;
    /** The user resolved from the Bearer token (null on open routes without a token). */
    public JsonObject user;
    /** The access token the call came with, if valid. */
    public String accessToken;

    public Request(String method, String path, String rawQuery, Map<String, String> headers, byte[] bytes) {
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.bytes = bytes;
        this.query = parseForm(rawQuery);
        String ct = headers.get("content-type");
        this.contentType = ct == null ? "" : ct.toLowerCase();
        String text = new String(bytes, StandardCharsets.UTF_8);
        this.form = contentType.startsWith("application/x-www-form-urlencoded") ? parseForm(text) : Map.of();
        JsonElement json = null;
        String t = text.trim();
        if (!contentType.startsWith("multipart/") && (t.startsWith("{") || t.startsWith("["))) {
            try {
                json = JsonParser.parseString(t);
            } catch (RuntimeException e) {
                throw ApiException.badRequest("请求体不是合法的JSON");
            }
        }
        this.body = json;
    }

    /** Header by lower-case name. */
    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    /** A parameter from the path, the query or the form, in that order. */
    public String param(String name) {
        String v = pathParams.get(name);
        if (v == null) v = query.get(name);
        if (v == null) v = form.get(name);
        return v;
    }

    /** A required non-empty parameter. */
    public String required(String name) {
        String v = param(name);
        if (v == null || v.isEmpty()) throw ApiException.badRequest("缺少参数 " + name);
        return v;
    }

    /** The JSON body as an object (empty object when absent). */
    public JsonObject json() {
        return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    public static Map<String, String> parseForm(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            m.putIfAbsent(k, v);
        }
        return m;
    }
}
