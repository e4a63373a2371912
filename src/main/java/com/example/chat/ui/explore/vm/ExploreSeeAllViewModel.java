package com.example.chat.ui.explore.vm;

import com.ai.lib.utils.ProductQueryCallback;

import app.viewmodel.LoadingViewModel;

/**
 * Adds no members; its behaviour comes from LoadingViewModel and this annotation.
 */
@ProductQueryCallback
public final class ExploreSeeAllViewModel extends LoadingViewModel {
}
