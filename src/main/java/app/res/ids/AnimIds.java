/*
 * Holds three fixed int ids, named for animation entries, for use by name.
 */
package app.res.ids;

public final class AnimIds {

    public static final int rotate_prg = 2130772014;

    public static final int window_scale_in = 2130772015;

    public static final int window_scale_out = 2130772016;
}
