/*
 * Logs a debug line on the guide activity saying whether activation succeeded, once for each value
 * the observer receives.
 */
package app.codec3

import androidx.lifecycle.Observer
import com.example.chat.ui.guide.FirstGuideActivity

/**
 * 激活结果观察者
 */
class ActivationObserver(@JvmField val activity: FirstGuideActivity) : Observer<Boolean> {

    override fun onChanged(value: Boolean?) {
        // A null value throws at the !! check.
        if (value!!) {
            activity.logger.d("activate success")
        } else {
            activity.logger.d("activate failed")
        }
    }

}
