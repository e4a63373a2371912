/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing 6.x, not served by Maven Central):
 * the listener of BillingClient.acknowledgePurchase.
 */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
