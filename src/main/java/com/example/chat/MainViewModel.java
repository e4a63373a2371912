/*
 * Declares no members, so it behaves exactly as LoadingViewModel but cannot be subclassed.
 */
package com.example.chat;

import app.viewmodel.LoadingViewModel;

public final class MainViewModel extends LoadingViewModel {
}
