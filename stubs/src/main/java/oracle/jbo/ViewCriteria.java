// Stand-in for Oracle ADF Business Components (stubs/): named query criteria of a view object.
package oracle.jbo;

/**
 * A named where clause declared in a view definition, with its bind variables as :name.
 */
public class ViewCriteria {
    private final String whereClause;

    /**Criteria restricting a query by <code>whereClause</code>.
     */
    public ViewCriteria(String whereClause) {
        this.whereClause = whereClause;
    }

    /**@return the where clause, with bind variables as :name
     */
    public String getWhereClause() {
        return whereClause;
    }
}
