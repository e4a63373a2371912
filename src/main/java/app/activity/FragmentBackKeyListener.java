/*
 * Dialog key listener that forwards the Back key to the owning fragment's activity, so Back over a
 * dialog acts as Back on the screen.
 */
package app.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

import java.util.Objects;

public final class FragmentBackKeyListener implements DialogInterface.OnKeyListener {
    public final BaseFragment owner;

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Throws if the listener was built with a null fragment.
        Objects.requireNonNull(owner);
        // Returning false still lets the dialog handle the key itself after onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // requireActivity throws IllegalStateException if the fragment is no longer attached.
            owner.requireActivity().onBackPressed();
        }
        return false;
    }

    public FragmentBackKeyListener(BaseFragment fragment) {
        this.owner = fragment;
    }
}
