package backend

/**
 * The one backend stand-in of a test run. The app binds its Retrofit base URL once per run (the
 * test classes share a Robolectric sandbox), so every test that talks to the backend uses this one
 * and nobody stops it.
 */
object TestBackend {
    val instance: BackendStandIn by lazy {
        BackendStandIn().start(0).also {
            System.setProperty("chat.api.baseUrl", it.baseUrl() + "/")
            System.setProperty("chat.stream.baseUrl", it.baseUrl())
        }
    }
}
