/*
 * Binds one message row: bind casts the row's root to LinearLayout and finds the message TextView
 * inside it, failing at once when that view is absent.
 */
package app.support;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.chat.ViewIds;

import app.startup.ViewBindings;

/**
 * Binding of layout_chatting_item_message: the row layout and its message text.
 */
public final class MessageTextBinding {
  public final LinearLayout layout;
  public final LinearLayout root;
  public final TextView message;

  public MessageTextBinding(LinearLayout layout, LinearLayout root, TextView message) {
    this.layout = layout;
    this.root = root;
    this.message = message;
  }

  public static MessageTextBinding bind(View root) {
    LinearLayout layout = (LinearLayout) root;
    int id = ViewIds.message;
    TextView message = (TextView) ViewBindings.findChildViewById(root, id);
    // A missing message view is reported as a NullPointerException carrying the id's full resource
    // name, so the crash names the layout entry rather than a bare integer id.
    if (message == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The one LinearLayout fills both layout and root.
    return new MessageTextBinding(layout, layout, message);
  }
}
