/*
 * Runs the explore search screen. initParams builds the binding by hand and sets the content view.
 * initObservers then lets the window draw under a transparent status bar, wires the result list,
 * text watcher and buttons, and opens the keyboard. setupViews switches between the result list
 * and a no-result message as themeCategories changes, and choosing a result starts
 * AiBotChattingActivity with that theme. Most methods dereference binding with !!, so they need
 * initParams to have completed and must not run after onDestroy clears binding.
 */
package com.example.chat.ui.explore

import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.support.ActivityExploreSearchBinding
import com.ai.lib.base.BaseActivity
import com.ai.lib.utils.AppState
import com.example.chat.LayoutIds
import com.example.chat.StringIds
import com.example.chat.ViewIds
import com.example.chat.ui.chat.ChatBackClickListener
import com.example.chat.ui.chat.ClickHandler
import com.example.chat.ui.chat.chatting.AiBotChattingActivity
import com.example.chat.ui.explore.adapter.PromptsRecycleViewAdapter
import com.example.chat.ui.explore.vm.ExploreSearchViewModel
import app.startup.ViewBindings
import views.hideKeyboard

class ExploreSearchActivity : BaseActivity<ExploreSearchViewModel>() {
    /**
     * Null until initParams finds every view, and set back to null in onDestroy.
     */
    var binding: ActivityExploreSearchBinding? = null
    /**
     * Created in initObservers; the observer in setupViews uses safe calls, so an update that
     * arrives earlier is dropped apart from the visibility switch.
     */
    private var promptsAdapter: PromptsRecycleViewAdapter? = null
    override fun setupViews() {
        viewModel.themeCategories.observe(this) { results ->
            if (results.isNullOrEmpty()) {
                setResultVisible(false)
            } else {
                setResultVisible(true)
                // Replaces the adapter's list reference and then redraws the whole list.
                promptsAdapter?.subjectList = results
                promptsAdapter?.notifyDataSetChanged()
            }
        }
    }
    override fun initParams(savedInstanceState: Bundle?) {
        // Inflated without a parent view; setContentView below attaches it.
        val rootView = layoutInflater.inflate(
            LayoutIds.activity_explore_search,
            null,
            false
        )

        // 查找所有视图组件，缺少任一组件时抛出异常
        var viewId = ViewIds.btn_search
        // viewId is reassigned before each lookup so that the exception after the nesting names
        // the first view that was missing.
        val titleView = ViewBindings.findChildViewById(rootView, viewId) as TextView?
        if (titleView != null) {
            viewId = ViewIds.contacts_search_relativilayout
            val searchLayout = ViewBindings.findChildViewById(rootView, viewId) as LinearLayout?
            if (searchLayout != null) {
                viewId = ViewIds.edt_code
                val inputText = ViewBindings.findChildViewById(rootView, viewId) as EditText?
                if (inputText != null) {
                    viewId = ViewIds.iv_delete
                    val sendButton = ViewBindings.findChildViewById(rootView, viewId) as ImageView?
                    if (sendButton != null) {
                        viewId = ViewIds.ll_title
                        val headerView = ViewBindings.findChildViewById(rootView, viewId) as RelativeLayout?
                        if (headerView != null) {
                            viewId = ViewIds.messages_search_edittext_relativelayout
                            val editTextLayout = ViewBindings.findChildViewById(rootView, viewId) as RelativeLayout?
                            if (editTextLayout != null) {
                                viewId = ViewIds.messages_search_imageview
                                val searchIcon = ViewBindings.findChildViewById(rootView, viewId) as ImageView?
                                if (searchIcon != null) {
                                    viewId = ViewIds.rv_explore_all
                                    val messageList = ViewBindings.findChildViewById(rootView, viewId) as RecyclerView?
                                    if (messageList != null) {
                                        viewId = ViewIds.tv_no_result
                                        val statusView = ViewBindings.findChildViewById(rootView, viewId) as TextView?
                                        if (statusView != null) {
                                            // Throws ClassCastException if the layout root is not
                                            // a ConstraintLayout.
                                            val root = rootView as ConstraintLayout
                                            binding = ActivityExploreSearchBinding(
                                                root,
                                                titleView,
                                                searchLayout,
                                                inputText,
                                                sendButton,
                                                headerView,
                                                editTextLayout,
                                                searchIcon,
                                                messageList,
                                                statusView
                                            )
                                            // The content view is set only after all nine child
                                            // views were found.
                                            setContentView(root)
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only on a failed lookup. For example, if tv_no_result is missing, the message
        // names it.
        val resourceName = rootView.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    override fun initObservers(savedInstanceState: Bundle?) {
        // 核心全屏标志组合
        val flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.decorView.systemUiVisibility = flags
        // 穿透状态栏
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Translucent status must be cleared for the statusBarColor set below to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Android 10+ 透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.statusBarColor = Color.TRANSPARENT
        }
        // 处理根布局穿透（若背景需穿透状态栏）
        (window.decorView as ViewGroup).getChildAt(0)?.apply {
            fitsSystemWindows = true // 恢复系统栏给予的内边距
        }
        // 初始化荐搜索adapter
        promptsAdapter = PromptsRecycleViewAdapter { theme, _ ->
            val code = theme.code ?: ""
            AiBotChattingActivity.start(this@ExploreSearchActivity, "ExpPgCatgyTp", code, theme.prompt, "", theme)
        }
        binding!!.messageList.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        // Starts with an empty list until the first themeCategories result arrives.
        promptsAdapter?.subjectList = ArrayList()
        binding!!.messageList.adapter =  promptsAdapter
        binding!!.inputText.addTextChangedListener(ExploreSearchTextWatcher(this@ExploreSearchActivity))
        binding!!.sendButton.setOnClickListener(ClickHandler(this, 6))
        binding!!.titleView.setOnClickListener(ChatBackClickListener(this, 4))
        // Initial state: the title button reads cancel and sendButton is hidden.
        updateSearchButton(true)
        // Posted 100 ms later so the input is laid out before focus and the keyboard are
        // requested; binding?. skips it if onDestroy has already cleared binding.
        AppState.postDelayed({
            binding?.inputText?.let {
                it.requestFocus()
                (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(it, 0)
            }
        }, 100L)

    }
    /**
     * titleView is always made visible. show = true gives cancel text with sendButton gone; false
     * gives search text with sendButton visible.
     */
    fun updateSearchButton(show: Boolean) {
        binding!!.titleView.visibility = View.VISIBLE
        if (show) {
            binding!!.titleView.text = getString(StringIds.cancel)
            binding!!.sendButton.visibility = View.GONE
        } else {
            binding!!.titleView.text = getString(StringIds.search)
            binding!!.sendButton.visibility = View.VISIBLE
        }
    }
    /**
     * Exactly one of messageList and statusView is visible after each call.
     */
    fun setResultVisible(show: Boolean) {
        if (show) {
            binding!!.messageList.visibility = View.VISIBLE
            binding!!.statusView.visibility = View.GONE
        } else {
            binding!!.messageList.visibility = View.GONE
            binding!!.statusView.visibility = View.VISIBLE
        }
    }
    /**
     * On each ACTION_DOWN outside the focused input field, the keyboard is hidden.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            //当前获取焦点的控件
            val v: View? = currentFocus
            // Compares the raw screen touch point with the focused EditText's on-screen rectangle.
            // For example, with a rect from (0,100) to (1080,250), a tap at y = 600 lies outside
            // it, so the keyboard is hidden.
            if (v is EditText && !Rect().also { v.getGlobalVisibleRect(it) }.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                hideKeyboard(v)
            }
        }
        return super.dispatchTouchEvent(ev) //必不可少，否则所有的组件都不会有TouchEvent了
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    override fun onDestroy() {
        super.onDestroy()
        // Drops view references; later binding!! calls would throw.
        binding = null
    }
}
