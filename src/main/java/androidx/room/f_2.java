/*
 * Runs a Callable for a RoomDatabase. When db.n() and db.k() both hold, the callable runs at once
 * on the caller's thread. Otherwise a coroutine context is found, either from the w_2 element
 * already in the continuation's context or from s0_2, which picks it by inTransaction. The call is
 * then handed to Builders.withContext.
 */
package androidx.room;

import com.google.android.play.core.assetpacks.s0_2;

import java.util.concurrent.Callable;

import coroutines.Builders;
import kotlin.coroutines.Continuation;

public final class f_2 {
    public static final <R> Object a(RoomDatabase db, boolean inTransaction, Callable<R> callable, Continuation<? super R> continuation) {
        try {
            if (db.n() && db.k()) {
                // Its result is returned directly, with no suspension.
                return callable.call();
            }
            w_2 transactionElement = continuation.getContext().get(w_2.f);
            kotlin.coroutines.d_2 transactionContext;
            // If an element is already in the coroutine context, its context is reused, so nested
            // calls run in it. inTransaction only matters when no such element is there.
            if (transactionElement == null || (transactionContext = transactionElement.c) == null) {
                if (inTransaction) {
                    transactionContext = s0_2.p(db);
                }
                else {
                    transactionContext = s0_2.o(db);
                }
            }
            return Builders.withContext(transactionContext, new CoroutinesRoom$Companion$execute$2(callable, null), continuation);
        } catch (Throwable thrown) {
            // Any Throwable, checked ones included, goes back to the caller unchanged.
            throw rethrow(thrown);
        }
    }

    /** 不声明地重新抛出受检异常 */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure turns this cast into a no-op, so a checked exception passes through
        // without being declared or wrapped.
        throw (T) thrown;
    }
}
