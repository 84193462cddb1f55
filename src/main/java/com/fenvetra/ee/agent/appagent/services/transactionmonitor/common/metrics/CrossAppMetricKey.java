/*
 * Identifies one cross-application downstream metric by its counter type, exit point, names,
 * metric type and the agent's application id, and turns that identity into a metric definition.
 * The constructor fixes every identity field and precomputes a hash, so keys can serve as map
 * keys, and equals compares the same fields. toMetric asks buildProperties for a criterion set
 * chosen by metric type, wraps it in an MBean query result named after the counter type, and hands
 * that to MetricAggregators. The configuration channel is a static field fetched once from
 * AgentContext and shared by every key. Apart from that channel, only the enabled flag changes
 * after construction.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.proto.CriterionSet;
import com.fenvetra.proto.CriterionSetOptions;
import com.fenvetra.proto.MBeanQueryResult;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallFilterFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CrossAppBreadCrumb;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinition;
import com.fenvetra.ee.agent.util.Flaggable;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.EnumUtil;
import com.fenvetra.ee.util.ObjectUtils;
import com.fenvetra.ee.util.string.StringUtils;

public class CrossAppMetricKey implements Flaggable {
    private final CrossAppDownstreamPerformanceCounterKey.MetricType metricType;
    private final String displayName;
    private final String fullName;
    private final String syncName;
    private final String extraName;
    private final String targetName;
    private final CrossAppBreadCrumb.CallType callType;
    private final String counterType;
    private final TransactionExitPointType exitPointType;
    private final String exitPointIdentifier;
    private final BTPerformanceCounterType counterType2;
    /**
     * fullName with its wrapping prefix and suffix cut off when hasWrapper holds and the branch
     * flag is zero. hashCode and equals use this instead of fullName, so two keys whose full names
     * differ only by that wrapping compare equal.
     */
    private final String trimmedName;
    private final boolean hasWrapper;
    private final String applicationId;
    protected boolean enabled;
    /**
     * Computed once in the constructor and never changed afterwards; equals uses it as a quick
     * first rejection.
     */
    private int hash;
    /**
     * Property and name keys filled by the static initializer and referenced only by index.
     */
    private static final String[] decodedStrings;
    /**
     * Shared by all instances and fetched lazily; it supplies the application id folded into every
     * key's hash and equality.
     */
    private static IConfigurationChannel configurationChannel;

    /**
     * counterType and fullName must be non-null, because the constructor calls hashCode on the one
     * and startsWith on the other. The other strings may be null or empty and are then left out of
     * the hash. The application id is read once here, so a key keeps whatever id was current when
     * it was built.
     */
    CrossAppMetricKey(final String counterType, final String fullName, final TransactionExitPointType exitPointType, final String exitPointIdentifier, final BTPerformanceCounterType counterType2, final String syncName, final String extraName, final String targetName, final String displayName, final CrossAppDownstreamPerformanceCounterKey.MetricType metricType, final CrossAppBreadCrumb.CallType callType) {
        this.enabled = false;
        this.counterType = counterType;
        this.exitPointType = exitPointType;
        this.exitPointIdentifier = exitPointIdentifier;
        this.counterType2 = counterType2;
        this.fullName = fullName;
        this.syncName = syncName;
        this.extraName = extraName;
        this.targetName = targetName;
        this.displayName = displayName;
        this.metricType = metricType;
        this.callType = callType;
        // The first key built resolves the channel from AgentContext, and later keys reuse the
        // static copy.
        if (CrossAppMetricKey.configurationChannel == null) {
            getConfigurationChannel();
        }
        this.applicationId = CrossAppMetricKey.configurationChannel.getApplicationID();
        String trimmedName = fullName;
        // A name counts as wrapped only when it both starts and ends with the two table markers.
        this.hasWrapper = (fullName.startsWith(CrossAppMetricKey.decodedStrings[0]) && fullName.endsWith(CrossAppMetricKey.decodedStrings[1]));
        if (this.hasWrapper) {
            // Cuts the prefix length off the front and the suffix length off the end. For example,
            // a 20-character name with a 3-character prefix and a 2-character suffix becomes
            // substring(3, 18), which keeps characters 3 through 17.
            trimmedName = fullName.substring(CrossAppMetricKey.decodedStrings[2].length(), fullName.length() - CrossAppMetricKey.decodedStrings[3].length());
            // While the branch flag is set, the untrimmed name is kept.
            if (DynamicRulesManager_Factory.branchFlag != 0) {
                trimmedName = fullName;
            }
        }
        this.trimmedName = trimmedName;
        // Each field's hash is XORed in, so field order does not matter and identical values in
        // two optional fields cancel out. For example, syncName and targetName set to the same
        // string add nothing to the hash. equals still separates such keys because it compares
        // each field on its own.
        this.hash = counterType.hashCode();
        this.hash ^= this.trimmedName.hashCode();
        this.hash ^= EnumUtil.hash(this.exitPointType);
        // Null and empty optional strings are both skipped, so they hash alike;
        // StringUtils.isEqual in equals decides whether they also count as equal.
        if (!StringUtils.isNullOrEmpty(exitPointIdentifier)) {
            this.hash ^= exitPointIdentifier.hashCode();
        }
        this.hash ^= EnumUtil.hash(this.counterType2);
        if (!StringUtils.isNullOrEmpty(syncName)) {
            this.hash ^= syncName.hashCode();
        }
        if (!StringUtils.isNullOrEmpty(extraName)) {
            this.hash ^= extraName.hashCode();
        }
        if (!StringUtils.isNullOrEmpty(targetName)) {
            this.hash ^= targetName.hashCode();
        }
        if (!StringUtils.isNullOrEmpty(displayName)) {
            this.hash ^= displayName.hashCode();
        }
        if (metricType != null) {
            this.hash ^= EnumUtil.hash(metricType);
        }
        if (this.applicationId != null) {
            this.hash ^= this.applicationId.hashCode();
        }
    }

    public BTPerformanceCounterType getCounterType() {
        return this.counterType2;
    }

    /**
     * Builds the criteria for the key's metric type, so metricType must be non-null here because
     * its ordinal picks the case. Case 1 fills the first block inline, and case 2 leaves the
     * switch into the block right after it. Cases 3, 4 and 5 break out of the matching label and
     * start at later blocks, and any other number returns an empty set. With the flag zero, each
     * block returns its set as soon as it is filled.
     */
    protected CriterionSet buildProperties() {
        final int flag = DynamicRulesManager_Factory.branchFlag;
        final CriterionSet set = new CriterionSet(CriterionSetOptions.DEFAULT);
        // while the flag is set, each case falls through into the next block
        fifthCase: {
            fourthCase: {
                thirdCase: {
                    switch (ThresholdEvaluationSwitchMap.metricTypeCases[this.metricType.ordinal()]) {
                        case 1:
                            set.addName(CrossAppMetricKey.decodedStrings[21]);
                            set.addName(CrossAppMetricKey.decodedStrings[4]);
                            set.addProperty(CrossAppMetricKey.decodedStrings[19], this.resolveExitPointName());
                            set.addProperty(CrossAppMetricKey.decodedStrings[11], this.fullName);
                            if (flag != 0) {
                                break;
                            }
                            return set;
                        case 2:
                            break;
                        case 3:
                            break thirdCase;
                        case 4:
                            break fourthCase;
                        case 5:
                            break fifthCase;
                        default:
                            return set;
                    }
                    // Reached by case 2: names the set and records the target, exit point, counter
                    // type and a caller name.
                    set.addName(CrossAppMetricKey.decodedStrings[12]);
                    set.addProperty(CrossAppMetricKey.decodedStrings[18], this.targetName);
                    set.addProperty(CrossAppMetricKey.decodedStrings[23], this.resolveExitPointName());
                    set.addProperty(CrossAppMetricKey.decodedStrings[24], this.counterType);
                    String s;
                    // Synchronous calls report syncName, and every other call type reports
                    // fullName.
                    if (this.callType == CrossAppBreadCrumb.CallType.SYNC) {
                        s = this.syncName;
                    }
                    else {
                        s = this.fullName;
                    }
                    set.addProperty(CrossAppMetricKey.decodedStrings[25], s);
                    if (flag == 0) {
                        return set;
                    }
                }
                // Reached by case 3. resolveExitPointName is called for two separate properties,
                // and each call queries ExitCallFilterFactory again.
                set.addName(CrossAppMetricKey.decodedStrings[5]);
                set.addProperty(CrossAppMetricKey.decodedStrings[29], this.extraName);
                set.addProperty(CrossAppMetricKey.decodedStrings[26], this.syncName);
                set.addProperty(CrossAppMetricKey.decodedStrings[15], this.resolveExitPointName());
                String s2;
                // Wrapped names report the full, untrimmed name, while unwrapped ones fall back to
                // the target name.
                if (this.hasWrapper) {
                    s2 = this.fullName;
                }
                else {
                    s2 = this.targetName;
                }
                set.addProperty(CrossAppMetricKey.decodedStrings[22], s2);
                set.addProperty(CrossAppMetricKey.decodedStrings[32], this.counterType);
                set.addProperty(CrossAppMetricKey.decodedStrings[27], this.resolveExitPointName());
                set.addProperty(CrossAppMetricKey.decodedStrings[9], this.targetName);
                if (flag == 0) {
                    return set;
                }
            }
            // Reached by case 4. Only this block writes the exit point type as an enum name
            // instead of going through resolveExitPointName.
            set.addName(CrossAppMetricKey.decodedStrings[20]);
            set.addProperty(CrossAppMetricKey.decodedStrings[13], this.displayName);
            set.addProperty(CrossAppMetricKey.decodedStrings[30], this.targetName);
            set.addProperty(CrossAppMetricKey.decodedStrings[8], EnumUtil.toName(this.exitPointType, this.exitPointType));
            set.addProperty(CrossAppMetricKey.decodedStrings[16], this.counterType);
            set.addProperty(CrossAppMetricKey.decodedStrings[14], this.syncName);
            if (flag == 0) {
                return set;
            }
        }
        // Reached by case 5; this last block returns in every case.
        set.addName(CrossAppMetricKey.decodedStrings[28]);
        set.addProperty(CrossAppMetricKey.decodedStrings[7], this.displayName);
        set.addProperty(CrossAppMetricKey.decodedStrings[31], this.targetName);
        set.addProperty(CrossAppMetricKey.decodedStrings[10], this.resolveExitPointName());
        set.addProperty(CrossAppMetricKey.decodedStrings[6], this.counterType);
        String s3;
        if (this.hasWrapper) {
            s3 = this.fullName;
        }
        else {
            s3 = this.targetName;
        }
        set.addProperty(CrossAppMetricKey.decodedStrings[17], s3);
        return set;
    }

    /**
     * Each call rebuilds the criterion set and a new metric definition, named through
     * CounterTypeNames from counterType2; nothing is cached on the key.
     */
    public MetricDefinition toMetric() {
        final CriterionSet buildProperties = this.buildProperties();
        return MetricAggregators.createMetric(new MBeanQueryResult(buildProperties, CounterTypeNames.getName(this.counterType2)).build(), this.counterType2);
    }

    /**
     * Fills the shared static field on first use and returns it; the constructor calls it only for
     * that side effect.
     */
    private static IConfigurationChannel getConfigurationChannel() {
        if (CrossAppMetricKey.configurationChannel == null) {
            CrossAppMetricKey.configurationChannel = AgentContext.getInstance().getConfigurationChannel();
        }
        return CrossAppMetricKey.configurationChannel;
    }

    @Override
    public int hashCode() {
        return this.hash;
    }

    /**
     * Looks up the exit point name from the type and identifier through the ExitCallFilterFactory
     * singleton, freshly on each call.
     */
    private String resolveExitPointName() {
        return ExitCallFilterFactory.getInstance().getExitPointName(this.exitPointType, this.exitPointIdentifier);
    }

    @Override
    public boolean equals(final Object o) {
        boolean equal = this == o;
        if (!equal && o instanceof CrossAppMetricKey) {
            final CrossAppMetricKey crossAppMetricKey = (CrossAppMetricKey)o;
            if (this.hash == crossAppMetricKey.hash && this.exitPointType == crossAppMetricKey.exitPointType && this.counterType2 == crossAppMetricKey.counterType2 && StringUtils.isEqual(this.exitPointIdentifier, crossAppMetricKey.exitPointIdentifier) && StringUtils.isEqual(this.counterType, crossAppMetricKey.counterType) && StringUtils.isEqual(this.trimmedName, crossAppMetricKey.trimmedName) && StringUtils.isEqual(this.syncName, crossAppMetricKey.syncName) && StringUtils.isEqual(this.extraName, crossAppMetricKey.extraName) && StringUtils.isEqual(this.targetName, crossAppMetricKey.targetName) && StringUtils.isEqual(this.displayName, crossAppMetricKey.displayName) && ObjectUtils.equalsNullSafe(this.metricType, crossAppMetricKey.metricType) && StringUtils.isEqual(this.applicationId, crossAppMetricKey.applicationId)) {
                equal = true;
            }
            else {
                equal = false;
            }
        }
        return equal;
    }

    /**
     * Part of the Flaggable contract; a reset leaves the key, including its enabled flag,
     * unchanged.
     */
    public void onReset() {
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    static {
        // decodes the string table; every character is XORed with a five-step key
        final String[] decodedStrings2 = new String[33];
        for (int n = 0; n < decodedStrings2.length; n++) {
            final char[] charArray = "".toCharArray();
            for (int i = 0; i < charArray.length; i++) {
                final int key;
                switch (i % 5) {
                    case 0:
                        key = 114;
                        break;
                    case 1:
                        key = 126;
                        break;
                    case 2:
                        key = 125;
                        break;
                    case 3:
                        key = 75;
                        break;
                    default:
                        key = 24;
                        break;
                }
                charArray[i] = (char) (charArray[i] ^ key);
            }
            // Interned, so each table entry refers to the pooled string instance.
            decodedStrings2[n] = new String(charArray).intern();
        }
        decodedStrings = decodedStrings2;
    }
}
