/*
 * Asks each header parser in list order for an image's orientation or type and returns the first
 * definite answer, or -1 or UNKNOWN when no parser gives one. The two stream methods mark the
 * stream once, wrapping it in a buffered stream when it cannot mark, and reset after every parser
 * so each one starts reading at the same byte. The buffer method does the same with a rewind after
 * each parser instead of mark and reset.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import util.ByteBufferUtils;

public final class ImageTypeUtils {

    public static int getOrientation(List<ImageHeaderParser> parsers, InputStream is,
                                     ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return -1;
        }

        // Only the local reference is replaced, so marking works here without changing what the
        // caller holds.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }

        // 5 MB
        is.mark(5242880);

        // Reset only returns to the mark if a parser reads at most the 5,242,880 bytes marked
        // above; with an empty parser list nothing is read and the method returns -1.
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                int orientation = parser.getOrientation(is, byteArrayPool);
                if (orientation != -1) {
                    return orientation;
                }
            } finally {
                // Runs on a return and on a thrown exception alike, so a parser that throws still
                // leaves the stream at the mark before the exception propagates.
                is.reset();
            }
        }

        return -1;
    }

    public static ImageType getImageType(List<ImageHeaderParser> parsers, InputStream is,
                                  ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageType.UNKNOWN;
        }

        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }

        // 5 MB
        is.mark(5242880);
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                ImageType type = parser.getType(is);
                if (type != ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                is.reset();
            }
        }

        return ImageType.UNKNOWN;
    }

    public static ImageType getTypeFromBuffer(List<ImageHeaderParser> parsers, ByteBuffer buffer)
            throws IOException {
        if (buffer == null) {
            return ImageType.UNKNOWN;
        }

        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                ImageType type = parser.getType(buffer);
                if (type != ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                // No read limit applies here, unlike the 5 MB mark in the stream methods.
                ByteBufferUtils.rewind(buffer);
            }
        }

        return ImageType.UNKNOWN;
    }
}
