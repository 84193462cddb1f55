/*
 * Describes how one kind of backend exit point is discovered and correlated: a set of discovery
 * conditions, the identity options for a discovered backend, three on/off flags, a priority, and
 * an exit point type and subtype. The name field is inherited from ASubHierarchicalConfigObject,
 * and the constructors assign it directly. The six-argument constructor forwards to the
 * seven-argument one, which sets priority to zero and starts with an empty condition array. The
 * no-argument constructor leaves every field at its Java default. deepCopy fills another instance,
 * building new arrays and new option and condition objects for it.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.FieldNumber;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.util.collections.CollectionUtils;

import java.util.ArrayList;

@ProtoFile(value = "TransactionMonitor.proto")
public class BackendDiscoveryConfig
        extends ASubHierarchicalConfigObject
        implements SingularitySerializable {
    @SerialVersionMarker
    private static final long serialVersionUID = 1L;
    /**
     * The full constructors start this as a zero-length array, but it stays null after the
     * no-argument constructor until it is set.
     */
    @FieldNumber(value = 2)
    private BackendDiscoveryCondition[] discoveryConditions;
    @FieldNumber(value = 3)
    private BackendIdentityOption[] identityOptions;
    @FieldNumber(value = 4)
    private boolean discoveryEnabled;
    @FieldNumber(value = 5)
    private boolean correlationEnabled;
    @FieldNumber(value = 6)
    private boolean supportsCorrelation;
    /**
     * The full constructors set this to 0, and the setter accepts any int.
     */
    @FieldNumber(value = 7)
    private int priority;
    @FieldNumber(value = 8)
    private String exitPointType;
    @FieldNumber(value = 9)
    private String exitPointSubType;
    private static final String[] STRINGS;

    /**
     * Passes exitPointType twice, so the subtype equals the type: a config built with type T also
     * has subtype T.
     */
    public BackendDiscoveryConfig(String name, String exitPointType, BackendIdentityOption[] identityOptions, boolean discoveryEnabled, boolean correlationEnabled, boolean supportsCorrelation) {
        this(name, exitPointType, exitPointType, identityOptions, discoveryEnabled, correlationEnabled, supportsCorrelation);
    }

    public BackendDiscoveryConfig(String name, String exitPointType, String exitPointSubType, BackendIdentityOption[] identityOptions, boolean discoveryEnabled, boolean correlationEnabled, boolean supportsCorrelation) {
        this.name = name;
        this.exitPointType = exitPointType;
        this.exitPointSubType = exitPointSubType;
        this.identityOptions = identityOptions;
        this.discoveryEnabled = discoveryEnabled;
        this.correlationEnabled = correlationEnabled;
        this.supportsCorrelation = supportsCorrelation;
        this.priority = 0;
        // An empty array instead of null lets deepCopy's loop over the conditions run without a
        // null check.
        this.discoveryConditions = new BackendDiscoveryCondition[0];
    }

    public BackendDiscoveryConfig() {
    }

    /**
     * Fills the given target instead of returning a copy. The superclass copies its own state
     * first. Each identity option and discovery condition is then copied into a freshly
     * constructed object through its own deepCopy and collected into a new list. Both arrays must
     * be non-null because the for-each loops dereference them, so an instance from the no-argument
     * constructor needs them set first.
     */
    public void deepCopy(BackendDiscoveryConfig config) {
        super.deepCopy(config);
        ArrayList<BackendIdentityOption> arrayList = new ArrayList<BackendIdentityOption>();
        for (BackendIdentityOption backendIdentityOption : this.identityOptions) {
            BackendIdentityOption backendIdentityOption2 = new BackendIdentityOption();
            backendIdentityOption.deepCopy(backendIdentityOption2);
            arrayList.add(backendIdentityOption2);
        }
        ArrayList<BackendDiscoveryCondition> arrayList2 = new ArrayList<BackendDiscoveryCondition>();
        for (BackendDiscoveryCondition backendDiscoveryCondition : this.discoveryConditions) {
            BackendDiscoveryCondition backendDiscoveryCondition2 = new BackendDiscoveryCondition();
            backendDiscoveryCondition.deepCopy(backendDiscoveryCondition2);
            arrayList2.add(backendDiscoveryCondition2);
        }
        // Each list goes back into an array, with an array argument sized to the list, so the
        // target receives new arrays and not this object's arrays.
        config.setIdentityOptions((BackendIdentityOption[])CollectionUtils.toArray(arrayList, new BackendIdentityOption[arrayList.size()]));
        config.setDiscoveryConditions((BackendDiscoveryCondition[])CollectionUtils.toArray(arrayList2, new BackendDiscoveryCondition[arrayList2.size()]));
        config.setDiscoveryEnabled(this.discoveryEnabled);
        config.setCorrelationEnabled(this.correlationEnabled);
        config.setSupportsCorrelation(this.supportsCorrelation);
        config.setName(this.name);
        config.setPriority(this.priority);
        config.setExitPointType(this.exitPointType);
        config.setExitPointSubType(this.exitPointSubType);
    }

    public BackendIdentityOption[] getIdentityOptions() {
        return this.identityOptions;
    }

    public void setIdentityOptions(BackendIdentityOption[] identityOptions) {
        this.identityOptions = identityOptions;
    }

    public BackendDiscoveryCondition[] getDiscoveryConditions() {
        return this.discoveryConditions;
    }

    public void setDiscoveryConditions(BackendDiscoveryCondition[] discoveryConditions) {
        this.discoveryConditions = discoveryConditions;
    }

    public boolean isDiscoveryEnabled() {
        return this.discoveryEnabled;
    }

    public void setDiscoveryEnabled(boolean discoveryEnabled) {
        this.discoveryEnabled = discoveryEnabled;
    }

    public boolean isCorrelationEnabled() {
        return this.correlationEnabled;
    }

    public void setCorrelationEnabled(boolean correlationEnabled) {
        this.correlationEnabled = correlationEnabled;
    }

    public boolean isSupportsCorrelation() {
        return this.supportsCorrelation;
    }

    public void setSupportsCorrelation(boolean supportsCorrelation) {
        this.supportsCorrelation = supportsCorrelation;
    }

    public int getPriority() {
        return this.priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getExitPointType() {
        return this.exitPointType;
    }

    public void setExitPointType(String exitPointType) {
        this.exitPointType = exitPointType;
    }

    public String getExitPointSubType() {
        return this.exitPointSubType;
    }

    public void setExitPointSubType(String exitPointSubType) {
        this.exitPointSubType = exitPointSubType;
    }

    @Override
    public String toString() {
        // Starts from label 6 and adds each field behind its own label. Table indexes do not
        // follow output order. The type and subtype values are each closed with a single quote,
        // and the whole text with a closing brace.
        StringBuilder stringBuilder = new StringBuilder(STRINGS[6]);
        stringBuilder.append(STRINGS[1]).append(CollectionUtils.arrayToString(this.discoveryConditions));
        stringBuilder.append(STRINGS[3]).append(CollectionUtils.arrayToString(this.identityOptions));
        stringBuilder.append(STRINGS[2]).append(this.discoveryEnabled);
        stringBuilder.append(STRINGS[7]).append(this.correlationEnabled);
        stringBuilder.append(STRINGS[8]).append(this.supportsCorrelation);
        stringBuilder.append(STRINGS[4]).append(this.priority);
        stringBuilder.append(STRINGS[0]).append(this.exitPointType).append('\'');
        stringBuilder.append(STRINGS[5]).append(this.exitPointSubType).append('\'');
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    // Reverses the XOR obfuscation of a string constant.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // Uses the same positional XOR with this class's own five keys. Position 3 uses 85,
            // and position 9 gives 9 % 5 = 4, which falls to the default key 22.
            switch (i % 5) {
                case 0: {
                    key = 36;
                    break;
                }
                case 1: {
                    key = 104;
                    break;
                }
                case 2: {
                    key = 124;
                    break;
                }
                case 3: {
                    key = 85;
                    break;
                }
                default: {
                    key = 22;
                }
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    static {
        // Nine entries, one for each label index 0 to 8 that toString reads.
        String[] encoded = {"", "", "", "", "", "", "", "", ""};
        String[] strings = new String[9];
        for (int index = 0; index < encoded.length; index++) {
            strings[index] = decode(encoded[index]);
        }
        STRINGS = strings;
    }
}
