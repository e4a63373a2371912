/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing 6.x, not served by Maven Central):
 * the client the app talks to the Play Store through. It answers "unpaid": the store knows the
 * products and prices of a data file (system property billing.products, default
 * stubs/data/store_products.json under the working directory), takes no payment (a launched
 * purchase ends ITEM_UNAVAILABLE with no purchase), acknowledges and consumes nothing and holds no
 * purchases. Results reach the listeners on the main thread, as Play Billing's do.
 * Test hook: BillingClient.StandIn.connectable = false makes the connection fail.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int ITEM_NOT_OWNED = 8;
    }

    /** Settings only a test sets. */
    public static final class StandIn {
        public static volatile boolean connectable = true;
    }

    private static final List<String> SUPPORTED_FEATURES =
            Arrays.asList("subscriptions", "subscriptionsUpdate", "priceChangeConfirmation", "fff");

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /**
     * The context is ignored here, while Play Billing's builder keeps it and its build() rejects a
     * missing context.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Does nothing in this stub. Play Billing 6 records the call, and its build() throws
         * IllegalArgumentException when the call was never made, so a missing call goes unnoticed
         * here.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    /**
     * Calls onBillingSetupFinished once and never onBillingServiceDisconnected, so a ready
     * connection never drops in this stub, as Play's can.
     */
    public void startConnection(BillingClientStateListener listener) {
        mainHandler.post(() -> {
            if (StandIn.connectable) {
                ready = true;
                listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
            } else {
                listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE,
                        "Billing service unavailable on device."));
            }
        });
    }

    /**
     * Answers from the fixed SUPPORTED_FEATURES list instead of asking the installed Play Store,
     * so the answer never varies by device.
     */
    public BillingResult isFeatureSupported(String feature) {
        if (!ready) {
            return disconnected();
        }
        return SUPPORTED_FEATURES.contains(feature)
                ? new BillingResult(BillingResponseCode.OK, "")
                : new BillingResult(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Feature not supported: " + feature);
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        if (!ready) {
            deliver(() -> listener.onProductDetailsResponse(disconnected(), new ArrayList<>()));
            return;
        }
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            ProductDetails details = findProduct(product.productId, product.productType);
            if (details != null) {
                found.add(details);
            }
        }
        deliver(() -> listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), found));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!ready) {
            deliver(() -> listener.onSkuDetailsResponse(disconnected(), null));
            return;
        }
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.skusList) {
            ProductDetails details = findProduct(sku, params.skuType);
            if (details != null) {
                found.add(new SkuDetails(details));
            }
        }
        deliver(() -> listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), found));
    }

    /** The store takes no payment: the purchase ends ITEM_UNAVAILABLE and the listener gets no purchase. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result = ready
                ? new BillingResult(BillingResponseCode.ITEM_UNAVAILABLE, "The billing stand-in takes no payment.")
                : disconnected();
        deliver(() -> purchasesUpdatedListener.onPurchasesUpdated(result, null));
        return result;
    }

    /** The store holds no purchases. */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        BillingResult result = ready ? new BillingResult(BillingResponseCode.OK, "") : disconnected();
        deliver(() -> listener.onQueryPurchasesResponse(result, new ArrayList<>()));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        BillingResult result = ready ? notOwned() : disconnected();
        deliver(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        BillingResult result = ready ? notOwned() : disconnected();
        deliver(() -> listener.onConsumeResponse(result, params.getPurchaseToken()));
    }

    private void deliver(Runnable callback) {
        mainHandler.post(callback);
    }

    private static BillingResult disconnected() {
        return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
    }

    private static BillingResult notOwned() {
        return new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "No purchase with this token.");
    }

    /** The data file's product with this id and type, or null. */
    private static ProductDetails findProduct(String productId, String productType) {
        for (JSONObject product : storeProducts()) {
            if (product.optString("productId").equals(productId) && product.optString("type").equals(productType)) {
                try {
                    return new ProductDetails(product);
                } catch (Exception e) {
                    Log.w("BillingClient", "bad store product " + productId, e);
                }
            }
        }
        return null;
    }

    private static List<JSONObject> storeProducts() {
        String path = System.getProperty("billing.products", "stubs/data/store_products.json");
        try {
            JSONArray products = new JSONObject(new String(Files.readAllBytes(Paths.get(path)),
                    StandardCharsets.UTF_8)).getJSONArray("products");
            List<JSONObject> list = new ArrayList<>();
            for (int i = 0; i < products.length(); i++) {
                list.add(products.getJSONObject(i));
            }
            return list;
        } catch (Exception e) {
            Log.w("BillingClient", "no store products at " + path, e);
            return Collections.emptyList();
        }
    }
}
