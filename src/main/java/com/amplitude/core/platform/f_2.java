/*
 * Abstract plugin whose type is always Observe. Its a method always returns null, and g hands
 * setup to Plugin.a_2.a, leaving subclasses only the two string callbacks to implement.
 */
package com.amplitude.core.platform;

import com.amplitude.core.Amplitude;

public abstract class f_2 implements Plugin {
    public final Type c = Type.Observe;
    public abstract void i(String value);

    public abstract void j(String value);

    @Override
    public Type b() {
        return c;
    }

    @Override
    public final y1.a_2 a(y1.a_2 event) {
        return null;
    }

    @Override
    public void g(Amplitude amplitude) {
        Plugin.a_2.a(this, amplitude);
    }
}
