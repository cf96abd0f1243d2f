// Library internal (media3 image decoder factory, R8 renamed F0.e_2, that DispatchWrapper implements):
// no member of it is called.
package F0;

public interface e_2 {
}
