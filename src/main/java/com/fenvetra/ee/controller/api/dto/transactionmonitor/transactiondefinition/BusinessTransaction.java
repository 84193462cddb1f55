/*
 * Represents one business transaction as a transferable object. It holds the transaction's
 * identity (internal name, entry point type, component id), its match criteria and configuration,
 * linked data gatherer and async configuration ids, and a set of status flags. Fields marked with
 * @FieldNumber carry protobuf numbers from TransactionMonitor.proto, and several others carry only
 * @SerialVersionMarker. equals and hashCode use only the three identity fields, so two objects
 * that differ in any other state still compare equal. The class initializer produces the static
 * names and label text through decode, and getDefaultPrettyNameForComponent builds a display name
 * from a component name and two of those labels.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.constants.EumAutoEnablePossibleType;
import com.fenvetra.ee.controller.api.dto.FieldNumber;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.util.EnumUtil;

import java.util.Date;

@ProtoFile(value="TransactionMonitor.proto", external=true)
public class BusinessTransaction
extends ABusinessTransactionObject
implements SingularitySerializable {
    @SerialVersionMarker
    private String applicationComponentName;
    @SerialVersionMarker
    private long createdNodeId;
    @FieldNumber(value=2)
    private TransactionEntryPointType entryPointType;
    @FieldNumber(value=11)
    private long[] async2ConfigurationIds;
    @FieldNumber(value=10)
    private boolean analyticsDataCollectionEnabled;
    @FieldNumber(value=6)
    private long[] dataGathererConfigIds;
    @FieldNumber(value=3)
    private String internalName;
    @FieldNumber(value=5)
    private MatchCriteria matchCriteria;
    @SerialVersionMarker
    public static final String DEFAULT_TRANSACTION_PRETTY_NAME_PREFIX;
    @SerialVersionMarker
    private boolean enabledForEUM;
    @FieldNumber(value=8)
    private boolean background;
    @FieldNumber(value=4)
    private long componentId;
    @FieldNumber(value=9)
    private BusinessTransactionConfiguration configuration;
    @FieldNumber(value=7)
    private Date createdOn;
    @SerialVersionMarker
    private boolean excluded;
    /**
     * Defaults to false. The three-argument constructor sets it to false again, and the
     * four-argument one takes the caller's value.
     */
    @FieldNumber(value=12)
    private boolean permanent = false;
    @SerialVersionMarker
    public static final String OVERFLOW_BT_NAME;
    @SerialVersionMarker
    private boolean discovered;
    /**
     * Stays null until set, and toString then prints it as null through string concatenation.
     */
    @SerialVersionMarker
    private EumAutoEnablePossibleType eumAutoEnablePossible = null;
    @SerialVersionMarker
    public static final String DEFAULT_TRANSACTION_NAME;
    @SerialVersionMarker
    private static final long serialVersionUID = 1;
    private static final String[] STRINGS;

    public BusinessTransaction() {
    }

    public long getComponentId() {
        return this.componentId;
    }

    public void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    public TransactionEntryPointType getEntryPointType() {
        return this.entryPointType;
    }

    public void setEntryPointType(TransactionEntryPointType entryPointType) {
        this.entryPointType = entryPointType;
    }

    public MatchCriteria getMatchCriteria() {
        return this.matchCriteria;
    }

    public void setMatchCriteria(MatchCriteria matchCriteria) {
        this.matchCriteria = matchCriteria;
    }

    public String getInternalName() {
        return this.internalName;
    }

    public void setInternalName(String internalName) {
        this.internalName = internalName;
    }

    public long[] getDataGathererConfigIds() {
        return this.dataGathererConfigIds;
    }

    public void setDataGathererConfigIds(long[] dataGathererConfigIds) {
        this.dataGathererConfigIds = dataGathererConfigIds;
    }

    public long[] getAsync2ConfigurationIds() {
        return this.async2ConfigurationIds;
    }

    public void setAsync2ConfigurationIds(long[] async2ConfigurationIds) {
        this.async2ConfigurationIds = async2ConfigurationIds;
    }

    public boolean isPermanent() {
        return this.permanent;
    }

    public void setPermanent(boolean permanent) {
        this.permanent = permanent;
    }

    /**
     * These are the three fields that equals and hashCode compare. equals dereferences
     * internalName, and hashCode dereferences both internalName and entryPointType, so both must
     * be set before the object is compared or hashed.
     */
    public BusinessTransaction(String internalName, TransactionEntryPointType entryPointType, long componentId) {
        this.internalName = internalName;
        this.entryPointType = entryPointType;
        this.componentId = componentId;
        this.permanent = false;
    }

    public BusinessTransaction(String internalName, TransactionEntryPointType entryPointType, long componentId, boolean permanent) {
        this.internalName = internalName;
        this.entryPointType = entryPointType;
        this.componentId = componentId;
        this.permanent = permanent;
    }

    @Override
    public boolean equals(Object object) {
        BusinessTransaction businessTransaction;
        // instanceof is false for null, so equals(null) returns false. Subclass instances pass
        // this test.
        if (!(object instanceof BusinessTransaction)) {
            return false;
        }
        if (!this.internalName.equals((businessTransaction = (BusinessTransaction)object).getInternalName())) {
            return false;
        }
        // Entry point types are compared by reference with !=.
        if (this.entryPointType != businessTransaction.getEntryPointType()) {
            return false;
        }
        if (this.componentId != businessTransaction.getComponentId()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the 17/37 combining scheme. It starts at 37 * 17 = 629, adds the name hash,
        // multiplies by 37, adds the entry point hash, multiplies by 37 again, and adds the
        // component id's Long hash. For componentId 5 that last term is 5, because Long.hashCode
        // XORs the high 32 bits, which are zero here.
        return ((37 * 17 + this.internalName.hashCode()) * 37 + this.entryPointType.hashCode()) * 37 + Long.valueOf(this.componentId).hashCode();
    }

    @Override
    public String toString() {
        // A null entry point type prints label 11 and skips EnumUtil, while any other null field
        // is printed as null by concatenation. getId, getName and getApplicationId come from the
        // superclass.
        return STRINGS[10] + this.getId() + STRINGS[3] + this.getName() + STRINGS[8] + (this.entryPointType != null ? EnumUtil.toDisplayString(this.entryPointType, this.entryPointType) : STRINGS[11]) + STRINGS[7] + this.internalName + STRINGS[12] + this.componentId + STRINGS[4] + this.getApplicationId() + STRINGS[6] + this.applicationComponentName + STRINGS[13] + this.matchCriteria + STRINGS[16] + this.createdOn + STRINGS[14] + this.background + STRINGS[5] + this.analyticsDataCollectionEnabled + STRINGS[2] + this.configuration + STRINGS[15] + this.createdNodeId + STRINGS[17] + this.enabledForEUM + STRINGS[9] + this.eumAutoEnablePossible + "";
    }

    public Date getCreatedOn() {
        return this.createdOn;
    }

    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    public boolean isBackground() {
        return this.background;
    }

    public void setBackground(boolean background) {
        this.background = background;
    }

    public BusinessTransactionConfiguration getConfiguration() {
        return this.configuration;
    }

    public void setConfiguration(BusinessTransactionConfiguration configuration) {
        this.configuration = configuration;
    }

    public void setCreatedNodeId(long createdNodeId) {
        this.createdNodeId = createdNodeId;
    }

    public long getCreatedNodeId() {
        return this.createdNodeId;
    }

    public String getApplicationComponentName() {
        return this.applicationComponentName;
    }

    public void setApplicationComponentName(String applicationComponentName) {
        this.applicationComponentName = applicationComponentName;
    }

    public boolean isExcluded() {
        return this.excluded;
    }

    public void setExcluded(boolean excluded) {
        this.excluded = excluded;
    }

    public boolean isEnabledForEUM() {
        return this.enabledForEUM;
    }

    public void setEnabledForEUM(boolean enabledForEUM) {
        this.enabledForEUM = enabledForEUM;
    }

    public EumAutoEnablePossibleType getEumAutoEnablePossible() {
        return this.eumAutoEnablePossible;
    }

    public void setEumAutoEnablePossible(EumAutoEnablePossibleType eumAutoEnablePossible) {
        this.eumAutoEnablePossible = eumAutoEnablePossible;
    }

    public boolean isAnalyticsDataCollectionEnabled() {
        return this.analyticsDataCollectionEnabled;
    }

    public void setAnalyticsDataCollectionEnabled(boolean analyticsDataCollectionEnabled) {
        this.analyticsDataCollectionEnabled = analyticsDataCollectionEnabled;
    }

    public boolean isDiscovered() {
        return this.discovered;
    }

    public void setDiscovered(boolean discovered) {
        this.discovered = discovered;
    }

    public static String getDefaultPrettyNameForComponent(String componentName) {
        // Null and the empty string both return the fixed label at index 0. Any other name,
        // including one made only of whitespace, is appended to the label at index 1.
        if (componentName == null || "".equals(componentName)) {
            return STRINGS[0];
        }
        return STRINGS[1] + componentName;
    }

    // Reverses the XOR obfuscation of a string constant.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // Uses this class's five keys in a positional cycle: position 5 wraps to 5 % 5 = 0 and
            // uses key 106 again.
            switch (i % 5) {
                case 0: {
                    key = 106;
                    break;
                }
                case 1: {
                    key = 33;
                    break;
                }
                case 2: {
                    key = 94;
                    break;
                }
                case 3: {
                    key = 72;
                    break;
                }
                default: {
                    key = 122;
                }
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    static {
        // The three public name constants are decoded from their own literals before the label
        // table is built. Being static final, they stay fixed once the class is initialized.
        DEFAULT_TRANSACTION_NAME = decode("");
        OVERFLOW_BT_NAME = decode("");
        DEFAULT_TRANSACTION_PRETTY_NAME_PREFIX = decode("");
        // Eighteen entries at indexes 0 to 17. getDefaultPrettyNameForComponent reads 0 and 1, and
        // toString reads each index from 2 through 17.
        String[] encoded = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
        String[] strings = new String[18];
        for (int index = 0; index < encoded.length; index++) {
            strings[index] = decode(encoded[index]);
        }
        STRINGS = strings;
    }
}
