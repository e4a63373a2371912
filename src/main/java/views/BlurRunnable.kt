/*
 * Rebuilds a BlurView's blur controller. It picks the view group to blur and uses RenderEffect
 * blur on API 31 and up, or RenderScript below that. It replaces the old controller, then applies
 * the window background and the radius.
 */
package views

import android.os.Build
import android.view.ViewGroup
import eightbitlab.com.blurview.PreDrawBlurController
import eightbitlab.com.blurview.RenderEffectBlur
import eightbitlab.com.blurview.RenderScriptBlur
import eightbitlab.com.blurview.BlurView

class BlurRunnable(private val container: ViewGroup?, private val blurView: BlurView, private val radius: Float): Runnable {

    override fun run() {
        try {
            var rootView = this.container
            // If no container is given, the window's content view is blurred.
            if (rootView == null) {
                rootView = this.blurView.rootView.findViewById(android.R.id.content)
            }

            val windowBackground = this.blurView.rootView.background
            val algorithm = if (Build.VERSION.SDK_INT >= 31) RenderEffectBlur() else RenderScriptBlur(this.blurView.context)
            // The existing controller is destroyed before its replacement is assigned.
            this.blurView.blurController.destroy()
            val blurController = PreDrawBlurController(
                this.blurView,
                rootView,
                this.blurView.overlayColor,
                algorithm
            )
            this.blurView.blurController = blurController
            // The root view's background is handed over as the drawable that clears each frame.
            blurController.setFrameClearDrawable(windowBackground)
            blurController.setBlurRadius(this.radius)
        } catch (e: Exception) {
            // Any failure is only printed, and the view keeps whatever state had been reached by
            // then.
            e.printStackTrace()
        }
    }
}
