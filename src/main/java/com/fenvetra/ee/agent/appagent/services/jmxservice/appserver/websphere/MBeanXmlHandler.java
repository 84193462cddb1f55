/*
 * SAX callbacks that turn an MBean descriptor XML file into MBean objects. startElement opens an
 * MBean and gathers its attribute and operation elements; endElement closes each operation with
 * its parameters as signature and, at the end of the MBean element, copies the gathered lists into
 * arrays and appends the MBean to the shared list. The list and the naming fields outlive a parse,
 * so the object name and file name are set before each file and reset is called between files.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.websphere;

import com.appdynamics.org.xml.sax.Attributes;
import com.appdynamics.org.xml.sax.SAXParseException;
import com.appdynamics.org.xml.sax.helpers.DefaultHandler;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.controller.api.dto.jmx.MBean;
import com.fenvetra.ee.controller.api.dto.jmx.MBeanAttribute;
import com.fenvetra.ee.controller.api.dto.jmx.MBeanOperation;
import com.fenvetra.ee.controller.api.dto.jmx.MBeanOperationParameter;

import java.util.ArrayList;
import java.util.List;

import javax.management.ObjectName;

/**
 * Reads one MBean descriptor file of the server: the MBean element with its attribute and operation
 * elements (an operation's parameter elements are its signature). Each MBean element read becomes
 * an {@link MBean} named after the object name that was queried.
 */
class MBeanXmlHandler extends DefaultHandler {
    private final LoggerAdapter logger;
    private final List<MBean> mbeans;
    /**
     * Set through the static setObjectName; while it is null, each MBean is named after fileName
     * instead.
     */
    private ObjectName objectName;
    private String fileName;

    private MBean current;
    private List<MBeanAttribute> attributes;
    private List<MBeanOperation> operations;
    private MBeanOperation operation;
    private List<MBeanOperationParameter> parameters;

    MBeanXmlHandler(MBeanDiscoverer discoverer, LoggerAdapter logger, List<MBean> mbeans) {
        this.logger = logger;
        // A list passed in is filled in place, so its owner sees the MBeans as they are added; a
        // null gives a private list read through getMBeans.
        this.mbeans = mbeans != null ? mbeans : new ArrayList<MBean>();
    }

    static void setObjectName(MBeanXmlHandler handler, ObjectName objectName) {
        handler.objectName = objectName;
    }

    void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /** Forgets what the previous file gave. */
    void reset() {
        // attributes, operations and parameters need no clearing: each is replaced when its
        // opening element is met.
        this.mbeans.clear();
        this.current = null;
        this.operation = null;
    }

    List<MBean> getMBeans() {
        return this.mbeans;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) {
        // A parser without namespace support may give an empty localName, so qName is the
        // fallback; names are compared ignoring case, so mbean and MBean both match.
        String element = localName != null && !localName.isEmpty() ? localName : qName;
        if ("MBean".equalsIgnoreCase(element)) {
            this.current = new MBean();
            this.current.setObjectName(this.objectName != null ? this.objectName.getCanonicalName() : this.fileName);
            this.attributes = new ArrayList<MBeanAttribute>();
            this.operations = new ArrayList<MBeanOperation>();
        } else if (this.current == null) {
            return;
        } else if ("attribute".equalsIgnoreCase(element)) {
            MBeanAttribute attribute = new MBeanAttribute();
            attribute.setName(atts.getValue("name"));
            attribute.setType(atts.getValue("type"));
            // Writable means a setMethod attribute is present with any value, even an empty one.
            attribute.setWritable(atts.getValue("setMethod") != null);
            this.attributes.add(attribute);
        } else if ("operation".equalsIgnoreCase(element)) {
            this.operation = new MBeanOperation(atts.getValue("name"), atts.getValue("description"));
            this.operation.setReturnType(atts.getValue("type"));
            this.parameters = new ArrayList<MBeanOperationParameter>();
        } else if ("parameter".equalsIgnoreCase(element) && this.operation != null) {
            this.parameters.add(new MBeanOperationParameter(atts.getValue("name"), atts.getValue("description"), atts.getValue("type")));
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        String element = localName != null && !localName.isEmpty() ? localName : qName;
        // An operation with no parameter elements is still added, with an empty signature.
        if ("operation".equalsIgnoreCase(element) && this.operation != null) {
            this.operation.setParameters(this.parameters.toArray(new MBeanOperationParameter[this.parameters.size()]));
            this.operations.add(this.operation);
            this.operation = null;
        } else if ("MBean".equalsIgnoreCase(element) && this.current != null) {
            this.current.setAttributes(this.attributes.toArray(new MBeanAttribute[this.attributes.size()]));
            this.current.setOperations(this.operations.toArray(new MBeanOperation[this.operations.size()]));
            // True only with at least one attribute element, e.g. an MBean holding just two
            // operations gets false and an empty attribute array.
            this.current.setAttributesPresent(!this.attributes.isEmpty());
            this.current.setNeedsLazyLoading(false);
            this.mbeans.add(this.current);
            this.current = null;
        }
    }

    @Override
    public void warning(SAXParseException e) {
        // Warnings go to debug only; error logs with the exception and, since neither rethrows,
        // the parser goes on after a recoverable problem.
        this.logger.debug("MBean descriptor " + this.fileName + ": " + e.getMessage());
    }

    @Override
    public void error(SAXParseException e) {
        this.logger.error("MBean descriptor " + this.fileName + " is not valid", e);
    }
}
