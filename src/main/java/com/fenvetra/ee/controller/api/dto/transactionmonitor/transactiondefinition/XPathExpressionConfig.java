/*
 * Holds an XPath expression and a flag marking it optional, annotated for the
 * TransactionMonitor.proto message with field numbers 2 and 3. toString joins both values with two
 * label strings that the static initializer fills once at class load.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.FieldNumber;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

@ProtoFile("TransactionMonitor.proto")
public class XPathExpressionConfig implements SingularitySerializable{


    @SerialVersionMarker
    private static final long serialVersionUID = 1L;
    @FieldNumber(2)
    private boolean optional;
    @FieldNumber(3)
    private String expression;
    /**
     * Two entries, which toString places before the expression and before the flag.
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
            // Each character is XORed with one of five keys that repeat every five positions.
            for (int pos = 0; length > pos; pos++) {
                char c = chars[pos];
                int key;
                switch (pos % 5) {
                    case 0:
                        key = 25;
                        break;
                    case 1:
                        key = 12;
                        break;
                    case 2:
                        key = 90;
                        break;
                    case 3:
                        key = 115;
                        break;
                    default:
                        key = 6;
                        break;
                }
                chars[pos] = (char) (c ^ key);
            }
            String decoded = new String(chars).intern();
            // Two passes: the default branch writes slot 0, then case 0 writes slot 1 and ends the
            // loop.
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

    public XPathExpressionConfig() {
    }

    /**
     * optional keeps its default of false.
     */
    public XPathExpressionConfig(String expression) {
        this.expression = expression;
    }

    public XPathExpressionConfig(boolean optional, String expression) {
        this.optional = optional;
        this.expression = expression;
    }

    public boolean isOptional() {
        return optional;
    }

    public void setOptional(boolean optional) {
        this.optional = optional;
    }

    public String getExpression() {
        return expression;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }

    /**
     * A null expression prints as "null", and the flag prints as true or false.
     */
    @Override
    public String toString() {
        return strings[0] + expression + strings[1] + optional +"";
    }
}
