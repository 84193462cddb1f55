/*
 * Holds a binding class name and a chain of getter names, stored as given with no copying or
 * checks. It is annotated for the TransactionMonitor.proto message with field numbers 2 and 3.
 * toString combines the two fields with two label strings that the static initializer prepares
 * once at class load.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.FieldNumber;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.util.collections.CollectionUtils;

@ProtoFile("TransactionMonitor.proto")
public class XMLJavaBindingConfig implements SingularitySerializable {
    @SerialVersionMarker
    private static final long serialVersionUID = 1L;
    @FieldNumber(2)
    private String bindingClassName;
    @FieldNumber(3)
    private String[] chainedGetter;
    /**
     * Two entries, which toString places before the class name and before the getter chain.
     */
    private static final String[] strings;

    // Decodes the string constants used by toString()
    static {
        String[] result = new String[2];
        String[] target = result;
        int index = 0;
        String encoded = "";
        int step = -1;
        while (true) {
            int currentStep = step;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            // Each character is XORed with one of five keys picked by its position modulo 5.
            for (int pos = 0; length > pos; pos++) {
                char c = chars[pos];
                int key;
                switch (pos % 5) {
                    case 0:
                        key = 39;
                        break;
                    case 1:
                        key = 33;
                        break;
                    case 2:
                        key = 111;
                        break;
                    case 3:
                        key = 69;
                        break;
                    default:
                        key = 41;
                        break;
                }
                chars[pos] = (char) (c ^ key);
            }
            String decoded = new String(chars).intern();
            // The first pass, with step -1, writes slot 0 through the default branch. The second
            // pass writes slot 1 through case 0 and exits the loop.
            switch (currentStep) {
                case 0:
                    target[index] = decoded;
                    break;
                default:
                    target[index] = decoded;
                    target = result;
                    index = 1;
                    encoded = "";
                    step = 0;
                    continue;
            }
            break;
        }
        strings = result;
    }

    public XMLJavaBindingConfig() {
    }

    /**
     * The array is kept by reference, so later changes to the caller's array show here.
     */
    public XMLJavaBindingConfig(String bindingClassName, String[] chainedGetter) {
        this.bindingClassName = bindingClassName;
        this.chainedGetter = chainedGetter;
    }

    public String getBindingClassName() {
        return bindingClassName;
    }

    public void setBindingClassName(String bindingClassName) {
        this.bindingClassName = bindingClassName;
    }

    public String[] getChainedGetter() {
        return chainedGetter;
    }

    public void setChainedGetter(String[] chainedGetter) {
        this.chainedGetter = chainedGetter;
    }

    /**
     * A null class name prints as "null", and the getter array is rendered by
     * CollectionUtils.arrayToString.
     */
    @Override
    public String toString() {
        return strings[0] + bindingClassName + strings[1] + CollectionUtils.arrayToString(this.chainedGetter) + "";
    }
}
