package com.fenvetra.ee.agent.appagent.services.transactionmonitor.config;

import com.appdynamics.org.w3c.dom.Element;

/** An entry-point configuration given as the XML element that holds it. */
public class XmlEntryPointConfiguration extends EntryPointConfiguration {
    private final Element element;

    public XmlEntryPointConfiguration(Element element) {
        super(EntryPointConfigurationType.XML);
        this.element = element;
    }

    public Element getElement() {
        return this.element;
    }
}
