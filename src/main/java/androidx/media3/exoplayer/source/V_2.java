// Library internal (a media3 exoplayer.source class R8 renamed V_2): only what DispatchRunnable kind
// 18 calls (z).
package androidx.media3.exoplayer.source;

import sources.SourceInfo;

public abstract class V_2 {
    public abstract void z(SourceInfo sourceInfo);
}
