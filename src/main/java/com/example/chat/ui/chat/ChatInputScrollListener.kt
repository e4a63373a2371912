/*
 * Scroll listener that shrinks the collapsing header as the NestedScrollView scrolls and swaps
 * between two chat inputs. The header loses a tenth of scrollY in height but never goes below
 * minHeight. When the top input is partly on screen and bottomChattingInput is enabled, the
 * fragment's bottom input is disabled and slid out. When the top input is off screen and
 * bottomChattingInput is disabled, the bottom input is re-enabled and slid back.
 */
package com.example.chat.ui.chat

import android.graphics.Rect
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.support.ChatBinding
import kotlin.math.max

class ChatInputScrollListener (val minHeight: Int, val maxHeight: Int,
                               val binding: ChatBinding, val topChattingInput: ConstraintLayout,
                               val bottomChattingInput: ConstraintLayout,
                               val fragment: ChatFragment): NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val input = (scrollY * 0.1f).toInt()
        // For example, with maxHeight 600 and minHeight 200, scrollY 1500 gives input 150 and
        // height 450, while scrollY 5000 gives 100, which is raised to 200.
        val height = max(minHeight, maxHeight - input)
        // Heights from minHeight to maxHeight are written, so a fast fling ends fully collapsed
        // and the very top fully expanded.
        if (height in minHeight..maxHeight) {
            binding.collapsingHeader.layoutParams.height = height
            binding.collapsingHeader.requestLayout()
        }
        val global = Rect()
        v.getHitRect(global)
        // The rect works as an out-parameter: it is overwritten with the visible part, and the
        // Boolean tells whether any part is visible.
        val isVisibleLocal = topChattingInput.getLocalVisibleRect(global)
        if (isVisibleLocal && bottomChattingInput.isEnabled) {
            fragment.binding?.let { fragmentBinding ->
                val bottomInputView = fragmentBinding.chattingInputBottom.chattingInput
                bottomInputView.isEnabled = false
                // The input slides down by its own measured height while fading out, and the hide
                // listener finishes it when the animation ends.
                bottomInputView.animate()
                    .translationY(bottomInputView.measuredHeight.toFloat())
                    .alpha(0.0f)
                    .setListener(ChatInputHideAnimatorListener(bottomInputView, fragmentBinding))
            }

        } else if (!isVisibleLocal && !bottomChattingInput.isEnabled) {
            fragment.binding?.let { fragmentBinding ->
                val bottomInputView = fragmentBinding.chattingInputBottom.chattingInput
                bottomInputView.isEnabled = true
                bottomInputView.animate()
                    .translationY(0f)
                    .alpha(1.0f)
                    .setListener(ChatInputShowAnimatorListener(bottomInputView))
            }
        }
    }
}
