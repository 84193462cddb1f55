/*
 * Keeps a bounded registry of metric aggregators keyed by metric definitions and turns their
 * readings into a MetricMerger. Callers get aggregators through resolve, resolveWith and
 * newAggregate. Once the subclass's getCount reaches the limit, these return the shared null
 * aggregator instead and log an error on the first occasion. collectMetrics has the subclass
 * gather entries through collectAll, which passes each aggregator to collectEntries. It then sends
 * a limit notification and calls collectMetrics on the aggregators from allAggregates. Storage,
 * lookup and counting belong to subclasses through the abstract hooks, while this base supplies
 * limit checks, construction by type and negative-value filtering.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.commonservices.AgentContext;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricMerger;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricAggregatorType;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinition;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinitionException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricEntry;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricGenerationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricNotFoundException;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.dto.RawMetricValue;
import com.fenvetra.ee.util.javaspecific.BooleanFlag;
import com.fenvetra.ee.util.logging.Logger2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class AbstractAggregateRegistry implements MetricCollector {
    /**
     * The same number is passed as the second argument to canSend in reportLimitReached.
     */
    protected static final int MAX_REGISTRATIONS = 900000;
    /**
     * Assigned at the end of the static block; resolve passes it so attach receives a zero-length
     * array rather than null.
     */
    protected static final MetricDefinition[] NO_FILTERS;
    /**
     * Compared with >= against getCount, so a limit of 0 makes every new aggregator request return
     * the null aggregator.
     */
    private final int limit;
    /**
     * Built once in the constructor so each limit notification reuses the same text.
     */
    private final String limitMessage;
    /**
     * Starts false and flips to true once, so overLimitFallback logs at most one error per
     * registry instance.
     */
    private final com.fenvetra.ee.util.spi.AtomicFlag logGate = new BooleanFlag(false);
    protected final Logger2 logger;
    protected final AgentContext agentServices;
    /**
     * Seventeen entries, filled by the static block and read by index when building messages.
     */
    private static final String[] strings;

    // XOR-decodes the string table.
    static {
        // Runs as a state machine: nextState -1 hits the default branch and fills slot 0, states 0
        // to 14 fill slots 1 to 15, and state 15 fills slot 16 and exits.
        String[] decoded = new String[17];
        String[] slots = decoded;
        int slot = 0;
        String input = "";
        int nextState = -1;
        while (true) {
            int state = nextState;
            char[] chars = input.toCharArray();
            int length = chars.length;
            char[] charsRef = chars;
            for (int index = 0; (length = length) > index; index++) {
                char[] charsCopy = charsRef;
                int pos = index;
                char ch = charsCopy[pos];
                int mask;
                // The key depends on the character position modulo 5; for example position 7 gives
                // 7 % 5 = 2 and uses key 68.
                switch (index % 5) {
                    case 0:
                        mask = 111;
                        break;
                    case 1:
                        mask = 80;
                        break;
                    case 2:
                        mask = 68;
                        break;
                    case 3:
                        mask = 3;
                        break;
                    default:
                        mask = 118;
                        break;
                }
                charsCopy[pos] = (char) (ch ^ mask);
            }
            // Interning lets equal decoded text share one instance.
            String decodedValue = new String(charsRef).intern();
            int index = length;
            switch (state) {
                case 0:
                    slots[slot] = decodedValue;
                    slots = decoded;
                    slot = 2;
                    input = "";
                    nextState = 1;
                    continue;
                case 1:
                    slots[slot] = decodedValue;
                    slots = decoded;
                    slot = 3;
                    input = "";
                    nextState = 2;
                    continue;
                case 2:
                    slots[slot] = decodedValue;
                    slots = decoded;
                    slot = 4;
                    input = "";
                    nextState = 3;
                    continue;
                case 3:
                    slots[slot] = decodedValue;
                    slots = decoded;
                    slot = 5;
                    input = "";
                    nextState = 4;
                    continue;
                case 4:
                    slots[slot] = decodedValue;
                    slots = decoded;
                    slot = 6;
                    input = "";
                    nextState = 5;
                    continue;
                case 5:
                    slots[slot] = decodedValue;
                    slots = decoded;
                    slot = 7;
                    input = "";
                    nextState = 6;
                    continue;
                case 6:
                    slots[slot] = decodedValue;
                    slots = decoded;
                    slot = 8;
                    input = "";
                    nextState = 7;
                    continue;
                case 7:
                    slots[slot] = decodedValue;
                    slots = decoded;
                    slot = 9;
                    input = "";
                    nextState = 8;
                    continue;
                case 8:
                    slots[slot] = decodedValue;
                    slots = decoded;
                    slot = 10;
                    input = "";
                    nextState = 9;
                    continue;
                case 9:
                    slots[slot] = decodedValue;
                    slots = decoded;
                    slot = 11;
                    input = "";
                    nextState = 10;
                    continue;
                case 10:
                    slots[slot] = decodedValue;
                    slots = decoded;
                    slot = 12;
                    input = "";
                    nextState = 11;
                    continue;
                case 11:
                    slots[slot] = decodedValue;
                    slots = decoded;
                    slot = 13;
                    input = "";
                    nextState = 12;
                    continue;
                case 12:
                    slots[slot] = decodedValue;
                    slots = decoded;
                    slot = 14;
                    input = "";
                    nextState = 13;
                    continue;
                case 13:
                    slots[slot] = decodedValue;
                    slots = decoded;
                    slot = 15;
                    input = "";
                    nextState = 14;
                    continue;
                case 14:
                    slots[slot] = decodedValue;
                    slots = decoded;
                    slot = 16;
                    input = "";
                    nextState = 15;
                    continue;
                // Final state: both static finals, strings and NO_FILTERS, are assigned here
                // exactly once before the loop ends.
                case 15:
                    slots[slot] = decodedValue;
                    strings = decoded;
                    NO_FILTERS = new MetricDefinition[0];
                    break;
                // First pass only, because nextState starts at -1.
                default:
                    slots[slot] = decodedValue;
                    slots = decoded;
                    slot = 1;
                    input = "";
                    nextState = 0;
                    continue;
            }
            break;
        }
    }

    protected AbstractAggregateRegistry(Logger2 logger, AgentContext agentServices, int limit) {
        this.logger = logger;
        this.agentServices = agentServices;
        this.limit = limit;
        // The limit value is embedded between table entries 14 and 15.
        this.limitMessage = strings[14] + limit + strings[15];
    }

    public int getLimit() {
        return limit;
    }

    @Override
    public final MetricAggregator resolve(MetricDefinition definition) throws MetricGenerationException, MetricDefinitionException {
        // Resolving with no affiliated definitions binds the new aggregator to this definition
        // alone.
        return resolveWith(definition, NO_FILTERS);
    }

    @Override
    public MetricAggregator resolveWith(MetricDefinition definition, MetricDefinition[] affiliated) throws MetricGenerationException, MetricDefinitionException {
        MetricAggregator aggregator = findAggregate(definition);
        if (aggregator == null) {
            if (isLimitReached()) {
                return overLimitFallback();
            }
            aggregator = createAggregator(definition.getAggregatorType());
            attach(aggregator, definition, affiliated);
        }
        // An existing aggregator must match the requested type. For example, a definition asking
        // for an average type that finds a count aggregator already stored throws
        // MetricGenerationException.
        if (!aggregator.getType().equals(definition.getAggregatorType())) {
            throw new MetricGenerationException(strings[0] + aggregator.getType() + strings[1] + definition);
        }
        return aggregator;
    }

    @Override
    public final MetricAggregator newAggregate(MetricAggregatorType type) {
        if (isLimitReached()) {
            return overLimitFallback();
        }
        MetricAggregator aggregator = createAggregator(type);
        markPending(aggregator);
        return aggregator;
    }

    @Override
    public final MetricAggregator registerAggregate(MetricDefinition definition, MetricAggregator aggregator) {
        // The null aggregator handed out at the limit is recognised by identity and returned
        // without being stored.
        if (aggregator == AggregatorFactory.nullAggregator()) {
            return aggregator;
        }
        return registerOrGet(definition, aggregator);
    }

    @Override
    public final MetricAggregator requireAggregate(MetricDefinition definition) throws MetricNotFoundException {
        MetricAggregator aggregator = findAggregate(definition);
        if (aggregator == null) {
            throw new MetricNotFoundException(strings[10] + definition);
        }
        return aggregator;
    }

    @Override
    public final MetricMerger collectMetrics(int logMask, com.fenvetra.ee.util.logging.Logger2 logger) {
        boolean stopAfterFirst = DynamicRulesManager_Factory.singlePass;
        List entries = new ArrayList();
        List aggregates = new ArrayList();
        collectAll(entries, aggregates, logger);
        reportLimitReached();
        for (MetricAggregator aggregator : allAggregates()) {
            aggregator.collectMetrics();
            if (stopAfterFirst)
                break;
        }
        // The merger receives the ready entries first and the zero-id entries second.
        return new MetricMerger((MetricEntry[]) com.fenvetra.ee.util.collections.CollectionUtils.toArray(entries, new MetricEntry[entries.size()]), (MetricEntry[]) com.fenvetra.ee.util.collections.CollectionUtils.toArray(aggregates, new MetricEntry[aggregates.size()]));
    }

    protected static void collectEntries(MetricAggregator aggregator, Collection<? extends MetricDefinition> definitions, List<MetricEntry> entries, List<MetricEntry> aggregates, com.fenvetra.ee.util.logging.Logger2 logger) {
        boolean stopAfterFirst = DynamicRulesManager_Factory.singlePass;
        // Readiness is sampled before the reading is taken.
        boolean ready = aggregator.isReady();
        RawMetricValue value = aggregator.collectMetrics();
        // A null reading produces one warning listing all the definitions and no entries for any
        // of them.
        if (value == null) {
            logger.warn(strings[3] + definitions);
            return;
        }
        // Every definition sharing this aggregator is recorded with the same reading.
        for (MetricDefinition definition : definitions) {
            recordValue(definition, aggregator, ready, value, entries, aggregates, logger);
            if (stopAfterFirst)
                break;
        }
    }

    protected MetricAggregator overLimitFallback() {
        // compareAndSet lets only the first caller log. With a null logger the gate still flips,
        // so later calls stay silent too.
        if (this.logGate.compareAndSet(false, true) &&

                this.logger != null) {
            String message = strings[13] + this.limit + strings[12];
            this.logger.error(message, new MetricDefinitionException(message));
        }
        return AggregatorFactory.nullAggregator();
    }

    private void reportLimitReached() {
        // Sending is rate-limited through the notifier's canSend, with 900000 passed as its second
        // argument.
        if (isLimitReached())
            if (this.agentServices.getNotifier().canSend(EventType.AGENT_METRIC_REG_LIMIT_REACHED, 900000))
                this.agentServices.getNotifier().notifyEvent(EventType.AGENT_METRIC_REG_LIMIT_REACHED, this.limitMessage);
    }

    protected boolean isLimitReached() {
        // Example: with limit 3 and a count of 3, the limit is reached.
        return (getCount() >= this.limit);
    }

    protected static MetricAggregator createAggregator(MetricAggregatorType type) {
        // The type's enum ordinal is mapped through AggregateTypeMap.TYPE_ORDINALS to 1 to 6. Any
        // other mapped value throws IllegalArgumentException.
        switch (AggregateTypeMap.TYPE_ORDINALS[type.ordinal()]) {
            case 1:
                return new CountAggregate();
            case 2:
                return new AverageAggregator();
            case 3:
                return new AdvancedAverageAggregator();
            case 4:
                return new MaxAggregate();
            case 5:
                return new CurrentAggregate();
            case 6:
                return new ForeverIncreasingAggregator();
        }
        throw new IllegalArgumentException(strings[16] + type);
    }

    /**
     * A definition with id 0 goes to the aggregates list. Otherwise a ready aggregator's value
     * goes to the entries list. A definition that reaches neither list has the aggregator's total
     * reset after an optional debug line.
     */
    private static void recordValue(MetricDefinition definition, MetricAggregator aggregator, boolean ready, RawMetricValue value, List<MetricEntry> entries, List<MetricEntry> aggregates, com.fenvetra.ee.util.logging.Logger2 logger) {
        boolean stopAfterFirst = DynamicRulesManager_Factory.singlePass;
        if (definition.getId() == 0L) {
            addEntry(definition, aggregator, value, aggregates, logger, true);
            if (!stopAfterFirst)
                return;
        }
        if (ready) {
            addEntry(definition, aggregator, value, entries, logger, false);
            if (!stopAfterFirst)
                return;
        }
        if (logger.isDebugEnabled())
            logger.debug(definition.getId() + " " + definition.getName() + strings[4] + aggregator.hashCode());
        aggregator.resetTotal();
    }

    private static void addEntry(MetricDefinition definition, MetricAggregator aggregator, RawMetricValue value, List<MetricEntry> target, com.fenvetra.ee.util.logging.Logger2 logger, boolean zeroId) {
        boolean stopAfterFirst = DynamicRulesManager_Factory.singlePass;
        // A reading with any negative field is logged at debug level and dropped, so no entry is
        // added to the target list.
        if (hasNegativeValue(value)) {
            String message;
            if (zeroId) {
                message = strings[7];
                if (stopAfterFirst) {
                    message = strings[8];
                }
            } else {
                message = strings[8];
            }
            logger.debug(message + definition + strings[5] + value + strings[6]);
            return;
        }
        // A fresh MetricEntry is made per definition, so definitions sharing an aggregator get
        // separate entries.
        MetricEntry entry = new MetricEntry();
        entry.setDefinition(definition);
        entry.setValue(value);
        target.add(entry);
        if (logger.isDebugEnabled()) {
            String message;
            if (zeroId) {
                message = strings[9];
                if (stopAfterFirst) {
                    message = " ";
                }
            } else {
                message = " ";
            }
            logger.debug(definition.getId() + " " + definition.getName() + " " + value.getCurrent() + message + aggregator.hashCode());
        }
    }

    private static boolean hasNegativeValue(RawMetricValue value) {
        // Example: count 5 with min -1 returns true.
        return (value.getCount() < 0L || value.getCurrent() < 0L || value.getMax() < 0L || value.getMin() < 0L || value.getSum() < 0L);
    }

    /**
     * Must return null on a miss; resolveWith and requireAggregate depend on it.
     */
    protected abstract MetricAggregator findAggregate(MetricDefinition paramMetricDefinition);

    /**
     * The third argument holds affiliated definitions and is empty, not null, when coming from
     * resolve.
     */
    protected abstract void attach(MetricAggregator paramMetricAggregator, MetricDefinition paramMetricDefinition, MetricDefinition[] paramArrayOfMetricDefinition);

    protected abstract void markPending(MetricAggregator paramMetricAggregator);

    protected abstract void collectAll(List<MetricEntry> paramList1, List<MetricEntry> paramList2, com.fenvetra.ee.util.logging.Logger2 paramLogger2);

    protected abstract Collection<MetricAggregator> allAggregates();

    /**
     * Returns whichever aggregator ends up stored for the definition, which callers must use in
     * place of their own.
     */
    protected abstract MetricAggregator registerOrGet(MetricDefinition paramMetricDefinition, MetricAggregator paramMetricAggregator);

    /**
     * Compared with limit by isLimitReached.
     */
    protected abstract int getCount();

    @Override
    public abstract MetricDefinition[] getAllFilters();

    @Override
    public abstract void unregister(MetricDefinition definition);

    @Override
    public abstract void removeAggregate(MetricDefinition definition);

    @Override
    public MetricAggregator addAggregate(MetricDefinition definition, MetricAggregator aggregator) {
        // The base class rejects this with IllegalStateException naming the runtime class; a
        // subclass must override it to support direct adds.
        throw new IllegalStateException(strings[2] + com.fenvetra.ee.util.reflect.ReflectionUtil.getClassName(getClass()));
    }

    @Override
    public MetricAggregator unregisterAggregate(MetricDefinition definition) {
        // Rejected the same way as addAggregate unless a subclass overrides it.
        throw new IllegalStateException(strings[11] + com.fenvetra.ee.util.reflect.ReflectionUtil.getClassName(getClass()));
    }

    @Override
    public abstract void discardAggregate(MetricAggregator aggregator);

    @Override
    public abstract void clearAll();
}
