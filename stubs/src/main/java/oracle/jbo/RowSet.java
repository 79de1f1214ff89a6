// Stand-in for Oracle ADF Business Components (stubs/): the rows a query gave.
package oracle.jbo;

/**
 * The rows of an executed query.
 */
public interface RowSet {
    /**@return the rows the set holds, in order
     */
    Row[] getAllRowsInRange();
}
