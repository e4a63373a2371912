/*
 * Holds one catalog plan as parsed data. Through its no-argument constructor, every field absent
 * from the response keeps its default: an empty productId, zero expiration or null.
 */
package com.ai.lib.model

import java.io.Serializable

/**
 * One plan of the server's subscription catalog (/aiart/product/subscriptionproductlist).
 * expiration counts expirationUnit units, e.g. 7 "DAY".
 */
class SubscriptionProductBean : Serializable {
    var productId: String = ""
    var productName: String? = null
    var price: String? = null
    var expiration: Int = 0
    var expirationUnit: String? = null
    // 1 when the plan offers a free trial of freeTrialExpiration days.
    var freeTrial: Int? = null
    var freeTrialExpiration: Int? = null
    var extJson: ExtJson? = null

    class ExtJson : Serializable {
        // 1 preselects the plan.
        var recommendTag: Int? = null
    }
}
