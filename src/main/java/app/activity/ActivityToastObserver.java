/*
 * Observer that forwards each emitted String unchanged to ToastUtils.showChatBotToast, so every
 * message posted to the observed LiveData becomes a toast.
 */
package app.activity;

import androidx.lifecycle.Observer;

import com.ai.lib.base.BaseActivity;
import com.ai.lib.utils.ToastUtils;

public class ActivityToastObserver implements Observer<String> {
    public ActivityToastObserver(BaseActivity activity) {
    }

    /**
     * Shows the message in the chat bot toast style.
     */
    @Override
    public void onChanged(String value) {
        ToastUtils.showChatBotToast(value);
    }

}
