/*
 * Builds a MessageMatchRule from a JMS rule element. It first applies the shared attributes, then
 * reads the correlation-id match, an optional destination element, the property elements of the
 * rule and an optional content element. Each string match goes through StringMatchParser and each
 * enum attribute through parseEnum, so an empty attribute leaves that field null. The content
 * element reuses parseProperties for its map entry matches, so property and map entry elements
 * share one layout, the same one JMSMatchRuleWriter emits.
 */
package com.fenvetra.proto;

import static com.fenvetra.proto.MatchRuleXmlKeys.*;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.DestinationMatchData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.JMSPropertyType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.MessageContentMatchData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.MessageDestinationType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.MessageMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.MessagePropertyMatchData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.MessageType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.PropertyMatchType;
import com.fenvetra.ee.util.XmlUtils;

import java.util.List;

/**
 * Reads a JMS message match rule: the correlation id match, the destination (type and name match), the
 * message property matches and the message content (type, text match and map entry matches).
 */
public class JMSMatchRuleParser extends AbstractMatchRuleParser {

    @Override
    public String getRuleType() {
        return TransactionEntryPointType.JMS.name();
    }

    @Override
    public IMatchPointRule parse(Element elem) {
        MessageMatchRule rule = new MessageMatchRule();
        // The shared attributes come from the base class and are set before any JMS-specific
        // field.
        applyCommonAttributes(elem, rule);
        // The correlation-id child is handed to StringMatchParser as found, with no presence check
        // here.
        rule.setJmsCorrelationID(StringMatchParser.parse(XmlUtils.getChildElement(elem, CORRELATION_ID)));
        Element destination = XmlUtils.getChildElement(elem, DESTINATION);
        // Without a destination element the rule's destination stays unset. With one, the type
        // attribute and the name match are read, and either may come out null.
        if (destination != null) {
            rule.setDestination(new DestinationMatchData(parseEnum(MessageDestinationType.class, destination.getAttribute(TYPE)),
                    StringMatchParser.parse(XmlUtils.getChildElement(destination, NAME))));
        }
        // These are the property elements of the rule element itself. The content element's
        // property elements are read below as map entry matches.
        rule.setMessageProperties(parseProperties(elem));
        Element content = XmlUtils.getChildElement(elem, CONTENT);
        if (content != null) {
            MessageContentMatchData contentMatch = new MessageContentMatchData();
            // The content type is read as a MessageType, and an empty type attribute leaves it
            // null.
            contentMatch.setMessageMatchType(parseEnum(MessageType.class, content.getAttribute(TYPE)));
            contentMatch.setTextMessageMatchData(StringMatchParser.parse(XmlUtils.getChildElement(content, TEXT)));
            contentMatch.setMapMessageMatchData(parseProperties(content));
            rule.setMessageContent(contentMatch);
        }
        return rule;
    }

    /**
     * Builds one MessagePropertyMatchData per property element, in list order, reading its name,
     * type, match-type and value match. For example, two property elements give an array of length
     * 2. With none it returns null rather than an empty array, which matches the writer skipping a
     * null array.
     */
    private static MessagePropertyMatchData[] parseProperties(Element parent) {
        List<Element> elements = XmlUtils.getChildElementsByName(parent, PROPERTY);
        if (elements.isEmpty()) {
            return null;
        }
        MessagePropertyMatchData[] properties = new MessagePropertyMatchData[elements.size()];
        for (int i = 0; i < properties.length; i++) {
            Element element = elements.get(i);
            MessagePropertyMatchData property = new MessagePropertyMatchData();
            property.setName(element.getAttribute(NAME));
            property.setType(parseEnum(JMSPropertyType.class, element.getAttribute(TYPE)));
            property.setMatchType(parseEnum(PropertyMatchType.class, element.getAttribute(MATCH_TYPE)));
            property.setValue(StringMatchParser.parse(XmlUtils.getChildElement(element, VALUE)));
            properties[i] = property;
        }
        return properties;
    }

    /**
     * Empty text maps to null. Any other text must equal a constant name exactly, including case,
     * or Enum.valueOf throws IllegalArgumentException.
     */
    private static <E extends Enum<E>> E parseEnum(Class<E> type, String name) {
        return name.length() == 0 ? null : Enum.valueOf(type, name);
    }
}
