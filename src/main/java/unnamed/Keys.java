/*
 * Holds the string keys under which tokens, tenant id and login details are stored; SyInfoAdapter
 * reads serviceAccessToken from the default MMKV store, and tokenExpireMs is 15 × 60 × 1000 =
 * 900000.
 */
package unnamed;

public class Keys {

    public final static String accessToken = "access_token";
    public final static String serviceAccessToken = "gree_access_token";


    public final static String tenantId = "tenant-id";

    public final static String refreshToken = "refresh_token";

    public final static String refreshTokenTime = "refresh_token_time";

    public final static String loginUserName = "login_user_name";

    public final static String loginPsw = "login_psw";

    //毫秒，15分钟
    public final static long tokenExpireMs = 15 * 60 * 1000L;
}
