/*
 * Adjust event-success listener that only logs the token of each successfully tracked event under
 * the logAdjust tag and changes no state.
 */
package app.tracking

import com.adjust.sdk.AdjustEventSuccess
import com.adjust.sdk.OnEventTrackingSucceededListener
import com.example.loglib.AILog

class AdjustEventTrackingListener : OnEventTrackingSucceededListener {
    override fun onFinishedEventTrackingSucceeded(eventSuccessResponseData: AdjustEventSuccess) {
        AILog.tag("logAdjust")
            .i("attributiontest success callback called! eventToken: ${eventSuccessResponseData.eventToken}")
    }
}
