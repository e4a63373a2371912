/*
 * Shows the activity's no-network view when the observed value is true and sets it to GONE when
 * false.
 */
package app.activity;

import android.view.View;

import androidx.lifecycle.Observer;

import com.ai.lib.base.BaseActivity;

public class ViewVisibilityObserver implements Observer<Boolean> {
    public final BaseActivity activity;

    public ViewVisibilityObserver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean value) {
        BaseActivity baseActivity = activity;
        // Unboxing throws NullPointerException if a null Boolean is posted.
        boolean it = value;
        View view = baseActivity.noNetView;
        // Nothing happens when the activity has no such view.
        if (view != null) view.setVisibility(it ? View.VISIBLE : View.GONE);
    }

}
