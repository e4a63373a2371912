/*
 * Binds the bot message row layout. bind finds the avatar, the nickname and three included
 * sub-layouts by id. The included layouts are found as plain Views and wrapped by
 * MessageTextBinding, LoadingBinding and MessageMenuBinding through their own bind methods. A
 * missing view stops the chain and throws with its resource name.
 */
package app.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.chat.LayoutIds;
import com.example.chat.ViewIds;

import app.startup.ViewBindings;

/**
 * 描述:机器人消息条目绑定 (layout_chatting_item_user_bot)
 */
public final class BotMessageBinding {
  /** 根布局 */
  public final LinearLayout root;

  /** 头像 */
  public final ImageView ivAvatar;

  /** 昵称 */
  public final TextView tvNickName;

  /** 消息文本 */
  public final MessageTextBinding messages;

  /** 请求中 / 失败状态 */
  public final LoadingBinding messageLoadings;

  /** 消息菜单 */
  public final MessageMenuBinding messagesMenu;

  public BotMessageBinding(
          LinearLayout root,
          ImageView ivAvatar,
          TextView tvNickName,
          MessageTextBinding messages,
          LoadingBinding messageLoadings,
          MessageMenuBinding messagesMenu
  ) {
    this.root = root;
    this.ivAvatar = ivAvatar;
    this.tvNickName = tvNickName;
    this.messages = messages;
    this.messageLoadings = messageLoadings;
    this.messagesMenu = messagesMenu;
  }

  public static BotMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root layout params from it without attaching it. When
    // attachToParent is true, the root is added afterwards, so parent must not be null in that
    // case.
    View root = inflater.inflate(LayoutIds.layout_chatting_item_user_bot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BotMessageBinding bind(View root) {
    // The lookups run in a fixed order, and id always holds the one tried last, which is the id
    // the exception below names.
    int id = ViewIds.ivAvatar;
    ImageView ivAvatar = ViewBindings.findChildViewById(root, id);
    if (ivAvatar != null) {
      id = ViewIds.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(root, id);
      if (tvNickName != null) {
        id = ViewIds.messages;
        View messages = ViewBindings.findChildViewById(root, id);
        if (messages != null) {
          id = ViewIds.messageLoadings;
          View messageLoadings = ViewBindings.findChildViewById(root, id);
          if (messageLoadings != null) {
            id = ViewIds.messagesMenu;
            View messagesMenu = ViewBindings.findChildViewById(root, id);
            if (messagesMenu != null) {
              // The nested bind calls run only after all five lookups succeed, and root must be a
              // LinearLayout or this cast throws.
              return new BotMessageBinding((LinearLayout) root, ivAvatar, tvNickName, MessageTextBinding.bind(messages),
                      LoadingBinding.bind(messageLoadings), MessageMenuBinding.bind(messagesMenu));
            }
          }
        }
      }
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
