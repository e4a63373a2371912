package com.example.chat.ui.explore

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ExploreFragmentItemDecoration(val fragment: ExploreFragment) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemPosition = parent.getChildAdapterPosition(view)
        val tabAdapter = fragment.tabAdapter
        // Only the last subject gets a bottom inset equal to tabWidthPx. For example, with 10
        // subjects, only position 9 gets it.
        if (tabAdapter != null && itemPosition + 1 == tabAdapter.subjectList.size) {
            outRect.bottom = fragment.tabWidthPx
        } else {
            outRect.bottom = 0
        }
    }
}
