/*
 * Reads stored login values from MMKV's default instance through one lazily created shared object.
 */
package unnamed;

import com.jalmelio.gelivable.base.util.StringUtils;
import com.tencent.mmkv.MMKV;

public class AuthSession {

    private static AuthSession instance;

    public static AuthSession getInstance() {
        if (instance == null) {
            instance = new AuthSession();
        }
        return instance;
    }

    public String getAuthorizationHeader() {
        String token = MMKV.defaultMMKV().decodeString("access_token");
        // Stays null unless StringUtils.hasText accepts the token, so no header value is built
        // from a missing token.
        String auth = null;
        if (StringUtils.hasText(token)) {
            auth = String.format("Bearer %s", token);
        }
        return auth;
    }

    public long getTenantId() {
        // decodeLong gives 0 for a missing key, so 0 is returned both when nothing is stored and
        // when 0 is stored.
        long l = MMKV.defaultMMKV().decodeLong("tenant-id");
        if (l != 0) return l;
        return 0;
    }

}
