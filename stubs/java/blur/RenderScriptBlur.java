/* Stand-in for the BlurView library's RenderScript algorithm; nothing is rendered. */
package blur;

import android.content.Context;

public class RenderScriptBlur implements BlurAlgorithm {
    public RenderScriptBlur(Context context) {
    }
}
