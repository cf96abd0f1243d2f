// Library internal (leanback SearchBar, whose auto-start flag and speech orb are package-private): a
// look-alike with only what ProgressUpdateTask kind 19 touches (z = mAutoStartRecognition,
// r = mSpeechOrbView).
package widgets;

import android.view.View;

public final class SearchBar {
    public boolean z;
    public View r;
}
