/*
 * Carries one HTTP-parameter matching criterion: a match type and StringMatch patterns for the
 * parameter's name and value. The object is a mutable bean. It can be created empty and filled
 * through setters, or set at once through the three-argument constructor. Its fields carry
 * FieldNumber tags under the ProtoFile annotation naming TransactionMonitor.proto. toString prints
 * all three fields between labels that the static initializer decodes once at class load.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet;

import com.fenvetra.ee.controller.api.dto.FieldNumber;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

@ProtoFile(file = "TransactionMonitor.proto")
public class HTTPParameterMatchData implements SingularitySerializable {
    @SerialVersionMarker
    private static final long serialVersionUID = 1L;

    /**
     * The field numbers 2, 3 and 4 are each used once here.
     */
    @FieldNumber(2)
    private ParameterMatchType matchType;

    @FieldNumber(3)
    private StringMatch name;

    @FieldNumber(4)
    private StringMatch value;

    /**
     * Leaves all three fields null until setters are called.
     */
    public HTTPParameterMatchData() {
    }

    public HTTPParameterMatchData(ParameterMatchType matchType, StringMatch name, StringMatch value) {
        super();
        this.matchType = matchType;
        this.name = name;
        this.value = value;
    }

    public ParameterMatchType getMatchType() {
        return matchType;
    }

    public void setMatchType(ParameterMatchType matchType) {
        this.matchType = matchType;
    }

    public StringMatch getName() {
        return name;
    }

    public void setName(StringMatch name) {
        this.name = name;
    }

    public StringMatch getValue() {
        return value;
    }

    public void setValue(StringMatch value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // The labels are used in the order 0, 2, 1, so the label that follows name is labels[2].
        // Null fields print as "null".
        return labels[0] + name + labels[2] + value + labels[1] + matchType
                + "";
    }

     static {
        // the labels are stored XOR-encoded with a repeating five-value key
        String[] encoded = {"", "", ""};
        String[] temp = new String[3];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            // The key is picked by index mod 5: index 4 gets 125, and index 5 wraps back to 58.
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 58;
                        break;
                    case 1:
                        key = 17;
                        break;
                    case 2:
                        key = 72;
                        break;
                    case 3:
                        key = 115;
                        break;
                    default:
                        key = 125;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            temp[n] = new String(chars).intern();
        }
        labels = temp;
    }

    /**
     * This is declared after the static block, which is allowed because the block only assigns
     * labels by simple name and never reads it before this line.
     */
    private static final String[] labels;
}
