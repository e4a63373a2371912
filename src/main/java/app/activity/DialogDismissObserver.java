/*
 * Dismisses the fragment's loading dialog each time the dismiss LiveData emits, whatever the
 * Boolean is; does nothing if no dialog was created.
 */
package app.activity;

import android.app.Dialog;

import androidx.lifecycle.Observer;

public class DialogDismissObserver implements Observer<Boolean> {
    public final BaseFragment fragment;

    public DialogDismissObserver(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean it) {
        Dialog dialog = fragment.loadingDialog;
        if (dialog != null)  dialog.dismiss();
    }
}
