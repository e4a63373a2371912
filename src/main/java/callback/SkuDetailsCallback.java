/*
 * Either the product list arrives through onSuccess, or a code and message arrive through onError.
 */
package callback;

import ai.spark.net.buy.define.SparkProductBean;

import java.util.List;

/**
 * Result of a product query: the store's products with their prices.
 */
public interface SkuDetailsCallback {
    void onSuccess(List<SparkProductBean> products);

    void onError(int code, String message);
}
