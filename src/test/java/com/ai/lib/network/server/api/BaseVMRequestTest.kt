/*
 * Covers the two ways a server reply is consumed. parseResult routes an APIResponse to the success
 * or the error callback by its result field. LoadingViewModel.request runs a suspend call and
 * either delivers its data or turns a thrown exception into ApiExceptionEnum's default code and
 * message. response builds a reply with any of its four fields set.
 */
package com.ai.lib.network.server.api

import android.os.Looper
import app.viewmodel.LoadingViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class BaseVMRequestTest {

    private fun <T> response(result: Int, data: T?, errCode: Int? = null, reason: String? = null) =
        APIResponse<T>().apply {
            this.result = result
            this.data = data
            this.errCode = errCode
            this.reason = reason
        }

    @Test
    fun resultOneWithDataGoesToSuccess() {
        var got: String? = null
        var failed: Pair<Int, String>? = null
        // result 1 with data is the success case: "hello" reaches the first callback and the error
        // callback stays unused.
        parseResult(response(1, "hello"), { got = it }, { c, m -> failed = c to m })
        assertEquals("hello", got)
        assertNull(failed)
    }

    @Test
    fun otherResultGoesToErrorWithServerCodeAndReason() {
        var got: String? = null
        var failed: Pair<Int, String>? = null
        // Any other result, here 0, passes the server's errCode and reason through unchanged, as
        // the pair 1005 and "no such user".
        parseResult(response<String>(0, null, 1005, "no such user"), { got = it }, { c, m -> failed = c to m })
        assertNull(got)
        assertEquals(1005 to "no such user", failed)
    }

    @Test
    fun requestDeliversDataAndThrownExceptionGoesThroughHandleException() {
        val vm = LoadingViewModel()
        var got: String? = null
        vm.request({ response(1, "ok") }, { got = it })
        var failed: Pair<Int, String?>? = null
        // The thrown IOException has no code of its own, so the error callback must receive the
        // default enum's code and message. isShowErrorToast false leaves the callback as the only
        // outcome to check.
        vm.request<String>({ throw IOException("offline") }, { got = "wrong" },
            { c, m -> failed = c to m }, isShowErrorToast = false)
        // Both requests deliver their results through the main looper, so the assertions see them
        // only after it runs.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("ok", got)
        val default = ApiExceptionEnum.API_EXCEPTION_DEFAULT
        assertEquals(default.code to default.message, failed)
    }
}
