package com.fenvetra.ee.agent.appagent.kernel.config.xml;

import com.appdynamics.org.w3c.dom.Element;

/** An element of the agent's configuration file that was read, and the one it replaces (or null). */
public class ConfigElementEvent {
    private final Element element;
    private final Element previous;

    public ConfigElementEvent(Element element, Element previous) {
        this.element = element;
        this.previous = previous;
    }

    public Element getElement() {
        return element;
    }

    public Element getPrevious() {
        return previous;
    }
}
