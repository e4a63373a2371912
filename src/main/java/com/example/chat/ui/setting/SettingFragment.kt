/*
 * Runs the settings screen: it inflates a view binding, wires the row click handlers, and shows
 * either subscriber or non-subscriber controls according to AppState.isVip(). setupViews takes an
 * activity-scoped SubViewModel, starts its purchase SDK, and observes its loading, toast, error
 * and user-info streams, refreshing the subscription rows when user info loads successfully. It
 * also observes this fragment's own view model for recommended apps and fills or hides that list
 * section. updateSubscriptionUi runs from setupData, onResume and that user-info callback, and
 * every binding!! access relies on the binding existing between onCreateView and onDestroyView.
 */
package com.example.chat.ui.setting

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import databinding.FragmentSettingBinding

import com.ai.lib.network.server.response_model.RecommandApp
import com.ai.lib.utils.AppState
import com.ai.lib.utils.ToastUtils
import com.example.chat.StringIds as StringResources
import com.example.chat.ui.chat.ChatClickListener
import com.example.chat.ui.chat.ChatManageClickListener
import com.example.chat.ui.chat.ClickHandler
import com.example.chat.ui.chat.adapter.ChatAdapterClickListener
import com.example.chat.ui.chat.chatting.ActionClickListener
import com.example.chat.ui.chat.chatting.DispatchClickListener
import com.example.chat.ui.setting.vm.SettingViewModel
import com.example.chat.ui.sub.vm.SubViewModel

import app.activity.BaseFragment
import adapter.RecommandAppAdapter

class SettingFragment : BaseFragment<SettingViewModel>() {

    /**
     * Non-null only from onCreateView until onDestroyView; any binding!! access outside that
     * window throws.
     */
    private var binding: FragmentSettingBinding? = null

    private var recommandAdapter: RecommandAppAdapter? = null
    var subViewModel : SubViewModel? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSettingBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the fragment, which can outlive its view, keeps no reference to the
        // destroyed view hierarchy.
        binding = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // The delta is the negated current offset, so from scrollY 600 it scrolls by (0, -600)
        // over 250 ms and lands at the top.
        if (!hidden){
            // Scroll back to the top when the page becomes visible again
            binding!!.scrollView.smoothScrollBy(0 - binding!!.scrollView.getScrollX(), 0 - binding!!.scrollView.getScrollY(), 250)
        }
        Log.d("SettingFragment", "onHiddenChanged " + hidden)
    }

    override fun onResume() {
        super.onResume()
        //判断是否订阅
        updateSubscriptionUi()
    }


    override fun setupViews() {
        // Scoped to the activity, so fragments of the same activity share one SubViewModel
        // instance.
        subViewModel = ViewModelProvider(requireActivity()).get(SubViewModel::class.java)
        subViewModel?.initBuySdk(requireActivity())
        // Tied to the view's lifecycle, like the observers below; only a true value refreshes the
        // UI.
        subViewModel?.userInfoLoaded?.observe(viewLifecycleOwner, FunctionObserver { success ->
            Log.d(title, "mDeliverSuccess $success")
            if (success){
                updateSubscriptionUi()
            }
        })
        // The emitted values are ignored here; any emission shows or dismisses the loading dialog.
        subViewModel?.showLoading?.observe(viewLifecycleOwner, FunctionObserver { showLoadingDialog() })
        subViewModel?.dismissLoading?.observe(viewLifecycleOwner, FunctionObserver { loadingDialog?.dismiss() })
        subViewModel?.toastMsgLiveData?.observe(viewLifecycleOwner, FunctionObserver { msg -> ToastUtils.showChatBotToast(msg) })
        subViewModel?.errorMsgLiveData?.observe(viewLifecycleOwner, FunctionObserver { msg -> ToastUtils.showChatBotToast(msg) })
        subViewModel?.queryUserInfo()
        // Each non-empty list builds a fresh adapter and layout manager and rebinds the
        // RecyclerView; an empty list hides the whole section.
        viewModel.recommandAppsLiveData.observe(viewLifecycleOwner, FunctionObserver { recommandApps: java.util.ArrayList<RecommandApp?> ->
            if (!recommandApps.isNullOrEmpty()) {
                binding!!.recommandLayout.container.setVisibility(View.VISIBLE)
                recommandAdapter = RecommandAppAdapter { recommandApp, view ->
                }
                recommandAdapter!!.apps = recommandApps
                binding!!.recommandLayout.recyclerView.setLayoutManager(LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false))
                binding!!.recommandLayout.recyclerView.setAdapter(recommandAdapter)
                recommandAdapter?.notifyDataSetChanged()
            } else {
                binding!!.recommandLayout.container.setVisibility(View.GONE)
            }
        })
    }

    override fun setupData(savedInstanceState: Bundle?) {
        // Also serves as the log tag in the userInfoLoaded observer.
        title = "SettingFragment"

        updateSubscriptionUi()
        binding!!.llHistory.setOnClickListener(ClickHandlers.historyListener)
        binding!!.llRateUs.setOnClickListener(ChatClickListener(this, 6))

        binding!!.llShare.setOnClickListener(ChatManageClickListener(this, 8))
        binding!!.llFeedback.setOnClickListener(ActionClickListener(this, 8))
        // This row is hidden for VIP users, so its listener only receives taps while the user is
        // not subscribed.
        binding!!.llNoSub.setOnClickListener(ChatAdapterClickListener(this, 8))
        binding!!.llHelpAndAbout.setOnClickListener(DispatchClickListener(this, 8))
        // The tvRestore label switches between manage subscription and restore purchase, so this
        // one handler receives taps in both states.
        binding!!.llRestore.setOnClickListener(ClickHandler(this, 12))
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Re-reads AppState on each call, so the rows follow the latest subscription status; VIP shows
     * llSub and hides the buy and non-subscriber rows, the else branch reverses both, and each
     * branch sets its own label texts.
     */
    private fun updateSubscriptionUi(){
            if (AppState.isVip()){
                binding!!.llSub.setVisibility(View.VISIBLE)
                binding!!.llNoSub.setVisibility(View.GONE)
            binding!!.rlPremiumBuy.setVisibility(View.GONE)
            binding!!.tvRestore.text = getString(StringResources.manager_subscription)
            binding!!.tvUpgradeNow.text = getString(StringResources.spark_premium)
        }else{
            binding!!.llSub.setVisibility(View.GONE)
            binding!!.llNoSub.setVisibility(View.VISIBLE)
                binding!!.tvRestore.text = getString(StringResources.restore_purchase)
                binding!!.rlPremiumBuy.setVisibility(View.VISIBLE)
            binding!!.tvUpgradeNow.text = getString(StringResources.premium)
        }
    }
}
