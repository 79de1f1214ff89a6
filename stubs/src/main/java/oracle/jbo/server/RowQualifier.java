// Stand-in for Oracle ADF Business Components (stubs/): imported by the module, used by nothing.
package oracle.jbo.server;

/**
 * Left empty: no job uses it.
 */
public class RowQualifier {
}
