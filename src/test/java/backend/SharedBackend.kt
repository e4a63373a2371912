/*
 * Lazily starts one BackendStandIn the first time instance is read and publishes its base URL
 * through the chat.api.baseUrl and chat.stream.baseUrl system properties. by lazy makes every
 * later read return that same server.
 */
package backend

/**
 * One backend stand-in for the whole test run: the app builds its Retrofit client once, with the
 * base URL it finds at that moment, so every test class has to talk to the same server.
 */
object SharedBackend {
    val instance: BackendStandIn by lazy {
        BackendStandIn().start(0).also {
            // The API base URL gets a trailing slash, as Retrofit requires, and the stream URL
            // gets none.
            System.setProperty("chat.api.baseUrl", it.baseUrl() + "/")
            System.setProperty("chat.stream.baseUrl", it.baseUrl())
        }
    }
}
