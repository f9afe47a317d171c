// Part of the stand-in for the app's backend (every repository interface of com.jalmelio.gelivable.data, and
// UploadApi): small JSON, hash and date helpers.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HexFormat;

public final class Json {

    /** Nulls are written, so a Void result is sent as "data": null. */
    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Json() {
    }

    public static JsonElement tree(Object o) {
        return o instanceof JsonElement e ? e : GSON.toJsonTree(o);
    }

    /** The field as a string, or null when missing / JSON null / not a primitive. */
    public static String str(JsonObject o, String key) {
        if (o == null) return null;
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    public static long num(JsonObject o, String key, long def) {
        String s = str(o, key);
        try {
            return s == null ? def : (long) Double.parseDouble(s);
        } catch (NumberFormatException ex) {
            return def;
        }
    }

    public static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() && ("true".equals(e.getAsString()) || "1".equals(e.getAsString()));
    }

    /** Copies the primitive field when present (kept null otherwise). */
    public static void copy(JsonObject from, String fromKey, JsonObject to, String toKey) {
        JsonElement e = from == null ? null : from.get(fromKey);
        to.add(toKey, e == null ? null : e.deepCopy());
    }

    public static JsonPrimitive prim(String s) {
        return new JsonPrimitive(s);
    }

    public static String sha256(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            return HexFormat.of().formatHex(d);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's date format everywhere (DateUtils). */
    public static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
