package com.example.chat.ui.setting.vm;

import androidx.lifecycle.MutableLiveData;

import com.ai.lib.network.server.response_model.RecommandApp;

import java.util.ArrayList;

import app.viewmodel.LoadingViewModel;

/**
 * The settings page's view model; a distinct class gives it its own ViewModel store key.
 */
public final class SettingViewModel extends LoadingViewModel {
    /** The recommended apps the settings page lists; no endpoint serves them, so nothing posts here. */
    public final MutableLiveData<ArrayList<RecommandApp>> recommandAppsLiveData = new MutableLiveData<>();
}
