/*
 * Reads stored preferences by key: staleness against a millisecond threshold, and long values with
 * a fallback.
 */
package app.prefs;

/**
 * 描述:配置存储
 */
public interface PrefsStore {
    boolean isStale(String key, long thresholdMs);
    long readLong(String key, long defaultValue);
}
