/*
 * Passes touches that land outside a dialog's content to the dialog itself. The constructor keeps
 * the window's top-left corner and the scaled window touch slop. On each event, onTouch rebuilds
 * the content bounds from that corner, lets touches inside the content pass through, and gives the
 * dialog an edited copy of each touch outside it.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class OutsideTouchListener implements View.OnTouchListener {

    public final Dialog dialog;
    public final int left;
    public final int top;
    public final int touchSlop;

    public OutsideTouchListener(Dialog dialog, Rect window) {
        this.dialog = dialog;
        this.left = window.left;
        this.top = window.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        View dialogContainer = view.findViewById(android.R.id.content);

        // The bounds are the window offset plus the content view's position. For example, window
        // left 40 and content left 8 give 48, and the right edge adds the width to that.
        float pLeft = this.left + dialogContainer.getLeft();
        float pRight = pLeft + dialogContainer.getWidth();
        float pTop = this.top + dialogContainer.getTop();
        float pBottom = pTop + dialogContainer.getHeight();

        RectF dialogBounds = new RectF(pLeft, pTop, pRight, pBottom);
        boolean isTouchEventOnDialog = dialogBounds.contains(event.getX(), event.getY());

        // Return false if this touch event is on the dialog.
        if (isTouchEventOnDialog) {
            return false;
        }

        // Create a copy of the touch event and modify it to show that it's a touch outside, then
        // dispatch the touch to the dialog.
        MotionEvent outsideEventCopy = MotionEvent.obtain(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            outsideEventCopy.setAction(MotionEvent.ACTION_OUTSIDE);
        }

        // Below API 28 the copy becomes a DOWN at (-(slop+1), -(slop+1)). A slop of 16 gives (-17,
        // -17), a point more than the slop beyond the window's top-left corner.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            outsideEventCopy.setAction(MotionEvent.ACTION_DOWN);
            outsideEventCopy.setLocation(-(touchSlop + 1), -(touchSlop + 1));
        }

        view.performClick();

        // Returns whether the dialog consumed the edited copy.
        return dialog.onTouchEvent(outsideEventCopy);
    }
}
