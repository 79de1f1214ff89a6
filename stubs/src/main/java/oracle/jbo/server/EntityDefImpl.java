// Stand-in for Oracle ADF Business Components (stubs/): an entity definition read from its XML file.
package oracle.jbo.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * The table, row class and attributes of an entity, loaded once from
 * <code>package/EntityName.xml</code>.
 */
public class EntityDefImpl {
    private static final Map<String, EntityDefImpl> DEFS = new HashMap<>();

    final String tableName;
    final String rowClass;
    final AttributeDefImpl[] attrs;
    /** The attributes' columns, in attribute order. */
    final List<String> columns = new ArrayList<>();

    private EntityDefImpl(String fullName) {
        Element def = Definitions.readComponent(fullName);
        tableName = def.getAttribute("DBObjectName");
        rowClass = def.getAttribute("RowClass");
        List<Element> list = Definitions.children(def, "Attribute");
        attrs = new AttributeDefImpl[list.size()];
        for (int i = 0; i < attrs.length; i++) {
            attrs[i] = new AttributeDefImpl(i, list.get(i));
            columns.add(attrs[i].columnName);
        }
    }

    /**Finds the entity definition whose full name is <code>fullName</code>, loading it on first use.
     */
    public static synchronized EntityDefImpl findDefObject(String fullName) {
        return DEFS.computeIfAbsent(fullName, EntityDefImpl::new);
    }

    /**Creates an entity of this definition in <code>transaction</code>, holding the fetched
     * <code>values</code>, or a blank one to be created when <code>values</code> is null.
     */
    EntityImpl createInstance(DBTransaction transaction, Object[] values) {
        EntityImpl entity = (EntityImpl) Definitions.newInstance(rowClass);
        entity.init(this, transaction, values);
        return entity;
    }
}
