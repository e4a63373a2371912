/*
 * Handles an Adjust attribution callback by copying its fields into an AdJustBeans object, storing
 * campaign and network under their own keys in the ai_art_sp preferences, and saving the whole
 * bean as JSON under userAdjustInfo. When a non-empty fbInstallReferrer JSON is present, its
 * values can replace the campaign and network in both the bean and the preferences. After saving,
 * it posts AdjustInitFinishEvent on the event bus and logs the elapsed seconds since startTime.
 * Any exception in the main block is only printed, so the steps after it are skipped.
 */
package app.tracking

import android.content.Context

import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.OnAttributionChangedListener
import com.ai.lib.adjust.AdJustBeans
import com.ai.lib.eventbus.AdjustInitFinishEvent
import com.ai.lib.eventbus.EventBusUtils
import com.example.loglib.AILog
import com.google.gson.GsonBuilder

import com.ai.lib.utils.AppState

import org.json.JSONObject

/**
 * startTime is read as milliseconds, because it is subtracted from System.currentTimeMillis() when
 * the elapsed time is logged.
 */
class AdjustAttributionListener(
    val startTime: Long
) : OnAttributionChangedListener {
    override fun onAttributionChanged(attribution: AdjustAttribution) {
        AILog.tag("logAdjust").i("adjust init finish")
        try {
            AILog.tag("logAdjust").i("adjust init finish $attribution ")
            val adJustBeans = AdJustBeans()
            adJustBeans.adgroup = attribution.adgroup
            adJustBeans.adid = attribution.adid

            adJustBeans.campaign = attribution.campaign
            // 保存推荐campaign名称
            val adjustCampaign = attribution.campaign
            // The campaign is written here first; a non-empty campaign_group_name from the
            // referrer below overwrites this same key.
            AppState.application.getSharedPreferences(
                "ai_art_sp", Context.MODE_PRIVATE
            ).edit().putString("userCampaign", adjustCampaign)
                .apply()

            adJustBeans.network = attribution.network
            // 保存推荐network名称
            val adjustNetwork = attribution.network
            AppState.application.getSharedPreferences(
                "ai_art_sp", Context.MODE_PRIVATE
            ).edit().putString("userNetwork", adjustNetwork)
                .apply()

            // The block runs only for a non-empty referrer, and runCatching swallows parse or cast
            // failures so the bean is still serialised and saved afterwards.
            attribution.fbInstallReferrer?.takeIf { it.isNotEmpty() }?.let { installReferrer ->
                runCatching {
                    AILog.tag("logAdjust").i("start parsing fbInstallReferrer")

                    val fbData = JSONObject(installReferrer)
                    // JSONObject's get throws when a key is absent, which ends the block before
                    // either override is applied. The mapping is crossed: campaign_group_name
                    // becomes the campaign, and campaign_name becomes the network.
                    val fbCampaign = fbData["campaign_group_name"] as String?
                    val fbNetwork = fbData["campaign_name"] as String?

                    AILog.tag("logAdjust").i("fb campaign: $fbCampaign, network: $fbNetwork")

                    fbNetwork?.takeIf { it.isNotEmpty() }?.let { network ->
                        runCatching {
                            adJustBeans.network = network
                            AppState.application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE)
                                .edit().putString("userNetwork", network).apply()
                        }
                    }

                    fbCampaign?.takeIf { it.isNotEmpty() }?.let { group ->
                        runCatching {
                            adJustBeans.campaign = group
                            AppState.application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE)
                                .edit().putString("userCampaign", group).apply()
                        }
                    }

                    AILog.tag("logAdjust").i("end parsing fbInstallReferrer")
                }
            }

            adJustBeans.trackerToken = attribution.trackerToken
            adJustBeans.creative = attribution.creative
            adJustBeans.click_label = attribution.clickLabel
            adJustBeans.trackerName = attribution.trackerName

            // The raw referrer string is kept as well, whether or not parsing above succeeded.
            adJustBeans.fbInstallReferrer = attribution.fbInstallReferrer

            // The bean is serialised after the overrides, so userAdjustInfo carries the same
            // campaign and network as the separate keys.
            val str = GsonBuilder().create().toJson(adJustBeans)

            AppState.application.getSharedPreferences(
                "ai_art_sp",
                Context.MODE_PRIVATE
            ).edit()
                .putString("userAdjustInfo", str)
                .apply()
            AILog.tag("logAdjust").i("adjust init finish $str ")
            // The event is posted only if nothing above threw.
            EventBusUtils.post(AdjustInitFinishEvent())
            val endTime = System.currentTimeMillis()

            // Integer division truncates, so 2500 ms elapsed is logged as 2 seconds.
            val seconds = (endTime - startTime) / 1000
            AILog.tag("logAdjust").i(" user time: $seconds adjust init finish $str ")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
