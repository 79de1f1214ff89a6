// Stand-in for Oracle ADF Business Components (stubs/): the client view of an application module.
package oracle.jbo;

/**
 * A module of view objects that share one transaction.
 */
public interface ApplicationModule {
    /**Gets the transaction whose commit posts the module's changes.
     */
    Transaction getTransaction();
}
