/* Stand-in for the BlurView library's RenderScript algorithm; nothing is rendered. */
package eightbitlab.com.blurview;

import android.content.Context;

public class RenderScriptBlur implements BlurAlgorithm {
    /**
     * Context is ignored; no RenderScript is created.
     */
    public RenderScriptBlur(Context context) {
    }
}
