// Library internal (Firebase components ComponentContainer, not served): only what DispatchCallback calls.
package services;

public interface ServiceLocator {
    Object get(Class type);
}
