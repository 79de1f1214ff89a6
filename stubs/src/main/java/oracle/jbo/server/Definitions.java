// Stand-in for Oracle ADF Business Components (stubs/): reads component definitions from XML.
package oracle.jbo.server;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.jbo.JboException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Loads the XML definitions shipped beside the component classes and creates their classes.
 */
public final class Definitions {
    private Definitions() {
    }

    /**Reads the root element of the class-path resource <code>resource</code>, such as
     * "rensanex/model/view/AppAddVO.xml".
     */
    public static Element read(String resource) {
        InputStream in = Definitions.class.getClassLoader().getResourceAsStream(resource);
        if (in == null) {
            throw new JboException("Definition not found: " + resource);
        }
        return call(() -> {
            try (in) {
                return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
            }
        });
    }

    /**Reads the definition of the component whose full name is <code>fullName</code>.
     */
    public static Element readComponent(String fullName) {
        return read(fullName.replace('.', '/') + ".xml");
    }

    /**@return the elements named <code>tag</code> under <code>parent</code>, in document order
     */
    public static List<Element> children(Element parent, String tag) {
        NodeList nodes = parent.getElementsByTagName(tag);
        List<Element> list = new ArrayList<>();
        for (int i = 0; i < nodes.getLength(); i++) {
            list.add((Element) nodes.item(i));
        }
        return list;
    }

    /**Creates an instance of the class named <code>className</code> through its default constructor.
     */
    static Object newInstance(String className) {
        return call(() -> Class.forName(className).getDeclaredConstructor().newInstance());
    }

    /**Runs <code>work</code>, passing unchecked exceptions on and wrapping checked ones in a
     * JboException.
     */
    static <T> T call(Callable<T> work) {
        try {
            return work.call();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new JboException(e);
        }
    }
}
