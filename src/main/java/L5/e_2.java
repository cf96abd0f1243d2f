// Library internal (OkHttp 5 TaskRunner, not in the served OkHttp 3; R8 renamed L5.e_2): only what
// DispatchWrapper kind 26 reads (l = the shared runner).
package L5;

public final class e_2 {
    public static final e_2 l = new e_2();
}
