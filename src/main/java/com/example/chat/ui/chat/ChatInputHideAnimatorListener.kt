/*
 * Listener for the bottom input's hide animation: at start it makes the layout fully opaque and
 * deactivates the input icon, and at end it calls gone() on the layout.
 */
package com.example.chat.ui.chat

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import app.support.ChatBinding
import views.gone

class ChatInputHideAnimatorListener(val layout: ConstraintLayout, val binding: ChatBinding): AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        layout.gone()

    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        layout.alpha = 1f
        binding.chattingInputBottom.inputIcon.isActivated = false
    }
}
