/*
 * Observer that holds one BaseFragment and calls its showLoadingDialog for every emission, so the
 * dialog is requested once for each value posted to the observed LiveData.
 */
package app.activity;

import androidx.lifecycle.Observer;

public class FragmentShowLoadingObserver implements Observer<String> {
    public final BaseFragment fragment;

    public FragmentShowLoadingObserver(BaseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The message text is ignored; any value shows the loading dialog.
     */
    @Override
    public void onChanged(String value) {
        fragment.showLoadingDialog();
    }

}
