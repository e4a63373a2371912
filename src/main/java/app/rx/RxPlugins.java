/*
 * Sends errors that no subscriber can receive to the current thread's uncaught-exception handler,
 * after printing the stack trace. passThrough is an identity hook that returns a StreamSource
 * unchanged.
 */
package app.rx;

import app.stream.StreamSource;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;

public final class RxPlugins {
    public static void reportError(Throwable throwable) {
        if (throwable == null) {
            // Swaps a null error for a NullPointerException, so the handler always gets a non-null
            // throwable.
            throwable = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else {
            // These types pass through as they are. Any other throwable is wrapped, so an
            // IOException reaches the handler as an UndeliverableException with it as the cause.
            if ((throwable instanceof OnErrorNotImplementedException) ||
                    (throwable instanceof MissingBackpressureException) || (throwable instanceof IllegalStateException)
                    || (throwable instanceof NullPointerException) || (throwable instanceof IllegalArgumentException)
                    || (throwable instanceof CompositeException)) {
            } else {
                throwable = new UndeliverableException(throwable);
            }
        }
        throwable.printStackTrace();
        Thread currentThread = Thread.currentThread();
        // Calls the handler directly on this thread. If the thread has no handler of its own,
        // getUncaughtExceptionHandler returns its thread group.
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, throwable);

    }

    public static <T> StreamSource<T> passThrough(StreamSource<T> source) {
        return source;
    }
}
