/*
 * Tracks the billing service connection on the manager. A setup result resets
 * mIsServiceConnecting, sets mIsServiceConnected, and releases the tasks queued in
 * mPendingServiceTasks. A disconnect only clears the connected flag: it neither notifies pending
 * tasks nor starts a new connection here.
 */
package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.example.loglib.AILog

internal class ServiceConnectionListener(
    private val manager: GooglePlayBuyManager
) : BillingClientStateListener {

    /**
     * Pending tasks are called and then cleared on both outcomes, so each waiting task hears once.
     * mIsServiceConnecting is reset first so a later connect can start.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // An exception from a pending task is caught and printed. It also skips the clear(), so
        // tasks after the failing one are not called and stay queued.
        try {
            manager.mIsServiceConnecting = false
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                AILog.tag("logSubGoogle")
                    .i("startServiceConnection success , responseCode:" + billingResult.responseCode + " ")
                manager.mIsServiceConnected = true
                for (listener in manager.mPendingServiceTasks) {
                    listener.onConnected()
                }
                manager.mPendingServiceTasks.clear()
            } else {
                manager.mIsServiceConnecting = false
                manager.mIsServiceConnected = false
                for (listener in manager.mPendingServiceTasks) {
                    listener.onConnectFailed(billingResult.responseCode, billingResult.debugMessage)
                }
                manager.mPendingServiceTasks.clear()
                AILog.tag("logSubGoogle").i("startServiceConnection failed $billingResult")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBillingServiceDisconnected() {
        AILog.tag("logSubGoogle").i("onBillingServiceDisconnected")
        // Pending tasks are not touched, and mIsServiceConnecting is left as it is.
        manager.mIsServiceConnected = false
    }
}
