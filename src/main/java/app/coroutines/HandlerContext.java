// Library internal (kotlinx.coroutines.android.HandlerContext, whose handler is private): a
// look-alike with only what DetailBinder kind 3 touches (s = the handler).
package app.coroutines;

import android.os.Handler;

public abstract class HandlerContext {
    public Handler s;
}
