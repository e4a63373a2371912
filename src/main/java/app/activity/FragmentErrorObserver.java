/*
 * Shows each error message from the view model as an icon-free toast; the fragment argument is not
 * stored.
 */
package app.activity;

import androidx.lifecycle.Observer;

import com.ai.lib.utils.ToastUtils;

public class FragmentErrorObserver implements Observer<String> {
    public FragmentErrorObserver(BaseFragment fragment) {
    }

    @Override
    public void onChanged(String value) {
        ToastUtils.showNoIconToast(value);
    }

}
