/*
 * Reduces strings to their upper-case letters and counts the positions at which two strings hold
 * the same character, either as given or after each is run through a StringEncoder.
 */
package unnamed;

import java.util.Locale;

import org.apache.commons.codec.EncoderException;
import org.apache.commons.codec.StringEncoder;

final class CodecUtils {
    /**
     * Null and empty input are returned unchanged. Otherwise non-letters are dropped and the rest
     * is upper-cased with the English locale, so "a-b 1c" becomes "ABC".
     */
    static String normalizeLetters(final String original) {
        if (original == null || original.length() == 0) {
            return original;
        }

        final int length = original.length();
        final char[] result = new char[length];
        int resultLength = 0;

        for (int i = 0; i < length; i++) {
            if (Character.isLetter(original.charAt(i))) {
                result[resultLength++] = original.charAt(i);
            }
        }

        // If every character was a letter, the original is upper-cased directly and the filtered
        // copy is not used.
        if (resultLength == length) {
            return original.toUpperCase(Locale.ENGLISH);
        }

        return (new String(result, 0, resultLength))
                .toUpperCase(Locale.ENGLISH);
    }

    /**
     * Both inputs are encoded first, and any EncoderException from the encoder reaches the caller.
     */
    static int countEncodedMatches(final StringEncoder encoder, final String a, final String b)
            throws EncoderException {
        return countMatchingChars(encoder.encode(a), encoder.encode(b));
    }

    /**
     * Compares index by index only up to the shorter length, so "ABC" against "ABD" gives 2 and
     * "AB" against "ABCD" also gives 2. A null on either side gives 0.
     */
    static int countMatchingChars(final String a, final String b) {
        if (a == null || b == null) {
            return 0;
        }

        int min = Math.min(a.length(), b.length());
        int count = 0;

        for (int i = 0; i < min; i++) {
            if (a.charAt(i) == b.charAt(i)) {
                count++;
            }
        }

        return count;
    }

}
