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
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.a0_2
import com.android.billingclient.api.a_2
import com.android.billingclient.api.b0_2
import com.android.billingclient.api.d_2
import com.android.billingclient.api.e0_2
import com.android.billingclient.api.f_2
import com.android.billingclient.api.g_2
import com.android.billingclient.api.h0_2
import com.android.billingclient.api.h_2
import com.android.billingclient.api.k_2
import com.android.billingclient.api.p_2
import com.android.billingclient.api.u_2
import com.android.billingclient.api.v_2
import com.android.billingclient.api.w_2
import com.android.billingclient.api.x_2
import com.android.billingclient.api.y_2
import com.android.billingclient.api.z_2
import com.example.chat.ui.sub.vm.SubBuyListener
import com.example.chat.ui.sub.vm.SubViewModel
import com.example.loglib.AILog
import com.google.android.gms.internal.play_billing.n_2
import com.google.android.gms.internal.play_billing.zzu
import com.google.android.play.core.assetpacks.s0_2

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log

import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Locale
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList

/**
 * SparkBuyClient for GOOGLE_PLAY. Error codes passed to callbacks: -1 for empty ids, -2 for no
 * connection or a missing product, -4 for incomplete details or an exception while launching.
 */
class GooglePlayBuyManager : SparkBuyClient {

    var mBillingClient: androidx.fragment.app.p_2? = null


    /**
     * Callbacks waiting for the service connection. A copy-on-write list lets the loop in
     * initialize iterate while another caller adds to it.
     */
    var mPendingServiceTasks = CopyOnWriteArrayList<ConnectCallback>()
    var mProductMap: MutableMap<String, GpProductBean> = mutableMapOf()

    var mPendingBuyType: BuyType? = null
    var mPurchaseCallback: PurchaseCallback? = null

    var mConfirmRetryTimes = 0

    var mIsServiceConnecting = false
    var mIsServiceConnected = false
    /**
     * Defaults to "subs" until a purchase sets it.
     */
    var mProductType = "subs"

    override fun getSdk(): SparkBuySdk = SparkBuySdk.GOOGLE_PLAY

    override fun launchPurchase(activity: Activity,
        buyType: BuyType,
        productId: String,
        ext: s0_2?,
        connectIfNeeded: Boolean, listener: PurchaseCallback?) {
        
        // ext is not forwarded: the flow is always started with null params.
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
                (listener as SubBuyListener).onBuyFailed(-2,
                    "querySkuDetails  billingclient is null or service not connected")
            }
        } else {
            launchPurchaseFlow(activity, buyType, productId, null, listener)
        }
    }

    fun launchPurchaseFlow(activity: Activity,
        buyType: BuyType,
        productId: String,
        params: s0_2?,
        listener: PurchaseCallback?) {
        if (mBillingClient == null || !mIsServiceConnected) {
            AILog.tag("logSubGoogle").i("The service was not initialized or disconnected")
            listener?.onBuyFailed(-2, "The service was not initialized or disconnected")
            return
        }
        // Only products already held in mProductMap can be bought; an unknown id fails with -2.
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
        // mProductType is rewritten per purchase: IN_APP gives "inapp", every other BuyType gives
        // "subs".
        mProductType = if (BuyType.IN_APP == buyType) "inapp" else "subs"
        try {
            val flowParamsBuilder = f_2.a_2()
            if (isFeatureSupported("fff") && productBean.productDetails != null) {
                var offerToken: String? = null
                // Only subscriptions need an offer token; an empty offer list fails with -4 before
                // any flow is launched.
                if (mProductType == "subs") {
                    if (productBean.productDetails!!.j != null
                        && productBean.productDetails!!.j!!.size != 0) {
                        offerToken = productBean.productDetails!!.j!![0]!!.a
                    } else {
                        AILog.tag("logSubGoogle")
                            .i("run:  Payment details are incomplete  and offer is null")
                        listener?.onBuyFailed(-4, "Payment details are incomplete  and offer is null")
                        return
                    }
                }
                val productDetailsParams = f_2.b_2.a_2()
                productDetailsParams.a = productBean.productDetails!!
                // The default token comes from productDetails.a(); for subscriptions it is
                // replaced below by the first offer's token, so the offer token wins when both
                // exist.
                if (productBean.productDetails!!.a() != null) {
                    productDetailsParams.b = productBean.productDetails!!.a()!!.d
                }
                if (offerToken != null) {
                    productDetailsParams.b = offerToken
                }
                // requireNonNull throws a NullPointerException that the catch below turns into
                // onBuyFailed(-4, message), so a missing token fails the purchase rather than the
                // app.
                Objects.requireNonNull(productDetailsParams.a,
                    "ProductDetails is required for constructing ProductDetailsParams.")
                Objects.requireNonNull(productDetailsParams.b,
                    "offerToken is required for constructing ProductDetailsParams.")
                flowParamsBuilder.a = ArrayList(listOf(f_2.b_2(productDetailsParams)))
            } else {
                val skuDetails = productBean.skuDetails
                if (skuDetails != null) {
                    val skuDetailsList = ArrayList<SkuDetails>()
                    skuDetailsList.add(skuDetails)
                    flowParamsBuilder.b = skuDetailsList
                }
            }
            // setting is never assigned, so the purchase flow is always launched here
            val setting: String? = null
            if (TextUtils.isEmpty(setting)) {
                var responseCode: g_2? = null
                val billingClient = mBillingClient
                if (billingClient != null) {
                    responseCode = billingClient.z(activity, flowParamsBuilder.a())
                }
                AILog.tag("logSubGoogle")
                    .i("initiatePurchaseFlowSubs " + ((responseCode?.a).toString()) + ' ' + responseCode?.b)
                // The listener and buy type are stored even when the launch response is non-zero,
                // replacing whatever an earlier purchase stored.
                mPurchaseCallback = listener
                mPendingBuyType = buyType
                // onBuyStarted fires only for response code 0; other codes are only logged here.
                if (responseCode != null && responseCode.a == 0) {
                    listener?.onBuyStarted()
                }
                return
            }
            params!!
        } catch (e: Exception) {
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
        if (mIsServiceConnected == false) {
            if (connectIfNeeded == true) {
                initialize(context, object : ConnectCallback {
                    override fun onConnected() {
                        queryPurchasesImpl(buyType, callback)
                    }

                    override fun onConnectFailed(responseCode: Int, debugMessage: String) {
                        callback?.onQueryPurchasesFailed(responseCode, debugMessage)
                    }
                })
            } else {
                // callback must not be null on this path; the !! throws otherwise.
                callback!!.onQueryPurchasesFailed(-2,
                    "queryHasPurchases  billingclient is null or service not connected")
            }
        } else {
            queryPurchasesImpl(buyType, callback)
        }
    }

    fun queryPurchasesImpl(buyType: BuyType, listener: PurchaseQueryCallback?) {
        if (mBillingClient == null || !mIsServiceConnected) {
            AILog.tag("logSubGoogle").i("The service was not initialized or disconnected")
            listener?.onQueryPurchasesFailed(-2, "The service was not initialized or disconnected")
            return
        }
        val productType: String? = if (BuyType.IN_APP == buyType) "inapp" else "subs"
        AILog.tag("logSubGoogle").i("begin queryPurchases")
        val billingClient = mBillingClient
        if (billingClient != null) {
            if (productType == null) {
                throw IllegalArgumentException("Product type must be set")
            }
            // The billing result is ignored; the caller receives only the purchase list, so every
            // early-exit path below reaches it as the zzu.zzk() list with no error code.
            val responseListener = PurchasesResponseListener { _, purchases ->
                AILog.tag("logSubGoogle").i("queryPurchases ${purchases.size}")
                for (o in purchases) {
                    AILog.tag("logSubGoogle").i("queryPurchases ${describePurchase(o)}")
                }
                listener?.onPurchasesQueried(purchases)
            }
            val client = billingClient as d_2
            // Three paths answer synchronously: when K() is false, when the type is empty, or when
            // P() returns null, in which case the result comes from N().
            if (!client.K()) {
                val result = p_2.l
                client.s.b(s0_2.E(2, 9, result))
                responseListener.onQueryPurchasesResponse(result, zzu.zzk())
            } else if (TextUtils.isEmpty(productType)) {
                n_2.f("BillingClient", "Please provide a valid product type.")
                val result = p_2.g
                client.s.b(s0_2.E(50, 9, result))
                responseListener.onQueryPurchasesResponse(result, zzu.zzk())
            } else if (client.P(h0_2(client, productType, responseListener),
                    30000L,
                    e0_2(client, responseListener, 0),
                    client.L()) == null) {
                val allResponse = client.N()
                client.s.b(s0_2.E(25, 9, allResponse))
                responseListener.onQueryPurchasesResponse(allResponse, zzu.zzk())
            }
        }
    }

    /**
     * Returns "" for a null purchase or if any field read throws. purchaseTime is formatted in the
     * default locale and time zone, and quantity falls back to 1.
     */
    fun describePurchase(purchase: Purchase?): String {
        if (purchase == null) {
            return ""
        }
        return try {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            "sku:" + getFirstSku(purchase) + " isAcknowledged:" + purchase.d() + " purchasesState:" + purchase.b() + " purchasesState:" + purchase.b() + " orderId:" + purchase.a() + " DeveloperPayload:" + purchase.c.optString(
                "developerPayload") + " purchasesTime:" + format.format(java.lang.Long.valueOf(
                purchase.c.optLong("purchaseTime"))) + " isAutoRenewing:" + purchase.c.optBoolean(
                "autoRenewing") + " products:" + purchase.e() + " quantity:" + purchase.c.optInt(
                "quantity", 1) + " signature:" + purchase.b + " purchaseToken:" + purchase.c()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    override fun reportPurchase(buyType: BuyType,
        productId: String?,
        token: String,
        orderId: String?,
        callback: PurchaseCallback?) {
        AILog.tag("logSubGoogle")
            .i("consumePurchase buyType:" + buyType.name + ", productId:" + productId + ", token:" + token + ", orderId:" + orderId +
                " mConfirmRetryTimes:" + mConfirmRetryTimes)

        if (mBillingClient == null || !mIsServiceConnected) {
            AILog.tag("logSubGoogle").i("The service was not initialized or disconnected")
            callback?.onBuyFailed(-2, "The service was not initialized or disconnected")
            return
        }
        val buySuccessResult = BuySuccessResult()

        // A null orderId is stored as "" so the result never carries null for it.
        buySuccessResult.orderId = if (orderId == null) "" else orderId
        buySuccessResult.token = token
        buySuccessResult.productId = productId
        buySuccessResult.buyType = buyType

        // IN_APP purchases are consumed; every other type is acknowledged. Either way the same
        // BuySuccessResult reaches onBuySuccess.
        if (buyType == BuyType.IN_APP) {
            val consumeParams = h_2()
            consumeParams.a = token
            val billingClient = mBillingClient
            if (billingClient != null) {
                val listener = ConsumeResponseListener { billingResult, _ ->
                    if (billingResult.a == 0) {
                        AILog.tag("logSubGoogle").i("asyncConsumePurchase success")
                        callback?.onBuySuccess(buySuccessResult)
                    } else {
                        AILog.tag("logSubGoogle").i("asyncConsumePurchase failed " + describeResult(
                            billingResult))
                        val msg =
                            if (TextUtils.isEmpty(billingResult.b)) "[code:" + billingResult.a + "]\n" else "[code:" + billingResult.a + "]connect falied"
                        callback?.onBuyFailed(-2, msg)
                    }
                }

                val client = billingClient as d_2
                if (!client.K()) {
                    val result = p_2.l
                    client.s.b(s0_2.E(2, 4, result))
                    listener.onConsumeResponse(result, consumeParams.a)
                } else if (client.P(x_2(client,
                        consumeParams,
                        listener),
                        30000L,
                        y_2(client, listener, consumeParams),
                        client.L()) == null) {
                    val allResponse = client.N()
                    client.s.b(s0_2.E(25, 4, allResponse))
                    listener.onConsumeResponse(allResponse, consumeParams.a)
                }
            }
        } else {
            val acknowledgePurchaseParams = a_2()
            acknowledgePurchaseParams.a = token

            val billingClient = mBillingClient
            if (billingClient != null) {
                val listener = AcknowledgePurchaseResponseListener { billingResult ->
                    if (billingResult.a == 0) {
                        AILog.tag("logSubGoogle").i("asyncAcknowledgePurchase success")
                        callback?.onBuySuccess(buySuccessResult)
                    } else {
                        AILog.tag("logSubGoogle").i("asyncAcknowledgePurchase failed " + describeResult(
                            billingResult))
                        val msg = if (TextUtils.isEmpty(billingResult.b)) "[code:" + billingResult.a + "]\n" else "[code:" + billingResult.a + "]connect falied"
                        callback?.onBuyFailed(-2, msg)
                    }
                }

                val client = billingClient as d_2
                if (!client.K()) {
                    val result = p_2.l
                    client.s.b(s0_2.E(2, 3, result))
                    listener.onAcknowledgePurchaseResponse(result)
                } else if (TextUtils.isEmpty(acknowledgePurchaseParams.a)) {
                    n_2.f("BillingClient",
                        "Please provide a valid purchase token.")
                    val result = p_2.i
                    client.s.b(s0_2.E(26, 3, result))
                    listener.onAcknowledgePurchaseResponse(
                        result)
                } else if (!client.A) {
                    val result = p_2.b
                    client.s.b(s0_2.E(27, 3, result))
                    listener.onAcknowledgePurchaseResponse(
                        result)

                } else if (client.P(z_2(client,
                        acknowledgePurchaseParams,
                        listener),
                        30000L,
                        a0_2(client, listener),
                        client.L()) == null) {
                    val allResponse = client.N()
                    client.s.b(s0_2.E(25, 3, allResponse))
                    listener.onAcknowledgePurchaseResponse(
                        allResponse)
                }
            }
        }
    }



    /**
     * debugMessage is added only when non-empty, e.g. "responseCode:3" or "responseCode:3
     * debugMessage:x"; any exception yields "".
     */
    fun describeResult(billingResult: g_2): String {
        return try {
            val sb = StringBuilder()
            sb.append("responseCode:")
            sb.append(billingResult.a)
            if (!TextUtils.isEmpty(billingResult.b)) {
                sb.append(" debugMessage:")
                sb.append(billingResult.b)
            }
            sb.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Returns the first entry of purchase.e(), or "" when it is empty.
     */
    fun getFirstSku(purchase: Purchase): String {
        val skuList = purchase.e()
        return if (!skuList.isEmpty()) {
            skuList[0] as String
        } else ""
    }

    /**
     * True only when the mapped check yields response code 0; a null client, K() being false, or
     * an unknown name all give false.
     */
    fun isFeatureSupported(type: String): Boolean {
        val billingClient = mBillingClient
        if (billingClient == null) {
            Log.d("logSubGoogle",
                "run:  isFeatureSupported mBillingClient is null , return false")
            return false
        }
        val client = billingClient as d_2
        val result: g_2
        if (!client.K()) {
            result = p_2.l
            client.Q(result, 2)
        } else {
            // feature name -> which support flag of the client is checked
            val featureIndex = when (type) {
                "subscriptionsUpdate" -> 1
                "aaa" -> 4
                "bbb" -> 3
                "ccc" -> 6
                "ddd" -> 5
                "eee" -> 7
                "fff" -> 8
                "ggg" -> 9
                "hhh" -> 10
                "iii" -> 11
                "priceChangeConfirmation" -> 2
                "subscriptions" -> 0
                else -> -1
            }
            when (featureIndex) {
                0 -> {
                    result = if (client.v) p_2.k else p_2.n
                    client.Q(result, 9)
                }
                1 -> {
                    result = if (client.w) p_2.k else p_2.o
                    client.Q(result, 10)
                }
                2 -> {
                    result = if (client.z) p_2.k else p_2.p
                    client.Q(result, 35)
                }
                3 -> {
                    result = if (client.C) p_2.k else p_2.u
                    client.Q(result, 30)
                }
                4 -> {
                    result = if (client.E) p_2.k else p_2.q
                    client.Q(result, 31)
                }
                5 -> {
                    result = if (client.D) p_2.k else p_2.s
                    client.Q(result, 21)
                }
                // "ccc" and "eee" both check client.F, and "ggg" and "hhh" both check client.H,
                // with different codes passed to Q().
                6, 7 -> {
                    result = if (client.F) p_2.k else p_2.r
                    client.Q(result, 19)
                }
                8 -> {
                    result = if (client.G) p_2.k else p_2.t
                    client.Q(result, 20)
                }
                9 -> {
                    result = if (client.H) p_2.k else p_2.w
                    client.Q(result, 32)
                }
                10 -> {
                    result = if (client.H) p_2.k else p_2.x
                    client.Q(result, 33)
                }
                11 -> {
                    result = if (client.J) p_2.k else p_2.z
                    client.Q(result, 60)
                }
                else -> {
                    n_2.f("BillingClient", "Unsupported feature: " + type)
                    result = p_2.v
                    client.Q(result, 34)
                }
            }
        }
        if (result.a != 0) {
            AILog.tag("logSubGoogle").i("isFeatureSupported $type false")
        } else {
            AILog.tag("logSubGoogle").i("isFeatureSupported $type true")
        }
        return result.a == 0
    }

    fun querySkuDetailsImpl(list: List<String>?,
        type: BuyType,
        callback: SkuDetailsCallback?): Boolean {
        // Returns false only for an empty id list (-1) or no connection (-2); true means a request
        // was dispatched or an immediate result was delivered to the handler.
        if (list == null || list.isEmpty()) {
            AILog.tag("logSubGoogle").i("querySkuDetails param error")
            if (callback != null) {
                callback.onQueryFailed(-1, "querySkuDetails  sku ids is empty")
            }
            return false
        }
        if (mBillingClient == null || !mIsServiceConnected) {
            AILog.tag("logSubGoogle")
                .i("querySkuDetails  billingclient is null or service not connected")
            AILog.tag("logSubGoogle").i("The service was not initialized or disconnected")
            callback?.onQueryFailed(-2, "The service was not initialized or disconnected")
            return false
        }
        val productType: String = if (BuyType.IN_APP == type) "inapp" else "subs"
        // Product details are used when "fff" is supported, which checks client.G; otherwise the
        // SkuDetails path is taken.
        if (isFeatureSupported("fff")) {
            // Every item gets the same productType, built from the BuyType.
            val productList = list.map { item ->
                val productBuilder = k_2.b_2.a_2()
                productBuilder.a = item
                productBuilder.b = productType
                if ("first_party" == productType) {
                    throw IllegalArgumentException("Serialized doc id must be provided for first party products.")
                }
                if (productBuilder.a == null) {
                    throw IllegalArgumentException("Product id must be provided.")
                }
                if (productBuilder.b == null) {
                    throw IllegalArgumentException("Product type must be provided.")
                }
                k_2.b_2(productBuilder)
            }
            val params = k_2.a_2()
            if (productList.isEmpty()) {
                throw IllegalArgumentException("Product list cannot be empty.")
            }
            val productTypes = HashSet<String>()
            for (product in productList) {
                if ("play_pass_subs" != product.b) {
                    productTypes.add(product.b)
                }
            }
            if (productTypes.size > 1) {
                throw IllegalArgumentException("All products should be of the same product type.")
            }
            params.a = zzu.zzj(productList)
            val productDetailsParams = k_2(params)
            Log.d("logSubGoogle", Arrays.toString(list.toTypedArray()))
            val billingClient = mBillingClient
            if (billingClient != null) {
                val responseListener = ProductDetailsHandler(this, callback)
                val client = billingClient as d_2
                if (!client.K()) {
                    val result = p_2.l
                    client.s.b(s0_2.E(2, 7, result))
                    // Early failures hand the ProductDetails handler an empty list, while the
                    // SkuDetails handler below gets null.
                    responseListener.onProductDetailsResponse(result, ArrayList())
                } else if (!client.G) {
                    n_2.f("BillingClient", "Querying product details is not supported.")
                    val result = p_2.t
                    client.s.b(s0_2.E(20, 7, result))
                    responseListener.onProductDetailsResponse(result, ArrayList())
                } else if (client.P(v_2(client, productDetailsParams, responseListener),
                        30000L,
                        w_2(client, responseListener, 0),
                        client.L()) == null) {
                    val allResponse = client.N()
                    client.s.b(s0_2.E(25, 7, allResponse))
                    responseListener.onProductDetailsResponse(allResponse, ArrayList())
                }
            }
        } else {
            val skuList = ArrayList(list)
            Log.d("logSubGoogle", Arrays.toString(list.toTypedArray()))
            val billingClient = mBillingClient
            if (billingClient != null) {
                val responseListener = SkuDetailsHandler(this, callback)
                val client = billingClient as d_2
                if (!client.K()) {
                    val result = p_2.l
                    client.s.b(s0_2.E(2, 8, result))
                    responseListener.onSkuDetailsResponse(result, null)
                } else if (TextUtils.isEmpty(productType)) {
                    n_2.f("BillingClient", "Please fix the input params. SKU type can't be empty.")
                    val result = p_2.f
                    client.s.b(s0_2.E(49, 8, result))
                    responseListener.onSkuDetailsResponse(result, null)
                } else if (client.P(u_2(client, productType, skuList, responseListener),
                        30000L,
                        b0_2(client, responseListener, 0),
                        client.L()) == null) {
                    val allResponse = client.N()
                    client.s.b(s0_2.E(25, 8, allResponse))
                    responseListener.onSkuDetailsResponse(allResponse, null)
                }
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
        if (fetchProduct == true) {
            val skuDetailsBeans: MutableList<SparkProductBean> = ArrayList()
            for (item in productIds) {
                val bean = mProductMap[item]
                if (bean != null) {
                    skuDetailsBeans.add(bean.sparkProductBean)
                }
            }
            // The cache is used only when every requested id is cached; for example 3 ids with 2
            // cached fall through to a fresh query. A cache hit returns before any connection
            // check.
            if (skuDetailsBeans.size > 0 && productIds.size == skuDetailsBeans.size) {
                (listener as SubViewModel.ProductsCallback).onProductsLoaded(skuDetailsBeans)
                return
            }
        }
        if (mIsServiceConnected == false) {
            if (connectIfNeeded == true) {
                initialize(context, object : ConnectCallback {
                    override fun onConnected() {
                        querySkuDetailsImpl(productIds, buyType, listener)
                    }

                    override fun onConnectFailed(code: Int, message: String) {
                        listener?.onQueryFailed(code, message)
                    }
                })
            } else {
                (listener as SubViewModel.ProductsCallback).onQueryFailed(-2,
                    "querySkuDetails  billingclient is null or service not connected")

            }
        } else {
            querySkuDetailsImpl(productIds, buyType, listener)
        }
    }

    override
    fun initialize(context: Context, callback: ConnectCallback) {
        // The client is built only on the first call; later calls reuse it, so the listener passed
        // to d_2 stays the first PurchaseUpdateHandler.
        if (mBillingClient == null) {
            AILog.tag("logSubGoogle")
                .i("initService not init  and service connected :" + mIsServiceConnected)
            val listener = PurchaseUpdateHandler(this)
            val builder = l5.e_2(1)
            mBillingClient =
                d_2(builder, context, listener, null)
        } else {
            AILog.tag("logSubGoogle")
                .i("initService has init and service connected :" + mIsServiceConnected)
        }
        // Every caller is queued first; while a connection attempt is running, later callers only
        // wait here, and once connected the whole queue is run in order and cleared, so each
        // callback fires at most once from this method.
        mPendingServiceTasks.add(callback)

        // The mIsServiceConnecting guard keeps repeated calls during one attempt from starting a
        // second J() call on the same client.
        if (mIsServiceConnected == false) {
            if (!mIsServiceConnecting) {
                AILog.tag("logSubGoogle").i("begin startServiceConnection")
                mIsServiceConnecting = true
                val billingClient = mBillingClient
                if (billingClient != null) {
                    billingClient.J(ServiceConnectionHandler(this))
                } else {
                    callback.onConnectFailed(-1, "mBillingClient is null")
                }
            }
            return
        }
        for (value in mPendingServiceTasks) {
            value.onConnected()
        }
        mPendingServiceTasks.clear()
    }

}
