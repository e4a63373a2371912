/*
 * Reacts to the result of connecting to the Play install-referrer service. On OK it reads the
 * referrer string, logs it wrapped in JSON with each ampersand turned into a comma, sets the
 * app_install_referer flag in the ai_art_sp preferences, and ends the connection.
 * FEATURE_NOT_SUPPORTED and SERVICE_UNAVAILABLE are only logged.
 */
package app.tracking

import android.content.Context
import android.text.TextUtils

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.example.loglib.AILog

import com.ai.lib.utils.AppState

import org.json.JSONObject

class InstallReferrerListener(val referrerClient: InstallReferrerClient) : InstallReferrerStateListener {

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // Codes other than these three match no branch and do nothing.
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> { // 成功连接到Play Store并检索到
                try {
                    val response = referrerClient.installReferrer
                    val jsonObject = JSONObject()
                    try {
                        val fixedReferrer = response.installReferrer
                        // An empty referrer skips the log, but the flag below is still set to
                        // true.
                        if (!TextUtils.isEmpty(fixedReferrer)) {
                            jsonObject.put("googleAdWordsReport", fixedReferrer)
                            var channelStr = jsonObject.toString()
                            // For example, the referrer a=1&b=2 is logged as
                            // {"googleAdWordsReport":"a=1,b=2"}.
                            channelStr = channelStr.replace("&".toRegex(), ",")
                            AILog.tag("logAdjustInstallReferrer").i("InstallReferrerClient $channelStr")
                        }
                        AppState.application.getSharedPreferences(
                            "ai_art_sp",
                            Context.MODE_PRIVATE
                        ).edit()
                            .putBoolean("app_install_referer", true)
                            .apply()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Inner failures are caught above, so the connection is still ended on that
                    // path; the outer catch ends it if reading the referrer itself fails.
                    referrerClient.endConnection()

                } catch (e: Exception) {
                    e.printStackTrace()
                    referrerClient.endConnection()
                }
            }
            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> { // API不支持安装引荐程序提供程序
                AILog.tag("logAdjustInstallReferrer").i("responseCode$responseCode")
            }
            InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> { // 无法连接到安装引荐服务
                AILog.tag("logAdjustInstallReferrer").i("responseCode 1$responseCode")
            }
        }
    }

    /**
     * A disconnect is only logged, and no reconnect is attempted.
     */
    override fun onInstallReferrerServiceDisconnected() {
        AILog.tag("logAdjustInstallReferrer").i("inViteTest responseCode")
    }
}
