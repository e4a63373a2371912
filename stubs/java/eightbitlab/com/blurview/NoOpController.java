/* Stand-in: the controller a BlurView holds before one is installed. */
package eightbitlab.com.blurview;

import android.graphics.drawable.Drawable;

public class NoOpController implements BlurController {
    @Override
    public void destroy() {
    }

    @Override
    public void setFrameClearDrawable(Drawable drawable) {
    }

    @Override
    public void setBlurRadius(float radius) {
    }
}
