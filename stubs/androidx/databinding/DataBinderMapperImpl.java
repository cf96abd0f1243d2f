// Stand-in for androidx.databinding.DataBinderMapperImpl, which the data binding compiler generates
// into the app (not served here): it makes the generated binding of a layout id. A binding class
// that the app gains gets its layout id here.
package androidx.databinding;

import android.view.View;

import app.databinding.LiveLayoutBindingImpl;
import app.databinding.SearchLayoutBindingImpl;

public class DataBinderMapperImpl {
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case 2131624005:
                return new LiveLayoutBindingImpl(view);
            case 2131624011:
                return new SearchLayoutBindingImpl(view);
            case 2131624020:
                return new bindings.MoviesFragmentBinding(view);
            case 2131624025:
                return new app.databinding.SeriesDetailBindingImpl(view);
            case 2131624026:
                return new databinding.SeriesDetailBindingImpl(view);
            case 2131624027:
                return new app.databinding.FragmentSettingsBindingImpl(view);
            default:
                return null;
        }
    }
}
