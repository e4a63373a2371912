/*
 * Responds to a row's "see all" tap by finding that row's category from the holder's current
 * position. It opens ExploreSeeAllActivity with a bundle that carries the category code and the
 * header drawable, then logs an analytics event with the category's short name.
 */
package com.example.chat.ui.explore.adapter

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.analytics.AnalyticsManager
import com.ai.lib.network.server.response_model.HomeChatThemeCategory
import com.example.chat.ui.explore.ExploreSeeAllActivity

class SeeAllClickListener(
    private val adapter: ExploresRecycleViewAdapter,
    private val viewHolder: ExploresRecycleViewAdapter.SubjectViewHolder,
    private val itemView: View
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The position is read at tap time, so a recycled holder resolves to the row it is showing
        // now.
        val category: HomeChatThemeCategory = adapter.subjectList[viewHolder.bindingAdapterPosition]
        val context = itemView.context
        val bundle = Bundle()
        bundle.putString("code", category.code)
        // This value is set during binding, so the see-all screen gets the same header drawable as
        // the row.
        bundle.putInt("titleDrawableResId", category.titleThemeColor)
        val intent = Intent(context, ExploreSeeAllActivity::class.java)
        // Both values travel in one nested bundle under "intent_args", not as separate extras.
        intent.putExtra("intent_args", bundle)
        context.startActivity(intent)
        AnalyticsManager.instance.logEventWithPairs("ExplorePgNavCtgyTplSeeAllClk", Pair("Category", category.shortName))
    }
}
