/*
 * Holds the resource id of the string that metadata values are compared against.
 */
package app.startup2;

public final class StartupResources {
    public static final int androidx_startup;

    static {
        androidx_startup = 2131820575;
    }
}
