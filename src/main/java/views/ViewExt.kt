/*
 * Extension helpers for views: deferred blur setup, rounded clipping, dp conversion, margin-params
 * lookup, visibility changes, keyboard hiding and Glide loading with a thumbnail and cross-fade.
 */
package views

import android.content.res.Resources
import android.graphics.Outline
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.example.chat.DrawableRes
import eightbitlab.com.blurview.BlurView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.transition.DrawableCrossFadeFactory

fun BlurView.applyBlur(rootView: ViewGroup? = null, radius: Float = 25f) {
    // Posted so that the rebuild runs later on the view's message queue rather than during this
    // call.
    post(BlurRunnable(rootView, this, radius))
}

fun View.setRoundedCorners(radius: Int) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
        }
    }
    // Without clipping, the outline only shapes the shadow; with it, content is cropped to the
    // rounded rect.
    clipToOutline = true
}

/**
 * Truncates toward zero using the system density; for example, 3 dp at density 2.625 gives 7.875,
 * so 7 px.
 */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

fun View.getMarginLayoutParams(): ViewGroup.MarginLayoutParams? {
    val layoutParams = this.layoutParams;
    // Returns null when the view has no params or params of another type.
    if (layoutParams !is ViewGroup.MarginLayoutParams) {
        return null;
    }
    return layoutParams
}

fun View.gone() {
    visibility = View.GONE
}

fun hideKeyboard(editText: EditText) {
    val inputMethodManager = editText.context.applicationContext
        .getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
}

fun ImageView.loadImage(url: String?) {
    Glide.with(this.context)
        .asDrawable()
        .sizeMultiplier(0.3f)
        .let {
            // The first request, scaled to 0.3 size, becomes the thumbnail shown while the full
            // image loads.
            Glide.with(this)
                .asDrawable()
                .load(url)
                .thumbnail(it)
                .transition(DrawableTransitionOptions.with(DrawableCrossFadeFactory(300, true)))
                .placeholder(DrawableRes.ic_placeholder)
                .error(DrawableRes.ic_placeholder)
        }
        .into(this)
}

fun View.visible() {
    visibility = View.VISIBLE
}
