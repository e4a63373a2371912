/*
 * Process-wide holder of the Application, cached user and config data, and a lazily created
 * main-thread Handler. application must be assigned before any call that reads preferences, or
 * reading the lateinit property throws. Login, user and config values come from the private
 * preferences file ai_art_sp. UserInfo and ConfigInfo are parsed with Gson on first use and then
 * kept in memory. The subscription and trial checks all derive from getUserInfo.
 */
package com.ai.lib.utils

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.ai.lib.network.server.response_model.ConfigInfo
import com.ai.lib.network.server.response_model.UserInfo

import app.analytics.AnalyticsManager

import java.util.UUID

import com.google.gson.Gson

object AppState {
    /**
     * Generated once when the object is first initialized, so it stays constant for the life of
     * the process.
     */
    val sessionId: String = UUID.randomUUID().toString()

    fun isAvailable(): Boolean {
        return isVip()
    }

    lateinit var application: Application

    val context: Context
        get() = application

    private var userInfo: UserInfo? = null

    @JvmField
    var configInfo: ConfigInfo? = null

    private val lock = Any()

    private var mainHandler: Handler? = null


    /**
     * Reads the stored JSON only while the cache is null. If nothing usable is parsed, an empty
     * ConfigInfo is cached, so the result is never null.
     */
    fun getConfigInfo(): ConfigInfo {
        if (configInfo == null) {
            configInfo = Gson().fromJson(
                application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE)
                    .getString("configInfo", ""), ConfigInfo::class.java
            )
        }
        if (configInfo == null) {
            configInfo = ConfigInfo()
        }
        return configInfo!!
    }

    fun getGaid(): String? {
        return application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE)
            .getString("gaid", "")
    }


    fun getUserId(): String? {
        return application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE)
            .getString("userId", "")
    }

    /**
     * Returns null whenever isLoggedIn is false, even if setUserInfo stored an object. Otherwise
     * it returns the cached object, parsed from preferences on first use.
     */
    fun getUserInfo(): UserInfo? {
        if (!isLoggedIn())
            return null

        if (userInfo == null) {
            userInfo = Gson().fromJson(
                application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE)
                    .getString("userInfo", ""), UserInfo::class.java
            )
        }
        return userInfo
    }


    fun hasFreeTrial(): Boolean {
        return if (getUserInfo() == null) {
            false
        } else getUserInfo()!!.hadFreetrial
    }

    fun isTrialUsed(): Boolean = hasFreeTrial()

    // A user who already had the free trial is not offered it again.
    fun isFreeTrialHidden(): Boolean = hasFreeTrial()

    // VIP when the server lists at least one subscribed product for the logged-in user.
    fun isVip(): Boolean = getUserInfo()?.productList?.isNotEmpty() == true

    fun isActivated(): Boolean = isLoggedIn()

    fun isLoggedIn(): Boolean {
        val uid: String? = application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE)
            .getString("userId", "")
        // A missing or empty id and the value "0" both mean logged out.
        return !TextUtils.isEmpty(uid) && uid != "0"
    }

    fun isChatThemeConfigUpdated(): Boolean {
        val c = getConfigInfo()
        val preConfig = application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE)
            .getInt("chat_theme_config_version", 0)
        // Stored version 3 with config version 4 gives true; a null config version gives false.
        return c.themePromptConfigVersion?.let {
            it > preConfig
        } ?: false
    }

    /**
     * The Handler is created once under lock; r runs on the main thread after delay milliseconds.
     */
    fun postDelayed(r: Runnable, delay: Long) {
        synchronized(lock) {
            if (mainHandler == null) mainHandler = Handler(Looper.getMainLooper())
        }
        mainHandler!!.postDelayed(r, delay)
    }

    /**
     * Replaces the in-memory cache only; nothing here writes it to preferences.
     */
    fun setUserInfo(b: UserInfo) {
        userInfo = b
        AnalyticsManager.relateUser(b.uesrId)
        AnalyticsManager.setUserProperty("userId", b.uesrId)
    }


    fun saveThemePromptVersion() {
        val c = getConfigInfo()
        // The Elvis operator binds tighter than >, so a null version counts as 0 and only a
        // positive version is stored.
        if (c.themePromptConfigVersion ?: 0 > 0) {
            val newVersion = configInfo!!.themePromptConfigVersion!!
            application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE)
                .edit()
                .putInt("chat_theme_config_version", newVersion)
                .apply()
        }
    }

}
