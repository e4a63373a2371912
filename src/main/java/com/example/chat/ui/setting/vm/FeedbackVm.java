/*
 * A bare LoadingViewModel subclass that @Keep guards from being shrunk or renamed.
 */
package com.example.chat.ui.setting.vm;

import androidx.annotation.Keep;

import app.viewmodel.LoadingViewModel;

@Keep
public final class FeedbackVm extends LoadingViewModel {
}
