// Part of the stand-in for the app's backend (every repository interface of com.jalmelio.gelivable.data, and
// UploadApi): routes, auth check and the {code, data, msg} envelope.
package standin.server;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Dispatches each HTTP exchange to the first registered route with the same method whose segments
 * bind, after decoding the raw path with '+' kept literal and keeping only the first value of each
 * header, under a lower-case name. Matching, token resolution and the handler all run under the
 * shared lock, and a route that is not open is refused when no user was resolved. A handler's
 * result, or an ApiException's code and message, or any other runtime error, is wrapped in the
 * {code, data, msg} envelope and sent with HTTP status 200. Raw handlers write their own response
 * and skip the envelope.
 */
public class Router implements HttpHandler {

    /** A route's work: returns the envelope's data (any Gson-serializable value, null for none). */
    public interface Handler {
        Object handle(Request r);
    }

    /** Answers a request itself (e.g. binary downloads) instead of the envelope. */
    public interface RawHandler {
        void handle(Request r, HttpExchange ex) throws IOException;
    }

    private record Route(String method, String[] segments, boolean open, Handler handler, RawHandler raw) {
    }

    private final List<Route> routes = new ArrayList<>();
    private final Auth auth;
    /** One lock for the whole store: calls are served one at a time. */
    private final Object lock;

    public Router(Auth auth, Object lock) {
        this.auth = auth;
        this.lock = lock;
    }

    /** A route that needs a valid Bearer token. Path segments "{name}" bind one segment, "{name+}" the rest. */
    public void auth(String method, String path, Handler h) {
        routes.add(new Route(method, path.split("/"), false, h, null));
    }

    /** A route that needs no token. */
    public void open(String method, String path, Handler h) {
        routes.add(new Route(method, path.split("/"), true, h, null));
    }

    public void raw(String method, String path, boolean open, RawHandler h) {
        routes.add(new Route(method, path.split("/"), open, null, h));
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try (ex) {
            JsonObject env;
            try {
                String path = ex.getRequestURI().getRawPath();
                path = java.net.URLDecoder.decode(path.replace("+", "%2B"), StandardCharsets.UTF_8);
                while (path.startsWith("/")) path = path.substring(1);
                Map<String, String> headers = new LinkedHashMap<>();
                ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
                byte[] bytes = ex.getRequestBody().readAllBytes();
                Request r = new Request(ex.getRequestMethod().toUpperCase(), path, ex.getRequestURI().getRawQuery(), headers, bytes);
                synchronized (lock) {
                    Route route = match(r);
                    if (route == null) {
                        throw new ApiException(ApiException.NOT_FOUND, "接口不存在: " + r.method + " /" + r.path);
                    }
                    auth.resolve(r);
                    if (!route.open && r.user == null) throw ApiException.unauthorized();
                    if (route.raw != null) {
                        route.raw.handle(r, ex);
                        return;
                    }
                    env = envelope(0, Json.tree(route.handler.handle(r)), "");
                }
            } catch (ApiException e) {
                env = envelope(e.code, null, e.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                env = envelope(ApiException.SYSTEM_ERROR, null, "系统异常: " + e);
            }
            send(ex, 200, "application/json;charset=UTF-8", Json.GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Route match(Request r) {
        String[] segs = r.path.split("/");
        for (Route route : routes) {
            if (!route.method.equals(r.method)) continue;
            Map<String, String> params = bind(route.segments, segs);
            if (params != null) {
                r.pathParams.putAll(params);
                return route;
            }
        }
        return null;
    }

    private static Map<String, String> bind(String[] tpl, String[] segs) {
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i < tpl.length; i++) {
            String t = tpl[i];
            boolean param = t.startsWith("{") && t.endsWith("}");
            if (param && t.endsWith("+}")) {
                if (i >= segs.length) return null;
                params.put(t.substring(1, t.length() - 2), String.join("/", java.util.Arrays.copyOfRange(segs, i, segs.length)));
                return params;
            }
            if (i >= segs.length) return null;
            if (param) params.put(t.substring(1, t.length() - 1), segs[i]);
            else if (!t.equals(segs[i])) return null;
        }
        return tpl.length == segs.length ? params : null;
    }

    public static JsonObject envelope(int code, com.google.gson.JsonElement data, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        o.addProperty("msg", msg);
        return o;
    }

    public static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
