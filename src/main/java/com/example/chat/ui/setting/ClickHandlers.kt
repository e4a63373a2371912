/*
 * One shared listener object serves every history row, starting HistoryActivity from the context
 * of whichever view was clicked.
 */
package com.example.chat.ui.setting

import android.content.Intent
import android.view.View

object ClickHandlers {
    /** The settings "history" row: opens the history list. */
    val historyListener = View.OnClickListener { v ->
        v.context.startActivity(Intent(v.context, HistoryActivity::class.java))
    }
}
