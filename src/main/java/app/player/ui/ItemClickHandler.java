package app.player.ui;

import actions.ActionExtra;
import actions.ActionHost;
import kotlin.jvm.functions.Function3;
import nx.NativeLoader;

/**
 * kind selects what invoke() does with target; the ActionHost constructor fixes kind 7 and keeps only
 * the host.
 */
public final class ItemClickHandler implements Function3 {
    public final int kind;
    public final Object target;

    static {
        NativeLoader.classesInit0(19);
    }

    public ItemClickHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final native Object invoke(Object obj, Object obj2, Object obj3);

    public ItemClickHandler(ActionHost actionHost, ActionExtra actionExtra) {
        this.kind = 7;
        this.target = actionHost;
    }

}
