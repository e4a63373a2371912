/*
 * Keeps two button references, root and input, exactly as passed; the constructor does no lookup
 * and no check.
 */
package app.support;

import androidx.appcompat.widget.AppCompatButton;

/**
 * 描述:音乐风格条目绑定 (layout_chatting_item_music_style, the button is the whole row)
 */
public final class MusicStyleBinding {
  /** 根布局 */
  public final AppCompatButton root;

  /** 风格按钮 */
  public final AppCompatButton input;

  public MusicStyleBinding(AppCompatButton root, AppCompatButton input) {
    this.root = root;
    this.input = input;
  }
}
