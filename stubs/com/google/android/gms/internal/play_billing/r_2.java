// Stand-in for the immutable list that Google Play Billing's internals use (minified r_2): j copies
// a collection, r is the empty iterator.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.Collection;
import java.util.Collections;

public abstract class r_2 extends AbstractList<Object> {
    public static final p_2 r = new p_2(Collections.emptyList());

    public static r_2 j(Collection items) {
        Object[] copy = items.toArray();
        for (Object item : copy) {
            if (item == null) {
                throw new NullPointerException("null element");
            }
        }
        return copy.length == 0 ? v_2.u : new v_2(copy);
    }
}
