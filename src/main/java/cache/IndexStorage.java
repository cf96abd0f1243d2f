// Library internal (media3 datasource.cache: CachedContentIndex.Storage, package-private there): only
// what BillingManager's merged cache-index storage implements.
package cache;

import android.util.SparseArray;

import java.io.IOException;
import java.util.HashMap;

public interface IndexStorage {
    void init(long maxUid);

    boolean exists();

    void delete();

    void load(HashMap entries, SparseArray idToKey);

    void storeFully(HashMap entries) throws IOException;

    void storeIncremental(HashMap entries) throws IOException;

    void onUpdate(CachedEntry entry);

    void onRemove(CachedEntry entry, boolean mediaOnly);
}
