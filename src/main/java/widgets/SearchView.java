// Library internal (appcompat SearchView.SearchAutoComplete, whose pending-keyboard flag is private):
// a look-alike with only what ProgressUpdateTask kind 24 touches (v = mHasPendingShowSoftInputRequest).
package widgets;

import android.content.Context;
import android.widget.AutoCompleteTextView;

public final class SearchView {
    public static class SearchAutoComplete extends AutoCompleteTextView {
        public boolean v;

        public SearchAutoComplete(Context context) {
            super(context);
        }
    }
}
