/*
 * Tracks whether a lifecycle owner is between start and stop as observable LiveData. The annotated
 * callbacks fire only once the observer is added to that owner's Lifecycle.
 */
package com.ai.lib.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * isForeground holds true from ON_START until ON_STOP, false after that.
 */
public class AppLifeObserver implements LifecycleObserver {

    /**
     * Holds null until the first ON_START or ON_STOP arrives. setValue must run on the main
     * thread, where lifecycle events are dispatched.
     */
    public MutableLiveData<Boolean> isForeground = new MutableLiveData<>();

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onBackground() {
        isForeground.setValue(false);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onForeground() {
        isForeground.setValue(true);
    }
}
