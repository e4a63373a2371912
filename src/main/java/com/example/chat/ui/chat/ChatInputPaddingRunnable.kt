/*
 * Runnable that rewrites only the content container's bottom padding, so content clears the top
 * chat input, a 68 dp margin and the system-bar bottom inset.
 */
package com.example.chat.ui.chat

import android.util.TypedValue
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import app.support.ChatBinding

class ChatInputPaddingRunnable(val binding: ChatBinding, val insets: WindowInsetsCompat,
                               val fragment: ChatFragment, val topChattingInput: ConstraintLayout,): Runnable {
    override fun run() {
        try{
            val bottomInputMargin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 68.0f, fragment.resources.displayMetrics
            ).toInt()
            // For example, a 120 px input, 68 dp at density 2 (136 px) and a 48 px bar inset give
            // a bottom padding of 304 px.
            binding.contentContainer.setPadding(
                binding.contentContainer.paddingLeft,
                binding.contentContainer.paddingTop,
                binding.contentContainer.paddingRight,
                topChattingInput.measuredHeight + bottomInputMargin + insets.getInsets(
                    WindowInsetsCompat.Type.systemBars()
                ).bottom
            )

        } catch (e: Exception) {
            // On any exception, such as a fragment with no context when resources is read, the
            // padding is left as it was.
            e.printStackTrace()
        }
    }
}
