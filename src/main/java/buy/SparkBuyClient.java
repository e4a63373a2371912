package buy;

import ai.spark.net.buy.SparkBuySdk;
import ai.spark.net.buy.define.BuyType;

import android.app.Activity;
import android.content.Context;

import callback.ConnectCallback;
import callback.PurchaseCallback;
import callback.PurchaseQueryCallback;
import callback.SkuDetailsCallback;

import java.util.List;

/**
 * A generic interface for a purchase client
 */
public interface SparkBuyClient {

    /**
     * Initialize the client
     *
     * @param context  the context
     * @param callback the callback
     */
    void initialize(Context context, ConnectCallback callback);

    /**
     * Query the available items
     *
     * @param context      the context
     * @param buyType      the type of product
     * @param productIds   a list of product IDs
     * @param callback     the callback
     */
    void queryProducts(Context context, BuyType buyType, List<String> productIds, final boolean queryNow,
                       final boolean promotionals, SkuDetailsCallback callback);

    /**
     * Check purchases
     *
     * @param context the context
     * @param buyType the type of product
     * @param callback the callback
     */
    void checkPurchases(Context context, BuyType buyType, boolean wakeup, PurchaseQueryCallback callback);

    /**
     * Report purchase result
     *
     * @param buyType  the type of product
     * @param result   the callback
     */
    void reportPurchase(BuyType buyType, String purchase, String orderId, String tag, PurchaseCallback result);

    /**
     * Launch purchase
     *
     * @param activity       the activity
     * @param buyType        the type of product
     * @param productId      the product id to be purchased
     * @param result         the callback
     */
    void launchPurchase(Activity activity, BuyType buyType, String productId,
                        String offerId, boolean subscription, PurchaseCallback result);

    /**
     * Get the SDK instance
     *
     * @return the SDK instance
     */
    SparkBuySdk getSdk();
}
