/*
 * Exercises GooglePlayBuyManager under Robolectric, where the billing client's replies arrive on
 * the main looper. Each test wires callbacks that append strings to events, drains the looper with
 * idle, then asserts the exact event list, so the order of that list is part of what is checked.
 * The tests cover three cases: the path through BuySdkRegistry with connecting and price lookup, a
 * purchase that fails with ITEM_UNAVAILABLE and leaves no purchases, and a connection refused
 * through BillingClient.StandIn.connectable.
 */
package app.billing

import ai.spark.net.buy.SparkBuySdk
import ai.spark.net.buy.define.BuySuccessResult
import ai.spark.net.buy.define.BuyType
import ai.spark.net.buy.define.SparkProductBean
import android.app.Activity
import android.os.Looper
import buy.BuySdkRegistry
import callback.ConnectCallback
import callback.PurchaseCallback
import callback.PurchaseQueryCallback
import callback.SkuDetailsCallback
import com.android.billingclient.api.BillingClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import purchase.PurchaseRecord
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** GooglePlayBuyManager against the Play Billing stand-in, which answers unpaid from stubs/data/store_products.json. */
@RunWith(RobolectricTestRunner::class)
class GooglePlayBuyManagerTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new test-class instance per test, so events starts empty in each test.
     */
    private val events = mutableListOf<String>()

    /**
     * connectable is shared state on BillingClient.StandIn, so resetting it keeps the
     * unreachable-store test from failing the tests that run after it.
     */
    @After
    fun reset() {
        BillingClient.StandIn.connectable = true
    }

    // The billing client answers on the main thread.
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private val connectCallback = object : ConnectCallback {
        override fun onConnected() { events += "connected" }
        override fun onConnectFailed(code: Int, message: String?) { events += "connect failed $code" }
    }

    /**
     * products changes only inside onSuccess, after idle drains the looper; on error it stays
     * empty and the failure lands in events instead.
     */
    private fun queryProducts(manager: GooglePlayBuyManager): List<SparkProductBean> {
        var products: List<SparkProductBean> = emptyList()
        manager.queryProducts(app, BuyType.SUB, listOf("chatbot_weekly", "chatbot_yearly"), true, true,
            object : SkuDetailsCallback {
                override fun onSuccess(result: List<SparkProductBean>) { products = result }
                override fun onError(code: Int, message: String?) { events += "query failed $code" }
            })
        idle()
        return products
    }

    @Test
    fun registryGivesTheGooglePlayManagerWhichConnectsAndQueriesTheStorePrices() {
        BuySdkRegistry.ensureLoaded()
        // first throws NoSuchElementException if no registered entry has the GOOGLE_PLAY sdk.
        val manager = BuySdkRegistry.buySdkList.first { it.sdk === SparkBuySdk.GOOGLE_PLAY } as GooglePlayBuyManager
        manager.initialize(app, connectCallback)
        idle()
        assertEquals(listOf("connected"), events)

        val products = queryProducts(manager).associateBy { it.productId }
        assertEquals(setOf("chatbot_weekly", "chatbot_yearly"), products.keys)
        val weekly = products.getValue("chatbot_weekly")
        assertEquals("US$4.99", weekly.formattedPrice)
        // Prices are in micros, one millionth of the currency unit: 4.99 × 1,000,000 = 4,990,000.
        assertEquals(4990000L, weekly.priceAmountMicros)
        assertEquals("USD", weekly.priceCurrencyCode)
        assertTrue(weekly.isFreeTrial)
        val yearly = products.getValue("chatbot_yearly")
        assertEquals("US$39.99", yearly.formattedPrice)
        assertEquals(39990000L, yearly.priceAmountMicros)
        assertEquals(false, yearly.isFreeTrial)
    }

    @Test
    fun launchedPurchaseEndsUnpaidAndNoPurchasesAreFound() {
        // No initialize call comes first here, yet the query still returns both products.
        val manager = GooglePlayBuyManager()
        assertEquals(2, queryProducts(manager).size)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        manager.launchPurchase(activity, BuyType.SUB, "chatbot_weekly", null, true, object : PurchaseCallback {
            override fun onBuyPageShow() { events += "page" }
            override fun onBuyFailed(errorCode: Int, errorMsg: String?) { events += "failed $errorCode" }
            override fun onBuyFinish(result: BuySuccessResult) { events += "paid" }
            override fun onBuyCancel() { events += "cancel" }
            override fun onConsume(result: BuySuccessResult) { events += "confirmed" }
        })
        idle()
        // The list must hold only this failure, so onBuyPageShow, onBuyCancel and the paid
        // callbacks must not fire.
        assertEquals(listOf("failed ${BillingClient.BillingResponseCode.ITEM_UNAVAILABLE}"), events)

        var purchases: List<PurchaseRecord>? = null
        manager.checkPurchases(app, BuyType.SUB, true, object : PurchaseQueryCallback {
            override fun onQuerySuccess(result: List<PurchaseRecord>) { purchases = result }
            override fun onQueryFailed(code: Int, message: String?) { events += "purchases failed $code" }
        })
        idle()
        // An empty list rather than null shows that onQuerySuccess ran.
        assertEquals(emptyList<PurchaseRecord>(), purchases)
    }

    @Test
    fun connectionFailsWhenTheStoreIsUnreachable() {
        BillingClient.StandIn.connectable = false
        val manager = GooglePlayBuyManager()
        manager.initialize(app, connectCallback)
        idle()
        // The query's onError leaves the helper's default empty list.
        assertEquals(emptyList<SparkProductBean>(), queryProducts(manager))
        val unavailable = BillingClient.BillingResponseCode.BILLING_UNAVAILABLE
        // Both the connect and the query report BILLING_UNAVAILABLE, with the connect failure
        // first.
        assertEquals(listOf("connect failed $unavailable", "query failed $unavailable"), events)
    }
}
