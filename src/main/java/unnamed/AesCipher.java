package unnamed;
import com.alibaba.android.arouter.facade.annotation.Route;

import android.annotation.TargetApi;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.jalmelio.gelivable.base.util.StringUtils;

import java.net.URLDecoder;
import java.net.URLEncoder;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    private static String padKey(@NonNull String key) {
        int[] pads = new int[]{16, 24, 32};
        for (int pad : pads) {
            if (key.length() <= pad) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < pad - key.length(); i++) {
                    sb.append(' ');
                }
                return key + sb.toString();
            }
        }
        return key;
    }

    public static String decrypt(@NonNull String data, @NonNull  String key) {
        if (StringUtils.isEmpty(data) || StringUtils.isEmpty(key)) {
            return data;
        }
        try {
            byte[] raw = Base64.decode(URLDecoder.decode(data, "UTF-8"), Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            SecretKeySpec spec = new SecretKeySpec(buildKey(key).getBytes(), "AES");
            cipher.init(Cipher.DECRYPT_MODE, spec);
            byte[] result = cipher.doFinal(raw);
            String res = new String(result, "UTF-8");
            int i = 0;
            for (int j = res.length() - 1; j >= 0; j--) {
                if (res.charAt(j) != '\u0000') {
                    break;
                }
                i++;
            }
            return res.substring(0, res.length() - i);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @TargetApi(8)
    public static String encrypt(@NonNull String data, @NonNull String key) {
        if (StringUtils.isEmpty(data) || StringUtils.isEmpty(key)) {
            return data;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            int blockSize = cipher.getBlockSize();
            byte[] dataBytes = data.getBytes();
            int plaintextLength = dataBytes.length;
            if (plaintextLength % blockSize != 0) {
                plaintextLength += (blockSize - (plaintextLength % blockSize));
            }
            byte[] plaintext = new byte[plaintextLength];
            System.arraycopy(dataBytes, 0, plaintext, 0, dataBytes.length);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(buildKey(key).getBytes(), "AES"));
            return URLEncoder.encode(Base64.encodeToString(cipher.doFinal(plaintext), Base64.NO_WRAP), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String buildKey(String key) {
        if (key == null || key.length() > 32) {
            throw new IllegalArgumentException("invalidate key, key must not be null and <= 32 bit");
        }
        return padKey(key);
    }
}
