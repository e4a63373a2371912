/*
 * Holds one integer resource identifier, assigned once in a static initializer.
 */
package app.res;

public final class ResourceIds {
    public static final int abc_vector_test;

    static {
        abc_vector_test = 2131165303;
    }
}
