// Not Realm API: the storage behind this stand-in for Realm Java (Realm's native core cannot load on
// the JVM). One store for the process, kept in memory: a table of objects per model class, in
// insertion order. Writes take one lock from beginTransaction to commit, as Realm allows one writer
// at a time; the classes a transaction touched are told to every live RealmResults on commit.
package io.realm;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

final class InMemoryStore {
    static final InMemoryStore INSTANCE = new InMemoryStore();

    private final ReentrantLock writeLock = new ReentrantLock();
    private final Map<Class<?>, LinkedHashSet<Object>> tables = new HashMap<>();
    private final List<WeakReference<RealmResults<?>>> liveResults = new ArrayList<>();
    private final Set<Class<?>> touched = new HashSet<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Map<String, Field>> NAMED = new ConcurrentHashMap<>();

    private InMemoryStore() {
    }

    // ---- transactions ----

    void begin() {
        writeLock.lock();
    }

    void end() {
        if (writeLock.getHoldCount() > 1) {
            writeLock.unlock();
            return;
        }
        Set<Class<?>> changed;
        List<RealmResults<?>> results;
        synchronized (this) {
            changed = new HashSet<>(touched);
            touched.clear();
            results = new ArrayList<>();
            for (Iterator<WeakReference<RealmResults<?>>> it = liveResults.iterator(); it.hasNext(); ) {
                RealmResults<?> r = it.next().get();
                if (r == null || !r.isValid()) {
                    it.remove();
                } else {
                    results.add(r);
                }
            }
        }
        writeLock.unlock();
        for (RealmResults<?> r : results) {
            if (changed.contains(r.modelClass)) {
                r.onStoreChanged();
            }
        }
    }

    boolean inTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    /** Marks a class as possibly changed by the running transaction (a query in it may lead to setters). */
    synchronized void touch(Class<?> cls) {
        if (writeLock.isHeldByCurrentThread()) {
            touched.add(cls);
        }
    }

    synchronized void register(RealmResults<?> results) {
        liveResults.add(new WeakReference<>(results));
    }

    // ---- tables ----

    synchronized List<Object> snapshot(Class<?> cls) {
        LinkedHashSet<Object> table = tables.get(cls);
        return table == null ? new ArrayList<>() : new ArrayList<>(table);
    }

    synchronized boolean remove(Object object) {
        LinkedHashSet<Object> table = tables.get(object.getClass());
        touched.add(object.getClass());
        if (object instanceof RealmObject) {
            ((RealmObject) object).realmDeleted = true;
        }
        return table != null && table.remove(object);
    }

    synchronized void clear(Class<?> cls) {
        LinkedHashSet<Object> table = tables.remove(cls);
        touched.add(cls);
        if (table != null) {
            for (Object o : table) {
                if (o instanceof RealmObject) {
                    ((RealmObject) o).realmDeleted = true;
                }
            }
        }
    }

    synchronized void clearAll() {
        for (Class<?> cls : new ArrayList<>(tables.keySet())) {
            clear(cls);
        }
    }

    /**
     * Stores a copy of an unmanaged object (and of the Realm objects it links to) and returns the
     * copy, as Realm's copyToRealm does. An object that is already managed is returned as it is.
     */
    @SuppressWarnings("unchecked")
    synchronized <E> E copyIn(E source, Map<Object, Object> done) {
        if (source == null) {
            return null;
        }
        if (source instanceof RealmObject && ((RealmObject) source).realmManaged && !((RealmObject) source).realmDeleted) {
            return source;
        }
        Object already = done.get(source);
        if (already != null) {
            return (E) already;
        }
        Class<?> cls = source.getClass();
        Object copy;
        try {
            Constructor<?> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            copy = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("A Realm model class needs a no-argument constructor: " + cls.getName(), e);
        }
        done.put(source, copy);
        try {
            for (Field field : fields(cls)) {
                Object value = field.get(source);
                if (value instanceof RealmModel) {
                    value = copyIn(value, done);
                } else if (value instanceof List) {
                    List<Object> list = new ArrayList<>();
                    for (Object item : (List<Object>) value) {
                        list.add(item instanceof RealmModel ? copyIn(item, done) : item);
                    }
                    value = list;
                }
                field.set(copy, value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (copy instanceof RealmObject) {
            ((RealmObject) copy).realmManaged = true;
        }
        tables.computeIfAbsent(cls, c -> new LinkedHashSet<>()).add(copy);
        touched.add(cls);
        return (E) copy;
    }

    /** A copy that the store does not manage, as Realm's copyFromRealm gives. */
    @SuppressWarnings("unchecked")
    <E> E copyOut(E source, Map<Object, Object> done) {
        if (source == null) {
            return null;
        }
        Object already = done.get(source);
        if (already != null) {
            return (E) already;
        }
        try {
            Constructor<?> constructor = source.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            Object copy = constructor.newInstance();
            done.put(source, copy);
            for (Field field : fields(source.getClass())) {
                Object value = field.get(source);
                if (value instanceof RealmModel) {
                    value = copyOut(value, done);
                } else if (value instanceof List) {
                    List<Object> list = new ArrayList<>();
                    for (Object item : (List<Object>) value) {
                        list.add(item instanceof RealmModel ? copyOut(item, done) : item);
                    }
                    value = list;
                }
                field.set(copy, value);
            }
            return (E) copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    static Map<Object, Object> identityMap() {
        return new IdentityHashMap<>();
    }

    // ---- fields ----

    /** The instance fields a model keeps (its own and its superclasses', up to RealmObject). */
    static List<Field> fields(Class<?> cls) {
        return FIELDS.computeIfAbsent(cls, c -> {
            List<Field> list = new ArrayList<>();
            for (Class<?> k = c; k != null && k != RealmObject.class && k != Object.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (!Modifier.isStatic(m) && !Modifier.isTransient(m)) {
                        f.setAccessible(true);
                        list.add(f);
                    }
                }
            }
            return list;
        });
    }

    /** The value of the field that a query names (the Java field name, as Realm uses it). */
    static Object read(Object object, String fieldName) {
        Field f = NAMED.computeIfAbsent(object.getClass(), c -> {
            Map<String, Field> byName = new HashMap<>();
            for (Field field : fields(c)) {
                byName.putIfAbsent(field.getName(), field);
            }
            return byName;
        }).get(fieldName);
        if (f == null) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '" + object.getClass().getSimpleName() + "'.");
        }
        try {
            return f.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
