package com.example.chat.ui.explore.vm;

import androidx.lifecycle.MutableLiveData;

import com.ai.lib.network.server.response_model.HomeRecommendThemeCategory;
import com.example.loglib.AILog;
import com.example.loglib.Logger;

import java.util.ArrayList;

import app.viewmodel.LoadingViewModel;

/**
 * 搜索功能模块
 */
public final class ExploreSearchViewModel extends LoadingViewModel {

    /**
     * The tag matches the class name.
     */
    public final Logger logger = AILog.tag("ExploreSearchViewModel").build();
    /**
     * Holds no value until something sets it, so observers get nothing before the first load.
     */
    public MutableLiveData<ArrayList<HomeRecommendThemeCategory>> themeCategories;

    public ExploreSearchViewModel() {
        new MutableLiveData<String>().setValue("This is avatars Fragment");
        themeCategories = new MutableLiveData<>();
    }
}
