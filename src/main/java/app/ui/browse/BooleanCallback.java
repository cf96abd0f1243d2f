package app.ui.browse;

import kotlin.jvm.functions.Function1;

public final class BooleanCallback implements Function1 {

     public final int i;
     public final LiveCategoryAdapter adapter;

     public BooleanCallback(LiveCategoryAdapter liveCategoryAdapter, int i) {
        this.i = i;
        this.adapter = liveCategoryAdapter;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.i;
        Boolean bool = (Boolean) obj;
        // i picks the action. 0 forwards the Boolean to focusListener, and any other value ignores
        // it.
        switch (i) {
            case 0:
                this.adapter.focusListener.invoke(bool);

                break;
            default:
                this.adapter.selectListener.getClass();
                break;
        }
        return null;
    }
}
