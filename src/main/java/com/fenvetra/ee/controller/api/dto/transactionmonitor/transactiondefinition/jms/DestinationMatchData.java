/*
 * Holds a JMS destination match criterion: a destination type paired with a string match on the
 * destination's name. equals compares the type by reference and the name match by its own equals.
 * hashCode folds the same two fields and caches the result, and toString joins a fixed prefix with
 * both fields.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

public class DestinationMatchData implements SingularitySerializable {

    private MessageDestinationType destinationType;
    private StringMatch destinationNameData;

    /**
     * Filled on the first hashCode call and never cleared by the setters, so both fields should be
     * set before the object is first hashed or put in a hashed collection. Being transient, it
     * starts null again after deserialization.
     */
    private transient Integer hashCode;
    private static final long serialVersionUID = -580923667109914722L;

    public DestinationMatchData(MessageDestinationType destinationType, StringMatch destinationNameData) {
        this.destinationType = destinationType;
        this.destinationNameData = destinationNameData;
    }

    public DestinationMatchData() {
    }

    public void setDestinationType(MessageDestinationType destinationType) {
        this.destinationType = destinationType;
    }

    public void setDestinationNameData(StringMatch destinationNameData) {
        this.destinationNameData = destinationNameData;
    }

    public MessageDestinationType getDestinationType() {
        return destinationType;
    }

    public StringMatch getDestinationNameData() {
        return destinationNameData;
    }

    @Override
    public int hashCode() {
        if (hashCode == null) {
            hashCode = calculateHashCode(destinationType, destinationNameData);
        }
        return hashCode;
    }

    /**
     * Starts at 17 and folds in each non-null value as result = 37*result + hash, so null values
     * leave the total unchanged. For two values hashing to 5 and 7 this gives 37*17+5 = 634, then
     * 37*634+7 = 23465. When DynamicRulesManager_Factory.breakFlag is set, the loop stops after
     * the first value.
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
        if (!(object instanceof DestinationMatchData)) return false;
        DestinationMatchData otherObject = (DestinationMatchData) object;
        // destinationNameData is dereferenced directly, so it must be non-null for this
        // comparison.
        return destinationType == otherObject.getDestinationType() && destinationNameData.equals(otherObject.getDestinationNameData());
    }

    @Override
    public String toString() {
        return toStringPrefix + destinationType + "" + destinationNameData;
    }

    private static final String toStringPrefix;
    private static final int[] lb = new int[]{121, 71, 72, 95, 23};

    // XOR-decodes the string constant
    static {
        char[] c = "".toCharArray();    // char array for decoding
        int n = c.length;
        // Each char is XORed with the key entry at its index mod 5, so the key repeats every five
        // characters.
        for (int j = 0; n > j; j++) c[j] ^= lb[j % 5];
        toStringPrefix = new String(c).intern();
    }
}
