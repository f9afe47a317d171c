// Part of the stand-in for the app's backend (LoginRepository): login, 2FA, tokens, current user.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class LoginApi {

    /** WorkerMainInfo fields (data/model/WorkerMainInfo.java) filled from the user, else from his website. */
    private static final String[] MAIN_INFO_FIELDS = {
            "shwdno", "shwdmc", "sftswd", "xtwdbh", "rolecode", "jwdno", "cxqyfwbh", "cxqyfw", "azlable", "wxlable",
            "sfzst", "zjczsj", "zjczren", "zjczrmc", "cjsj", "sscj", "czsj", "czrmc", "hasface", "spidsswd", "shfzr",
            "baancode", "shfzrsj", "stat", "qymc", "qyno", "ifziji", "mobile", "xtshwdno", "fwrx", "main", "locale",
            "createdDate", "createdBy", "lastModifiedDate", "lastModifiedBy", "czren", "organization", "faren",
            "rolename", "spid", "kccxkz", "uuid", "rols", "splb", "ssxsgs"};

    private final Store store;
    private final Auth auth;

    public LoginApi(Store store, Auth auth) {
        this.store = store;
        this.auth = auth;
    }

    public void register(Router r) {
        r.open("POST", "app-api/app/auth/login", this::login);
        r.open("GET", "app-api/flycloud/user/wxg/getCode", this::getCode);
        r.open("GET", "app-api/flycloud/user/sms-two-factor/token", this::twoFactor);
        r.open("POST", "app-api/app/auth/refresh-token", q -> auth.refresh(q.param("refreshToken")));
        r.auth("POST", "app-api/app/auth/logout", this::logout);
        r.auth("POST", "app-api/app/push/register", this::pushRegister);
        r.auth("POST", "app-api/greeshmobile/yipai/user", q -> workerInfo(q.user));
        r.auth("POST", "app-api/greeshmasterdata/getgreeuser/currentUser", q -> workerMainInfo(q.user));
        r.auth("POST", "app-api/greetoken", this::greeToken);
    }

    /** x-sign cannot be verified (its algorithm is not in the app); only its presence is required. */
    private static void requireSignHeaders(Request q) {
        String sign = q.header("x-sign"), date = q.header("x-date");
        if (sign == null || sign.isEmpty() || date == null || date.isEmpty()) {
            throw ApiException.badRequest("请求签名无效(缺少 x-sign / x-date)");
        }
    }

    private Object login(Request q) {
        requireSignHeaders(q);
        JsonObject body = q.json();
        String username = Json.str(body, "username"), password = Json.str(body, "password");
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            throw ApiException.badRequest("请输入账号和密码");
        }
        JsonObject user = store.find("users", "username", username.trim());
        if (user == null || !Json.sha256(password).equalsIgnoreCase(Json.str(user, "passwordHash"))) {
            throw new ApiException(ApiException.BAD_CREDENTIALS, "账号或密码不正确");
        }
        if (Json.bool(user, "twoFactor") && !auth.recentlyVerified(user)) {
            return auth.loginResult(user, auth.newSession(user), true);
        }
        return auth.issue(user);
    }

    /** usid is the login name. */
    private Object getCode(Request q) {
        JsonObject user = store.find("users", "username", q.required("usid").trim());
        if (user == null) throw ApiException.badRequest("账号不存在");
        return auth.sendCode(user);
    }

    private Object twoFactor(Request q) {
        requireSignHeaders(q);
        String sessionId = q.required("sessionId");
        auth.verify(sessionId, q.required("code"));
        JsonObject res = new JsonObject();
        res.addProperty("sessionId", sessionId);
        res.addProperty("verified", true);
        return res;
    }

    private Object logout(Request q) {
        auth.logout(q.accessToken);
        return true;
    }

    /** One registration per device (or per user when no device id). */
    private Object pushRegister(Request q) {
        JsonObject body = q.json();
        long userId = Json.num(body, "userId", 0);
        if (userId == 0) userId = Json.num(q.user, "userId", 0);
        String deviceId = Json.str(body, "deviceId");
        long uid = userId;
        store.remove("pushRegistrations", p -> deviceId != null ? deviceId.equals(Json.str(p, "deviceId"))
                : Json.str(p, "deviceId") == null && Json.num(p, "userId", -1) == uid);
        JsonObject reg = new JsonObject();
        reg.addProperty("userId", userId);
        Json.copy(body, "regId", reg, "regId");
        reg.addProperty("deviceId", deviceId);
        reg.addProperty("time", Json.date(System.currentTimeMillis()));
        store.insert("pushRegistrations", reg);
        return true;
    }

    /** A token for attachment URLs (access_token query of the attachment download). */
    private Object greeToken(Request q) {
        JsonObject t = new JsonObject();
        t.addProperty("token", auth.randomToken());
        t.addProperty("userId", Json.num(q.user, "userId", 0));
        t.addProperty("accessToken", q.accessToken);
        t.addProperty("expiresAt", System.currentTimeMillis() + Auth.REFRESH_TTL);
        store.insert("greeTokens", t);
        return Json.str(t, "token");
    }

    public JsonObject website(JsonObject user) {
        JsonObject w = store.find("websites", "wdno", Json.str(user, "wdno"));
        return w == null ? new JsonObject() : w;
    }

    /** Sub account header info; all three parts non-null. */
    public JsonObject workerInfo(JsonObject user) {
        JsonObject account = new JsonObject();
        account.addProperty("usnm", Json.str(user, "realName"));
        account.addProperty("usid", Json.str(user, "username"));
        Json.copy(user, "picture", account, "picture");
        JsonObject network = new JsonObject();
        Json.copy(website(user), "wdmc", network, "wdmc");
        JsonObject employee = new JsonObject();
        Json.copy(user, "gmbxyxq", employee, "gmbxyxq");
        JsonObject res = new JsonObject();
        res.add("account", account);
        res.add("network", network);
        res.add("employee", employee);
        return res;
    }

    /** Main account info from the user and his website. */
    public JsonObject workerMainInfo(JsonObject user) {
        JsonObject site = website(user);
        JsonObject res = new JsonObject();
        String username = Json.str(user, "username");
        res.addProperty("account", username);
        res.addProperty("username", username);
        res.addProperty("id", Json.str(user, "userId"));
        res.addProperty("usid", username);
        Json.copy(user, "realName", res, "usnm");
        Json.copy(user, "realName", res, "realName");
        Json.copy(user, "wdno", res, "wdno");
        Json.copy(site, "wdmc", res, "wdnm");
        Json.copy(site, "level", res, "wdjb");
        Json.copy(site, "stat", res, "wdstat");
        Json.copy(site.has("contact") && site.get("contact").isJsonObject() ? site.getAsJsonObject("contact") : null, "dhhm", res, "shdhhm");
        for (String f : MAIN_INFO_FIELDS) {
            JsonElement v = user.has(f) ? user.get(f) : site.get(f);
            res.add(f, v == null ? null : v.deepCopy());
        }
        res.add("pswd", null);
        JsonObject ext = new JsonObject();
        ext.addProperty("rawUsername", username);
        res.add("extAttributes", ext);
        res.add("alist", categories(user, site));
        return res;
    }

    /** The product categories the user (else his website) offers; all of them when neither names any. */
    private JsonArray categories(JsonObject user, JsonObject site) {
        JsonElement ids = user.has("categories") ? user.get("categories") : site.get("categories");
        JsonArray out = new JsonArray();
        for (JsonObject c : store.table("productCategories")) {
            boolean offered = ids == null || !ids.isJsonArray();
            if (!offered) {
                for (JsonElement id : ids.getAsJsonArray()) offered |= Criteria.same(id, c.get("id"));
            }
            if (offered) out.add(c.deepCopy());
        }
        return out;
    }
}
