// Stand-in for Oracle ADF Business Components (stubs/): a view definition read from its XML file.
package oracle.jbo.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Element;

/**
 * The query, row class, attributes, bind variables and criteria of a view object, loaded once from
 * <code>package/ViewName.xml</code>. A view over an entity selects the entity's columns; any
 * other view gives its own SQLQuery, whose columns are its attributes in order.
 */
class ViewDefImpl {
    private static final Map<String, ViewDefImpl> DEFS = new HashMap<>();

    final String rowClass;
    /** The entity whose rows the view shows, or null. */
    final EntityDefImpl entityDef;
    final String query;
    /** The view attributes, then the view accessors. */
    final AttributeDefImpl[] attrs;
    final Set<String> variables = new HashSet<>();
    /** Each view criteria's where clause, by criteria name. */
    final Map<String, String> criteria = new HashMap<>();

    private ViewDefImpl(String fullName) {
        Element def = Definitions.readComponent(fullName);
        rowClass = def.getAttribute("RowClass").isEmpty() ? ViewRowImpl.class.getName() : def.getAttribute("RowClass");
        String entityUsage = def.getAttribute("EntityUsage");
        entityDef = entityUsage.isEmpty() ? null : EntityDefImpl.findDefObject(entityUsage);
        List<Element> list = Definitions.children(def, "ViewAttribute");
        list.addAll(Definitions.children(def, "ViewAccessor"));
        attrs = new AttributeDefImpl[list.size()];
        for (int i = 0; i < attrs.length; i++) {
            attrs[i] = new AttributeDefImpl(i, list.get(i));
            String entityAttr = list.get(i).getAttribute("EntityAttrName");
            if (!entityAttr.isEmpty()) {
                attrs[i].entityAttrIndex = AttributeDefImpl.find(entityDef.attrs, entityAttr).index;
            }
        }
        if (entityDef == null) {
            query = Definitions.children(def, "SQLQuery").get(0).getTextContent().trim();
        } else {
            query = "SELECT " + String.join(", ", entityDef.columns) + " FROM " + entityDef.tableName;
        }
        for (Element variable : Definitions.children(def, "Variable")) {
            variables.add(variable.getAttribute("Name"));
        }
        for (Element vc : Definitions.children(def, "ViewCriteria")) {
            List<String> items = new ArrayList<>();
            for (Element item : Definitions.children(vc, "ViewCriteriaItem")) {
                int entityAttr = AttributeDefImpl.find(attrs, item.getAttribute("ViewAttribute")).entityAttrIndex;
                items.add(entityDef.attrs[entityAttr].columnName + " = :" + item.getAttribute("Bind"));
            }
            criteria.put(vc.getAttribute("Name"), String.join(" AND ", items));
        }
    }

    /**Finds the view definition whose full name is <code>fullName</code>, loading it on first use.
     */
    static synchronized ViewDefImpl find(String fullName) {
        return DEFS.computeIfAbsent(fullName, ViewDefImpl::new);
    }
}
