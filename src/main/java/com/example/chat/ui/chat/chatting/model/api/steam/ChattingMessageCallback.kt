/*
 * Handles a non-streaming OkHttp reply to a chat request by routing it to one of two callbacks. A
 * network failure passes the exception message to onError. A successful reply passes the parsed
 * errorCode header and the whole body text to onResult, and any connectioncode header is then
 * saved in shared preferences.
 */
package com.example.chat.ui.chat.chatting.model.api.steam

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.ai.lib.utils.AppState
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

// 非流式响应处理
class ChattingMessageCallback(
    private val onError: (response: String) -> Unit,
    private val onResult: (errorCode: Int, response: String?) -> Unit,
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        // A null exception message arrives as the text null.
        onError.invoke(e.message.toString())
    }

    override fun onResponse(call: Call, response: Response) {
        if (!response.isSuccessful) {
            // Non-2xx responses report an empty error string and skip the result callback; the
            // unread body is closed.
            response.close()
            onError.invoke("")
        } else {
            onResult.invoke(ChattingMessageStream.getErrorCode(response), response.body?.string())
            // 提取并保存 connection code
            val connectionCode = response.header("connectioncode")
            Log.d("ITEM_VIEW_MESSAGE_STOP", "获取到 connection code: $connectionCode")
            // A null or empty code leaves the stored value unchanged.
            if (!TextUtils.isEmpty(connectionCode)) {
                AppState.application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE)
                    .edit()
                    .putString("chatConnectionCode", connectionCode)
                    .apply()
            }
        }
    }
}
