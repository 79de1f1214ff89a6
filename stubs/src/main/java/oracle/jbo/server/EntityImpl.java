// Stand-in for Oracle ADF Business Components (stubs/): an entity, one row of its table, posted over JDBC.
package oracle.jbo.server;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import oracle.jbo.AttributeList;
import oracle.jbo.JboException;

/**
 * Holds the attribute values of one row of the entity's table and tracks whether the row is new,
 * changed or removed, so that its transaction can post it.
 */
public class EntityImpl {
    /** doDML operation for a new entity. */
    public static final int DML_INSERT = 1;
    /** doDML operation for a changed entity. */
    public static final int DML_UPDATE = 2;
    /** doDML operation for a removed entity. */
    public static final int DML_DELETE = 3;

    private static final int STATUS_INITIALIZED = 0;
    private static final int STATUS_NEW = 1;
    private static final int STATUS_MODIFIED = 2;
    private static final int STATUS_DELETED = 3;
    private static final int STATUS_UNMODIFIED = 4;
    private static final int STATUS_DEAD = 5;

    private EntityDefImpl def;
    private DBTransaction transaction;
    private Object[] values;
    /** The values as the table holds them, whose key finds the row to update or delete. */
    private Object[] posted;
    private int status;

    void init(EntityDefImpl def, DBTransaction transaction, Object[] fetched) {
        this.def = def;
        this.transaction = transaction;
        values = fetched == null ? new Object[def.attrs.length] : fetched;
        posted = fetched == null ? null : fetched.clone();
        status = fetched == null ? STATUS_INITIALIZED : STATUS_UNMODIFIED;
    }

    /**Gets the value at <code>index</code>, as stored.
     */
    protected Object getAttributeInternal(int index) {
        return values[index];
    }

    /**Stores <code>value</code> at <code>index</code>; a fetched entity becomes changed.
     */
    protected void setAttributeInternal(int index, Object value) {
        values[index] = value;
        if (status == STATUS_UNMODIFIED) {
            setStatus(STATUS_MODIFIED);
        }
    }

    /**Gets the value at <code>index</code> through the entity's accessor.
     */
    Object getAttribute(int index) {
        return Definitions.call(() -> getAttrInvokeAccessor(index, def.attrs[index]));
    }

    /**Sets <code>value</code> at <code>index</code> through the entity's accessor.
     */
    void setAttribute(int index, Object value) {
        Definitions.call(() -> {
            setAttrInvokeAccessor(index, value, def.attrs[index]);
            return null;
        });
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

    /**Makes the entity new in its transaction, to be inserted at the next commit.
     */
    protected void create(AttributeList attributeList) {
        setStatus(STATUS_NEW);
    }

    /**Removes the entity: a fetched one is deleted at the next commit, a new one is dropped.
     */
    public void remove() {
        setStatus(status == STATUS_NEW ? STATUS_DEAD : STATUS_DELETED);
    }

    /**Locks the entity's row; the stand-in relies on the database's own row locks.
     */
    public void lock() {
    }

    /**Inserts, updates or deletes the entity's row, as <code>operation</code> says.
     */
    protected void doDML(int operation, TransactionEvent e) {
        List<String> columns = def.columns;
        List<Object> args = new ArrayList<>();
        String sql;
        if (operation == DML_INSERT) {
            sql = "INSERT INTO " + def.tableName + " (" + String.join(", ", columns) + ") VALUES ("
                + String.join(", ", Collections.nCopies(columns.size(), "?")) + ")";
            args.addAll(Arrays.asList(values));
        } else {
            if (operation == DML_UPDATE) {
                sql = "UPDATE " + def.tableName + " SET " + String.join(" = ?, ", columns) + " = ?";
                args.addAll(Arrays.asList(values));
            } else {
                sql = "DELETE FROM " + def.tableName;
            }
            List<String> key = new ArrayList<>();
            for (AttributeDefImpl attr : def.attrs) {
                if (attr.primaryKey) {
                    key.add(attr.columnName + " = ?");
                    args.add(posted[attr.index]);
                }
            }
            sql += " WHERE " + String.join(" AND ", key);
        }
        try (PreparedStatement st = transaction.prepareStatement(sql, args)) {
            st.executeUpdate();
        } catch (SQLException ex) {
            throw new JboException(ex);
        }
    }

    /**Posts the entity through doDML, as its status asks.
     */
    void post() {
        doDML(status == STATUS_NEW ? DML_INSERT : status == STATUS_MODIFIED ? DML_UPDATE : DML_DELETE,
              new TransactionEvent());
    }

    /**Takes the committed values as the table's.
     */
    void committed() {
        status = status == STATUS_DELETED ? STATUS_DEAD : STATUS_UNMODIFIED;
        posted = values.clone();
    }

    private void setStatus(int newStatus) {
        status = newStatus;
        transaction.pending.remove(this);
        if (newStatus != STATUS_DEAD) {
            transaction.pending.add(this);
        }
    }
}
