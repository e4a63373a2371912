package app.support;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.example.chat.ViewIds;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.di.TimeSource;
import app.inject.ValueProvider;
import app.loader.WorkScheduler;
import app.startup.ViewBindings;
import app.storage.Store;

public final class LoadingBinding implements ValueProvider {
  public final Object rootProvider;
  public final Object errorIconProvider;
  public final Object progressProvider;
  public final Object layoutProvider;

  /**
   * Arguments are stored out of order. layoutProvider becomes rootProvider (Context),
   * imageProvider becomes layoutProvider (Store), activityProvider becomes errorIconProvider
   * (SchedulerConfig) and titleProvider becomes progressProvider (TimeSource).
   */
  public LoadingBinding(
          ValueProvider layoutProvider,
          ValueProvider imageProvider,
          ValueProvider activityProvider,
          ValueProvider titleProvider) {
    this.rootProvider = layoutProvider;
    this.layoutProvider = imageProvider;
    this.errorIconProvider = activityProvider;
    this.progressProvider = titleProvider;
  }

  /**
   * The root is cast to LinearLayout only after both lookups succeed. A missing child is reported
   * before a wrong root type.
   */
  public static LoadingBinding bind(View root) {
    int id = ViewIds.loadingErrorIcon;
    AppCompatImageView errorIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
    if (errorIcon != null) {
      id = ViewIds.loadingProgress;
      CircularProgressIndicator progress = (CircularProgressIndicator) ViewBindings.findChildViewById(root, id);
      if (progress != null) {
        LinearLayout layout = (LinearLayout) root;
        // The same LinearLayout fills both rootProvider and layoutProvider.
        return new LoadingBinding(layout, errorIcon, progress, layout);
      }
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public Object get() {
    // Each get call asks all four providers for values and returns a new WorkScheduler.
    Context context = (Context) ((ValueProvider) this.rootProvider).get();
    Store store = (Store) ((ValueProvider) this.layoutProvider).get();
    SchedulerConfig config = (SchedulerConfig) ((ValueProvider) this.errorIconProvider).get();
    // 时间源会被取出，但不传给调度器
    TimeSource timeSource = (TimeSource) ((ValueProvider) this.progressProvider).get();
    return new WorkScheduler(context, store, config);
  }

  public LoadingBinding(
          LinearLayout rootView,
          AppCompatImageView errorIcon,
          CircularProgressIndicator progress,
          LinearLayout layout) {
    this.rootProvider = rootView;
    this.errorIconProvider = errorIcon;
    this.progressProvider = progress;
    this.layoutProvider = layout;
  }
}
