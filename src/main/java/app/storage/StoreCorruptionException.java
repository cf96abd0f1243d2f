// Library internal (androidx.datastore CorruptionException): the exception that
// DataStoreErrorHandler's default kind and ConsumerAdapter kind 7 receive.
package app.storage;

import java.io.IOException;

public class StoreCorruptionException extends IOException {
}
