/*
 * Exercises JmsMessageMatcher against MessageMatchRule objects built in code. The rules cover a
 * correlation-ID string match, a compared string property, a property that must be absent, and a
 * map-message item that must exist. Each case sends one matching and one non-matching message
 * through matchMessage. The messages are plain JmsMessage or JmsMapMessage instances built from a
 * correlation ID and maps.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.JMSPropertyType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.MessageContentMatchData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.MessageMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.MessagePropertyMatchData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.MessageType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.PropertyMatchType;
import com.fenvetra.ee.util.javaspecific.NullableBoolean;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;

public class JmsMessageMatcherTest {

    private final JmsMessageMatcher matcher = new JmsMessageMatcher();

    @Test
    public void correlationIdRuleMatchesOnlyItsCorrelationId() {
        MessageMatchRule rule = new MessageMatchRule();
        // EQUALS against "order-17", so "order-18", one character different, must be rejected.
        rule.setJmsCorrelationID(new StringMatch(StringMatchType.EQUALS, "order-17"));

        assertTrue(matches(message("order-17", Collections.<String, Object>emptyMap()), rule));
        assertFalse(matches(message("order-18", Collections.<String, Object>emptyMap()), rule));
    }

    @Test
    public void stringPropertyIsComparedWithThePattern() {
        MessageMatchRule rule = new MessageMatchRule();
        rule.setMessageProperties(new MessagePropertyMatchData[] {
                property("tier", JMSPropertyType.STRING, PropertyMatchType.COMPARE_VALUE,
                        new StringMatch(StringMatchType.CONTAINS, "gold"))});

        assertTrue(matches(message(null, Collections.<String, Object>singletonMap("tier", "gold-plus")), rule));
        assertFalse(matches(message(null, Collections.<String, Object>singletonMap("tier", "silver")), rule));
    }

    @Test
    public void nonExistenceRuleRejectsMessageWithTheProperty() {
        MessageMatchRule rule = new MessageMatchRule();
        rule.setMessageProperties(new MessagePropertyMatchData[] {
                property("retry", JMSPropertyType.INT, PropertyMatchType.CHECK_FOR_NON_EXISTENCE, null)});

        assertFalse(matches(message(null, Collections.<String, Object>singletonMap("retry", "1")), rule));
        assertTrue(matches(message(null, Collections.<String, Object>emptyMap()), rule));
    }

    @Test
    public void mapMessageWithoutARequiredItemDoesNotMatch() {
        MessageContentMatchData content = new MessageContentMatchData();
        content.setMessageMatchType(MessageType.MAP);
        content.setMapMessageMatchData(new MessagePropertyMatchData[] {
                property("orderId", JMSPropertyType.STRING, PropertyMatchType.CHECK_FOR_EXISTENCE, null)});
        MessageMatchRule rule = new MessageMatchRule();
        rule.setMessageContent(content);
        Map<String, Object> none = Collections.emptyMap();

        assertTrue(matches(new JmsMapMessage(null, null, none, Collections.<String, Object>singletonMap("orderId", "7")), rule));
        assertFalse(matches(new JmsMapMessage(null, null, none, none), rule));
    }

    private boolean matches(JmsMessage message, MessageMatchRule rule) {
        // Each call passes a fresh NullableBoolean created with false.
        return matcher.matchMessage(message, rule, new NullableBoolean(false));
    }

    /**
     * Only the correlation ID and the property map are set; the two middle constructor arguments
     * stay null.
     */
    private static JmsMessage message(String correlationId, Map<String, Object> properties) {
        return new JmsMessage(correlationId, null, null, properties);
    }

    /**
     * Builds one property condition; value is the string pattern and is null for the existence
     * checks.
     */
    private static MessagePropertyMatchData property(String name, JMSPropertyType type, PropertyMatchType matchType,
            StringMatch value) {
        MessagePropertyMatchData data = new MessagePropertyMatchData();
        data.setName(name);
        data.setType(type);
        data.setMatchType(matchType);
        data.setValue(value);
        return data;
    }
}
