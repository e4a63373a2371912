/*
 * Binds the views of the fragment_setting layout into typed final fields. inflate builds the view
 * tree and hands it to bind, which looks up each required child by ID and either returns a fully
 * populated binding or throws. The constructor itself checks nothing, so bind is the path that
 * guarantees every field is non-null. The recommended-apps container and its list are grouped in
 * the nested RecommandLayout, and that list is searched inside the container rather than from the
 * root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.chat.LayoutIds;
import com.example.chat.ViewIds;

import app.startup.ViewBindings;

/**
 * 描述:设置页绑定 (layout fragment_setting)
 */
public final class FragmentSettingBinding {
  /** 根布局 */
  public final FrameLayout root;

  /**
   * Looked up first in bind, so its ID is the one reported when the root holds none of these
   * views.
   */
  public final NestedScrollView scrollView;

  public final LinearLayout llHistory;

  public final LinearLayout llRateUs;

  public final LinearLayout llShare;

  public final LinearLayout llFeedback;

  public final LinearLayout llHelpAndAbout;

  public final LinearLayout llNoSub;

  public final LinearLayout llSub;

  public final LinearLayout llRestore;

  public final RelativeLayout rlPremiumBuy;

  public final TextView tvRestore;

  public final TextView tvUpgradeNow;

  /** 推荐应用 */
  public final RecommandLayout recommandLayout;

  /** The recommended-apps block: its container and the list inside it. */
  public static final class RecommandLayout {
    public final LinearLayout container;

    public final RecyclerView recyclerView;

    /**
     * Plain holder; both views are stored exactly as bind found them.
     */
    public RecommandLayout(LinearLayout container, RecyclerView recyclerView) {
      this.container = container;
      this.recyclerView = recyclerView;
    }
  }

  /**
   * Stores each view as given with no null checks; bind is the caller that guarantees all of them
   * exist.
   */
  public FragmentSettingBinding(
          FrameLayout root,
          NestedScrollView scrollView,
          LinearLayout llHistory,
          LinearLayout llRateUs,
          LinearLayout llShare,
          LinearLayout llFeedback,
          LinearLayout llHelpAndAbout,
          LinearLayout llNoSub,
          LinearLayout llSub,
          LinearLayout llRestore,
          RelativeLayout rlPremiumBuy,
          TextView tvRestore,
          TextView tvUpgradeNow,
          RecommandLayout recommandLayout
  ) {
    this.root = root;
    this.scrollView = scrollView;
    this.llHistory = llHistory;
    this.llRateUs = llRateUs;
    this.llShare = llShare;
    this.llFeedback = llFeedback;
    this.llHelpAndAbout = llHelpAndAbout;
    this.llNoSub = llNoSub;
    this.llSub = llSub;
    this.llRestore = llRestore;
    this.rlPremiumBuy = rlPremiumBuy;
    this.tvRestore = tvRestore;
    this.tvUpgradeNow = tvUpgradeNow;
    this.recommandLayout = recommandLayout;
  }

  public static FragmentSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root, which bind needs; with
    // true, LayoutInflater would return the parent instead, so attaching is done separately. The
    // parent still supplies layout parameters, and if attachToParent is true a null parent fails
    // at addView.
    View root = inflater.inflate(LayoutIds.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every view is required and is checked in order; id holds the last ID tried, so the exception
   * names the first missing one. The root must be a FrameLayout.
   */
  public static FragmentSettingBinding bind(View root) {
    // For example, if ll_share is absent, the chain stops right after llRateUs with id still set
    // to ViewIds.ll_share, and later views such as ll_feedback are never looked up.
    int id = ViewIds.scrollView;
    NestedScrollView scrollView = ViewBindings.findChildViewById(root, id);
    if (scrollView != null) {
      id = ViewIds.ll_history;
      LinearLayout llHistory = ViewBindings.findChildViewById(root, id);
      if (llHistory != null) {
        id = ViewIds.ll_rate_us;
        LinearLayout llRateUs = ViewBindings.findChildViewById(root, id);
        if (llRateUs != null) {
          id = ViewIds.ll_share;
          LinearLayout llShare = ViewBindings.findChildViewById(root, id);
          if (llShare != null) {
            id = ViewIds.ll_feedback;
            LinearLayout llFeedback = ViewBindings.findChildViewById(root, id);
            if (llFeedback != null) {
              id = ViewIds.ll_help_and_about;
              LinearLayout llHelpAndAbout = ViewBindings.findChildViewById(root, id);
              if (llHelpAndAbout != null) {
                id = ViewIds.ll_no_sub;
                LinearLayout llNoSub = ViewBindings.findChildViewById(root, id);
                if (llNoSub != null) {
                  id = ViewIds.ll_sub;
                  LinearLayout llSub = ViewBindings.findChildViewById(root, id);
                  if (llSub != null) {
                    id = ViewIds.ll_restore;
                    LinearLayout llRestore = ViewBindings.findChildViewById(root, id);
                    if (llRestore != null) {
                      id = ViewIds.rl_premium_buy;
                      RelativeLayout rlPremiumBuy = ViewBindings.findChildViewById(root, id);
                      if (rlPremiumBuy != null) {
                        id = ViewIds.tv_restore;
                        TextView tvRestore = ViewBindings.findChildViewById(root, id);
                        if (tvRestore != null) {
                          id = ViewIds.tv_upgrade_now;
                          TextView tvUpgradeNow = ViewBindings.findChildViewById(root, id);
                          if (tvUpgradeNow != null) {
                            id = ViewIds.container;
                            LinearLayout container = ViewBindings.findChildViewById(root, id);
                            if (container != null) {
                              id = ViewIds.recyclerView;
                              // recyclerView is searched under container, not root, so a
                              // recyclerView ID elsewhere in the layout does not satisfy this
                              // check.
                              RecyclerView recyclerView = ViewBindings.findChildViewById(container, id);
                              if (recyclerView != null) {
                                // The cast throws ClassCastException, not the NullPointerException
                                // below, if the root is some other view type.
                                return new FragmentSettingBinding((FrameLayout) root, scrollView, llHistory,
                                        llRateUs, llShare, llFeedback, llHelpAndAbout, llNoSub, llSub, llRestore,
                                        rlPremiumBuy, tvRestore, tvUpgradeNow,
                                        new RecommandLayout(container, recyclerView));
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message; it
    // throws Resources.NotFoundException if the ID is not a known resource.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
