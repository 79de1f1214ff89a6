// Stand-in for Oracle ADF Business Components (stubs/): creates root application modules from a named configuration.
package oracle.jbo.client;

import java.sql.DriverManager;
import java.sql.SQLException;

import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;
import oracle.jbo.server.ApplicationModuleImpl;
import oracle.jbo.server.Definitions;

import org.w3c.dom.Element;

/**
 * Reads the module's configurations from <code>common/bc4j.xcfg</code> in the module's package.
 */
public class Configuration {
    private Configuration() {
    }

    /**Creates the module <code>amDefName</code> on a connection to the JDBC URL of its
     * configuration <code>configName</code>.
     */
    public static ApplicationModule createRootApplicationModule(String amDefName, String configName) {
        String pkg = amDefName.substring(0, amDefName.lastIndexOf('.')).replace('.', '/');
        for (Element config : Definitions.children(Definitions.read(pkg + "/common/bc4j.xcfg"), "AppModuleConfig")) {
            if (config.getAttribute("Name").equals(configName)) {
                try {
                    return ApplicationModuleImpl.createRootApplicationModule(amDefName,
                        DriverManager.getConnection(config.getAttribute("JDBCURL")));
                } catch (SQLException e) {
                    throw new JboException(e);
                }
            }
        }
        throw new JboException("No configuration " + configName + " for " + amDefName);
    }

    /**Releases <code>am</code>: what it did not commit is rolled back and its connection closed.
     */
    public static void releaseRootApplicationModule(ApplicationModule am, boolean remove) {
        ((ApplicationModuleImpl) am).getDBTransaction().disconnect();
    }
}
