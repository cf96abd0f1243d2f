// Library internal (androidx.core ContentInfoCompat.BuilderCompat, private; R8 renamed K.c_2): a
// look-alike with only the methods DispatchWrapper implements (h = setUri, j = setFlags).
package K;

import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

public interface c_2 {
    ContentInfoCompat build();

    void h(Uri uri);

    void j(int flags);

    void setExtras(Bundle extras);
}
