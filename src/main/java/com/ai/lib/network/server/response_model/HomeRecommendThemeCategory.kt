package com.ai.lib.network.server.response_model

import java.io.Serializable
import com.google.gson.annotations.SerializedName as JsonName

class HomeRecommendThemeCategory : Serializable {

    @JsonName("classifyCode")
    var classifyCode: String? = null

    @JsonName("code")
    var code: String? = null

    @JsonName("explanation")
    var explanation: String? = null

    @JsonName("prompt")
    var prompt: String? = null

    @JsonName("hidePrompt")
    var hidePrompt: String? = null

    @JsonName("sample")
    var sample: String? = null

    @JsonName("showInHomepage")
    var showInHomepage: Int = 0

    @JsonName("sort")
    var sort = 0

    @JsonName("title")
    var title: String? = null

    /**
     * The JSON key is iconNewUrl, but the property is named iconUrl.
     */
    @JsonName("iconNewUrl")
    var iconUrl: String? = null


    @JsonName("iconType")
    var iconType: Int = 0

    /**
     * Holds a raw SessionType value rather than the enum, and starts as NORMAL (3).
     * SessionType.fromInt turns it back into the enum.
     */
    @JsonName("workType")
    var sessionType: Int = SessionType.NORMAL.value

    /**
     * The JSON key is fetchButton. Compare the value against the companion constants; it starts
     * disabled (0).
     */
    @JsonName("fetchButton")
    var parseTextOptions: Int = DISABLE_PARSE_TEXT_OPTIONS

    @JsonName("popupBannerUrl")
    var popupBannerUrl: String? = null

    @JsonName("popupDesc")
    var popupDesc: String? = null

    @JsonName("profilePictureUrl")
    var profilePictureUrl: String? = null

    @JsonName("backgroundGreetingUrl")
    var bgGreetingUrl: String? = null

    @JsonName("backgroundStartUrl")
    var bgStartUrl: String? = null

    @JsonName("name")
    var name: String? = null


    /**
     * popupBannerUrl and popupDesc are left out of this string.
     */
    override fun toString(): String {
        return "HomeRecommendThemeCategory(serialVersionUID=$serialVersionUID, classifyCode=$classifyCode, code=$code, explanation=$explanation, prompt=$prompt, hidePrompt=$hidePrompt, sample=$sample, showInHomepage=$showInHomepage, sort=$sort, title=$title, iconUrl=$iconUrl, iconType=$iconType, sessionType=$sessionType, parseTextOptions=$parseTextOptions, profilePictureUrl=$profilePictureUrl, bgGreetingUrl=$bgGreetingUrl, bgStartUrl=$bgStartUrl, name=$name)"
    }

    companion object {
        private const val serialVersionUID = 1L
        const val ENABLE_PARSE_TEXT_OPTIONS = 1
        const val DISABLE_PARSE_TEXT_OPTIONS = 0
    }
}
