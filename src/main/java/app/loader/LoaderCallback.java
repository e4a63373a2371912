/*
 * Receives loader events for a PageState: a progress call with an int, and a finish call with an
 * int and a boolean.
 */
package app.loader;

import q3.PageState;

public interface LoaderCallback {
    void onLoadProgress(PageState pageState, int value);

    void onLoadFinished(PageState pageState, int value, boolean flag);
}
