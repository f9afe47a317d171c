/*
 * Static holder for logging entry points that take a message plus zero to three arguments, a flush
 * call, and a tag limit of 127 characters. The private constructor keeps it from being
 * instantiated, so it is used only through its static methods.
 */
package unnamed;

public final class Log2 {

    private static final int MAX_TAG_LENGTH = 127;

    private static final boolean DEBUG = false;

    private Log2() {
    }

    private static String truncate(String tag) {
        if (tag.length() > MAX_TAG_LENGTH) {
            tag = tag.substring(0, (MAX_TAG_LENGTH - 1));
        }
        return tag;
    }

    @SuppressWarnings("all")
    public static void logInfo(String message) {
    }

    @SuppressWarnings("all")
    public static void logDebug(String message, Object first) {
    }

    @SuppressWarnings("all")
    public static void logWarning(String message, Object first, Object second) {
    }

    @SuppressWarnings("all")
    public static void logError(String message, Object first, Object second, Object third) {
    }

    @SuppressWarnings("all")
    public static void flush() {
    }
}
