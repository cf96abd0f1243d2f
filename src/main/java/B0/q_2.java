// Library internal (an R8-renamed library interface, B0.q_2, that DispatchWrapper implements): no
// member of it is called.
package B0;

public interface q_2 {
}
