/*
 * Connects the app's purchase layer to Google Play billing through a single BillingClient, and
 * uses it to fetch product details, launch purchases, query owned purchases and consume or
 * acknowledge them. The public entry points launchPurchase, checkPurchases and queryProducts first
 * check mIsServiceConnected. When connectIfNeeded is true they go through initialize with a
 * ConnectCallback that runs the matching worker method once connected; when it is false they fail
 * with code -2. Each worker method checks the client and the connection again, then passes the
 * async result to a handler object built with this manager and the caller's callback. A product
 * must already be in mProductMap before launchPurchaseFlow can buy it.
 */
package app.billing

import ai.spark.net.buy.SparkBuySdk
import ai.spark.net.buy.define.BuySuccessResult
import ai.spark.net.buy.define.BuyType
import ai.spark.net.buy.define.SparkProductBean
import callback.ConnectCallback
import callback.PurchaseCallback
import callback.PurchaseQueryCallback
import callback.SkuDetailsCallback
import buy.SparkBuyClient
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.example.loglib.AILog

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log

import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Ref

class GooglePlayBuyManager : SparkBuyClient {

    /**
     * Created once, by initialize. Every worker method treats null as not ready and reports -2,
     * and isFeatureSupported returns false while it is null.
     */
    var mBillingClient: BillingClient? = null


    /**
     * Callbacks waiting for a connection. initialize runs them all and clears the list only when
     * it is called while already connected. Iterating a CopyOnWriteArrayList walks a snapshot, so
     * a callback that calls initialize again does not throw ConcurrentModificationException.
     */
    var mPendingServiceTasks = CopyOnWriteArrayList<ConnectCallback>()
    /**
     * Keyed by product id. launchPurchaseFlow fails with -2 for an id that is absent here, and
     * queryProducts with fetchProduct answers from this map alone only when every requested id is
     * present.
     */
    var mProductMap: MutableMap<String, GpProductBean> = mutableMapOf()

    /**
     * Set by launchPurchaseFlow only after launchBillingFlow has been called, together with
     * purchaseCallback, so both refer to the most recently launched flow.
     */
    var buyType: BuyType? = null
    var purchaseCallback: PurchaseCallback? = null

    /**
     * In this file it is only read, for the log line written by reportPurchase.
     */
    var mConfirmRetryTimes = 0

    /**
     * Set to true when startConnection is issued, so that a second initialize call made during the
     * same attempt only queues its callback.
     */
    var mIsServiceConnecting = false
    var mIsServiceConnected = false
    /**
     * Either "subs" or "inapp". It is overwritten on each launchPurchaseFlow and decides whether a
     * subscription offer token is required.
     */
    var mProductType = "subs"

    override fun getSdk(): SparkBuySdk = SparkBuySdk.GOOGLE_PLAY

    override fun launchPurchase(activity: Activity,
        buyType: BuyType,
        productId: String,
        ext: String?,
        connectIfNeeded: Boolean, listener: PurchaseCallback?) {
        
        // When disconnected and allowed to connect, the purchase waits inside a queued
        // ConnectCallback and starts from onConnected. A connection failure passes the client's
        // code and message straight to onBuyFailed.
        if (mIsServiceConnected == false) {
            if (connectIfNeeded == true) {
                initialize(activity, object : ConnectCallback {
                    override fun onConnected() {
                        launchPurchaseFlow(activity, buyType, productId, null, listener)
                    }

                    override fun onConnectFailed(code: Int, message: String) {
                        listener?.onBuyFailed(code, message)
                    }
                })
            } else {
                listener?.onBuyFailed(-2,
                    "querySkuDetails  billingclient is null or service not connected")
            }
        } else {
            launchPurchaseFlow(activity, buyType, productId, null, listener)
        }
    }

    /**
     * Checks run in a fixed order: connection (-2), then cached product (-2), then subscription
     * offer (-4). Only after these does it build BillingFlowParams and launch. Every exception
     * inside the try becomes onBuyFailed(-4).
     */
    fun launchPurchaseFlow(activity: Activity,
        buyType: BuyType,
        productId: String,
        params: String?,
        listener: PurchaseCallback?) {
        if (mBillingClient == null || !mIsServiceConnected) {
            AILog.tag("logSubGoogle").i("The service was not initialized or disconnected")
            listener?.onBuyFailed(-2, "The service was not initialized or disconnected")
            return
        }
        val productBean = mProductMap[productId]
        if (productBean == null) {
            AILog.tag("logSubGoogle").i(
                "buyProductImpl No valid product information was found at the time of payment")
            if (listener != null) {
                listener.onBuyFailed(-2,
                    "buyProduct  No valid product information was found at the time of payment")
            }
            return
        }
        // Must be set before the offer check below, because only "subs" needs an offer token.
        mProductType = if (BuyType.IN_APP == buyType) "inapp" else "subs"
        try {
            val flowParamsBuilder = BillingFlowParams.newBuilder()
            // The ProductDetails path is used only when the "fff" feature is supported and the
            // cached bean has productDetails. Otherwise the older SkuDetails object is put on the
            // builder.
            if (isFeatureSupported("fff") && productBean.productDetails != null) {
                var offerToken: String? = null
                if (mProductType == "subs") {
                    if (productBean.productDetails!!.subscriptionOfferDetails != null
                        && productBean.productDetails!!.subscriptionOfferDetails!!.size != 0) {
                        // The first subscription offer is always chosen. With offers [base,
                        // trial], the token of the base offer at index 0 is used. An empty offer
                        // list fails with -4 before anything is launched.
                        offerToken = productBean.productDetails!!.subscriptionOfferDetails!![0]!!.offerToken
                    } else {
                        AILog.tag("logSubGoogle")
                            .i("run:  Payment details are incomplete  and offer is null")
                        listener?.onBuyFailed(-4, "Payment details are incomplete  and offer is null")
                        return
                    }
                }
                val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                // setProductDetails takes a one-time product's own offer token; for subscriptions
                // it is replaced below by the first offer's token.
                productDetailsParams.setProductDetails(productBean.productDetails!!)
                if (offerToken != null) {
                    productDetailsParams.setOfferToken(offerToken)
                }
                // build() throws a NullPointerException that the catch below turns into
                // onBuyFailed(-4, message), so a missing token fails the purchase rather than the
                // app.
                flowParamsBuilder.setProductDetailsParamsList(listOf(productDetailsParams.build()))
            } else {
                // On this path the builder receives skuDetails only when the bean carries one.
                val skuDetails = productBean.skuDetails
                if (skuDetails != null) {
                    flowParamsBuilder.setSkuDetails(skuDetails)
                }
            }
            // setting is never assigned, so the purchase flow is always launched here
            val setting: String? = null
            if (TextUtils.isEmpty(setting)) {
                var responseCode: BillingResult? = null
                val billingClient = mBillingClient
                if (billingClient != null) {
                    responseCode = billingClient.launchBillingFlow(activity, flowParamsBuilder.build())
                }
                AILog.tag("logSubGoogle")
                    .i("initiatePurchaseFlowSubs " + ((responseCode?.responseCode).toString()) + ' ' + responseCode?.debugMessage)
                // The listener and type are stored whatever the response code, so a launch that
                // returns a nonzero code still replaces the previous purchaseCallback.
                purchaseCallback = listener
                this.buyType = buyType
                // onBuyPageShow fires only for response code 0; other codes are only logged here.
                if (responseCode != null && responseCode.responseCode == 0) {
                    listener?.onBuyPageShow()
                }
                return
            }
            params!!
        } catch (e: Exception) {
            // Exceptions from the builders or from launchBillingFlow end here. A null exception
            // message falls back to the fixed text, so the listener always gets a non-null
            // message.
            e.printStackTrace()
            if (listener != null) {
                listener.onBuyFailed(-4, e.message ?: "A location exception occurred during payment")
            }
            return
        }
        throw NullPointerException()
    }

    override fun checkPurchases(context: Context,
        buyType: BuyType,
        connectIfNeeded: Boolean,
        callback: PurchaseQueryCallback?) {
        // Same connect-or-fail pattern as launchPurchase. On a deferred connection, the failure
        // code and message from the connection attempt go to onQueryFailed.
        if (mIsServiceConnected == false) {
            if (connectIfNeeded == true) {
                initialize(context, object : ConnectCallback {
                    override fun onConnected() {
                        queryPurchasesImpl(buyType, callback)
                    }

                    override fun onConnectFailed(responseCode: Int, debugMessage: String) {
                        callback?.onQueryFailed(responseCode, debugMessage)
                    }
                })
            } else {
                callback!!.onQueryFailed(-2,
                    "queryHasPurchases  billingclient is null or service not connected")
            }
        } else {
            queryPurchasesImpl(buyType, callback)
        }
    }

    /**
     * Repeats the connection check because it also runs from an onConnected callback, by which
     * time the client state may have changed.
     */
    fun queryPurchasesImpl(buyType: BuyType, listener: PurchaseQueryCallback?) {
        if (mBillingClient == null || !mIsServiceConnected) {
            AILog.tag("logSubGoogle").i("The service was not initialized or disconnected")
            listener?.onQueryFailed(-2, "The service was not initialized or disconnected")
            return
        }
        // IN_APP maps to "inapp"; every other BuyType, including any later additions, maps to
        // "subs".
        val productType: String? = if (BuyType.IN_APP == buyType) "inapp" else "subs"
        AILog.tag("logSubGoogle").i("begin queryPurchases")
        val billingClient = mBillingClient
        if (billingClient != null) {
            // The product type is boxed in a Ref.ObjectRef and handed to PurchaseQueryHandler
            // together with this manager, the BuyType and the listener. The result is delivered
            // asynchronously through that handler.
            val skyType = Ref.ObjectRef<String>()
            skyType.element = productType
            val responseListener = PurchaseQueryHandler(this, skyType, buyType, listener)
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(productType).build(),
                responseListener)
        }
    }

    /**
     * Builds a one-line summary for logging. It returns "" for a null purchase and also when any
     * getter or the formatting throws.
     */
    fun describePurchase(purchase: Purchase?): String {
        if (purchase == null) {
            return ""
        }
        return try {
            // purchaseTime is epoch milliseconds. It is formatted in the device's default time
            // zone and locale, so the same purchase can print differently on different devices.
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            "sku:" + getFirstSku(purchase) + " isAcknowledged:" + purchase.isAcknowledged + " purchasesState:" + purchase.purchaseState + " purchasesState:" + purchase.purchaseState + " orderId:" + purchase.orderId + " DeveloperPayload:" + purchase.developerPayload + " purchasesTime:" + format.format(java.lang.Long.valueOf(
                purchase.purchaseTime)) + " isAutoRenewing:" + purchase.isAutoRenewing + " products:" + purchase.products + " quantity:" + purchase.quantity + " signature:" + purchase.signature + " purchaseToken:" + purchase.purchaseToken
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Sends the finish step for a purchase the caller has already received. The Ref-wrapped
     * BuySuccessResult and the raw arguments are handed to a consume or acknowledge handler, which
     * receives the asynchronous answer.
     */
    override fun reportPurchase(buyType: BuyType,
        productId: String,
        token: String,
        orderId: String?,
        callback: PurchaseCallback?) {
        AILog.tag("logSubGoogle")
            .i("consumePurchase buyType:" + buyType.name + ", productId:" + productId + ", token:" + token + ", orderId:" + orderId +
                " mConfirmRetryTimes:" + mConfirmRetryTimes)

        // The -2 check runs after the log line, so even refused requests leave a record of the
        // token and order id.
        if (mBillingClient == null || !mIsServiceConnected) {
            AILog.tag("logSubGoogle").i("The service was not initialized or disconnected")
            callback?.onBuyFailed(-2, "The service was not initialized or disconnected")
            return
        }
        val buySuccessResult = BuySuccessResult()

        // A null orderId is stored as "", so BuySuccessResult never holds a null order id.
        buySuccessResult.orderId = if (orderId == null) "" else orderId
        buySuccessResult.token = token
        buySuccessResult.productId = productId
        buySuccessResult.buyType = buyType

        // The result object is wrapped in a Ref.ObjectRef so that the handler shares this same
        // instance rather than building its own.
        val successResult = Ref.ObjectRef<BuySuccessResult>()
        successResult.element = buySuccessResult

        // IN_APP purchases are consumed; every other type is acknowledged. Either way the same
        // BuySuccessResult reaches onConsume.
        if (buyType == BuyType.IN_APP) {
            val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(token).build()
            val billingClient = mBillingClient
            if (billingClient != null) {
                val listener = ConsumeHandler(this, successResult, callback, buyType, productId, token, orderId)
                billingClient.consumeAsync(consumeParams, listener)
            }
        } else {
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build()

            val billingClient = mBillingClient
            if (billingClient != null) {
                val listener = AcknowledgeHandler(this, successResult, buyType, callback, productId, token, orderId)
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, listener)
            }
        }
    }



    /**
     * For example, code 7 with an empty debug message gives "responseCode:7", and the same code
     * with message "x" gives "responseCode:7 debugMessage:x". Any exception while building the
     * text yields "".
     */
    fun describeResult(billingResult: BillingResult): String {
        return try {
            val sb = StringBuilder()
            sb.append("responseCode:")
            sb.append(billingResult.responseCode)
            if (!TextUtils.isEmpty(billingResult.debugMessage)) {
                sb.append(" debugMessage:")
                sb.append(billingResult.debugMessage)
            }
            sb.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Returns the first product id of the purchase, or "" when its product list is empty. A
     * purchase covering several products is reported under index 0 only.
     */
    fun getFirstSku(purchase: Purchase): String {
        val skuList = purchase.products
        return if (!skuList.isEmpty()) {
            skuList[0] as String
        } else ""
    }

    /**
     * True only when the client answers response code 0; a null client, a disconnected client or
     * an unknown name all give false.
     */
    fun isFeatureSupported(type: String): Boolean {
        val billingClient = mBillingClient
        if (billingClient == null) {
            Log.d("logSubGoogle",
                "run:  isFeatureSupported mBillingClient is null , return false")
            return false
        }
        // A nonzero code is not separated into unsupported or error; both are logged as false and
        // return false.
        val result: BillingResult = billingClient.isFeatureSupported(type)
        if (result.responseCode != 0) {
            AILog.tag("logSubGoogle").i("isFeatureSupported $type false")
        } else {
            AILog.tag("logSubGoogle").i("isFeatureSupported $type true")
        }
        return result.responseCode == 0
    }

    /**
     * Returns false when the request was refused: -1 for a null or empty id list, and -2 when not
     * connected. It returns true once an async query has been handed to the client. The product
     * data itself arrives later through the handler's use of the callback.
     */
    fun querySkuDetailsImpl(list: List<String>?,
        type: BuyType,
        callback: SkuDetailsCallback?): Boolean {
        if (list == null || list.isEmpty()) {
            AILog.tag("logSubGoogle").i("querySkuDetails param error")
            if (callback != null) {
                callback.onError(-1, "querySkuDetails  sku ids is empty")
            }
            return false
        }
        // The id list is checked before the connection, so an empty list reports -1 even when
        // disconnected.
        if (mBillingClient == null || !mIsServiceConnected) {
            AILog.tag("logSubGoogle")
                .i("querySkuDetails  billingclient is null or service not connected")
            AILog.tag("logSubGoogle").i("The service was not initialized or disconnected")
            callback?.onError(-2, "The service was not initialized or disconnected")
            return false
        }
        val productType: String = if (BuyType.IN_APP == type) "inapp" else "subs"
        // Product details are used when "fff" (product details) is supported; otherwise the
        // SkuDetails path is taken.
        if (isFeatureSupported("fff")) {
            // Every id gets the same product type, so one call cannot mix subscriptions and
            // one-time products.
            val productList = list.map { item ->
                val productBuilder = QueryProductDetailsParams.Product.newBuilder()
                productBuilder.setProductId(item)
                productBuilder.setProductType(productType)
                productBuilder.build()
            }
            val params = QueryProductDetailsParams.newBuilder()
            params.setProductList(productList)
            val productDetailsParams = params.build()
            Log.d("logSubGoogle", Arrays.toString(list.toTypedArray()))
            val billingClient = mBillingClient
            if (billingClient != null) {
                val responseListener = ProductDetailsHandler(this, callback)
                billingClient.queryProductDetailsAsync(productDetailsParams, responseListener)
            }
        } else {
            // The ids are copied into an ArrayList because setSkusList takes a java.util.List, and
            // this way the caller's list is not shared with the builder.
            val skuList = ArrayList(list)
            Log.d("logSubGoogle", Arrays.toString(list.toTypedArray()))
            val billingClient = mBillingClient
            if (billingClient != null) {
                val responseListener = SkuDetailsHandler(this, callback)
                billingClient.querySkuDetailsAsync(
                    SkuDetailsParams.newBuilder().setSkusList(skuList).setType(productType).build(),
                    responseListener)
            }
        }
        return true
    }

    override
    fun queryProducts(context: Context,
        buyType: BuyType,
        productIds: List<String>,
        connectIfNeeded: Boolean,
        fetchProduct: Boolean,
        listener: SkuDetailsCallback?) {
        AILog.tag("logSubGoogle")
            .i("querySkuDetails mIsServiceConnected:" + mIsServiceConnected)
        // The cache answers only a full hit. With ids [a,b] and only a cached, 1 != 2, so a
        // network query runs. With [a,a] and a cached, 2 == 2, so the call succeeds with a listed
        // twice. An empty id list gives 0, falls through, and querySkuDetailsImpl then reports -1
        // or the connection path runs.
        if (fetchProduct == true) {
            val skuDetailsBeans: MutableList<SparkProductBean> = ArrayList()
            for (item in productIds) {
                val bean = mProductMap[item]
                if (bean != null) {
                    skuDetailsBeans.add(bean.sparkProductBean)
                }
            }
            if (skuDetailsBeans.size > 0 && productIds.size == skuDetailsBeans.size) {
                listener?.onSuccess(skuDetailsBeans)
                return
            }
        }
        // After a cache miss, the same connect-or-fail pattern applies. On a deferred connection,
        // the query runs from onConnected with the original ids and type.
        if (mIsServiceConnected == false) {
            if (connectIfNeeded == true) {
                initialize(context, object : ConnectCallback {
                    override fun onConnected() {
                        querySkuDetailsImpl(productIds, buyType, listener)
                    }

                    override fun onConnectFailed(code: Int, message: String) {
                        listener?.onError(code, message)
                    }
                })
            } else {
                listener?.onError(-2,
                    "querySkuDetails  billingclient is null or service not connected")

            }
        } else {
            querySkuDetailsImpl(productIds, buyType, listener)
        }
    }

    override
    fun initialize(context: Context, callback: ConnectCallback) {
        // The client is built only on the first call; later calls reuse it, so the listener passed
        // to the client stays the first MultiCallbackAdapter.
        if (mBillingClient == null) {
            AILog.tag("logSubGoogle")
                .i("initService not init  and service connected :" + mIsServiceConnected)
            val listener = MultiCallbackAdapter(this)
            mBillingClient = BillingClient.newBuilder(context)
                .setListener(listener).enablePendingPurchases().build()
        } else {
            AILog.tag("logSubGoogle")
                .i("initService has init and service connected :" + mIsServiceConnected)
        }
        // The callback is queued before the connection state is checked, so on every not-connected
        // path it stays in the list rather than being answered here.
        mPendingServiceTasks.add(callback)

        // The mIsServiceConnecting guard keeps repeated calls during one attempt from starting a
        // second startConnection() call on the same client.
        if (mIsServiceConnected == false) {
            // When a connection attempt is already under way, the call only queues its callback
            // and returns.
            if (!mIsServiceConnecting) {
                AILog.tag("logSubGoogle").i("begin startServiceConnection")
                mIsServiceConnecting = true
                val billingClient = mBillingClient
                if (billingClient != null) {
                    // ServiceConnectionListener receives this manager, so the connection outcome
                    // is handled outside this method.
                    billingClient.startConnection(ServiceConnectionListener(this))
                } else {
                    callback.onConnectFailed(-1, "mBillingClient is null")
                }
            }
            return
        }
        // Reached only when already connected. It runs every queued callback, including ones
        // queued by earlier calls that were still waiting, in insertion order, then empties the
        // list.
        for (value in mPendingServiceTasks) {
            value.onConnected()
        }
        mPendingServiceTasks.clear()
    }

}
