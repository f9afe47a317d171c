/*
 * Produces a stable identifier string for the device. getToken returns the in-memory value if
 * there is one; otherwise it tries the app's "token" preferences, then the first non-empty mirror
 * file on external storage, and only then generates a random UUID. The chosen value is normalized
 * and kept in the static cache for later calls. Mirror files are written on a background thread,
 * either after a fresh UUID is generated or when either of the first two mirror files is missing.
 */
package com.jalmelio.gelivable.base.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.UUID;

public class DeviceToken {

    // Files on external storage where the token is mirrored
    private static String[] devicePaths = {
            "devicedevice",
            "Android/system/data/device.gg",
            "Android/data/com.tencent.mm/device.gg",
            "Android/data/com.tencent.mobileqq/device.gg"
    };

    /**
     * Empty until getToken fills it; once non-empty, every later getToken call returns it directly
     * for the life of the process.
     */
    private static String cachedToken = "";

    /**
     * 读文本文件内容
     */
    private static String readFile(File file, boolean newLine) throws IOException {
        StringBuffer sb = new StringBuffer();
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                new FileInputStream(file)));
        String readString;
        // With newLine false, lines are joined with no separator, so a token file ending in a line
        // break reads back as the bare token.
        while ((readString = reader.readLine()) != null) {
            sb.append(readString);
            if (newLine) {
                sb.append("\n");
            }
        }
        reader.close();
        return sb.toString();
    }

    private static String readStoredToken() {
        String result = "";
        try {
            // Mirror files are consulted only when primary external storage is emulated; otherwise
            // the empty string is returned.
            if (Environment.isExternalStorageEmulated()) {
                // Paths are tried in array order and the first non-empty file wins; a read failure
                // on one path falls through to the next.
                for (String p : devicePaths) {
                    try {
                        File file = new File(Environment.getExternalStorageDirectory() + File.separator + p);
                        if (file.exists()) {
                            result = readFile(file, false);
                            if (!TextUtils.isEmpty(result)) {
                                return result;
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
        } catch (Exception e) {
        }
        // Reaching here means no readable non-empty file was found, so the result is empty.
        return result;
    }

    private static boolean endsWith(String str, String suffix) {
        return null == str || null == suffix ? (null == str && null == suffix) : (suffix.length() <= str.length() && str.endsWith(suffix));
    }

    private static String normalizeToken(String token) {
        // Trims, then strips every inner space, e.g. " ab cd " becomes "abcd".
        token = token.trim();
        token = token.replace(" ", "");
        return token;
    }

    private static boolean isValidToken(String token) {
        // Rejects empty, "0" and one fixed literal, so any of these in preferences falls through
        // to the file lookup.
        return !TextUtils.isEmpty(token) && !"0".equals(token) && !"9774d56d682e549c".equals(token);
    }

    private static String generateUuid() {
        // Removing the four hyphens leaves 32 hex characters, matching the 32-character cap in
        // getToken.
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static void writeFile(File file, String content) throws IOException {
        if (null == file)
            throw new FileNotFoundException();
        // FileWriter truncates existing contents, so a longer old token is fully replaced.
        FileWriter writer = new FileWriter(file);
        writer.write(content, 0, content.length());
        writer.close();
    }

    private static void saveTokenInBackground(final String token) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (Environment.isExternalStorageEmulated()) {
                    for (int i = 0; i < devicePaths.length; i++) {
                        try {
                            String p = Environment.getExternalStorageDirectory() + File.separator + devicePaths[i];
                            File file = new File(p);
                            // Only the first two paths get parent directories created; for the
                            // others createNewFile throws if the directory is absent, and the
                            // exception is swallowed.
                            if (0 == i || 1 == i) {
                                file = file.getParentFile();
                                if (!file.exists()) {
                                    file.mkdirs();
                                }
                                file = new File(p);
                            }
                            if (!file.exists()) {
                                file.createNewFile();
                            }
                            writeFile(file, token);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }).start();
    }

    private static void ensureTokenFiles() {
        if (Environment.isExternalStorageEmulated()) {
            File root = new File(Environment.getExternalStorageDirectory() + File.separator + devicePaths[0]);
            File root2 = new File(Environment.getExternalStorageDirectory() + File.separator + devicePaths[1]);
            // Only the first two mirror files are checked; if either is missing, all four are
            // rewritten with the current cached token.
            boolean invalid = !root.exists() || !root2.exists();
            if (invalid) {
                saveTokenInBackground(cachedToken);
            }
        }
    }

    public static String getToken(Context context) {
        if (!TextUtils.isEmpty(cachedToken)) {
            return cachedToken;
        }

        SharedPreferences preferences = context.getSharedPreferences("token", Context.MODE_PRIVATE);
        // The default "" fails isValidToken, so a first run always reaches the file lookup.
        String token = preferences.getString("token", "");
        boolean valid = isValidToken(token);

        if (!valid) {
            String possibleToken = readStoredToken();
            if (TextUtils.isEmpty(possibleToken)) {
                token = generateUuid();
                saveTokenInBackground(token);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("token", token);
                editor.apply();
            } else {
                // A token recovered from a file is not written back to preferences, so each new
                // process reads the files again.
                token = possibleToken;
            }
            cachedToken = normalizeToken(token);
        } else {
            cachedToken = normalizeToken(token);
        }

        // Runs before truncation, so mirror files can receive a token longer than 32 characters
        // when one came from preferences or a file.
        ensureTokenFiles();
        if (cachedToken.length() > 32) {
            cachedToken = cachedToken.substring(0, 32);
        }
        return cachedToken;
    }

}
