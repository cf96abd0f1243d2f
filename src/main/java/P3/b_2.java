// Library internal (Firebase Crashlytics' Settings, not served; R8 renamed P3.b_2): only the type that
// DispatchWrapper casts to.
package P3;

public final class b_2 {
}
