// Library internal (Firebase components ComponentFactory, not served): only the member DispatchCallback
// implements.
package components;

import services.ServiceLocator;

public interface TraceCallback {
    Object create(ServiceLocator serviceLocator);
}
