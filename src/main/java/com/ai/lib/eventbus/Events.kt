/*
 * Declares the classes sent over the default EventBus, where subscribers pick them up by class,
 * and a helper that posts to that bus.
 */
package com.ai.lib.eventbus

import org.greenrobot.eventbus.EventBus

/** Posted once a device activation ends, with its result. */
class ActivateEvent(val success: Boolean)

/** Posted after a subscription is delivered, with the page the purchase started from. */
class SubSuccessEvent(val from: String?)

/** Posted after chat history rows were deleted. */
class HistoryDeleteEvent

/** Posted once the attribution SDK has reported its attribution. */
class AdjustInitFinishEvent

/** Posted when the record-audio permission may have changed. */
class AudioPermissionEvent

object EventBusUtils {
    /**
     * Lets Java call EventBusUtils.post without INSTANCE.
     */
    @JvmStatic
    fun post(event: Any) = EventBus.getDefault().post(event)
}
