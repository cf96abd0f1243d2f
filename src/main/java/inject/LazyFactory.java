// Library internal (a lazy dependency D_2 implements): only the member D_2 overrides.
package inject;

public interface LazyFactory {
    Object get();
}
