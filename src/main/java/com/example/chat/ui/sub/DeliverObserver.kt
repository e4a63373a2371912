/*
 * Handles a delivered purchase. While the fragment is attached, it opens the main screen for
 * guide-sourced visits, posts a SubSuccessEvent with the source page, finishes the host activity
 * and may show a rate prompt.
 */
package com.example.chat.ui.sub

import com.ai.lib.eventbus.SubSuccessEvent
import com.ai.lib.model.Constants
import com.example.chat.AIApplication
import com.example.chat.MainActivity
import com.example.chat.RateUsFrom
import com.example.loglib.AILog
import org.greenrobot.eventbus.EventBus

internal class DeliverObserver(private val fragment: ArtSubFragment) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        AILog.tag(fragment.title).i("mDeliverSuccess ${fragment.viewModel.sourcePage}")
        // Everything below calls requireActivity, which throws once the fragment is detached.
        if (fragment.isAdded) {
            if (fragment.viewModel.sourcePage == Constants.SUB_FROM_GUIDE) {
                MainActivity.start(fragment.requireActivity())
            }
            EventBus.getDefault().post(SubSuccessEvent(fragment.viewModel.sourcePage))
            fragment.requireActivity().finish()
            AIApplication.RateUsHelper.maybeShowRateUs(RateUsFrom.SUB)
        }
    }
}
