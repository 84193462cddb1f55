package com.fenvetra.proto;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ObjectDataTransformer;
import com.fenvetra.ee.util.XmlUtils;

/**
 * Reads a method invocation data gatherer from its element: the gatherer type, name and parameter position are
 * attributes; an optional transformer child gives the transformer type, the getter chain (one getter child
 * each), and the field name, user-defined name and regex attributes. The names are this project's own keys.
 */
public final class DataGathererConfigParser {

    static final String TYPE = "type";
    static final String NAME = "name";
    static final String POSITION = "position";
    static final String TRANSFORMER = "transformer";
    static final String GETTER = "getter";
    static final String FIELD_NAME = "field-name";
    static final String USER_DEFINED_NAME = "user-defined-name";
    static final String REGEX = "regex";

    private DataGathererConfigParser() {
    }

    /** @return the gatherer the element describes, or null if there is no element */
    public static MethodInvocationDataGathererConfig parse(Element element) {
        if (element == null) {
            return null;
        }
        MethodInvocationDataGathererConfig config = new MethodInvocationDataGathererConfig();
        config.setGathererType(emptyToNull(element.getAttribute(TYPE)));
        config.setName(emptyToNull(element.getAttribute(NAME)));
        String position = element.getAttribute(POSITION);
        if (position.length() != 0) {
            config.setPosition(Integer.parseInt(position.trim()));
        }
        Element transformerElement = XmlUtils.getChildElement(element, TRANSFORMER);
        if (transformerElement != null) {
            ObjectDataTransformer transformer = new ObjectDataTransformer(emptyToNull(transformerElement.getAttribute(TYPE)),
                    XmlUtils.getChildTexts(transformerElement, GETTER));
            transformer.setFieldName(emptyToNull(transformerElement.getAttribute(FIELD_NAME)));
            transformer.setUserDefinedName(emptyToNull(transformerElement.getAttribute(USER_DEFINED_NAME)));
            transformer.setRegex(emptyToNull(transformerElement.getAttribute(REGEX)));
            config.setObjectDataTransformer(transformer);
        }
        return config;
    }

    private static String emptyToNull(String value) {
        return value.length() == 0 ? null : value;
    }
}
