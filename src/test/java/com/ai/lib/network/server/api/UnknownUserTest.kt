/*
 * Sends a real getUserInfo request through RequestServerApiInterface to the shared backend for
 * user id 999999999. It checks that LoadingViewModel.request calls the error callback with 1002
 * and "user not found", that no user info is cached, and that the backend received the baseinfo
 * request carrying that id. Before each test the click gate is opened, the id is stored and the
 * cached userInfo is removed.
 */
package com.ai.lib.network.server.api

import gate.openClickGate
import android.content.Context
import android.os.Looper
import app.viewmodel.LoadingViewModel
import backend.SharedBackend
import com.ai.lib.network.server.http.JsonRequest
import com.ai.lib.network.server.response_model.UserInfo
import com.ai.lib.utils.AppState
import gate.AccessGate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The user-info request for an id the server never made ends in the error path. */
@RunWith(RobolectricTestRunner::class)
class UnknownUserTest {
    companion object {
        init {
            // The run's one stand-in: the app's Retrofit client keeps the base URL it was first built with.
            SharedBackend.instance
        }
    }

    private val sp get() = RuntimeEnvironment.getApplication().getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE)

    @Before
    fun unknownUser() {
        openClickGate()
        // commit writes synchronously, so AppState.getUserId inside the request already reads this
        // id. Removing userInfo first means the final check sees only what this request stored.
        sp.edit().putString("userId", "999999999").remove("userInfo").commit()
    }

    @Test
    fun userInfoForAnUnknownIdGoesToTheErrorCallback() {
        var got: UserInfo? = null
        var failed: Pair<Int, String?>? = null
        LoadingViewModel().request({
            val body = JsonRequest.JsonRequestBuilder().apply { putString("userId", AppState.getUserId()) }
                .build().toRequestBody()
            RequestServerApiInterface.instance.getUserInfo(body)
        }, { got = it }, { code, msg -> failed = code to msg }, isShowErrorToast = false)

        val end = System.currentTimeMillis() + 10_000
        // The reply arrives on another thread. The loop ends once either callback has fired or ten
        // seconds pass, and the assertions then decide which outcome happened.
        while (failed == null && got == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertNull(got)
        assertEquals(1002 to "user not found", failed)
        assertTrue(sp.getString("userInfo", "").isNullOrEmpty())
        // The request log shows that the id really went out in the request body, not only that an
        // error came back.
        assertTrue(SharedBackend.instance.requests().any {
            it.path() == "/aiart/user/info/baseinfo" && it.body().contains("999999999")
        })
    }
}
