/*
 * Bottom-bar item view that hands its a_2 base class the bottom-navigation margin dimension and
 * the item layout resource.
 */
package app.nav;

import android.content.Context;

import q4.Dimens;
import q4.Layouts;

public class BottomNavigationItem extends com.google.android.material.navigation.a_2 {
    public BottomNavigationItem(Context context) { super(context); }

    @Override
    public int getItemDefaultMarginResId() { return Dimens.design_bottom_navigation_margin; }

    @Override
    public int getItemLayoutResId() { return Layouts.design_bottom_navigation_item; }
}
