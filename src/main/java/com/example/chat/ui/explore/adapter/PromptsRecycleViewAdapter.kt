/*
 * Lists HomeRecommendThemeCategory items as rows with a title and a description. The onClick
 * function given to the adapter is passed to every holder it creates. Binding stores the item in
 * the holder's category field, so code that holds the holder can read which item is on screen when
 * a tap happens.
 */
package com.example.chat.ui.explore.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ai.lib.network.server.response_model.HomeRecommendThemeCategory
import com.example.chat.LayoutIds
import com.example.chat.ViewIds
import com.example.chat.ui.chat.ChatClickListener

class PromptsRecycleViewAdapter(val onClick: kotlin.Function2<HomeRecommendThemeCategory, View, Unit>) :
    RecyclerView.Adapter<PromptsRecycleViewAdapter.PromptViewHolder>() {
    class PromptViewHolder(
        view: View,
        val onClick: kotlin.Function2<HomeRecommendThemeCategory, View, Unit>
    ) : RecyclerView.ViewHolder(view) {
        companion object {
            const val viewType = 0
        }

        val titleView = view.findViewById<TextView>(ViewIds.tv_prompt_title)!!
        val descView = view.findViewById<TextView>(ViewIds.tv_prompt_desc)!!
        /**
         * Null until the holder is first bound, and replaced on every rebind.
         */
        var category: HomeRecommendThemeCategory? = null

        init {
            // Define click listener for the ViewHolder's View
            view.setOnClickListener(ChatClickListener(this, 2))
        }
    }

    var currentCode: String = ""
    /**
     * Must be assigned before the RecyclerView asks for the item count, or getItemCount throws.
     */
    lateinit var subjectList: ArrayList<HomeRecommendThemeCategory>

    override fun getItemCount(): Int {
        return subjectList.size
    }

    override fun onBindViewHolder(holder: PromptViewHolder, position: Int) {
        holder.category = subjectList[position]
        // Safe calls are needed because category is nullable, even though it was set on the line
        // above.
        holder.titleView.text = holder.category?.title
        holder.descView.text = holder.category?.explanation
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromptViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.chat_home_prompt_item, parent, false)

        return PromptViewHolder(view, onClick)
    }

}
