/*
 * Stand-in for the BlurView library (eightbitlab), which Maven Central does not serve. It is a
 * plain FrameLayout that holds the blur controller the app installs; no blur is rendered.
 */
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    private BlurController blurController = new NoOpController();
    /**
     * Always transparent here; the library reads the overlay color from the layout attributes,
     * which this ignores.
     */
    private final int overlayColor = Color.TRANSPARENT;

    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurController getBlurController() {
        return blurController;
    }

    public void setBlurController(BlurController blurController) {
        this.blurController = blurController;
    }

    public int getOverlayColor() {
        return overlayColor;
    }
}
