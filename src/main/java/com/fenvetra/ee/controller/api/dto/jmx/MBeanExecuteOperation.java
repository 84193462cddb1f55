/*
 * Carries the parameters for calling one MBean operation: the target object name, the operation
 * name, the argument values and their type signature. It is a mutable bean passed as
 * ITransientOperationParameters, whose values are set through setters and read back unchanged.
 * toString joins the values with four labels that the static initializer builds once, before any
 * instance can call it.
 */
package com.fenvetra.ee.controller.api.dto.jmx;

import com.fenvetra.ee.controller.api.dto.transientoperations.ITransientOperationParameters;

import java.util.Arrays;

public class MBeanExecuteOperation implements ITransientOperationParameters {
    private static final long serialVersionUID = 1L;
    private String operationName;
    private Object[] params;
    private String[] signature;
    private String objectName;
    /**
     * The static block fills slots 0 to 3 in order, and toString reads them in the order 2, 1, 0,
     * 3.
     */
    private static final String[] toStringLabels;

    public String[] getSignature() {
        return signature;
    }

    public void setSignature(String[] signature) {
        this.signature = signature;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller who changes an element changes this
     * object; getSignature and both array setters share the reference in the same way.
     */
    public Object[] getParams() {
        return params;
    }

    public void setParams(Object[] params) {
        this.params = params;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getOperationName() {
        return operationName;
    }

    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }

    @Override
    public String toString() {
        // Arrays.toString prints a null array as null rather than throwing, so toString works
        // before params or signature are set.
        return toStringLabels[2] +
                operationName + '\'' +
                toStringLabels[1] + Arrays.toString(params) +
                toStringLabels[0] + Arrays.toString(signature) +
                toStringLabels[3] + objectName + '\'' +
                '}';
    }

    static {
        // Decodes the labels used by toString.
        String[] labels = new String[4];
        int index = 0;
        String encoded = "";
        int state = -1;
        while (true) {
            char[] chars = encoded.toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int key;
                switch (pos % 5) {
                    case 0:
                        key = 89;
                        break;
                    case 1:
                        key = 61;
                        break;
                    case 2:
                        key = 7;
                        break;
                    case 3:
                        key = 99;
                        break;
                    default:
                        key = 122;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ key);
            }
            String decoded = new String(chars).intern();
            // State starts at -1, so the default branch fills slot 0, and states 0, 1 and 2 then
            // fill slots 1, 2 and 3; case 2 leaves the switch, and the break after it ends the
            // loop after four passes.
            switch (state) {
                case 0:
                    labels[index] = decoded;
                    index = 2;
                    encoded = "";
                    state = 1;
                    continue;
                case 1:
                    labels[index] = decoded;
                    index = 3;
                    encoded = "";
                    state = 2;
                    continue;
                case 2:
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
