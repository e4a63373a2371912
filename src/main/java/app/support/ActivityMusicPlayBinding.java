/*
 * Binds layout activity_music_play to seven typed fields. inflate builds the view tree and passes
 * it to bind. bind resolves the six children through ViewBindings.findChildViewById in a fixed
 * order and creates the binding only when all of them are found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.support;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.chat.LayoutIds;
import com.example.chat.ViewIds;

import app.startup.ViewBindings;

/**
 * 描述:音乐播放页绑定 (activity_music_play)
 */
public final class ActivityMusicPlayBinding {
  /** 根布局 */
  public final FrameLayout root;

  /** 背景 */
  public final ImageView ivBg;

  /** 关闭 */
  public final ImageView navClose;

  /** 播放 / 暂停 */
  public final ImageView ivPlayButton;

  /** 进度条 */
  public final SeekBar seekbar;

  /** 当前时间 */
  public final TextView tvStart;

  /** 总时长 */
  public final TextView tvEnd;

  public ActivityMusicPlayBinding(FrameLayout root, ImageView ivBg, ImageView navClose, ImageView ivPlayButton,
                                  SeekBar seekbar, TextView tvStart, TextView tvEnd) {
    this.root = root;
    this.ivBg = ivBg;
    this.navClose = navClose;
    this.ivPlayButton = ivPlayButton;
    this.seekbar = seekbar;
    this.tvStart = tvStart;
    this.tvEnd = tvEnd;
  }

  public static ActivityMusicPlayBinding inflate(LayoutInflater inflater) {
    // The layout is inflated with no parent and not attached, so the caller must add the returned
    // root itself.
    return bind(inflater.inflate(LayoutIds.activity_music_play, null, false));
  }

  public static ActivityMusicPlayBinding bind(View root) {
    // id is reassigned before each lookup. If iv_bg and nav_close are found but iv_playButton is
    // not, id still holds ViewIds.iv_playButton when control reaches the throw.
    int id = ViewIds.iv_bg;
    ImageView ivBg = ViewBindings.findChildViewById(root, id);
    if (ivBg != null) {
      id = ViewIds.nav_close;
      ImageView navClose = ViewBindings.findChildViewById(root, id);
      if (navClose != null) {
        id = ViewIds.iv_playButton;
        ImageView ivPlayButton = ViewBindings.findChildViewById(root, id);
        if (ivPlayButton != null) {
          id = ViewIds.seekbar;
          SeekBar seekbar = ViewBindings.findChildViewById(root, id);
          if (seekbar != null) {
            id = ViewIds.tv_start;
            TextView tvStart = ViewBindings.findChildViewById(root, id);
            if (tvStart != null) {
              id = ViewIds.tv_end;
              TextView tvEnd = ViewBindings.findChildViewById(root, id);
              if (tvEnd != null) {
                // The root is cast to FrameLayout, so a layout with a root of another class throws
                // ClassCastException here instead.
                return new ActivityMusicPlayBinding((FrameLayout) root, ivBg, navClose, ivPlayButton, seekbar,
                        tvStart, tvEnd);
              }
            }
          }
        }
      }
    }
    // getResourceName gives the full package:type/entry name of the id for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
