/*
 * Stand-in for the Amplitude Android SDK (com.amplitude:analytics-android, not served by Maven
 * Central): what an Amplitude client is created with.
 */
package com.amplitude.android;

import android.content.Context;

public class Configuration {
    private final String apiKey;
    private final Context context;

    public Configuration(String apiKey, Context context) {
        this.apiKey = apiKey;
        this.context = context;
    }

    public String getApiKey() {
        return apiKey;
    }
}
