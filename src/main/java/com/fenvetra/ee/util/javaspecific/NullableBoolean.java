/*
 * Wraps a boolean with value-based equals and hashCode, and adds static helpers that turn text
 * into instances and instances into text, with a null reference standing for no value. parse
 * compares the text with tokens from the message table using StringUtils.isSame, while fromString
 * accepts the literals true and false. describe goes the other way for MBean descriptions and
 * gives a default text for null. toString and the token comparisons all index the messages array,
 * which the static initializer fills before any of these methods can run.
 */
package com.fenvetra.ee.util.javaspecific;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.util.string.StringUtils;

/**
 * Provides a nullable boolean that supports hashcode and equals
 *
 */
public final class NullableBoolean {
    private static String TRUE_TEXT;

    /**
     * Has only two states; absence of a value is a null reference, not a state of this field.
     */
    private boolean value;


    public NullableBoolean(boolean value) {
        this.value = value;
    }

    public NullableBoolean() {
        this.value = false;
    }

    public boolean getValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

    /**
     * Any two NullableBoolean objects with the same value are equal, whatever their identity; null
     * and other types, Boolean included, are never equal.
     */
    public boolean equals(Object other) {
        if (other == null || (other instanceof NullableBoolean == false)) {
            return false;
        }
        return this.value == ((NullableBoolean) other).value;
    }

    public int hashCode() {
        // Uses the same 1231/1237 pair as Boolean.hashCode, so equal instances hash alike.
        int result = value ? 1231 : 1237;
        return result;
    }

    public String toString() {
        // The texts come from message slots 0 and 1, not from Boolean.toString.
        return value ? messages[MSG_TRUE] : messages[MSG_FALSE];
    }

    /**
     * Factory method to create a NullableBoolean by parsing a String.
     *
     * @param text a String
     * @return a true instance if text matches the true token, a false
     *         instance if it matches the false token, otherwise null
     */
    public static NullableBoolean parse(String text) {
        int guard = DynamicRulesManager_Factory.guardLevel;
        NullableBoolean b;
        // The true token is checked before the false token, so text that matches both yields true;
        // text that matches neither yields null.
        if (StringUtils.isSame(messages[MSG_TRUE_TEXT], text)) {
            b = new NullableBoolean(true);
            if (guard == 0) {
                return b;
            }
            DynamicRulesManager_Factory.toggleFlag = !DynamicRulesManager_Factory.toggleFlag;
        }
        if (StringUtils.isSame(messages[MSG_FALSE_TEXT], text)) {
            b = new NullableBoolean(false);
            if (guard == 0) {
                return b;
            }
        }
        b = null;
        return b;
    }

    /**
     * A NullableBoolean of "true" or "false" (ignoring case and surrounding blanks); null for null or any
     * other text.
     */
    public static NullableBoolean fromString(String text) {
        if (text == null) {
            return null;
        }
        // Trimming first means " TRUE " gives a true instance, while a blank string falls through
        // to null.
        String t = text.trim();
        if (t.equalsIgnoreCase("true")) {
            return new NullableBoolean(true);
        }
        if (t.equalsIgnoreCase("false")) {
            return new NullableBoolean(false);
        }
        return null;
    }

    /**
     * Formats a string representation of the given NullableBoolean for
     * inclusion in an MBean description.
     *
     * @param b boolean to display as a string
     * @return the default text if {@code b} is null, otherwise the
     *         boolean's value as text
     */
    public static String describe(NullableBoolean b) {
        int guard = DynamicRulesManager_Factory.guardLevel;
        String text;
        // A non-null argument is rendered through Boolean.toString; a null argument gets message
        // slot 4.
        if (b != null) {
            text = Boolean.toString(b.getValue());
            if (guard != 0) {
                text = messages[MSG_UNKNOWN_DEFAULT];
            }
        } else {
            text = messages[MSG_UNKNOWN_DEFAULT];
        }
        String result = text;
        if (DynamicRulesManager_Factory.toggleFlag) {
            guard++;
            DynamicRulesManager_Factory.guardLevel = guard;
        }
        return result;
    }

    static {
        // Runs seven passes in state order 4, 5, -1, 0, 1, 2, 3. The first two set TRUE_TEXT and
        // FALSE_TEXT, the remaining five fill message slots 0 to 4, and the last pass also
        // publishes the array.
        String[] arr = new String[5];
        String[] target = arr;
        int idx = 0;
        String text = "";
        int state = 4;
        while (true) {
            int prevState = state;
            char[] chars = text.toCharArray();
            int len = chars.length;
            char[] chars1 = chars;
            for (int k = 0; (len = len) > k; k++) {
                char[] chars2 = chars1;
                int k1 = k;
                char ch = chars2[k1];
                int mask;
                switch (k % 5) {
                    case 0:
                        mask = 85;
                        break;
                    case 1:
                        mask = 72;
                        break;
                    case 2:
                        mask = 98;
                        break;
                    case 3:
                        mask = 127;
                        break;
                    default:
                        mask = 5;
                        break;
                }
                chars2[k1] = (char) (ch ^ mask);
            }
            String decoded = new String(chars1).intern();
            int len2 = len;
            switch (prevState) {
                case 0:
                    target[idx] = decoded;
                    target = arr;
                    idx = 2;
                    text = "";
                    state = 1;
                    continue;
                case 1:
                    target[idx] = decoded;
                    target = arr;
                    idx = 3;
                    text = "";
                    state = 2;
                    continue;
                case 2:
                    target[idx] = decoded;
                    target = arr;
                    idx = 4;
                    text = "";
                    state = 3;
                    continue;
                case 3:
                    target[idx] = decoded;
                    messages = arr;
                    break;
                case 4:
                    TRUE_TEXT = decoded;
                    text = "";
                    state = 5;
                    continue;
                case 5:
                    FALSE_TEXT = decoded;
                    text = "";
                    state = -1;
                    continue;
                default:
                    target[idx] = decoded;
                    target = arr;
                    idx = 1;
                    text = "";
                    state = 0;
                    continue;
            }
            break;
        }
    }

    private static String FALSE_TEXT;
    /**
     * Slots 0 and 1 hold the toString texts, 2 and 3 the tokens parse matches, and 4 the default
     * describe returns for null.
     */
    private static final String[] messages;
    private static final int MSG_TRUE = 0;
    private static final int MSG_FALSE = 1;
    private static final int MSG_TRUE_TEXT = 2;
    private static final int MSG_FALSE_TEXT = 3;
    private static final int MSG_UNKNOWN_DEFAULT = 4;
}
