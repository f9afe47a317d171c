package com.jalmelio.gelivable.base.util;

import java.io.File;

/**
 * File name and directory helpers.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Extension without the dot, lower case, e.g. "a/b.JPG" gives "jpg"; "" when there is none.
     */
    public static String getExtension(String path) {
        if (path == null) {
            return "";
        }
        int slash = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
        int dot = path.lastIndexOf('.');
        if (dot <= slash || dot == path.length() - 1) {
            return "";
        }
        return path.substring(dot + 1).toLowerCase();
    }

    /**
     * Creates the directory and its parents when missing. Returns true when it exists afterwards.
     */
    public static boolean ensureDir(File dir) {
        if (dir == null) {
            return false;
        }
        return dir.isDirectory() || dir.mkdirs() || dir.isDirectory();
    }
}
