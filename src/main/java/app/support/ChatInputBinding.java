/*
 * Binds the chat input layout. bind looks up the edit text, the send icon and the text cursor icon
 * under the root, in that order. It wraps them together with the root in a ChatInputBinding. The
 * first lookup that returns null stops the chain, and that view's resource name goes into the
 * thrown exception.
 */
package app.support;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.chat.ViewIds;

import app.startup.ViewBindings;

/**
 * 描述:消息输入绑定
 */
public final class ChatInputBinding {
  /** 根视图 */
  public final Object rootProvider;

  /** 根视图 */
  public final Object inputProvider;

  /** 输入框 */
  public final Object sendProvider;

  /** 发送按钮 */
  public final Object cursorProvider;

  /** 光标 */
  public final Object textProvider;

  /**
   * Fields are typed Object, so callers must cast them. bind passes the root for both rootProvider
   * and inputProvider, then the edit text to sendProvider, the send icon to cursorProvider and the
   * cursor icon to textProvider.
   */
  public ChatInputBinding(
          Object rootProvider,
          Object inputProvider,
          Object sendProvider,
          Object cursorProvider,
          Object textProvider
  ) {
    this.rootProvider = rootProvider;
    this.inputProvider = inputProvider;
    this.sendProvider = sendProvider;
    this.cursorProvider = cursorProvider;
    this.textProvider = textProvider;
  }

  public static ChatInputBinding bind(View root) {
    // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException rather than a missing-view error.
    ConstraintLayout rootView = (ConstraintLayout) root;
    int id = ViewIds.editText;
    AppCompatEditText editText = (AppCompatEditText) ViewBindings.findChildViewById(root, id);
    if (editText != null) {
      id = ViewIds.iv_send;
      AppCompatImageView sendImageView = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
      if (sendImageView != null) {
        id = ViewIds.iv_text_cursor;
        AppCompatImageView textCursorImageView = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
        if (textCursorImageView != null) {
          return new ChatInputBinding(rootView, rootView, editText, sendImageView, textCursorImageView);
        }
      }
    }
    // id still holds the last ID tried, which is the one whose lookup returned null; if iv_send is
    // missing, its resource name is reported.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
