// Part of the stand-in IPTV server (outside code): the HLS form of a live channel. A channel's
// stream file (16-bit PCM WAV) is cut into quarter-second segments of fragmented MP4 whose track
// carries the same PCM samples ('sowt' sample entry), which media3's HLS player reads:
//   ID.m3u8      a media playlist: EXT-X-MAP ID/init.mp4, then ID/0.m4s, ID/1.m4s ... and ENDLIST
//   ID/init.mp4  ftyp + moov (one sound track, no samples; mvex for the fragments)
//   ID/N.m4s     moof (tfdt = the segment's first frame) + mdat (its PCM frames)
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

final class Hls {
    /** Frames of one sample in the fragments (the PCM is handed on in blocks of this size). */
    private static final int BLOCK = 1024;
    private final byte[] pcm;
    private final int channels, sampleRate, frameBytes, pcmStart, frames, segmentFrames;

    /** Reads the WAV file's fmt and data chunks; only 16-bit PCM is taken. */
    Hls(byte[] wav) throws IOException {
        ByteBuffer b = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        if (wav.length < 12 || b.getInt(0) != 0x46464952 || b.getInt(8) != 0x45564157) throw new IOException("not a WAV file");
        int pos = 12, ch = 0, rate = 0, bits = 0, start = -1, size = 0;
        while (pos + 8 <= wav.length) {
            String id = new String(wav, pos, 4, StandardCharsets.US_ASCII);
            int len = b.getInt(pos + 4);
            if (id.equals("fmt ")) {
                ch = b.getShort(pos + 10);
                rate = b.getInt(pos + 12);
                bits = b.getShort(pos + 22);
            } else if (id.equals("data")) {
                start = pos + 8;
                size = Math.min(len, wav.length - start);
                break;
            }
            pos += 8 + len + (len & 1);
        }
        if (bits != 16 || ch < 1 || rate < 1 || start < 0) throw new IOException("not 16-bit PCM");
        channels = ch;
        sampleRate = rate;
        frameBytes = 2 * ch;
        pcm = wav;
        pcmStart = start;
        frames = size / frameBytes;
        segmentFrames = Math.max(1, rate / 4);
    }

    int segments() {
        return (frames + segmentFrames - 1) / segmentFrames;
    }

    /** The media playlist; its segment addresses are relative: ID/init.mp4 and ID/N.m4s. */
    String playlist(String id) {
        StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:7\n#EXT-X-TARGETDURATION:1\n#EXT-X-MEDIA-SEQUENCE:0\n");
        sb.append("#EXT-X-MAP:URI=\"").append(id).append("/init.mp4\"\n");
        for (int n = 0; n < segments(); n++) {
            int count = Math.min(segmentFrames, frames - n * segmentFrames);
            sb.append(String.format(Locale.ROOT, "#EXTINF:%.3f,\n", count / (double) sampleRate)).append(id).append('/').append(n).append(".m4s\n");
        }
        return sb.append("#EXT-X-ENDLIST\n").toString();
    }

    byte[] init() throws IOException {
        byte[] matrix = matrix();
        byte[] ftyp = box("ftyp", ascii("iso6"), u32(0), ascii("iso6"), ascii("mp41"));
        byte[] mvhd = full("mvhd", 0, 0, u32(0), u32(0), u32(1000), u32(0), u32(0x10000), u16(0x100), new byte[10], matrix,
                new byte[24], u32(2));
        byte[] tkhd = full("tkhd", 0, 3, u32(0), u32(0), u32(1), u32(0), u32(0), new byte[8], u16(0), u16(0), u16(0x100), u16(0),
                matrix, u32(0), u32(0));
        byte[] mdhd = full("mdhd", 0, 0, u32(0), u32(0), u32(sampleRate), u32(0), u16(0x55c4), u16(0));
        byte[] hdlr = full("hdlr", 0, 0, u32(0), ascii("soun"), new byte[12], ascii("SoundHandler\0"));
        byte[] sowt = box("sowt", new byte[6], u16(1), new byte[8], u16(channels), u16(16), u16(0), u16(0), u32(sampleRate << 16));
        byte[] stbl = box("stbl", full("stsd", 0, 0, u32(1), sowt), full("stts", 0, 0, u32(0)), full("stsc", 0, 0, u32(0)),
                full("stsz", 0, 0, u32(0), u32(0)), full("stco", 0, 0, u32(0)));
        byte[] minf = box("minf", full("smhd", 0, 0, u16(0), u16(0)), box("dinf", full("dref", 0, 0, u32(1), full("url ", 0, 1))), stbl);
        byte[] trak = box("trak", tkhd, box("mdia", mdhd, hdlr, minf));
        byte[] mvex = box("mvex", full("trex", 0, 0, u32(1), u32(1), u32(BLOCK), u32(BLOCK * frameBytes), u32(0)));
        return cat(ftyp, box("moov", mvhd, trak, mvex));
    }

    /** Segment n: its frames in samples of BLOCK frames (the last one shorter). */
    byte[] segment(int n) throws IOException {
        int first = n * segmentFrames;
        int count = Math.min(segmentFrames, frames - first);
        int samples = (count + BLOCK - 1) / BLOCK;
        ByteArrayOutputStream entries = new ByteArrayOutputStream();
        for (int s = 0; s < samples; s++) {
            int size = Math.min(BLOCK, count - s * BLOCK);
            entries.write(u32(size));
            entries.write(u32(size * frameBytes));
        }
        // trun: data offset, then per sample its duration and size; the offset points past moof and mdat's header
        int trunSize = 12 + 8 + entries.size();
        int moofSize = 8 + 16 + 8 + 16 + 20 + trunSize;
        byte[] trun = full("trun", 0, 0x301, u32(samples), u32(moofSize + 8), entries.toByteArray());
        byte[] traf = box("traf", full("tfhd", 0, 0x20000, u32(1)), full("tfdt", 1, 0, u64(first)), trun);
        byte[] moof = box("moof", full("mfhd", 0, 0, u32(n + 1)), traf);
        byte[] data = new byte[count * frameBytes];
        System.arraycopy(pcm, pcmStart + first * frameBytes, data, 0, data.length);
        return cat(moof, box("mdat", data));
    }

    private static byte[] matrix() {
        ByteBuffer m = ByteBuffer.allocate(36);
        m.putInt(0, 0x10000).putInt(16, 0x10000).putInt(32, 0x40000000);
        return m.array();
    }

    private static byte[] box(String type, byte[]... parts) throws IOException {
        byte[] body = cat(parts);
        return cat(u32(8 + body.length), ascii(type), body);
    }

    private static byte[] full(String type, int version, int flags, byte[]... parts) throws IOException {
        return box(type, cat(u32(version << 24 | flags), cat(parts)));
    }

    private static byte[] cat(byte[]... parts) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) out.write(p);
        return out.toByteArray();
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    private static byte[] u16(int v) {
        return new byte[]{(byte) (v >> 8), (byte) v};
    }

    private static byte[] u32(int v) {
        return ByteBuffer.allocate(4).putInt(v).array();
    }

    private static byte[] u64(long v) {
        return ByteBuffer.allocate(8).putLong(v).array();
    }
}
