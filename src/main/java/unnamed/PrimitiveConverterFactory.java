/*
 * Lets Retrofit send and receive plain strings and primitive values: a request body of String or
 * of any primitive or boxed type goes through ScalarRequestBodyConverter, and each matching
 * response type gets its own converter from ResponseBodyConverters. Any other type returns null,
 * which makes Retrofit try its next converter factory.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class PrimitiveConverterFactory extends Converter.Factory {

    /**
     * Instances come only from create(); the factory holds no state.
     */
    private PrimitiveConverterFactory() {
    }

    public static PrimitiveConverterFactory create() {
        return new PrimitiveConverterFactory();
    }

    @Override
    public @Nullable
    Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Types are matched by identity against Class objects, so generic types such as
        // List<String> never match here.
        if (String.class == type
                || boolean.class == type
                || Boolean.class == type
                || byte.class == type
                || Byte.class == type
                || char.class == type
                || Character.class == type
                || double.class == type
                || Double.class == type
                || float.class == type
                || Float.class == type
                || int.class == type
                || Integer.class == type
                || long.class == type
                || Long.class == type
                || short.class == type
                || Short.class == type) {
            return ScalarRequestBodyConverter.INSTANCE;
        }
        return null;
    }

    @Override
    public @Nullable
    Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // String, and each primitive together with its boxed form, maps to one shared converter
        // instance; for example both int and Integer get IntegerConverter.INSTANCE.
        if (type == String.class) {
            return ResponseBodyConverters.StringConverter.INSTANCE;
        }
        if ((type == Boolean.class || type == boolean.class)) {
            return ResponseBodyConverters.BooleanConverter.INSTANCE;
        }
        if ((type == Byte.class || type == byte.class)) {
            return ResponseBodyConverters.ByteConverter.INSTANCE;
        }
        if ((type == Character.class || type == char.class)) {
            return ResponseBodyConverters.CharacterConverter.INSTANCE;
        }
        if ((type == Double.class || type == double.class)) {
            return ResponseBodyConverters.DoubleConverter.INSTANCE;
        }
        if ((type == Float.class || type == float.class)) {
            return ResponseBodyConverters.FloatConverter.INSTANCE;
        }
        if ((type == Integer.class || type == int.class)) {
            return ResponseBodyConverters.IntegerConverter.INSTANCE;
        }
        if ((type == Long.class || type == long.class)) {
            return ResponseBodyConverters.LongConverter.INSTANCE;
        }
        if ((type == Short.class || type == short.class)) {
            return ResponseBodyConverters.ShortConverter.INSTANCE;
        }
        // Unmatched types fall through to null, leaving them to other factories registered on the
        // Retrofit builder.
        return null;
    }
}
