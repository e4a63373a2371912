/*
 * Flips the clicked view's selected state on each click; holding no state, one shared instance
 * serves every view.
 */
package com.example.chat.ui.setting;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {

    public static final ToggleClickListener INSTANCE = new ToggleClickListener();

    @Override
    public final void onClick(View view) {
        view.setSelected(!view.isSelected());
    }
}
