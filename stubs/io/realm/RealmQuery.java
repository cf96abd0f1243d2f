// Stand-in for Realm Java's io.realm.RealmQuery: conditions over the objects of one model class in
// the in-memory store, read by the Java field name that each condition names. Conditions join with
// AND; or() starts an alternative (AND binds tighter), not() negates the next condition or group,
// beginGroup()/endGroup() bracket. sort/distinct/limit shape the results.
package io.realm;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

public class RealmQuery<E> {

    interface Condition {
        boolean test(Object object);
    }

    /** One bracket: alternatives (or) of condition lists (and). */
    private static final class Group implements Condition {
        final List<List<Condition>> alternatives = new ArrayList<>();
        boolean notNext;
        boolean negated;

        Group() {
            alternatives.add(new ArrayList<>());
        }

        @Override
        public boolean test(Object object) {
            for (List<Condition> all : alternatives) {
                boolean ok = true;
                for (Condition c : all) {
                    if (!c.test(object)) {
                        ok = false;
                        break;
                    }
                }
                if (ok) {
                    return true;
                }
            }
            return false;
        }
    }

    final BaseRealm realm;
    final Class<E> modelClass;
    private final ArrayList<Group> open = new ArrayList<>();
    private final Group root = new Group();
    private String[] sortFields;
    private Sort[] sortOrders;
    private String distinctField;
    private long limit = -1;

    RealmQuery(BaseRealm realm, Class<E> modelClass) {
        this.realm = realm;
        this.modelClass = modelClass;
        open.add(root);
        realm.store.touch(modelClass);
    }

    private RealmQuery<E> add(Condition condition) {
        Group g = open.get(open.size() - 1);
        if (g.notNext) {
            Condition inner = condition;
            condition = o -> !inner.test(o);
            g.notNext = false;
        }
        g.alternatives.get(g.alternatives.size() - 1).add(condition);
        return this;
    }

    private RealmQuery<E> field(String fieldName, FieldTest test) {
        return add(o -> test.test(InMemoryStore.read(o, fieldName)));
    }

    private interface FieldTest {
        boolean test(Object value);
    }

    static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return ((Number) a).doubleValue() == ((Number) b).doubleValue();
            }
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        return Objects.equals(a, b);
    }

    private static boolean sameText(Object value, String text, Case casing) {
        if (value == null || text == null) {
            return value == null && text == null;
        }
        return casing == Case.INSENSITIVE ? value.toString().equalsIgnoreCase(text) : value.toString().equals(text);
    }

    private static String fold(Object value, Case casing) {
        String s = String.valueOf(value);
        return casing == Case.INSENSITIVE ? s.toLowerCase(Locale.ROOT) : s;
    }

    private static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        throw new IllegalArgumentException("Not a numeric field: " + a);
    }

    // ---- conditions ----

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        return field(fieldName, v -> sameText(v, value, casing));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return field(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return field(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return field(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return notEqualTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value, Case casing) {
        return field(fieldName, v -> !sameText(v, value, casing));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return field(fieldName, v -> !same(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Long value) {
        return field(fieldName, v -> !same(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Boolean value) {
        return field(fieldName, v -> !same(v, value));
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return in(fieldName, values, Case.SENSITIVE);
    }

    public RealmQuery<E> in(String fieldName, String[] values, Case casing) {
        List<String> list = Arrays.asList(values);
        return field(fieldName, v -> {
            for (String s : list) {
                if (sameText(v, s, casing)) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        return inNumbers(fieldName, values);
    }

    public RealmQuery<E> in(String fieldName, Long[] values) {
        return inNumbers(fieldName, values);
    }

    private RealmQuery<E> inNumbers(String fieldName, Object[] values) {
        return field(fieldName, v -> {
            for (Object n : values) {
                if (same(v, n)) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return contains(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        String part = fold(value, casing);
        return field(fieldName, v -> v != null && fold(v, casing).contains(part));
    }

    public RealmQuery<E> beginsWith(String fieldName, String value) {
        return beginsWith(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> beginsWith(String fieldName, String value, Case casing) {
        String part = fold(value, casing);
        return field(fieldName, v -> v != null && fold(v, casing).startsWith(part));
    }

    public RealmQuery<E> isNull(String fieldName) {
        return field(fieldName, v -> v == null);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return field(fieldName, v -> v != null);
    }

    public RealmQuery<E> isEmpty(String fieldName) {
        return field(fieldName, v -> v == null || v.toString().isEmpty());
    }

    public RealmQuery<E> isNotEmpty(String fieldName) {
        return field(fieldName, v -> v != null && !v.toString().isEmpty());
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return field(fieldName, v -> v != null && compare(v, value) > 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) {
        return field(fieldName, v -> v != null && compare(v, value) >= 0);
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        return field(fieldName, v -> v != null && compare(v, value) < 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, long value) {
        return field(fieldName, v -> v != null && compare(v, value) <= 0);
    }

    // ---- logic ----

    public RealmQuery<E> not() {
        open.get(open.size() - 1).notNext = true;
        return this;
    }

    public RealmQuery<E> or() {
        Group g = open.get(open.size() - 1);
        g.alternatives.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> beginGroup() {
        Group parent = open.get(open.size() - 1);
        Group g = new Group();
        g.negated = parent.notNext;
        parent.notNext = false;
        open.add(g);
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (open.size() < 2) {
            throw new UnsupportedOperationException("endGroup() without a beginGroup()");
        }
        Group g = open.remove(open.size() - 1);
        Condition c = g.negated ? o -> !g.test(o) : g;
        Group parent = open.get(open.size() - 1);
        parent.alternatives.get(parent.alternatives.size() - 1).add(c);
        return this;
    }

    // ---- shape ----

    public RealmQuery<E> sort(String fieldName) {
        return sort(new String[] {fieldName}, new Sort[] {Sort.ASCENDING});
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[] {fieldName}, new Sort[] {sortOrder});
    }

    public RealmQuery<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(new String[] {fieldName1, fieldName2}, new Sort[] {sortOrder1, sortOrder2});
    }

    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        this.sortFields = fieldNames.clone();
        this.sortOrders = sortOrders.clone();
        return this;
    }

    public RealmQuery<E> distinct(String fieldName) {
        this.distinctField = fieldName;
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        this.limit = limit;
        return this;
    }

    // ---- answers ----

    /** A copy that later changes to this query leave alone (results keep one to update from). */
    RealmQuery<E> freeze() {
        if (open.size() != 1) {
            throw new UnsupportedOperationException("Missing endGroup()");
        }
        RealmQuery<E> copy = new RealmQuery<>(realm, modelClass);
        copy.root.alternatives.clear();
        for (List<Condition> all : root.alternatives) {
            copy.root.alternatives.add(new ArrayList<>(all));
        }
        copy.sortFields = sortFields;
        copy.sortOrders = sortOrders;
        copy.distinctField = distinctField;
        copy.limit = limit;
        return copy;
    }

    /** The matching stored objects, in table order unless sorted. */
    @SuppressWarnings("unchecked")
    List<E> evaluate() {
        if (open.size() != 1) {
            throw new UnsupportedOperationException("Missing endGroup()");
        }
        List<E> out = new ArrayList<>();
        for (Object o : realm.store.snapshot(modelClass)) {
            if (root.test(o)) {
                out.add((E) o);
            }
        }
        if (sortFields != null) {
            Comparator<Object> order = null;
            for (int i = 0; i < sortFields.length; i++) {
                String f = sortFields[i];
                Comparator<Object> c = (a, b) -> compareValues(InMemoryStore.read(a, f), InMemoryStore.read(b, f));
                if (sortOrders[i] == Sort.DESCENDING) {
                    c = c.reversed();
                }
                order = order == null ? c : order.thenComparing(c);
            }
            out.sort((Comparator<? super E>) order);
        }
        if (distinctField != null) {
            Set<Object> seen = new HashSet<>();
            List<E> unique = new ArrayList<>();
            for (E e : out) {
                Object key = InMemoryStore.read(e, distinctField);
                if (key instanceof Number) {
                    key = ((Number) key).doubleValue();
                }
                if (seen.add(key)) {
                    unique.add(e);
                }
            }
            out = unique;
        }
        if (limit >= 0 && out.size() > limit) {
            out = new ArrayList<>(out.subList(0, (int) limit));
        }
        return out;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable) a).compareTo(b);
        }
        return a.toString().compareTo(b.toString());
    }

    /** Results now; they stay live: they update after each committed transaction that touches the class. */
    public RealmResults<E> findAll() {
        realm.checkIfValid();
        RealmResults<E> results = new RealmResults<>(freeze());
        results.reload();
        return results;
    }

    /**
     * Results that are filled on this thread's looper after this call returns, then call their
     * change listeners. On a thread without a looper they are filled at once.
     */
    public RealmResults<E> findAllAsync() {
        realm.checkIfValid();
        RealmResults<E> results = new RealmResults<>(freeze());
        if (Looper.myLooper() == null) {
            results.reload();
        } else {
            results.loadLater();
        }
        return results;
    }

    public E findFirst() {
        realm.checkIfValid();
        List<E> all = evaluate();
        return all.isEmpty() ? null : all.get(0);
    }

    public long count() {
        realm.checkIfValid();
        return evaluate().size();
    }

    public boolean isValid() {
        return !realm.isClosed();
    }
}
