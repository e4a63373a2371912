/*
 * Remembers a view's laid-out top and left together with target offsets, and moves the view so
 * that its position equals base plus offset.
 */
package app.behavior;

import android.view.View;

/**
 * 管理视图偏移的辅助类
 */
public class ViewOffsetHelper {
    public final View view;

    public int topAndBottomOffset;
    public int leftAndRightOffset;

    public int layoutTop;
    public int layoutLeft;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    /**
     * 按记录的原始位置，把视图移动到设定的垂直和水平偏移处。
     */
    public void applyOffsets() {
        // Subtracts the shift already applied, so repeated calls do not add up. With layoutTop
        // 100, current top 110 and target 30, the move is 20 and the view ends at 130.
        int offset = topAndBottomOffset - (view.getTop() - layoutTop);
        view.offsetTopAndBottom(offset);
        view.offsetLeftAndRight(leftAndRightOffset - (view.getLeft() - layoutLeft));
    }

}
