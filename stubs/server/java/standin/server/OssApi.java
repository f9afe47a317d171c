// Part of the stand-in for the app's backend (UploadApi): STS-like OSS credentials, the object PUT/GET
// the OSS Android SDK sends (path style http://127.0.0.1:PORT/<bucket>/<key>), and the material records; the
// signed form upload (sign, multipart POST to "/", file record kept as an attachment).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class OssApi {

    /** The one bucket the stand-in serves; handed out by getToken. */
    public static final String BUCKET = "standin-oss";
    public static final long TOKEN_TTL = 60 * 60_000L;
    public static final int MATERIAL_NOT_FOUND = 1009004000;
    public static final int OBJECT_NOT_FOUND = 1009004001;

    static final String TOKENS = "ossTokens";
    static final String OBJECTS = "ossObjects";
    static final String MATERIALS = "materials";
    static final String SIGNS = "uploadSigns";
    static final String UPLOADS = "formUploads";
    public static final int UPLOAD_NOT_FOUND = 1009004002;

    private final Store store;
    private final Auth auth;

    public OssApi(Store store, Auth auth) {
        this.store = store;
        this.auth = auth;
    }

    public void register(Router r) {
        r.auth("GET", "app-api/oss/aliyun/getToken", this::token);
        r.auth("POST", "app-api/oss/material/create", this::createMaterial);
        r.auth("GET", "app-api/oss/material/get", this::material);
        r.raw("PUT", BUCKET + "/{key+}", true, this::putObject);
        r.raw("GET", BUCKET + "/{key+}", true, this::getObject);
        r.auth("GET", "app-api/greeimg/v2/attachment/getSign", this::sign);
        r.raw("POST", "", true, this::formUpload);
        r.auth("POST", "app-api/greeimg/v2/attachment/saveFileInfo", this::saveFileInfo);
    }

    /** A form-upload policy for the caller; host is this server's root, dir a per-day folder. */
    private Object sign(Request q) {
        JsonObject s = new JsonObject();
        s.addProperty("accessid", "LTAI" + auth.randomToken().substring(0, 12));
        // The policy here is the Base64 of a random token, not of a JSON policy document with an
        // expiration and conditions as OSS form uploads use, so nothing in it can be decoded or
        // enforced; the signature beside it is random too.
        s.addProperty("policy", Base64.getEncoder().encodeToString(auth.randomToken().getBytes(StandardCharsets.UTF_8)));
        s.addProperty("signature", auth.randomToken());
        s.addProperty("expire", String.valueOf((System.currentTimeMillis() + TOKEN_TTL) / 1000));
        s.addProperty("dir", "app/" + new SimpleDateFormat("yyyyMMdd").format(new Date()));
        s.addProperty("host", HomeApi.baseUrl(q));
        store.insert(SIGNS, s.deepCopy());
        JsonObject res = new JsonObject();
        res.addProperty("uuid", java.util.UUID.randomUUID().toString().replace("-", ""));
        res.addProperty("type", "aliyun");
        res.add("extData", s);
        return res;
    }

    /** The multipart form of a signed upload; the policy must be one handed out and the key under its dir. */
    private void formUpload(Request q, HttpExchange ex) throws IOException {
        Map<String, byte[]> parts = new java.util.LinkedHashMap<>();
        Map<String, String> names = new java.util.LinkedHashMap<>();
        multipart(q, parts, names);
        String policy = text(parts.get("policy")), key = text(parts.get("key"));
        JsonObject s = policy == null ? null : store.find(SIGNS, "policy", policy);
        // Only four things are checked: a policy issued by sign, a key under its dir, a file part
        // and a matching access id. The Signature form field is never read and the stored expire
        // is not compared. OSS, by contrast, rejects a PostObject whose signature over the policy
        // does not match.
        boolean ok = s != null && key != null && key.startsWith(Json.str(s, "dir") + "/") && parts.containsKey("file")
                && Json.str(s, "accessid").equals(text(parts.get("OSSAccessKeyId")));
        if (!ok) {
            ossError(ex, 403, "AccessDenied", "Invalid according to Policy.");
            return;
        }
        store.remove(UPLOADS, o -> key.equals(Json.str(o, "key")));
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("fileName", names.get("file"));
        o.addProperty("contentType", key.endsWith(".mp4") ? "video/mp4" : "image/jpeg");
        o.addProperty("data", Base64.getEncoder().encodeToString(parts.get("file")));
        store.insert(UPLOADS, o);
        Router.send(ex, 200, "text/plain", new byte[0]);
    }

    /** The attachment record of an uploaded key; its id is what the app keeps. */
    private Object saveFileInfo(Request q) {
        JsonObject b = q.json();
        JsonObject up = store.find(UPLOADS, "key", Json.str(b, "url"));
        if (up == null) throw new ApiException(UPLOAD_NOT_FOUND, "文件未上传: " + Json.str(b, "url"));
        JsonObject a = new JsonObject();
        a.addProperty("id", auth.randomToken());
        a.addProperty("name", Json.str(b, "name") != null ? Json.str(b, "name") : Json.str(up, "fileName"));
        Json.copy(up, "contentType", a, "contentType");
        Json.copy(up, "data", a, "data");
        store.insert("attachments", a);
        JsonObject res = b.deepCopy();
        Json.copy(a, "id", res, "id");
        Json.copy(a, "name", res, "name");
        res.addProperty("source", "aliyun");
        res.addProperty("ext", extension(Json.str(b, "url")));
        return res;
    }

    private static String extension(String url) {
        int dot = url.lastIndexOf('.');
        return dot < 0 ? "" : url.substring(dot + 1);
    }

    private static String text(byte[] b) {
        return b == null ? null : new String(b, StandardCharsets.UTF_8);
    }

    /** Splits a multipart/form-data body into its parts (name → bytes) and the file names they carry. */
    private static void multipart(Request q, Map<String, byte[]> parts, Map<String, String> names) {
        int at = q.contentType.indexOf("boundary=");
        if (!q.contentType.startsWith("multipart/") || at < 0) throw ApiException.badRequest("不是 multipart 请求");
        String boundary = q.header("Content-Type").substring(at + 9).replace("\"", "");
        String body = new String(q.bytes, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) continue;
            String head = part.substring(0, end);
            java.util.regex.Matcher n = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!n.find()) continue;
            String data = part.substring(end + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            parts.put(n.group(1), data.getBytes(StandardCharsets.ISO_8859_1));
            java.util.regex.Matcher f = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (f.find()) names.put(n.group(1), new String(f.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    /** New temporary credentials for the caller; the endpoint is this server's address (an IP, explicit port). */
    private Object token(Request q) {
        long expires = System.currentTimeMillis() + TOKEN_TTL;
        JsonObject t = new JsonObject();
        // The key pair and security token are random strings known only to this server's ossTokens
        // table, unlike STS credentials, which are issued and recognised by the Alibaba Cloud
        // services themselves.
        t.addProperty("accessKeyId", "STS." + auth.randomToken());
        t.addProperty("accessKeySecret", auth.randomToken());
        t.addProperty("securityToken", auth.randomToken() + auth.randomToken());
        t.addProperty("userId", Json.num(q.user, "userId", 0));
        t.addProperty("expiresAt", expires);
        store.insert(TOKENS, t);
        String base = HomeApi.baseUrl(q);
        JsonObject res = new JsonObject();
        res.addProperty("endpoint", base.substring(0, base.length() - 1));
        res.addProperty("bucketName", BUCKET);
        Json.copy(t, "accessKeyId", res, "accessKeyId");
        Json.copy(t, "accessKeySecret", res, "accessKeySecret");
        Json.copy(t, "securityToken", res, "securityToken");
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        res.addProperty("expiration", iso.format(new Date(expires)));
        return res;
    }

    /** The unexpired token named by the OSS request headers (security token + "OSS <accessKeyId>:<sig>"), or null. */
    private JsonObject credentials(Request q) {
        String sts = q.header("x-oss-security-token"), authz = q.header("Authorization");
        JsonObject t = sts == null ? null : store.find(TOKENS, "securityToken", sts);
        if (t == null || Json.num(t, "expiresAt", 0) <= System.currentTimeMillis()) return null;
        String akid = Json.str(t, "accessKeyId");
        // Only the "OSS <accessKeyId>:" prefix of Authorization is compared. OSS itself recomputes
        // the signature after the colon and answers 403 SignatureDoesNotMatch when it differs,
        // which cannot happen here.
        return authz != null && authz.startsWith("OSS " + akid + ":") ? t : null;
    }

    /** Stores the bytes under the key; the signature itself is not checked, the credentials are. */
    private void putObject(Request q, HttpExchange ex) throws IOException {
        JsonObject token = credentials(q);
        if (token == null) {
            ossError(ex, 403, "InvalidAccessKeyId", "The OSS credentials are missing, unknown or expired.");
            return;
        }
        String md5 = Base64.getEncoder().encodeToString(digest("MD5", q.bytes));
        String given = q.header("Content-MD5");
        if (given != null && !given.isEmpty() && !given.equals(md5)) {
            ossError(ex, 400, "InvalidDigest", "The Content-MD5 you specified did not match what we received.");
            return;
        }
        String key = q.pathParams.get("key");
        store.remove(OBJECTS, o -> key.equals(Json.str(o, "key")));
        JsonObject o = new JsonObject();
        o.addProperty("bucket", BUCKET);
        o.addProperty("key", key);
        o.addProperty("contentType", q.contentType.isEmpty() ? "application/octet-stream" : q.header("Content-Type"));
        o.addProperty("size", q.bytes.length);
        o.addProperty("etag", "\"" + HexFormat.of().withUpperCase().formatHex(digest("MD5", q.bytes)) + "\"");
        o.addProperty("data", Base64.getEncoder().encodeToString(q.bytes));
        o.addProperty("uploadedBy", Json.num(token, "userId", 0));
        o.addProperty("time", Json.date(System.currentTimeMillis()));
        store.insert(OBJECTS, o);
        ex.getResponseHeaders().set("ETag", Json.str(o, "etag"));
        ex.getResponseHeaders().set("x-oss-request-id", auth.randomToken());
        Router.send(ex, 200, "application/xml", new byte[0]);
    }

    /** The stored bytes (public read, so thumbnail URLs work without signing). */
    private void getObject(Request q, HttpExchange ex) throws IOException {
        // No credentials or bucket ACL are consulted before reading, so any key stored by
        // putObject can be read. OSS serves an unsigned GET only when the bucket or object allows
        // public read.
        JsonObject o = object(q.pathParams.get("key"));
        if (o == null) {
            ossError(ex, 404, "NoSuchKey", "The specified key does not exist.");
            return;
        }
        ex.getResponseHeaders().set("ETag", Json.str(o, "etag"));
        ex.getResponseHeaders().set("x-oss-request-id", auth.randomToken());
        Router.send(ex, 200, Json.str(o, "contentType"), Base64.getDecoder().decode(Json.str(o, "data")));
    }

    private JsonObject object(String key) {
        return store.find(OBJECTS, "key", key);
    }

    private void ossError(HttpExchange ex, int status, String code, String msg) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + msg
                + "</Message><RequestId>" + auth.randomToken() + "</RequestId><HostId>standin</HostId></Error>";
        Router.send(ex, status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] digest(String alg, byte[] b) {
        try {
            return MessageDigest.getInstance(alg).digest(b);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Registers an uploaded object; its path + "/" + filename must be stored. Answers the new material id. */
    private Object createMaterial(Request q) {
        JsonObject b = q.json();
        String bucket = Json.str(b, "bucketName"), path = Json.str(b, "path"), name = Json.str(b, "filename");
        if (bucket == null || path == null || name == null || name.isEmpty()) throw ApiException.badRequest("缺少 bucketName / path / filename");
        String key = path.isEmpty() ? name : path + "/" + name;
        JsonObject o = BUCKET.equals(bucket) ? object(key) : null;
        if (o == null) throw new ApiException(OBJECT_NOT_FOUND, "文件未上传: " + bucket + "/" + key);
        JsonObject m = new JsonObject();
        m.addProperty("id", auth.randomToken());
        for (String f : new String[]{"endpoint", "bucketName", "filename", "path", "remark"}) Json.copy(b, f, m, f);
        m.addProperty("mimeType", Json.str(b, "mimeType") != null ? Json.str(b, "mimeType") : Json.str(o, "contentType"));
        m.addProperty("ossType", Json.str(b, "ossType") != null ? Json.str(b, "ossType") : "aliyun");
        m.addProperty("createTime", Json.date(System.currentTimeMillis()));
        m.addProperty("createdBy", Json.num(q.user, "userId", 0));
        store.insert(MATERIALS, m);
        return Json.str(m, "id");
    }

    /** AliObjectInfo of a material. */
    private Object material(Request q) {
        JsonObject m = store.find(MATERIALS, "id", q.required("id"));
        if (m == null) throw new ApiException(MATERIAL_NOT_FOUND, "素材不存在: " + q.param("id"));
        JsonObject res = new JsonObject();
        for (String f : new String[]{"id", "endpoint", "bucketName", "filename", "path", "mimeType", "ossType", "createTime", "remark"}) {
            Json.copy(m, f, res, f);
        }
        return res;
    }

    // --- image fields of the supervise stage data ------------------------------------------------------------

    private static boolean imageField(String key) {
        return key.endsWith("Img") || key.endsWith("Image");
    }

    /** The material ids of an image field (comma-separated). */
    private static List<String> ids(JsonElement v) {
        List<String> out = new ArrayList<>();
        if (v == null || !v.isJsonPrimitive()) return out;
        for (String s : v.getAsString().split(",")) if (!s.isBlank()) out.add(s.trim());
        return out;
    }

    /** Rejects image values that are local paths (not yet uploaded) or unknown material ids, at any depth. */
    static void requireMaterials(Store store, JsonElement e) {
        if (e == null) return;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) requireMaterials(store, x);
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                if (imageField(f.getKey())) {
                    for (String id : ids(f.getValue())) {
                        if (id.contains("/")) throw new ApiException(SuperviseApi.INCOMPLETE, "图片未上传完成: " + id);
                        if (store.find(MATERIALS, "id", id) == null) throw new ApiException(MATERIAL_NOT_FOUND, "图片不存在: " + id);
                    }
                } else {
                    requireMaterials(store, f.getValue());
                }
            }
        }
    }

    /** Adds "<field>Thumbnails": [{id, url, thumbnail}] next to every image field, at any depth. */
    static void addThumbnails(Store store, JsonElement e, String baseUrl) {
        if (e == null) return;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) addThumbnails(store, x, baseUrl);
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> f : new ArrayList<>(o.entrySet())) {
                if (!imageField(f.getKey())) {
                    addThumbnails(store, f.getValue(), baseUrl);
                    continue;
                }
                JsonArray thumbs = new JsonArray();
                for (String id : ids(f.getValue())) {
                    JsonObject m = store.find(MATERIALS, "id", id);
                    if (m == null) continue;
                    String path = Json.str(m, "path"), name = Json.str(m, "filename");
                    JsonObject t = new JsonObject();
                    t.addProperty("id", id);
                    t.addProperty("url", baseUrl + Json.str(m, "bucketName") + "/" + encodeKey(path == null || path.isEmpty() ? name : path + "/" + name));
                    Json.copy(t, "url", t, "thumbnail");
                    thumbs.add(t);
                }
                o.add(f.getKey() + "Thumbnails", thumbs);
            }
        }
    }

    /** Percent-encodes each path segment of an object key. */
    private static String encodeKey(String key) {
        List<String> parts = new ArrayList<>();
        for (String s : key.split("/", -1)) parts.add(URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20"));
        return String.join("/", parts);
    }
}
