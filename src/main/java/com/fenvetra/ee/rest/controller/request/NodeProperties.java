/*
 * Pairs a timestamp with an array of NameValuePair entries as a serializable value whose fields
 * carry @FieldNumber tags 2 and 3. Both the constructor and the setter store the array by
 * reference, getNameValuePairsCount treats a null array as empty, and toString builds a one-line
 * summary from the strings fragments.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.FieldNumber;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.util.collections.CollectionUtils;

@ProtoFile
public class NodeProperties implements SingularitySerializable {
    @SerialVersionMarker
    private static final long serialVersionUID = 1L;
    @FieldNumber(2)
    private long timestamp;
    @FieldNumber(3)
    private NameValuePair[] nameValuePairs;

    // XOR-obfuscated text fragments used by toString()
    private static final String[] strings = {decode(""), decode(""), decode("")};

    private static String decode(String encoded) {
        final char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 5) {
                case 0:
                    chars[i] = (char) (chars[i] ^ 0x55);
                    break;
                case 1:
                    chars[i] = (char) (chars[i] ^ 0x10);
                    break;
                case 2:
                    chars[i] = (char) (chars[i] ^ 0x3c);
                    break;
                case 3:
                    chars[i] = (char) (chars[i] ^ 0x4a);
                    break;
                default:
                    chars[i] = (char) (chars[i] ^ 0x75);
                    break;
            }
        }
        return new String(chars).intern();
    }


    /**
     * No copy is made, so later changes to the caller's array show through getNameValuePairs.
     */
    public NodeProperties(long timestamp, NameValuePair[] nameValuePairs) {
        this.timestamp = timestamp;
        this.nameValuePairs = nameValuePairs;
    }

    public NodeProperties() {
    }


    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public NameValuePair[] getNameValuePairs() {
        return nameValuePairs;
    }

    /**
     * Varargs: calling it with no arguments stores an empty array, not null, while passing a null
     * array stores null; getNameValuePairsCount gives 0 in both cases.
     */
    public void setNameValuePairs(NameValuePair... nameValuePairs) {
        this.nameValuePairs = nameValuePairs;
    }


    @Override
    public String toString() {
        // Starts with strings[2], then uses strings[0] and strings[1] as labels for the timestamp
        // and the pairs; the text of the array comes from CollectionUtils.arrayToString.
        final StringBuilder sb = new StringBuilder();
        sb.append(strings[2]);
        sb.append(strings[0]).append(timestamp);
        sb.append(strings[1]).append(CollectionUtils.arrayToString(nameValuePairs));
        sb.append('}');
        return sb.toString();
    }

    public int getNameValuePairsCount()
    {
        return nameValuePairs != null ? nameValuePairs.length : 0;
    }
}
