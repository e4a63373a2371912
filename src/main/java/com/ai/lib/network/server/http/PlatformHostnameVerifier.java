/*
 * Wraps the platform's default hostname check in a class that can be handed to HTTP clients as a
 * HostnameVerifier.
 */
package com.ai.lib.network.server.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class PlatformHostnameVerifier
  implements HostnameVerifier {

    /**
     * Read once when the class loads, so later changes to the HttpsURLConnection default verifier
     * are not seen here.
     */
    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    /**
     * Holds no state of its own, so this single instance serves every caller.
     */
    public static final PlatformHostnameVerifier INSTANCE = new PlatformHostnameVerifier();

    @Override // javax.net.ssl.HostnameVerifier
    public final boolean verify(String hostname, SSLSession session) {
        // The answer is exactly the platform verifier's decision.
        return PLATFORM_VERIFIER.verify(hostname, session);
    }
}
