/*
 * Supplies FeedbackActivity with a callback object for its result registration; it keeps a
 * reference to that activity and ignores whatever result it is given.
 */
package com.example.chat

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.example.chat.ui.setting.FeedbackActivity

/**
 * The activity-result callback FeedbackActivity registers. Nothing is launched through that
 * registration, so no result arrives and there is nothing to do with one.
 */
class FeedbackResultCallback(val activity: FeedbackActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {}
}
