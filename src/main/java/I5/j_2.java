// Library internal (OkHttp 5 connection-pool settings, not in the served OkHttp 3; R8 renamed I5.j_2):
// only the constructor DispatchWrapper kind 26 calls (timeouts, ping interval, retry and fast-fallback
// flags, route database).
package I5;

public final class j_2 {
    public j_2(L5.e_2 taskRunner, int readTimeoutMillis, int writeTimeoutMillis, int connectTimeoutMillis,
            int pingIntervalMillis, boolean retryOnConnectionFailure, boolean fastFallback, K.u_2 routeDatabase) {
    }
}
