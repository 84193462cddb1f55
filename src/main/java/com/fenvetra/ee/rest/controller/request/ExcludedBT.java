/*
 * Holds a name and a TransactionEntryPointType as one serializable value whose equality and hash
 * both come from those two fields. equals accepts only objects that CollectionUtil2.isSameClass
 * matches, then compares the pair element by element with CollectionUtil2.areEqual. hashCode
 * delegates to TransactionHashes.hashEntryPoint on the same two fields, which fits the Set
 * returned by NodeConfiguration.getExcludedBTs. toString places the two fields between labels that
 * decode builds once, when the class is initialized.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.TransactionHashes;
import com.fenvetra.ee.controller.api.dto.FieldNumber;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.util.collections.CollectionUtil2;

@ProtoFile(enabled=true)
public class ExcludedBT implements SingularitySerializable
{

    @SerialVersionMarker
    private static final long serialVersionUID = 1L;

    @FieldNumber(2)
    private String name;

    @FieldNumber(3)
    private TransactionEntryPointType entryPointType;

    public ExcludedBT(String name, TransactionEntryPointType entryPointType) {
        this.name = name;
        this.entryPointType = entryPointType;
    }

    public String getName() {
        return this.name;
    }

    public TransactionEntryPointType getEntryPointType() {
        return this.entryPointType;
    }

    @Override
    public boolean equals(Object o) {
        // Identity short-circuit, so comparing an instance with itself skips building the two
        // arrays below.
        if (o == this) {
            return true;
        }
        if (CollectionUtil2.isSameClass(this, o)) {
            ExcludedBT excludedBt = (ExcludedBT)o;
            // Both fields go into parallel arrays in the same order, name then entry point type,
            // so areEqual compares name with name and type with type.
            return CollectionUtil2.areEqual(new Object[] { this.name, this.entryPointType }, new Object[] { excludedBt.name, excludedBt.entryPointType });
        }
        return false;
    }

    @Override
    public int hashCode() {
        return TransactionHashes.hashEntryPoint(this.name, this.entryPointType);
    }

    @Override
    public String toString() {
        return labels[1] + this.name + labels[0] + this.entryPointType + "";
    }

    // Labels are stored XOR-encoded and decoded when the class is initialized.
    private static final String[] labels = { decode(""), decode("") };

    /**
     * Each character is XORed with a key chosen by index % 5 from the cycle 84, 25, 66, 66, 107;
     * index 6, for example, gives 6 % 5 = 1 and key 25. Applying the same cycle twice restores the
     * input, and the result is interned.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 84;
                    break;
                case 1:
                    key = 25;
                    break;
                case 2:
                    key = 66;
                    break;
                case 3:
                    key = 66;
                    break;
                default:
                    key = 107;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
