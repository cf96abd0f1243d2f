// Not Realm API: the OrderedCollectionChangeSet that RealmResults hands to its listeners, worked
// out from the list before and after an update (objects compared by identity).
package io.realm;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

final class CollectionChanges implements OrderedCollectionChangeSet {
    private final State state;
    private final int[] deletions;
    private final int[] insertions;
    private final int[] changes;

    private CollectionChanges(State state, int[] deletions, int[] insertions, int[] changes) {
        this.state = state;
        this.deletions = deletions;
        this.insertions = insertions;
        this.changes = changes;
    }

    static CollectionChanges initial() {
        return new CollectionChanges(State.INITIAL, new int[0], new int[0], new int[0]);
    }

    static CollectionChanges between(List<?> before, List<?> after) {
        Map<Object, Boolean> old = new IdentityHashMap<>();
        for (Object o : before) {
            old.put(o, Boolean.TRUE);
        }
        Map<Object, Boolean> now = new IdentityHashMap<>();
        for (Object o : after) {
            now.put(o, Boolean.TRUE);
        }
        List<Integer> deleted = new ArrayList<>();
        for (int i = 0; i < before.size(); i++) {
            if (!now.containsKey(before.get(i))) {
                deleted.add(i);
            }
        }
        List<Integer> inserted = new ArrayList<>();
        List<Integer> changed = new ArrayList<>();
        for (int i = 0; i < after.size(); i++) {
            (old.containsKey(after.get(i)) ? changed : inserted).add(i);
        }
        return new CollectionChanges(State.UPDATE, toArray(deleted), toArray(inserted), toArray(changed));
    }

    private static int[] toArray(List<Integer> list) {
        int[] out = new int[list.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = list.get(i);
        }
        return out;
    }

    private static Range[] ranges(int[] indexes) {
        List<Range> out = new ArrayList<>();
        int i = 0;
        while (i < indexes.length) {
            int start = indexes[i];
            int length = 1;
            while (i + length < indexes.length && indexes[i + length] == start + length) {
                length++;
            }
            out.add(new Range(start, length));
            i += length;
        }
        return out.toArray(new Range[0]);
    }

    @Override
    public State getState() {
        return state;
    }

    @Override
    public int[] getDeletions() {
        return deletions.clone();
    }

    @Override
    public int[] getInsertions() {
        return insertions.clone();
    }

    @Override
    public int[] getChanges() {
        return changes.clone();
    }

    @Override
    public Range[] getDeletionRanges() {
        return ranges(deletions);
    }

    @Override
    public Range[] getInsertionRanges() {
        return ranges(insertions);
    }

    @Override
    public Range[] getChangeRanges() {
        return ranges(changes);
    }

    @Override
    public Throwable getError() {
        return null;
    }
}
