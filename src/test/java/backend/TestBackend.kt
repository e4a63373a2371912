package backend

/**
 * The one backend stand-in of a test run. The app binds its Retrofit base URL once per run (the
 * test classes share a Robolectric sandbox), so every test that talks to the backend uses this one
 * and nobody stops it. It is SharedBackend's server under the name the history tests use.
 */
object TestBackend {
    val instance: BackendStandIn get() = SharedBackend.instance
}
