/*
 * Binds the user message row: inflate creates the view tree, and bind looks up the avatar, the
 * nickname and the messages child in that order, returning a binding only when all three exist and
 * otherwise throwing with the first missing ID.
 */
package graph;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.chat.LayoutIds;
import com.example.chat.ViewIds;

import app.startup.ViewBindings;
import app.support.MessageTextBinding;

/**
 * 描述:用户消息条目绑定 (layout_chatting_item_user_self)
 */
public final class SelfMessageBinding {
  /** 根布局 */
  public final LinearLayout root;

  /** 头像 */
  public final ImageView ivAvatar;

  /** 昵称 */
  public final TextView tvNickName;

  /** 消息文本 */
  public final MessageTextBinding messages;

  public SelfMessageBinding(LinearLayout root, ImageView ivAvatar, TextView tvNickName, MessageTextBinding messages) {
    this.root = root;
    this.ivAvatar = ivAvatar;
    this.tvNickName = tvNickName;
    this.messages = messages;
  }

  public static SelfMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's own root reaches bind; when asked, attaching is done
    // with addView.
    View root = inflater.inflate(LayoutIds.layout_chatting_item_user_self, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SelfMessageBinding bind(View root) {
    int id = ViewIds.ivAvatar;
    ImageView ivAvatar = ViewBindings.findChildViewById(root, id);
    if (ivAvatar != null) {
      id = ViewIds.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(root, id);
      if (tvNickName != null) {
        id = ViewIds.messages;
        // Fetched as a plain View and handed to MessageTextBinding.bind, which builds the nested
        // binding from it.
        View messages = ViewBindings.findChildViewById(root, id);
        if (messages != null) {
          // The cast requires a LinearLayout root; any other view type throws ClassCastException
          // here.
          return new SelfMessageBinding((LinearLayout) root, ivAvatar, tvNickName, MessageTextBinding.bind(messages));
        }
      }
    }
    // id still holds the ID whose lookup failed, so the message names it.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
