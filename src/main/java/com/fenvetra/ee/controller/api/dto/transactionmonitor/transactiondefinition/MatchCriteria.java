/*
 * Bundles one CustomMatchPointDefinition with one DiscoveryNamingConfig as a serializable pair
 * from the TransactionMonitor.proto schema, with plain accessors. toString joins both parts,
 * wrapping them in entries from the string table built by the static initializer.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.FieldNumber;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

@ProtoFile("TransactionMonitor.proto")
public class MatchCriteria implements SingularitySerializable
{

    @SerialVersionMarker
    private static final long serialVersionUID = 1L;

    @FieldNumber(2)
    private CustomMatchPointDefinition matchRule;

    @FieldNumber(3)
    private DiscoveryNamingConfig namingConfig;

    private static final String[] decodedStrings;

    public CustomMatchPointDefinition getMatchRule()
    {
        return this.matchRule;
    }

    public void setMatchRule(CustomMatchPointDefinition matchRule)
    {
        this.matchRule = matchRule;
    }

    public DiscoveryNamingConfig getNamingConfig()
    {
        return this.namingConfig;
    }

    public void setNamingConfig(DiscoveryNamingConfig namingConfig)
    {
        this.namingConfig = namingConfig;
    }

    @Override
    public String toString()
    {
        // String concatenation calls each part's own toString, so the output nests their formats,
        // and a null part prints as null.
        return decodedStrings[1] + this.matchRule + decodedStrings[0] + this.namingConfig + '}';
    }

    // Decodes the string table with a repeating five-value XOR key.
    static
    {
        String[] encoded = { "", "" };
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                // Keys by position modulo 5 are 21, 16, 40, 90, 84; position 6 therefore uses 16.
                switch (i % 5) {
                    case 0:
                        key = 21;
                        break;
                    case 1:
                        key = 16;
                        break;
                    case 2:
                        key = 40;
                        break;
                    case 3:
                        key = 90;
                        break;
                    default:
                        key = 84;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            // Interning shares each result with any equal string constant.
            decoded[index] = new String(chars).intern();
        }
        decodedStrings = decoded;
    }
}
