// Stand-in for Realm Java's io.realm.OrderedCollectionChangeSet. INITIAL comes with the first
// delivery of async results; later ones are UPDATEs: deletions index the old list, insertions and
// changes the new one. Objects are compared by identity, and every object that stayed counts as
// changed (the store does not see which fields a transaction set).
package io.realm;

public interface OrderedCollectionChangeSet {
    enum State {
        INITIAL,
        UPDATE,
        ERROR
    }

    State getState();

    int[] getDeletions();

    int[] getInsertions();

    int[] getChanges();

    Range[] getDeletionRanges();

    Range[] getInsertionRanges();

    Range[] getChangeRanges();

    Throwable getError();

    class Range {
        public final int startIndex;
        public final int length;

        public Range(int startIndex, int length) {
            this.startIndex = startIndex;
            this.length = length;
        }
    }
}
