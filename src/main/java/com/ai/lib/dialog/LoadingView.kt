/*
 * An image view that shows a loading drawable and spins it with the rotate_prg animation while the
 * view is visible. The drawable comes from the loading_drawable XML attribute, or from
 * icon_loading when that attribute is absent. A new animation starts each time the view becomes
 * visible, and it is cancelled when the view is hidden or detached.
 */
package com.ai.lib.dialog

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.res.ids.AnimIds
import app.res.ids.DrawableIds
import app.res.ids.StyleableIds
import com.ai.lib.utils.AppState

class LoadingView(
        private val mContext: Context, attrs: AttributeSet?
) : AppCompatImageView(mContext, attrs, 0) {
    private var loadingDrawable: Drawable? = null
    private var animation: Animation? = null

    init {
        if (attrs != null) {
            val array= mContext.obtainStyledAttributes(attrs, StyleableIds.LoadingView)
            loadingDrawable = array.getDrawable(StyleableIds.LoadingView_loading_drawable)
            // The typed array must be recycled after its one read.
            array.recycle()

        }
        // This also covers views created without attributes.
        if (loadingDrawable == null){
            loadingDrawable = ContextCompat.getDrawable(AppState.application, DrawableIds.icon_loading)
        }
        loadingDrawable?.let {
            setImageDrawable(loadingDrawable)
        }
    }

    /**
     * Cancelling here stops the rotation once the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animation?.cancel()
    }
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // This checks the view's own visibility, not the visibility parameter, which belongs to
        // changedView and may be an ancestor. A new Animation is loaded on every show.
        if (this.visibility == View.VISIBLE) {
            animation = AnimationUtils.loadAnimation(mContext,AnimIds.rotate_prg)
            startAnimation(animation)
        } else {
            animation?.cancel()
        }

    }


}
