/*
 * Filters chat themes saved in shared preferences by a search word and publishes the matches
 * through themeCategories for observers. searchChatTheme reads the stored JSON, parses it with
 * ChatThemeCategoryListType, walks each category's themes, and sets the LiveData once per call, so
 * each search replaces the previous result.
 */
package com.example.chat.ui.explore.vm;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.ai.lib.network.server.response_model.HomeChatThemeCategory;
import com.ai.lib.network.server.response_model.HomeRecommendThemeCategory;
import com.ai.lib.utils.AppState;
import com.example.loglib.AILog;
import com.example.loglib.Logger;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Locale;

import app.viewmodel.LoadingViewModel;

/**
 * 搜索功能模块
 */
public final class ExploreSearchViewModel extends LoadingViewModel {

    public final Logger logger = AILog.tag("ExploreSearchViewModel").build();
    /**
     * Created in the constructor, so it is non-null from construction onward. Each search replaces
     * its whole list.
     */
    public MutableLiveData<ArrayList<HomeRecommendThemeCategory>> themeCategories;

    public ExploreSearchViewModel() {
        themeCategories = new MutableLiveData<>();
    }

    /**
     * Searches the explore themes cached under "explore_chat_theme_data" (no network) and sets
     * themeCategories to those whose title contains text, ignoring case; empty when none do.
     */
    public final void searchChatTheme(String text) {
        // A missing key returns the "" default, which isEmpty treats as no data, so parsing is
        // skipped.
        String json = AppState.INSTANCE.getApplication().getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE)
                .getString("explore_chat_theme_data", "");
        ArrayList<HomeRecommendThemeCategory> results = new ArrayList<>();
        if (!TextUtils.isEmpty(json)) {
            ArrayList<HomeChatThemeCategory> categories = new GsonBuilder().create().fromJson(json,
                    new ChatThemeCategoryListType().getType());
            // Using Locale.ROOT on both sides keeps matching independent of the device locale. For
            // example, "Cat" matches the title "Black Cats" because "cat" is contained in "black
            // cats".
            String word = text.toLowerCase(Locale.ROOT);
            for (HomeChatThemeCategory category : categories) {
                // Categories without a theme list are skipped rather than iterated, which avoids a
                // NullPointerException.
                if (category.getChatThemes() == null) continue;
                for (HomeRecommendThemeCategory theme : category.getChatThemes()) {
                    if (theme.getTitle() != null && theme.getTitle().toLowerCase(Locale.ROOT).contains(word)) {
                        results.add(theme);
                    }
                }
            }
        }
        logger.d("searchChatTheme " + text + ": " + results.size());
        // setValue is LiveData's main-thread setter, so this method must be called on the main
        // thread.
        themeCategories.setValue(results);
    }
}
