/*
 * Loads the explore categories from the cache first, then from the server. It parses a JSON list
 * kept in shared preferences and posts it if parsing succeeds. It then asks the server when there
 * is no cached list, the list is empty, or the theme config is reported as updated. A successful
 * response is saved as the new cache and then posted. Observers can therefore get two values in a
 * row: the cached list first, then the fresh one.
 */
package com.example.chat.ui.explore.vm

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.viewmodel.LoadingViewModel
import com.ai.lib.network.server.api.RequestServerApiInterface
import com.ai.lib.network.server.api.request
import com.ai.lib.network.server.http.JsonRequest
import com.ai.lib.network.server.response_model.HomeChatThemeCategory
import com.ai.lib.utils.AppState
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

class ExploreViewModel : LoadingViewModel() {

    var categoriesLiveData = MutableLiveData<ArrayList<HomeChatThemeCategory>>()


    fun getExplorePageChatTheme() {
        val prefs = AppState.application.getSharedPreferences(
            "ai_art_sp",
            Context.MODE_PRIVATE
        )
        var categories: ArrayList<HomeChatThemeCategory>? = null
        // A missing key gives the empty default, which skips parsing and leaves categories null.
        val cachedJson = prefs.getString("explore_chat_theme_data", "")

        if (!TextUtils.isEmpty(cachedJson)) {
            try {
                val type = object : TypeToken<ArrayList<HomeChatThemeCategory>>() {}.type
                // A parse failure is swallowed and leaves categories null, which forces the
                // network request below.
                categories = GsonBuilder().create().fromJson(cachedJson, type)
            } catch (_: Exception) {
            }
        }

        // An empty cached list is still posted, and it also triggers a refresh.
        if (categories != null) {
            categoriesLiveData.postValue(
                categories
            )
        }

        // Refresh from the server when nothing is cached or the theme config was updated
        if (categories == null || categories.isEmpty() || AppState.isChatThemeConfigUpdated()) {
            request({
                val jsonRequestBuilder = JsonRequest.JsonRequestBuilder()
                jsonRequestBuilder.putString("dataVersion", "1")
                jsonRequestBuilder.putString("userId", AppState.getUserId())
                val requestBody = jsonRequestBuilder.build().toRequestBody()
                RequestServerApiInterface.instance.getChatThemeExploreList(requestBody)
            },{
                AppState.saveThemePromptVersion()
                try {
                    // If serializing fails, the cache is left as it was, but the fresh list is
                    // still posted below.
                    val json = GsonBuilder().create().toJson(it)
                    AppState.application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE).edit().putString("explore_chat_theme_data", json).apply()
                } catch (e: Exception) {
                }
                // postValue is used because it can be called from any thread.
                categoriesLiveData.postValue(it)
            },{ code, msg ->
                Log.i("logConfig", "code: $code, msg: $msg")
            }, true, null, true)
        }
    }
}
