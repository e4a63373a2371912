/*
 * Holds all ten views passed in as final fields, with field names matching the arguments one for
 * one. No argument is dropped and no lookup is done here, so the caller supplies every view.
 */
package app.support;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of layout activity_history_detail.
 */
public final class ActivityHistoryDetailBinding {
  public final ConstraintLayout rootView;
  public final RecyclerView chattingRecyclerView;
  public final ConstraintLayout contentView;
  public final FrameLayout flDelete;
  public final ImageView ivDelete;
  public final LinearLayout llBottom;
  public final LinearLayout llTitle;
  /**
   * navClose is declared as a FrameLayout in this binding, not an ImageView.
   */
  public final FrameLayout navClose;
  public final TextView tvKeepAsking;
  public final TextView tvShare;

  /**
   * This constructor stores views.
   */
  public ActivityHistoryDetailBinding(
          ConstraintLayout rootView,
          RecyclerView chattingRecyclerView,
          ConstraintLayout contentView,
          FrameLayout flDelete,
          ImageView ivDelete,
          LinearLayout llBottom,
          LinearLayout llTitle,
          FrameLayout navClose,
          TextView tvKeepAsking,
          TextView tvShare
  ) {
    // Each store copies one argument. Several arguments share a type, for example the two
    // FrameLayouts, two LinearLayouts and two TextViews, so only the argument order of the call
    // keeps each field on the right view.
    this.rootView = rootView;
    this.chattingRecyclerView = chattingRecyclerView;
    this.contentView = contentView;
    this.flDelete = flDelete;
    this.ivDelete = ivDelete;
    this.llBottom = llBottom;
    this.llTitle = llTitle;
    this.navClose = navClose;
    this.tvKeepAsking = tvKeepAsking;
    this.tvShare = tvShare;
  }
}
