/*
 * Every value is fixed and read-only. They are plain vals rather than const, so each is read
 * through a generated getter: Java writes Constants.Companion.getBid() and Kotlin writes
 * Constants.bid.
 */
package com.ai.lib.model

/**
 * App-wide constants: server ids, links, intent keys and the source names of the subscription
 * page. Java reads them through Constants.Companion.
 */
class Constants {
    companion object {
        // Sent as the appId header and as "bid" in purchase bodies.
        val bid = "com.example.chat"
        val APP_TYPE = 1
        val DOMAINID = 1
        val PAY_WAY_GOOGLE_PLAY = 1

        val URL_Terms = "https://www.service.example/terms"
        val URL_Policy = "https://www.service.example/privacy"
        // Help and FAQ site.
        val WEB_URL = "https://www.service.example"
        val SUPPORT_EMAIL = "support@service.example"
        // The package name is appended.
        val google_market_url = "https://play.google.com/store/apps/details?id="
        val GOOLE_PLAY_PACKAGE = "com.android.vending"
        val amplitude_KEY = "amplitude-api-key"

        // Last part of the device id "And.<id>.<suffix>".
        val DEVICE_ID_SUFFIX = "chat"

        val INTENT_KEY_OPEN_FROM = "open_from"
        val SUB_PAGE_NAME = "sub_page"
        /**
         * The SUB_FROM_ names tell the entry points of the subscription page apart, so each must
         * stay distinct.
         */
        val SUB_FROM_GUIDE = "guide"
        val SUB_FROM_CHAT_PAGE = "chat_page"
        val SUB_FROM_EXPLORE_PAGE = "explore_page"
        val SUB_FROM_SETTING = "setting"
        val SUB_FROM_FREE_LIMIT_GUIDE = "free_limit_guide"

        /**
         * The two store product ids the app knows by name.
         */
        val PRODUCT_YEARLY = "chatbot_yearly"
        val PRODUCT_WEEKLY = "chatbot_weekly"

        // Most sessions the chat home lists.
        val CHAT_HISTORY_LIMIT = 10
    }
}
