/*
 * Three fixed int ids named for text entries, two of them network error messages.
 */
package app.res.ids;

public final class StringIds {

    public static final int app_name = 2131820576;

    public static final int str_net_error_timeout = 2131820850;

    public static final int str_net_error_exception = 2131820849;
}
