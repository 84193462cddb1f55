/*
 * Holds the agent's runtime view of one business transaction: a fixed identity (component id,
 * entry point type, internal name, match criteria), a changeable id kept in timer, and
 * per-transaction settings such as the enabled, excluded, suppressed, active and overflow flags,
 * the data gatherer and async config ids, exit calls and exclusion names. fromBusinessTransaction
 * builds one from a controller BusinessTransaction, and toBusinessTransaction and
 * toBusinessTransactions convert back. An id change made through setId2 asks the config listener
 * again whether a rule covers the new id, and refreshes excluded from the answer. Many members
 * near the end are other names that read or forward to the same fields.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitorConfigListener;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.BaseExitCallMetrics;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.BackendCallGroup;
import com.fenvetra.ee.controller.api.TransactionHashes;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BusinessTransaction;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MatchCriteria;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.javaspecific.LongCounter;
import com.fenvetra.ee.util.javaspecific.NanoClock;
import com.fenvetra.ee.util.spi.ClockSource;
import com.fenvetra.ee.util.spi.Timer;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BusinessTransaction2 {
    /**
     * Filled once by the static initializer. toString reads entries 2, 3 and 4, isDefaultName
     * compares against entry 0, and setAsync2ConfigIdsFromStrings uses entry 1 as its log format.
     */
    private static final String[] strings;
    /**
     * Shared by all instances; each object takes its creationTime from it when it is built.
     */
    private static final ClockSource clockSource;
    private static final Logger logger;

    private final long componentId;
    private final MatchCriteria matchCriteria;
    private final TransactionEntryPointType entryPointType;
    private final String internalName;
    /**
     * Kept as given and mirrored into dataGathererIdSet by setDataGathererConfigIds, so the two
     * agree only when both are set through that method.
     */
    private long[] dataGathererConfigIds;
    private Set<Long> dataGathererIdSet;
    /**
     * Holds this transaction's id through setValue and getValue, not a time; zero means no id has
     * been assigned yet (see hasId).
     */
    private Timer timer = new NanoClock();
    private CustomMatchPointDefinition matchPointDefinition;
    /**
     * Only the first constructor sets this to true; the other three leave it false until
     * setEnabled is called.
     */
    private boolean enabled;
    private long creationTime = clockSource.now();
    private List<CallerChainEntry> exitCalls;
    /**
     * Recomputed from the config listener by setId2 and by the id-taking constructors; setExcluded
     * can override it until the next recompute.
     */
    private boolean excluded;
    private boolean active = true;
    private boolean suppressed = false;
    private long[] async2ConfigIds;
    private BaseExitCallMetrics metrics;
    /**
     * Keyed by config id; it starts as an empty map, so getDataGatherer returns null until
     * setDataGatherers supplies entries.
     */
    private Map<Long, BackendCallGroup> dataGatherers = CollectionUtils.newMap();
    private Set<String> exclusionNames;
    private final TransactionMonitorConfigListener configListener;

    public BusinessTransaction2(long componentId, TransactionEntryPointType entryPointType, String internalName, MatchCriteria matchCriteria, BaseExitCallMetrics metrics, TransactionMonitorConfigListener configListener) {
        this.exclusionNames = CollectionUtils.newSet();
        // This runs before configListener is assigned, so refreshExclusion sees null and leaves
        // excluded false while the id starts at zero.
        this.setId2(0L);
        this.componentId = componentId;
        this.entryPointType = entryPointType;
        this.internalName = internalName;
        this.matchCriteria = matchCriteria;
        this.metrics = metrics;
        this.enabled = true;
        this.configListener = configListener;
    }

    /**
     * Builds a transaction known only by its id: component id is -1 and name, entry point type and
     * match criteria are null, so getDisplayName gives only the id's string form and isDefaultName
     * is false.
     */
    public BusinessTransaction2(long id, BaseExitCallMetrics metrics, TransactionMonitorConfigListener configListener) {
        int flowCounter = DynamicRulesManager_Factory.flowCounter;
        this.exclusionNames = CollectionUtils.newSet();
        this.timer.setValue(id);
        this.componentId = -1;
        this.entryPointType = null;
        this.internalName = null;
        this.matchCriteria = null;
        this.metrics = metrics;
        this.configListener = configListener;
        // configListener is already assigned by this point, so excluded reflects whether the
        // listener has a rule for the given id.
        this.refreshExclusion();
        if (DynamicRulesManager_Factory.flowFlag != 0) {
            flowCounter++;
            DynamicRulesManager_Factory.flowCounter = flowCounter;
        }
    }

    /**
     * The constructor fromBusinessTransaction uses; it sets the id before the exclusion lookup, so
     * excluded matches that id.
     */
    public BusinessTransaction2(long componentId, TransactionEntryPointType entryPointType, long id, String internalName, MatchCriteria matchCriteria, BaseExitCallMetrics metrics, TransactionMonitorConfigListener configListener) {
        int flowCounter = DynamicRulesManager_Factory.flowCounter;
        this.exclusionNames = CollectionUtils.newSet();
        this.componentId = componentId;
        this.entryPointType = entryPointType;
        this.timer.setValue(id);
        this.internalName = internalName;
        this.matchCriteria = matchCriteria;
        this.metrics = metrics;
        this.configListener = configListener;
        this.refreshExclusion();
        if (flowCounter != 0) {
            DynamicRulesManager_Factory.flowFlag ^= 1;
        }
    }

    /**
     * Builds a transaction with no id, metrics or exclusion lookup: the id stays zero, metrics
     * stays null and matchCriteria is a fresh MatchCriteria.
     */
    public BusinessTransaction2(long componentId, TransactionEntryPointType entryPointType, String internalName, TransactionMonitorConfigListener configListener) {
        this.exclusionNames = CollectionUtils.newSet();
        this.componentId = componentId;
        this.entryPointType = entryPointType;
        this.internalName = internalName;
        this.matchCriteria = new MatchCriteria();
        this.configListener = configListener;
    }

    public long getComponentId() {
        return this.componentId;
    }

    public TransactionEntryPointType getEntryPointType() {
        return this.entryPointType;
    }

    public MatchCriteria getMatchCriteria() {
        return this.matchCriteria;
    }

    public String getInternalName() {
        return this.internalName;
    }

    public String getDisplayName() {
        // Gives internalName followed by timer's string form in square brackets, or only timer's
        // string form when there is no name.
        return this.internalName != null ? this.internalName + '[' + String.valueOf(this.timer) + ']' : String.valueOf(this.timer);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Joins the display name, entry point type and component id, each preceded by its
        // string-table entry.
        builder.append(strings[2]).append(this.getDisplayName()).append(strings[4]).append(this.entryPointType).append(strings[3]).append(this.componentId).append("");
        return builder.toString();
    }

    /**
     * The id changes through here, and the exclusion flag is refreshed right after so that it
     * matches the new id; setId forwards here too.
     */
    public void setId2(long id) {
        this.timer.setValue(id);
        this.refreshExclusion();
    }

    public long getId() {
        return this.timer.getValue();
    }

    public BaseExitCallMetrics getMetricsConfig() {
        return this.metrics;
    }

    /**
     * Builds a new controller DTO from this object's identity; BackgroundDetector decides the
     * background flag from this instance. Data gatherer and async ids are not set on the DTO by
     * this method.
     */
    public BusinessTransaction toBusinessTransaction() {
        BusinessTransaction bt = new BusinessTransaction();
        bt.setId(this.timer.getValue());
        bt.setInternalName(this.internalName);
        bt.setMatchCriteria(this.matchCriteria);
        bt.setComponentId(this.componentId);
        bt.setEntryPointType(this.entryPointType);
        bt.setBackground(BackgroundDetector.isBackground(this));
        // The match point definition's id is written onto the match rule only when the criteria,
        // the rule and the definition are all present; this writes to this object's own match
        // criteria.
        if (this.matchCriteria != null && this.matchCriteria.getMatchRule() != null && this.matchPointDefinition != null) {
            this.matchCriteria.getMatchRule().setId(this.matchPointDefinition.getId());
        }
        return bt;
    }

    /**
     * Converts each element in the order the collection's iterator gives them.
     */
    public static List<BusinessTransaction> toBusinessTransactions(Collection<BusinessTransaction2> bts) {
        int flowCounter = DynamicRulesManager_Factory.flowCounter;
        ArrayList<BusinessTransaction> list = new ArrayList<BusinessTransaction>();
        Iterator<BusinessTransaction2> iterator = bts.iterator();
        while (iterator.hasNext()) {
            BusinessTransaction2 bt = iterator.next();
            list.add(bt.toBusinessTransaction());
            if (flowCounter != 0) break;
        }
        return list;
    }

    public long[] getDataGathererConfigIds() {
        return this.dataGathererConfigIds;
    }

    /**
     * With flowCounter at zero, the array {5, 5, 7} is stored as is and dataGathererIdSet becomes
     * {5, 7}; a null array leaves the field null and the id set empty.
     */
    public void setDataGathererConfigIds(long[] dataGathererConfigIds) {
        int flowCounter = DynamicRulesManager_Factory.flowCounter;
        this.dataGathererConfigIds = dataGathererConfigIds;
        HashSet<Long> idSet = new HashSet<Long>();
        int i = 0;
        while (dataGathererConfigIds != null) {
            if (i >= dataGathererConfigIds.length) break;
            idSet.add(dataGathererConfigIds[i]);
            ++i;
            if (flowCounter != 0) break;
        }
        this.dataGathererIdSet = idSet;
    }

    /**
     * Goes through the id-taking constructor, so exclusion is looked up with the agent context's
     * config listener; enabled stays false here.
     */
    public static BusinessTransaction2 fromBusinessTransaction(BusinessTransaction bt, BaseExitCallMetrics metrics) {
        BusinessTransaction2 bt2 = new BusinessTransaction2(bt.getComponentId(), bt.getEntryPointType(), bt.getId(), bt.getInternalName(), bt.getMatchCriteria(), metrics, AgentContext.getInstance().getConfigListener());
        bt2.setDataGathererConfigIds(bt.getDataGathererConfigIds());
        bt2.setAsync2ConfigIds(bt.getAsync2ConfigurationIds());
        return bt2;
    }

    @Override
    public int hashCode() {
        // Built from name, entry point type and component id; the id is not part of it, so the
        // hash does not change when setId2 changes the id.
        return TransactionHashes.hashEntryPointWithValue(this.internalName, this.entryPointType, this.componentId);
    }

    @Override
    public boolean equals(Object obj) {
        // An id of zero on the other object matches any id here. For example, with this id 7 and
        // the same name and type, a cmp with id 0 is equal and a cmp with id 8 is not.
        if (!(obj instanceof BusinessTransaction2)) {
            return false;
        }
        BusinessTransaction2 cmp = (BusinessTransaction2)obj;
        if (cmp.getId() != 0L && this.timer.getValue() != cmp.getId()) {
            return false;
        }
        // Names must be both null, or both non-null and equal.
        if (this.internalName == null && cmp.getInternalName() != null || this.internalName != null && cmp.getInternalName() == null) {
            return false;
        }
        if (this.internalName != null && !this.internalName.equals(cmp.getInternalName())) {
            return false;
        }
        // Entry point types are compared by identity.
        if (this.entryPointType != cmp.getEntryPointType()) {
            return false;
        }
        return true;
    }

    public boolean hasId() {
        return this.getId() != 0L;
    }

    public CustomMatchPointDefinition getMatchPointDefinition() {
        return this.matchPointDefinition;
    }

    public void setMatchPointDefinition(CustomMatchPointDefinition matchPointDefinition) {
        // Ignored for a transaction whose name is the default name, so such a transaction keeps
        // whatever definition it already had.
        if (!this.isDefaultName()) {
            this.matchPointDefinition = matchPointDefinition;
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled3() {
        return this.enabled;
    }

    public long getCreationTime() {
        return this.creationTime;
    }

    public void setExitCalls(List<CallerChainEntry> exitCalls) {
        this.exitCalls = exitCalls;
    }

    public List<CallerChainEntry> getExitCalls() {
        return this.exitCalls;
    }

    public Set<Long> getDataGathererIdSet() {
        return this.dataGathererIdSet;
    }

    public boolean isDefaultName() {
        // A null name is never the default name; otherwise the name must equal string-table entry
        // 0.
        return this.internalName != null && this.internalName.equals(strings[0]);
    }

    /**
     * Leaves excluded unchanged when no listener is set.
     */
    protected void refreshExclusion() {
        TransactionMonitorConfigListener configListener = this.configListener;
        if (configListener != null) {
            this.excluded = configListener.hasRule(this.timer.getValue());
        }
    }

    public boolean isExcluded() {
        return this.excluded;
    }

    public void setExcluded(boolean excluded) {
        this.excluded = excluded;
    }

    public void setActive(boolean active) {
        if (this.active != active) {
            this.active = active;
        }
    }

    public boolean isActive() {
        return this.active;
    }

    public boolean hasPercentileMetrics() {
        // True only when no exit calls are recorded (the list is null or empty), the metrics have
        // request thresholds, and those thresholds have percentile tracking enabled.
        return (this.exitCalls == null || this.exitCalls.size() == 0) && this.getMetricsConfig().getRequestThresholds() != null && this.getMetricsConfig().getRequestThresholds().getPercentileConfig().isEnabled();
    }

    public void setSuppressed(boolean suppressed) {
        this.suppressed = suppressed;
    }

    public boolean isSuppressed() {
        return this.suppressed;
    }

    public void setAsync2ConfigIds(long[] transactionId) {
        this.async2ConfigIds = transactionId;
    }

    public long[] getAsync2ConfigIds() {
        return this.async2ConfigIds;
    }

    /**
     * The array is sized to the collection. If any entry fails to parse, for example "12" followed
     * by "x", the error is logged and the ids set earlier stay in place.
     */
    public void setAsync2ConfigIdsFromStrings(Collection<String> ids) {
        int flowCounter = DynamicRulesManager_Factory.flowCounter;
        long[] longIds = new long[ids.size()];
        try {
            int i = 0;
            Iterator<String> iterator = ids.iterator();
            while (iterator.hasNext()) {
                String id = iterator.next();
                // A NumberFormatException here jumps past setAsync2ConfigIds below, so a partly
                // filled array is never stored.
                longIds[i++] = Long.parseLong(id);
                if (flowCounter != 0) break;
            }
            this.setAsync2ConfigIds(longIds);
        }
        catch (NumberFormatException ex) {
            // Formats string-table entry 1 with the exception and the input ids, and logs the
            // exception with it.
            logger.error(String.format(strings[1], ex, ids), ex);
        }
    }

    public void setDataGatherers(Map<Long, BackendCallGroup> dataGatherers) {
        this.dataGatherers = dataGatherers;
    }

    public BackendCallGroup getDataGatherer(long customTtlConfigId) {
        // Returns null when the map is empty or holds no entry for the boxed id.
        if (!this.dataGatherers.isEmpty()) {
            return this.dataGatherers.get(customTtlConfigId);
        }
        return null;
    }

    public void setExclusionNames(Set<String> exclusionNames) {
        this.exclusionNames = exclusionNames;
    }

    public boolean matchesExclusion(String operation) {
        // An exact membership test of the operation; an empty set excludes nothing.
        if (!this.exclusionNames.isEmpty()) {
            return this.exclusionNames.contains(operation);
        }
        return false;
    }

    // The names under which the rest of the monitor reads this transaction's members.
    public String getName() {
        return this.internalName;
    }

    public long getTransactionId() {
        return this.getId();
    }

    public void setId(long id) {
        this.setId2(id);
    }

    public boolean isRegistered() {
        return this.hasId();
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public long getStartTime() {
        return this.creationTime;
    }

    public BaseExitCallMetrics getMetrics() {
        return this.metrics;
    }

    public BaseExitCallMetrics getPerformanceTracker() {
        return this.metrics;
    }

    public long[] getDataGathererIds() {
        return this.dataGathererConfigIds;
    }

    public void setDataGathererIds(long[] ids) {
        this.setDataGathererConfigIds(ids);
    }

    public long[] getAsyncConfigIds() {
        return this.async2ConfigIds;
    }

    public void setAsyncTransactionConfigIds(long[] ids) {
        this.setAsync2ConfigIds(ids);
    }

    public BusinessTransaction toDto() {
        return this.toBusinessTransaction();
    }

    // Decodes the string table, then sets up the logger and the creation-time clock.
    static {
        String[] stringArray = new String[5];
        for (int index = 0; index < stringArray.length; index++) {
            stringArray[index] = decode("");
        }
        strings = stringArray;
        logger = Logger.getLogger(decode(""));
        clockSource = new LongCounter(0L);
    }

    /**
     * XORs each character with one of five keys chosen by its position modulo 5, then interns the
     * result.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int key;
            switch (pos % 5) {
                case 0:
                    key = 2;
                    break;
                case 1:
                    key = 76;
                    break;
                case 2:
                    key = 35;
                    break;
                case 3:
                    key = 113;
                    break;
                default:
                    key = 70;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ key);
        }
        return new String(chars).intern();
    }

    private volatile Set<String> sqlQueries;

    /** The SQL queries of this transaction's SQL data gatherers, as its configuration gives them. */
    public void setSqlQueries(Set<String> sqlQueries) {
        this.sqlQueries = sqlQueries;
    }

    /**
     * One statistics object per transaction, created with it and never replaced;
     * getExitCallReporter returns the same instance.
     */
    private final com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallStatistics exitCallMetrics =
            new com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallStatistics();

    /** Statistics of the exit calls made by this business transaction. */
    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallStatistics getExitCallMetrics() {
        return exitCallMetrics;
    }

    /** Downstream calls of the transaction carry its correlation unless it is excluded or suppressed. */
    public boolean isCorrelationEnabled() {
        return !excluded && !suppressed;
    }

    /** Same as {@link #getExitCallMetrics}, the form the exit call sources call. */
    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallStatistics getExitCallReporter() {
        return getExitCallMetrics();
    }

    private volatile boolean overflow;

    /** Marks the transaction that takes the traffic of entry points over the transaction limit. */
    public void setOverflow(boolean overflow) {
        this.overflow = overflow;
    }

    public boolean isOverflow() {
        return overflow;
    }

    private volatile Set<String> dataGathererNames;

    /** Names of the data gatherers the configuration attaches to this transaction. */
    public void setDataGathererNames(Set<String> dataGathererNames) {
        this.dataGathererNames = dataGathererNames;
    }

    public Set<String> getDataGathererNames() {
        return dataGathererNames;
    }

    private volatile boolean ruleApplied;

    /** Set while a controller transaction rule applies to this transaction. */
    public void setRuleApplied(boolean ruleApplied) {
        this.ruleApplied = ruleApplied;
    }

    /** A transaction rule applies: its requests report (and restart the rule's statistics). */
    public boolean isReportingRequested() {
        return ruleApplied;
    }

    /** In-flight (stall) tracking covers the enabled transactions that are not excluded. */
    public boolean isInflightMonitored() {
        return enabled && !excluded;
    }

    /** The CPU time of the transaction's requests is measured (when the node measures CPU) while it is enabled and not excluded. */
    public boolean isCpuTrackingEnabled() {
        return enabled && !excluded;
    }

    /** The number the transaction is known under in traces: its id. */
    public long getSequenceNumber() {
        return getId();
    }

    /** The tracker feeds the response time percentiles of the transactions that have them. */
    public boolean isPercentileTracked() {
        return hasPercentileMetrics();
    }

    /** The counters of the transaction: its metrics. */
    public BaseExitCallMetrics getCounters() {
        return getMetrics();
    }

    /** The transaction's metrics, from which its thresholds are worked out. */
    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.BaseExitCallMetrics getTransactionData() {
        return getMetrics();
    }
}
