package unnamed;

import org.apache.commons.codec.digest.HmacAlgorithms;
import org.apache.commons.codec.digest.HmacUtils;

/**
 * The login x-sign: an HMAC-SHA256 (hex) of user name, password and timestamp, keyed with the
 * device token.
 */
public final class RequestSigner {

    private RequestSigner() {
    }

    public static String sign(String userName, String password, String timestamp, String deviceToken) {
        return new HmacUtils(HmacAlgorithms.HMAC_SHA_256, String.valueOf(deviceToken))
                .hmacHex(userName + "&" + password + "&" + timestamp);
    }
}
