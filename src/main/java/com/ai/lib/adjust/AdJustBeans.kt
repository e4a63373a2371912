/*
 * A plain mutable holder of attribution fields; each is nullable and stays null until set, so
 * readers must handle absent values.
 */
package com.ai.lib.adjust

/**
 * Adjust attribution as saved under "userAdjustInfo" and reported to /aiart/adverttracking/adreport.
 */
class AdJustBeans {
    var adgroup: String? = null
    var adid: String? = null
    var campaign: String? = null
    var network: String? = null
    var trackerToken: String? = null
    var creative: String? = null
    var click_label: String? = null
    var trackerName: String? = null
    var fbInstallReferrer: String? = null
}
