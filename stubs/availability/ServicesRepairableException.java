// Stand-in for Google Play services' GooglePlayServicesRepairableException (not served here).
package availability;

public class ServicesRepairableException extends Exception {
    public ServicesRepairableException(String message) {
        super(message);
    }
}
