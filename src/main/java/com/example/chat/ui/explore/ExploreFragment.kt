/*
 * Builds the explore screen's view binding by hand, sets up a vertical category list with header
 * click handlers, and keeps the premium label in step with subscription state. Categories flow
 * from the view model's categoriesLiveData into exploresAdapter once getExplorePageChatTheme has
 * been called. setupData and updatePremiumView dereference binding with !!, so they depend on
 * being called between onCreateView and onDestroyView, which clears it. The premium label is
 * re-checked in setupData, on each onResume and whenever a SubSuccessEvent arrives through the
 * event bus.
 */
package com.example.chat.ui.explore

import app.analytics.AnalyticsManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.BaseFragment
import app.support.FragmentExploreBinding
import com.ai.lib.eventbus.SubSuccessEvent
import com.ai.lib.utils.AppState
import com.example.chat.LayoutIds
import com.example.chat.ViewIds
import com.example.chat.ui.chat.chatting.ActionClickListener
import com.example.chat.ui.chat.chatting.DispatchClickListener
import com.example.chat.ui.explore.adapter.ExploresRecycleViewAdapter
import com.example.chat.ui.explore.vm.ExploreViewModel
import org.greenrobot.eventbus.Subscribe
import app.startup.ViewBindings

class ExploreFragment : BaseFragment<ExploreViewModel>() {
    private var binding: FragmentExploreBinding? = null
    var exploresAdapter: ExploresRecycleViewAdapter? = null
    /**
     * 120 dp converted to pixels, rounded to nearest by adding 0.5 before truncating: at density
     * 1.33 that is 159.6 + 0.5 = 160.1, giving 160.
     */
    val lastRowBottomInsetPx = (120*AppState.application.resources.displayMetrics.density + 0.5f).toInt()
    companion object {
        const val initialTab = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Flag read by BaseFragment; onEvent below receives events only if this fragment is
        // registered with the event bus.
        eventBusEnabled = true
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(
            LayoutIds.fragment_explore,
            container,
            false
        )
        // 查找所有视图组件，缺少任一组件时抛出异常
        var viewId = ViewIds.iv_tag
        // viewId is overwritten before every lookup, so if any lookup returns null and the nesting
        // falls through, it still names the view that was missing.
        val tabView = ViewBindings.findChildViewById(rootView, viewId) as ImageView?
        if (tabView != null) {
            viewId = ViewIds.ll_title
            val headerLayout = ViewBindings.findChildViewById(rootView, viewId) as LinearLayout?
            if (headerLayout != null) {
                viewId = ViewIds.rl_search
                val headerView = ViewBindings.findChildViewById(rootView, viewId) as RelativeLayout?
                if (headerView != null) {
                    viewId = ViewIds.rv_explore_tab
                    val tabList = ViewBindings.findChildViewById(rootView, viewId) as RecyclerView?
                    if (tabList != null) {
                        viewId = ViewIds.rv_explores
                        val listView = ViewBindings.findChildViewById(rootView, viewId) as RecyclerView?
                        if (listView != null) {
                            viewId = ViewIds.tv_premium
                            val titleView = ViewBindings.findChildViewById(rootView, viewId) as TextView?
                            if (titleView != null) {
                                // The layout's root must be a ConstraintLayout, or this cast
                                // throws ClassCastException.
                                val root = rootView as ConstraintLayout
                                binding = FragmentExploreBinding(
                                    root,
                                    tabView,
                                    headerLayout,
                                    headerView,
                                    tabList,
                                    listView,
                                    titleView
                                )
                                // Logged only when every view was found, once per view creation.
                                AnalyticsManager.logEventWithPairs("ExplorePgShw")
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if rv_explores is absent, the
        // message names rv_explores and tv_premium is never looked up.
        val resourceName = rootView.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any binding!! access throws until onCreateView runs again.
        binding = null
    }
    override fun onResume() {
        super.onResume()
        // Re-checks the premium label on every return to the screen, since subscription state may
        // have changed elsewhere.
        updatePremiumView()
    }
    override fun setupViews() {
        // exploresAdapter may still be null; the safe calls then drop that update.
        viewModel.categoriesLiveData.observe(this) { subjects ->
            exploresAdapter?.subjectList = subjects
            // subjects replaces the adapter's list reference, followed by a full redraw rather
            // than item-level updates.
            exploresAdapter?.notifyDataSetChanged()
        }

    }
    override fun setupData(savedInstanceState: Bundle?) {
        // 初始化适配器
        exploresAdapter = ExploresRecycleViewAdapter(requireActivity()).apply { subjectList = ArrayList() }
        // Throws if the view has not been created, so this relies on running after onCreateView.
        binding!!.listView.apply {
            layoutManager = LinearLayoutManager(this@ExploreFragment.context, LinearLayoutManager.VERTICAL, false)
            adapter = exploresAdapter
            addItemDecoration(ExploreFragmentItemDecoration(this@ExploreFragment))
        }
        binding!!.headerLayout.setOnClickListener(DispatchClickListener(this, 4))
        binding!!.titleView.setOnClickListener(ActionClickListener(this, 3))
        updatePremiumView()
        // The result arrives through categoriesLiveData, which is observed in setupViews.
        viewModel.getExplorePageChatTheme()
    }

    private fun updatePremiumView() {
        // Skipped while the fragment is not attached.
        if (isAdded) {
            // When AppState.isAvailable() is true the label is hidden; otherwise it is shown.
            if (AppState.isAvailable()) {
                binding!!.titleView.visibility = View.GONE
            } else {
                binding!!.titleView.visibility = View.VISIBLE
            }
        }
    }
    @Subscribe
    fun onEvent(event: Any) {
        // Because the parameter type is Any, every posted event reaches this method; only
        // SubSuccessEvent is acted on and the rest are ignored.
        when (event) {
            is SubSuccessEvent -> {
                updatePremiumView()
            }
            else -> {

            }
        }
    }

}
