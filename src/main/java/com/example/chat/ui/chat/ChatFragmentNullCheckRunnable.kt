/*
 * Runnable whose run only passes the fragment to Objects.requireNonNull; url, row and column are
 * never kept.
 */
package com.example.chat.ui.chat

import java.util.Objects
import kotlin.jvm.internal.Ref

class ChatFragmentNullCheckRunnable(val fragment: ChatFragment, url: String,
                                    row: Ref.IntRef, column: Int): Runnable {
    override fun run() {
        Objects.requireNonNull(fragment)
    }

}
