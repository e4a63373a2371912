/*
 * Stand-in for the Adjust SDK (not served by Maven Central).
 */
package com.adjust.sdk;

public interface OnAttributionChangedListener {
    void onAttributionChanged(AdjustAttribution attribution);
}
