// Stand-in for one of Google Play services' known certificates (not served here): none is known.
package availability;

public final class SignatureEntry {
}
