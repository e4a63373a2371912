/*
 * Dialog built on the given Activity with the common_dialog style. The content view is set in the
 * constructor, so the dialog is complete when created and only needs show().
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;

import app.res.ids.LayoutIds;
import app.res.ids.StyleIds;

/**
 * The loading indicator shown while a request runs: a floating dialog holding the rotating
 * LoadingView (layout dialog_normal_loading).
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Activity activity) {
        super(activity, StyleIds.common_dialog);
        setContentView(LayoutIds.dialog_normal_loading);
    }
}
