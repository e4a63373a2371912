package com.example.chat.ui.setting.vm;

import app.viewmodel.LoadingViewModel;

/**
 * Adds nothing to LoadingViewModel; a distinct class gives it its own ViewModel store key.
 */
public final class SettingViewModel extends LoadingViewModel {
}
