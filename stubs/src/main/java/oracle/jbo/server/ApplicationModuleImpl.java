// Stand-in for Oracle ADF Business Components (stubs/): an application module built from its XML definition.
package oracle.jbo.server;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;
import oracle.jbo.Transaction;

import org.w3c.dom.Element;

/**
 * The view object instances of a module, named by its definition's ViewUsage elements, over one
 * transaction.
 */
public class ApplicationModuleImpl implements ApplicationModule {
    private final Map<String, ViewObjectImpl> viewObjects = new HashMap<>();
    private DBTransaction transaction;

    /**Builds the module defined in <code>amDefName</code>'s XML file, an instance of its
     * ComponentClass, on <code>connection</code>.
     */
    public static ApplicationModuleImpl createRootApplicationModule(String amDefName, Connection connection) {
        Element def = Definitions.readComponent(amDefName);
        ApplicationModuleImpl am = (ApplicationModuleImpl) Definitions.newInstance(def.getAttribute("ComponentClass"));
        try {
            am.transaction = new DBTransaction(connection);
        } catch (SQLException e) {
            throw new JboException(e);
        }
        for (Element usage : Definitions.children(def, "ViewUsage")) {
            am.viewObjects.put(usage.getAttribute("Name"),
                               new ViewObjectImpl(ViewDefImpl.find(usage.getAttribute("ViewObjectName")), am.transaction));
        }
        return am;
    }

    /**@return the view object instance named <code>name</code>, or null
     */
    public ViewObjectImpl findViewObject(String name) {
        return viewObjects.get(name);
    }

    /**@return the module's transaction, with its database connection
     */
    public DBTransaction getDBTransaction() {
        return transaction;
    }

    /**@return the module's transaction
     */
    public Transaction getTransaction() {
        return transaction;
    }
}
