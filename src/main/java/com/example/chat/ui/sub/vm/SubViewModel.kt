/*
 * Runs a subscription purchase screen: it connects a billing client, loads the subscription
 * catalogue from the server and store prices from the billing client, creates server orders,
 * launches store purchases, reports them to the server for delivery and restores earlier
 * purchases. Order creation, delivery and restore all build a JSON body, RSA-encrypt it in chunks,
 * Base64-encode it, and send it inside an envelope holding a domain id, the pay way and a
 * timestamp. Results reach the UI through MutableLiveData flags and the showLoading,
 * dismissLoading and error helpers inherited from LoadingViewModel. A completed purchase is cached
 * in shared preferences before delivery, so checkUnDeliverSub can deliver it again later.
 * initBuySdk must run first, because every billing call goes through buySdk?. and does nothing
 * while buySdk is null.
 */
package com.example.chat.ui.sub.vm

import ai.spark.net.buy.SparkBuySdk
import ai.spark.net.buy.define.BuyType
import ai.spark.net.buy.define.SparkProductBean
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.activity.ActivityTracker
import app.analytics.AnalyticsManager
import app.tracking.AdjustTracker
import app.viewmodel.LoadingViewModel
import buy.BuySdkRegistry
import buy.SparkBuyClient
import callback.BuyListener
import callback.ConnectCallback
import callback.PurchaseQueryCallback
import callback.SkuDetailsCallback
import com.ai.lib.billing.SubHelper
import com.ai.lib.model.Constants
import com.ai.lib.model.SubscriptionProductBean
import com.ai.lib.model.UnDeliverProduct
import com.ai.lib.network.server.api.RequestServerApiInterface
import com.ai.lib.network.server.api.request
import com.ai.lib.network.server.http.JsonRequest
import com.ai.lib.network.server.response_model.SubCreateOrder
import com.ai.lib.network.server.response_model.SubDeliver
import com.ai.lib.network.server.response_model.SubRestore
import com.ai.lib.utils.AppState
import com.ai.lib.utils.DeviceIdUtils
import com.ai.lib.utils.DeviceUtils
import com.example.chat.StringIds
import com.example.loglib.AILog
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import purchase.PurchaseRecord
import purchase.SubPurchase
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.NetworkInterface
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import java.util.Collections
import java.util.Locale
import javax.crypto.Cipher

/**
 * Per-screen purchase state lives in mutable fields (selectedProduct, createOrderResult,
 * developerPayload, retried). The async callbacks read and overwrite these fields, so overlapping
 * flows on one instance share them.
 */
class SubViewModel : LoadingViewModel() {

    /**
     * Built from "logSub" plus the runtime class name, so a subclass logs under its own name. The
     * companion's saveUnDeliverProduct reads it from the instance passed to it.
     */
    var logTag = "logSub" + this.javaClass.simpleName

    /**
     * Posted true when the server catalogue arrives, and false on each failed server request,
     * including a failed retry.
     */
    val productListLoaded = MutableLiveData<Boolean>()
    /**
     * Posted false on every failed store price query, before any retry, and true once the prices
     * are merged into SubHelper.productBeans.
     */
    val productsQueried = MutableLiveData<Boolean>()
    /**
     * Posted true only after queryUserInfo stores fresh user info; failures post nothing.
     */
    val userInfoLoaded = MutableLiveData<Boolean>()
    /**
     * Posted true only when the restore response carries a non-empty aiartSuccess value.
     */
    val restoreSucceeded = MutableLiveData<Boolean>()
    /**
     * Posted true only when the server answers a delivery with order status 8.
     */
    val deliverSuccess = MutableLiveData<Boolean>()
    /**
     * Holds the cached catalogue first, then the server one. It is written with setValue rather
     * than postValue, so writers must run on the main thread.
     */
    val subscriptionProducts = MutableLiveData<List<SubscriptionProductBean>>()

    /**
     * Stays null when the registry has no GOOGLE_PLAY client, which turns every billing call below
     * into a no-op.
     */
    var buySdk: SparkBuyClient? = null

    /**
     * Sent as the "from" value of every analytics event this class logs.
     */
    var sourcePage: String? = null
    var pageName: String? = null
    /**
     * The product being bought. saveUnDeliverProduct copies its id and name, and deliver's
     * analytics report its id, so it must be set before a purchase completes.
     */
    var selectedProduct: SubscriptionProductBean? = null
    /**
     * Last successful createOrder response. Each later order overwrites it, including orders
     * created for unacknowledged purchases in queryProductList.
     */
    var createOrderResult: SubCreateOrder? = null
    var developerPayload: String? = null

    /**
     * One flag shared by queryProductList and requestSubscriptionProductList. The first failure of
     * either sets it, after which neither method retries again for the life of this instance.
     */
    var retried = false


    companion object {

        /**
         * Caches a completed store purchase as JSON under "unDeliverSub", with its save time under
         * "unDeliverSubTime", in "ai_art_sp". checkUnDeliverSub can later send it to the server
         * again. The product id and name come from viewModel.selectedProduct, not from the
         * purchase itself.
         */
        fun saveUnDeliverProduct(
            viewModel: SubViewModel,
            purchaseReceipt: String?,
            purchaseOrderId: String?,
            developerPayload: String?
        ) {
            AILog.tag(viewModel.logTag).i("saveUnDeliver")
            val unDeliverProduct = UnDeliverProduct()
            unDeliverProduct.payOrderId = purchaseOrderId
            unDeliverProduct.productId = viewModel.selectedProduct?.productId
            unDeliverProduct.productName = viewModel.selectedProduct?.productName
            unDeliverProduct.subscriptionReceipt = purchaseReceipt
            unDeliverProduct.developerPayload = developerPayload

            // A serialization failure is swallowed, and the timestamp below is still written.
            try {
                val productJson = GsonBuilder().create().toJson(unDeliverProduct)
                AppState.application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE)
                    .edit().putString("unDeliverSub", productJson).apply()
            } catch (e: Exception) {
            }


            // Save cache time
            val currentTimeMillis = System.currentTimeMillis()


            // apply() writes asynchronously, so the time may reach disk after this method returns.
            AppState.application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE)
                .edit()
                .putLong("unDeliverSubTime", currentTimeMillis)
                .apply()


        }

    }

    init {
        Constants.SUB_PAGE_NAME
    }


    /**
     * Picks the GOOGLE_PLAY client from the registry and starts its connection. Both callbacks
     * only log and report analytics, so nothing here waits for the connection or gates later
     * calls.
     */
    fun initBuySdk(context: Context) {
        AILog.tag(logTag).i("initSubViewModel")
        val gPBuySdk = SparkBuySdk.GOOGLE_PLAY


        BuySdkRegistry.ensureLoaded()
        val buySdkList = BuySdkRegistry.buySdkList

        // === compares references, so only the exact GOOGLE_PLAY instance matches; with no match,
        // buySdk becomes null.
        buySdk = buySdkList.firstOrNull { it.sdk === gPBuySdk }

        buySdk?.initialize(context, object : ConnectCallback {
            override fun onConnectFailed(errorCode: Int, errorMsg: String?) {
                AILog.tag(logTag).i("init service failed errorCode:$errorCode errorMsg:$errorMsg")

                // getPackageInfo throws NameNotFoundException when the store package is not
                // installed, which yields "no". Any other exception also yields "no".
                val isInstallGP = try {
                    AppState.application.packageManager.getPackageInfo(
                        Constants.GOOLE_PLAY_PACKAGE,
                        0
                    )
                    true
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    false
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }

                AnalyticsManager.instance.logEventWithPairs(
                    "SubGoogleInitFail",
                    "from" to sourcePage ,
                    "ErrCode" to errorCode ,
                    "ErrMsg" to errorMsg ,
                    "isInstallGp" to if (isInstallGP) "yes" else "no"
                )

            }

            override fun onConnected() {
                AILog.tag(logTag).i("init service success")
                AnalyticsManager.instance.logEventWithPairs(
                    "SubGoogleInitSuccess",
                    "from" to sourcePage
                )
            }
        })
    }

    /**
     * Asks the billing client for the subscription details of the given ids, merges them into
     * SubHelper.productBeans, then checks existing purchases. Unacknowledged purchases get a
     * server order and are reported to the store through SubConsumeListener; acknowledged ones are
     * recorded in SubHelper.beanList. Nothing happens when buySdk is null.
     */
    fun queryProductList(productIdList: List<String>) {
        AILog.tag(logTag).i("begin queryGpProductList $productIdList")

        buySdk?.queryProducts(
            AppState.application,
            BuyType.SUB,
            productIdList, true, true,
            object : SkuDetailsCallback {
                override fun onError(errorCode: Int, errorMsg: String?) {
                    dismissLoading.postValue(false)
                    productsQueried.postValue(false)
                    AILog.tag(logTag)
                        .i("onQueryProductFailed  errorCode:$errorCode  errorMsg:$errorMsg")

                    val isInstallGP = try {
                        AppState.application.packageManager.getPackageInfo(
                            Constants.GOOLE_PLAY_PACKAGE,
                            0
                        )
                        true
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                        false
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }

                    AnalyticsManager.instance.logEventWithPairs(
                        "SubGoogleSkuFail",
                        "from" to sourcePage ,
                        "ErrCode" to errorCode ,
                        "ErrMsg" to errorMsg ,
                        "isInstallGp" to if (isInstallGP) "yes" else "no"
                    )
                    // Retries once with the same ids. Because retried is shared, a failure here
                    // after requestSubscriptionProductList has already retried is not retried at
                    // all.
                    if (!retried) {
                        retried = true
                        queryProductList(productIdList)
                    }
                }

                override fun onSuccess(result: List<SparkProductBean>) {

                    AILog.tag(logTag).i("onQueryProductSuccess success:${result.size}")

                    result.forEach {
                        // contains relies on SparkProductBean equality, so querying the same ids
                        // again adds no duplicates. createOrder later looks prices up in this
                        // list.
                        if (!SubHelper.productBeans.contains(it)) {
                            SubHelper.productBeans.add(it)
                        }
                    }

                    // After SKU information is queried
                    dismissLoading.postValue(false)
                    productsQueried.postValue(true)

                    AILog.tag(logTag)
                        .i("begin restore and begin query has purchase product list")

                    buySdk?.checkPurchases(
                        AppState.application,
                        BuyType.SUB, true,
                        object : PurchaseQueryCallback {
                            val loading = false
                            override fun onQueryFailed(errorCode: Int, errorMsg: String?) {
                                AILog.tag(logTag)
                                    .i("Failed to query the paid item information  errorCode:$errorCode, msg:$errorMsg")
                                if (loading) {
                                    dismissLoading.postValue(false)
                                }
                            }

                            override fun onQuerySuccess(result: List<PurchaseRecord>) {
                                AILog.tag(logTag)
                                    .i( "query has purchase product list" + " success  size: " + result.size)
                                if (loading) {
                                    dismissLoading.postValue(false)
                                }

                                val productIds: MutableList<String?> = ArrayList<String?>()

                                // Records without a productId are skipped entirely: they are
                                // neither reported nor added to beanList.
                                for (bean in result) {
                                    if (bean.productId == null) continue
                                    productIds.add(bean.productId)
                                    if (bean.acknowledged == false) {
                                        AILog.tag(logTag)
                                            .i("has purchased but not acknowledged " + Gson().toJson(bean))
                                        // Each unacknowledged purchase gets its own server order,
                                        // and that order's developer payload is passed to
                                        // SubConsumeListener along with the record. If order
                                        // creation fails, the purchase is left untouched.
                                        createOrder(bean.productId!!) {
                                                createOrderResult: SubCreateOrder?, createOrderErrorMsg: String? ->

                                            if (createOrderResult != null) {

                                                val aiartDeveloperPayload =
                                                    createOrderResult.aiartDeveloperPayload
                                                AILog.tag(logTag)
                                                    .i(" begin consumeProduct ${Gson().toJson(bean)}")
                                                // Null ids were already skipped above, so this check
                                                // only stops empty ids before reporting.
                                                if (bean.productId.isNullOrEmpty()) {
                                                    if (loading) {
                                                        dismissLoading.postValue(false)
                                                    }
                                                    return@createOrder
                                                }


                                                var payload = aiartDeveloperPayload ?: ""

                                                AnalyticsManager.instance.logEventWithPairs(
                                                    "SubsConnGoogleCsmTry",
                                                    "from" to sourcePage ,
                                                    "prod" to bean.productId ,
                                                    "Gpa" to bean.orderId
                                                )

                                                // The store report uses the record's own receipt and
                                                // order id. SubConsumeListener receives this view
                                                // model, the payload and the record to handle the
                                                // outcome.
                                                buySdk?.reportPurchase(
                                                    BuyType.SUB,
                                                    bean.productId ?: "",
                                                    bean.receipt,
                                                    bean.orderId,
                                                    SubConsumeListener(
                                                        loading,
                                                        this@SubViewModel,
                                                        payload,
                                                        bean
                                                    ))

                                            } else {
                                                if (loading) {
                                                    dismissLoading.postValue(false)
                                                }
                                            }
                                        }
                                    } else {
                                        AILog.tag(logTag)
                                            .i("has purchased and has acknowledged ${Gson().toJson(bean)}")
                                        // Acknowledged purchases are added to SubHelper.beanList
                                        // only once, compared by equality.
                                        if (!SubHelper.beanList.contains(bean)) {
                                            SubHelper.beanList.add(bean)
                                        }
                                    }
                                }
                            }
                        })
                }
            })
    }


    /**
     * Shows the cached catalogue at once, then requests the current one for this user. On success
     * it replaces both the LiveData value and the cache. On failure it posts false, shows an error
     * only when canShowLoading is set, and retries once through the shared retried flag.
     */
    fun requestSubscriptionProductList(canShowLoading: Boolean) {
        val savedData =
            AppState.application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE)
                .getString("sub_product_list", "")
        // An empty or missing cache leaves subscriptionProducts untouched until the server
        // answers.
        if (TextUtils.isEmpty(savedData).not()) {
            val listType = object : TypeToken<ArrayList<SubscriptionProductBean>>() {}.type
            // Gson returns null for a cached "null" string, and that null then becomes the
            // LiveData value.
            val productList: ArrayList<SubscriptionProductBean>? = GsonBuilder().create().fromJson(savedData, listType)

            subscriptionProducts.value = productList as List<SubscriptionProductBean>?
        }
        if (canShowLoading) {
            showLoading.postValue("")
        }
        request({
            val builder = JsonRequest.JsonRequestBuilder()
            builder.putString("userId", AppState.getUserId())

            val jsonMedia = builder.build().toRequestBody()

            return@request RequestServerApiInterface.instance
                .getSubscriptionProductList(jsonMedia)
        }, { data: ArrayList<SubscriptionProductBean> ->
            subscriptionProducts.value = data

            // The list is cached only after a successful response, so a failed request keeps the
            // previous cache.
            val json = GsonBuilder().create().toJson(data)
            AppState.application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE)
                .edit().putString("sub_product_list", json).apply()

            AILog.tag(logTag).i("requestSubscriptionProductList success")
            productListLoaded.postValue(true)

        }, { errorCode: Int, errorMsg: String? ->
            AILog.tag(logTag).i("requestSubscriptionProductList failed code:$errorCode msg:$errorMsg")
            dismissLoading.postValue(false)
            productListLoaded.postValue(false)
            // Errors are shown only when the caller asked for loading UI; silent refreshes just
            // log and report analytics.
            if (canShowLoading) {
                showErrorMsg(errorMsg ?: "")
            }
            AnalyticsManager.instance.logEventWithPairs(
                "SubGoogleServerFail",
                "from" to sourcePage ,
                "ErrCode" to errorCode,
                "ErrMsg" to errorMsg
            )
            if (!retried) {
                retried = true
                requestSubscriptionProductList(canShowLoading)
            }
        })

    }

    /**
     * Restores a subscription by sending the receipt of the first acknowledged purchase to the
     * server. Unacknowledged purchases are ignored. If none is acknowledged, the user sees "no
     * purchases to restore".
     */
    fun restorePurchases(
    ) {
        AILog.tag(logTag).i("begin restore and begin query has purchase product list")

        showLoading.postValue("")

        buySdk?.checkPurchases(
            AppState.application,
            BuyType.SUB, true,
            object : PurchaseQueryCallback {
                override fun onQueryFailed(errorCode: Int, errorMsg: String?) {
                    AILog.tag(logTag).i("no purchases to restore errorCode:$errorCode, msg:$errorMsg")
                    showErrorMsg("no purchases to restore")
                    dismissLoading.postValue(false)
                }

                override fun onQuerySuccess(result: List<PurchaseRecord>) {
                    AILog.tag(logTag).i("query has purchase product list success")

                    var hasRestore = false
                    for (bean in result) {
                        AILog.tag(logTag).i(" traversal print ${Gson().toJson(bean)}")
                        // Only acknowledged records qualify, and the loop breaks at the first one,
                        // so at most one restore request is sent per call.
                        if (bean.acknowledged) {

                            showLoading.postValue("")

                            // Plain request body; it is encrypted below, and only the ciphertext
                            // is sent.
                            val rootJson = JSONObject()
                            rootJson.put("userId", AppState.getUserId())
                            rootJson.put("payWay", Constants.PAY_WAY_GOOGLE_PLAY)
                            rootJson.put("deviceId", DeviceIdUtils.getDeviceId())

                            rootJson.put("receipt", bean.receipt)
                            rootJson.put("bid", Constants.bid)
                            rootJson.put("appType", Constants.APP_TYPE)
                            rootJson.put("productId", bean.productId)
                            val bodyJson: String = rootJson.toString()
                            AILog.tag(logTag).d("real restore $bodyJson")
                            val data = bodyJson.toByteArray(charset("UTF-8"))
                            // Embedded RSA public key in X.509 form; deliver and createOrder use
                            // the same key.
                            val publicKeyBytes = Base64.decode(
                                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDq+Jpn3VH9stcbRLoL3Mbz/ZL9UMqiHSHv4JqcC2NBZs8pW63ZKp/85xwvYhv11ZE7+qOyPWmkMHQWjNwXtDReGyPmFpYfT531n0d3ZyuG9l5smd1zkGp3crFZxU9yG06XmGpxOPMO5fwNJFV75Es92EdGhcDIy8Gx5DHhpQRi7QIDAQAB",
                                Base64.DEFAULT
                            )
                            val publicKey = KeyFactory.getInstance("RSA")
                                .generatePublic(X509EncodedKeySpec(publicKeyBytes))
                            // PKCS#1 v1.5 padding limits how many bytes one RSA block can carry,
                            // so the body is encrypted in chunks of at most 117 bytes and the
                            // ciphertexts are concatenated. Example: a 250-byte body gives chunks
                            // of 117, 117 and 16 bytes at offsets 0, 117 and 234, which takes
                            // three doFinal calls.
                            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
                            cipher.init(Cipher.ENCRYPT_MODE, publicKey)
                            val inputLen = data.size
                            val out = ByteArrayOutputStream()
                            var offset = 0
                            var i = 0
                            // offset is recomputed as i * 117 rather than incremented. The last
                            // pass takes whatever bytes remain.
                            while (inputLen - offset > 0) {
                                val cache = if (inputLen - offset > 117) {
                                    cipher.doFinal(data, offset, 117)
                                } else {
                                    cipher.doFinal(data, offset, inputLen - offset)
                                }
                                out.write(cache, 0, cache.size)
                                i++
                                offset = i * 117
                            }
                            val encryptedData = out.toByteArray()
                            out.close()
                            // NO_WRAP keeps the Base64 text on one line, so the JSON field
                            // contains no newlines.
                            val bd = Base64.encodeToString(encryptedData, Base64.NO_WRAP)

                            // The envelope carries only the domain id, the encrypted body, the pay
                            // way and the send time in milliseconds.
                            request({
                                return@request RequestServerApiInterface.instance
                                    .restoreSubscription(JsonRequest.JsonRequestBuilder().apply {
                                        putNumber(
                                            "aiartDomainId",
                                            Constants.DOMAINID
                                        )
                                        putString("aiartBd", bd)
                                        putNumber(
                                            "aiartPayWay",
                                            Constants.PAY_WAY_GOOGLE_PLAY
                                        )
                                        putNumber(
                                            "aiartTimestamp",
                                            System.currentTimeMillis()
                                        )
                                    }.build().toRequestBody())
                            }, { data: SubRestore ->
                                AILog.tag(logTag)
                                    .i("restore success ${data.aiartSuccess}")
                                dismissLoading.postValue(false)
                                // A null or empty aiartSuccess counts as failure. On success, user
                                // info is reloaded and restoreSucceeded is posted.
                                if (data.aiartSuccess?.isEmpty() == false) {
                                    queryUserInfo()
                                    restoreSucceeded.postValue(true)
                                } else {
                                    showErrorMsg("restore failed ")
                                }
                            }, { errorCode: Int, errorMsg: String? ->
                                AILog.tag(logTag).i("restore error $errorCode, $errorMsg")
                                showErrorMsg("restore failed msg:$errorMsg")
                                dismissLoading.postValue(false)
                            }, true)


                            // Marks that a request was sent; its result arrives later through the
                            // callbacks above.
                            hasRestore = true
                            break
                        }
                    }
                    // Reached when the list is empty or holds no acknowledged purchase.
                    if (!hasRestore) {
                        AILog.tag(logTag).i("no purchases to restore")
                        showErrorMsg("no purchases to restore")
                        dismissLoading.postValue(false)
                    }
                }
            })
    }

    /**
     * Fetches the user's info, stores it in AppState and as JSON under "userInfo" in "ai_art_sp",
     * then posts userInfoLoaded. Failures are only logged, leaving earlier state in place.
     */
    fun queryUserInfo() {
        request({
            AILog.tag(logTag).i("begin get user info")
            val builder = JsonRequest.JsonRequestBuilder()
            builder.putString("userId", AppState.getUserId())

            val jsonMedia = builder.build().toRequestBody()

            return@request RequestServerApiInterface.instance.getUserInfo(jsonMedia)
        }, { data ->
            AILog.tag(logTag).i("get user success")
            Log.i("logUser", "data userId:${data.uesrId} ,productList:${data.productList}")
            AppState.setUserInfo(data)
            val userJson = GsonBuilder().create().toJson(data)
            AppState.application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE)
                .edit().putString("userInfo", userJson).apply()

            userInfoLoaded.postValue(true)

        }, { errorCode: Int, errorMsg: String? ->
            AILog.tag(logTag).i("get user failed code: $errorCode, msg: $errorMsg")
        })

    }

    /**
     * Redelivers a purchase cached by saveUnDeliverProduct if it was saved less than 3 days ago.
     * Older entries are deleted without being delivered.
     */
    fun checkUnDeliverSub() {
        AILog.tag(logTag).i("begin check un deliver sub")
        val unDeliverProduct = SubHelper.getUnDeliverSub()
        if (unDeliverProduct != null) {
            AILog.tag(logTag).i("has un deliver sub")
            // productId!! throws if the cached record has no product id. selectedProduct is set
            // from SubHelper so deliver's analytics can report its id.
            selectedProduct = SubHelper.getSubProductBean(unDeliverProduct.productId!!)
            val saveTime = AppState.application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE)
                .getLong("unDeliverSubTime", 0L)
            // A cached purchase is only delivered again within 3 days
            if (saveTime > 0L && System.currentTimeMillis() - saveTime < 259200000L) {
                // isReDeliver = true means no loading UI and no user-facing success or error
                // message; analytics still run.
                deliver(
                    unDeliverProduct.productId ?: "",
                    unDeliverProduct.subscriptionReceipt ?: "",
                    unDeliverProduct.payOrderId,
                    unDeliverProduct.developerPayload ?: "",
                    true
                )
            } else {
                // commit() writes synchronously, so both keys are gone before this method returns.
                AppState.application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE)
                    .edit().remove("unDeliverSub").commit()
                AppState.application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE)
                    .edit().remove("unDeliverSubTime").commit()
                AILog.tag(logTag).i("has un deliver sub, but extra 3 days")
            }
        }
    }

    /**
     * Full purchase flow: show loading, create a server order, launch the store purchase on the
     * latest activity, then cache and deliver the result. Order creation must succeed first,
     * because its developer payload goes into both the cache entry and the delivery.
     */
    fun purchaseProduct(productInfo: SubscriptionProductBean) {
        showLoading.postValue("")

        selectedProduct = productInfo
        createOrder(productInfo.productId) { data: SubCreateOrder?, msg: String? ->
            if (data != null) {
                val activity = ActivityTracker.getInstance().lastActivity
                // With no tracked activity, loading is dismissed and no purchase is launched, so
                // the created order goes unused.
                if (activity == null) {
                    dismissLoading.postValue(false)
                    return@createOrder
                }
                selectedProduct = productInfo
                AILog.tag(logTag)
                    .i("performSubs begin productname:${productInfo.productName}")
                AILog.tag("logAdjust").i("adj_initiated_checkout p1axy3")
                AdjustTracker.trackEvent("p1axy3", null);
                buySdk?.launchPurchase(
                    activity,
                    BuyType.SUB,
                    productInfo.productId,
                    null,
                    true,
                    object : BuyListener() {
                        override fun onSubSuccess(purchase: SubPurchase, obfuscatedAccountId: String) {
                            AILog.tag(logTag)
                                .i("performSubs Success,the productId is ${purchase.productId}")

                            // The purchase is cached before delivery, so a failed or interrupted
                            // delivery can be retried later by checkUnDeliverSub.
                            saveUnDeliverProduct(
                                this@SubViewModel,
                                purchase.receipt,
                                purchase.orderId,
                                data.aiartDeveloperPayload
                            )

                            // Save cache time
                            val currentTimeMillis = System.currentTimeMillis()
                            AppState.application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE)
                                .edit()
                                .putLong("unDeliverSubTime", currentTimeMillis)
                                .apply()

                            // Empty when selectedProduct is null.
                            val productIdTrue = selectedProduct?.productId ?: ""

                            deliver(
                                productIdTrue,
                                purchase.receipt,
                                purchase.orderId,
                                data.aiartDeveloperPayload
                            )


                            AnalyticsManager.instance.logEventWithPairs(
                                "Trans",
                                "from" to sourcePage,
                                "prod" to productIdTrue,
                                "money" to productInfo.price,
                                "subType" to "s",
                                "ordertype" to "google"
                            )

                        }

                        // Failure shows the code and message to the user; cancelling, below, only
                        // dismisses loading.
                        override fun onSubFailure(errorCode: Int, errorMsg: String?) {
                            AILog.tag(logTag).i("performSubs failed")
                            dismissLoading.postValue(false)
                            showErrorMsg("buy failed code:$errorCode msg:$errorMsg")
                        }

                        override fun onCancel() {
                            AILog.tag(logTag).i("performSubs cancel")
                            dismissLoading.postValue(false)
                        }
                    })


            } else {

                // On failure, createOrder always passes its "code  message" string, so this shows
                // the server error.
                if (msg != null) {
                    showErrorMsg(msg)
                }
                dismissLoading.postValue(false)
            }
        }
    }

    /**
     * Reports a completed purchase to the server for delivery. The body (user, device, receipt,
     * developer payload) is encrypted the same way as in restorePurchases. Only order status 8
     * counts as delivered; in that case user info is reloaded, the cached "unDeliverSub" entry is
     * removed and deliverSuccess is posted. isReDeliver suppresses loading and user messages but
     * still logs analytics, with "first" set to NO.
     */
    fun deliver(productId: String, receipt: String, gpaOrderId: String?, developerPayLoad: String, isReDeliver: Boolean = false) {

        if (isReDeliver.not()) {
            showLoading.postValue("")
        }

        AnalyticsManager.instance.logEventWithPairs(
            "SubsDevliver",
            "from" to sourcePage,
            "first" to (if (isReDeliver) "NO" else "YES"),
            "Gpa" to gpaOrderId,
            "prod" to productId
        )

        val rootJson = JSONObject()
        rootJson.put("userId", AppState.getUserId())
        rootJson.put("payWay", Constants.PAY_WAY_GOOGLE_PLAY)
        rootJson.put("deviceId", DeviceIdUtils.getDeviceId())

        rootJson.put("receipt", receipt)
        rootJson.put("developerPayload", developerPayLoad)
        rootJson.put("appType", Constants.APP_TYPE)
        val json: String = rootJson.toString()
        Log.d(logTag, "deliver $json ")
        val data = json.toByteArray(charset("UTF-8"))
        val publicKeyBytes = Base64.decode(
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDq+Jpn3VH9stcbRLoL3Mbz/ZL9UMqiHSHv4JqcC2NBZs8pW63ZKp/85xwvYhv11ZE7+qOyPWmkMHQWjNwXtDReGyPmFpYfT531n0d3ZyuG9l5smd1zkGp3crFZxU9yG06XmGpxOPMO5fwNJFV75Es92EdGhcDIy8Gx5DHhpQRi7QIDAQAB",
            Base64.DEFAULT
        )
        val publicKey = KeyFactory.getInstance("RSA")
            .generatePublic(X509EncodedKeySpec(publicKeyBytes))
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        val inputLen = data.size
        val out = ByteArrayOutputStream()
        var offset = 0
        var i = 0
        while (inputLen - offset > 0) {
            val cache = if (inputLen - offset > 117) {
                cipher.doFinal(data, offset, 117)
            } else {
                cipher.doFinal(data, offset, inputLen - offset)
            }
            out.write(cache, 0, cache.size)
            i++
            offset = i * 117
        }
        val encryptedData = out.toByteArray()
        out.close()
        val bd = Base64.encodeToString(encryptedData, Base64.NO_WRAP)
        request({
            return@request RequestServerApiInterface.instance
                .deliverSubscription(JsonRequest.JsonRequestBuilder().apply {
                    putNumber(
                        "aiartDomainId",
                        Constants.DOMAINID
                    )
                    putString("aiartBd", bd)
                    putNumber(
                        "aiartPayWay",
                        Constants.PAY_WAY_GOOGLE_PLAY
                    )
                    putNumber("aiartTimestamp", System.currentTimeMillis())
                }.build().toRequestBody())
        }, { data: SubDeliver ->
            AILog.tag(logTag).i("deliver success ${data.aiartOrderStatus}")
            dismissLoading.postValue(false)
            
            // Any other status is reported as a failure, with the status as ErrCode. Only first
            // deliveries show it to the user.
            if (data.aiartOrderStatus == 8) {
                AnalyticsManager.instance.logEventWithPairs(
                    "SubsDevliverSucc",
                    "from" to sourcePage,
                    "first" to (if (isReDeliver) "NO" else "YES"),
                    "Gpa" to gpaOrderId,
                    "prod" to selectedProduct?.productId
                )



                queryUserInfo()

                // Only "unDeliverSub" is removed here; "unDeliverSubTime" stays in preferences.
                AppState.application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE)
                    .edit().remove("unDeliverSub").commit()
                deliverSuccess.postValue(true)

                if (!isReDeliver) {
                    toastMsg(AppState.application.getString(StringIds.sub_success))

                }
            } else {

                AnalyticsManager.instance.logEventWithPairs(
                    "SubsDevliverFail",
                    "from" to sourcePage,
                    "first" to (if (isReDeliver) "NO" else "YES"),
                    "Gpa" to gpaOrderId,
                    "prod" to selectedProduct?.productId,
                    "ErrCode" to data.aiartOrderStatus
                )

                if (!isReDeliver) {
                    showErrorMsg("deliver failed code:${data.aiartOrderStatus}")
                }

            }
        }, { errorCode: Int, errorMsg: String? ->
            Log.d(logTag, "deliver error $errorCode, $errorMsg")

            AnalyticsManager.instance.logEventWithPairs(
                "SubsDevliverFail",
                "from" to sourcePage,
                "first" to (if (isReDeliver) "NO" else "YES"),
                "Gpa" to gpaOrderId,
                "prod" to selectedProduct?.productId,
                "ErrCode" to errorCode,
                "ErrMsg" to errorMsg
            )


            dismissLoading.postValue(false)
            // Redeliveries fail quietly apart from logging and analytics.
            if (!isReDeliver) {
                toastMsg("msg:$errorMsg")
            }


        }, !isReDeliver)
    }

    /**
     * Creates a server order for productId and hands the result to listener: (order, null) on
     * success, (null, "code  message") on failure. On success it also stores the order in
     * createOrderResult and its payload in developerPayload.
     */
    fun createOrder(
        productId: String, listener: (data: SubCreateOrder?, msg: String?) -> Unit
    ) {

        AnalyticsManager.instance.logEventWithPairs(
            "SubsCrtOrd",
            "from" to sourcePage,
            "prod" to productId
        )

        val rootJson = JSONObject()
        rootJson.put("userId", AppState.getUserId())


        // The id is lowercased only in the server body; the price lookup below uses the original
        // case.
        rootJson.put("productId", productId.lowercase())
        rootJson.put("payWay", Constants.PAY_WAY_GOOGLE_PLAY)
        rootJson.put("deviceId", DeviceIdUtils.getDeviceId())
        rootJson.put("appType", Constants.APP_TYPE)
        val tmp = JSONObject()
        tmp.put("userId", AppState.getUserId())
        rootJson.put("ext", tmp)
        // Price info is included only when queryProductList has already cached this product's
        // store details.
        val priceInfo: SparkProductBean? = SubHelper.findProductBean(productId)
        if (priceInfo != null) {
            // put price and currency into json
            val originalPriceStr =
                    (BigDecimal(priceInfo.priceAmountMicros)
                        .divide(BigDecimal(1000000)))
                        .setScale(2, RoundingMode.HALF_UP)
                        .toDouble().toString()
            val productPriceInfo = JSONObject()
            productPriceInfo.put("originalPrice", originalPriceStr)
            productPriceInfo.put("currency", priceInfo.priceCurrencyCode)
            rootJson.put("priceInfo", productPriceInfo)
        }
        val clientInfo = JSONObject()
        var versionName: String? = null
        try {
            // If the app's own package is not found, versionName stays null. JSONObject.put with a
            // null value removes the key, so appVersion is then left out.
            versionName = AppState.application.packageManager.getPackageInfo(
                AppState.application.packageName, 0
            ).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        clientInfo.put("appVersion", versionName)

        var isConnectedVPN = false
        try {
            // API 30 and above check the active network for VPN transport. Older versions look for
            // an interface named tun0 or ppp0 that is up and has addresses. Any error leaves the
            // flag false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                try {
                    val cm = AppState.application.getSystemService(
                        Context.CONNECTIVITY_SERVICE
                    ) as ConnectivityManager

                    val network = cm.activeNetwork
                    val caps = cm.getNetworkCapabilities(network)
                    isConnectedVPN = caps?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ?: false
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                val list = NetworkInterface.getNetworkInterfaces()
                if (list != null) {
                    for (networkInterface in Collections.list(list)) {
                        // Interfaces that are down or have no addresses are skipped, so an idle
                        // tunnel does not count.
                        if (!networkInterface.isUp
                            || networkInterface.interfaceAddresses.size == 0
                        ) continue
                        if ("tun0" == networkInterface.name || "ppp0" == networkInterface.name) {
                            isConnectedVPN = true
                            break
                        }
                    }
                }
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        // VPN state and emulator detection are sent as 1/0 flags. The other client fields are
        // fixed values, the default locale's language, or the OS release.
        clientInfo.put("connectedVPN", if (isConnectedVPN) 1 else 0)
        clientInfo.put("deviceType", 1)
        clientInfo.put("language", Locale.getDefault().language)
        clientInfo.put("osVersion", Build.VERSION.RELEASE)
        clientInfo.put("rooted", 0)
        clientInfo.put("simCC", "eu")
        clientInfo.put("simulator", if (DeviceUtils.isEmulator()) 1 else 0)

        rootJson.put("clientInfo", clientInfo)

        // The body is encrypted and wrapped exactly as in restorePurchases and deliver.
        val json = rootJson.toString()
        Log.d(logTag, "subCreateOrder $json ")
        val data = json.toByteArray(charset("UTF-8"))
        val publicKeyBytes = Base64.decode(
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDq+Jpn3VH9stcbRLoL3Mbz/ZL9UMqiHSHv4JqcC2NBZs8pW63ZKp/85xwvYhv11ZE7+qOyPWmkMHQWjNwXtDReGyPmFpYfT531n0d3ZyuG9l5smd1zkGp3crFZxU9yG06XmGpxOPMO5fwNJFV75Es92EdGhcDIy8Gx5DHhpQRi7QIDAQAB",
            Base64.DEFAULT
        )
        val publicKey = KeyFactory.getInstance("RSA")
            .generatePublic(X509EncodedKeySpec(publicKeyBytes))
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        val inputLen = data.size
        val out = ByteArrayOutputStream()
        var offset = 0
        var i = 0
        while (inputLen - offset > 0) {
            val cache = if (inputLen - offset > 117) {
                cipher.doFinal(data, offset, 117)
            } else {
                cipher.doFinal(data, offset, inputLen - offset)
            }
            out.write(cache, 0, cache.size)
            i++
            offset = i * 117
        }
        val encryptedData = out.toByteArray()
        out.close()
        val bd = Base64.encodeToString(encryptedData, Base64.NO_WRAP)
        request({
            return@request RequestServerApiInterface.instance
                .createOrder(JsonRequest.JsonRequestBuilder().apply {
                    putNumber(
                        "aiartDomainId",
                        Constants.DOMAINID
                    )
                    putString("aiartBd", bd)
                    putNumber(
                        "aiartPayWay",
                        Constants.PAY_WAY_GOOGLE_PLAY
                    )
                    putNumber("aiartTimestamp", System.currentTimeMillis())
                }.build().toRequestBody())
        }, { data: SubCreateOrder ->
            AILog.tag(logTag).i("subCreateOrder success ")
            // Both fields are written before the listener runs, so the listener can already read
            // createOrderResult and developerPayload.
            createOrderResult = data

            val orderJson = GsonBuilder().create().toJson(data)
            Log.d(logTag, "subCreateOrder success $orderJson")

            developerPayload = createOrderResult?.aiartDeveloperPayload

            AnalyticsManager.instance.logEventWithPairs(
                "SubsCrtOrdRspSucc",
                "from" to sourcePage,
                "prod" to productId
            )

            listener.invoke(data, null)

        }, { errorCode: Int, errorMsg: String? ->
            AILog.tag(logTag).i("subCreateOrder error $errorCode, $errorMsg")

            AnalyticsManager.instance.logEventWithPairs(
                "SubsCrtOrdRspFail",
                "from" to sourcePage,
                "prod" to productId,
                "ErrCode" to errorCode,
                "ErrMsg" to errorMsg
            )


            // Two spaces separate code and message; for example, code 500 with message "busy"
            // gives "500  busy". purchaseProduct shows this string as the error.
            listener.invoke(null, "$errorCode  $errorMsg")

        })
    }
}
