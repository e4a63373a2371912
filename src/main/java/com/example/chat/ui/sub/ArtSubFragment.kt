package com.example.chat.ui.sub

import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.activity.BaseFragment
import app.activity.FragmentBackKeyListener
import app.analytics.AnalyticsManager
import app.dialog.LoadingDialog
import app.support.SubFragmentBinding
import app.viewmodel.LoadingViewModel
import com.ai.lib.eventbus.ActivateEvent
import com.ai.lib.manager.UserManager
import com.ai.lib.model.Constants
import com.ai.lib.model.SubscriptionProductBean
import com.ai.lib.utils.AppState
import com.ai.lib.utils.ToastUtils
import com.example.chat.MainActivity
import com.example.chat.LayoutIds
import com.example.chat.StringIds
import com.example.chat.ViewIds
import com.example.chat.ui.sub.vm.SubViewModel
import com.example.loglib.AILog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ArtSubFragment : BaseFragment<LoadingViewModel>() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    var binding: SubFragmentBinding? = null
    var yearlyProduct: SubscriptionProductBean? = null
    var weeklyProduct: SubscriptionProductBean? = null
    var selectedProduct: SubscriptionProductBean? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val activity: AppCompatActivity = requireActivity() as AppCompatActivity
        val dm = Resources.getSystem().displayMetrics
        val dmOld = activity.resources.displayMetrics
        // Scale the activity's density so the layout is sized against a 375-wide design
        dmOld.density = dmOld.widthPixels.toFloat() / 375
        // Keeps the user's font scale on top of the new density. Example: widthPixels 1080 gives
        // density 2.88; with system density 3.0 and scaledDensity 3.3 (font scale 1.1),
        // scaledDensity becomes 1.1 × 2.88 = 3.168.
        dmOld.scaledDensity = dm.scaledDensity / dm.density * dmOld.density
        // Truncated, not rounded: 160 × 2.88 = 460.8 becomes 460.
        dmOld.densityDpi = (160 * dmOld.density).toInt()
        title = "logSubArtSubFragment"
        val v = inflater.inflate(LayoutIds.fragment_art_sub, container, false)
        // Fails at inflation with the resource name rather than later with a bare null from the
        // binding.
        fun <T : View> findRequired(id: Int): T = v.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))
        binding = SubFragmentBinding(
            v as ScrollView,
            findRequired(ViewIds.bgTop),
            findRequired(ViewIds.check_week),
            findRequired(ViewIds.check_year),
            findRequired(ViewIds.cl_no_product),
            findRequired(ViewIds.cl_product),
            findRequired(ViewIds.fl_btn_sub),
            findRequired(ViewIds.fl_title),
            findRequired(ViewIds.ll_bottom),
            findRequired(ViewIds.ll_sub_hint),
            findRequired(ViewIds.ll_week),
            findRequired(ViewIds.ll_year),
            findRequired(ViewIds.nav_close),
            findRequired(ViewIds.tv_cancel_time),
            findRequired(ViewIds.tv_free_trial),
            findRequired(ViewIds.tv_free_trial_logo),
            findRequired(ViewIds.tv_privacy_policy),
            findRequired(ViewIds.tv_restore),
            findRequired(ViewIds.tv_retry),
            findRequired(ViewIds.tv_sub_terms),
            findRequired(ViewIds.tv_subs),
            findRequired(ViewIds.tv_terms),
            findRequired(ViewIds.tv_unlimited_title),
            findRequired(ViewIds.tv_week_price),
            findRequired(ViewIds.tv_weekly),
            findRequired(ViewIds.tv_year_price),
            findRequired(ViewIds.tv_yearly)

        )
        // Paired with unregister in onDestroyView, so onActivationSuccess, which touches binding,
        // only runs while the view exists.
        EventBus.getDefault().register(this)
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val activity: AppCompatActivity = requireActivity() as AppCompatActivity
        // Restore the system display metrics on both the activity and the application
        val dm = Resources.getSystem().displayMetrics
        val appDm = activity.application.resources.displayMetrics
        val activityDm = activity.resources.displayMetrics
        // Both metric objects go back to system values, so screens after this fragment do not keep
        // the 375-wide scaling.
        activityDm.density = dm.density
        activityDm.scaledDensity = dm.scaledDensity
        activityDm.densityDpi = dm.densityDpi
        appDm.density = dm.density
        appDm.scaledDensity = dm.scaledDensity
        appDm.densityDpi = dm.densityDpi
        EventBus.getDefault().unregister(this)
    }

    fun ensureActivated(isRetry: Boolean = false) {
        if (!AppState.isActivated()) {
            // A dialog can only be shown on a live activity; when it is finishing or destroyed,
            // activation still starts but without the dialog.
            if (isAdded && activity != null && !requireActivity().isFinishing && !requireActivity().isDestroyed) {
                // One dialog is created and reused, and it is shown only when not already showing,
                // so repeated retries never stack dialogs.
                if (retryDialog == null) {
                    retryDialog = LoadingDialog(requireActivity())
                    retryDialog?.setOnKeyListener(FragmentBackKeyListener(this))
                }
                val dialog = retryDialog
                if (dialog != null && !dialog.isShowing) {
                    retryDialog?.show()
                }
            }
            AILog.tag(title).i("invalid activation state, do the activation first.")
            // The result arrives as an ActivateEvent in onActivationSuccess, which dismisses the
            // dialog and then loads products or shows the retry panel.
            UserManager.deviceActivate()
        } else {
            (viewModel as SubViewModel?)?.requestSubscriptionProductList(true)
        }
    }

    override fun setupViews() {
        Log.d(title, "createObserver")
        (viewModel as SubViewModel?)?.initBuySdk(requireActivity())
        ensureActivated()
        (viewModel as SubViewModel).productListLoaded.observe(requireActivity()) {
            binding!!.clProduct.visibility = View.VISIBLE
            binding!!.clNoProduct.visibility = View.GONE
        }
        (viewModel as SubViewModel).productsQueried.observe(requireActivity()) {
            yearlyProduct = it[Constants.PRODUCT_YEARLY]
            weeklyProduct = it[Constants.PRODUCT_WEEKLY]
            // Yearly becomes the default choice once products arrive. If the map lacks
            // PRODUCT_YEARLY, selectedProduct stays null and the subscribe button does nothing.
            updateYearlySelection(true)
        }
        (viewModel as SubViewModel).userInfoLoaded.observe(requireActivity()) {
            // A VIP user has nothing to buy here, so the whole activity closes.
            if (AppState.isVip()) {
                requireActivity().finish()
            }
        }
    }

    override fun createViewModel(): LoadingViewModel? {
        return ViewModelProvider(requireActivity()).get(SubViewModel::class.java)
    }

    override fun setupData(savedInstanceState: Bundle?) {
        (viewModel as SubViewModel).sourcePage = arguments?.getString(Constants.INTENT_KEY_OPEN_FROM)
        AILog.tag(title).i("initView from:" + (viewModel as SubViewModel).sourcePage)
        AnalyticsManager.logEventWithPairs("SubsPgSh", Pair("from", (viewModel as SubViewModel).sourcePage))
        (viewModel as SubViewModel).pageName = Constants.SUB_PAGE_NAME
        // Neither panel shows until productListLoaded reveals the products or a failed activation
        // reveals the retry panel.
        binding!!.clProduct.visibility = View.GONE
        binding!!.clNoProduct.visibility = View.GONE
        binding!!.flBtnSub.setOnClickListener {
            // Ignored while no product is selected.
            selectedProduct?.let { (viewModel as SubViewModel).purchase(requireActivity(), it) }
        }
        binding!!.tvPrivacyPolicy.setOnClickListener {
            (viewModel as SubViewModel).openPrivacyPolicy(requireActivity())
        }
        binding!!.tvTerms.setOnClickListener {
            (viewModel as SubViewModel).openTerms(requireActivity())
        }
        binding!!.navClose.setOnClickListener {
            this.onSkipClick()
        }
        binding!!.llYear.setOnClickListener {
            updateYearlySelection(true)
            updateWeeklySelection(false)
        }
        // Selecting one plan clears the other, so exactly one check mark shows.
        binding!!.llWeek.setOnClickListener {
            updateWeeklySelection(true)
            updateYearlySelection(false)
        }
        binding!!.tvRestore.setOnClickListener {
            (viewModel as SubViewModel).restorePurchases(requireActivity())
        }
        binding!!.tvRetry.setOnClickListener {
            // Hidden while retrying; a failed activation shows it again.
            binding!!.clNoProduct.visibility = View.GONE
            ensureActivated()
        }
        // Back goes through the same path as the close button, so the skip event is logged and
        // guide navigation applies.
        requireActivity().onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(
            true // default to enabled
        ) {
            override fun handleOnBackPressed() {
                onSkipClick()
            }
        })
    }

    fun onSkipClick() {
        AnalyticsManager.logEvent("SubsPgSkipBtnClk")
        // Coming from the guide: go on to the main page
        val from = (viewModel as SubViewModel).sourcePage
        // Only the guide entry point continues to the main page; every other source just closes.
        if (from == Constants.SUB_FROM_GUIDE) {
            MainActivity.start(requireActivity())
        }
        requireActivity().finish()
    }

    fun updateYearlySelection(page: Boolean) {
        binding!!.llYear.isSelected = page
        binding!!.tvYearly.isSelected = page
        binding!!.tvYearPrice.isSelected = page
        // INVISIBLE, not GONE, keeps the check mark's space so the row does not shift when the
        // selection changes.
        binding!!.checkYear.visibility = if (page) View.VISIBLE else View.INVISIBLE
        if (page) {
            if (AppState.hasFreeTrial()
            ) {
                binding!!.tvSubs.text = getString(StringIds.com_continue)
            } else {
                binding!!.tvSubs.text = getString(StringIds.com_continue)
                binding!!.llSubHint.visibility = View.VISIBLE
            }
            binding!!.tvCancelTime.text = getString(StringIds.cancel_anytime_year)
            selectedProduct = yearlyProduct
        }
    }

    fun updateWeeklySelection(page: Boolean) {
        binding!!.llWeek.isSelected = page
        binding!!.tvWeekly.isSelected = page
        binding!!.tvWeekPrice.isSelected = page

        binding!!.checkWeek.visibility = if (page) View.VISIBLE else View.INVISIBLE
        // Always hidden here; only yearly selection without a free trial shows it.
        binding!!.llSubHint.visibility = View.GONE
        if (page) {
            selectedProduct = weeklyProduct
            binding!!.tvSubs.text = getString(StringIds.com_continue)
            binding!!.tvCancelTime.text = getString(StringIds.cancel_anytime_year)
        }
    }

    @Subscribe
    fun onActivationSuccess(activationEvent: ActivateEvent) {
        AILog.tag(title).i("ActivationEvent received " + activationEvent.success)
        retryDialog?.dismiss()
        // On failure, the no-product panel offers tvRetry, which runs ensureActivated again.
        if (activationEvent.success) {
            (viewModel as SubViewModel?)?.takeIf { isAdded }?.requestSubscriptionProductList(true)
        } else {
            ToastUtils.showNoIconToast(StringIds.str_net_error_exception)
            binding!!.clNoProduct.visibility = View.VISIBLE
        }
    }

}
