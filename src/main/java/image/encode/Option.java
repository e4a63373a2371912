/*
 * A named setting with a default value. Its identity is its key alone, so equals and hashCode
 * ignore both the value and the updater. The Updater lets an Options instance feed the key bytes
 * and the value into a MessageDigest; NO_OP_UPDATER ignores its arguments, so options built with
 * ofKey or ofKeyValue add nothing to a digest.
 */
package image.encode;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.Objects;

public final class Option<T> {
  public final T value;
  public final String key;
  public final Updater<T> encoder;
  /**
   * Filled lazily by Options.updateDigest; volatile lets other threads see the cached bytes, and a
   * race only recomputes the same value.
   */
  public volatile byte[] keyBytes;

  /**
   * A null or empty key is rejected; a null value is allowed and acts as the default.
   */
  public Option(String key, T value, Updater<T> encoder) {
    if (TextUtils.isEmpty(key)) {
      throw new IllegalArgumentException("Must not be null or empty");
    }
    this.key = key;
    this.value = value;
    Objects.requireNonNull(encoder, "Argument must not be null");
    this.encoder = encoder;
  }

  public static <T> Option<T> ofKey(String key) {
    // The unchecked cast is harmless because the no-op updater never reads its value.
    return new Option<>(key, null, (Updater<T>) NO_OP_UPDATER);
  }

  public static <T> Option<T> ofKeyValue(String key, T value) {
    return new Option<>(key, value, (Updater<T>) NO_OP_UPDATER);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Option) {
      Option<?> other = (Option<?>) o;
      return key.equals(other.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return "Option{" + "key='" + key + '\'' + '}';
  }

  public interface Updater<T> {
    void update(byte[] keyBytes, T value, MessageDigest messageDigest);
  }

  public static final Updater<Object> NO_OP_UPDATER =
      new Updater<Object>() {
        @Override
        public void update(
            byte[] keyBytes,
            Object value,
            MessageDigest messageDigest) {
        }
      };
}
