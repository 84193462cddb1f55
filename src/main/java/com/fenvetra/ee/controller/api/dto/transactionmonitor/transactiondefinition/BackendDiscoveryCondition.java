/*
 * Holds one backend discovery condition: an identity name paired with a StringMatch, stored as a
 * persistent object whose two fields carry protobuf numbers 2 and 3 in TransactionMonitor.proto.
 * Callers either build it empty and fill it through the setters, or pass both values to the
 * two-argument constructor. deepCopy pushes this object's state into an instance the caller
 * supplies. toString joins the two fields with label text from a static table that the class
 * initializer fills by running each entry through decode.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.APersistentObject;
import com.fenvetra.ee.controller.api.dto.FieldNumber;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;

@ProtoFile(value = "TransactionMonitor.proto")
public class BackendDiscoveryCondition
        extends APersistentObject {
    @SerialVersionMarker
    private static final long serialVersionUID = 1L;
    @FieldNumber(value = 2)
    private String identityName;
    @FieldNumber(value = 3)
    private StringMatch match;
    /**
     * Label text for toString at indexes 0 and 1. It is filled once in the static initializer and
     * only read after that.
     */
    private static final String[] STRINGS;

    public BackendDiscoveryCondition() {
    }

    public BackendDiscoveryCondition(String identityName, StringMatch match) {
        this.identityName = identityName;
        this.match = match;
    }

    public String getIdentityName() {
        return this.identityName;
    }

    public void setIdentityName(String identityName) {
        this.identityName = identityName;
    }

    public StringMatch getMatch() {
        return this.match;
    }

    public void setMatch(StringMatch match) {
        this.match = match;
    }

    /**
     * Writes into the given target instead of returning a new object. The identity name reference
     * is shared, while match is cloned through StringMatch.deepCopy, so match must be non-null
     * when this runs.
     */
    public void deepCopy(BackendDiscoveryCondition condition) {
        condition.setIdentityName(this.identityName);
        condition.setMatch(this.match.deepCopy());
    }

    @Override
    public String toString() {
        // Index 1 goes before the identity name and index 0 before the match, so table order is
        // not output order.
        return new StringBuilder().append(STRINGS[1]).append(this.identityName).append(STRINGS[0]).append(this.match.toString()).toString();
    }

    // Reverses the XOR obfuscation of a string constant.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // Each char is XORed with a key picked by its position modulo 5, so the keys repeat in
            // a cycle of five; position 7 gives 7 % 5 = 2 and key 120. XORing again with the same
            // key restores the input.
            switch (i % 5) {
                case 0: {
                    key = 101;
                    break;
                }
                case 1: {
                    key = 39;
                    break;
                }
                case 2: {
                    key = 120;
                    break;
                }
                case 3: {
                    key = 9;
                    break;
                }
                default: {
                    key = 94;
                }
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // intern hands back the JVM's canonical instance for equal strings.
        return new String(chars).intern();
    }

    static {
        String[] encoded = {"", ""};
        String[] strings = new String[2];
        for (int index = 0; index < encoded.length; index++) {
            strings[index] = decode(encoded[index]);
        }
        STRINGS = strings;
    }
}
