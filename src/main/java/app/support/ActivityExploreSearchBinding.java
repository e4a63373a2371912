/*
 * Holds six views of the explore search screen as final fields. There is no lookup here: the
 * caller finds all ten views and passes them in order. The constructor keeps the root, the title,
 * the input field, the send button, the message list and the status text.
 */
package app.support;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 描述:发现搜索页绑定 (activity_explore_search)
 */
public final class ActivityExploreSearchBinding {
  /** 根视图 */
  public final ConstraintLayout rootView;

  /** 标题 */
  public final TextView titleView;

  /** 输入框 */
  public final EditText inputText;

  /** 发送按钮 */
  public final ImageView sendButton;

  /** 消息列表 */
  public final RecyclerView messageList;

  /** 状态 */
  public final TextView statusView;

  /**
   * titleView is filled from nameView. The two adjacent RelativeLayout arguments are not kept.
   * Argument order is the only thing tying each view to its field.
   */
  public ActivityExploreSearchBinding(
          ConstraintLayout rootView,
          TextView nameView,
          LinearLayout backLayout,
          EditText inputText,
          ImageView sendButton,
          RelativeLayout searchLayout,
          RelativeLayout actionLayout,
          ImageView avatarView,
          RecyclerView messageList,
          TextView statusView
  ) {
    this.rootView = rootView;
    // backLayout and avatarView are also passed in and, like the two RelativeLayouts, not stored.
    this.titleView = nameView;
    this.inputText = inputText;
    this.sendButton = sendButton;
    this.messageList = messageList;
    this.statusView = statusView;
  }
}
