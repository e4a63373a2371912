/*
 * Holds the rating dialog's views, passed in by position by the caller. The class performs no
 * lookup or null check, so each field is exactly the argument in its slot.
 */
package app.support;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import eightbitlab.com.blurview.BlurView;

/**
 * 描述:评分弹窗绑定 (layout dialog_rate_us)
 */
public final class RateUsBinding {
  /** 根布局 */
  public final FrameLayout root;

  /** 模糊背景 */
  public final BlurView blurView;

  /** 关闭 */
  public final ImageView ivClose;

  /** 第一至第五颗星 */
  public final ImageView ivStartFirst;

  /**
   * The star fields after the first follow alphabetical id order (Five, Fourth, Second, Third),
   * not star order, so code that walks the stars must not rely on declaration order.
   */
  public final ImageView ivStartFive;

  public final ImageView ivStartFourth;

  public final ImageView ivStartSecond;

  public final ImageView ivStartThird;

  /** 确定 */
  public final TextView tvOk;

  /**
   * Arguments follow the layout's ids in alphabetical order. ivBg and tvTitle are accepted but not
   * kept.
   */
  public RateUsBinding(
          FrameLayout root,
          BlurView blurView,
          ImageView ivBg,
          ImageView ivClose,
          ImageView ivStartFirst,
          ImageView ivStartFive,
          ImageView ivStartFourth,
          ImageView ivStartSecond,
          ImageView ivStartThird,
          TextView tvOk,
          TextView tvTitle
  ) {
    // The six ImageView parameters sit in a row, so swapping two of them still compiles and binds
    // one star's view to another star's field.
    this.root = root;
    this.blurView = blurView;
    this.ivClose = ivClose;
    this.ivStartFirst = ivStartFirst;
    this.ivStartFive = ivStartFive;
    this.ivStartFourth = ivStartFourth;
    this.ivStartSecond = ivStartSecond;
    this.ivStartThird = ivStartThird;
    this.tvOk = tvOk;
  }
}
