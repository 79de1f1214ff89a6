// Stand-in for Oracle ADF Business Components (stubs/): the framework's unchecked error.
package oracle.jbo;

/**
 * An error raised by the framework or by a component, wrapping its cause where there is one.
 */
public class JboException extends RuntimeException {
    /**Wraps <code>cause</code>, such as a SQLException.
     */
    public JboException(Throwable cause) {
        super(cause);
    }

    /**An error described by <code>message</code>.
     */
    public JboException(String message) {
        super(message);
    }
}
