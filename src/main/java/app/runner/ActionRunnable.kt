/*
 * Selects an action by kind and casts owner and payload to the types that action needs; a kind
 * paired with the wrong types fails with ClassCastException inside run.
 */
package app.runner

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.fragment.app.strictmode.Violation
import androidx.profileinstaller.ProfileInstallerInitializer
import com.google.firebase.concurrent.i_2
import com.google.firebase.concurrent.`i_2$a`
import java.util.Objects
import java.util.Random

// Runs one of several small actions, chosen by kind, on the two stored objects.
class ActionRunnable(val owner: Any?, val payload: Any?, val kind: Int): Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val`object` = owner as FontResources.FontCallback
                `object`.onFontLoaded(payload as Typeface?)
            }


            1 -> {
                val message = owner as String?
                val violation = payload as Violation
                    // Logs before throwing, so the violation is recorded even though run never
                    // returns normally on this path.
                    Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $message", violation)
                    throw violation
            }
            2 -> {
                val initializer = owner as ProfileInstallerInitializer?
                val context = payload as Context?
                Objects.requireNonNull(initializer)
                val handler = if (Build.VERSION.SDK_INT >= 28)
                    ProfileInstallerInitializer.Handler28Impl.createAsync(Looper.getMainLooper())
                else
                    Handler(Looper.getMainLooper())
                // max(1000, 1) is always 1000, so the delay falls in 5000..5999 ms; for example,
                // nextInt 420 gives 5420 ms.
                val nextInt = Random().nextInt(Math.max(1000, 1))
                handler.postDelayed(androidx.activity.d_2(context, 3), (nextInt + 5000).toLong())
            }

            else -> {
                // Reached for every kind other than 0, 1 and 2.
                val task = owner as Runnable?
                val ownerExecutor = payload as i_2.b_2?
                try {
                    // A null task throws here inside the try, so it is also reported through the
                    // payload; Errors escape the catch.
                    task!!.run()
                } catch (e: Exception) {
                    (ownerExecutor as `i_2$a`).a(e)
                }
            }

        }
    }
}
