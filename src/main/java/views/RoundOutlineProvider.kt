package views

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Radius is in pixels, the same units as the view's width and height.
 */
class RoundOutlineProvider(private val radius: Int): ViewOutlineProvider() {

    // The top edge sits one radius above the view, so only the bottom corners appear rounded.
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0,0 - this.radius, view.width, view.height, radius.toFloat());
    }
}
