// Stand-in for Google Play services' GooglePlayServicesNotAvailableException (not served here).
package availability;

public class ServicesNotAvailableException extends Exception {
    public ServicesNotAvailableException() {
        super("Google Play services are not available");
    }
}
