/*
 * Declares the server's HTTP endpoints as a Retrofit interface. Each method sends a POST to a
 * fixed path and suspends until the reply is parsed into an APIResponse that wraps the named
 * model. Callers build the JSON RequestBody themselves. The shared instance comes from
 * AIRetrofitManager, whose OkHttp client adds device and trace headers to every call and logs text
 * replies. All methods are suspend functions, so they must be called from a coroutine.
 */
package com.ai.lib.network.server.api

import com.ai.lib.model.SubscriptionProductBean
import com.ai.lib.network.server.http.AIRetrofitManager
import com.ai.lib.network.server.response_model.ConfigInfo
import com.ai.lib.network.server.response_model.DeviceActivate
import com.ai.lib.network.server.response_model.HomeChatThemeCategory
import com.ai.lib.network.server.response_model.HomeRecommendThemeCategory
import com.ai.lib.network.server.response_model.MusicInfo
import com.ai.lib.network.server.response_model.Prompt
import com.ai.lib.network.server.response_model.RoleInfo
import com.ai.lib.network.server.response_model.SubCreateOrder
import com.ai.lib.network.server.response_model.SubDeliver
import com.ai.lib.network.server.response_model.SubRestore
import com.ai.lib.network.server.response_model.UserInfo
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface RequestServerApiInterface {

    /**
     * Sends no body, so the server learns about the device only from the headers that
     * HeaderInterceptor adds.
     */
    @POST("/aiart/user/info/deviceactive")
    suspend fun activateDevice(): APIResponse<DeviceActivate>

    @POST("/aiart/user/info/baseinfo")
    suspend fun getUserInfo(
        @Body body: RequestBody
    ): APIResponse<UserInfo>

    @POST("/aiart/user/info/delAccount")
    suspend fun deleteAccount(
        @Body body: RequestBody
    ): APIResponse<String>

    @POST("/aiart/product/subscriptionproductlist")
    suspend fun getSubscriptionProductList(
        @Body body: RequestBody
    ): APIResponse<ArrayList<SubscriptionProductBean>>

    /**
     * Paths under /aiartpct use the same base URL as the rest; only the path prefix differs.
     */
    @POST("/aiartpct/aiart/dlv")
    suspend fun deliverSubscription(
        @Body body: RequestBody
    ): APIResponse<SubDeliver>

    @POST("/aiartpct/aiart/cod")
    suspend fun createOrder(
        @Body body: RequestBody
    ): APIResponse<SubCreateOrder>

    @POST("/aiartpct/aiart/rst")
    suspend fun restoreSubscription(
        @Body body: RequestBody
    ): APIResponse<SubRestore>

    /**
     * Takes no body, so the request carries only the common headers.
     */
    @POST("/aiart/config/chatbotglobalapp")
    suspend fun getConfigInfo(
    ): APIResponse<ConfigInfo>

    @POST("/aiart/chatbot/prompt/homepagechannelthemelist")
    suspend fun getHomepageChannelThemeList(
        @Body body: RequestBody
    ): APIResponse<ArrayList<HomeRecommendThemeCategory>>

    @POST("/aiart/chatbot/prompt/chatthemeexplorelist")
    suspend fun getChatThemeExploreList(
        @Body body: RequestBody
    ): APIResponse<ArrayList<HomeChatThemeCategory>>

    @POST("/aiart/chatbot/chat/changechatpartner")
    suspend fun changeChatPartner(
        @Body body: RequestBody
    ): APIResponse<RoleInfo>

    @POST("/aiart/chatbot/chat/chatflownextnode")
    suspend fun getChatFlowNextNode(
        @Body body: RequestBody
    ): APIResponse<MusicInfo>

    @POST("/aiart/chatbot/prompt/carousellist")
    suspend fun getPromptCarousel(
    ): APIResponse<ArrayList<Prompt>>

    @POST("/aiart/adverttracking/adreport")
    suspend fun reportAdvert(
        @Body body: RequestBody
    ): APIResponse<String>

    @POST("/aiart/chatbot/session/streamstop")
    suspend fun stopStreamSession(
        @Body body: RequestBody
    ): APIResponse<String>

    companion object {
        // The proxy is created on first access and reused after that. Kotlin's default lazy mode
        // is synchronized, so concurrent first calls still build only one proxy. The first access
        // also forces the Retrofit and OkHttp singletons to be built.
        val instance: RequestServerApiInterface by lazy {
            AIRetrofitManager.retrofit.create(RequestServerApiInterface::class.java)
        }
    }
}
