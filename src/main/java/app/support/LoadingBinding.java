/*
 * Binds the loading layout. bind finds the error icon and then the circular progress indicator
 * under root. Only when both exist does it cast root to LinearLayout and build the binding. A
 * missing view ends the search with a NullPointerException naming that view's resource.
 */
package app.support;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.example.chat.ViewIds;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.startup.ViewBindings;

public final class LoadingBinding {
  public final LinearLayout rootView;
  public final AppCompatImageView errorIcon;
  public final CircularProgressIndicator progress;
  public final LinearLayout layout;

  public static LoadingBinding bind(View root) {
    int id = ViewIds.loadingErrorIcon;
    AppCompatImageView errorIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
    if (errorIcon != null) {
      id = ViewIds.loadingProgress;
      CircularProgressIndicator progress = (CircularProgressIndicator) ViewBindings.findChildViewById(root, id);
      if (progress != null) {
        // The cast comes after both lookups succeed, so a root that has both children but is not a
        // LinearLayout fails with ClassCastException here.
        LinearLayout layout = (LinearLayout) root;
        // The same LinearLayout fills both rootView and layout.
        return new LoadingBinding(layout, errorIcon, progress, layout);
      }
    }
    // getResourceName gets the ID that failed; if the progress indicator is missing, id was
    // already set to loadingProgress.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public LoadingBinding(
          LinearLayout rootView,
          AppCompatImageView errorIcon,
          CircularProgressIndicator progress,
          LinearLayout layout) {
    this.rootView = rootView;
    this.errorIcon = errorIcon;
    this.progress = progress;
    this.layout = layout;
  }
}
