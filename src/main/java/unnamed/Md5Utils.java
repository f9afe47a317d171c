/*
 * Computes MD5 digests as 32-character lowercase hex strings, optionally feeding a salt into the
 * digest before the text. The string overloads other than md5Hex all narrow down to md5Digest.
 * md5Utf8 and md5Charset pass an empty salt, md5Salted fixes the text charset to UTF-8, and
 * hashBytesWithCharset encodes the text. md5Hex takes a separate path with its own hex loop.
 */
package unnamed;

import com.jalmelio.gelivable.base.util.StringUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Utils {

	public static String md5Hex(String s1) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(s1.getBytes());
			byte messageDigest[] = digest.digest();
			// 创建具有指定字节数组的签名字符串表示形式
			StringBuffer hexString = new StringBuffer();
			// 遍历哈希字节
			for (int i = 0; i < messageDigest.length; i++) {
				int num = messageDigest[i];
				// Adding 256 maps a signed byte to 0..255, so -1 becomes 255 and prints as ff.
				// Values under 16 get a leading zero, so 10 prints as 0a.
				if (num < 0) {
					num += 256;
				}
				if (num < 16) {
					hexString.append("0");
				}
				hexString.append(Integer.toHexString(num));
			}
			// If any exception is thrown before this line, s1 is never reassigned and the input
			// text is returned in place of a hash.
			s1 = hexString.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s1;
	}

	/**
	 * md5(UTF-8)
	 */
	public static String md5Utf8(String plaintext) {

		return md5Salted("", plaintext);
	}

	/**
	 * md5指定编码
	 */
	public static String md5Charset(String plaintext, String charset) {
		return md5SaltedCharset("", plaintext, charset);
	}

	/**
	 * md5加盐 [ 盐的编码为 UTF-8 ],[ 明文的编码为 UTF-8 ]
	 */
	public static String md5Salted(String salted, String plaintext) {
		return md5SaltedCharset(salted, plaintext, "UTF-8");
	}

	/**
	 * md5加盐 [ 盐的编码为UTF-8 ],[ 明文的编码为 charset ]
	 */
	public static String md5SaltedCharset(String salted, String plaintext, String charset) {

		// A salt that StringUtils.isEmpty accepts becomes null, so md5Digest skips it. The salt
		// bytes come from getBytes() with no charset, which uses the platform default.
		return hashBytesWithCharset(StringUtils.isEmpty(salted) ? null : salted.getBytes(), plaintext, charset);
	}

	/**
	 * md5加盐，[ 盐的编码为 UTF-8 ],[ 明文的编码为 charset ]
	 */
	private static String hashBytesWithCharset(byte[] b1, String plaintext, String charset) {
		if (StringUtils.isEmpty(plaintext)) {
			return null;
		}
		byte b2[] = null;
		try {
			if (!StringUtils.isEmpty(charset)) {
				b2 = plaintext.getBytes(charset);
			} else {
				b2 = plaintext.getBytes();
			}
		} catch (Exception e1) {
			return null;
		}
		return md5Digest(b1, b2);
	}

	/**
	 * md5加盐、字节
	 */
	public static String md5Digest(byte b1[], byte b2[]) {
		MessageDigest md5;
		try {
			md5 = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException("System doesn't support MD5 algorithm.");
		}
		if (b1 != null && b1.length > 0) {
			md5.update(b1);
		}
		try {
			md5.update(b2);
		} catch (Exception e) {
			return null;
		}
		byte bytes[] = md5.digest();
		String result = new String();
		for (int i = 0; i < bytes.length; i++) {
			byte b = bytes[i];
			// The int shift plus the 0xf mask takes the high nibble even for negative bytes; 0xA3
			// yields a, then 3. Nibbles 0..9 map to digits and 10..15 to a..f.
			char ch = (char) ((b >>> 4) & 0xf);
			ch = (ch >= 10) ? (char) (ch - 10 + 'a') : (char) (ch + '0');
			result += ch;
			ch = (char) (b & 0xf);
			result += (ch >= 10) ? (char) (ch - 10 + 'a') : (char) (ch + '0');
		}
		return result;
	}
}
