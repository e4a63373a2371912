/*
 * Stand-in for the Amplitude Android SDK (com.amplitude:analytics-android, not served by Maven
 * Central): uploads nothing. What the app gives it (tracked events with their properties, the
 * user and device ids, identified user properties) is kept in StandIn for a test to read.
 */
package com.amplitude.android;

import java.util.AbstractMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Amplitude {
    /** What the app handed to Amplitude. */
    public static final class StandIn {
        public static final List<Map.Entry<String, Map<String, Object>>> events = new CopyOnWriteArrayList<>();
        public static final Map<String, Object> userProperties = new ConcurrentHashMap<>();
        public static volatile String apiKey;
        public static volatile String userId;
        public static volatile String deviceId;
    }

    private final Configuration configuration;

    public Amplitude(Configuration configuration) {
        this.configuration = configuration;
        StandIn.apiKey = configuration.getApiKey();
    }

    public Amplitude track(String eventType, Map<String, Object> eventProperties) {
        StandIn.events.add(new AbstractMap.SimpleImmutableEntry<>(eventType, eventProperties));
        return this;
    }

    public Amplitude identify(Map<String, Object> userProperties) {
        for (Map.Entry<String, Object> entry : userProperties.entrySet()) {
            if (entry.getValue() != null) {
                StandIn.userProperties.put(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    public Amplitude setUserId(String userId) {
        StandIn.userId = userId;
        return this;
    }

    public Amplitude setDeviceId(String deviceId) {
        StandIn.deviceId = deviceId;
        return this;
    }
}
