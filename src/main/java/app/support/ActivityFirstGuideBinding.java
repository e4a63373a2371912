/*
 * Holds the first guide screen's views as final fields, with a ConstraintLayout root and a second
 * ConstraintLayout for the content. No lookup happens here: the caller passes all eleven views in
 * the declared order, and nine of them are kept.
 */
package app.support;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

/**
 * 描述:首次引导页绑定 (activity_first_guide)
 */
public final class ActivityFirstGuideBinding {
  /** 根布局 */
  public final ConstraintLayout rootView;

  /** 内容区域 */
  public final ConstraintLayout contentRoot;

  /** 图标 */
  public final AppCompatImageView avatarView;

  /** 名称 */
  public final AppCompatTextView nameView;

  /** 时间 */
  public final TextView timeView;

  /** 描述 */
  public final TextView detailView;

  /** 状态 */
  public final TextView statusTextView;

  /** 条款链接 */
  public final TextView tvTerms;

  /** 分隔线 */
  public final View dividerView;

  /**
   * nameLayout and messageScroll are not kept. Four TextViews are passed in a row, so misordering
   * them compiles and shows data in the wrong view.
   */
  public ActivityFirstGuideBinding(
          ConstraintLayout rootView,
          ConstraintLayout contentRoot,
          AppCompatImageView avatarView,
          LinearLayoutCompat nameLayout,
          NestedScrollView messageScroll,
          AppCompatTextView nameView,
          TextView timeView,
          TextView detailView,
          TextView statusTextView,
          TextView tvTerms,
          View dividerView
  ) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.avatarView = avatarView;
    // nameView is an AppCompatTextView while the next four are plain TextViews, so an
    // AppCompatTextView can fill any of those slots, but a plain TextView cannot go into nameView.
    this.nameView = nameView;
    this.timeView = timeView;
    this.detailView = detailView;
    this.statusTextView = statusTextView;
    this.tvTerms = tvTerms;
    // dividerView is declared as a plain View, so a view of any type is accepted for it.
    this.dividerView = dividerView;
  }
}
