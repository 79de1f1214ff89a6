// Stand-in for Oracle ADF Business Components (stubs/): the attribute values handed to an entity's create.
package oracle.jbo;

/**
 * Initial attribute values of a new entity; the stand-in's createRow hands none.
 */
public interface AttributeList {
}
