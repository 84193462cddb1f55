/*
 * Searches only the direct children of a DOM node for the first element with a given tag name.
 */
package com.fenvetra.ee.util;

import com.appdynamics.org.w3c.dom.Element;
import com.appdynamics.org.w3c.dom.Node;
import com.appdynamics.org.w3c.dom.NodeList;

public class XmlElements {

    /** The first child element with the given tag name, or null. */
    public static Element findChild(Node parent, String tagName) {
        // Only direct children are checked, never deeper descendants.
        NodeList children = parent.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node n = children.item(i);
            // The node-type test skips text and comment nodes. The name comparison is exact and
            // case-sensitive, and the first match in document order wins.
            if (n.getNodeType() == Node.ELEMENT_NODE && tagName.equals(n.getNodeName())) {
                return (Element) n;
            }
        }
        return null;
    }
}
