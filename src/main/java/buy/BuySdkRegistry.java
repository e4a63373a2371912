/*
 * Keeps one static list of buy clients, filled lazily by ensureLoaded.
 */
package buy;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.billing.GooglePlayBuyManager;

/**
 * The buy clients the app ships, one per store; every screen shares them.
 */
public final class BuySdkRegistry {

    public static final List<SparkBuyClient> buySdkList = new CopyOnWriteArrayList<>();

    private BuySdkRegistry() {
    }

    /**
     * synchronized keeps two concurrent first calls from both adding a client. A later call, or
     * one made after anything else was added, leaves the list unchanged.
     */
    public static synchronized void ensureLoaded() {
        if (buySdkList.isEmpty()) {
            buySdkList.add(new GooglePlayBuyManager());
        }
    }
}
