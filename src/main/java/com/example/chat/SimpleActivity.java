/*
 * Supplies empty bodies for BaseActivity's setupViews, initParams and initObservers, so a subclass
 * overrides just the hooks it needs.
 */
package com.example.chat;

import android.os.Bundle;

import app.viewmodel.LoadingViewModel;
import com.ai.lib.base.BaseActivity;

public class SimpleActivity<T extends LoadingViewModel> extends BaseActivity<T> {
    @Override
    public void setupViews() {

    }

    @Override
    public void initParams(Bundle extras) {

    }

    @Override
    public void initObservers(Bundle extras) {

    }
}
