// Part of the stand-in for the app's backend (LoginRepository; the Bearer token every repository interface sends):
// opaque tokens, 2FA sessions and SMS codes.
package standin.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HexFormat;

public class Auth {

    public static final long ACCESS_TTL = 30 * 60_000L;
    public static final long REFRESH_TTL = 30L * 24 * 3600_000L;
    /** How long a passed 2FA check lets the user log in without another code. */
    public static final long SESSION_TTL = 10 * 60_000L;
    public static final long SMS_CODE_TTL = 5 * 60_000L;
    public static final long SMS_INTERVAL = 60_000L;
    public static final int SMS_DAILY_LIMIT = 10;

    private final SecureRandom random = new SecureRandom();
    private final Store store;

    public Auth(Store store) {
        this.store = store;
    }

    public String randomToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    public JsonObject user(long userId) {
        return store.find("users", "userId", userId);
    }

    /** Sets the request's user from a valid "Authorization: Bearer" token; other values are ignored. */
    public void resolve(Request r) {
        String h = r.header("Authorization");
        if (h == null || !h.startsWith("Bearer ")) return;
        String token = h.substring(7).trim();
        JsonObject t = store.find("tokens", "accessToken", token);
        if (t == null || Json.num(t, "expiresAt", 0) <= System.currentTimeMillis()) return;
        r.user = user(Json.num(t, "userId", -1));
        if (r.user != null) r.accessToken = token;
    }

    /** Issues a new token pair for the user and answers it as LoginResult. */
    public JsonObject issue(JsonObject user) {
        long now = System.currentTimeMillis();
        JsonObject t = new JsonObject();
        t.addProperty("accessToken", randomToken());
        t.addProperty("refreshToken", randomToken());
        t.addProperty("userId", Json.num(user, "userId", 0));
        t.addProperty("expiresAt", now + ACCESS_TTL);
        t.addProperty("refreshExpiresAt", now + REFRESH_TTL);
        store.insert("tokens", t);
        JsonObject res = loginResult(user, null, false);
        Json.copy(t, "accessToken", res, "accessToken");
        Json.copy(t, "refreshToken", res, "refreshToken");
        res.addProperty("expiresTime", Json.date(now + ACCESS_TTL));
        return res;
    }

    /** The LoginResult shape with no tokens. */
    public JsonObject loginResult(JsonObject user, String sessionId, boolean twoFactor) {
        JsonObject res = new JsonObject();
        res.addProperty("sessionId", sessionId);
        res.addProperty("appUserType", Json.num(user, "appUserType", 2));
        res.add("accessToken", null);
        res.add("refreshToken", null);
        res.addProperty("userId", Json.num(user, "userId", 0));
        res.addProperty("tenantId", Json.num(user, "tenantId", 1));
        res.add("expiresTime", null);
        res.addProperty("twoFactor", twoFactor);
        Json.copy(user, "mobile", res, "mobile");
        return res;
    }

    /** A new pair for a valid refresh token; the old refresh token is spent, the old access token lives out its TTL. */
    public JsonObject refresh(String refreshToken) {
        JsonObject t = refreshToken == null || refreshToken.isEmpty() ? null : store.find("tokens", "refreshToken", refreshToken);
        if (t == null || Json.num(t, "refreshExpiresAt", 0) <= System.currentTimeMillis()) {
            throw new ApiException(ApiException.BAD_REFRESH_TOKEN, "刷新令牌已过期");
        }
        JsonObject user = user(Json.num(t, "userId", -1));
        if (user == null) throw new ApiException(ApiException.BAD_REFRESH_TOKEN, "刷新令牌已过期");
        t.add("refreshToken", null);
        return issue(user);
    }

    public void logout(String accessToken) {
        store.remove("tokens", t -> accessToken != null && accessToken.equals(Json.str(t, "accessToken")));
        store.remove("greeTokens", t -> accessToken != null && accessToken.equals(Json.str(t, "accessToken")));
    }

    /** Test hook: every issued access token is expired from now on. */
    public void expireAccessTokens() {
        for (JsonObject t : store.table("tokens")) t.addProperty("expiresAt", 0L);
    }

    // --- 2FA sessions -------------------------------------------------------------------------------------------

    public String newSession(JsonObject user) {
        JsonObject s = new JsonObject();
        s.addProperty("sessionId", randomToken());
        s.addProperty("userId", Json.num(user, "userId", 0));
        s.addProperty("createdAt", System.currentTimeMillis());
        s.addProperty("verifiedAt", 0L);
        store.insert("loginSessions", s);
        return Json.str(s, "sessionId");
    }

    /** True when the user passed the SMS check within SESSION_TTL. */
    public boolean recentlyVerified(JsonObject user) {
        long since = System.currentTimeMillis() - SESSION_TTL;
        long userId = Json.num(user, "userId", -1);
        return !store.where("loginSessions", s -> Json.num(s, "userId", -2) == userId && Json.num(s, "verifiedAt", 0) > since).isEmpty();
    }

    /** Checks the code sent to the session's user and marks the session verified. */
    public void verify(String sessionId, String code) {
        JsonObject s = store.find("loginSessions", "sessionId", sessionId);
        long now = System.currentTimeMillis();
        if (s == null || Json.num(s, "createdAt", 0) + SESSION_TTL <= now) {
            throw new ApiException(ApiException.BAD_SMS_CODE, "登录会话已失效，请重新登录");
        }
        JsonObject user = user(Json.num(s, "userId", -1));
        JsonObject sms = user == null ? null : store.find("smsCodes", "username", Json.str(user, "username"));
        if (sms == null || code == null || !code.equals(Json.str(sms, "code")) || Json.num(sms, "sentAt", 0) + SMS_CODE_TTL <= now) {
            throw new ApiException(ApiException.BAD_SMS_CODE, "验证码不正确或已过期");
        }
        sms.add("code", null); // one use
        s.addProperty("verifiedAt", now);
    }

    // --- SMS codes --------------------------------------------------------------------------------------------

    /** Sends (logs) a new 6-digit code; answers SmsCodeInfo {code: 1 sent / 2 no phone / 3 wait / 4 daily limit, waitSecond}. */
    public JsonObject sendCode(JsonObject user) {
        JsonObject res = new JsonObject();
        String mobile = Json.str(user, "mobile");
        if (mobile == null || mobile.isEmpty()) {
            res.addProperty("code", 2);
            res.addProperty("waitSecond", 0);
            return res;
        }
        String username = Json.str(user, "username");
        long now = System.currentTimeMillis();
        String day = Json.date(now).substring(0, 10);
        JsonObject sms = store.find("smsCodes", "username", username);
        if (sms == null) {
            sms = new JsonObject();
            sms.addProperty("username", username);
            store.insert("smsCodes", sms);
        }
        if (!day.equals(Json.str(sms, "day"))) {
            sms.addProperty("day", day);
            sms.addProperty("countToday", 0);
        }
        long wait = Json.num(sms, "sentAt", 0) + SMS_INTERVAL - now;
        if (wait > 0) {
            res.addProperty("code", 3);
            res.addProperty("waitSecond", (wait + 999) / 1000);
            return res;
        }
        if (Json.num(sms, "countToday", 0) >= SMS_DAILY_LIMIT) {
            res.addProperty("code", 4);
            res.addProperty("waitSecond", 0);
            return res;
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        sms.addProperty("code", code);
        sms.addProperty("lastCode", code);
        sms.addProperty("sentAt", now);
        sms.addProperty("mobile", mobile);
        sms.addProperty("countToday", Json.num(sms, "countToday", 0) + 1);
        System.out.println("[standin] SMS code for " + username + " (" + mobile + "): " + code);
        res.addProperty("code", 1);
        res.addProperty("waitSecond", SMS_INTERVAL / 1000);
        return res;
    }

    /** Test hook: the last code sent to the user, or null. */
    public String lastSmsCode(String username) {
        return Json.str(store.find("smsCodes", "username", username), "lastCode");
    }
}
