package purchase

/**
 * A subscription bought and confirmed with the store; receipt is the store's purchase token.
 */
data class SubPurchase(
    val productId: String?,
    val orderId: String?,
    val receipt: String
)
