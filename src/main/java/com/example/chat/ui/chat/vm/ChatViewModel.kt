/*
 * Loads app data from the server and from local storage and publishes it to LiveData for the UI,
 * caching most responses as JSON in the "ai_art_sp" shared preferences. Each network method hands
 * a request block to request or requestNoData with success and error callbacks, and every error
 * callback only logs. getHomePageChatTheme posts a cached list first and then the fetched one, so
 * its observers can receive two values. reportAdJust captures attribution, stores it and reports
 * it; getHomePageChatTheme later reads the network and campaign values it writes.
 */
package com.example.chat.ui.chat.vm

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.adjust.sdk.Adjust
import com.ai.lib.adjust.AdJustBeans
import com.ai.lib.eventbus.AdjustInitFinishEvent
import com.ai.lib.eventbus.EventBusUtils
import com.ai.lib.model.Constants
import com.ai.lib.network.server.api.RequestServerApiInterface
import com.ai.lib.network.server.api.request
import com.ai.lib.network.server.api.requestNoData
import com.ai.lib.network.server.http.JsonRequest
import com.ai.lib.network.server.response_model.HomeChatThemeCategory
import com.ai.lib.network.server.response_model.HomeRecommendThemeCategory
import com.ai.lib.network.server.response_model.Prompt
import com.ai.lib.utils.AppState
import com.example.loglib.AILog
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import app.database.AppDatabaseProvider
import app.viewmodel.LoadingViewModel
import chat.message.ChattingMessageEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.reflect.Type

class ChatViewModel : LoadingViewModel() {
    /**
     * Supplies the database whose chat message DAO queryHistoryListData reads.
     */
    val chatRepository = AppDatabaseProvider()

    /**
     * Receives both the cached and the freshly fetched recommend theme list from
     * getHomePageChatTheme.
     */
    var homeChatThemes = MutableLiveData<ArrayList<HomeRecommendThemeCategory>>()
    val historyListData = MutableLiveData<List<ChattingMessageEntry>>()
    val promptListData = MutableLiveData<ArrayList<Prompt>>()

    /**
     * The success callback keeps the config both in AppState and as JSON under "configInfo", so it
     * outlasts the process while the request failing leaves both untouched.
     */
    fun getConfigInfo() {
        request({
            RequestServerApiInterface.instance.getConfigInfo()
        }, success = {
            val application = AppState.application
            AppState.configInfo = it
            val data = GsonBuilder().create().toJson(it)
            application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE).edit()
                .putString("configInfo", data).apply()
            Log.i("logConfig", "data $data")
        }, error = { code, msg ->
            Log.i("logConfig", "code: $code, msg: $msg")
        })
    }

    fun getHomePageChatTheme() {
        // A missing key returns the empty default, so the isEmpty check skips parsing and no
        // cached value is posted.
        val himeChatThemeStr = AppState.application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE)
            .getString("home_chat_recommand_theme_data", "")
        var cacheData: ArrayList<HomeRecommendThemeCategory>? = null
        if (!TextUtils.isEmpty(himeChatThemeStr)){
            // Malformed JSON becomes null instead of throwing, which is treated the same as having
            // no cache.
            cacheData = try {
                val type: Type = object : TypeToken<ArrayList<HomeRecommendThemeCategory>>() {}.type
                GsonBuilder().create().fromJson(himeChatThemeStr, type)
            }catch (e: Exception){
                null
            }
        }
        // An empty cached list is still posted; only a null result is skipped.
        if (cacheData != null){
            homeChatThemes.postValue(cacheData)
        }
        // The channel and group values come from the userNetwork and userCampaign keys written by
        // reportAdJust; before those exist both are sent as empty strings.
        request(block = {
            val channel =
                AppState.application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE)
                    .getString("userNetwork", "") ?: ""
            val group =
                AppState.application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE)
                    .getString("userCampaign", "") ?: ""
            val json = JsonRequest.JsonRequestBuilder()
            json.putString("channel", channel)
            json.putString("group", group)
            RequestServerApiInterface.instance.getHomepageChannelThemeList(json.build().toRequestBody())
        }, success = { data ->
            AppState.saveThemePromptVersion()
            try {
                // The fresh list replaces the cache before it is posted; a serialization failure
                // is swallowed so the post below still happens.
                val storeData = GsonBuilder().create().toJson(data)
                AppState.application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE)
                    .edit()
                    .putString("home_chat_recommand_theme_data", storeData).apply()
            }catch (e:Exception){

            }
            homeChatThemes.postValue(data)
        }, error = { errorCode, msg ->
            Log.i("logConfig", "code: $errorCode, msg: $msg")
        })
    }

    /**
     * Posts the carousel prompts to promptListData without caching them.
     */
    fun getPromptListData() {
        request(
            block = {
                RequestServerApiInterface.instance.getPromptCarousel()
            },
            success = { data ->
                promptListData.postValue(data)
            },
            error = { code, msg ->
                Log.i("logConfig", "code: $code, msg: $msg")
            })
    }

    /**
     * Fills the explore theme cache only; nothing is posted to LiveData here.
     */
    fun preGetExplorePageChatTheme() {
        val exploreChatThemeStr = AppState.application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE)
            .getString("explore_chat_theme_data", "")
        var cacheData: ArrayList<HomeChatThemeCategory>? = null
        if (!TextUtils.isEmpty(exploreChatThemeStr)){
            cacheData = try {
                val type: Type = object : TypeToken<ArrayList<HomeChatThemeCategory>>() {}.type
                GsonBuilder().create().fromJson(exploreChatThemeStr, type)
            }catch (e: Exception){
                null
            }
        }
        // A non-empty cache returns at once without a request, whatever isChatThemeConfigUpdated
        // reports; for example a cache of three themes returns here, while an empty or unparsable
        // cache goes on to fetch.
        if (cacheData?.isNotEmpty() == true){
            return
        }
        if ( cacheData == null || cacheData.isEmpty() || AppState.isChatThemeConfigUpdated()) {
            // Sends a fixed dataVersion of "1" together with the current user id.
            request(block = {
                val json = JsonRequest.JsonRequestBuilder()
                json.putString("dataVersion", "1")
                json.putString("userId", AppState.getUserId())
                RequestServerApiInterface.instance.getChatThemeExploreList(
                    json.build().toRequestBody()
                )
            }, success = { data ->
                AppState.saveThemePromptVersion()
                try {
                    // Same caching step as the home themes: a failure to serialize or store is
                    // ignored.
                    val storeData = GsonBuilder().create().toJson(data)
                    AppState.application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE)
                        .edit()
                        .putString("explore_chat_theme_data", storeData).apply()
                }catch (e:Exception){

                }
            }, error = { errorCode, msg ->
                Log.i("logConfig", "code: $errorCode, msg: $msg")
            })
        }
    }

    // query chat history
    fun queryHistoryListData() {
        // The DAO call runs on the IO dispatcher, which is why postValue is used instead of
        // setting the value directly.
        viewModelScope.launch(Dispatchers.IO) {
            // Constants.CHAT_HISTORY_LIMIT caps how many messages are returned.
            val data = chatRepository.database.chatMessageDao().getRecentMessages(Constants.CHAT_HISTORY_LIMIT)
            historyListData.postValue(data.toMutableList())
        }
    }

    //getUserInfo
    fun queryUserInfo() {
        // When no user is logged in, neither AppState nor the stored "userInfo" is touched.
        if (!AppState.isLoggedIn()) {
            return
        }
        // On success the user info is set in AppState first and then persisted as JSON under
        // "userInfo".
        request(block = {
            AILog.tag("logUser").i("begin get user info")
            val json = JsonRequest.JsonRequestBuilder()
            json.putString("userId", AppState.getUserId())
            RequestServerApiInterface.instance.getUserInfo(json.build().toRequestBody())
        },
            success = { data ->
                AILog.tag("logUser").i("get user success")
                //保存用户信息
                Log.i("logUser", "data user info : ${Gson().toJson(data)}")
                AppState.setUserInfo(data)
                val sp = AppState.application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE)
                val dataStr = GsonBuilder().create().toJson(data)
                sp.edit().putString("userInfo", dataStr).apply()
            },
            error = { errorCode, msg ->
                AILog.tag("logUser").i( "get user failed code: $errorCode, msg: $msg")
            })
    }

    /**
     * Runs in three stages: capture attribution when the stored info is "{}", skip if a report
     * already succeeded or no user is logged in, then send the stored info.
     */
    fun reportAdJust() {
        var adJustInfoStr = AppState.application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE)
            .getString("userAdjustInfo", "")
        AILog.tag("logAdjust").i("reportAdJust getAdJustInfo $adJustInfoStr")

        // Capture happens only for the exact string "{}"; an absent key reads as "" and skips this
        // block, so "" leads to no capture while "{}" leads to one.
        if (adJustInfoStr == "{}"){
            // If no attribution is available yet, nothing is saved, though the success flag below
            // is still reset.
            val attribution = Adjust.getAttribution()
            if (attribution != null){
                try{

                    AILog.tag("logAdjust").i("save " + " attribution:${attribution} ")

                    val info = AdJustBeans()
                    //adgroup
                    info.adgroup = attribution.adgroup
                    //adid
                    info.adid = attribution.adid
                    //campaign
                    info.campaign = attribution.campaign
                    // The campaign is also kept on its own key, read as the group field by
                    // getHomePageChatTheme.
                    AppState.application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE)
                        .edit()
                        .putString("userCampaign", attribution?.campaign).apply()
                    //network
                    info.network = attribution.network
                    // The network is kept on its own key, read as the channel field by
                    // getHomePageChatTheme.
                    AppState.application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE)
                        .edit()
                        .putString("userNetwork", attribution?.network).apply()
                    //trackerToken
                    info.trackerToken = attribution.trackerToken
                    //creative
                    info.creative = attribution.creative
                    //clickLabel
                    info.click_label = attribution.clickLabel
                    //trackerName
                    info.trackerName = attribution.trackerName

                    // Storing the serialized info replaces "{}", so later calls skip the capture
                    // block.
                    val dataProductIdsMap = GsonBuilder().create().toJson(info)
                    AppState.application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE)
                        .edit()
                        .putString("userAdjustInfo", dataProductIdsMap).apply()
                    AILog.tag("logAdjust").i("adjust init finish $dataProductIdsMap ")

                    // Listeners are told only after the info has been stored.
                    EventBusUtils.post(AdjustInitFinishEvent())
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
            // Clearing the flag makes the info captured here get reported, even if an earlier
            // report had succeeded.
            AppState.application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE).edit()
                .putBoolean("adjustReportSuccess", false).apply()
        }
        // Once a report has succeeded, later calls stop here.
        if (AppState.application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE).getBoolean(
                "adjustReportSuccess", false)){
            AILog.tag("logAdjust").i("has report")
            return
        }
        // The report carries the user id, so it waits until a user is logged in.
        if (!AppState.isLoggedIn()) {
            AILog.tag("logAdjust").i("no device activate")
            return
        }
        // Read again because the capture block may just have replaced the stored value.
        adJustInfoStr = AppState.application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE)
            .getString("userAdjustInfo", "")
        // Both empty and "{}" mean nothing was captured, for example when attribution was null and
        // "{}" remained.
        if (TextUtils.isEmpty(adJustInfoStr) || adJustInfoStr == "{}"){
            AILog.tag("logAdjust").i(" report adjust info is empty")
            return
        }
        // The stored JSON is sent as a string field named "json"; the flag is set only on success,
        // so a failed report is attempted again on the next call.
        requestNoData(block = {
            val json = JsonRequest.JsonRequestBuilder()
            json.putString("json", adJustInfoStr!!)
            json.putString("userId", AppState.getUserId())
            RequestServerApiInterface.instance.reportAdvert(json.build().toRequestBody())
        },
            success = {
                AILog.tag("logAdjust").i("report success")
                AppState.application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("adjustReportSuccess", true).apply()
            },
            error = { errorCode, msg ->
                AILog.tag("logAdjust").i("report adjust code: $errorCode, msg: $msg")
            })
    }
}
