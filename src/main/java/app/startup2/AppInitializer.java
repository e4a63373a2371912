/*
 * Builds components at app start. discoverInitializers reads class names from a metadata Bundle
 * and keeps those whose value matches a string resource and that implement Initializer. It then
 * builds each one through initializeComponent, which builds an initializer's dependencies first,
 * caches every result and uses a shared in-progress set to detect cycles. getInstance keeps one
 * shared instance behind double-checked locking.
 */
package app.startup2;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.StartupException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import tracing.Tracing;

public final class AppInitializer {
    public static final Object LOCK = new Object();
    /**
     * Marked volatile so that a thread seeing a non-null value in the unlocked check also sees the
     * finished constructor writes.
     */
    public static volatile AppInitializer instance;
    public final Context appContext;
    public final Set<Class<? extends Initializer<?>>> initializerClasses;
    /**
     * Maps each initializer class to the value its create returned, so create runs at most once
     * per class for this instance.
     */
    public final Map<Class<?>, Object> initializedComponents;

    public AppInitializer(Context context) {
        this.appContext = context.getApplicationContext();
        this.initializerClasses = new HashSet();
        this.initializedComponents = new HashMap();
    }

    /**
     * The context only matters on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    public void discoverInitializers(Bundle metadata) {
        String providerKey = this.appContext.getString(StartupResources.androidx_startup);
        if (metadata != null) {
            try {
                // One in-progress set is shared by the whole recursive run, so a cycle is caught
                // across all dependency levels.
                Set<Class<?>> initializing = new HashSet();
                for (String key : metadata.keySet()) {
                    // Metadata keys are class names; only entries whose string value equals the
                    // startup resource text are used. Classes that don't implement Initializer are
                    // skipped without an error.
                    if (providerKey.equals(metadata.getString(key, null))) {
                        Class<?> component = Class.forName(key);
                        if (Initializer.class.isAssignableFrom(component)) {
                            this.initializerClasses.add((Class<? extends Initializer<?>>) component);
                        }
                    }
                }
                // Collection finishes before any build starts; the outer order follows the
                // HashSet, but each class's dependencies are always built before it.
                for (Class<? extends Initializer<?>> initializerClass : this.initializerClasses) {
                    initializeComponent(initializerClass, initializing);
                }
            } catch (ClassNotFoundException exception) {
                throw new StartupException(exception);
            }
        }
    }

    public final <T> T initializeComponent(Class<? extends Initializer<?>> component, Set<Class<?>> initializing) {
        boolean isTracingEnabled = Tracing.isEnabled();
        try {
            if (isTracingEnabled) {
                Trace.beginSection(component.getSimpleName());
            }
            // Reaching a class that is still in progress means a cycle. For example, A depends on
            // B and B on A: A and B are added, then B's dependency A is found in the set.
            if (initializing.contains(component)) {
                throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.", new Object[]{component.getName()}));
            } else if (this.initializedComponents.containsKey(component)) {
                T result = (T) this.initializedComponents.get(component);
                return result;
            } else {
                initializing.add(component);
                try {
                    // A no-argument constructor is required. Any failure here, including a nested
                    // cycle's IllegalStateException, is wrapped in a StartupException by the catch
                    // below.
                    Initializer<?> initializer = (Initializer) component.getDeclaredConstructor().newInstance();
                    List dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class dependency : (List<Class>) dependencies) {
                            if (!this.initializedComponents.containsKey(dependency)) {
                                initializeComponent(dependency, initializing);
                            }
                        }
                    }
                    Object result = initializer.create(this.appContext);
                    // The class leaves the in-progress set only after create succeeds; results are
                    // cached so that later requests return the same object.
                    initializing.remove(component);
                    this.initializedComponents.put(component, result);
                    return (T) result;
                } catch (Throwable throwable) {
                    throw new StartupException(throwable);
                }
            }
        } finally {
            Trace.endSection();
        }
    }
}
