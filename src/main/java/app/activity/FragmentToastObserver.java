/*
 * Fragment-side observer with the same effect as ActivityToastObserver: each emitted String, null
 * included, goes unchanged to ToastUtils.showChatBotToast.
 */
package app.activity;

import androidx.lifecycle.Observer;

import com.ai.lib.utils.ToastUtils;

public class FragmentToastObserver implements Observer<String> {
    public FragmentToastObserver(BaseFragment fragment) {
    }

    /**
     * Shows the message in the chat bot toast style.
     */
    @Override
    public void onChanged(String value) {
        ToastUtils.showChatBotToast(value);
    }

}
