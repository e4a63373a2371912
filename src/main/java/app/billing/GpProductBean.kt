package app.billing

import ai.spark.net.buy.define.SparkProductBean
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails

/**
 * Either store detail may be null; both default to null when omitted.
 */
data  class GpProductBean(
    var SparkProductBean: SparkProductBean,
    var skuDetail: SkuDetails?=null,
    var productDetail: ProductDetails?=null
)
