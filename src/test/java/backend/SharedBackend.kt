package backend

/**
 * One backend stand-in for the whole test JVM. The app reads its Retrofit base URL once per
 * process (AIRetrofitManager), so every test class that talks to the backend takes this one,
 * which points both system properties at itself before the first app class reads them, and
 * leaves it running until the JVM ends.
 */
object SharedBackend {
    @JvmStatic
    val instance: BackendStandIn by lazy {
        BackendStandIn().start(0).also {
            System.setProperty("chat.api.baseUrl", it.baseUrl() + "/")
            System.setProperty("chat.stream.baseUrl", it.baseUrl())
        }
    }
}
