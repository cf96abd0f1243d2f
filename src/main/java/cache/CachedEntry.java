// Library internal (media3 datasource.cache: CachedContent, package-private there): only the fields
// BillingManager's merged cache-index storage reads.
package cache;

import androidx.media3.datasource.cache.DefaultContentMetadata;

public final class CachedEntry {
    public final int id;
    public final String key;
    public final DefaultContentMetadata metadata;

    public CachedEntry(int id, String key, DefaultContentMetadata metadata) {
        this.id = id;
        this.key = key;
        this.metadata = metadata;
    }
}
