/*
 * Bundles several unrelated helpers behind one class that implements many interfaces. The
 * companion keeps a capped, lock-guarded pool of r_2 nodes (m returns nodes, o hands them out),
 * converts lightness and 8-bit channel values with fixed constants, Base64-encodes bytes, and
 * rewrites a class loader's native library directories in q. Instance methods forward to those
 * helpers, return fixed values, or resize a CardView's shadow padding through its CardBackground.
 */
package okio

import android.app.Activity
import android.graphics.Color
import android.util.Base64
import androidx.cardview.widget.CardView
import card.CardBackground
import card.CardDelegate
import card.CardMath
import card.CardOperations
import colors.ColorConversions
import com.google.android.gms.internal.measurement.g9
import com.google.android.gms.measurement.internal.s2_2
import com.google.android.gms.measurement.internal.u2_2
import com.google.android.play.core.assetpacks.s0_2
import com.google.android.play.core.internal.zzbt
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Arrays
import java.util.HashSet
import java.util.LinkedHashSet
import kotlin.math.pow
import kotlinx.coroutines.internal.t_2
import locks.AccessGate
import nativelibs.PathElementsMaker

open class s_2 : com.bumptech.glide.manager.h_2, com.google.android.play.core.internal.m_2,
    com.google.android.play.core.internal.n_2, s2_2, com.google.android.play.core.assetpacks.t_2,
    com.google.gson.internal.j_2, CardOperations {

    companion object {

        /**
         * Head of the pooled nodes; each pooled node links to the next through its f field.
         */
        @JvmField
        var c: r_2? = null

        /**
         * Raised by HASH_BUFFER_SIZE for each pooled node and lowered by the same on each take, so
         * it stays a multiple of 8192 between 0 and MAX_POOL_SIZE.
         */
        @JvmField
        var d: Long = 0L

        @JvmField
        var f: Int = 0

        @JvmField
        val g = s_2()

        @JvmField
        val p = s_2()

        @JvmField
        val r = AccessGate()

        @JvmField
        val s = arrayOf(
            floatArrayOf(0.401288f, 0.650173f, -0.051461f),
            floatArrayOf(-0.250268f, 1.204414f, 0.045854f),
            floatArrayOf(-0.002079f, 0.048952f, 0.953127f)
        )

        @JvmField
        val t_3 = arrayOf(
            floatArrayOf(1.8620678f, -1.0112547f, 0.14918678f),
            floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f),
            floatArrayOf(-0.0158415f, -0.03412294f, 1.0499644f)
        )

        @JvmField
        val u = floatArrayOf(95.047f, 100f, 108.883f)

        @JvmField
        val v = arrayOf(
            floatArrayOf(0.41233894f, 0.35762063f, 0.18051042f),
            floatArrayOf(0.2126f, 0.7152f, 0.0722f),
            floatArrayOf(0.01932141f, 0.11916382f, 0.9503448f)
        )

        @JvmField
        val w = t_2("RESUME_TOKEN")
        @JvmField
        val x = t_2("EMPTY")
        @JvmField
        val y = t_2("OFFER_SUCCESS")
        @JvmField
        val z = t_2("OFFER_FAILED")
        @JvmField
        val A = t_2("POLL_FAILED")
        @JvmField
        val B = t_2("ENQUEUE_FAILED")
        @JvmField
        val C = t_2("ON_CLOSE_HANDLER_INVOKED")
        @JvmField
        val D = t_2("NULL")
        @JvmField
        val E = t_2("UNINITIALIZED")

        @JvmField
        val F = t_2("DONE")

        private const val HASH_BUFFER_SIZE = 8192L
        private const val MAX_POOL_SIZE = 64L * 1024L

        @JvmStatic
        fun e(data: ByteArray): String {
            return Base64.encodeToString(data, Base64.NO_WRAP)
        }

        @JvmStatic
        fun m(node: r_2) {
            // A node whose f or g is non-null throws IllegalArgumentException before any pool
            // state changes.
            if (node.f != null || node.g != null) throw IllegalArgumentException()
            if (node.d) return // This node cannot be recycled.
            synchronized(s_2::class.java) {
                val newSize = d + HASH_BUFFER_SIZE
                // A cap of 64 * 1024 at 8192 per node lets at most 8 nodes wait; a ninth is
                // dropped.
                if (newSize > MAX_POOL_SIZE) return // Pool is full.
                d = newSize
                // Pushes onto the head and zeroes c and b, so o hands out a node with both at
                // zero.
                node.f = c
                node.c = 0
                node.b = 0
                c = node
            }
        }


        @JvmStatic
        fun o(): r_2 {
            synchronized(s_2::class.java) {
                val result = c
                if (result != null) {
                    c = result.f
                    result.f = null
                    d -= HASH_BUFFER_SIZE
                    return result
                }
            }
            return r_2() // Pool is empty.
        }

        @JvmStatic
        fun k(lightness: Float): Int {
            if (lightness < 1f) return Color.BLACK

            if (lightness > 99f) return Color.WHITE

            val fy = (lightness + 16) / 116

            val yy =
                if (lightness > 8f) {
                    (fy * fy) * fy
                } else {
                    lightness / 903.2963f
                }

            val fz = fy * fy * fy

            val xx = if (fz > 216f / 24389) fz else (fy * 116 - 16) / 903.2963f
            val zz = if (fz > 216f / 24389) fz else (fy * 116 - 16) / 903.2963f

            val whitePoint = u
            return ColorConversions.xyzToArgb(xx * whitePoint[0], yy * whitePoint[1], zz * whitePoint[2])
        }

        @JvmStatic
        fun p(lightness: Float): Float {
            val yy =
                if (lightness > 8) {
                    (((lightness.toDouble() + 16) / 116).pow(3.0)).toFloat()
                } else {
                    lightness / 903.2963f
                }
            return yy * 100
        }

        @JvmStatic
        fun l(color: Int): Float {
            val f = color.toFloat() / 255f
            return (if (f <= 0.04045f) f / 12.92f else ((f + 0.055f) / (1f + 0.055f)).pow(2.4f)) * 100f
        }

        /**
         * Builds a new AccessGate and e_2 on each call and hands them, with the other arguments,
         * to g_2.f, returning its result.
         */
        @JvmStatic
        fun r(loader: ClassLoader, sourceJniLibs: File, targetLibsDir: File, hook: Boolean, suffix: String): Boolean {

            val lock = AccessGate()

            val triggerFile = androidx.constraintlayout.motion.widget.e_2()

            return com.bumptech.glide.manager.g_2.f(
                loader, sourceJniLibs, targetLibsDir,
                hook, lock, "zip", triggerFile
            )
        }

        @JvmStatic
        fun q(loader: ClassLoader,
              libDirs: Set<*>,
              fixHelp: com.google.android.play.core.internal.p_2) {

            val lock = AccessGate::class.java


            if (libDirs.isEmpty()) {
                return
            }
            // Collects each file's parent directory, and the set keeps one entry per folder. Every
            // element must be a File, or the cast fails during iteration.
            val valid = HashSet<File?>()
            for (file in libDirs as Set<File>) {
                valid.add(file.parentFile)
            }
            val pathList = com.bumptech.glide.manager.g_2.c(loader)
            val dirs = s0_2.L(pathList, "nativeLibraryDirectories", List::class.java)
            // Removing and then re-adding moves these folders to the end without duplicates: [A,
            // B, C] with {B, D} becomes [A, C, B, D], with the new part in HashSet order. The lock
            // is the AccessGate class object, which every call shares.
            synchronized(lock) {
                val allDirs = ArrayList(dirs.a() as Collection<*>)
                allDirs.removeAll(valid)
                allDirs.addAll(valid)
                dirs.c(allDirs)
            }
            val suppressedExceptions: MutableList<IOException> = ArrayList()
            val newDirs = fixHelp.a(
                pathList, ArrayList(valid), null, suppressedExceptions
            )
            // Every IOException gathered while building path elements is attached to one zzbt,
            // which is thrown before nativeLibraryPathElements is touched.
            if (!suppressedExceptions.isEmpty()) {
                val exception = zzbt("Error in makePathElements")
                val size = suppressedExceptions.size
                for (i in 0 until size) {
                    val suppressedException: IOException = suppressedExceptions[i]
                    exception.addSuppressed(suppressedException)
                }
                throw exception
            }
            // Hands the new elements to the q_2 wrapper of nativeLibraryPathElements under the
            // same lock as the directory update.
            synchronized(lock) {
                val list = com.google.android.play.core.internal.q_2(
                    pathList, s0_2.Q(
                        pathList, "nativeLibraryPathElements"
                    ), Any::class.java
                )
                list.e(Arrays.asList(*newDirs))
            }
        }
    }

    override fun d(loader: ClassLoader, sourceJniLibs: File, targetLibsDir: File, hook: Boolean): Boolean {
        return r(loader, sourceJniLibs, targetLibsDir, hook, "zip")
    }

    override fun f(): Any? {
        return LinkedHashSet<Any?>()
    }

    override fun g(loader: ClassLoader, libDirs: Set<*>) {
        // Runs q with a fresh PathElementsMaker each time.
        q(loader, libDirs, PathElementsMaker())
    }

    /**
     * The delegate must be a CardView.a whose field a holds a CardBackground, or the cast throws;
     * i and j read through this.
     */
    fun h(delegate: CardDelegate): CardBackground {
        return (delegate as CardView.a).a as CardBackground
    }

    fun i(delegate: CardDelegate): Float {
        return h(delegate).padding
    }

    fun j(delegate: CardDelegate): Float {
        return h(delegate).radius
    }

    fun n(delegate: CardDelegate, padding: Float) {
        val cardBackground: CardBackground = h(delegate)
        val cardView = delegate as CardView.a
        val useCompatPadding: Boolean = cardView.`this$0`.useCompatPadding
        val useCompatPadding1: Boolean = cardView.a()
        // The background is changed, rebounded and invalidated only when padding or either inset
        // flag differs from what it holds.
        if (padding != cardBackground.padding
            || cardBackground.insetForPadding != useCompatPadding
            || cardBackground.insetForRadius != useCompatPadding1
        ) {
            cardBackground.padding = padding
            cardBackground.insetForPadding = useCompatPadding
            cardBackground.insetForRadius = useCompatPadding1
            cardBackground.updateBounds(null)
            cardBackground.invalidateSelf()
        }
        // Without compat padding the card's padding is zeroed; with it, each side is the CardMath
        // result rounded up, so 5.2 becomes 6.
        if (!cardView.`this$0`.useCompatPadding) {
            cardView.b(0, 0, 0, 0)
        } else {
            val shadowPadding: Float = h(delegate).padding
            val cornerRadius: Float = h(delegate).radius
            val horizontal =
                Math.ceil(CardMath.horizontalPadding(shadowPadding, cornerRadius, cardView.a())
                    .toDouble())
                    .toInt()
            val vertical =
                Math.ceil(CardMath.verticalPadding(shadowPadding, cornerRadius, cardView.a())
                    .toDouble())
                    .toInt()
            cardView.b(horizontal, vertical, horizontal, vertical)
        }
    }

    override fun zza(): Any? {
        val b = u2_2.b
        return g9.d.zza().G()
    }

    override fun a(target: Any?, file: File, otherFile: File): Boolean {
        // Always returns true without reading its arguments.
        return true
    }

    override fun b(activity: Activity) {}

    /**
     * Returns value unchanged and does not read name.
     */
    override fun c(value: Int, name: String): Int {
        return value
    }

}
