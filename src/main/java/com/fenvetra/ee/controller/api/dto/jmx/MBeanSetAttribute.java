/*
 * Holds a request to set one attribute of an MBean: the object name, the attribute name and the
 * new value, all stored and returned through plain setters and getters. toString joins them with
 * three labels that the static initializer builds when the class is initialised.
 */
package com.fenvetra.ee.controller.api.dto.jmx;

import com.fenvetra.ee.controller.api.dto.transientoperations.ITransientOperationParameters;

public class MBeanSetAttribute implements ITransientOperationParameters {
    private static final long serialVersionUID = 1L;
    private String objectName;
    private String attributeName;
    private Object value;
    /**
     * The static block fills slots 0, 1 and 2 in order, and toString reads them as 2, 1, 0.
     */
    private static final String[] toStringLabels;

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // value is concatenated through String.valueOf, so null prints as null and any other
        // object prints its own toString.
        return toStringLabels[2] +
                attributeName + '\'' +
                toStringLabels[1] + value +
                toStringLabels[0] + objectName + '\'' +
                '}';
    }

    static {
        // Decodes the labels used by toString.
        String[] labels = new String[3];
        int index = 0;
        String encoded = "";
        int state = -1;
        while (true) {
            char[] chars = encoded.toCharArray();
            // The key depends on the position modulo 5; for example, position 8 gives 8 % 5 = 3
            // and key 101.
            for (int pos = 0; pos < chars.length; pos++) {
                int key;
                switch (pos % 5) {
                    case 0:
                        key = 91;
                        break;
                    case 1:
                        key = 72;
                        break;
                    case 2:
                        key = 29;
                        break;
                    case 3:
                        key = 101;
                        break;
                    default:
                        key = 36;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ key);
            }
            String decoded = new String(chars).intern();
            // State -1 fills slot 0, state 0 fills slot 1, and state 1 fills slot 2 and breaks, so
            // the loop makes three passes.
            switch (state) {
                case 0:
                    labels[index] = decoded;
                    index = 2;
                    encoded = "";
                    state = 1;
                    continue;
                case 1:
                    labels[index] = decoded;
                    break;
                default:
                    labels[index] = decoded;
                    index = 1;
                    encoded = "";
                    state = 0;
                    continue;
            }
            break;
        }
        toStringLabels = labels;
    }
}
