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
public final class AssetPackProvider {
  public final ConstraintLayout appDataProvider;
  public final RecyclerView chattingRecyclerView;
  public final ConstraintLayout configProvider;
  public final FrameLayout flDelete;
  public final ImageView imageProvider;
  public final LinearLayout layoutProvider;
  public final LinearLayout sessionProvider;
  public final FrameLayout navClose;
  public final TextView tvKeepAsking;
  public final TextView tvShare;

  /**
   * This constructor stores views.
   */
  public AssetPackProvider(
          ConstraintLayout appDataProvider,
          RecyclerView fileProvider,
          ConstraintLayout configProvider,
          FrameLayout resourcesProvider,
          ImageView imageProvider,
          LinearLayout layoutProvider,
          LinearLayout sessionProvider,
          FrameLayout stateProvider,
          TextView textProvider,
          TextView listProvider
  ) {
    this.appDataProvider = appDataProvider;
    this.chattingRecyclerView = fileProvider;
    this.configProvider = configProvider;
    this.flDelete = resourcesProvider;
    this.imageProvider = imageProvider;
    this.layoutProvider = layoutProvider;
    this.sessionProvider = sessionProvider;
    this.navClose = stateProvider;
    this.tvKeepAsking = textProvider;
    this.tvShare = listProvider;
  }
}
