/*
 * Takes one of two roles set by its constructor. With four factories, get() asks each for a
 * dependency and builds a new Loader. With a handler holder, dispatcher, intent and context,
 * dispatchResult can post a result. The fields are typed Object so both constructors can fill
 * them, and each method casts them to what the matching constructor stored.
 */
package app.loader;

import android.content.Context;
import android.content.Intent;

import java.util.concurrent.Executor;

import n7.Factory;
import w3.Store;
import x3.ConfigProvider;
import x5.Dispatcher;
import x5.HandlerHolder;
import x5.ResultRunnable;

public final class LoaderFactory implements Factory {
    /**
     * Holds the executor factory or the dispatcher, depending on the constructor used.
     */
    public final Object executorProvider;
    public final Object storeProvider;
    public final Object contextProvider;
    /**
     * Holds the config factory or the HandlerHolder, depending on the constructor used.
     */
    public final Object hostProvider;

    public LoaderFactory(Factory executorFactory, Factory storeFactory, Factory callbackFactory, Factory configFactory) {
        this.executorProvider = executorFactory;
        this.storeProvider = storeFactory;
        this.contextProvider = callbackFactory;
        this.hostProvider = configFactory;
    }

    /**
     * Needs the second constructor, since it casts hostProvider to HandlerHolder and
     * executorProvider to Dispatcher. The ResultRunnable carries code 6 and the result, and runs
     * later when holder.handler processes it.
     */
    public void dispatchResult(int result) {
        HandlerHolder holder = (HandlerHolder) this.hostProvider;
        Dispatcher dispatcher = (Dispatcher) this.executorProvider;
        holder.handler.post(new ResultRunnable(holder, dispatcher, 6, result));
    }

    @Override
    public Object get() {
        // Each call asks all four factories again, then passes their results to a new Loader. So
        // get() builds a separate Loader on every call.
        Executor executor = (Executor) ((Factory) this.executorProvider).get();
        Store store = (Store) ((Factory) this.storeProvider).get();
        LoaderCallback callback = (LoaderCallback) ((Factory) this.contextProvider).get();
        ConfigProvider config = (ConfigProvider) ((Factory) this.hostProvider).get();
        return new Loader(executor, store, callback, config);
    }

    /**
     * Fills the same fields as the factory constructor but with concrete objects, which only
     * dispatchResult reads.
     */
    public LoaderFactory(HandlerHolder handler, Dispatcher dispatcher, Intent intent, Context context) {
        this.hostProvider = handler;
        this.executorProvider = dispatcher;
        this.storeProvider = intent;
        this.contextProvider = context;
    }
}
