// Library internal (OkHttp 5 RouteDatabase, not in the served OkHttp 3; R8 renamed K.u_2): only the type
// that DispatchWrapper's connection-pool constructor (kind 26) takes.
package K;

public final class u_2 {
}
