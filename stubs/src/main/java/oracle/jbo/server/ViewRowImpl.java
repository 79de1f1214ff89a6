// Stand-in for Oracle ADF Business Components (stubs/): a view row, read and written through its entity.
package oracle.jbo.server;

import java.util.Map;

import oracle.jbo.Row;

/**
 * A row of a view object. Attributes that show an entity attribute are read and written on the
 * row's entity; the others are held by the row; a view accessor gives a row set of its view
 * definition, bound from this row's attributes.
 */
public class ViewRowImpl implements Row {
    private ViewObjectImpl viewObject;
    private EntityImpl entity;
    private Object[] values;

    void init(ViewObjectImpl viewObject, EntityImpl entity, Object[] values) {
        this.viewObject = viewObject;
        this.entity = entity;
        this.values = values;
    }

    /**Gets the row's entity; the stand-in's views use one entity, at index 0.
     */
    public EntityImpl getEntity(int index) {
        return entity;
    }

    /**Gets the value at <code>index</code>, from the entity where the attribute shows one.
     */
    protected Object getAttributeInternal(int index) {
        AttributeDefImpl attr = viewObject.def.attrs[index];
        if (!attr.accessorViewDef.isEmpty()) {
            ViewObjectImpl rowSet = new ViewObjectImpl(ViewDefImpl.find(attr.accessorViewDef), viewObject.transaction);
            for (Map.Entry<String, String> bind : attr.accessorBinds.entrySet()) {
                rowSet.setNamedWhereClauseParam(bind.getKey(), getAttribute(bind.getValue()));
            }
            rowSet.executeQuery();
            return rowSet;
        }
        return attr.entityAttrIndex < 0 ? values[index] : entity.getAttribute(attr.entityAttrIndex);
    }

    /**Sets <code>value</code> at <code>index</code>, on the entity where the attribute shows one.
     */
    protected void setAttributeInternal(int index, Object value) {
        int entityAttr = viewObject.def.attrs[index].entityAttrIndex;
        if (entityAttr < 0) {
            values[index] = value;
        } else {
            entity.setAttribute(entityAttr, value);
        }
    }

    /**Gets the value at <code>index</code>; subclasses dispatch to their typed getters.
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        return getAttributeInternal(index);
    }

    /**Sets the value at <code>index</code>; subclasses dispatch to their typed setters.
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
        setAttributeInternal(index, value);
    }

    /**Gets the attribute named <code>name</code> through the row's accessor.
     */
    public Object getAttribute(String name) {
        AttributeDefImpl attr = AttributeDefImpl.find(viewObject.def.attrs, name);
        return Definitions.call(() -> getAttrInvokeAccessor(attr.index, attr));
    }

    /**Sets the attribute named <code>name</code> through the row's accessor.
     */
    public void setAttribute(String name, Object value) {
        AttributeDefImpl attr = AttributeDefImpl.find(viewObject.def.attrs, name);
        Definitions.call(() -> {
            setAttrInvokeAccessor(attr.index, value, attr);
            return null;
        });
    }

    /**Removes the row's entity and drops the row from its view object.
     */
    public void remove() {
        if (entity != null) {
            entity.remove();
        }
        viewObject.removeRow(this);
    }
}
