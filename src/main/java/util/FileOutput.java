// Library internal (media3 common.util: AtomicFile.AtomicFileOutputStream, private there): a file
// stream that syncs the file before closing it.
package util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class FileOutput extends OutputStream {
    private final FileOutputStream out;

    public FileOutput(File file) throws IOException {
        out = new FileOutputStream(file);
    }

    @Override
    public void write(int b) throws IOException {
        out.write(b);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        out.write(b, off, len);
    }

    @Override
    public void flush() throws IOException {
        out.flush();
    }

    @Override
    public void close() throws IOException {
        out.flush();
        out.getFD().sync();
        out.close();
    }
}
