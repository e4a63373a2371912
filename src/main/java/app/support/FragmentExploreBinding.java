/*
 * Holds four views of the explore page that the caller hands in, with no lookup or null check of
 * its own.
 */
package app.support;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 描述:发现页绑定 (fragment_explore)
 */
public final class FragmentExploreBinding {
  /** 根布局 */
  public final ConstraintLayout rootView;

  /** 标题栏 */
  public final RelativeLayout headerLayout;

  /** 列表 */
  public final RecyclerView listView;

  /** 标题 */
  public final TextView titleView;

  /**
   * listView comes from the sixth argument, and titleView comes from the last one,
   * settingsTextView. The RecyclerView parameter named titleView does not feed the titleView
   * field.
   */
  public FragmentExploreBinding(
          ConstraintLayout parent,
          ImageView statusImageView,
          LinearLayout refreshLayout,
          RelativeLayout headerLayout,
          RecyclerView titleView,
          RecyclerView listView,
          TextView settingsTextView
  ) {
    // Only parent, headerLayout, listView and settingsTextView are kept. statusImageView,
    // refreshLayout and the RecyclerView parameter are accepted and dropped, so whatever is passed
    // for them has no effect.
    this.rootView = parent;
    this.headerLayout = headerLayout;
    this.listView = listView;
    this.titleView = settingsTextView;
  }
}
