/*
 * Closes the dialog on any button press, ignoring which, so one shared stateless instance serves
 * every dialog.
 */
package com.example.chat.ui.setting;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
