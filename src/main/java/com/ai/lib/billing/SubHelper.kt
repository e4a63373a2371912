package com.ai.lib.billing

import ai.spark.net.buy.define.SparkProductBean
import app.purchase.PurchaseRecord

object SubHelper {

  var productBeans: List<SparkProductBean> = arrayListOf<SparkProductBean>()
  var beanList: List<PurchaseRecord> = arrayListOf<PurchaseRecord>()

  enum class SubExpiration(val value: Int) {
    WEEK(7),
    MONTH(30),
    QUARTAR(90),
    HALFYEAR(90 * 2),
    YEAR(365),
  }



  /**
   * Returns the first bean whose productId equals the lowercased argument. Stored ids are not
   * lowercased, so they must already be lower case. A null or unmatched id gives null.
   */
  fun findProductBean(productId: String?): SparkProductBean? {
    productId?.let { productId ->
      try {
        productBeans.forEach { bean ->
          if (bean.productId != null && bean.productId == productId.toLowerCase()) {
            return bean
          }
        }
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
    return null
  }

}
