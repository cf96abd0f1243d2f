/*
 * Adapts the adapter's listeners to a Kotlin one-argument function that receives a Boolean; the
 * kind fixed at construction decides whether the value is passed on to focusListener.
 */
package app.ui.browse;

import kotlin.jvm.functions.Function1;

public final class BooleanCallback implements Function1 {

     public final int kind;
     public final LiveCategoryAdapter adapter;

     public BooleanCallback(LiveCategoryAdapter liveCategoryAdapter, int kind) {
        this.kind = kind;
        this.adapter = liveCategoryAdapter;
    }

    @Override
    public final Object invoke(Object argument) {
        int kind = this.kind;
        Boolean lockLeftFocus = (Boolean) argument;
        // kind picks the action. 0 forwards the Boolean to focusListener, and any other value ignores
        // it.
        switch (kind) {
            case 0:
                this.adapter.focusListener.invoke(lockLeftFocus);

                break;
            default:
                // getClass() leaves the result unchanged; its only effect is a
                // NullPointerException when selectListener is null.
                this.adapter.selectListener.getClass();
                break;
        }
        return null;
    }
}
