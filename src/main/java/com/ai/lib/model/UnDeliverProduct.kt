/*
 * Holds a purchase's ids, receipt and payload, all nullable, so a stored record may lack any of
 * them.
 */
package com.ai.lib.model

import java.io.Serializable

/**
 * A purchase paid in the store but not yet delivered by the server, kept under "unDeliverSub".
 */
class UnDeliverProduct : Serializable {
    var payOrderId: String? = null
    var productId: String? = null
    var productName: String? = null
    var subscriptionReceipt: String? = null
    var developerPayload: String? = null
}
