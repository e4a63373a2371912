/*
 * Holds the about screen's views as final fields, set once in the constructor and never
 * reassigned. The class has no inflate or bind method, so whoever creates it must find every view
 * and pass all twelve in the declared order.
 */
package app.support;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 描述:内容绑定
 */
public final class ActivityAboutBinding {
  /** 根容器 */
  public final ConstraintLayout rootView;

  /** 内容区域容器 */
  public final LinearLayout contentLayout;

  /** 底部容器 */
  public final LinearLayout footerLayout;

  /** 工具栏容器 */
  public final LinearLayout toolbarLayout;

  /** 底部容器 */
  public final LinearLayout bottomLayout;

  /** 图标 */
  public final ImageView iconView;

  /** 标题 */
  public final TextView titleView;

  /** 描述 */
  public final TextView subtitleView;

  /**
   * Arguments are matched by position. coverView, returnLayout, headerLayout and statusTextView
   * are accepted but not kept. Several LinearLayouts sit next to each other, so swapping two of
   * them still compiles and binds the wrong view.
   */
  public ActivityAboutBinding(
          ConstraintLayout rootView,
          ImageView coverView,
          LinearLayout contentLayout,
          LinearLayout footerLayout,
          LinearLayout returnLayout,
          LinearLayout toolbarLayout,
          LinearLayout bottomLayout,
          RelativeLayout headerLayout,
          ImageView iconView,
          TextView statusTextView,
          TextView titleView,
          TextView subtitleView
  ) {
    // Each field takes the argument of the same name, so footerLayout comes from the fourth
    // argument and bottomLayout from the seventh. Both are LinearLayouts, so only the caller's
    // argument order decides which view goes where.
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.toolbarLayout = toolbarLayout;
    this.bottomLayout = bottomLayout;
    this.iconView = iconView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}
