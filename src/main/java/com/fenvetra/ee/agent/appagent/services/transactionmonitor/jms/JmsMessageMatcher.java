/*
 * Decides whether a captured JMS message satisfies a message match rule. The entry point casts its
 * arguments and then runs five checks in a fixed order: correlation id, destination type,
 * destination name, message properties and message content. It stops at the first check that
 * fails, and map content is handed to a further pass over map items. One NullableBoolean, created
 * false for each call, is shared by all the checks; a check that applies and passes sets it true,
 * and its final value is returned. A static initializer fills the debug message table and the
 * logger, and any exception thrown inside the checks turns into false.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MatchPointMatcher;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.JMSPropertyType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.MessageMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.MessagePropertyMatchData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.MessageType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.PropertyMatchType;
import com.fenvetra.ee.util.javaspecific.NullableBoolean;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Instances hold no fields; the only state is the static logger and message table, both written
 * once during class initialization.
 */
public class JmsMessageMatcher implements MatchPointMatcher
{
    /**
     * Assigned only in the last step of the static initializer, after the message table has been
     * published.
     */
    private static Logger logger;
    /**
     * Holds 25 entries, indexed 0 to 24. The check methods pick entries by fixed index, so
     * changing the order in which the initializer fills slots changes which text each debug call
     * prints.
     */
    private static String[] debugMessages;
    
    // Decodes the XOR-masked debug messages and the logger name.
    static {
        // Sized to exactly the 25 slots the state chain writes, index 0 through 24; one more state
        // would overflow it.
        final String[] debugMessages2 = new String[25];
        String[] target = debugMessages2;
        int index = 0;
        String encoded = "";
        // Starting at -1 sends the first pass to the default branch, which is the one that writes
        // slot 0.
        int nextState = -1;
        // Each pass transforms the current string, stores it and sets up the next slot and state;
        // continue restarts the loop, and only the final state leads to the break after the
        // switch.
        while (true) {
            final int state = nextState;
            final char[] charArray = encoded.toCharArray();
            int length;
            // Each char is XORed in place with a key chosen by its position modulo 5, so the key
            // sequence repeats every five chars. For example, position 7 gives 7 % 5 = 2 and takes
            // the third key, and position 10 gives 0 and takes the first. Applying the same XOR
            // again restores the input.
            for (int charCount = length = charArray.length, i = 0; i < charCount; ++i, length = charCount) {
                final char[] buffer = charArray;
                final int position = i;
                final char original = buffer[position];
                char key = '\0';
                pickKey: {
                    switch (i % 5) {
                        case 0: {
                            key = '\r';
                            break pickKey;
                        }
                        case 1: {
                            key = '-';
                            break pickKey;
                        }
                        case 2: {
                            key = 'V';
                            break pickKey;
                        }
                        case 3: {
                            key = '\u0013';
                            break pickKey;
                        }
                        default: {
                            key = '%';
                            break;
                        }
                    }
                }
                buffer[position] = (char)(original ^ key);
            }
            // Interning means that equal decoded texts share one String instance.
            final String decoded = new String(charArray).intern();
            final int decodedLength = length;
            // The states form a chain. State s, for s from 0 to 22, writes slot s + 1 and moves to
            // state s + 1. The first pass, with state -1, writes slot 0, and state 23 writes slot
            // 24. The 25 slots are therefore filled strictly in index order.
            switch (state) {
                default: {
                    target[index] = decoded;
                    target = debugMessages2;
                    index = 1;
                    encoded = "";
                    nextState = 0;
                    continue;
                }
                case 0: {
                    target[index] = decoded;
                    target = debugMessages2;
                    index = 2;
                    encoded = "";
                    nextState = 1;
                    continue;
                }
                case 1: {
                    target[index] = decoded;
                    target = debugMessages2;
                    index = 3;
                    encoded = "";
                    nextState = 2;
                    continue;
                }
                case 2: {
                    target[index] = decoded;
                    target = debugMessages2;
                    index = 4;
                    encoded = "";
                    nextState = 3;
                    continue;
                }
                case 3: {
                    target[index] = decoded;
                    target = debugMessages2;
                    index = 5;
                    encoded = "";
                    nextState = 4;
                    continue;
                }
                case 4: {
                    target[index] = decoded;
                    target = debugMessages2;
                    index = 6;
                    encoded = "";
                    nextState = 5;
                    continue;
                }
                case 5: {
                    target[index] = decoded;
                    target = debugMessages2;
                    index = 7;
                    encoded = "";
                    nextState = 6;
                    continue;
                }
                case 6: {
                    target[index] = decoded;
                    target = debugMessages2;
                    index = 8;
                    encoded = "";
                    nextState = 7;
                    continue;
                }
                case 7: {
                    target[index] = decoded;
                    target = debugMessages2;
                    index = 9;
                    encoded = "";
                    nextState = 8;
                    continue;
                }
                case 8: {
                    target[index] = decoded;
                    target = debugMessages2;
                    index = 10;
                    encoded = "";
                    nextState = 9;
                    continue;
                }
                case 9: {
                    target[index] = decoded;
                    target = debugMessages2;
                    index = 11;
                    encoded = "";
                    nextState = 10;
                    continue;
                }
                case 10: {
                    target[index] = decoded;
                    target = debugMessages2;
                    index = 12;
                    encoded = "";
                    nextState = 11;
                    continue;
                }
                case 11: {
                    target[index] = decoded;
                    target = debugMessages2;
                    index = 13;
                    encoded = "";
                    nextState = 12;
                    continue;
                }
                case 12: {
                    target[index] = decoded;
                    target = debugMessages2;
                    index = 14;
                    encoded = "";
                    nextState = 13;
                    continue;
                }
                case 13: {
                    target[index] = decoded;
                    target = debugMessages2;
                    index = 15;
                    encoded = "";
                    nextState = 14;
                    continue;
                }
                case 14: {
                    target[index] = decoded;
                    target = debugMessages2;
                    index = 16;
                    encoded = "";
                    nextState = 15;
                    continue;
                }
                case 15: {
                    target[index] = decoded;
                    target = debugMessages2;
                    index = 17;
                    encoded = "";
                    nextState = 16;
                    continue;
                }
                case 16: {
                    target[index] = decoded;
                    target = debugMessages2;
                    index = 18;
                    encoded = "";
                    nextState = 17;
                    continue;
                }
                case 17: {
                    target[index] = decoded;
                    target = debugMessages2;
                    index = 19;
                    encoded = "";
                    nextState = 18;
                    continue;
                }
                case 18: {
                    target[index] = decoded;
                    target = debugMessages2;
                    index = 20;
                    encoded = "";
                    nextState = 19;
                    continue;
                }
                case 19: {
                    target[index] = decoded;
                    target = debugMessages2;
                    index = 21;
                    encoded = "";
                    nextState = 20;
                    continue;
                }
                case 20: {
                    target[index] = decoded;
                    target = debugMessages2;
                    index = 22;
                    encoded = "";
                    nextState = 21;
                    continue;
                }
                case 21: {
                    target[index] = decoded;
                    target = debugMessages2;
                    index = 23;
                    encoded = "";
                    nextState = 22;
                    continue;
                }
                case 22: {
                    target[index] = decoded;
                    target = debugMessages2;
                    index = 24;
                    encoded = "";
                    nextState = 23;
                    continue;
                }
                // The last state stores slot 24 and only then publishes the finished array to the
                // static field. It then transforms the logger name with the same five-key cycle.
                case 23: {
                    target[index] = decoded;
                    debugMessages = debugMessages2;
                    final char[] charArray2 = "".toCharArray();
                    int length3;
                    for (int length4 = length3 = charArray2.length, j = 0; j < length4; ++j, length3 = length4) {
                        final char[] loggerBuffer = charArray2;
                        final int loggerPosition = j;
                        final char loggerOriginal = loggerBuffer[loggerPosition];
                        char loggerKey = '\0';
                        pickLoggerKey: {
                            switch (j % 5) {
                                case 0: {
                                    loggerKey = '\r';
                                    break pickLoggerKey;
                                }
                                case 1: {
                                    loggerKey = '-';
                                    break pickLoggerKey;
                                }
                                case 2: {
                                    loggerKey = 'V';
                                    break pickLoggerKey;
                                }
                                case 3: {
                                    loggerKey = '\u0013';
                                    break pickLoggerKey;
                                }
                                default: {
                                    loggerKey = '%';
                                    break;
                                }
                            }
                        }
                        loggerBuffer[loggerPosition] = (char)(loggerOriginal ^ loggerKey);
                    }
                    final String loggerName = new String(charArray2).intern();
                    final int loggerNameLength = length3;
                    // The logger is set last, so it is ready only once every message slot has been
                    // filled.
                    JmsMessageMatcher.logger = Logger.getLogger(loggerName);
                    break;
                }
            }
            // Only state 23 reaches this break, because every other case continues the loop first.
            break;
        }
    }
    
    /**
     * Ignores the text and the boolean argument. The casts run before the try block in
     * matchMessage, so an argument of the wrong type throws ClassCastException to the caller
     * instead of returning false.
     */
    @Override
    public boolean matches(final Switchable switchable, final IMatchPointRule matchPointRule, final String text, final boolean flag) {
        // A new holder for each call keeps a true value from one message out of the next call's
        // result.
        final NullableBoolean nullableBoolean = new NullableBoolean(false);
        return this.matchMessage((JmsMessage)switchable, (MessageMatchRule)matchPointRule, nullableBoolean);
    }
    
    /**
     * Public, so a caller may supply its own NullableBoolean. Because no shown code sets the
     * holder back to false, a holder passed in as true stays true whatever the checks find.
     */
    public boolean matchMessage(final JmsMessage jmsMessage, final MessageMatchRule messageMatchRule, final NullableBoolean nullableBoolean) {
        try {
            if (JmsMessageMatcher.logger.isDebugEnabled()) {
                JmsMessageMatcher.logger.debug(JmsMessageMatcher.debugMessages[9]);
            }
            // The order matters only for which check fails first and what is logged. Each check
            // returns false to stop the chain, and later checks are not run.
            if (!this.matchCorrelationId(jmsMessage, messageMatchRule, nullableBoolean)) {
                return false;
            }
            if (!this.matchDestinationType(jmsMessage, messageMatchRule, nullableBoolean)) {
                return false;
            }
            if (!this.matchDestinationName(jmsMessage, messageMatchRule, nullableBoolean)) {
                return false;
            }
            if (!this.matchMessageProperties(jmsMessage, messageMatchRule, nullableBoolean)) {
                return false;
            }
            if (!this.matchMessageContent(jmsMessage, messageMatchRule, nullableBoolean)) {
                return false;
            }
        }
        catch (Exception e) {
            if (JmsMessageMatcher.logger.isDebugEnabled()) {
                JmsMessageMatcher.logger.debug(JmsMessageMatcher.debugMessages[7]);
            }
            return false;
        }
        if (JmsMessageMatcher.logger.isDebugEnabled()) {
            JmsMessageMatcher.logger.debug(JmsMessageMatcher.debugMessages[8] + nullableBoolean.getValue());
        }
        // Reaching this point means matchMessageProperties returned true, and it sets the holder
        // true on that path. With the holder created by matches, the result here is therefore
        // true.
        return nullableBoolean.getValue();
    }
    
    /**
     * A rule with no correlation id criterion leaves the holder untouched and passes. Otherwise
     * the pattern's matchString decides.
     */
    private boolean matchCorrelationId(final JmsMessage jmsMessage, final MessageMatchRule messageMatchRule, final NullableBoolean nullableBoolean) {
        if (messageMatchRule.getJmsCorrelationID() != null) {
            if (JmsMessageMatcher.logger.isDebugEnabled()) {
                JmsMessageMatcher.logger.debug(JmsMessageMatcher.debugMessages[1] + messageMatchRule.getJmsCorrelationID().getMatchPattern() + JmsMessageMatcher.debugMessages[2] + jmsMessage.getCorrelationId());
            }
            if (!messageMatchRule.getJmsCorrelationID().matchString(jmsMessage.getCorrelationId())) {
                return false;
            }
            nullableBoolean.setValue(true);
            if (JmsMessageMatcher.logger.isDebugEnabled()) {
                JmsMessageMatcher.logger.debug(JmsMessageMatcher.debugMessages[0] + jmsMessage.getCorrelationId());
            }
        }
        return true;
    }
    
    /**
     * Runs only when the rule names a destination. The types are compared with != by reference, so
     * the rule's type and the message's type must be the same object to match.
     */
    private boolean matchDestinationType(final JmsMessage jmsMessage, final MessageMatchRule messageMatchRule, final NullableBoolean nullableBoolean) {
        if (messageMatchRule.getDestination() != null) {
            if (JmsMessageMatcher.logger.isDebugEnabled()) {
                JmsMessageMatcher.logger.debug(JmsMessageMatcher.debugMessages[23] + messageMatchRule.getDestination().getDestinationType() + JmsMessageMatcher.debugMessages[22] + jmsMessage.getDestination().getDestinationType());
            }
            if (messageMatchRule.getDestination().getDestinationType() != jmsMessage.getDestination().getDestinationType()) {
                return false;
            }
            nullableBoolean.setValue(true);
            if (JmsMessageMatcher.logger.isDebugEnabled()) {
                JmsMessageMatcher.logger.debug(JmsMessageMatcher.debugMessages[24] + jmsMessage.getDestination().getDestinationType());
            }
        }
        return true;
    }
    
    /**
     * Needs both a rule destination and name data; a destination with no name data is judged by
     * the type check alone.
     */
    private boolean matchDestinationName(final JmsMessage jmsMessage, final MessageMatchRule messageMatchRule, final NullableBoolean nullableBoolean) {
        if (messageMatchRule.getDestination() != null && messageMatchRule.getDestination().getDestinationNameData() != null) {
            if (JmsMessageMatcher.logger.isDebugEnabled()) {
                JmsMessageMatcher.logger.debug(JmsMessageMatcher.debugMessages[16] + messageMatchRule.getDestination().getDestinationNameData() + JmsMessageMatcher.debugMessages[18] + jmsMessage.getDestination().getDestinationName());
            }
            if (!messageMatchRule.getDestination().getDestinationNameData().matchString(jmsMessage.getDestination().getDestinationName())) {
                return false;
            }
            nullableBoolean.setValue(true);
            if (JmsMessageMatcher.logger.isDebugEnabled()) {
                JmsMessageMatcher.logger.debug(JmsMessageMatcher.debugMessages[17] + jmsMessage.getDestination().getDestinationName());
            }
        }
        return true;
    }
    
    /**
     * Entries are tested in array order and the first one that fails rejects the message. A null
     * or empty array passes, and the holder is still set true at the end.
     */
    private boolean matchMessageProperties(final JmsMessage jmsMessage, final MessageMatchRule messageMatchRule, final NullableBoolean nullableBoolean) {
        // Read once, so the whole loop sees one value of the shared flag even if it changes during
        // the call.
        final int controlFlag = DynamicRulesManager_Factory.controlFlag;
        if (messageMatchRule.getMessageProperties() != null) {
            final MessagePropertyMatchData[] messageProperties = messageMatchRule.getMessageProperties();
            for (int length = messageProperties.length, i = 0; i < length; ++i) {
                final MessagePropertyMatchData messagePropertyMatchData = messageProperties[i];
                // Set to 1 when an entry's test succeeds. After the switch it is judged against
                // the entry's match type.
                int matched = 0;
                if (JmsMessageMatcher.logger.isDebugEnabled()) {
                    JmsMessageMatcher.logger.debug(JmsMessageMatcher.debugMessages[14] + messagePropertyMatchData.getMatchType() + JmsMessageMatcher.debugMessages[13] + messagePropertyMatchData.getName());
                }
                final PropertyMatchType matchType = messagePropertyMatchData.getMatchType();
                evaluateMatch: {
                    // The lookup table maps the match type's ordinal to a case number. Cases 1 and
                    // 2 test only whether the named property exists, and case 3 compares its
                    // value. An ordinal mapped to any other number leaves matched at 0.
                    switch (PropertyMatchSwitchMap.matchTypeCases[matchType.ordinal()]) {
                        case 1: {
                            if (!jmsMessage.propertyExists(messagePropertyMatchData.getName())) {
                                break evaluateMatch;
                            }
                            if (JmsMessageMatcher.logger.isDebugEnabled()) {
                                JmsMessageMatcher.logger.debug(JmsMessageMatcher.debugMessages[12]);
                            }
                            matched = 1;
                            // When the flag is zero, this break leaves the switch with matched at
                            // 1. When it is nonzero, control falls into the next case and tests
                            // again.
                            if (controlFlag == 0) {
                                break evaluateMatch;
                            }
                        }
                        case 2: {
                            if (!jmsMessage.propertyExists(messagePropertyMatchData.getName())) {
                                break evaluateMatch;
                            }
                            matched = 1;
                            if (controlFlag == 0) {
                                break evaluateMatch;
                            }
                        }
                        case 3: {
                            if (!this.matchPropertyValue(messagePropertyMatchData, jmsMessage)) {
                                // A plain break leaves the switch with matched still 0, so a value
                                // mismatch counts as no match.
                                break;
                            }
                            if (JmsMessageMatcher.logger.isDebugEnabled()) {
                                JmsMessageMatcher.logger.debug(JmsMessageMatcher.debugMessages[11]);
                            }
                            matched = 1;
                            break;
                        }
                    }
                }
                // Existence checks and value comparisons both demand a hit. For example,
                // CHECK_FOR_EXISTENCE on a property the message lacks leaves matched at 0 and
                // rejects the message.
                final boolean requiresMatch = messagePropertyMatchData.getMatchType() == PropertyMatchType.CHECK_FOR_EXISTENCE || messagePropertyMatchData.getMatchType() == PropertyMatchType.COMPARE_VALUE;
                if (requiresMatch && matched == 0) {
                    if (JmsMessageMatcher.logger.isDebugEnabled()) {
                        JmsMessageMatcher.logger.debug(JmsMessageMatcher.debugMessages[10]);
                    }
                    return false;
                }
                // The inverse rule: CHECK_FOR_NON_EXISTENCE rejects the message when the property
                // is present. A match type that is none of these three is neither required nor
                // forbidden.
                if (messagePropertyMatchData.getMatchType() == PropertyMatchType.CHECK_FOR_NON_EXISTENCE && matched != 0) {
                    JmsMessageMatcher.logger.debug(JmsMessageMatcher.debugMessages[15]);
                    return false;
                }
                // A nonzero flag ends the loop after the first entry, so the remaining entries are
                // not tested.
                if (controlFlag != 0) {
                    break;
                }
            }
        }
        // Set true even when there were no entries, so passing this stage always marks the overall
        // result as matched.
        nullableBoolean.setValue(true);
        return true;
    }
    
    private boolean matchMessageContent(final JmsMessage jmsMessage, final MessageMatchRule messageMatchRule, final NullableBoolean nullableBoolean) {
        if (messageMatchRule.getMessageContent() != null) {
            if (JmsMessageMatcher.logger.isDebugEnabled()) {
                JmsMessageMatcher.logger.debug(JmsMessageMatcher.debugMessages[4]);
            }
            // Compared by reference. A rule whose content expects MAP, applied to a TEXT message,
            // rejects the whole message here.
            if (messageMatchRule.getMessageContent().getMessageMatchType() != jmsMessage.getMessageType()) {
                return false;
            }
            // The cast relies on every TEXT-typed message being a JmsTextMessage. If one is not,
            // ClassCastException is thrown and matchMessage turns it into false.
            if (jmsMessage.getMessageType() == MessageType.TEXT) {
                final JmsTextMessage jmsTextMessage = (JmsTextMessage)jmsMessage;
                if (JmsMessageMatcher.logger.isDebugEnabled()) {
                    JmsMessageMatcher.logger.debug(JmsMessageMatcher.debugMessages[5] + messageMatchRule.getMessageContent().getTextMessageMatchData() + JmsMessageMatcher.debugMessages[3] + jmsTextMessage.getText());
                }
                if (!messageMatchRule.getMessageContent().getTextMessageMatchData().matchString(jmsTextMessage.getText())) {
                    return false;
                }
                if (JmsMessageMatcher.logger.isDebugEnabled()) {
                    JmsMessageMatcher.logger.debug(JmsMessageMatcher.debugMessages[6] + jmsTextMessage.getText());
                }
                nullableBoolean.setValue(true);
                // When the shared flag is nonzero, this returns false even though the text
                // matched; the holder has already been set true.
                if (DynamicRulesManager_Factory.controlFlag != 0) {
                    return false;
                }
            }
            // A MAP message is judged entry by entry. A message of any other type whose type
            // equals the rule's passes without setting the holder.
            if (jmsMessage.getMessageType() == MessageType.MAP) {
                return this.matchMapContent(jmsMessage, messageMatchRule, nullableBoolean);
            }
        }
        return true;
    }
    
    /**
     * Applies the same per-entry logic as matchMessageProperties to map items, using itemExists
     * and typed getters. Unlike that method, it sets the holder true after each passing entry
     * instead of once at the end, and it leaves the holder untouched when the rule has no map
     * data.
     */
    private boolean matchMapContent(final JmsMessage jmsMessage, final MessageMatchRule messageMatchRule, final NullableBoolean nullableBoolean) {
        final int controlFlag = DynamicRulesManager_Factory.controlFlag;
        // Relies on every MAP-typed message being a JmsMapMessage; a failed cast ends in
        // matchMessage's catch.
        final JmsMapMessage jmsMapMessage = (JmsMapMessage)jmsMessage;
        if (messageMatchRule.getMessageContent().getMapMessageMatchData() != null) {
            final MessagePropertyMatchData[] mapMessageMatchData = messageMatchRule.getMessageContent().getMapMessageMatchData();
            for (int length = mapMessageMatchData.length, i = 0; i < length; ++i) {
                final MessagePropertyMatchData messagePropertyMatchData = mapMessageMatchData[i];
                if (JmsMessageMatcher.logger.isDebugEnabled()) {
                    JmsMessageMatcher.logger.debug(JmsMessageMatcher.debugMessages[21] + messagePropertyMatchData.getMatchType());
                }
                int matched = 0;
                final PropertyMatchType matchType = messagePropertyMatchData.getMatchType();
                evaluateMatch: {
                    // Uses the same ordinal-to-case table as the property check, so cases 1 and 2
                    // test whether the item exists and case 3 compares its value.
                    switch (PropertyMatchSwitchMap.matchTypeCases[matchType.ordinal()]) {
                        case 1: {
                            if (!jmsMapMessage.itemExists(messagePropertyMatchData.getName())) {
                                break evaluateMatch;
                            }
                            if (JmsMessageMatcher.logger.isDebugEnabled()) {
                                JmsMessageMatcher.logger.debug(JmsMessageMatcher.debugMessages[20] + messagePropertyMatchData.getName());
                            }
                            matched = 1;
                            if (controlFlag == 0) {
                                break evaluateMatch;
                            }
                        }
                        case 2: {
                            if (!jmsMapMessage.itemExists(messagePropertyMatchData.getName())) {
                                break evaluateMatch;
                            }
                            matched = 1;
                            if (controlFlag == 0) {
                                break evaluateMatch;
                            }
                        }
                        case 3: {
                            if (!this.matchMapPropertyValue(messagePropertyMatchData, jmsMapMessage)) {
                                break;
                            }
                            if (JmsMessageMatcher.logger.isDebugEnabled()) {
                                JmsMessageMatcher.logger.debug(JmsMessageMatcher.debugMessages[19] + messagePropertyMatchData.getName());
                            }
                            matched = 1;
                            break;
                        }
                    }
                }
                // Existence and value entries must have hit, and each one that does marks the
                // holder true.
                if (messagePropertyMatchData.getMatchType() == PropertyMatchType.CHECK_FOR_EXISTENCE || messagePropertyMatchData.getMatchType() == PropertyMatchType.COMPARE_VALUE) {
                    if (matched == 0) {
                        return false;
                    }
                    nullableBoolean.setValue(true);
                }
                // A non-existence entry fails if the item is present and otherwise counts as a
                // positive match for the holder.
                if (messagePropertyMatchData.getMatchType() == PropertyMatchType.CHECK_FOR_NON_EXISTENCE) {
                    if (matched != 0) {
                        return false;
                    }
                    nullableBoolean.setValue(true);
                }
                // As in the property loop, a nonzero flag stops the loop after the first entry.
                if (controlFlag != 0) {
                    break;
                }
            }
        }
        return true;
    }
    
    /**
     * Parses the rule's pattern into the property's declared type and compares it with the typed
     * getter through equals. For example, for an int property with pattern "42" and value 42,
     * Integer.valueOf("42").equals(42) is true. A pattern of "abc" throws NumberFormatException,
     * which matchMessage turns into false.
     */
    private boolean matchPropertyValue(final MessagePropertyMatchData messagePropertyMatchData, final JmsMessage jmsMessage) {
        final String name = messagePropertyMatchData.getName();
        final JMSPropertyType type = messagePropertyMatchData.getType();
        // The property type's ordinal is mapped through a lookup table; any type not mapped to
        // cases 1 through 7 compares as false.
        switch (PropertyMatchSwitchMap.propertyTypeCases[type.ordinal()]) {
            default: {
                return false;
            }
            case 1: {
                // Boolean.parseBoolean returns true only for "true", ignoring case. Any other
                // pattern, such as "yes", parses as false, so it matches a property whose value is
                // false.
                if (Boolean.parseBoolean(messagePropertyMatchData.getValue().getMatchPattern()) == jmsMessage.getBooleanProperty(name)) {
                    return true;
                }
                return false;
            }
            case 2: {
                if (Byte.valueOf(messagePropertyMatchData.getValue().getMatchPattern()).equals(jmsMessage.getByteProperty(name))) {
                    return true;
                }
                return false;
            }
            case 3: {
                // The pattern "1" parses to 1.0 and matches a property value of 1.0. Double.equals
                // treats NaN as equal to NaN and 0.0 as unequal to -0.0.
                if (Double.valueOf(messagePropertyMatchData.getValue().getMatchPattern()).equals(jmsMessage.getDoubleProperty(name))) {
                    return true;
                }
                return false;
            }
            case 4: {
                // Float.equals follows the same rules as Double, and the pattern is parsed at
                // float precision.
                if (Float.valueOf(messagePropertyMatchData.getValue().getMatchPattern()).equals(jmsMessage.getFloatProperty(name))) {
                    return true;
                }
                return false;
            }
            case 5: {
                if (Integer.valueOf(messagePropertyMatchData.getValue().getMatchPattern()).equals(jmsMessage.getIntProperty(name))) {
                    return true;
                }
                return false;
            }
            case 6: {
                if (Long.valueOf(messagePropertyMatchData.getValue().getMatchPattern()).equals(jmsMessage.getLongProperty(name))) {
                    return true;
                }
                return false;
            }
            case 7: {
                // String properties use the pattern's own matchString rather than plain equality,
                // so they follow the same pattern rules as the correlation id and destination
                // name.
                return messagePropertyMatchData.getValue().matchString(jmsMessage.getStringProperty(name));
            }
        }
    }
    
    /**
     * Mirrors matchPropertyValue but reads typed values from the map body instead of message
     * properties, with the same parsing and equality rules.
     */
    private boolean matchMapPropertyValue(final MessagePropertyMatchData messagePropertyMatchData, final JmsMapMessage jmsMapMessage) {
        final String name = messagePropertyMatchData.getName();
        final JMSPropertyType type = messagePropertyMatchData.getType();
        switch (PropertyMatchSwitchMap.propertyTypeCases[type.ordinal()]) {
            default: {
                return false;
            }
            case 1: {
                // As in the property version, any pattern other than "true", ignoring case, is
                // treated as false.
                if (Boolean.parseBoolean(messagePropertyMatchData.getValue().getMatchPattern()) == jmsMapMessage.getBoolean(name)) {
                    return true;
                }
                return false;
            }
            case 2: {
                if (Byte.valueOf(messagePropertyMatchData.getValue().getMatchPattern()).equals(jmsMapMessage.getByte(name))) {
                    return true;
                }
                return false;
            }
            case 3: {
                if (Double.valueOf(messagePropertyMatchData.getValue().getMatchPattern()).equals(jmsMapMessage.getDouble(name))) {
                    return true;
                }
                return false;
            }
            case 4: {
                if (Float.valueOf(messagePropertyMatchData.getValue().getMatchPattern()).equals(jmsMapMessage.getFloat(name))) {
                    return true;
                }
                return false;
            }
            case 5: {
                if (Integer.valueOf(messagePropertyMatchData.getValue().getMatchPattern()).equals(jmsMapMessage.getInt(name))) {
                    return true;
                }
                return false;
            }
            case 6: {
                if (Long.valueOf(messagePropertyMatchData.getValue().getMatchPattern()).equals(jmsMapMessage.getLong(name))) {
                    return true;
                }
                return false;
            }
            case 7: {
                // Map strings are also judged by the pattern's matchString rather than plain
                // equality.
                return messagePropertyMatchData.getValue().matchString(jmsMapMessage.getString(name));
            }
        }
    }
}
