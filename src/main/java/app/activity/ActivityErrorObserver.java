/*
 * Observer that passes each emitted String, null included, straight to ToastUtils.showNoIconToast
 * without filtering it.
 */
package app.activity;

import androidx.lifecycle.Observer;

import com.ai.lib.base.BaseActivity;
import com.ai.lib.utils.ToastUtils;

public class ActivityErrorObserver implements Observer<String> {
    public ActivityErrorObserver(BaseActivity activity) {
    }

    /**
     * Shows the message as a toast without an icon.
     */
    @Override
    public void onChanged(String value) {
        ToastUtils.showNoIconToast(value);
    }

}
