/*
 * Inflates the main activity layout and binds its navigation views. inflate builds the view tree
 * without a parent. It then looks up the nav host fragment container, the bottom navigation view
 * and the blur view, in that order. All three must exist; the first missing one stops the chain,
 * and its resource name goes into the NullPointerException.
 */
package app.support;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.example.chat.LayoutIds;
import com.example.chat.ViewIds;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.startup.ViewBindings;

import eightbitlab.com.blurview.BlurView;

/**
 * Fields hold the views found by inflate.
 */
public final class MainActivityBinding {
  public final ConstraintLayout rootView;
  public final ConstraintLayout container;
  public final FragmentContainerView navHostFragment;
  public final BottomNavigationView navView;
  public final BlurView navViewBlurVg;

  public MainActivityBinding(
          ConstraintLayout rootView,
          ConstraintLayout container,
          FragmentContainerView navHostFragment,
          BottomNavigationView navView,
          BlurView navViewBlurVg) {
    this.rootView = rootView;
    this.container = container;
    this.navHostFragment = navHostFragment;
    this.navView = navView;
    this.navViewBlurVg = navViewBlurVg;
  }

  public static MainActivityBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the returned tree is detached, so the caller has
    // to attach rootView itself.
    View root = inflater.inflate(LayoutIds.activity_main, null, false);
    // The cast runs before the lookups, so a root that is not a ConstraintLayout throws
    // ClassCastException before any missing-view check.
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
          // The root view fills both rootView and container.
          return new MainActivityBinding(rootView, rootView, navHostFragment, navView, navViewBlurVg);
        }
      }
    }
    // id still holds the last ID tried; if nav_view is null, id was set to nav_view just before,
    // so that name is reported.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
