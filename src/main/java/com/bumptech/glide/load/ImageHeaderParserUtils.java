package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import unnamed.ByteArrayPool;

/**
 * Utility classes for converting/interacting with public {@link ImageHeaderParser}s.
 */
public final class ImageHeaderParserUtils {

    /**
     * Maximum bytes to read into a pre allocated array for reuse to determine the image type.
     */
    private static final int MARK_LIMIT_BYTES = 5 * 1024 * 1024;

    /**
     * Only static helpers; the private constructor keeps this class from being instantiated.
     */
    private ImageHeaderParserUtils() {
    }

    /**
     * Returns the orientation for the image referenced by the {@link ImageHeaderParser}.
     *
     * @param parsers The list of parsers, which will be interpolated over.
     */
    public static int getOrientation(@NonNull List<ImageHeaderParser> parsers,
                                     @Nullable final InputStream is, @NonNull final ByteArrayPool byteArrayPool) throws IOException {
        // A null stream gives UNKNOWN_ORIENTATION, so no parser is ever called with null.
        if (is == null) {
            return ImageHeaderParser.UNKNOWN_ORIENTATION;
        }

        InputStream toUse = is;
        // Every parser has to start reading at the first byte, so the stream must support
        // mark/reset. Streams that do not are wrapped in a buffered stream that uses the pooled
        // arrays.
        if (!is.markSupported()) {
            toUse = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        // Parsers may read up to 5 * 1024 * 1024 = 5,242,880 bytes before reset. Reading past the
        // mark limit can make reset throw.
        toUse.mark(MARK_LIMIT_BYTES);

        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            int result;
            try {
                result = parser.getOrientation(toUse, byteArrayPool);
            } finally {
                // Reset happens in finally, so the next parser and the caller get the stream back
                // at the mark even if this parser threw.
                toUse.reset();
            }
            // The first parser with a known answer wins, so list order sets priority. An empty
            // list gives the unknown value.
            if (result != ImageHeaderParser.UNKNOWN_ORIENTATION) {
                return result;
            }
        }
        return ImageHeaderParser.UNKNOWN_ORIENTATION;
    }

    /**
     * Returns the type for the image referenced by the {@link ImageHeaderParser}.
     *
     * @param parsers The list of parsers, which will be interpolated over.
     * @see {@link ImageHeaderParser#getType(InputStream)}
     */
    @NonNull
    public static ImageType getType(@NonNull List<ImageHeaderParser> parsers, @Nullable final InputStream is,
                                    @NonNull final ByteArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageType.UNKNOWN;
        }

        InputStream toUse = is;
        if (!is.markSupported()) {
            toUse = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        toUse.mark(MARK_LIMIT_BYTES);

        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            ImageType result;
            try {
                result = parser.getType(toUse);
            } finally {
                toUse.reset();
            }
            // Same first-known-wins rule as getOrientation; the stream is reset at the mark before
            // each check.
            if (result != ImageType.UNKNOWN) {
                return result;
            }
        }
        return ImageType.UNKNOWN;
    }

    /**
     * Returns the type for the image referenced by the {@link ImageHeaderParser}.
     *
     * @param parsers The list of parsers, which will be interpolated over.
     * @see {@link ImageHeaderParser#getType(ByteBuffer)}
     */
    @NonNull
    public static ImageType getTypeFromBuffer(@NonNull List<ImageHeaderParser> parsers, @Nullable ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageType.UNKNOWN;
        }

        // Unlike the stream variants, the buffer is not reset between parsers. Any position change
        // one parser makes is seen by the next.
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            ImageType result = parser.getType(buffer);
            if (result != ImageType.UNKNOWN) {
                return result;
            }
        }
        return ImageType.UNKNOWN;
    }
}
