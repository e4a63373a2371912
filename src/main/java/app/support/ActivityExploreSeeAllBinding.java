/*
 * Holds four views of the explore see-all screen, each set once in the constructor; the caller
 * supplies every view, since this class does no lookup of its own.
 */
package app.support;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 描述:列表绑定
 */
public final class ActivityExploreSeeAllBinding {
  /** 根布局 */
  public final ConstraintLayout rootView;

  /** 容器 */
  public final FrameLayout container;

  /** 列表 */
  public final RecyclerView listView;

  /** 空视图 */
  public final TextView emptyView;

  /**
   * The second argument, primaryContainerBlack, is not kept. The other four arguments map to the
   * fields of the same name.
   */
  public ActivityExploreSeeAllBinding(ConstraintLayout rootView, RelativeLayout primaryContainerBlack, FrameLayout container, RecyclerView listView, TextView emptyView) {
    // Each store copies its argument as given; nothing here checks for null, so a null argument is
    // stored as null.
    this.rootView = rootView;
    this.container = container;
    this.listView = listView;
    this.emptyView = emptyView;
  }
}
