package com.fenvetra.ee.agent.appagent.kernel.config.xml;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.util.XmlUtils;
import com.fenvetra.ee.util.string.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads configuration rules from an element of the agent's configuration file: each child element
 * of the given name is one rule, with the attributes {@code name}, {@code value} and, optionally,
 * {@code overridable}.
 */
final class ConfigElementParser {
    static final String NAME = "name";
    static final String VALUE = "value";
    static final String OVERRIDABLE = "overridable";

    private ConfigElementParser() {
    }

    static Map<String, ConfigRule> parseRules(Element parent, String ruleElementName, AgentConfigOrigin origin) {
        Map<String, ConfigRule> rules = new HashMap<String, ConfigRule>();
        for (Element element : XmlUtils.getChildElements(parent, ruleElementName)) {
            Map<String, String> attributes = XmlUtils.getAttributes(element);
            String name = attributes.get(NAME);
            if (!StringUtils.isBlank(name)) {
                rules.put(name.trim(), new ConfigRule(attributes.get(VALUE), origin,
                        StringUtils.parseBoolean(attributes.get(OVERRIDABLE), false)));
            }
        }
        return rules;
    }

    /** The values of the rules by property name; null for no rules. */
    static Map<String, String> toPropertyMap(Map<String, ConfigRule> rules) {
        if (rules == null) {
            return null;
        }
        Map<String, String> properties = new HashMap<String, String>();
        for (Map.Entry<String, ConfigRule> entry : rules.entrySet()) {
            properties.put(entry.getKey(), entry.getValue().getValue());
        }
        return properties;
    }
}
