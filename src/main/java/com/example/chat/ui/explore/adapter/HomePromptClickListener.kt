/*
 * Handles a tap on one theme cell in a row's grid. It opens the chat screen for that theme, using
 * the adapter's activity as the context, and then logs an analytics event with the theme's title.
 */
package com.example.chat.ui.explore.adapter

import android.view.View
import app.analytics.AnalyticsManager
import com.ai.lib.network.server.response_model.HomeRecommendThemeCategory
import com.example.chat.ui.chat.chatting.AiBotChattingActivity

class HomePromptClickListener(private val holder: ExploresRecycleViewAdapter.SubjectViewHolder, private val adapter: ExploresRecycleViewAdapter) : Function2<HomeRecommendThemeCategory, View, Unit> {

    override fun invoke(theme: HomeRecommendThemeCategory, view: View) {
        // A null theme code is passed on as an empty string.
        AiBotChattingActivity.start(
            adapter.activity,
            "ExpPgCatgyTp",
            theme.code ?: "",
            theme.prompt,
            "",
            theme
        )
        AnalyticsManager.instance.logEventWithPairs("ExplorePgNavCtgyTplCh", Pair("Template", theme.title))
    }
}
