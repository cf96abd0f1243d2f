// Library internal (a provider SharedCallbacks kind 12 reads): only the member SharedCallbacks calls.
package provider;

public interface InstanceProvider {
    Object get();
}
