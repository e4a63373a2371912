/*
 * Holds views of the history list page that the caller has already found and passes in by
 * position. The class does no lookup and no checking: each field is exactly the matching argument,
 * null included. Several parameters share a type, such as flDelete and flManager or ivClose and
 * ivManage. Passing such a pair in swapped order still compiles and silently binds the wrong
 * views.
 */
package app.support;

import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 描述:历史列表绑定 (layout fragment_history)
 */
public final class HistoryFragmentBinding {
  /** 根布局 */
  public final ConstraintLayout rootView;

  /** 全选 */
  public final CheckBox ckAllSelect;

  /** 有数据 */
  public final FrameLayout clHasData;

  /** 无数据 */
  public final ConstraintLayout clNoData;

  /** 删除栏 */
  public final FrameLayout flDelete;

  /** 管理 */
  public final FrameLayout flManager;

  /** 关闭 */
  public final ImageView ivClose;

  /** 管理图标 */
  public final ImageView ivManage;

  /** 列表 */
  public final RecyclerView listView;

  /** 全选栏 */
  public final LinearLayout llAllSelect;

  /** 删除按钮 */
  public final TextView tvDelete;

  /**
   * Arguments follow the layout's ids in alphabetical order. ivNoData, llTitle and tvAllSelect
   * are accepted but not kept.
   */
  public HistoryFragmentBinding(
          ConstraintLayout rootView,
          CheckBox ckAllSelect,
          FrameLayout clHasData,
          ConstraintLayout clNoData,
          FrameLayout flDelete,
          FrameLayout flManager,
          ImageView ivClose,
          ImageView ivManage,
          AppCompatImageView ivNoData,
          RecyclerView listView,
          LinearLayout llAllSelect,
          RelativeLayout llTitle,
          TextView tvAllSelect,
          TextView tvDelete
  ) {
    // Eleven of the fourteen arguments are stored. The views passed as ivNoData, llTitle and
    // tvAllSelect cannot be reached through this binding afterwards, so code that needs them must
    // find them itself.
    this.rootView = rootView;
    this.ckAllSelect = ckAllSelect;
    this.clHasData = clHasData;
    this.clNoData = clNoData;
    this.flDelete = flDelete;
    this.flManager = flManager;
    this.ivClose = ivClose;
    this.ivManage = ivManage;
    this.listView = listView;
    this.llAllSelect = llAllSelect;
    this.tvDelete = tvDelete;
  }
}
