/*
 * Logs through android.util.Log under a tag built by tagFor. Each level method checks
 * Log.isLoggable for that tag first, so String.format runs only when the level is enabled and a
 * disabled level costs no formatting.
 */
package app.log;

import android.os.Build;
import android.util.Log;

import androidx.activity.g_2;

public final class Logger2 {

    public static void debug(String tag, String fmt, Object arg) {
        String logTag = tagFor(tag);
        // 3 is Log.DEBUG; debug formats a single argument, while debugFormat below passes a
        // varargs array to String.format.
        if (Log.isLoggable(logTag, 3)) {
            Log.d(logTag, String.format(fmt, arg));
        }

    }

    public static void debugFormat(String tag, String fmt, Object... args) {
        String logTag = tagFor(tag);
        if (Log.isLoggable(logTag, 3)) {
            Log.d(logTag, String.format(fmt, args));
        }

    }

    public static void error(String tag, String msg, Throwable t) {
        String logTag = tagFor(tag);
        // 6 is Log.ERROR; the message is logged as given and the throwable goes to Log.e
        // unformatted.
        if (Log.isLoggable(logTag, 6)) {
            Log.e(logTag, msg, t);
        }

    }

    // before API 26 the tag is cut to 23 characters
    public static String tagFor(String tag) {
        if (Build.VERSION.SDK_INT < 26) {
            tag = g_2.e("TRuntime.", tag);
            // A result of 23 characters or fewer is returned unchanged; a 30-character result
            // keeps only its first 23.
            return tag.length() > 23 ? tag.substring(0, 23) : tag;
        } else {
            return g_2.e("TRuntime.", tag);
        }
    }

    public static void info(String tag, String fmt, Object arg) {
        String logTag = tagFor(tag);
        // 4 is Log.INFO.
        if (Log.isLoggable(logTag, 4)) {
            Log.i(logTag, String.format(fmt, arg));
        }

    }

    public static void warn(String tag, String fmt, Object arg) {
        String logTag = tagFor(tag);
        // 5 is Log.WARN.
        if (Log.isLoggable(logTag, 5)) {
            Log.w(logTag, String.format(fmt, arg));
        }

    }
}
