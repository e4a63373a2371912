/*
 * Click listener that ignores clicks and keeps no reference to the activity it receives.
 */
package app.activity;

import android.view.View;

import com.ai.lib.base.BaseActivity;

public class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener(BaseActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
