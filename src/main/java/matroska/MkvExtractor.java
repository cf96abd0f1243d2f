// Library internal (media3 MatroskaExtractor, whose parsing state and helpers are private): a
// look-alike with only what SharedCallbacks's integer- and binary-element handlers touch.
package matroska;

import android.util.SparseArray;

import androidx.media3.common.util.LongArray;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.ExtractorInput;

public abstract class MkvExtractor {
    public VarIntDecoder varIntDecoder;
    public SparseArray tracks;
    public ParsableByteArray scratch;
    public ParsableByteArray seekIdBuffer;
    public ParsableByteArray blockAdditionalData;
    public long segmentContentPosition;
    public long timecodeScale;
    public MkvTrack currentTrack;
    public int seekEntryId;
    public long seekEntryPosition;
    public long clusterTimecodeUs;
    public LongArray cueTimesUs;
    public LongArray cueClusterPositions;
    public boolean cuePositionSeen;
    public int blockState;
    public long blockTimeUs;
    public long blockDurationUs;
    public int blockSampleIndex;
    public int blockSampleCount;
    public int[] blockSampleSizes;
    public int blockTrackNumber;
    public int blockTrackNumberLength;
    public int blockFlags;
    public int blockAdditionalId;
    public boolean blockHasReferenceBlock;
    public long blockGroupDiscardPaddingNs;

    public abstract void checkTrackEntry(int id);

    public abstract void checkCues(int id);

    public abstract long scaleTimecodeToUs(long unscaledTimecode);

    public abstract void readScratch(ExtractorInput input, int requiredLength);

    public abstract int writeSampleData(ExtractorInput input, MkvTrack track, int size, boolean isBlockGroup);

    public abstract void commitSampleToOutput(MkvTrack track, long timeUs, int flags, int size, int offset);

    /** media3 VarintReader (package-private): only what SharedCallbacks touches. */
    public abstract static class VarIntDecoder {
        public int lastLength;

        public abstract long readUnsignedVarInt(ExtractorInput input, boolean allowEndOfInput, boolean removeLengthMask, int maximumAllowedLength);
    }
}
