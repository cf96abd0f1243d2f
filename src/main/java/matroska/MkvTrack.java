// Library internal (media3 MatroskaExtractor.Track, whose fields are package-private): a look-alike
// with only the fields SharedCallbacks's Matroska element handlers touch.
package matroska;

import androidx.media3.extractor.TrackOutput;

public final class MkvTrack {
    public String codecId;
    public int number;
    public int type;
    public int defaultSampleDurationNs;
    public int maxBlockAdditionId;
    public int blockAddIdType;
    public boolean flagDefault;
    public boolean flagForced;
    public byte[] sampleStrippedBytes;
    public TrackOutput.CryptoData cryptoData;
    public byte[] codecPrivate;
    public int width;
    public int height;
    public int bitsPerChannel;
    public int displayWidth;
    public int displayHeight;
    public int displayUnit;
    public byte[] dolbyVisionConfigBytes;
    public byte[] projectionData;
    public int projectionType;
    public int stereoMode;
    public boolean hasColorInfo;
    public int colorSpace;
    public int colorTransfer;
    public int colorRange;
    public int maxContentLuminance;
    public int maxFrameAverageLuminance;
    public int channelCount;
    public int audioBitDepth;
    public long codecDelayNs;
    public long seekPreRollNs;
    public TrackOutput output;
}
