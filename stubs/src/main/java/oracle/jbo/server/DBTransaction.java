// Stand-in for Oracle ADF Business Components (stubs/): a transaction over one JDBC connection.
package oracle.jbo.server;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.jbo.JboException;
import oracle.jbo.Transaction;

/**
 * The database connection of an application module and the entities waiting to be posted on it.
 */
public class DBTransaction implements Transaction {
    /** An anonymous block that assigns a function's result: begin ? := F(...);end; */
    private static final Pattern FUNCTION_BLOCK =
        Pattern.compile("\\s*begin\\s*\\?\\s*:=\\s*(.*?)\\s*;\\s*end\\s*;\\s*", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    final Connection connection;
    /** New, changed and removed entities, in the order they became so. */
    final List<EntityImpl> pending = new ArrayList<>();

    DBTransaction(Connection connection) throws SQLException {
        this.connection = connection;
        connection.setAutoCommit(false);
    }

    /**Prepares <code>statement</code>; a block that assigns a function's result to placeholder 1
     * becomes the JDBC call <code>{? = call F(...)}</code>.
     */
    public CallableStatement createCallableStatement(String statement, int noRowsPrefetch) {
        Matcher block = FUNCTION_BLOCK.matcher(statement);
        try {
            return connection.prepareCall(block.matches() ? "{? = call " + block.group(1) + "}" : statement);
        } catch (SQLException e) {
            throw new JboException(e);
        }
    }

    /**Prepares <code>sql</code> with <code>args</code> bound to its placeholders, in order.
     */
    PreparedStatement prepareStatement(String sql, List<Object> args) throws SQLException {
        PreparedStatement st = connection.prepareStatement(sql);
        try {
            for (int i = 0; i < args.size(); i++) {
                st.setObject(i + 1, args.get(i));
            }
        } catch (SQLException e) {
            st.close();
            throw e;
        }
        return st;
    }

    /**Posts each pending entity through its doDML and commits the connection; on failure, rolls
     * back and leaves the entities pending.
     */
    public void commit() {
        try {
            for (EntityImpl entity : new ArrayList<>(pending)) {
                entity.post();
            }
            connection.commit();
        } catch (SQLException | RuntimeException e) {
            try {
                connection.rollback();
            } catch (SQLException suppressed) {
                e.addSuppressed(suppressed);
            }
            throw e instanceof RuntimeException ? (RuntimeException) e : new JboException(e);
        }
        for (EntityImpl entity : pending) {
            entity.committed();
        }
        pending.clear();
    }

    /**Rolls back what was not committed and closes the connection.
     */
    public void disconnect() {
        try {
            connection.rollback();
            connection.close();
        } catch (SQLException e) {
            throw new JboException(e);
        }
    }
}
