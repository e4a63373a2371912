/*
 * Holds the subscription page's views: a ScrollView root plus twenty-six views passed in by
 * position by the caller. The class performs no lookup and no null check. Each field is exactly
 * the argument in its slot, in the same order as the field declarations. The week and year options
 * appear as matching sets of fields: checkWeek, llWeek, tvWeekPrice and tvWeekly against
 * checkYear, llYear, tvYearPrice and tvYearly.
 */
package app.support;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the subscription page (fragment_art_sub), in the order ArtSubFragment looks them up.
 */
public final class SubFragmentBinding {
  public final ScrollView rootView;
  public final ImageView bgTop;
  public final ImageView checkWeek;
  public final ImageView checkYear;
  /**
   * clNoProduct and clProduct are adjacent ConstraintLayouts in the signature, another pair whose
   * swap the compiler would not catch.
   */
  public final ConstraintLayout clNoProduct;
  public final ConstraintLayout clProduct;
  public final FrameLayout flBtnSub;
  public final FrameLayout flTitle;
  public final LinearLayout llBottom;
  public final LinearLayout llSubHint;
  public final LinearLayout llWeek;
  public final LinearLayout llYear;
  public final ImageView navClose;
  public final TextView tvCancelTime;
  public final TextView tvFreeTrial;
  public final TextView tvFreeTrialLogo;
  public final TextView tvPrivacyPolicy;
  public final TextView tvRestore;
  public final TextView tvRetry;
  public final TextView tvSubTerms;
  public final TextView tvSubs;
  public final TextView tvTerms;
  public final TextView tvUnlimitedTitle;
  public final TextView tvWeekPrice;
  public final TextView tvWeekly;
  public final TextView tvYearPrice;
  public final TextView tvYearly;

  /**
   * All twenty-seven parameters are stored and none is dropped. Long runs of one type, such as the
   * fourteen TextViews from tvCancelTime to tvYearly, mean two swapped arguments still compile and
   * silently bind the wrong views. A caller must keep exactly this order.
   */
  public SubFragmentBinding(ScrollView rootView, ImageView bgTop, ImageView checkWeek,
      ImageView checkYear, ConstraintLayout clNoProduct, ConstraintLayout clProduct,
      FrameLayout flBtnSub, FrameLayout flTitle, LinearLayout llBottom, LinearLayout llSubHint,
      LinearLayout llWeek, LinearLayout llYear, ImageView navClose, TextView tvCancelTime,
      TextView tvFreeTrial, TextView tvFreeTrialLogo, TextView tvPrivacyPolicy,
      TextView tvRestore, TextView tvRetry, TextView tvSubTerms, TextView tvSubs, TextView tvTerms,
      TextView tvUnlimitedTitle, TextView tvWeekPrice, TextView tvWeekly, TextView tvYearPrice,
      TextView tvYearly) {
    this.rootView = rootView;
    this.bgTop = bgTop;
    this.checkWeek = checkWeek;
    this.checkYear = checkYear;
    this.clNoProduct = clNoProduct;
    this.clProduct = clProduct;
    this.flBtnSub = flBtnSub;
    this.flTitle = flTitle;
    this.llBottom = llBottom;
    this.llSubHint = llSubHint;
    this.llWeek = llWeek;
    this.llYear = llYear;
    this.navClose = navClose;
    this.tvCancelTime = tvCancelTime;
    this.tvFreeTrial = tvFreeTrial;
    this.tvFreeTrialLogo = tvFreeTrialLogo;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRestore = tvRestore;
    this.tvRetry = tvRetry;
    this.tvSubTerms = tvSubTerms;
    this.tvSubs = tvSubs;
    this.tvTerms = tvTerms;
    this.tvUnlimitedTitle = tvUnlimitedTitle;
    this.tvWeekPrice = tvWeekPrice;
    this.tvWeekly = tvWeekly;
    this.tvYearPrice = tvYearPrice;
    this.tvYearly = tvYearly;
  }
}
