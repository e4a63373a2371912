/*
 * Maps Option keys to values, falling back to each option's default when no value is stored.
 * updateDigest passes every stored entry, in index order, to that option's updater along with the
 * option's encoded key bytes.
 */
package image.encode;

import java.security.MessageDigest;

import collection.IndexedArrayMap;
import util.CachingArrayMap;

public final class Options implements Key {

	public final IndexedArrayMap<Option<?>, Object> values = new CachingArrayMap<>();

	public <T> T get(Option<T> option) {
		// indexOfKey is checked first so that an explicitly stored null is returned as null rather
		// than replaced by the default.
		return values.indexOfKey(option) >= 0 ? (T) values.getOrDefault(option, null) : option.value;
	}

	public void putAll(Options other) {
		values.putAllFrom(other.values);
	}

	@Override
	public void updateDigest(MessageDigest messageDigest) {
		for (int i = 0; i < values.size; i++) {
			Option<?> option = (Option) values.keyAt(i);

			Object value = values.valueAt(i);
			Option.Updater updater = option.encoder;

			// The key bytes are computed on first use and then reused by later digests.
			if (option.keyBytes == null) {
				option.keyBytes = option.key.getBytes(CHARSET);
			}

			updater.update(option.keyBytes, value, messageDigest);

		}
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof Options) {
			Options options = (Options) o;
			return values.equals(options.values);
		}
		return false;
	}

	@Override
	public int hashCode() {
		return values.hashCode();
	}

	@Override
	public String toString() {
		return "Options{" + "values=" + values + '}';
	}

}
