/*
 * One click listener whose type code, given at construction, decides what target and extra are.
 * With type 0, target is the music style dialog and extra is a Ref holding the chosen style: the
 * hosting chat activity changes music, and then the dialog closes. With any other type, target is
 * the explore adapter and extra is a subject view holder: the holder's child prompt list advances
 * by four themes, wrapping to the start, and an analytics event records the subject name. Each
 * branch casts target and extra directly, so they must match the type code.
 */
package com.example.chat.ui.chat.chatting

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsManager
import com.ai.lib.network.server.response_model.HomeChatThemeCategory
import com.ai.lib.network.server.response_model.HomeRecommendThemeCategory
import com.example.chat.R
import com.example.chat.ui.chat.adapter.ChatHomePromptsAdapter
import com.example.chat.ui.explore.adapter.ExploresRecycleViewAdapter
import kotlin.jvm.internal.Ref

class CompositeClickListener(target: Any?,
                             extra: Any?,
                             type: Int) : View.OnClickListener {
    private val type: Int
    private val target: Any?
    private val extra: Any?

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val dialog = target as AiBotChattingActivity.MusicStyleDialogFragment
                val targetMusicStyle = extra as Ref.ObjectRef<String?>

                // The style change runs only when the dialog is attached to an
                // AiBotChattingActivity, and the dialog is dismissed either way.
                dialog.activity?.let {
                    if (it is AiBotChattingActivity) {
                        it
                    } else null
                }?.let { act ->
                    act.changeMusic(targetMusicStyle.element)
                }

                dialog.dismiss()
            }

            else -> {
                val adapter = target as ExploresRecycleViewAdapter
                val s = extra as ExploresRecycleViewAdapter.SubjectViewHolder
                val pos: Int = s.bindingAdapterPosition
                // The child RecyclerView is found through the clicked view's parent, so the button
                // and rv_explore_child must share one layout.
                val root: ViewGroup? = v!!.parent as? ViewGroup
                root?.let {
                    val rv = it.findViewById<View>(R.id.rv_explore_child) as RecyclerView
                    val rvAdapter: ChatHomePromptsAdapter = rv.adapter as ChatHomePromptsAdapter
                    adapter.themesByPosition[pos]?.let {
                        // 每次切換顯示下一組 4 個主題，到尾端後從頭開始
                        val current = rvAdapter.differ.currentList[0]
                        // Example with 10 themes: a page starting at 4 moves to 8, and the end is
                        // clipped from 12 to 10, giving 2 themes. A page starting at 8 gives 12 ≥
                        // 10, so it wraps to 0 and shows themes 0–3. If the current theme is not
                        // found, indexOf gives -1 and the next page starts at 3.
                        var nextIndex = it.indexOf(current) + 4
                        if (nextIndex >= it.size) {
                            nextIndex = 0
                        }
                        var nextEnd = nextIndex + 4

                        if (nextEnd > it.size) {
                            nextEnd = it.size
                        }

                        val nextVal: ArrayList<HomeRecommendThemeCategory> = ArrayList(it.subList(nextIndex, nextEnd))
                        rvAdapter.differ.submitList(nextVal)
                        rvAdapter.notifyDataSetChanged()
                    }
                }

                // subjectList at the same position supplies the name logged as the Template
                // parameter.
                val item: HomeChatThemeCategory = adapter.subjectList[pos] as HomeChatThemeCategory
                AnalyticsManager.instance.logEventWithPairs("ExplorePgNavCtgyChgClk", *arrayOf<Pair<String, Any?>>(
                    Pair<String, Any?>("Template", item.name)
                ))
            }
        }
    }

    /**
     * @param target 0：音樂風格對話框；其他：探索頁面的 Adapter
     * @param extra  0：目標音樂風格；其他：主題的 ViewHolder
     * @param type   0. 音樂風格選擇, 其他. 搜尋探索首頁主題選擇
     */
    init {
        this.type = type
        this.target = target
        this.extra = extra
    }
}
