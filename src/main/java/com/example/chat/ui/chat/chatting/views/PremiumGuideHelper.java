/*
 * Links the free-limit guide in the chat screen to the premium subscription page. The constructor
 * keeps the activity and the view binding, then sets a click listener on the guide content, built
 * from this helper and the value 1. onPremiumClick logs an analytics event that records whether
 * the choice was automatic, then opens the subscription screen tagged with the free-limit guide
 * source. The activity is needed both as the context for starting that screen and by the click
 * listener through this helper.
 */
package com.example.chat.ui.chat.chatting.views;

import androidx.annotation.NonNull;

import app.analytics.AnalyticsManager;
import app.support.ChattingBinding;

import com.ai.lib.model.Constants;
import com.example.chat.ui.chat.ChatManageClickListener;
import com.example.chat.ui.chat.chatting.AiBotChattingActivity;
import com.example.chat.ui.chat.chatting.AiBotChattingViewModel;
import com.example.chat.ui.sub.ArtSubActivity;

import kotlin.Pair;

public final class PremiumGuideHelper {

    public final AiBotChattingActivity activity;
    public final ChattingBinding binding;

    public int listBottomMargin;

    public PremiumGuideHelper(
            @NonNull AiBotChattingActivity activity,
        @NonNull ChattingBinding binding,
        @NonNull AiBotChattingViewModel viewModel) {

    this.activity = activity;
    this.binding = binding;

    binding.limitGuide.content.setOnClickListener(new ChatManageClickListener(this,0x1));
    }

public final void onPremiumClick(boolean isAutoSelect) {
        // isAuto is logged as "1" when isAutoSelect is true and "0" otherwise.
        AnalyticsManager.INSTANCE.logEventWithPairs(
        "ChatDetailPgPremiumClick",
        new Pair<String,String>("isAuto",
        ((isAutoSelect)?"1":"0"))
        );
// Runs after the event is logged, so the click is recorded before the subscription screen opens.
ArtSubActivity.start(activity,Constants.Companion.getSUB_FROM_FREE_LIMIT_GUIDE());
        }
}
