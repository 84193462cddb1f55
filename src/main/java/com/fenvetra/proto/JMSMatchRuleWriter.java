/*
 * Serializes a MessageMatchRule into the element layout JMSMatchRuleParser reads back. The order
 * is the correlation-id match, an optional destination with type attribute and name match, the
 * property elements, then an optional content element with type, text match and map entries
 * written as property elements. Null parts are left out rather than written empty.
 */
package com.fenvetra.proto;

import static com.fenvetra.proto.MatchRuleXmlKeys.*;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.MessageContentMatchData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.MessageMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.MessagePropertyMatchData;

/**
 * Writes a JMS message match rule as {@link JMSMatchRuleParser} reads it.
 */
public class JMSMatchRuleWriter extends AbstractMatchRuleWriter {

    @Override
    protected void write(IMatchPointRule matchRule, Element root) {
        // The cast requires a MessageMatchRule; any other rule type throws ClassCastException.
        MessageMatchRule rule = (MessageMatchRule) matchRule;
        appendMatch(root, CORRELATION_ID, rule.getJmsCorrelationID());
        // A destination element is written only when the rule has one. Its type attribute and name
        // match may each be missing inside it.
        if (rule.getDestination() != null) {
            Element destination = doc.appendElement(DESTINATION, root);
            setType(destination, TYPE, rule.getDestination().getDestinationType());
            appendMatch(destination, NAME, rule.getDestination().getDestinationNameData());
        }
        // Rule-level properties go directly under the root, while map entry matches go under
        // content, mirroring the two parseProperties calls in the parser.
        appendProperties(root, rule.getMessageProperties());
        MessageContentMatchData contentMatch = rule.getMessageContent();
        if (contentMatch != null) {
            Element content = doc.appendElement(CONTENT, root);
            setType(content, TYPE, contentMatch.getMessageMatchType());
            appendMatch(content, TEXT, contentMatch.getTextMessageMatchData());
            appendProperties(content, contentMatch.getMapMessageMatchData());
        }
    }

    /**
     * Writes one property element per array entry, in array order, and a null array writes
     * nothing. A null name, type or match type leaves that attribute off the element instead of
     * writing an empty one.
     */
    private void appendProperties(Element parent, MessagePropertyMatchData[] properties) {
        if (properties != null) {
            for (MessagePropertyMatchData property : properties) {
                Element element = doc.appendElement(PROPERTY, parent);
                if (property.getName() != null) {
                    element.setAttribute(NAME, property.getName());
                }
                setType(element, TYPE, property.getType());
                setType(element, MATCH_TYPE, property.getMatchType());
                appendMatch(element, VALUE, property.getValue());
            }
        }
    }

    /**
     * Writes the enum's constant name, which parseEnum turns back through Enum.valueOf. A null
     * value writes no attribute.
     */
    private static void setType(Element element, String attribute, Enum<?> value) {
        if (value != null) {
            element.setAttribute(attribute, value.name());
        }
    }
}
