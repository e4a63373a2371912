/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing 6.x, not served by Maven Central):
 * the connection listener of BillingClient.startConnection.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
