/*
 * Turns the step-by-step PurchaseCallback into three outcomes that subclasses implement; the
 * page-shown and paid-but-unconfirmed steps are ignored here.
 */
package callback;

import ai.spark.net.buy.define.BuySuccessResult;
import purchase.SubPurchase;

/**
 * A PurchaseCallback that reports a subscription only once the store has confirmed it: a confirmed
 * purchase reaches onSubSuccess, a failed or unconfirmed one onSubFailure, a cancelled one onCancel.
 */
public abstract class BuyListener implements PurchaseCallback {

    public abstract void onSubSuccess(SubPurchase purchase, String obfuscatedAccountId);

    public abstract void onSubFailure(int errorCode, String errorMsg);

    public abstract void onCancel();

    @Override
    public void onBuyPageShow() {
    }

    @Override
    public void onBuyFailed(int errorCode, String errorMsg) {
        onSubFailure(errorCode, errorMsg);
    }

    /**
     * A paid purchase is not reported yet; only the later onConsume decides between success and
     * failure.
     */
    @Override
    public void onBuyFinish(BuySuccessResult result) {
    }

    @Override
    public void onBuyCancel() {
        onCancel();
    }

    /**
     * The purchase flow sets no obfuscated account id, so it is passed on empty.
     */
    @Override
    public void onConsume(BuySuccessResult result) {
        // An unconfirmed result passes its own error code and message to onSubFailure. A confirmed
        // one is wrapped with its product id, order id and token.
        if (result.isConfirm()) {
            onSubSuccess(new SubPurchase(result.getProductId(), result.getOrderId(), result.getToken()), "");
        } else {
            onSubFailure(result.getErrorCode(), result.getErrorMsg());
        }
    }
}
