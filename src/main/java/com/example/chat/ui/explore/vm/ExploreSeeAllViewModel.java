package com.example.chat.ui.explore.vm;

import app.viewmodel.LoadingViewModel;

/**
 * Adds no members; its behaviour comes from LoadingViewModel.
 */
public final class ExploreSeeAllViewModel extends LoadingViewModel {
}
