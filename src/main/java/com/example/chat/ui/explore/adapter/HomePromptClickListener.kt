package com.example.chat.ui.explore.adapter

import android.view.View
import app.analytics.AnalyticsManager
import com.ai.lib.network.server.response_model.HomeRecommendThemeCategory
import com.example.chat.ui.chat.chatting.AiBotChattingActivity

class HomePromptClickListener(private val holder: ExploresRecycleViewAdapter.SubjectViewHolder, private val adapter: ExploresRecycleViewAdapter) : Function2<HomeRecommendThemeCategory, View, Unit> {

    override fun invoke(promptChoose: HomeRecommendThemeCategory, view: View) {
        val gerateFragment = adapter.activity

        // A null theme code is sent as an empty string, and the whole tapped theme is passed along
        // with its prompt.
        AiBotChattingActivity.Companion.start(
            gerateFragment,
            "ExpPgCatgyTp",
            promptChoose.code ?: "",
            promptChoose.prompt,
            "",
            promptChoose
        )
        // Logged after the chat screen is started, keyed by the template title.
        AnalyticsManager.instance.logEventWithPairs("ExplorePgNavCtgyTplCh", Pair("Template", promptChoose.title))
    }
}
