// Stand-in for Oracle ADF Business Components (stubs/): an attribute of an entity or view definition.
package oracle.jbo.server;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.jbo.JboException;

import org.w3c.dom.Element;

/**
 * One attribute, read from its element in a definition. Its index is its position there.
 */
public class AttributeDefImpl {
    final int index;
    final String name;
    /** The table column of an entity attribute. */
    final String columnName;
    /** Whether an entity attribute is part of the primary key. */
    final boolean primaryKey;
    /** For a view attribute: the index of the entity attribute it shows, or -1. */
    int entityAttrIndex = -1;
    /** For a view accessor: the view definition it gives a row set of, else "". */
    final String accessorViewDef;
    /** For a view accessor: each bind variable with the row attribute that gives its value. */
    final Map<String, String> accessorBinds = new LinkedHashMap<>();

    AttributeDefImpl(int index, Element def) {
        this.index = index;
        name = def.getAttribute("Name");
        columnName = def.getAttribute("ColumnName");
        primaryKey = "true".equals(def.getAttribute("PrimaryKey"));
        accessorViewDef = def.getAttribute("ViewObjectName");
        for (Element bind : Definitions.children(def, "Bind")) {
            accessorBinds.put(bind.getAttribute("Name"), bind.getAttribute("Attr"));
        }
    }

    /**@return the attribute of <code>attrs</code> named <code>name</code>
     */
    static AttributeDefImpl find(AttributeDefImpl[] attrs, String name) {
        for (AttributeDefImpl attr : attrs) {
            if (attr.name.equals(name)) {
                return attr;
            }
        }
        throw new JboException("No attribute " + name);
    }
}
