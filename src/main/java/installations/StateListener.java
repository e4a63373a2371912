/*
 * Callbacks for a persisted installation state or an exception, each answering with a boolean.
 */
package installations;

import com.google.firebase.installations.local.b_2;

public interface StateListener {

    boolean onStateReached(b_2 p0);

    boolean onException(Exception p0);
}
