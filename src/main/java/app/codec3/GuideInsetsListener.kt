/*
 * Fits the guide screen between the system bars: the content root's bottom margin takes the
 * navigation bar height, and the root view's top padding takes the status bar height.
 */
package app.codec3

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.example.chat.ui.guide.FirstGuideActivity
import views.getMarginLayoutParams

/**
 * 根据窗口 insets 调整 FirstGuideActivity 的底部 margin 和顶部 padding
 */
class GuideInsetsListener(@JvmField val activity: FirstGuideActivity) :
    OnApplyWindowInsetsListener {

    /**
     * The value returned is WindowInsetsCompat.CONSUMED, not the insets that were passed in.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        // Skipped when getMarginLayoutParams returns null; binding must be non-null or !! throws.
        activity.binding!!.contentRoot.getMarginLayoutParams()?.bottomMargin =
            navigationBarInsets.bottom
        // Only the top padding is replaced, and left, right and bottom keep their current values.
        activity.binding!!.rootView.setPadding(
            activity.binding!!.rootView.paddingLeft,
            statusBarInsets.top,
            activity.binding!!.rootView.paddingRight,
            activity.binding!!.rootView.paddingBottom
        )
        // Because the insets are consumed here, descendant views are not handed them.
        return WindowInsetsCompat.CONSUMED
    }

}
