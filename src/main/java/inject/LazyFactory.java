// Library internal (a lazy dependency SharedCallbacks implements): only the member SharedCallbacks overrides.
package inject;

public interface LazyFactory {
    Object get();
}
