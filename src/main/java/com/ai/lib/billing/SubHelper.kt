/*
 * Keeps two in-memory lists, one of product beans and one of purchase records, and reads JSON
 * saved in the "ai_art_sp" shared preferences. findProductBean searches only productBeans, which
 * starts empty, so it returns null until something fills that list. getUnDeliverSub and
 * getSubProductBean each read one stored string and parse it with Gson. Both return null rather
 * than throwing when the entry is missing, empty or malformed.
 */
package com.ai.lib.billing

import ai.spark.net.buy.define.SparkProductBean
import android.content.Context
import com.ai.lib.model.SubscriptionProductBean
import com.ai.lib.model.UnDeliverProduct
import com.ai.lib.utils.AppState
import com.google.gson.GsonBuilder
import purchase.PurchaseRecord

object SubHelper {

  var productBeans: MutableList<SparkProductBean> = arrayListOf<SparkProductBean>()
  var beanList: MutableList<PurchaseRecord> = arrayListOf<PurchaseRecord>()

  /**
   * Each value is a length in days; for example, HALFYEAR is 90 * 2 = 180.
   */
  enum class SubExpiration(val value: Int) {
    WEEK(7),
    MONTH(30),
    QUARTAR(90),
    HALFYEAR(90 * 2),
    YEAR(365),
  }



  /**
   * Only the requested id is lowercased, so a stored id of "weekly" matches a request for
   * "Weekly", but a stored "Weekly" never matches anything. A null productId skips the search and
   * returns null.
   */
  fun findProductBean(productId: String?): SparkProductBean? {
    productId?.let { productId ->
      try {
        productBeans.forEach { bean ->
          if (bean.productId != null && bean.productId == productId.lowercase()) {
            return bean
          }
        }
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
    return null
  }

  /**
   * The purchase SubViewModel.saveUnDeliverProduct kept under "unDeliverSub", or null when none is
   * kept or it cannot be read.
   */
  fun getUnDeliverSub(): UnDeliverProduct? {
    val json = AppState.application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE)
      .getString("unDeliverSub", "")
    // A missing key yields the "" default, so the method returns null without calling Gson.
    if (json.isNullOrEmpty()) return null
    return try {
      GsonBuilder().create().fromJson(json, UnDeliverProduct::class.java)
    } catch (e: Exception) {
      e.printStackTrace()
      null
    }
  }

  /**
   * The plan with this productId in the server's catalog cached under "sub_product_list", or null.
   */
  fun getSubProductBean(productId: String): SubscriptionProductBean? {
    val json = AppState.application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE)
      .getString("sub_product_list", "")
    if (json.isNullOrEmpty()) return null
    return try {
      val list: ArrayList<SubscriptionProductBean>? =
        GsonBuilder().create().fromJson(json, SubscriptionProductListType().type)
      // If the cached list holds the same productId more than once, only the first entry is
      // returned.
      list?.firstOrNull { it.productId == productId }
    } catch (e: Exception) {
      e.printStackTrace()
      null
    }
  }

}
