/*
 * Holds a naming scheme type and an array of name-value properties used in transaction discovery
 * naming. The static initializer fills the decoded table, publishes its first entry as
 * PHP_VIRTUAL_HOST_ENABLED and keeps the rest for toString. clone builds an independent copy with
 * fresh property pairs, while the accessors hand out the stored array itself.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.FieldNumber;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.util.collections.CollectionUtils;

import java.util.Arrays;
import java.util.List;

@ProtoFile("TransactionMonitor.proto")
public class DiscoveryNamingConfig implements SingularitySerializable
{

    @SerialVersionMarker
    private static final long serialVersionUID = 1L;

    @FieldNumber(2)
    private String namingSchemeType;

    @FieldNumber(3)
    private NameValuePair[] properties;

    /**
     * Assigned in the static initializer rather than from a literal, so it is not a compile-time
     * constant and is not inlined into callers.
     */
    @SerialVersionMarker
    public static final String PHP_VIRTUAL_HOST_ENABLED;

    private static final String[] decodedStrings;

    public DiscoveryNamingConfig()
    {
    }

    /**
     * When a caller passes an array instead of separate arguments, that same array is stored, so
     * later changes the caller makes to it show through here.
     */
    public DiscoveryNamingConfig(String namingSchemeType, NameValuePair... properties) {
        this.namingSchemeType = namingSchemeType;
        this.properties = properties;
    }

    public String getNamingSchemeType()
    {
        return this.namingSchemeType;
    }

    public void setNamingSchemeType(String namingSchemeType)
    {
        this.namingSchemeType = namingSchemeType;
    }

    public NameValuePair[] getProperties()
    {
        // Returns the stored array, not a copy; changing its elements changes this config.
        return this.properties;
    }

    public void setProperties(NameValuePair[] properties)
    {
        this.properties = properties;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(decodedStrings[1]);
        sb.append(decodedStrings[0]).append(this.namingSchemeType).append('\'');
        sb.append(decodedStrings[2]).append(CollectionUtils.arrayToString(this.properties));
        sb.append('}');
        return sb.toString();
    }

    @Override
    public DiscoveryNamingConfig clone()
    {
        // Creates the copy through the no-argument constructor rather than super.clone.
        DiscoveryNamingConfig dnc = new DiscoveryNamingConfig();
        dnc.setNamingSchemeType(this.namingSchemeType);
        List props = CollectionUtils.newList();
        // A null or empty source adds nothing, so the copy's properties come from converting an
        // empty list instead of staying null.
        if ((this.properties != null) && (this.properties.length > 0)) {
            for (NameValuePair nvp : this.properties) {
                // Each pair is rebuilt, so replacing a pair in the copy leaves the original
                // untouched; a null element in the source array throws NullPointerException here.
                props.add(new NameValuePair(nvp.getName(), nvp.getValue()));
            }
        }
        dnc.setProperties((NameValuePair[])CollectionUtils.toArray(props, new NameValuePair[props.size()]));
        return dnc;
    }

    // Decodes the string table with a repeating five-value XOR key; the first entry is the public constant.
    static
    {
        String[] encoded = { "", "", "", "" };
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                // Keys by position modulo 5 are 21, 66, 57, 37, 37, so the last two positions
                // share a key.
                switch (i % 5) {
                    case 0:
                        key = 21;
                        break;
                    case 1:
                        key = 66;
                        break;
                    case 2:
                        key = 57;
                        break;
                    case 3:
                        key = 37;
                        break;
                    default:
                        key = 37;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            decoded[index] = new String(chars).intern();
        }
        PHP_VIRTUAL_HOST_ENABLED = decoded[0];
        // Shifts the remaining entries down by one, so index 0 used by toString is the second
        // decoded entry.
        decodedStrings = Arrays.copyOfRange(decoded, 1, decoded.length);
    }
}
