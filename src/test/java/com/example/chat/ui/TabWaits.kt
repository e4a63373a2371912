/*
 * Helpers shared by the tab tests. settle runs the main looper in 600 ms clock steps, with a short
 * real sleep between them so background results get posted back, until a condition holds. rows
 * lists a RecyclerView's currently attached child views.
 */
package com.example.chat.ui

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper, 600 ms of its clock at a time, until [until] holds; fails after [timeoutMs]. */
fun settle(timeoutMs: Long = 10_000, until: () -> Boolean = { true }) {
    val end = System.currentTimeMillis() + timeoutMs
    // With do-while, the looper always runs at least once, even when until already holds on entry.
    do {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    } while (!until() && System.currentTimeMillis() < end)
    assertTrue("timed out", until())
}

/** The row views a list shows. */
fun rows(list: RecyclerView): List<View> = (0 until list.childCount).map { list.getChildAt(it) }
