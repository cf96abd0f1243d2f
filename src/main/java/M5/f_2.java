// Library internal (OkHttp 5 ConnectionListener, not in the served OkHttp 3; R8 renamed M5.f_2): only
// what DispatchWrapper kind 26 reads (a = the listener that does nothing).
package M5;

public final class f_2 {
    public static final f_2 a = new f_2();
}
