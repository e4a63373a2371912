package androidx.savedstate;

import androidx.lifecycle.LifecycleOwner;

/**
 * LifecycleOwner that also exposes a c_2 instance through e().
 */
public interface e_2 extends LifecycleOwner {

    c_2 e();
}
