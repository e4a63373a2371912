/*
 * Holds only shared state: a nullable instance, null until assigned, and a monitor object to
 * synchronize on.
 */
package firebasekit

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The one FirebaseAnalytics instance of the process, made on first use under [lock].
 */
object FirebaseAnalyticsHolder {
    @JvmField
    var instance: FirebaseAnalytics? = null

    val lock = Any()
}
