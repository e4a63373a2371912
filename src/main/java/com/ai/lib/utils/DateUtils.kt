/*
 * Formats millisecond timestamps as text. The full date-time pattern uses the default locale and
 * one cached formatter per thread; the short pattern uses English month names.
 */
package com.ai.lib.utils

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    private val dateFormatCache = ThreadLocal<SimpleDateFormat>()

    fun formatDateTime(
        timeMs: Long = System.currentTimeMillis(),
        format: DateFormat = threadFormat()
    ): String {
        return format.format(Date(timeMs))
    }

    /**
     * SimpleDateFormat is not thread-safe, hence one instance per thread. The pattern is reapplied
     * on each reuse.
     */
    private fun threadFormat(): DateFormat {
        var format = dateFormatCache.get()
        if (format == null) {
            format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            dateFormatCache.set(format)
        } else {
            format.applyPattern("yyyy-MM-dd HH:mm:ss")
        }
        return format
    }

    fun formatShortDateTime(timeMs: Long): String {
        return SimpleDateFormat(
            "MMM d, yyyy HH:mm",
            Locale.ENGLISH
        ).format(Date(timeMs))
    }

}
