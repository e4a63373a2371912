/*
 * BuyListener implements this and turns the steps into success, failure and cancel outcomes. Any
 * other implementer must handle every step, including onConsume for the final confirmation.
 */
package callback;

import ai.spark.net.buy.define.BuySuccessResult;

/**
 * Steps of one purchase: the store's page shows, the purchase is paid (onBuyFinish), fails or is
 * cancelled; a paid purchase is then confirmed with the store (onConsume, result.isConfirm()).
 */
public interface PurchaseCallback {
    void onBuyPageShow();

    void onBuyFailed(int errorCode, String errorMsg);

    void onBuyFinish(BuySuccessResult result);

    void onBuyCancel();

    void onConsume(BuySuccessResult result);
}
