package gate

/** Lets the next click through: the click gate's last-click time outlives a test in one JVM. */
fun openClickGate() =
    AccessGate::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(AccessGate, 0L)
