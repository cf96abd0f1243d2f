// Library internal (a provider D_2 kind 12 reads): only the member D_2 calls.
package provider;

public interface InstanceProvider {
    Object get();
}
