/*
 * Retrofit converters that read the whole response body as a string with ResponseBody.string() and
 * turn it into a String, a Boolean, a single Character or a boxed number. Each converter is a
 * stateless singleton reached through its INSTANCE field.
 */
package unnamed;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

final class ResponseBodyConverters {
    private ResponseBodyConverters() {
    }

    static final class StringConverter implements Converter<ResponseBody, String> {
        static final StringConverter INSTANCE = new StringConverter();

        @Override
        public String convert(ResponseBody value) throws IOException {
            return value.string();
        }
    }

    static final class BooleanConverter implements Converter<ResponseBody, Boolean> {
        static final BooleanConverter INSTANCE = new BooleanConverter();

        @Override
        public Boolean convert(ResponseBody value) throws IOException {
            // Never fails on content: only "true", in any letter case, gives true, and any other
            // text gives false.
            return Boolean.valueOf(value.string());
        }
    }

    static final class ByteConverter implements Converter<ResponseBody, Byte> {
        static final ByteConverter INSTANCE = new ByteConverter();

        @Override
        public Byte convert(ResponseBody value) throws IOException {
            // Parses decimal text with no trimming: "127" gives 127, while "128" or " 5" throws
            // NumberFormatException, which is not an IOException.
            return Byte.valueOf(value.string());
        }
    }

    static final class CharacterConverter implements Converter<ResponseBody, Character> {
        static final CharacterConverter INSTANCE = new CharacterConverter();

        @Override
        public Character convert(ResponseBody value) throws IOException {
            String body = value.string();
            // The body must be exactly one character: "ab" throws with "but was 2", and an empty
            // body throws with "but was 0".
            if (body.length() != 1) {
                throw new IOException("Expected body of length 1 for Character conversion but was "
                        + body.length());
            }
            return body.charAt(0);
        }
    }

    static final class DoubleConverter implements Converter<ResponseBody, Double> {
        static final DoubleConverter INSTANCE = new DoubleConverter();

        @Override
        public Double convert(ResponseBody value) throws IOException {
            // Double.valueOf ignores leading and trailing whitespace, so 1.5 followed by a newline
            // parses as 1.5; malformed text throws NumberFormatException.
            return Double.valueOf(value.string());
        }
    }

    static final class FloatConverter implements Converter<ResponseBody, Float> {
        static final FloatConverter INSTANCE = new FloatConverter();

        @Override
        public Float convert(ResponseBody value) throws IOException {
            return Float.valueOf(value.string());
        }
    }

    static final class IntegerConverter implements Converter<ResponseBody, Integer> {
        static final IntegerConverter INSTANCE = new IntegerConverter();

        @Override
        public Integer convert(ResponseBody value) throws IOException {
            // The whole body must be a decimal int with no surrounding spaces; "2147483648"
            // overflows and throws NumberFormatException.
            return Integer.valueOf(value.string());
        }
    }

    static final class LongConverter implements Converter<ResponseBody, Long> {
        static final LongConverter INSTANCE = new LongConverter();

        @Override
        public Long convert(ResponseBody value) throws IOException {
            return Long.valueOf(value.string());
        }
    }

    static final class ShortConverter implements Converter<ResponseBody, Short> {
        static final ShortConverter INSTANCE = new ShortConverter();

        @Override
        public Short convert(ResponseBody value) throws IOException {
            return Short.valueOf(value.string());
        }
    }
}
