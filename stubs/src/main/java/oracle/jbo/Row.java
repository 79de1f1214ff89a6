// Stand-in for Oracle ADF Business Components (stubs/): a row read and written by attribute name.
package oracle.jbo;

/**
 * A row of a view object.
 */
public interface Row {
    /**Gets the value of the attribute named <code>name</code>.
     */
    Object getAttribute(String name);

    /**Sets <code>value</code> as the value of the attribute named <code>name</code>.
     */
    void setAttribute(String name, Object value);

    /**Removes the row; its entity is deleted at the next commit.
     */
    void remove();
}
