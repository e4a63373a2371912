/*
 * Presents another Drawable as its own. Drawing, size, state and tint calls are forwarded to
 * wrapped. wrapped's invalidate and schedule requests come back up through this object, which is
 * registered as its callback. Bounds and level reach wrapped through the onBoundsChange and
 * onLevelChange hooks.
 */
package app.text2;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import app.drawable.DrawableHelper;

public class DrawableWrapper extends Drawable implements Drawable.Callback {
    /**
     * Every forwarding method dereferences this field, so it must be non-null before any of them
     * is called.
     */
    public Drawable wrapped;

    public DrawableWrapper(Drawable drawable) {
        if (wrapped != null) {
            wrapped.setCallback((Callback) null);
        }
        // Registering as the callback makes wrapped's invalidateSelf and scheduleSelf calls land
        // in invalidateDrawable and the scheduling methods below.
        this.wrapped = drawable;
        if (drawable != null) {
            drawable.setCallback(this);
        }
    }

    public void draw(Canvas c) {
        this.wrapped.draw(c);
    }

    public void setAlpha(int alpha) {
        this.wrapped.setAlpha(alpha);
    }

    public void setAutoMirrored(boolean mirrored) {
        DrawableHelper.MirrorHelper.setAutoMirrored(this.wrapped, mirrored);
    }

    public void setChangingConfigurations(int configs) {
        this.wrapped.setChangingConfigurations(configs);
    }

    public void setColorFilter(ColorFilter colorFilter) {
        this.wrapped.setColorFilter(colorFilter);
    }

    public void setDither(boolean dither) {
        this.wrapped.setDither(dither);
    }

    public void setFilterBitmap(boolean filter) {
        this.wrapped.setFilterBitmap(filter);
    }

    public void setTint(int tint) {
        DrawableHelper.TintHelper.setTint(this.wrapped, tint);
    }

    public void setTintList(ColorStateList tint) {
        DrawableHelper.TintHelper.setTintList(this.wrapped, tint);
    }

    public void setTintMode(PorterDuff.Mode mode) {
        DrawableHelper.TintHelper.setTintMode(this.wrapped, mode);
    }

    /**
     * Passes the child's request on as the wrapper's own, so whatever hosts the wrapper redraws or
     * schedules it.
     */
    public void invalidateDrawable(Drawable who) {
        this.invalidateSelf();
    }

    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        this.scheduleSelf(what, when);
    }

    public void unscheduleDrawable(Drawable who, Runnable what) {
        this.unscheduleSelf(what);
    }

    public int getChangingConfigurations() {
        return this.wrapped.getChangingConfigurations();
    }

    public Drawable getCurrent() {
        return this.wrapped.getCurrent();
    }

    public int getIntrinsicHeight() {
        return this.wrapped.getIntrinsicHeight();
    }

    public int getIntrinsicWidth() {
        return this.wrapped.getIntrinsicWidth();
    }

    public int getMinimumHeight() {
        return this.wrapped.getMinimumHeight();
    }

    public int getMinimumWidth() {
        return this.wrapped.getMinimumWidth();
    }

    public int getOpacity() {
        return this.wrapped.getOpacity();
    }

    public boolean getPadding(Rect padding) {
        return this.wrapped.getPadding(padding);
    }

    /**
     * getState and setState both go to wrapped, so the state set lives only in the inner drawable.
     */
    public int[] getState() {
        return this.wrapped.getState();
    }

    public Region getTransparentRegion() {
        return this.wrapped.getTransparentRegion();
    }

    public boolean isAutoMirrored() {
        return DrawableHelper.MirrorHelper.isAutoMirrored(this.wrapped);
    }

    public boolean isStateful() {
        return this.wrapped.isStateful();
    }

    public boolean setState(int[] stateSet) {
        return this.wrapped.setState(stateSet);
    }

    public void jumpToCurrentState() {
        this.wrapped.jumpToCurrentState();
    }

    /**
     * Drawable.setBounds on the wrapper lands here. Copying the bounds keeps wrapped drawing in
     * the same rectangle.
     */
    public void onBoundsChange(Rect bounds) {
        this.wrapped.setBounds(bounds);
    }

    /**
     * setLevel on the wrapper calls this. Returning wrapped's result tells the caller whether its
     * look changed.
     */
    public boolean onLevelChange(int level) {
        return this.wrapped.setLevel(level);
    }

    /**
     * super runs first to record the wrapper's own visibility. Because || short-circuits,
     * wrapped.setVisible is called only when super reports no change.
     */
    public boolean setVisible(boolean visible, boolean restart) {
        return super.setVisible(visible, restart) || this.wrapped.setVisible(visible, restart);
    }
}
