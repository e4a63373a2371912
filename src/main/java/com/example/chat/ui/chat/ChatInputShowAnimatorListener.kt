/*
 * Listener for the bottom input's show animation: at start it sets alpha to 0 and calls visible(),
 * so the fade-in begins transparent, and it calls visible() again at the end.
 */
package com.example.chat.ui.chat

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import views.visible

class ChatInputShowAnimatorListener( val layout: ConstraintLayout): AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        layout.visible()
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        layout.alpha = 0f
        layout.visible()
    }
}
