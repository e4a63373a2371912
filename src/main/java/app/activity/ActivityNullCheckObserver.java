/*
 * Observer that, on each FlagHolder change, checks the activity it was built with.
 */
package app.activity;

import androidx.lifecycle.Observer;

import app.model.FlagHolder;

import com.ai.lib.base.BaseActivity;

import java.util.Objects;

public class ActivityNullCheckObserver implements Observer<FlagHolder> {
    public final BaseActivity activity;

    public ActivityNullCheckObserver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(FlagHolder value) {
        // Throws NullPointerException if the constructor got a null activity; the delivered value
        // is never read.
        Objects.requireNonNull(activity);
    }

}
