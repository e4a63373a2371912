/*
 * Keeps a final int; the m_2 and Bundle fields start out null.
 */
package androidx.navigation;

import android.os.Bundle;

public final class c_2 {
    public final int a;
    public m_2 b;
    public Bundle c;

    public c_2(int a, m_2 value, Bundle bundle, int mask) {
        this.a = a;
        b = null;
        c = null;
    }
}
