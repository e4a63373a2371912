package purchase

/**
 * A purchase the store holds for this user; receipt is the store's purchase token.
 */
data class PurchaseRecord(
    var receipt: String? = null,
    var orderId: String? = null,
    var productId: String? = null,
    var acknowledged: Boolean = false
)
