/*
 * Shows the saved chat history list, with a manage mode for selecting and deleting entries.
 * onCreateView builds the binding from the inflated layout. setupViews then observes the view
 * model's LiveData to switch between the empty and filled layouts, the manage icon and the delete
 * button state. setupData attaches the adapter, layout manager, row spacing and click listeners.
 * Deletion goes through a confirmation dialog in onDeleteAllClick. A successful delete posts
 * HistoryDeleteEvent, which onEvent answers, like a successful ChattingSavingEvent, by querying
 * the list again.
 */
package com.example.chat.ui.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.analytics.AnalyticsManager
import app.activity.BaseFragment
import app.startup.ViewBindings
import gate.AccessGate as ClickChecker
import app.support.HistoryFragmentBinding
import dialog.ConfirmDialog
import org.greenrobot.eventbus.Subscribe
import app.torsafen.ChattingSavingEvent

import chat.message.ChattingMessageEntry

import com.ai.lib.eventbus.EventBusUtils
import com.ai.lib.eventbus.HistoryDeleteEvent
import com.ai.lib.utils.AppState
import com.ai.lib.utils.ToastUtils
import com.example.chat.DrawableRes
import com.example.chat.LayoutIds
import com.example.chat.StringIds
import com.example.chat.ViewIds
import com.example.chat.ui.chat.ChatBackClickListener
import com.example.chat.ui.chat.ChatManageClickListener
import com.example.chat.ui.chat.ClickHandler
import com.example.chat.ui.chat.adapter.ChatAdapterClickListener
import com.example.chat.ui.history.adapter.HistoryAdapter
import com.example.chat.ui.history.vm.HistoryViewModel

import views.DenyClickListener
import views.MultiClickListener

class HistoryFragment : BaseFragment<HistoryViewModel>() {
    /**
     * Assigned only when onCreateView finds every required child view; the observers and setupData
     * dereference it with !!, so they depend on that having happened first.
     */
    var binding: HistoryFragmentBinding? = null
    /**
     * Converts 12 dp to pixels, rounded to nearest; at density 2.0 this gives 24.5 truncated to 24
     * px, at 2.625 it gives 32 px. HistoryItemDecoration reads it as each row's bottom gap.
     */
    val itemSpacing: Int = (12.0f * AppState.application.getResources().getDisplayMetrics().density + 0.5f).toInt()

    /**
     * Stays null until setupData, so the observers reach it only through safe calls.
     */
    var adapter: HistoryAdapter? = null
    /**
     * Passed to the adapter's constructor in setupData, so a list delivered before the adapter
     * exists still reaches it.
     */
    var historyItems: List<ChattingMessageEntry> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the flag is already true while the base class's onCreate
        // runs.
        eventBusEnabled = true
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The inflater parameter is not used; the fragment's own inflater inflates the layout with
        // no parent.
        val rootView = getLayoutInflater().inflate(LayoutIds.fragment_history, null, false)
        // Holds the id being looked up so a missing view can be reported by name
        var id = ViewIds.ck_all_select
        // Any missing view leaves this block through return@run, skipping the return below and
        // falling through to the throw with id still naming that view.
        run {
            val ck_all_select = ViewBindings.findChildViewById<CheckBox>(rootView, id) ?: return@run
            id = ViewIds.cl_has_data
            val cl_has_data = ViewBindings.findChildViewById<FrameLayout>(rootView, id) ?: return@run
            id = ViewIds.cl_no_data
            val cl_no_data = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@run
            id = ViewIds.fl_delete
            val fl_delete = ViewBindings.findChildViewById<FrameLayout>(rootView, id) ?: return@run
            id = ViewIds.fl_manager
            val fl_manager = ViewBindings.findChildViewById<FrameLayout>(rootView, id) ?: return@run
            id = ViewIds.iv_close
            val iv_close = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
            id = ViewIds.iv_manage
            val iv_manage = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
            id = ViewIds.iv_no_data
            val iv_no_data = ViewBindings.findChildViewById<AppCompatImageView>(rootView, id) ?: return@run
            id = ViewIds.listView
            val listView = ViewBindings.findChildViewById<RecyclerView>(rootView, id) ?: return@run
            id = ViewIds.ll_all_select
            val ll_all_select = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@run
            id = ViewIds.ll_title
            val ll_title = ViewBindings.findChildViewById<RelativeLayout>(rootView, id) ?: return@run
            id = ViewIds.tv_all_select
            val tv_all_select = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
            id = ViewIds.tv_delete
            val tv_delete = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
            binding = HistoryFragmentBinding(rootView as ConstraintLayout, ck_all_select, cl_has_data, cl_no_data, fl_delete, fl_manager, iv_close, iv_manage, iv_no_data, listView, ll_all_select, ll_title, tv_all_select, tv_delete)
            return rootView
        }
        // Only reached when a lookup returned null, so the message names the first missing view.
        throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id))
    }

    @Subscribe
    fun onEvent(event: Any) {
        if (event is HistoryDeleteEvent) {
            mViewModel.queryHistoryListData()
        } else if (event is ChattingSavingEvent && event.saveDataBaseSuccess) {
            mViewModel.queryHistoryListData()
        }
    }

    override fun setupViews() {
        mViewModel?.queryHistoryListData()
        // Entering manage mode swaps the icon and shows the delete bar; leaving it hides the bar
        // and clears the select-all box. Either way all rows are redrawn so they pick up the new
        // mode.
        mViewModel.isManaging.observe(this, Observer { bool ->
            if (bool) {
                binding!!.ivManage.setImageResource(DrawableRes.icon_manage_finish)
                binding!!.flDelete.setVisibility(View.VISIBLE)
            } else {
                binding!!.ivManage.setImageResource(DrawableRes.icon_manage_enable)
                binding!!.flDelete.setVisibility(View.GONE)
                binding!!.ckAllSelect.setChecked(false)
            }
            adapter?.notifyDataSetChanged()
        })
        // Delete is enabled and fully opaque only while anySelected is true, otherwise dimmed to 40%.
        mViewModel.anySelected.observe(this, Observer { bool ->
            binding!!.tvDelete.setEnabled(bool)
            if (bool) {
                binding!!.tvDelete.setAlpha(1.0f)
            } else {
                binding!!.tvDelete.setAlpha(0.4f)
            }
        })
        // Keeps the select-all box in step with the view model, for example after the user selects
        // every row one by one.
        mViewModel.allSelected.observe(this, Observer { bool -> binding!!.ckAllSelect.setChecked(bool) })
        mViewModel.historyList.observe(this, Observer { list ->
            if (list.isNullOrEmpty()) {
                binding!!.clHasData.setVisibility(View.GONE)
                binding!!.clNoData.setVisibility(View.VISIBLE)
                binding!!.ivManage.setImageResource(DrawableRes.icon_manage_unable)
                binding!!.ivManage.setEnabled(false)
                binding!!.flManager.setEnabled(false)
                binding!!.flDelete.setVisibility(View.GONE)
            } else {
                binding!!.clHasData.setVisibility(View.VISIBLE)
                binding!!.clNoData.setVisibility(View.GONE)
                binding!!.ivManage.setImageResource(DrawableRes.icon_manage_enable)
                binding!!.ivManage.setEnabled(true)
                binding!!.flManager.setEnabled(true)
                historyItems = list
                adapter?.data = list
                adapter?.notifyDataSetChanged()
            }
        })
        // The emitted value is not read, so every emission shows the toast and dims the delete
        // button. The posted HistoryDeleteEvent comes back through onEvent and reloads the list.
        mViewModel.deleteSucceeded.observe(this, Observer { bool ->
            ToastUtils.showChatBotToast(getString(StringIds.deleted_success))
            binding!!.tvDelete.setEnabled(false)
            binding!!.tvDelete.setAlpha(0.4f)
            EventBusUtils.post(HistoryDeleteEvent())
        })
    }

    override fun setupData(savedInstanceState: Bundle?) {
        binding!!.listView.addItemDecoration(HistoryItemDecoration(this))
        // Receives the view model as well, which onDeleteAllClick later reaches through the
        // adapter to delete selected entries.
        adapter = HistoryAdapter(requireContext(), LayoutIds.list_item_history_has_left_delete, historyItems, mViewModel)
        binding!!.listView.setAdapter(adapter)
        binding!!.listView.setLayoutManager(LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false))
        binding!!.llAllSelect.setOnClickListener(ChatBackClickListener(this, 5))
        binding!!.flManager.setOnClickListener(ClickHandler(this, 8))
        binding!!.ivClose.setOnClickListener(ChatAdapterClickListener(this, 5))
        binding!!.tvDelete.setOnClickListener(ChatManageClickListener(this, 5))
        // Logged once each time setupData runs.
        AnalyticsManager.instance.logEvent("HistoryPgShw")
    }

    companion object {
        const val DEFAULT_POSITION = 0

        /**
         * Runs inside with(fragment), so binding, adapter and mViewModel resolve against the given
         * fragment.
         */
        fun onDeleteAllClick(fragment: HistoryFragment, view: View) = with(fragment) {
            // The whole action is skipped while the access gate reports a fast click.
            if (!ClickChecker.instance.isFastClick()) {
                AnalyticsManager.instance.logEvent("HistoryPgSelAllDelBtnClk")
                val context = requireActivity()
                // Both dialog buttons are given this callback, and it deletes only when called
                // with true.
                val onConfirm: (Boolean) -> Unit = { confirmed ->
                    if (confirmed) {
                        // With "select all" checked everything is deleted, otherwise only the selected entries
                        if (!binding!!.ckAllSelect.isChecked()) {
                            val historyAdapter = adapter
                            if (historyAdapter != null) {
                                val ids = ArrayList<String>()
                                // Collects the session codes of flagged rows; with rows A
                                // (flagged), B and C (flagged), ids becomes [A's code, C's code].
                                // If nothing is flagged, an empty list is passed on.
                                for (entry in historyAdapter.data) {
                                    if (entry.extraFlag) {
                                        ids.add(entry.msgSessionCode)
                                    }
                                }
                                historyAdapter.viewModel.deleteHistoryData(ids)
                            }
                        } else {
                            // A checked select-all box takes this path and skips the per-row
                            // collection entirely.
                            mViewModel.deleteAllHistoryData()
                        }
                    }
                }
                // The dialog is built on the host activity, and its texts come from the activity's
                // resources.
                val builder = ConfirmDialog.ConfirmDialogBuilder(context)
                builder.message = context.getString(StringIds.delete_decs)
                builder.positiveText = context.getString(StringIds.yes_delete_it)
                builder.positiveListener = MultiClickListener(onConfirm, 0)
                builder.negativeText = context.getString(StringIds.no_keep_it)
                builder.negativeListener = DenyClickListener(onConfirm)
                builder.build().show()
            }
        }
    }
}
