/*
 * Gson/Serializable model for one recommended theme entry. Several properties are named
 * differently from their JSON keys, and defaults apply whenever a key is missing from the
 * response.
 */
package com.ai.lib.network.server.response_model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

class HomeRecommendThemeCategory : Serializable {

    @SerializedName("classifyCode")
    var classifyCode: String? = null

    @SerializedName("code")
    var code: String? = null

    @SerializedName("explanation")
    var explanation: String? = null

    @SerializedName("prompt")
    var prompt: String? = null

    @SerializedName("hidePrompt")
    var hidePrompt: String? = null

    @SerializedName("sample")
    var sample: String? = null

    @SerializedName("showInHomepage")
    var showInHomepage: Int = 0

    @SerializedName("sort")
    var sort = 0

    @SerializedName("title")
    var title: String? = null

    @SerializedName("iconNewUrl")
    var iconUrl: String? = null


    @SerializedName("iconType")
    var iconType: Int = 0

    /**
     * Read from "workType"; when absent it stays NORMAL, whose value is 3.
     */
    @SerializedName("workType")
    var sessionType: Int = SessionType.NORMAL.value

    /**
     * Read from "fetchButton"; the value is compared against ENABLE_PARSE_TEXT_OPTIONS (1) and
     * DISABLE_PARSE_TEXT_OPTIONS (0), and it defaults to 0 when the key is missing.
     */
    @SerializedName("fetchButton")
    var parseTextOptions: Int = DISABLE_PARSE_TEXT_OPTIONS

    @SerializedName("popupBannerUrl")
    var popupBannerUrl: String? = null

    @SerializedName("popupDesc")
    var popupDesc: String? = null

    @SerializedName("profilePictureUrl")
    var profilePictureUrl: String? = null

    @SerializedName("backgroundGreetingUrl")
    var bgGreetingUrl: String? = null

    @SerializedName("backgroundStartUrl")
    var bgStartUrl: String? = null

    @SerializedName("name")
    var name: String? = null


    override fun toString(): String {
        // The string includes the companion serialVersionUID, which always prints as 1.
        return "HomeRecommendThemeCategory(serialVersionUID=$serialVersionUID, classifyCode=$classifyCode, code=$code, explanation=$explanation, prompt=$prompt, hidePrompt=$hidePrompt, sample=$sample, showInHomepage=$showInHomepage, sort=$sort, title=$title, iconUrl=$iconUrl, iconType=$iconType, sessionType=$sessionType, parseTextOptions=$parseTextOptions, profilePictureUrl=$profilePictureUrl, bgGreetingUrl=$bgGreetingUrl, bgStartUrl=$bgStartUrl, name=$name)"
    }

    companion object {
        private const val serialVersionUID = 1L
        const val ENABLE_PARSE_TEXT_OPTIONS = 1
        const val DISABLE_PARSE_TEXT_OPTIONS = 0
    }
}
