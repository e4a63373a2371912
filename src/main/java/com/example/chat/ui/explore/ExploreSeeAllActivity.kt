/*
 * Shows the chat themes of one category in a two-column grid, and tapping a theme opens a chat
 * with it. initParams inflates the layout, finds the required views and stores them in binding.
 * initObservers dereferences binding with !!, so it depends on initParams having run first. It
 * lays the window out under a transparent status bar and builds the adapter. It then picks the
 * category whose code matches the one in the intent's "intent_args" bundle, searching categories
 * cached as JSON in shared preferences. onDestroy clears binding.
 */
package com.example.chat.ui.explore

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.startup.ViewBindings as ViewFinder
import com.ai.lib.base.BaseActivity
import com.ai.lib.network.server.response_model.HomeChatThemeCategory
import com.ai.lib.utils.AppState
import com.example.chat.LayoutIds
import com.example.chat.ViewIds
import com.example.chat.ui.chat.ChatManageClickListener
import com.example.chat.ui.chat.adapter.ChatHomePromptsAdapter
import com.example.chat.ui.chat.chatting.AiBotChattingActivity
import com.example.chat.ui.explore.vm.ExploreSeeAllViewModel
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import app.support.ActivityExploreSeeAllBinding
import java.lang.reflect.Type

class ExploreSeeAllActivity : BaseActivity<ExploreSeeAllViewModel>() {
    companion object {
        /**
         * Sentinel that means no titleDrawableResId was passed. A real resource id is never 0, so
         * a zero result leaves the header background unchanged.
         */
        const val DEFAULT_VALUE = 0x00
    }

    var binding: ActivityExploreSeeAllBinding? = null
    var adapter: ChatHomePromptsAdapter? = null
    /**
     * Stays null unless a cached category matches the code from the intent.
     */
    var selectedCategory: HomeChatThemeCategory? = null

    override fun initParams(savedInstanceState: Bundle?) {

        val view = layoutInflater.inflate(LayoutIds.activity_explore_see_all, null, false)
        // 依次查找布局中的必需视图，缺少任一视图时抛出异常
        var missingId = ViewIds.ll_title
        val titleLayout = ViewFinder.findChildViewById(view, missingId) as RelativeLayout?
        if (titleLayout != null) {
            missingId = ViewIds.nav_close
            val navClose = ViewFinder.findChildViewById(view, missingId) as FrameLayout?
            if (navClose != null) {
                missingId = ViewIds.rv_explore_all
                val listView = ViewFinder.findChildViewById(view, missingId) as RecyclerView?
                if (listView != null) {
                    missingId = ViewIds.tv_explore_see_all_title
                    val titleView = ViewFinder.findChildViewById(view, missingId) as TextView?
                    if (titleView != null) {
                        // The layout root must be a ConstraintLayout, or this cast throws.
                        val root = view as ConstraintLayout
                        binding = ActivityExploreSeeAllBinding(root, titleLayout, navClose, listView, titleView)
                        setContentView(root)
                        return
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initObservers(savedInstanceState: Bundle?) {
        val rootView: ViewGroup = window.decorView as ViewGroup

        // 布局延伸到状态栏下方，并保持布局稳定
        rootView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)

        // 由窗口绘制状态栏背景
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // The status bar colour only takes effect when the window draws the bar background and the
        // translucent flag is cleared.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        // API >= 29 时将状态栏设为透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.statusBarColor = Color.TRANSPARENT
        }

        // 让内容视图适配系统窗口
        val mContentView: View? = rootView.getChildAt(0)
        if (mContentView != null) {
            mContentView.fitsSystemWindows = true
        }

        // Two items per row, so 5 themes fill 3 rows with the last one half full.
        binding!!.listView.layoutManager =
            GridLayoutManager(this@ExploreSeeAllActivity, 2)
        // A tap starts the chatting screen with the tapped item. A null code is passed as an empty
        // string.
        adapter = ChatHomePromptsAdapter { item, _ ->
            AiBotChattingActivity.launcher.start(
                this,
                "ExpPgCatgyTp",
                item.code ?: "",
                item.prompt,
                "",
                item
            )
        }
        binding!!.listView.adapter = adapter

        // If the bundle is missing, no category is resolved and the grid stays empty.
        intent.getBundleExtra("intent_args")?.let { args ->
            args.getString("code")?.let { code ->
                val json = AppState.context.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE)
                    .getString("explore_chat_theme_data", "")
                // Both a missing cache and JSON that fails to parse give null here, so no category
                // can match.
                val categories: ArrayList<HomeChatThemeCategory>? = if (!TextUtils.isEmpty(json)) {
                    try {
                        val type: Type = object : TypeToken<ArrayList<HomeChatThemeCategory>>() {}.type
                        GsonBuilder().create().fromJson<ArrayList<HomeChatThemeCategory>>(json, type)
                    } catch (e: Exception) {
                        null
                    }
                } else {
                    null
                }
                // The first category whose code equals the passed code is chosen. With cached
                // codes A, B, B and code B, the first B wins. If nothing matches, the previous
                // value is kept, which is null on a fresh start.
                selectedCategory = categories
                    ?.firstOrNull { it.code?.contentEquals(code) == true }
                    ?: selectedCategory
            }
            // The header takes the background drawable that the category passed on.
            args.getInt("titleDrawableResId", DEFAULT_VALUE).takeIf { it != DEFAULT_VALUE }
                ?.let { findViewById<View>(ViewIds.ll_title)?.setBackgroundResource(it) }

            binding!!.emptyView.text = selectedCategory?.name
            selectedCategory?.let {
                // A category whose chatThemes is null leaves the adapter empty.
                it.chatThemes?.let { chatThemes ->
                    adapter?.submitList(chatThemes)
                    adapter?.notifyDataSetChanged()
                }
            }
        }

        binding!!.container.setOnClickListener(ChatManageClickListener(this@ExploreSeeAllActivity, 3))
    }

    override fun setupViews() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the binding keeps its views from being held after the activity is destroyed.
        binding = null
    }
}
