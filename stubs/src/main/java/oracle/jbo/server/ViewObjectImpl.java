// Stand-in for Oracle ADF Business Components (stubs/): a view object instance, its query and its rows.
package oracle.jbo.server;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.jbo.JboException;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.ViewCriteria;
import oracle.jbo.domain.Timestamp;

/**
 * Runs its definition's query, narrowed by the applied view criteria, with the bind variables'
 * values bound at execute time, and holds the rows it gave and the rows inserted since.
 */
public class ViewObjectImpl implements RowSet {
    private static final Pattern BIND_VARIABLE = Pattern.compile(":(\\w+)");

    final ViewDefImpl def;
    final DBTransaction transaction;
    private final Map<String, Object> binds = new HashMap<>();
    private ViewCriteria appliedCriteria;
    private final List<ViewRowImpl> rows = new ArrayList<>();
    private int current = -1;

    ViewObjectImpl(ViewDefImpl def, DBTransaction transaction) {
        this.def = def;
        this.transaction = transaction;
    }

    /**@return the view criteria named <code>name</code> in the definition, or null
     */
    public ViewCriteria getViewCriteria(String name) {
        String whereClause = def.criteria.get(name);
        return whereClause == null ? null : new ViewCriteria(whereClause);
    }

    /**Narrows the next executions of the query by <code>criteria</code>.
     */
    public void applyViewCriteria(ViewCriteria criteria) {
        appliedCriteria = criteria;
    }

    /**Gives the bind variable <code>name</code> the value bound at the next executions.
     */
    public void setNamedWhereClauseParam(String name, Object value) {
        if (!def.variables.contains(name)) {
            throw new JboException("No bind variable " + name);
        }
        binds.put(name, value);
    }

    /**Runs the query; its rows replace those held, and the first becomes the current row.
     */
    public void executeQuery() {
        String sql = appliedCriteria == null ? def.query : def.query + " WHERE " + appliedCriteria.getWhereClause();
        Matcher variable = BIND_VARIABLE.matcher(sql);
        List<Object> args = new ArrayList<>();
        while (variable.find()) {
            args.add(binds.get(variable.group(1)));
        }
        rows.clear();
        try (PreparedStatement st = transaction.prepareStatement(variable.replaceAll("?"), args);
             ResultSet rs = st.executeQuery()) {
            int columns = rs.getMetaData().getColumnCount();
            while (rs.next()) {
                Object[] values = new Object[columns];
                for (int i = 0; i < columns; i++) {
                    Object value = rs.getObject(i + 1);
                    values[i] = value instanceof java.sql.Timestamp ?
                                new Timestamp(((java.sql.Timestamp) value).getTime()) : value;
                }
                rows.add(def.entityDef == null ? newRow(null, Arrays.copyOf(values, def.attrs.length)) :
                         newRow(def.entityDef.createInstance(transaction, values), new Object[def.attrs.length]));
            }
        } catch (SQLException e) {
            throw new JboException(e);
        }
        current = rows.isEmpty() ? -1 : 0;
    }

    /**Creates a row over a new entity, whose create runs now; insertRow adds it to the rows.
     */
    public Row createRow() {
        EntityImpl entity = def.entityDef.createInstance(transaction, null);
        entity.create(null);
        return newRow(entity, new Object[def.attrs.length]);
    }

    /**Inserts <code>row</code> at the current position and makes it the current row.
     */
    public void insertRow(Row row) {
        current = Math.max(current, 0);
        rows.add(current, (ViewRowImpl) row);
    }

    /**@return the current row, or null when the view object holds none
     */
    public Row getCurrentRow() {
        return current < 0 ? null : rows.get(current);
    }

    /**@return the held rows whose attribute <code>attrName</code> equals <code>value</code>
     */
    public Row[] getFilteredRows(String attrName, Object value) {
        return rows.stream().filter(row -> Objects.equals(row.getAttribute(attrName), value)).toArray(Row[]::new);
    }

    /**@return the held rows, in order
     */
    public Row[] getAllRowsInRange() {
        return rows.toArray(new Row[0]);
    }

    /**Drops <code>row</code> from the held rows.
     */
    void removeRow(ViewRowImpl row) {
        int index = rows.indexOf(row);
        rows.remove(index);
        if (index < current || current == rows.size()) {
            current--;
        }
    }

    private ViewRowImpl newRow(EntityImpl entity, Object[] values) {
        ViewRowImpl row = (ViewRowImpl) Definitions.newInstance(def.rowClass);
        row.init(this, entity, values);
        return row;
    }
}
