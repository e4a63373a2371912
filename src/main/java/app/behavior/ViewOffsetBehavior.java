/*
 * Lays out the child through the parent, then shifts it by a vertical offset held in a
 * ViewOffsetHelper. The helper is only created on the first layout pass. An offset set before then
 * is parked in pendingTopAndBottomOffset and applied once layout has recorded the child's base
 * position. getTopAndBottomOffset and setTopAndBottomOffset read and write the offset through the
 * helper when it exists.
 */
package app.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * 继承 CoordinatorLayout.c_2 实现具有 ViewOffsetHelper 的 ViewOffsetBehavior，它有助于管理应用于视图的偏移量。
 */
public class ViewOffsetBehavior<V extends View> extends CoordinatorLayout.c_2<V> {
    public ViewOffsetHelper viewOffsetHelper;
    /**
     * Offset requested before the helper exists; zero means nothing is pending, so a pending
     * offset of exactly 0 is never applied from here.
     */
    public int pendingTopAndBottomOffset = 0;

    /**
     * 交给父布局按布局方向布局子视图。
     */
    public void layoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        parent.r(child, layoutDirection);
    }

    /**
     * 布局子视图后记录其原始位置并重新应用偏移，然后处理待处理的顶部偏移。
     */
    @Override
    public boolean h(CoordinatorLayout parent, V child, int layoutDirection) {
        // 先布局子视图，然后添加偏移量。
        layoutChild(parent, child, layoutDirection);

        // The helper is created once and reused on every later layout pass, so offsets set earlier
        // survive relayout.
        if (viewOffsetHelper == null) {
            viewOffsetHelper = new ViewOffsetHelper(child);
        }

        // 记录布局后的原始位置，再把 top/left 偏移交给 ViewOffsetHelper
        ViewOffsetHelper helper = viewOffsetHelper;
        // The base position must be captured after layoutChild, because layout puts the view back
        // at its unshifted place and applyOffsets measures from these values.
        helper.layoutTop = helper.view.getTop();
        helper.layoutLeft = helper.view.getLeft();
        viewOffsetHelper.applyOffsets();

        // 应用在辅助对象创建前设置的顶部偏移
        int pendingTopAndBottomOffset = this.pendingTopAndBottomOffset;
        // The pending value is consumed only once, after the helper and base position exist, and
        // is then reset to zero.
        if (pendingTopAndBottomOffset != 0) {
            ViewOffsetHelper pendingHelper = viewOffsetHelper;
            // Skips a second applyOffsets when the helper already holds this offset.
            if (pendingHelper.topAndBottomOffset != pendingTopAndBottomOffset) {
                pendingHelper.topAndBottomOffset = pendingTopAndBottomOffset;
                pendingHelper.applyOffsets();
            }
            this.pendingTopAndBottomOffset = 0;
        }

        return true;
    }

    /**
     * 提供了一种获取当前顶部和底部偏移值的方法，默认值为 0。
     */
    public int getTopAndBottomOffset() {
        ViewOffsetHelper helper = viewOffsetHelper;
        // Before the first layout this returns 0 even if a pending offset has been stored.
        return helper != null ? helper.topAndBottomOffset : 0;
    }
    /**
     * 允许在辅助对象可用时直接设置所需的偏移值，或者存储它以供稍后应用。
     */
    public boolean setTopAndBottomOffset(int offset) {
        ViewOffsetHelper helper = viewOffsetHelper;
        boolean changed = false;
        if (helper != null) {
            // Returns true only when the helper's offset actually changed, and the view moves only
            // in that case.
            if (helper.topAndBottomOffset != offset) {
                helper.topAndBottomOffset = offset;
                helper.applyOffsets();
                changed = true;
            }
            return changed;
        }
        // Without a helper the offset is stored and false is returned. For example,
        // setTopAndBottomOffset(40) before the first layout returns false, and the next layout
        // pass moves the child down 40 pixels.
        pendingTopAndBottomOffset = offset;
        return false;
    }

    public ViewOffsetBehavior() {}

    public ViewOffsetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
