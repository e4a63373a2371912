/*
 * Reacts to touch exploration turning on or off by passing a value for a CheckableImageButton,
 * taken from the object behind owner, to z_2.d_2.s. The listener's identity is its owner, so
 * equals and hashCode both delegate to it and stay consistent.
 */
package app.accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import androidx.core.view.f0_2;
import androidx.core.view.z_2;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.n_2;
import com.google.android.play.core.assetpacks.s0_2;

import java.util.WeakHashMap;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final ProductQueryCallback owner;

    public TouchExplorationListener(ProductQueryCallback callback) {
        owner = callback;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TouchExplorationListener)) {
            return false;
        }
        return owner.equals(((TouchExplorationListener) other).owner);
    }

    public final int hashCode() {
        return owner.hashCode();
    }

    /**
     * owner must be a CallbackHolder whose target is an n_2, or the casts throw. Nothing happens
     * when h is null or when s0_2.s(h) is true. Otherwise checkableImageButton is passed with
     * importance 2 when enabled and 1 when not.
     */
    public final void onTouchExplorationStateChanged(boolean enabled) {
        final n_2 textInputLayout = (n_2) ((app.callbacks.CallbackHolder) owner).target;
        if (textInputLayout.h == null) return;
        if (!s0_2.s(textInputLayout.h)) {
            CheckableImageButton checkableImageButton = textInputLayout.d;
            
            int importance = enabled ? 2 : 1;
            // Чтение статического поля инициализирует класс
            WeakHashMap<View, f0_2> viewMap = z_2.a;
            z_2.d_2.s(checkableImageButton, importance);
        }
    }
}
