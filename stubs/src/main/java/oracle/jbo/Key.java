// Stand-in for Oracle ADF Business Components (stubs/): a row key made of key attribute values.
package oracle.jbo;

/**
 * The values of a row's key attributes, in key order.
 */
public class Key {
    private final Object[] values;

    /**A key holding <code>values</code> in the given order.
     */
    public Key(Object[] values) {
        this.values = values.clone();
    }

    /**@return the key values, in key order
     */
    public Object[] getKeyValues() {
        return values.clone();
    }
}
