/*
 * Binds the message popup menu. bind finds the copy, resend, retry and stop text views under a
 * LinearLayout root, in that order. It passes them with the root to the constructor. The first
 * missing view ends the chain with a NullPointerException naming its resource.
 */
package app.support;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.chat.ViewIds;

import app.startup.ViewBindings;

/**
 * 描述:消息菜单绑定
 */
public final class MessageMenuBinding {
  /** 根布局 */
  public final LinearLayout rootView;

  /** 复制按钮 */
  public final TextView copyView;

  /** 重新发送按钮 */
  public final TextView resendView;

  /** 重试按钮 */
  public final TextView retryView;

  /** 停止按钮 */
  public final TextView stopView;

  /**
   * The root arrives twice; the rootView field is filled from cardView, and the rootView parameter
   * is not stored. bind passes the same layout for both, so the result is the same.
   */
  public MessageMenuBinding(
          LinearLayout rootView,
          LinearLayout cardView,
          TextView copyView,
          TextView resendView,
          TextView retryView,
          TextView stopView
  ) {
    this.rootView = cardView;
    this.copyView = copyView;
    this.resendView = resendView;
    this.retryView = retryView;
    this.stopView = stopView;
  }

  public static MessageMenuBinding bind(View root) {
    // The cast precedes every lookup, so a non-LinearLayout root throws ClassCastException before
    // any missing-view check.
    LinearLayout rootView = (LinearLayout) root;
    int id = ViewIds.tvCopy;
    TextView copyTextView = (TextView) ViewBindings.findChildViewById(root, id);
    if (copyTextView != null) {
      id = ViewIds.tvReSend;
      TextView resendTextView = (TextView) ViewBindings.findChildViewById(root, id);
      if (resendTextView != null) {
        id = ViewIds.tvRetry;
        TextView retryTextView = (TextView) ViewBindings.findChildViewById(root, id);
        if (retryTextView != null) {
          id = ViewIds.tvStop;
          TextView stopTextView = (TextView) ViewBindings.findChildViewById(root, id);
          if (stopTextView != null) {
            return new MessageMenuBinding(rootView, rootView, copyTextView, resendTextView, retryTextView, stopTextView);
          }
        }
      }
    }
    // If tvRetry is missing, id was set to tvRetry just before its null lookup, so that resource
    // name appears in the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
