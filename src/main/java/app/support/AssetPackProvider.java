package app.support;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of activity_history_detail.
 */
public final class AssetPackProvider {
  public final Object appDataProvider;
  public final Object fileProvider;
  public final Object configProvider;
  public final Object resourcesProvider;
  public final Object imageProvider;
  public final Object layoutProvider;
  public final Object sessionProvider;
  public final Object stateProvider;
  public final Object textProvider;
  public final Object listProvider;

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
    this.fileProvider = fileProvider;
    this.configProvider = configProvider;
    this.resourcesProvider = resourcesProvider;
    this.imageProvider = imageProvider;
    this.layoutProvider = layoutProvider;
    this.sessionProvider = sessionProvider;
    this.stateProvider = stateProvider;
    this.textProvider = textProvider;
    this.listProvider = listProvider;
  }
}
