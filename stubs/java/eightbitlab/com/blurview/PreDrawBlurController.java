/*
 * Stand-in for the BlurView library's controller: it keeps the settings the app gives it; no blur
 * is rendered.
 */
package eightbitlab.com.blurview;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

public class PreDrawBlurController implements BlurController {
    private final ViewGroup rootView;
    private Drawable frameClearDrawable;
    private float blurRadius;

    /**
     * Keeps only rootView; unlike the library, it registers no pre-draw listener on the root view.
     */
    public PreDrawBlurController(View blurView, ViewGroup rootView, int overlayColor, BlurAlgorithm algorithm) {
        this.rootView = rootView;
    }

    /** The view whose content the blur would show. */
    public ViewGroup getRootView() {
        return rootView;
    }

    @Override
    public void destroy() {
    }

    @Override
    public void setFrameClearDrawable(Drawable drawable) {
        this.frameClearDrawable = drawable;
    }

    @Override
    public void setBlurRadius(float radius) {
        this.blurRadius = radius;
    }
}
