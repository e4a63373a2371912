package app.codec3

import android.view.View
import androidx.core.view.k0_2
import androidx.core.view.q_2
import com.example.chat.ui.guide.FirstGuideActivity
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import deferred.Deferred
import deferred.Provider
import sync.Guard
import views.getMarginLayoutParams
import work.GuardedTask

/**
 * 根据窗口 insets 调整 FirstGuideActivity 的底部 margin 和顶部 padding；也用于转发 deferred 与 guard 回调
 */
class GuideInsetsListener(@JvmField val target: Any?) :
    q_2, Guard.Section, Deferred.Handler {

    /**
     * Expects target to be a FirstGuideActivity and throws ClassCastException otherwise. The value
     * returned is k0_2.b, not the insets that were passed in.
     */
    override fun b(v: View, insets: k0_2): k0_2 {
        val activity = target as FirstGuideActivity
        val navigationBarInsets = insets.a(2)
        val statusBarInsets = insets.a(1)
        // If the layout params are not margin params, the safe call skips setting the margin.
        activity.binding.clGuide.getMarginLayoutParams()?.bottomMargin =
            navigationBarInsets.d
        // Only the top padding changes. The other three sides keep their current values.
        activity.binding.rootView.setPadding(
            activity.binding.rootView.paddingLeft,
            statusBarInsets.b,
            activity.binding.rootView.paddingRight,
            activity.binding.rootView.paddingBottom
        )
        return k0_2.b
    }

    /**
     * Each callback casts target to a different type, so an instance only supports the callback
     * that matches its target.
     */
    override fun execute(): Any? {
        return (target as GuardedTask).call()
    }

    override fun handle(provider: Provider) {
        AnalyticsDeferredProxy.a(target as AnalyticsDeferredProxy, provider)
    }

}
