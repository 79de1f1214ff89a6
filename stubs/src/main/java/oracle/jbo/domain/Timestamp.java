// Stand-in for Oracle ADF Business Components (stubs/): the framework's date-and-time domain type.
package oracle.jbo.domain;

/**
 * A date and time attribute value.
 */
public class Timestamp extends java.sql.Timestamp {
    /**The time <code>millis</code> milliseconds after the epoch.
     */
    public Timestamp(long millis) {
        super(millis);
    }
}
