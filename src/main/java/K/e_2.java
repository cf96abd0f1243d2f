// Library internal (androidx.core ContentInfoCompat.Compat, private; R8 renamed K.e_2): a look-alike
// with only the methods DispatchWrapper implements (c = getClip, p = getFlags, r = getWrapped,
// t = getSource).
package K;

import android.content.ClipData;
import android.view.ContentInfo;

public interface e_2 {
    ClipData c();

    int p();

    ContentInfo r();

    int t();
}
