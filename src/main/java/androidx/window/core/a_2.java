/*
 * Comparable whose compareTo returns 0 for every argument, so all instances order as equal.
 */
package androidx.window.core;

public final class a_2 implements Comparable<a_2> {

    @Override
    public int compareTo(a_2 other) {
        return 0;
    }
}
