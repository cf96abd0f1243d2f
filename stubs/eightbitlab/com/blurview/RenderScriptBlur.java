// Stand-in for the BlurView library's eightbitlab.com.blurview.RenderScriptBlur (not served here):
// the blur the app picks; the stand-in BlurView draws no blur, so this does nothing.
package eightbitlab.com.blurview;

import android.content.Context;

public class RenderScriptBlur implements BlurAlgorithm {

    public RenderScriptBlur(Context context) {
    }
}
