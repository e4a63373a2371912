/*
 * Binds the bot music message row: a LinearLayout root holding the poster, name and duration
 * views. bind finds the three by id in that order and builds the binding only if all of them
 * exist; otherwise a NullPointerException reports the first missing id.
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
 * 描述:音乐消息条目绑定 (layout_chatting_item_user_bot_music)
 */
public final class BotMusicMessageBinding {
  /** 根布局 */
  public final LinearLayout root;

  /** 封面 */
  public final ImageView ivPoster;

  /** 歌名 */
  public final TextView tvName;

  /** 时长 */
  public final TextView tvDuration;

  public BotMusicMessageBinding(LinearLayout root, ImageView ivPoster, TextView tvName, TextView tvDuration) {
    this.root = root;
    this.ivPoster = ivPoster;
    this.tvName = tvName;
    this.tvDuration = tvDuration;
  }

  public static BotMusicMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_chatting_item_user_bot_music, parent, false);
    // The root gets layout params from parent but is added to it only when attachToParent is true,
    // and in that case parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BotMusicMessageBinding bind(View root) {
    int id = ViewIds.iv_poster;
    ImageView ivPoster = ViewBindings.findChildViewById(root, id);
    if (ivPoster != null) {
      id = ViewIds.tv_name;
      TextView tvName = ViewBindings.findChildViewById(root, id);
      if (tvName != null) {
        id = ViewIds.tv_duration;
        TextView tvDuration = ViewBindings.findChildViewById(root, id);
        if (tvDuration != null) {
          return new BotMusicMessageBinding((LinearLayout) root, ivPoster, tvName, tvDuration);
        }
      }
    }
    // id still holds the lookup that failed. For example, with iv_poster found and tv_name
    // missing, the message names tv_name, and tv_duration is never tried.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
