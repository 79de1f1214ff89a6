// Stand-in for Oracle ADF Business Components (stubs/): the event handed to an entity's doDML.
package oracle.jbo.server;

/**
 * Tells an entity that its transaction is posting it.
 */
public class TransactionEvent {
}
