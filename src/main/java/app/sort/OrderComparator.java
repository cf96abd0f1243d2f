/*
 * Sorts Comparable values in ascending or descending order, usually through the two shared
 * instances NATURAL and REVERSED.
 */
package app.sort;

import java.util.Comparator;

public final class OrderComparator implements Comparator {
    public static final OrderComparator NATURAL = new OrderComparator(0);
    public static final OrderComparator REVERSED = new OrderComparator(1);
    // 0 sorts ascending, any other value sorts descending
    public final int kind;

    /**
     * The elements must implement Comparable or the casts throw ClassCastException; descending
     * order swaps the operands instead of negating the result.
     */
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        Comparable firstValue = (Comparable) first;
        Comparable secondValue = (Comparable) second;
        switch (this.kind) {
            case 0:
                return firstValue.compareTo(secondValue);
            default:
                return secondValue.compareTo(firstValue);
        }
    }

    /**
     * Returns a shared instance of the opposite direction instead of wrapping this one, so
     * repeated reversing always lands on NATURAL or REVERSED.
     */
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
