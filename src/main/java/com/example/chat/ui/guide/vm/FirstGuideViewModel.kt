/*
 * Fetches the logged-in user's info from the server and caches it: queryUserInfo sends a JSON body
 * holding the user id through the request helper. On success it stores the result in AppState,
 * writes it as JSON to shared preferences, and sets userInfoState to true.
 */
package com.example.chat.ui.guide.vm

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.ai.lib.network.server.api.RequestServerApiInterface
import com.ai.lib.network.server.api.request
import com.ai.lib.network.server.http.JsonRequest
import com.ai.lib.network.server.response_model.UserInfo
import com.ai.lib.utils.AppState
import com.example.loglib.AILog
import com.google.gson.GsonBuilder
import app.viewmodel.LoadingViewModel

class FirstGuideViewModel : LoadingViewModel() {
    val userInfoState = MutableLiveData<Boolean>()

    fun queryUserInfo() {
        // Without a login nothing is sent and userInfoState keeps its previous value.
        if (AppState.isLoggedIn()) {
            request(block = {
                AILog.tag("logUser").i("begin get user info")
                JsonRequest.JsonRequestBuilder().apply {
                    putString("userId", AppState.getUserId())
                }.build().toRequestBody().let {
                    RequestServerApiInterface.instance.getUserInfo(it)
                }
            }, success = { data: UserInfo ->
                AILog.tag("logUser").i("get user success")
                Log.i("logUser", "data userId:${data.uesrId} ,productList:${data.productList}")
                AppState.setUserInfo(data)

                val userStr = GsonBuilder().create().toJson(data)
                AppState.application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE)
                        .edit()
                        .putString("userInfo", userStr).apply()
                userInfoState.value = true
            }, error = { code: Int, msg: String? ->
                AILog.tag("logUser").i("get user failed code: $code, msg: $msg")
            })
        }
    }
}
