// Stand-in for Oracle ADF Business Components (stubs/): the client view of a transaction.
package oracle.jbo;

/**
 * The unit of work of an application module.
 */
public interface Transaction {
    /**Posts every new, changed and removed entity and commits the database connection.
     */
    void commit();
}
