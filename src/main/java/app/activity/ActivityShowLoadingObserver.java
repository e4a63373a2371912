/*
 * Observer that keeps the BaseActivity it is built with and shows that activity's dialog on each
 * emission; ActivityDismissLoadingObserver is the matching dismiss side.
 */
package app.activity;

import androidx.lifecycle.Observer;

import com.ai.lib.base.BaseActivity;

public class ActivityShowLoadingObserver implements Observer<String> {
    public final BaseActivity activity;

    public ActivityShowLoadingObserver(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Any message, including null, just shows the activity's dialog.
     */
    @Override
    public void onChanged(String value) {
        activity.showDialog();
    }

}
