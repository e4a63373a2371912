/*
 * Sends each message to logcat and then, through AILog.write, to a file: AILog.tag makes a Logger
 * per tag, AILog.d uses the tag AILog, and every file write is serialized on the AILog object.
 */
package com.example.loglib

import android.util.Log
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The app's log: every line goes to logcat and, once [logDir] is set, to a daily file in that
 * folder, which the feedback mail zips and attaches.
 */
object AILog {
    @JvmStatic
    @Volatile
    var logDir: File? = null

    /**
     * SimpleDateFormat is not thread-safe; these shared formatters are only used inside the
     * synchronized write.
     */
    private val dayFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
    private val timeFormat = SimpleDateFormat("HH:mm:ss.SSS", Locale.US)

    @JvmStatic
    fun tag(tag: String): Logger = Logger(tag)

    @JvmStatic
    fun d(msg: String) = tag("AILog").d(msg)

    @Synchronized
    internal fun write(level: String, tag: String, msg: String) {
        // With no folder set, write returns at once and only the logcat line is kept.
        val dir = logDir ?: return
        val now = Date()
        // Any I/O failure is swallowed, so logging never throws into the caller.
        runCatching {
            dir.mkdirs()
            File(dir, "log_${dayFormat.format(now)}.txt")
                .appendText("${timeFormat.format(now)} $level/$tag: $msg\n")
        }
    }
}

/** One tag's logger; [build] returns it for callers that keep one. */
class Logger(private val tag: String) {
    fun build(): Logger = this

    fun i(msg: String) {
        Log.i(tag, msg)
        AILog.write("I", tag, msg)
    }

    fun d(msg: String) {
        Log.d(tag, msg)
        AILog.write("D", tag, msg)
    }

    @JvmOverloads
    fun e(msg: String, t: Throwable? = null) {
        Log.e(tag, msg, t)
        // With a throwable, the file line gets the stack trace appended after the message.
        AILog.write("E", tag, if (t == null) msg else "$msg ${Log.getStackTraceString(t)}")
    }
}
