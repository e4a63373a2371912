package app.support;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.play.core.assetpacks.e0_2;
import com.google.android.play.core.assetpacks.k1_2;
import com.google.android.play.core.assetpacks.o0_2;
import com.google.android.play.core.assetpacks.s_2;
import com.google.android.play.core.assetpacks.u_2;
import com.google.android.play.core.assetpacks.x0_2;
import com.google.android.play.core.assetpacks.y1_2;
import com.google.android.play.core.internal.y_2;
import com.google.android.play.core.internal.z_2;

import app.assets.PackSettings;
import config.RemoteConfigFlags;

/**
 * Each zza call resolves ten z_2 providers and builds a new y1_2 from their values. No result is
 * cached between calls.
 */
public final class AssetPackProvider implements z_2 {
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

  /**
   * This constructor stores views. zza casts every field to z_2, so it only works when each field
   * holds a z_2.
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

  @Override
  public Object zza() {
    // Arguments must follow y1_2's constructor order. configProvider and sessionProvider are
    // passed through y_2.a instead of being resolved with zza.
    return new y1_2(
            (u_2) ((z_2) this.appDataProvider).zza(),
            y_2.a((z_2) this.configProvider),
            (s_2) ((z_2) this.fileProvider).zza(),
            (PackSettings) ((z_2) this.resourcesProvider).zza(),
            (x0_2) ((z_2) this.stateProvider).zza(),
            (o0_2) ((z_2) this.imageProvider).zza(),
            (e0_2) ((z_2) this.layoutProvider).zza(),
            y_2.a((z_2) this.sessionProvider),
            (RemoteConfigFlags) ((z_2) this.textProvider).zza(),
            (k1_2) ((z_2) this.listProvider).zza()
    );
  }

  /**
   * Parameters follow y1_2's argument order (config second, file third) rather than the field
   * declaration order.
   */
  public AssetPackProvider(
          z_2 appDataProvider,
          z_2 configProvider,
          z_2 fileProvider,
          z_2 resourcesProvider,
          z_2 stateProvider,
          z_2 imageProvider,
          z_2 layoutProvider,
          z_2 sessionProvider,
          z_2 textProvider,
          z_2 listProvider
  ) {
    this.appDataProvider = appDataProvider;
    this.configProvider = configProvider;
    this.fileProvider = fileProvider;
    this.resourcesProvider = resourcesProvider;
    this.stateProvider = stateProvider;
    this.imageProvider = imageProvider;
    this.layoutProvider = layoutProvider;
    this.sessionProvider = sessionProvider;
    this.textProvider = textProvider;
    this.listProvider = listProvider;
  }
}
