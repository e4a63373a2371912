package app.activity;

import androidx.lifecycle.Observer;

import com.ai.lib.base.BaseActivity;

public class ActivityBooleanObserver implements Observer<Boolean> {
    public final BaseActivity activity;

    public ActivityBooleanObserver(BaseActivity activity) {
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
