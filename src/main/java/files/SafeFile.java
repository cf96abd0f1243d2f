// Library internal (media3 common.util: AtomicFile, whose base and backup files are private there):
// only what BillingManager's merged cache-index storage uses. startWrite keeps the old file as the
// backup until the write is closed.
package files;

import java.io.File;
import java.io.IOException;

import util.FileOutput;

public final class SafeFile {
    public final File baseFile;
    public final File backupFile;

    public SafeFile(File baseFile) {
        this.baseFile = baseFile;
        this.backupFile = new File(baseFile.getPath() + ".bak");
    }

    public FileOutput startWrite() throws IOException {
        if (baseFile.exists() && !backupFile.exists() && !baseFile.renameTo(backupFile)) {
            throw new IOException("Couldn't rename file " + baseFile + " to backup file " + backupFile);
        }
        File parent = baseFile.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        return new FileOutput(baseFile);
    }
}
