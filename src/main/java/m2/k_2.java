// Library internal (Google DataTransport TransportContext, R8 renamed m2.k_2): only the type that
// PendingAction casts to.
package m2;

public abstract class k_2 {
}
