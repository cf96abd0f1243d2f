// Library internal (a dependency factory SharedCallbacks implements): only the member SharedCallbacks overrides.
package provider;

public interface InstanceFactory {
    Object get();
}
