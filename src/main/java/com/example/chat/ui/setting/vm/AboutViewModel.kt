/*
 * Runs the account-deletion call through LoadingViewModel.request with isShowDialog set to true.
 */
package com.example.chat.ui.setting.vm

import android.content.Context
import app.viewmodel.LoadingViewModel
import com.ai.lib.network.server.api.RequestServerApiInterface
import com.ai.lib.network.server.api.request
import com.ai.lib.network.server.http.JsonRequest
import com.ai.lib.utils.AppState

class AboutViewModel : LoadingViewModel() {

    /**
     * The confirmed "delete account": the server deletes the user, then the local user is cleared,
     * which logs this device out.
     */
    fun deleteAccount() {
        request({
            // The body is JSON with a single userId field, read from AppState at the moment the
            // request block runs.
            val builder = JsonRequest.JsonRequestBuilder()
            builder.putString("userId", AppState.getUserId())
            RequestServerApiInterface.instance.deleteAccount(builder.build().toRequestBody())
        }, {
            // Both keys are removed from the ai_art_sp preferences in one edit; apply() writes to
            // disk asynchronously, so the change is in memory before it is on disk.
            AppState.application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE)
                .edit().remove("userId").remove("userInfo").apply()
        }, isShowDialog = true)
    }
}
