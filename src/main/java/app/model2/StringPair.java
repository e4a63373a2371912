/*
 * Immutable pair of two strings, with k stored as first and v as second.
 */
package app.model2;

public class StringPair {
    public final String first;
    public final String second;
    public StringPair(final String k, final String v) {
        this.first = k;
        this.second = v;
    }

}
