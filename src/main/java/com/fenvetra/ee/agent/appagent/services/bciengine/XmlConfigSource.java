/*
 * Exposes a getter for a configuration DOM element that returns null.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.appdynamics.org.w3c.dom.Element;

public class XmlConfigSource {
    public Element getConfigElement() {
        return null;
    }
}
