/*
 * LiveData observer tied to one BaseActivity. Every emission, whatever its value, calls
 * dismissDialog on that activity; ActivityShowLoadingObserver is the matching side that calls
 * showDialog.
 */
package app.activity;

import androidx.lifecycle.Observer;

import com.ai.lib.base.BaseActivity;

public class ActivityDismissLoadingObserver implements Observer<Boolean> {
    public final BaseActivity activity;

    public ActivityDismissLoadingObserver(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Any value, true, false or null, dismisses the activity's dialog.
     */
    @Override
    public void onChanged(Boolean value) {
        activity.dismissDialog();
    }

}
