// Library internal (a dependency factory D_2 implements): only the member D_2 overrides.
package provider;

public interface InstanceFactory {
    Object get();
}
