/* Stand-in for the BlurView library's controller type (see eightbitlab.com.blurview.BlurView). */
package eightbitlab.com.blurview;

import android.graphics.drawable.Drawable;

/**
 * Holds only three of the library's controller methods.
 */
public interface BlurController {
    void destroy();

    void setFrameClearDrawable(Drawable drawable);

    void setBlurRadius(float radius);
}
