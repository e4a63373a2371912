/*
 * Wraps a non-null byte array as an s_2 of byte[]. get hands back that same array, b reports its
 * length in bytes, and d does nothing.
 */
package app.resource;

import com.bumptech.glide.load.engine.s_2;

import java.util.Objects;

public class ByteArrayResource implements s_2<byte[]> {
    public final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        this.bytes = Objects.requireNonNull(bytes, "Argument must not be null");
    }

    public void d() {
    }

    public Class<byte[]> c() {
        return byte[].class;
    }

    public Object get() {
        return this.bytes;
    }

    public int b() {
        return this.bytes.length;
    }
}
