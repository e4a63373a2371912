/*
 * Shows a toast through ToastUtils.showNoIconToast and runs the main looper so the posted toast is
 * created. It then reads the text from the tv_toast_content view inside the toast's own layout.
 */
package com.ai.lib.utils

import android.os.Looper
import android.widget.TextView
import com.example.chat.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ToastUtilsTest {
    @Test
    fun aToastShowsItsText() {
        ToastUtils.showNoIconToast("Copied")
        shadowOf(Looper.getMainLooper()).idle()
        val view = ShadowToast.getLatestToast().view!!
        assertEquals("Copied", view.findViewById<TextView>(ViewIds.tv_toast_content)!!.text.toString())
    }
}
