/*
 * Tells the caller one of two outcomes, with a code and message on failure.
 */
package callback;

/**
 * Result of connecting a buy client to its store.
 */
public interface ConnectCallback {
    void onConnected();

    void onConnectFailed(int code, String message);
}
