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
     * serviceConnecting is reset first so a later connect can start.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        try {
            manager.serviceConnecting = false
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                AILog.tag("logSubGoogle")
                    .i("startServiceConnection success , responseCode:" + billingResult.responseCode + " ")
                manager.serviceConnected = true
                for (listener in manager.pendingServiceTasks) {
                    listener.onSuccess()
                }
                manager.pendingServiceTasks.clear()
            } else {
                manager.serviceConnecting = false
                manager.serviceConnected = false
                for (listener in manager.pendingServiceTasks) {
                    listener.onError(billingResult.responseCode, billingResult.debugMessage)
                }
                manager.pendingServiceTasks.clear()
                AILog.tag("logSubGoogle").i("startServiceConnection failed $billingResult")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only marks the service as disconnected. Nothing reconnects and no pending task is notified
     * here.
     */
    override fun onBillingServiceDisconnected() {
        AILog.tag("logSubGoogle").i("onBillingServiceDisconnected")
        manager.serviceConnected = false
    }
}
