package app.sort;

import java.util.Comparator;

public final class OrderComparator implements Comparator {
    public static final OrderComparator NATURAL = new OrderComparator(0);
    public static final OrderComparator REVERSED = new OrderComparator(1);
    // 0 sorts ascending, any other value sorts descending
    public final int kind;

    @Override // java.util.Comparator
    public final int compare(Object object, Object object2) {
        Comparable comparable = (Comparable) object;
        Comparable comparable2 = (Comparable) object2;
        switch (this.kind) {
            case 0:
                return comparable.compareTo(comparable2);
            default:
                return comparable2.compareTo(comparable);
        }
    }

    @Override // java.util.Comparator
    public final Comparator reversed() {
        switch (this.kind) {
            case 0:
                return REVERSED;
            default:
                return NATURAL;
        }
    }

    public OrderComparator(int kind) {
        this.kind = kind;
    }
}
