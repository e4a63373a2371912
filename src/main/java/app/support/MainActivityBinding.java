package app.support;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.example.chat.LayoutIds;
import com.example.chat.ViewIds;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.di.TimeSource;
import app.inject.ValueProvider;
import app.loader.EventUploader;
import app.loader.WorkSetup;
import app.runtime.EventRuntime;
import app.scheduling.EventScheduler;
import app.startup.ViewBindings;

import eightbitlab.com.blurview.BlurView;

/**
 * Fields hold either the views found by inflate or ValueProviders, depending on how the instance
 * was built.
 */
public final class MainActivityBinding implements ValueProvider {
  public final Object rootProvider;
  public final Object navProvider;
  public final Object fragmentProvider;
  public final Object bottomNavProvider;
  public final Object blurProvider;

  public MainActivityBinding(
          Object rootProvider,
          Object navProvider,
          Object fragmentProvider,
          Object bottomNavProvider,
          Object blurProvider) {
    this.rootProvider = rootProvider;
    this.navProvider = navProvider;
    this.fragmentProvider = fragmentProvider;
    this.bottomNavProvider = bottomNavProvider;
    this.blurProvider = blurProvider;
  }

  /**
   * All three children are required and are looked up in order. id keeps the last ID tried, so the
   * exception names the first view that is missing.
   */
  public static MainActivityBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root's own layout_ attributes are not applied
    // until a caller attaches it. The layout root must be a ConstraintLayout or the cast throws.
    View root = inflater.inflate(LayoutIds.activity_main, null, false);
    ConstraintLayout rootView = (ConstraintLayout) root;
    int id = ViewIds.nav_host_fragment_activity_main;
    FragmentContainerView navHostFragment = (FragmentContainerView) ViewBindings.findChildViewById(root, id);
    if (navHostFragment != null) {
      id = ViewIds.nav_view;
      BottomNavigationView navView = (BottomNavigationView) ViewBindings.findChildViewById(root, id);
      if (navView != null) {
        id = ViewIds.nav_view_blur_vg;
        BlurView navViewBlurVg = (BlurView) ViewBindings.findChildViewById(root, id);
        if (navViewBlurVg != null) {
          // The root view fills both rootProvider and navProvider.
          return new MainActivityBinding(rootView, rootView, navHostFragment, navView, navViewBlurVg);
        }
      }
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public Object get() {
    // Each field must be a ValueProvider yielding the cast type, or a ClassCastException is
    // thrown. Every call builds a new EventRuntime.
    return new EventRuntime(
            (TimeSource) ((ValueProvider) this.rootProvider).get(),
            (TimeSource) ((ValueProvider) this.navProvider).get(),
            (EventScheduler) ((ValueProvider) this.fragmentProvider).get(),
            (EventUploader) ((ValueProvider) this.bottomNavProvider).get(),
            (WorkSetup) ((ValueProvider) this.blurProvider).get());
  }
}
