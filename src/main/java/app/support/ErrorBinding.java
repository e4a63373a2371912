package app.support;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.chat.ViewIds;

import app.startup.ViewBindings;

/**
 * Binding of layout_chatting_item_message: the row layout and its message text.
 */
public final class ErrorBinding {
  public final LinearLayout layoutProvider;
  public final LinearLayout rootProvider;
  public final TextView messageProvider;

  public ErrorBinding(LinearLayout layoutProvider, LinearLayout rootProvider, TextView messageProvider) {
    this.layoutProvider = layoutProvider;
    this.rootProvider = rootProvider;
    this.messageProvider = messageProvider;
  }

  public static ErrorBinding bind(View root) {
    LinearLayout layout = (LinearLayout) root;
    int id = ViewIds.message;
    TextView message = (TextView) ViewBindings.findChildViewById(root, id);
    if (message == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The layout fills both layoutProvider and rootProvider.
    return new ErrorBinding(layout, layout, message);
  }
}
