/*
 * Runs device activation as one coroutine. It registers the device on an IO thread and saves the
 * returned userId to preferences. It then fetches that user's info, stores it in AppState, and on
 * success sends Adjust registration and login events. Each finished attempt posts an ActivateEvent
 * carrying the result, and the isActivating flag stops overlapping attempts.
 */
package com.ai.lib.manager

import android.content.Context
import app.api.isSuccessful
import app.tracking.AdjustTracker
import com.ai.lib.eventbus.ActivateEvent
import com.ai.lib.network.server.api.RequestServerApiInterface
import com.ai.lib.network.server.http.JsonRequest
import com.ai.lib.utils.AppState
import com.example.loglib.AILog
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

object UserManager {
    /**
     * This is true from the call that starts an attempt until that attempt's finally block runs. A
     * call made during that time returns without starting another.
     */
    var isActivating: Boolean = false

    /**
     * The lock covers only the flag check, the flag set and the launch. The coroutine runs after
     * this method returns, so the flag is what really blocks repeat calls.
     */
    @Synchronized
    fun deviceActivate() {
        if (isActivating) {
            AILog.tag("logUser").i("begin deviceActivate Activating $isActivating")
            return
        }
        isActivating = true
        MainScope().launch {
            // This becomes true only when both requests succeed and the user info is non-null.
            var activateSuccessfully = false
            try {
                AILog.tag("logUser").i("begin deviceActivate")
                val userId = withContext(Dispatchers.IO) {
                    val resp = RequestServerApiInterface.instance.activateDevice()
                    val isSuccessfully = resp.isSuccessful()
                    // A failed response gives a null userId, which skips the later steps and leads
                    // to ActivateEvent(false).
                    if (isSuccessfully) resp?.data?.uesrId else {
                        AILog.tag("logUser").i("invalid deviceActivate resp: ${Gson().toJson(resp)}")
                        null
                    }
                }
                if (!userId.isNullOrEmpty()) {
                    // Stored before the info request, which builds its body from
                    // AppState.getUserId().
                    AppState.context.getSharedPreferences(
                        "ai_art_sp", Context.MODE_PRIVATE
                    ).edit().putString("userId", userId).apply()
                    val userInfo = withContext(Dispatchers.IO) {
                        AILog.tag("logUser").i("get current user info")
                        val requestBody = JsonRequest.JsonRequestBuilder()
                            .apply { putString("userId", AppState.getUserId()) }
                            .build().toRequestBody()
                        val resp = RequestServerApiInterface.instance.getUserInfo(requestBody)
                        // A failed info request leaves userInfo null, so the attempt is reported
                        // as failed even though the userId was already saved.
                        resp.takeIf { it.isSuccessful() }?.data
                    }
                    if (userInfo != null) {
                        AppState.setUserInfo(userInfo)
                        activateSuccessfully = true
                    }
                }
                if (activateSuccessfully) {
                    AILog.tag("logAdjust").i("adj_complete_registration uitgdt")
                    AdjustTracker.trackEvent("uitgdt", null)
                    AdjustTracker.trackLogin()
                }
                // The event is posted whether the result is true or false; an exception instead
                // posts false from the catch block.
                EventBus.getDefault().post(ActivateEvent(activateSuccessfully))
                AILog.tag("logUser").i("end deviceActivate result($activateSuccessfully)")
            } catch (e: Exception) {
                e.printStackTrace()
                AILog.tag("logUser").e("end deviceActivate failed", e)
                EventBus.getDefault().post(ActivateEvent(false))
            } finally {
                // The flag is cleared on failure too, so a later call can retry.
                isActivating = false
            }
        }
    }
}
