/*
 * Lays out bottom navigation items in one row. onMeasure splits the offered width among visible
 * children, records each child's share in childWidths by child index, measures every visible child
 * exactly and reports the summed width. onLayout then places the children side by side using those
 * measured widths. The four width limits are read from resources once, in the constructor. When
 * itemHorizontalTranslationEnabled is set and f(...) holds, the selected item gets a wider share;
 * otherwise all items get equal shares.
 */
package app.nav;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.menu.e_2;
import androidx.core.view.z_2;

import com.google.android.material.navigation.d_2;

import java.util.ArrayList;
import java.util.List;

import q4.Dimens;

public class BottomNavigationMenu extends d_2 {
    public final int itemMaxWidth;
    public final int itemMinWidth;
    public final int activeItemMaxWidth;
    public final int activeItemMinWidth;
    public final List<Integer> childWidths = new ArrayList();
    public boolean itemHorizontalTranslationEnabled;

    public BottomNavigationMenu(Context context) {
        super(context);
        // -2 is WRAP_CONTENT and gravity 17 is CENTER, so the row sizes itself to its items and is
        // centred inside a FrameLayout parent.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        layoutParams.gravity = 17;
        this.setLayoutParams(layoutParams);
        Resources resources = this.getResources();
        this.itemMaxWidth = resources.getDimensionPixelSize(Dimens.design_bottom_navigation_item_max_width);
        this.itemMinWidth = resources.getDimensionPixelSize(Dimens.design_bottom_navigation_item_min_width);
        this.activeItemMaxWidth = resources.getDimensionPixelSize(Dimens.design_bottom_navigation_active_item_max_width);
        this.activeItemMinWidth = resources.getDimensionPixelSize(Dimens.design_bottom_navigation_active_item_min_width);
    }

    @Override
    public com.google.android.material.navigation.a_2 e(Context context) { return new BottomNavigationItem(context); }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childCount = this.getChildCount();
        int width = right - left;
        int height = bottom - top;
        int offsetFromStart = 0;

        // Children with visibility 8 (GONE) take no slot. When d(this) returns 1, the running
        // offset is counted from the right edge, so items fill from right to left.
        for(int index = 0; index < childCount; ++index) {
            View child = this.getChildAt(index);
            if (child.getVisibility() != 8) {
                if (z_2.e_2.d(this) == 1) {
                    int childLeft = width - offsetFromStart;
                    child.layout(childLeft - child.getMeasuredWidth(), 0, childLeft, height);
                } else {
                    child.layout(offsetFromStart, 0, child.getMeasuredWidth() + offsetFromStart, height);
                }

                offsetFromStart += child.getMeasuredWidth();
            }
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        e_2 menu = this.getMenu();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int visibleCount = menu.l().size();
        int childCount = this.getChildCount();
        this.childWidths.clear();
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Every child is measured at exactly the parent's full height.
        int heightSpec = MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.EXACTLY);
        boolean shifting = this.f(this.getLabelVisibilityMode(), visibleCount);
        // Example: width 400, four visible items, itemMinWidth 56, activeItemMaxWidth 168 and
        // itemMaxWidth 96, with the active child measuring 120 against a smaller
        // activeItemMinWidth. Then activeWidth = min(400 - 3*56, 120) = 120, remaining = 280,
        // inactiveWidth = min(93, 96) = 93, and extra = 280 - 279 = 1.
        if (shifting && this.itemHorizontalTranslationEnabled) {
            // Requires the selected position to name an existing child, because the result is
            // dereferenced right away.
            View activeChild = this.getChildAt(this.getSelectedItemPosition());
            int activeItemWidth = this.activeItemMinWidth;
            if (activeChild.getVisibility() != 8) {
                // -2147483648 is MeasureSpec.AT_MOST, so the active item may measure anywhere up
                // to activeItemMaxWidth.
                activeChild.measure(MeasureSpec.makeMeasureSpec(this.activeItemMaxWidth, -2147483648), heightSpec);
                activeItemWidth = Math.max(activeItemWidth, activeChild.getMeasuredWidth());
            }

            int inactiveCount = visibleCount - (activeChild.getVisibility() != 8 ? 1 : 0);
            int activeWidth = Math.min(width - this.itemMinWidth * inactiveCount, Math.min(activeItemWidth, this.activeItemMaxWidth));
            int remainingWidth = width - activeWidth;
            // Dividing by 1 when no inactive items remain avoids division by zero.
            int inactiveWidth = Math.min(remainingWidth / (inactiveCount != 0 ? inactiveCount : 1), this.itemMaxWidth);
            int extra = remainingWidth - inactiveCount * inactiveWidth;

            for(int index = 0; index < childCount; ++index) {
                int childWidth;
                if (this.getChildAt(index).getVisibility() != 8) {
                    if (index == this.getSelectedItemPosition()) {
                        childWidth = activeWidth;
                    } else {
                        childWidth = inactiveWidth;
                    }

                    // Pixels left over from the integer division go one each to the earliest
                    // visible children.
                    if (extra > 0) {
                        ++childWidth;
                        --extra;
                    }
                } else {
                    childWidth = 0;
                }

                this.childWidths.add(childWidth);
            }
        } else {
            // Items get equal shares capped at activeItemMaxWidth: width 400 with three visible
            // items gives 133 each with 1 extra pixel, so the first visible child gets 134.
            int itemWidth = Math.min(width / (visibleCount != 0 ? visibleCount : 1), this.activeItemMaxWidth);
            int extra = width - visibleCount * itemWidth;

            for(int index = 0; index < childCount; ++index) {
                int childWidth;
                if (this.getChildAt(index).getVisibility() != 8) {
                    if (extra > 0) {
                        childWidth = itemWidth + 1;
                        --extra;
                    } else {
                        childWidth = itemWidth;
                    }
                } else {
                    // A zero entry keeps childWidths aligned with child indices for the measuring
                    // loop below.
                    childWidth = 0;
                }

                this.childWidths.add(childWidth);
            }
        }

        int totalWidth = 0;

        for(int index = 0; index < childCount; ++index) {
            View child = this.getChildAt(index);
            if (child.getVisibility() != 8) {
                child.measure(MeasureSpec.makeMeasureSpec(this.childWidths.get(index), MeasureSpec.EXACTLY), heightSpec);
                child.getLayoutParams().width = child.getMeasuredWidth();
                totalWidth = child.getMeasuredWidth() + totalWidth;
            }
        }

        // The reported width is the sum of the item widths, which can be smaller than the width
        // offered once items reach their caps.
        this.setMeasuredDimension(totalWidth, parentHeight);
    }

    public void setItemHorizontalTranslationEnabled(boolean enabled) { this.itemHorizontalTranslationEnabled = enabled; }
}
