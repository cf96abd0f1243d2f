// Stand-in for Google Play Billing's internal unmodifiable list iterator (minified p_2).
package com.google.android.gms.internal.play_billing;

import java.util.Iterator;
import java.util.List;

public final class p_2 implements Iterator<Object> {
    private final Iterator<?> items;

    public p_2(List<?> items) {
        this.items = items.iterator();
    }

    @Override
    public boolean hasNext() {
        return items.hasNext();
    }

    @Override
    public Object next() {
        return items.next();
    }
}
