/*
 * Carries one cookie-matching criterion: a match type plus StringMatch patterns for the cookie's
 * name, value and path. The object is a mutable bean. It can be created empty and filled through
 * setters, or set all at once through the four-argument constructor. Its fields carry FieldNumber
 * tags alongside the ProtoFile annotation naming TransactionMonitor.proto. toString joins the name
 * and value with two labels that the static initializer decodes at class load.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet;

import com.fenvetra.ee.controller.api.dto.FieldNumber;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

@ProtoFile(file = "TransactionMonitor.proto")
public class CookieMatchData implements SingularitySerializable {
    @SerialVersionMarker
    private static final long serialVersionUID = 1L;

    /**
     * The field numbers 2 to 5 are each used once in this class.
     */
    @FieldNumber(2)
    private ParameterMatchType matchType;

    @FieldNumber(3)
    private StringMatch name;

    @FieldNumber(4)
    private StringMatch value;

    @FieldNumber(5)
    private StringMatch path;

    /**
     * Leaves all four fields null until setters are called.
     */
    public CookieMatchData() {
    }

    /**
     * Stores the given references as they are; no null checks are made.
     */
    public CookieMatchData(ParameterMatchType matchType, StringMatch name, StringMatch value, StringMatch path) {
        super();
        this.matchType = matchType;
        this.name = name;
        this.value = value;
        this.path = path;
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

    public StringMatch getPath() {
        return path;
    }

    public void setPath(StringMatch path) {
        this.path = path;
    }

    @Override
    public String toString() {
        // matchType and path are left out. A null name or value prints as "null", and the trailing
        // "" adds no characters.
        return labels[0] + name + labels[1] + value + "";
    }

     static {
        // the labels are stored XOR-encoded with a repeating five-value key
        String[] encoded = {"", ""};
        String[] temp = new String[2];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            // The key depends on the index mod 5: index 3 gets 46, and index 8 gets 46 again.
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 7;
                        break;
                    case 1:
                        key = 80;
                        break;
                    case 2:
                        key = 60;
                        break;
                    case 3:
                        key = 46;
                        break;
                    default:
                        key = 104;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            temp[n] = new String(chars).intern();
        }
        labels = temp;
    }

    /**
     * This is declared after the static block. That is legal because the block only assigns labels
     * by simple name; reading it inside the block before this declaration would not compile.
     */
    private static final String[] labels;
}
