/*
 * Binds a bot chat row. inflate creates the row layout, and bind finds the row's views inside it,
 * throwing an exception that names the first required view it cannot find. Three of the found
 * views are bound as sub-layouts through MessageTextBinding, LoadingBinding and
 * MessageMenuBinding. A row is therefore usable only when those inner bindings succeed too. The
 * root is stored twice, as root and container.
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
import eightbitlab.com.blurview.BlurView;

/**
 * 描述:角色机器人消息条目绑定 (layout_chatting_item_user_bot_role)
 */
public final class RoleBotMessageBinding {
  /** 根布局 */
  public final LinearLayout root;

  /** 条目容器 (即根布局) */
  public final LinearLayout container;

  /** 头像 */
  public final ImageView ivAvatar;

  /** 昵称 */
  public final TextView tvNickName;

  /** 模糊背景 */
  public final BlurView blurView;

  /** 问候背景图 */
  public final ImageView ivGreetingBg;

  /** 角色照片 */
  public final ImageView ivPhoto;

  /** 消息文本 */
  public final MessageTextBinding messages;

  /** 请求中 / 失败状态 */
  public final LoadingBinding messageLoadings;

  /** 消息菜单 */
  public final MessageMenuBinding messagesMenu;

  public RoleBotMessageBinding(
          LinearLayout root,
          LinearLayout container,
          ImageView ivAvatar,
          TextView tvNickName,
          BlurView blurView,
          ImageView ivGreetingBg,
          ImageView ivPhoto,
          MessageTextBinding messages,
          LoadingBinding messageLoadings,
          MessageMenuBinding messagesMenu
  ) {
    this.root = root;
    this.container = container;
    this.ivAvatar = ivAvatar;
    this.tvNickName = tvNickName;
    this.blurView = blurView;
    this.ivGreetingBg = ivGreetingBg;
    this.ivPhoto = ivPhoto;
    this.messages = messages;
    this.messageLoadings = messageLoadings;
    this.messagesMenu = messagesMenu;
  }

  /**
   * The parent is passed to inflate only so the row's layout parameters are read against it.
   * Attaching is left to addView, which runs only when attachToParent is true; in that case parent
   * must not be null. bind then runs on the same root.
   */
  public static RoleBotMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_chatting_item_user_bot_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each required view in a fixed order, reassigning id just before every lookup, so a
   * failed check leaves id on the view that was not found. For example, if avatar, nickname and
   * blur view are present but iv_greeting_bg is absent, the code drops out with id set to
   * iv_greeting_bg, and the error names that view.
   */
  public static RoleBotMessageBinding bind(View root) {
    int id = ViewIds.ivAvatar;
    ImageView ivAvatar = ViewBindings.findChildViewById(root, id);
    if (ivAvatar != null) {
      id = ViewIds.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(root, id);
      if (tvNickName != null) {
        id = ViewIds.blurView;
        BlurView blurView = ViewBindings.findChildViewById(root, id);
        if (blurView != null) {
          id = ViewIds.iv_greeting_bg;
          ImageView ivGreetingBg = ViewBindings.findChildViewById(root, id);
          if (ivGreetingBg != null) {
            id = ViewIds.iv_photo;
            ImageView ivPhoto = ViewBindings.findChildViewById(root, id);
            if (ivPhoto != null) {
              id = ViewIds.messages;
              View messages = ViewBindings.findChildViewById(root, id);
              if (messages != null) {
                id = ViewIds.messageLoadings;
                View messageLoadings = ViewBindings.findChildViewById(root, id);
                if (messageLoadings != null) {
                  id = ViewIds.messagesMenu;
                  View messagesMenu = ViewBindings.findChildViewById(root, id);
                  if (messagesMenu != null) {
                    // Reached only when all eight lookups succeed, and the cast needs the row's
                    // root to be a LinearLayout. MessageTextBinding.bind can still throw if the
                    // message view is missing inside the messages sub-layout.
                    LinearLayout container = (LinearLayout) root;
                    return new RoleBotMessageBinding(container, container, ivAvatar, tvNickName, blurView,
                            ivGreetingBg, ivPhoto, MessageTextBinding.bind(messages), LoadingBinding.bind(messageLoadings),
                            MessageMenuBinding.bind(messagesMenu));
                  }
                }
              }
            }
          }
        }
      }
    }
    // Every failed branch ends here; getResourceName turns the last assigned id into its full
    // resource name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
