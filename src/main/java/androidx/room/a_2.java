/*
 * Immutable holder that pairs a Source with a list of integers, both set once by the constructor.
 */
package androidx.room;

import java.util.List;

import common.Source;

public final class a_2 {
    public final Source a;
    public final List<Integer> b;

    public a_2(Source source, List<Integer> values) {
        a = source;
        // Stores the given list itself, not a copy.
        this.b = values;
    }
}
