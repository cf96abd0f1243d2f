/*
 * Reads an entire InputStream into one byte array. readAllBytes fills a queue of growing buffers
 * until a read comes up short. combineChunks then joins the first totalRead bytes of that queue
 * into a single array.
 */
package io.streams;

import com.google.common.primitives.Ints;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Arrays;

public abstract class StreamUtils {

    static {
        new StreamHelper();
    }

    /**
     * length must not exceed the bytes held in the queue. A first chunk of exactly length is
     * returned as is; otherwise it is copied to length and later chunks fill the rest, so chunks
     * of 128 and 512 with length 600 copy 472 bytes from the second.
     */
    public static byte[] combineChunks(final ArrayDeque<byte[]> chunks, final int length) {
        if (chunks.isEmpty()) {
            return new byte[0];
        }
        byte[] first = chunks.remove();
        int need = length - first.length;
        byte[] result;
        if (first.length == length) {
            return first;
        }
        result = Arrays.copyOf(first, length);
        while (need > 0) {
            final byte[] chunk = chunks.remove();
            final int copy = Math.min(need, chunk.length);
            System.arraycopy(chunk, 0, result, length - need, copy);
            need -= copy;
        }
        return result;
    }

    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        final int maxBufferSize = Integer.MAX_VALUE - 8;
        int increment = 128;
        final ArrayDeque<byte[]> buffers = new ArrayDeque<>(20);
        byte[] buf;
        int totalRead = 0;

        // highestOneBit(0) is 0, so the first buffer is 128 bytes and later ones grow to 512, 2048
        // and 8192, then double.
        increment = Math.min(Math.max(increment, Integer.highestOneBit(0) * 2), 8192);
        while (totalRead < maxBufferSize) {
            int remaining = Math.min(increment, maxBufferSize - totalRead);
            buf = new byte[remaining];
            buffers.add(buf);
            int bufferRead = 0;
            while (bufferRead < remaining) {
                int nread = inputStream.read(buf, bufferRead, remaining - bufferRead);
                if (nread == -1) {
                    break;
                }
                bufferRead += nread;
                totalRead += nread;
            }
            // A short buffer means the stream has ended; a full one, even of the very last bytes,
            // leads to one more larger buffer.
            if (bufferRead < buf.length) {
                break;
            }
            increment = Ints.saturatedCast((long) increment * (increment < 4096 ? 4 : 2));
        }
        // At the cap one extra byte is read to tell an exact fit from a larger stream.
        if (totalRead >= maxBufferSize && inputStream.read() != -1) {
            throw new OutOfMemoryError("input is too large to fit in a byte array");
        }
        return combineChunks(buffers, totalRead);
    }

}
