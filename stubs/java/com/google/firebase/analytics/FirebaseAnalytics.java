/*
 * Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, not served by Maven
 * Central): sends nothing anywhere. What the app gives it (events with their parameters, the user
 * id, user properties) is kept in StandIn for a test to read.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.AbstractMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FirebaseAnalytics {
    private static volatile FirebaseAnalytics instance;

    /** What the app handed to Firebase Analytics. */
    public static final class StandIn {
        public static final List<Map.Entry<String, Bundle>> events = new CopyOnWriteArrayList<>();
        public static final Map<String, String> userProperties = new ConcurrentHashMap<>();
        public static volatile String userId;
    }

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            synchronized (FirebaseAnalytics.class) {
                if (instance == null) {
                    instance = new FirebaseAnalytics();
                }
            }
        }
        return instance;
    }

    /**
     * Unlike Firebase, which checks event names and parameters against its naming and size limits,
     * this records any name and bundle, null included, in arrival order.
     */
    public void logEvent(String name, Bundle params) {
        StandIn.events.add(new AbstractMap.SimpleImmutableEntry<>(name, params));
    }

    public void setUserId(String id) {
        StandIn.userId = id;
    }

    public void setUserProperty(String name, String value) {
        if (value == null) {
            StandIn.userProperties.remove(name);
        } else {
            StandIn.userProperties.put(name, value);
        }
    }
}
