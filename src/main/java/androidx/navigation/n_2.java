/*
 * Mutable settings holder; c starts at -1 and a holds a new m_2.a_2.
 */
package androidx.navigation;

public final class n_2 {
    public boolean b;
    public String d;
    public boolean e;
    public final m_2.a_2 a = new m_2.a_2();
    public int c = -1;
}
