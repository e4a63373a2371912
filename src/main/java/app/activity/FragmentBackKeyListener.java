package app.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import java.util.Objects;

public final class FragmentBackKeyListener implements DialogInterface.OnKeyListener {
    public final BaseFragment owner;

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        Fragment fragment = owner;
        int defaultCode = BaseFragment.DEFAULT_CODE;
        Objects.requireNonNull(fragment);
        // 4 is KEYCODE_BACK. Returning false still lets the dialog handle the key itself after
        // onBackPressed.
        if (keyCode == 4) {
            fragment.requireActivity().onBackPressed();
        }
        return false;
    }

    public FragmentBackKeyListener(BaseFragment fragment) {
        this.owner = fragment;
    }
}
