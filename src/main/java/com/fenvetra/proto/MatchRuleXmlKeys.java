/*
 * Every match rule parser and writer imports these statically, so both sides of a round trip spell
 * each element and attribute name the same way.
 */
package com.fenvetra.proto;

/**
 * The element and attribute names the match rule parsers and writers written for this project read and write.
 * They are this project's own keys: the names the first-commit parsers read are not known here.
 */
final class MatchRuleXmlKeys {

    static final String RULE = "match-rule";
    static final String ENABLED = "enabled";
    static final String EXCLUDED = "excluded";
    /**
     * Attribute on property elements that names the PropertyMatchType.
     */
    static final String MATCH_TYPE = "match-type";
    static final String INVERSE = "inverse";
    /**
     * Shared by several elements, each reading it from itself: destination, content and property
     * all use this key for their own type attribute.
     */
    static final String TYPE = "type";
    /**
     * Used both as a child element holding a string match, under destination, and as an attribute,
     * on property elements.
     */
    static final String NAME = "name";
    static final String VALUE = "value";
    static final String PATH = "path";
    static final String ENTRY = "entry";
    static final String HTTP_METHOD = "http-method";
    static final String CLASS_NAME = "class-name";
    static final String URI = "uri";
    static final String SERVLET_NAME = "servlet-name";
    static final String PORT = "port";
    static final String HOST = "host";
    static final String PARAMETERS = "parameters";
    static final String HEADERS = "headers";
    static final String COOKIES = "cookies";
    static final String CLASS_MATCH = "class-match";
    static final String METHOD_MATCH = "method-match";
    static final String METHOD_NAME = "method-name";
    static final String DISPLAY_NAME = "display-name";
    static final String BACKGROUND_TASK = "background-task";
    static final String EXCLUDES = "excludes";
    static final String SPLIT_CONFIG = "split-config";
    static final String BEAN_ID = "bean-id";
    static final String EJB_NAME = "ejb-name";
    static final String BUSINESS_INTERFACE = "business-interface";
    static final String EXTENDS_CLASS = "extends-class";
    static final String ACTION_CLASS_NAME = "action-class-name";
    static final String ACTION_NAME = "action-name";
    static final String CONTROLLER_NAME = "controller-name";
    /**
     * These JMS keys are read by JMSMatchRuleParser and written by JMSMatchRuleWriter. Renaming
     * one changes the stored XML, so documents written with the old name would no longer be read.
     */
    static final String CORRELATION_ID = "correlation-id";
    static final String DESTINATION = "destination";
    static final String PROPERTY = "property";
    static final String CONTENT = "content";
    static final String TEXT = "text";

    /**
     * The private constructor means the class is used only for its constants and never
     * instantiated.
     */
    private MatchRuleXmlKeys() {
    }
}
