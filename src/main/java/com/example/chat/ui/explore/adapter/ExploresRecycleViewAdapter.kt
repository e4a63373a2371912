/*
 * Shows one card per HomeChatThemeCategory in subjectList, each with a title, a description, an
 * icon and a nested two-column grid of at most four themes. Each holder's listeners are attached
 * once, at creation, and are given the holder rather than a row's data, so they can look up the
 * row that is bound when the tap happens. onBindViewHolder picks a header background from the
 * row's parity and writes it back onto the category. It also keeps each row's full theme list in
 * themesByPosition. subjectList is lateinit and must be assigned before the RecyclerView first
 * asks for the item count.
 */
package com.example.chat.ui.explore.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ai.lib.network.server.response_model.HomeChatThemeCategory
import com.ai.lib.network.server.response_model.HomeRecommendThemeCategory
import com.bumptech.glide.Glide
import com.example.chat.DrawableRes
import com.example.chat.LayoutIds
import com.example.chat.ViewIds
import com.example.chat.ui.chat.adapter.ChatHomePromptsAdapter
import com.example.chat.ui.chat.chatting.CompositeClickListener

class ExploresRecycleViewAdapter(val activity: Activity) :
    RecyclerView.Adapter<ExploresRecycleViewAdapter.SubjectViewHolder>() {

    inner class SubjectViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The `!!` calls make a layout without these ids fail when the holder is created, not
         * later when it is bound.
         */
        val titleView: TextView = view.findViewById<TextView>(ViewIds.tv_explore_whole_title)!!
        val descView: TextView = view.findViewById<TextView>(ViewIds.tv_explore_desc_info)!!
        val iconView = view.findViewById<ImageView>(ViewIds.iv_explore_subject_icon)!!
        val seeAllView = view.findViewById<TextView>(ViewIds.tv_explore_see_all)!!
        val themesRecyclerView = view.findViewById<RecyclerView>(ViewIds.rv_explore_child)!!

        init {
            // The listener gets the holder, not a category, so it can use the row's position at
            // tap time even after the holder is recycled.
            seeAllView.setOnClickListener(SeeAllClickListener(this@ExploresRecycleViewAdapter, this,view))
            view.findViewById<View>(ViewIds.fl_change)!!.setOnClickListener(CompositeClickListener(this@ExploresRecycleViewAdapter,this,1))
        }
    }

    /**
     * Throws UninitializedPropertyAccessException if subjectList has not been assigned yet.
     */
    override fun getItemCount(): Int {
        return subjectList.size
    }

    lateinit var subjectList: ArrayList<HomeChatThemeCategory>
    /**
     * Holds each row's full theme list, including themes past the four shown. Entries are
     * overwritten on rebind and removed when a row has no themes.
     */
    var themesByPosition: MutableMap<Int, ArrayList<HomeRecommendThemeCategory>> =
            mutableMapOf<Int, ArrayList<HomeRecommendThemeCategory>>()

    override fun onBindViewHolder(holder: SubjectViewHolder, position: Int) {
        val category = subjectList[position]
        // Even rows (0, 2, 4) get the cbf0e0 header and odd rows get c8def6. The value is stored
        // on the category so SeeAllClickListener can pass the same drawable to the see-all screen.
        if (position % 2 == 0) {
            category.titleThemeColor = DrawableRes.bg_12radius_top_cbf0e0

        } else {
            category.titleThemeColor = DrawableRes.bg_12radius_top_c8def6
        }
        holder.titleView.text = category.name
        holder.descView.text = category.explanation
        Glide.with(holder.iconView).load(category.iconUrl).into(holder.iconView)
        val themeCategories = category.chatThemes
        // The key is the holder's current binding position, so the map entry and the list index
        // refer to the same row.
        val adapterPosition = holder.bindingAdapterPosition
        // When chatThemes is null, the inner grid of this recycled holder is emptied.
        if (null != themeCategories) {
            themesByPosition.put(adapterPosition, themeCategories)
            // Each bind builds a new inner adapter, so a recycled holder never shows the themes of
            // the row it showed before.
            val themeAdapter = ChatHomePromptsAdapter(HomePromptClickListener(holder,this@ExploresRecycleViewAdapter))
            // Only the first four themes are shown in the grid
            if (themeCategories.size > 4) {
                // With six themes, indices 0 to 3 are copied into a new list. The submitted list
                // is then separate from the full list that themesByPosition keeps.
                themeAdapter.submitList(ArrayList(themeCategories.subList(0, 4)))
            } else {
                themeAdapter.submitList(themeCategories)
            }
            // Two columns, so four themes fill two rows.
            holder.themesRecyclerView.layoutManager = GridLayoutManager(holder.itemView.context, 2)
            holder.themesRecyclerView.adapter = themeAdapter
        } else {
            themesByPosition.remove(adapterPosition)
            holder.themesRecyclerView.adapter = null
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubjectViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.explores_item, parent, false)

        return SubjectViewHolder(view)
    }
}
