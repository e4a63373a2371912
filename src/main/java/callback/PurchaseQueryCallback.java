/*
 * Either the list of stored purchases arrives, or a failure code and message do.
 */
package callback;

import java.util.List;

import purchase.PurchaseRecord;

/**
 * Result of a query for the purchases the store holds for this user.
 */
public interface PurchaseQueryCallback {
    void onQuerySuccess(List<PurchaseRecord> purchases);

    void onQueryFailed(int code, String message);
}
