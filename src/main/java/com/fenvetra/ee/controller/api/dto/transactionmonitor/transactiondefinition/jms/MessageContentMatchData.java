/*
 * Describes how a JMS message body is matched: a message type plus either an array of property
 * matches for map messages or a string match for text messages. equals compares only the payload
 * that the type selects, while hashCode folds all three fields and caches the result. toString
 * shows the type and the text match.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.util.collections.CollectionUtils;

public class MessageContentMatchData implements SingularitySerializable {


    private MessageType messageMatchType;
    private MessagePropertyMatchData[] mapMessageMatchData;
    private StringMatch textMessageMatchData;

    /**
     * Filled on the first hashCode call and not reset by any setter, so fields should be set
     * before hashing. Being transient, it is recomputed after deserialization.
     */
    private transient Integer hashCode;

    private static final long serialVersionUID = -586939554824469935L;

    public void setMapMessageMatchData(MessagePropertyMatchData[] mapMessageMatchData) {
        this.mapMessageMatchData = mapMessageMatchData;
    }

    public void setTextMessageMatchData(StringMatch textMessageMatchData) {
        this.textMessageMatchData = textMessageMatchData;
    }

    public MessagePropertyMatchData[] getMapMessageMatchData() {
        return mapMessageMatchData;
    }

    public StringMatch getTextMessageMatchData() {
        return textMessageMatchData;
    }

    public MessageType getMessageMatchType() {
        return messageMatchType;
    }

    public void setMessageMatchType(MessageType messageMatchType) {
        this.messageMatchType = messageMatchType;
    }


    @Override
    public int hashCode() {
        if (hashCode == null) {
            // The array is passed through CollectionUtils.toHashable instead of being hashed
            // directly, since an array's own hashCode is based on identity.
            hashCode = calculateHashCode(messageMatchType, CollectionUtils.toHashable(mapMessageMatchData), textMessageMatchData);
        }
        return hashCode;
    }

    /**
     * Starts at 17 and applies result = 37*result + hash for each non-null value. For a type
     * hashing to 3 with both payloads null, the result is 37*17+3 = 632. When breakFlag is set,
     * only the first value is folded in.
     */
    private static int calculateHashCode(Object... values) {
        boolean breakFlag = DynamicRulesManager_Factory.breakFlag;
        int result = 17;
        for (Object value : values) {
            if (value != null) {
                result = 37 * result + value.hashCode();
            }
            if (breakFlag) break;
        }
        return result;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof MessageContentMatchData)) return false;
        MessageContentMatchData otherObject = (MessageContentMatchData) object;
        // Types are compared by reference, and a mismatch ends the check before any payload is
        // examined.
        if (messageMatchType != otherObject.getMessageMatchType()) return false;
        // For TEXT only the string match is compared, and it must be non-null; for MAP only the
        // arrays are compared. The unused payload may therefore differ between equal objects, and
        // any other type, null included, gives false.
        if (messageMatchType == MessageType.TEXT) {
            return textMessageMatchData.equals(otherObject.getTextMessageMatchData());
        }
        if (messageMatchType == MessageType.MAP) {
            return CollectionUtils.arraysEqual(mapMessageMatchData, otherObject.getMapMessageMatchData());
        }
        return false;
    }


    @Override
    public String toString() {
        return toStringPrefix + messageMatchType + "" + textMessageMatchData;
    }

    private static final String toStringPrefix;
    private static final int[] lb = new int[]{4, 16, 56, 24, 33};

    // XOR-decodes the string constant
    static {
        char[] c = "".toCharArray();    // char array for decoding
        int n = c.length;
        for (int j = 0; n > j; j++) c[j] ^= lb[j % 5];
        toStringPrefix = new String(c).intern();
    }
}
