/*
 * Holds a list of plugins, kept as the same reference that was passed in.
 */
package com.amplitude.core.platform;

import java.util.List;

public final class e_2 {
    public final List<Plugin> a;

    public e_2(List<Plugin> plugins) {
        this.a = plugins;
    }
}
