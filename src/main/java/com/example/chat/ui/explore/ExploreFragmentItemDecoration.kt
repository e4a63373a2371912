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
        val exploresAdapter = fragment.exploresAdapter
        // Only the last subject gets a bottom inset equal to lastRowBottomInsetPx. For example,
        // with 10 subjects, only position 9 gets it.
        if (exploresAdapter != null && itemPosition + 1 == exploresAdapter.subjectList.size) {
            outRect.bottom = fragment.lastRowBottomInsetPx
        } else {
            outRect.bottom = 0
        }
    }
}
