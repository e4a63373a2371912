/*
 * Stand-in for the Adjust SDK (com.adjust.sdk:adjust-android 4.x, not served by Maven Central):
 * the attribution and event-tracking client. It talks to no server: tracked events are kept in
 * StandIn.trackedEvents and no attribution ever arrives by itself.
 * Test hook: Adjust.StandIn.setAttribution(attribution) makes the SDK hold that attribution and
 * hand it to the config's OnAttributionChangedListener on the main thread, as Adjust does.
 */
package com.adjust.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Adjust {
    private static AdjustConfig config;
    private static AdjustAttribution attribution;

    /** Settings and records only a test uses. */
    public static final class StandIn {
        public static final List<AdjustEvent> trackedEvents = new CopyOnWriteArrayList<>();

        public static void setAttribution(AdjustAttribution newAttribution) {
            attribution = newAttribution;
            AdjustConfig current = config;
            if (current != null && current.onAttributionChangedListener != null) {
                OnAttributionChangedListener listener = current.onAttributionChangedListener;
                new Handler(Looper.getMainLooper()).post(() -> listener.onAttributionChanged(newAttribution));
            }
        }

        public static void reset() {
            config = null;
            attribution = null;
            trackedEvents.clear();
        }
    }

    private Adjust() {
    }

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static boolean isEnabled() {
        return true;
    }

    /**
     * Only records the event; Adjust sends it and then reports success to the config's
     * OnEventTrackingSucceededListener, but this stub never calls that listener.
     */
    public static void trackEvent(AdjustEvent event) {
        StandIn.trackedEvents.add(event);
    }

    public static AdjustAttribution getAttribution() {
        return attribution;
    }
}
