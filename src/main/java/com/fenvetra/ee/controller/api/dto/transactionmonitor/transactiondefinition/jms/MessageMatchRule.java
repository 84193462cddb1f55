/*
 * Defines a match-point rule for JMS messages built from four optional criteria: a correlation-ID
 * string match, an array of property matches, a destination match and a message-content match.
 * equals and hashCode both cover exactly these four fields, so equal rules hash alike. hashCode is
 * recomputed on every call and uses the cached hashes of the nested destination and content
 * objects. toString prints the properties, destination and content with labels prepared once in
 * the static block.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.collections.CollectionUtil2;

public class MessageMatchRule extends IMatchPointRule {
    private StringMatch jmsCorrelationID;
    private MessagePropertyMatchData[] messageProperties;
    private DestinationMatchData destination;
    private MessageContentMatchData messageContent;

    private static final long serialVersionUID = -970772944362844002L;

    public StringMatch getJmsCorrelationID() {
        return jmsCorrelationID;
    }

    public void setJmsCorrelationID(StringMatch jmsCorrelationID) {
        this.jmsCorrelationID = jmsCorrelationID;
    }

    public MessagePropertyMatchData[] getMessageProperties() {
        return messageProperties;
    }

    public void setMessageProperties(MessagePropertyMatchData[] messageProperties) {
        this.messageProperties = messageProperties;
    }

    public DestinationMatchData getDestination() {
        return destination;
    }

    public void setDestination(DestinationMatchData destination) {
        this.destination = destination;
    }

    public MessageContentMatchData getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(MessageContentMatchData messageContent) {
        this.messageContent = messageContent;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof MessageMatchRule)) return false;
        MessageMatchRule otherObject = (MessageMatchRule) object;
        // The property arrays are compared with CollectionUtil2.arraysEqual rather than by
        // reference. The other three fields go through safeEquals, so a null on either side is
        // handled.
        return safeEquals(jmsCorrelationID, otherObject.getJmsCorrelationID())
                && CollectionUtil2.arraysEqual(messageProperties, otherObject.getMessageProperties())
                && safeEquals(destination, otherObject.getDestination())
                && safeEquals(messageContent, otherObject.getMessageContent());
    }

    @Override
    public int hashCode() {
        boolean breakFlag = DynamicRulesManager_Factory.breakFlag;
        // Uses a 31-multiplier fold in which a null field contributes 0. With all four fields null
        // the result is 0; with only a correlation ID hashing to 5 it is 5*31*31*31 = 148955.
        int result = jmsCorrelationID != null ? jmsCorrelationID.hashCode() : 0;
        result = 31 * result + (messageProperties != null ? CollectionUtil.arrayHashCode(messageProperties) : 0);
        result = 31 * result + (destination != null ? destination.hashCode() : 0);
        result = 31 * result + (messageContent != null ? messageContent.hashCode() : 0);
        if (breakFlag) {
            DynamicRulesManager_Factory.toggleFlag = !DynamicRulesManager_Factory.toggleFlag;
        }
        return result;
    }

    /**
     * Returns true when both are null or when object1.equals(object2); a null on only one side
     * gives false.
     */
    private boolean safeEquals(Object object1, Object object2) {
        if (object1 != null) {
            if (!object1.equals(object2)) return false;
        } else {
            if (object2 != null) return false;
        }
        return true;
    }

    @Override
    public String toString() {
        boolean breakFlag = DynamicRulesManager_Factory.breakFlag;
        StringBuilder builder = new StringBuilder();
        // Each property gets its own labels[1] entry. A null array prints no properties, and the
        // correlation ID is never printed.
        if (getMessageProperties() != null) {
            for (MessagePropertyMatchData propertyMatchData : getMessageProperties()) {
                builder.append(labels[1]).append(propertyMatchData).append("");
                if (breakFlag) break;
            }
        }
        // destination and content are appended even when null, which StringBuilder renders as the
        // text null.
        builder.append(labels[2]).append(destination).append("");
        builder.append(labels[0]).append(getMessageContent()).append("");
        String result = builder.toString();
        if (DynamicRulesManager_Factory.toggleFlag) {
            DynamicRulesManager_Factory.breakFlag = !breakFlag;
        }
        return result;
    }

    private static final String[] labels;
    private static final int[] lb = new int[]{47, 9, 38, 111, 59};

    // XOR-decodes the string constants
    static {
        String[] strings = new String[3];    // strings array
        String[] target = strings;    // array the next decoded string is stored in
        // The default branch runs first (step -1) and fills slot 0, and case 0 fills slot 1. Case
        // 1 fills slot 2, publishes the array as labels and leaves the loop.
        int l = 0;        // index of the next string
        String s = "";            // encoded string
        int i = -1;        // decoding step
        while (true) {
            int step = i;
            char[] c = s.toCharArray();    // char array for decoding
            int n = c.length;
            for (int j = 0; n > j; j++) c[j] ^= lb[j % 5];
            String k = new String(c).intern();
            switch (step) {
                case 0:
                    target[l] = k;    // storing decoded string
                    target = strings;
                    l = 2;
                    s = "";
                    i = 1;
                    continue;
                case 1:
                    target[l] = k;
                    labels = strings;
                    break;
                default:
                    target[l] = k;    // storing decoded string
                    target = strings;
                    l = 1;
                    s = "";
                    i = 0;
                    continue;
            }
            break;
        }
    }
}
