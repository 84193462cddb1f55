/*
 * Bundles an SLA, a snapshot collection policy, data gatherer ids, request thresholds, an EUM
 * flag, async transaction config ids and dev-mode node ids, plus header and footer injection rule
 * ids, as a serializable bean. Each of the three constructors fills a different subset and leaves
 * the rest at Java defaults. Every other value comes through setters, which store references as
 * given. toString reports only the request thresholds and the data gatherer ids.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.FieldNumber;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BTRequestThresholds;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.SLA;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.SnapshotCollectionPolicy;
import com.fenvetra.ee.util.collections.CollectionUtils;

@ProtoFile
public class BTConfiguration implements SingularitySerializable {
    @SerialVersionMarker
    private static final long serialVersionUID = 1L;
    @FieldNumber(2)
    private SLA sla;
    @FieldNumber(3)
    private SnapshotCollectionPolicy policy;
    @FieldNumber(4)
    private long[] dataGathererIds;
    @FieldNumber(5)
    private BTRequestThresholds requestThresholds;
    @FieldNumber(6)
    private boolean enabledForEUM;
    @FieldNumber(7)
    private long[] asyncTransactionConfigIds;
    @FieldNumber(8)
    private long[] originatingNodesIdsInDevMode;

    @SerialVersionMarker
    private long headerInjectionRuleId;
    @SerialVersionMarker
    private long footerInjectionRuleId;

    /**
     * Sets the SLA, policy and data gatherer ids only; requestThresholds and the id arrays other
     * than dataGathererIds stay null, and the flag stays false.
     */
    public BTConfiguration(SLA sla, SnapshotCollectionPolicy policy,
        long[] dataGathererIds) {
        super();
        this.sla = sla;
        this.policy = policy;
        this.dataGathererIds = dataGathererIds;
    }

    /**
     * Leaves every field at its default: object and array fields null, enabledForEUM false, and
     * both rule ids 0.
     */
    public BTConfiguration() {

    }
    /**
     * Sets only the thresholds, so sla, policy and dataGathererIds remain null.
     */
    public BTConfiguration(BTRequestThresholds requestThresholds) {
        this.requestThresholds = requestThresholds;
    }

    public SLA getSla() {
        return sla;
    }

    public void setSla(SLA sla) {
        this.sla = sla;
    }

    public SnapshotCollectionPolicy getPolicy() {
        return policy;
    }

    public void setPolicy(SnapshotCollectionPolicy policy) {
        this.policy = policy;
    }

    public long[] getDataGathererIds() {
        return dataGathererIds;
    }

    /**
     * The array is stored, not copied, so later changes by the caller show through
     * getDataGathererIds.
     */
    public void setDataGathererIds(long[] dataGathererIds) {
        this.dataGathererIds = dataGathererIds;
    }

    public BTRequestThresholds getRequestThresholds() {
        return requestThresholds;
    }

    public void setRequestThresholds(BTRequestThresholds btRequestThresholds) {
        this.requestThresholds = btRequestThresholds;
    }

    public boolean isEnabledForEUM() {
        return enabledForEUM;
    }

    public void setEnabledForEUM(boolean enabledForEUM) {
        this.enabledForEUM = enabledForEUM;
    }

    public long getHeaderInjectionRuleId() {
        return headerInjectionRuleId;
    }

    public void setHeaderInjectionRuleId(long headerInjectionRuleId) {
        this.headerInjectionRuleId = headerInjectionRuleId;
    }

    public long getFooterInjectionRuleId() {
        return footerInjectionRuleId;
    }

    public void setFooterInjectionRuleId(long footerInjectionRuleId) {
        this.footerInjectionRuleId = footerInjectionRuleId;
    }

    public long[] getAsyncTransactionConfigIds() {
        return asyncTransactionConfigIds;
    }

    public void setAsyncTransactionConfigIds(long[] asyncTransactionConfigIds) {
        this.asyncTransactionConfigIds = asyncTransactionConfigIds;
    }

    public long[] getOriginatingNodesIdsInDevMode() {
        return originatingNodesIdsInDevMode;
    }

    public void setOriginatingNodesIdsInDevMode(
            long[] originatingNodesIdsInDevMode) {
        this.originatingNodesIdsInDevMode = originatingNodesIdsInDevMode;
    }

    @Override
    public String toString() {
        StringBuilder bldr = new StringBuilder();
        // StringBuilder.append writes a null requestThresholds as the text null. Every field
        // except the thresholds and the data gatherer ids, sla and policy included, is left out of
        // this output.
        bldr.append(labels[1]).append(requestThresholds).append(labels[0]).append(CollectionUtils.arrayToString(dataGathererIds));
        return bldr.toString();
    }

    private static final String[] labels;
    static {
        // Two labels: in toString, index 1 comes before the thresholds and index 0 comes before
        // the id array.
        String[] decoded = new String[2];
        decoded[0] = decode("");
        decoded[1] = decode("");
        labels = decoded;
    }

    // Reverses the string obfuscation: XOR with a key that repeats every five characters.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            // The key follows the same five-step cycle by index % 5; for example, index 6 gives 6
            // % 5 = 1, the second key value.
            switch (index % 5) {
                case 0:
                    key = 107;
                    break;
                case 1:
                    key = 125;
                    break;
                case 2:
                    key = 41;
                    break;
                case 3:
                    key = 120;
                    break;
                default:
                    key = 4;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        // Interning makes equal results share one pooled String instance.
        return new String(chars).intern();
    }
}
