// Library internal (media3 DefaultMediaSourceFactory, whose subtitle parser factory is private; R8
// renamed r_2): a look-alike with only what DispatchCallback's createExtractors reads (c).
package androidx.media3.exoplayer.source;

import androidx.media3.extractor.text.SubtitleParser;

public abstract class r_2 {
    public SubtitleParser.Factory c;
}
