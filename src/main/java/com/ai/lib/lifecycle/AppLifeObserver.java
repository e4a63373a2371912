package com.ai.lib.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * stateHolder holds true from ON_START until ON_STOP, false after that.
 */
public class AppLifeObserver implements LifecycleObserver {

    public MutableLiveData<Boolean> stateHolder = new MutableLiveData<>();

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onBackground() {
        stateHolder.setValue(false);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onForeground() {
        stateHolder.setValue(true);
    }
}
