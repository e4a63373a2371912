/*
 * Pairs a SparkProductBean with optional Play Billing SkuDetails and ProductDetails, each null
 * unless supplied.
 */
package app.billing

import ai.spark.net.buy.define.SparkProductBean
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails

data  class GpProductBean(
    var sparkProductBean: SparkProductBean,
    var skuDetails: SkuDetails?=null,
    var productDetails: ProductDetails?=null
)
