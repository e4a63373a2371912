/*
 * Keeps the chat inputs clear of the system bars. Each time insets arrive, the bottom input's
 * bottom margin is set to the bar height plus 68dp, a step skipped when it has no margin params. A
 * ChatInputPaddingRunnable is then posted to the top input so its padding is applied after the
 * current pass. The insets are returned unconsumed, so other views still receive them.
 */
package com.example.chat.ui.chat

import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.support.ChatBinding
import views.getMarginLayoutParams

class ChatInsetsListener(
    private val bottomChattingInput: ConstraintLayout,
    private val fragment: ChatFragment,
    private val topChattingInput: ConstraintLayout,
    private val binding: ChatBinding
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val params = bottomChattingInput.getMarginLayoutParams()
        if (params != null) {
            val systemBarInsets = insets.getInsets(
                WindowInsetsCompat.Type.systemBars()
            )
            // Example: a 63px bar at density 2.0 gives 63 + 136 = 199px of margin.
            params.bottomMargin = systemBarInsets.bottom + TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 68f, fragment.resources.displayMetrics
            ).toInt()
        }

        topChattingInput.post(
            ChatInputPaddingRunnable(binding, insets, fragment, topChattingInput)
        )
        return insets
    }
}
