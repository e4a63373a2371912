package app.codec2;

import codec.Codec;

/**
 * A Codec of T that also carries a key of type K.
 */
public abstract class KeyedCodec<K, T> extends Codec<T> {
    public final K key;

    public KeyedCodec(K key) {
        // Stored as given, with no null check.
        this.key = key;
    }
}
