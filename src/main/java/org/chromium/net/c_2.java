// Library internal (Cronet UploadDataProviders' file channel provider, R8 renamed c_2): only the
// member SharedCallbacks overrides (i = getChannel).
package org.chromium.net;

import java.io.IOException;
import java.nio.channels.FileChannel;

public interface c_2 {
    FileChannel i() throws IOException;
}
