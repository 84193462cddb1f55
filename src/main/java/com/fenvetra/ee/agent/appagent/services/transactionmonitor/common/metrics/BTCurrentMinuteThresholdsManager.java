/*
 * Derives per-transaction slow and very-slow response-time limits and classifies measured response
 * times against them. A scheduled run walks the registry's transactions and fallback transactions
 * and builds threshold objects from each one's configured rules and its current or baseline
 * statistics. Results go into three maps keyed by id, transaction id or fallback id, which the
 * compare methods read on each request. Static limits are copied as configured; deviation limits
 * come from a moving average plus the counter value, a multiple of the standard deviation, or a
 * percentage. A failed calculation leaves the previous map entry in place.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ThresholdCompareResult.Result;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.RequestHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.CallerChainEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ThresholdProvider;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.agent.util.MutableInt;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.RequestThreshold;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ThresholdEvaluationType;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;
import com.fenvetra.ee.util.logging.Logger2;
import com.fenvetra.ee.util.spi.Counter;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.TaskScheduler;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Runs as a periodic task and acts as the ThresholdProvider. The three maps are written by the
 * refresh task and by recalculate, and read by the compare methods. Entries are only added or
 * replaced; nothing in this class removes them.
 */
public class BTCurrentMinuteThresholdsManager implements PeriodicTask, ThresholdProvider
{

    /**
     * Called from the constructor before any other field is set, so an override must not depend on
     * subclass fields.
     */
    protected Logger2 createLogger() {
        return new LoggerAdapter(Logger.getLogger(strings[6]));
    }

    private static final int DEVIATION_FACTOR = 3;
    private final Logger2 logger;

    /**
     * Supplies the base offset for deviation thresholds. A slow limit adds its value once to the
     * average, and a very-slow limit adds it three times through getDeviationOffset.
     */
    private final Counter timerService;
    /**
     * Current-minute thresholds keyed by BusinessTransaction2.getId(), read by compare and
     * getThresholds.
     */
    final JavaSpecificMap<Long, BTCurrentMinuteThresholds> thresholds;
    /**
     * Thresholds for fallback transactions, keyed by their transaction id and read by
     * compareFallback.
     */
    private final JavaSpecificMap<Long, BTCurrentMinuteThresholds> fallbackThresholds;

    /**
     * Baseline thresholds keyed by getTransactionId(), read by compareTransaction.
     */
    final JavaSpecificMap<Long, BTCurrentMinuteThresholds> transactionThresholds;
    /**
     * Its value is the floor below which every response counts as below threshold; evaluate reads
     * it on each call.
     */
    private final MutableInt agentConfig;
    /**
     * Built once from the floor value at construction, so later changes to that value alter
     * comparisons but not this label.
     */
    private final String thresholdLabel;
    private static final String[] strings;

    public BTCurrentMinuteThresholdsManager(Counter timerService, MutableInt agentConfig, TaskScheduler scheduler)
    {
        this.logger = createLogger();
        this.thresholds = new JavaSpecificMap();
        this.fallbackThresholds = new JavaSpecificMap();
        this.transactionThresholds = new JavaSpecificMap();
        this.timerService = timerService;
        this.agentConfig = agentConfig;
        this.thresholdLabel = strings[14] + this.agentConfig.getValue() + strings[15];
        // With a null scheduler nothing runs periodically, and the maps change only through
        // recalculate.
        if(scheduler != null) {
            // Hands this task to the scheduler with the values 30 and 60 in seconds; each run
            // calls refreshThresholds.
            scheduler.schedule(this, 30L, 60L, AgentTimeUnit.SECONDS);
        }

    }

    public BTCurrentMinuteThresholdsManager(Counter timerService, MutableInt agentConfig)
    {
        // AgentConfiguration.getInstance() is passed in the scheduler role, so this form always
        // schedules the refresh.
        this(timerService, agentConfig, AgentConfiguration.getInstance());
    }

    @Override
    public BTCurrentMinuteThresholds getThresholds(BusinessTransaction2 btId2)
    {
        // Returns null when no refresh or recalculate has stored an entry for this id yet.
        return (BTCurrentMinuteThresholds)this.thresholds.get(btId2.getId());
    }

    @Override
    public RequestHandler compareFallback(long fallbackId, int responseTime)
    {
        return this.evaluate(fallbackId, responseTime, this.fallbackThresholds);
    }

    @Override
    public RequestHandler compare(BusinessTransaction2 btId2, int responseTime)
    {
        return this.evaluate(btId2.getId(), responseTime, this.thresholds);
    }

    @Override
    public RequestHandler compareTransaction(BusinessTransaction2 btId2, int responseTime)
    {
        return this.evaluate(btId2.getTransactionId(), responseTime, this.transactionThresholds);
    }

    /**
     * Shared by the three compare methods, which differ only in the key and the map passed in. The
     * checks run in order: missing entry, floor, zero limits, very-slow, slow. Example with floor
     * 100, slow 500 and very slow 1500: 50 gives BELOW_THRESHOLD with the label, 800 gives SLOW,
     * exactly 1500 still gives SLOW because the test is strict, and 2000 gives EXTREMELY_SLOW.
     */
    protected RequestHandler evaluate(long thresholdId, int responseTime, JavaSpecificMap<Long, BTCurrentMinuteThresholds> thresholdsMap)
    {
        BTCurrentMinuteThresholds thresholds = (BTCurrentMinuteThresholds)thresholdsMap.get(thresholdId);
        if(thresholds == null) {
            return RequestHandler.DEFAULT;
        } else if(responseTime < this.agentConfig.getValue()) {
            return new RequestHandler(Result.BELOW_THRESHOLD, this.thresholdLabel, thresholds);
        } else if(thresholds.getVerySlowThreshold() != 0 && thresholds.getSlowThreshold() != 0) {
            if(thresholds.getVerySlowThreshold() < responseTime) {
                return new RequestHandler(Result.EXTREMELY_SLOW, thresholds.getVerySlowMessage(), thresholds);
            } else if(thresholds.getSlowThreshold() < responseTime) {
                return new RequestHandler(Result.SLOW, thresholds.getSlowMessage(), thresholds);
            } else {
                return new RequestHandler(Result.BELOW_THRESHOLD, "", thresholds);
            }
        } else {
            return RequestHandler.DEFAULT;
        }
    }

    @Override
    public JavaSpecificMap<Long, BTCurrentMinuteThresholds> getThresholdMap()
    {
        // Returns the live map, not a copy, so callers see later refreshes and any change they
        // make affects compare.
        return this.thresholds;
    }

    @Override
    public void run()
    {
        // Any exception from one refresh is logged and ends only that run.
        try {
            this.refreshThresholds();
        } catch (Exception e) {
            this.logger.error(strings[33], e);
        }

    }

    /**
     * Rebuilds all three maps from the registry's current transactions. For each transaction it
     * computes the current-context thresholds, which also drive the active flag, and the baseline
     * thresholds. Fallback transactions then get current-context thresholds only. Transactions
     * that yield null keep whatever entry they had before.
     */
    private void refreshThresholds()
    {
        int flag = DynamicRulesManager_Factory.controlFlag;
        Collection transactions = AgentContext.transactionRegistry().getTransactionStore().getTransactions();
        Collection fallbackTransactions = AgentContext.transactionRegistry().getTransactionStore().getFallbackTransactions();
        Iterator iterator = transactions.iterator();

        while(iterator.hasNext()) {
            BusinessTransaction2 transaction = (BusinessTransaction2)iterator.next();
            // A single context instance is used both to calculate and then to decide the active
            // flag, so both see the same statistics.
            CurrentThresholdContext context = new CurrentThresholdContext(transaction.getTransactionData());
            BTCurrentMinuteThresholds current = this.safeCalculate(transaction, context);
            if(current != null) {
                // The transaction id and exit calls are attached before the object is published in
                // the map, so readers never see it without them.
                current.setTransactionId(transaction.getTransactionId(), transaction.getExitCalls());
                this.thresholds.put(transaction.getId(), current);
                // The active flag is updated only when thresholds were calculated; a transaction
                // that yields null keeps its current flag.
                this.updateEnabled(transaction, context);
            }

            // The baseline context is built separately and its result goes only into
            // transactionThresholds, keyed by transaction id rather than id.
            BTCurrentMinuteThresholds baseline = this.safeCalculate(transaction, new BaselineThresholdContext(transaction.getTransactionData()));
            if(baseline != null) {
                this.transactionThresholds.put(transaction.getTransactionId(), baseline);
            }

            // When the shared control flag is nonzero, each loop here stops after its first
            // element.
            if(flag != 0) {
                break;
            }
        }

        iterator = fallbackTransactions.iterator();

        while(iterator.hasNext()) {
            BusinessTransaction2 fallback = (BusinessTransaction2)iterator.next();
            BTCurrentMinuteThresholds fallbackResult = this.safeCalculate(fallback, new CurrentThresholdContext(fallback.getTransactionData()));
            if(fallbackResult != null) {
                // Fallbacks are keyed by getTransactionId(), which is the key compareFallback must
                // be given.
                this.fallbackThresholds.put(fallback.getTransactionId(), fallbackResult);
            }

            if(flag != 0) {
                break;
            }
        }

        // The two debug dumps run only when debug logging is on, so the string building costs
        // nothing otherwise.
        if(this.logger.isDebugEnabled()) {
            Iterator keys = this.thresholds.keySet().iterator();

            BTCurrentMinuteThresholds entry;
            while(keys.hasNext()) {
                Long key = (Long)keys.next();
                entry = (BTCurrentMinuteThresholds)this.thresholds.get(key);
                this.logger.debug(strings[29] + key + "" + entry.getTransactionId() + strings[31] + this.callerChainToString(entry.getCallerChain()) + strings[26] + entry + strings[32] + entry.getMovingAverage());
                if(flag != 0) {
                    break;
                }
            }

            keys = this.transactionThresholds.keySet().iterator();

            // The loop exits through the return once the keys run out; the while condition ends it
            // early only when the control flag is nonzero.
            do {
                if(!keys.hasNext()) {
                    return;
                }

                Long transactionKey = (Long)keys.next();
                entry = (BTCurrentMinuteThresholds)this.transactionThresholds.get(transactionKey);
                this.logger.debug(strings[27] + transactionKey + strings[28] + entry + strings[30] + entry.getMovingAverage());
            } while(flag == 0);
        }

    }

    /**
     * Joins the entries' type, name and id, placing the separator string only between entries,
     * never after the last. A null or empty chain yields a fixed placeholder string instead.
     */
    private String callerChainToString(List<CallerChainEntry> callerChain)
    {
        int flag = DynamicRulesManager_Factory.controlFlag;
        if(callerChain != null && callerChain.size() != 0) {
            StringBuilder builder = new StringBuilder();

            for(int index = 0; index < callerChain.size(); ++index) {
                CallerChainEntry entry = (CallerChainEntry)callerChain.get(index);
                builder.append(entry.getComponentType()).append("").append(entry.getComponentName()).append("").append(entry.getComponentId());
                if(index != callerChain.size() - 1) {
                    builder.append(strings[3]);
                }

                if(flag != 0) {
                    break;
                }
            }

            return builder.toString();
        } else {
            return strings[2];
        }
    }

    /**
     * Turns the transaction on or off by comparing its observed response time with the registry's
     * minimum slow threshold. Baseline contexts use the total duration cast to int; others use the
     * response time in milliseconds. Example with a minimum of 200: 150 on an active transaction
     * sets it inactive, and 250 on an inactive one sets it active again. A transaction already in
     * the right state is left untouched.
     */
    private void updateEnabled(BusinessTransaction2 business2, ThresholdCalculationContext context)
    {
        int flag = DynamicRulesManager_Factory.controlFlag;
        int responseTime;
        if(context.isBaseline()) {
            responseTime = (int)business2.getTransactionData().getTotalDuration();
            if(flag != 0) {
                responseTime = business2.getTransactionData().getResponseTimeMillis();
            }
        } else {
            responseTime = business2.getTransactionData().getResponseTimeMillis();
        }

        if(responseTime < AgentContext.transactionRegistry().getMinimumSlowThreshold()) {
            if(!business2.isActive()) {
                return;
            }

            if(this.logger.isDebugEnabled()) {
                this.logger.debug(business2 + strings[23] + responseTime + strings[22] + AgentContext.transactionRegistry().getMinimumSlowThreshold() + strings[21]);
            }

            business2.setActive(false);
            // The early return depends on the control flag being zero; with a nonzero flag,
            // execution falls through to the reactivation check below.
            if(flag == 0) {
                return;
            }
        }

        if(!business2.isActive()) {
            if(this.logger.isDebugEnabled()) {
                this.logger.debug(business2 + strings[20] + responseTime + strings[25] + AgentContext.transactionRegistry().getMinimumSlowThreshold() + strings[24]);
            }

            business2.setActive(true);
        }

    }

    @Override
    public void recalculate(BusinessTransaction2 business2)
    {
        // Uses the current context, so only the thresholds map is touched; the baseline and
        // fallback maps change only on the scheduled refresh.
        this.storeThresholds(business2, new CurrentThresholdContext(business2.getTransactionData()));
    }

    private void storeThresholds(BusinessTransaction2 business2, ThresholdCalculationContext context)
    {
        BTCurrentMinuteThresholds thresholds = this.safeCalculate(business2, context);
        // A null result leaves any previous entry in place rather than clearing it.
        if(thresholds != null) {
            this.thresholds.put(business2.getId(), thresholds);
        }

    }

    /**
     * Computes without storing, so the maps are unchanged.
     */
    public BTCurrentMinuteThresholds calculateThresholds(BusinessTransaction2 business2)
    {
        return this.safeCalculate(business2, new CurrentThresholdContext(business2.getTransactionData()));
    }

    /**
     * Catches Throwable, logs it with the transaction id, and returns null. Every caller treats
     * null as "keep the old entry".
     */
    private BTCurrentMinuteThresholds safeCalculate(BusinessTransaction2 business2, ThresholdCalculationContext context)
    {
        BTCurrentMinuteThresholds thresholds = null;

        try {
            thresholds = this.calculate(business2, context);
        } catch (Throwable e) {
            this.logger.warn(strings[7] + business2.getTransactionId(), e);
        }

        return thresholds;
    }

    /**
     * Returns null when the transaction is not monitorable, when the context is not evaluable, or
     * when no threshold object is produced. Deviation-based limits are built first; static limits
     * are then written over their slot. Example: a static slow limit of 400 with a
     * standard-deviation very-slow limit yields the built very-slow value and a slow value of 400.
     */
    private BTCurrentMinuteThresholds calculate(BusinessTransaction2 business2, ThresholdCalculationContext context)
    {
        RequestThreshold slowThreshold = null;
        RequestThreshold verySlowThreshold = null;
        if(this.isMonitorable(business2) && context.isEvaluable()) {
            BTCurrentMinuteThresholds thresholds = null;
            slowThreshold = this.getSlowThreshold(business2);
            verySlowThreshold = this.getExtremelySlowThreshold(business2);
            // The builders run only when at least one limit is non-static. Baseline contexts use
            // buildMaxDeviationThresholds and current contexts use buildStandardThresholds.
            if(verySlowThreshold.getEvaluationType() != ThresholdEvaluationType.STATIC || slowThreshold.getEvaluationType() != ThresholdEvaluationType.STATIC) {
                if(context.isBaseline()) {
                    thresholds = this.buildMaxDeviationThresholds(slowThreshold, verySlowThreshold, context);
                } else {
                    thresholds = this.buildStandardThresholds(slowThreshold, verySlowThreshold, context);
                }
            }

            if(slowThreshold.getEvaluationType() == ThresholdEvaluationType.STATIC) {
                // The standard builder can return null when it has no average. A fresh object is
                // created here so static limits are still produced.
                if(thresholds == null) {
                    thresholds = new BTCurrentMinuteThresholds();
                }

                thresholds.setSlowThreshold(slowThreshold.getStaticThresholdInMillis());
                thresholds.setSlowMessage(this.describeThreshold(slowThreshold));
                thresholds.setSlowThresholdForDisplay(this.formatDuration(slowThreshold.getStaticThresholdInMillis()));
            }

            if(verySlowThreshold.getEvaluationType() == ThresholdEvaluationType.STATIC) {
                if(thresholds == null) {
                    thresholds = new BTCurrentMinuteThresholds();
                }

                thresholds.setVerySlowThreshold(verySlowThreshold.getStaticThresholdInMillis());
                thresholds.setVerySlowMessage(this.describeThreshold(verySlowThreshold));
                thresholds.setVerySlowThresholdForDisplay(this.formatDuration(verySlowThreshold.getStaticThresholdInMillis()));
            }

            if(thresholds != null) {
                if(this.logger.isDebugEnabled()) {
                    this.logger.debug(strings[12] + business2.getName() + strings[13] + thresholds);
                }

                return thresholds;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Overridable hook. Reads the very-slow rule from the starting-node thresholds, which
     * isMonitorable has already checked are non-null.
     */
    protected RequestThreshold getExtremelySlowThreshold(BusinessTransaction2 business2)
    {
        return business2.getTransactionData().getStartingNodeThresholds().getStartingNodeExtremelySlowThreshold();
    }

    protected RequestThreshold getSlowThreshold(BusinessTransaction2 business2)
    {
        return business2.getTransactionData().getStartingNodeThresholds().getStartingNodeSlowThreshold();
    }

    /**
     * The checks run in order, so the later ones may safely dereference getTransactionData(). A
     * disabled transaction is rejected silently, and missing thresholds are logged only at debug
     * level.
     */
    protected boolean isMonitorable(BusinessTransaction2 business2)
    {
        if(business2 == null) {
            this.logger.error(strings[19]);
            return false;
        } else if(business2.getTransactionData() == null) {
            this.logger.error(strings[17] + business2 + strings[18]);
            return false;
        } else if(!business2.getTransactionData().isEnabled()) {
            return false;
        } else if(business2.getTransactionData().getStartingNodeThresholds() == null) {
            if(this.logger.isDebugEnabled()) {
                this.logger.debug(strings[16] + business2.getName());
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Used for current-minute contexts. The moving average is the base value; if its integer part
     * is 0, the context's fallback value replaces it, and if that is also 0 no thresholds exist
     * and null is returned. Example: an average of 200.4 and a counter of 50 give a slow limit of
     * round(250.4) = 250 and a very-slow limit of round(200.4 + 150) = 350.
     */
    private BTCurrentMinuteThresholds buildStandardThresholds(RequestThreshold slowThreshold, RequestThreshold verySlowThreshold, ThresholdCalculationContext context)
    {
        int flag = DynamicRulesManager_Factory.controlFlag;
        BTCurrentMinuteThresholds thresholds = new BTCurrentMinuteThresholds();
        float value = context.getMovingAverage();
        // Averages below 1, such as 0.6, truncate to 0 and trigger the fallback as well.
        if((int)value == 0) {
            int fallback = context.getFallbackValue();
            if(fallback == 0) {
                return null;
            }

            value = (float)fallback;
        }

        thresholds.setMovingAverage(value);
        // The standard-deviation display shows the context's minutes directly, while the
        // percentage path takes the smaller of the rule's minutes and the context's minutes.
        int minutes = context.getEvaluationMinutes();
        int x;
        slowCheck:
        {
            if(slowThreshold.getEvaluationType() == ThresholdEvaluationType.STANDARD_DEVIATION) {
                x = Math.round(value + (float)this.timerService.getCounterValue());
                thresholds.setSlowThreshold(x);
                thresholds.setSlowMessage(this.describeThreshold(slowThreshold));
                thresholds.setSlowThresholdForDisplay(this.formatStandardDeviationMessage(x, this.timerService.getCounterValue(), minutes, value));
                // Normally leaves the block once the slow limit is set. With a nonzero control
                // flag it goes on to the percentage check, which cannot also match the same rule.
                if(flag == 0) {
                    break slowCheck;
                }
            }

            if(slowThreshold.getEvaluationType() == ThresholdEvaluationType.PERCENTAGE_DEVIATION) {
                this.applyPercentageThresholds(thresholds, slowThreshold, null, value, context);
            }
        }

        if(verySlowThreshold.getEvaluationType() == ThresholdEvaluationType.STANDARD_DEVIATION) {
            // The very-slow offset is three times the counter, against one times for the slow
            // limit, so the very-slow limit stays above the slow one for the same average.
            x = Math.round(value + (float)this.getDeviationOffset());
            thresholds.setVerySlowThreshold(x);
            thresholds.setVerySlowMessage(this.describeThreshold(verySlowThreshold));
            thresholds.setVerySlowThresholdForDisplay(this.formatStandardDeviationMessage(x, this.getDeviationOffset(), minutes, value));
            if(flag == 0) {
                return thresholds;
            }
        }

        if(verySlowThreshold.getEvaluationType() == ThresholdEvaluationType.PERCENTAGE_DEVIATION) {
            this.applyPercentageThresholds(thresholds, null, verySlowThreshold, value, context);
        }

        return thresholds;
    }

    /**
     * Used for baseline contexts. Each deviation limit is the larger of the average plus the
     * rule's multiple of the standard deviation and the average plus the counter offset. Unlike
     * the standard builder it does not check for a zero average. Example: average 200, deviation
     * 40, factor 2 and counter 50 give max(280, 250) = 280.
     */
    private BTCurrentMinuteThresholds buildMaxDeviationThresholds(RequestThreshold slowThreshold, RequestThreshold verySlowThreshold, ThresholdCalculationContext context)
    {
        int flag = DynamicRulesManager_Factory.controlFlag;
        float value = context.getMovingAverage();
        BTCurrentMinuteThresholds thresholds = new BTCurrentMinuteThresholds();
        float deviation = context.getStandardDeviation();
        thresholds.setMovingAverage(value);
        int x;
        int minimum;
        slowCheck:
        {
            if(slowThreshold.getEvaluationType() == ThresholdEvaluationType.STANDARD_DEVIATION) {
                x = Math.round(value + slowThreshold.getStandardDeviationThreshold() * deviation);
                minimum = Math.round(value + (float)this.timerService.getCounterValue());
                // the larger of the deviation-based and the minimum threshold wins
                int effectiveThreshold = x > minimum?x:minimum;
                thresholds.setSlowThreshold(effectiveThreshold);
                thresholds.setSlowMessage(this.describeThreshold(slowThreshold));
                int minutes = this.getEvaluationMinutes(slowThreshold, context);
                thresholds.setSlowThresholdForDisplay(this.formatStandardDeviationDisplay(slowThreshold, effectiveThreshold, this.timerService.getCounterValue(), minutes, value, deviation));
                if(flag == 0) {
                    break slowCheck;
                }
            }

            if(slowThreshold.getEvaluationType() == ThresholdEvaluationType.PERCENTAGE_DEVIATION) {
                this.applyPercentageThresholds(thresholds, slowThreshold, null, value, context);
            }
        }

        if(verySlowThreshold.getEvaluationType() == ThresholdEvaluationType.STANDARD_DEVIATION) {
            // Example: average 200, deviation 40, factor 3 and counter 50 give max(320, 350) =
            // 350, so the offset floor wins here.
            x = Math.round(value + verySlowThreshold.getStandardDeviationThreshold() * deviation);
            minimum = Math.round(value + (float)this.getDeviationOffset());
            int effectiveThreshold = x > minimum?x:minimum;
            thresholds.setVerySlowThreshold(effectiveThreshold);
            thresholds.setVerySlowMessage(this.describeThreshold(verySlowThreshold));
            int minutes = this.getEvaluationMinutes(verySlowThreshold, context);
            thresholds.setVerySlowThresholdForDisplay(this.formatStandardDeviationDisplay(verySlowThreshold, effectiveThreshold, this.getDeviationOffset(), minutes, value, deviation));
            if(flag == 0) {
                return thresholds;
            }
        }

        if(verySlowThreshold.getEvaluationType() == ThresholdEvaluationType.PERCENTAGE_DEVIATION) {
            this.applyPercentageThresholds(thresholds, null, verySlowThreshold, value, context);
        }

        return thresholds;
    }

    /**
     * Three times the counter value, the very-slow counterpart of the single counter value used
     * for slow limits.
     */
    private int getDeviationOffset()
    {
        return 3 * this.timerService.getCounterValue();
    }

    /**
     * Sets whichever of the two rules is non-null, so each caller passes exactly one. The limit is
     * the average raised by the percentage and truncated to int. Example: average 200 at 50
     * percent gives 300, and average 199.9 at 10 percent gives (int)219.89 = 219.
     */
    private void applyPercentageThresholds(BTCurrentMinuteThresholds thresholds, RequestThreshold slowThreshold, RequestThreshold verySlowThreshold, float average, ThresholdCalculationContext context)
    {
        if(slowThreshold != null) {
            int slowMinutes = this.getEvaluationMinutes(slowThreshold, context);
            thresholds.setSlowThreshold((int)(average + average * ((float)slowThreshold.getPercentageThreshold() * 0.01F)));
            thresholds.setSlowMessage(this.describeThreshold(slowThreshold));
            thresholds.setSlowThresholdForDisplay(this.formatPercentageDisplay(slowThreshold, slowMinutes, average));
        }

        if(verySlowThreshold != null) {
            int verySlowMinutes = this.getEvaluationMinutes(verySlowThreshold, context);
            thresholds.setVerySlowThreshold((int)(average + average * ((float)verySlowThreshold.getPercentageThreshold() * 0.01F)));
            thresholds.setVerySlowMessage(this.describeThreshold(verySlowThreshold));
            thresholds.setVerySlowThresholdForDisplay(this.formatPercentageDisplay(verySlowThreshold, verySlowMinutes, average));
        }

    }

    /**
     * Builds the rule's description from a per-type format: the deviation factor, the percentage,
     * or the static milliseconds. Any other type yields an empty description.
     */
    @Override
    public String describeThreshold(RequestThreshold threshold)
    {
        switch(threshold.getEvaluationType()) {
            case STANDARD_DEVIATION:
                return String.format(strings[9], new Object[]{Float.toString(threshold.getStandardDeviationThreshold())});
            case PERCENTAGE_DEVIATION:
                return String.format(strings[10], new Object[]{Integer.valueOf(threshold.getPercentageThreshold())});
            case STATIC:
                return strings[8] + threshold.getStaticThresholdInMillis() + strings[11];
            default:
                return "";
        }
    }

    private String formatDuration(int duration) {
        return String.format(strings[0], new Object[]{Integer.valueOf(duration)});
    }

    /**
     * Formats the computed limit with the moving average, the offset added and the evaluation
     * minutes for display.
     */
    private String formatStandardDeviationMessage(int threshold, int offset, int minutes, float movingAverage) {
        return String.format(strings[1], new Object[]{Integer.valueOf(threshold), Float.valueOf(movingAverage), Integer.valueOf(offset), Integer.valueOf(minutes), minutes != 1?"":""});
    }

    /**
     * Same as the standard message, plus the rule's factor and the measured standard deviation.
     */
    private String formatStandardDeviationDisplay(RequestThreshold threshold, int finalValue, int stdDevSeconds, int minutes, float movingAverage, float standardDeviation) {
        return String.format(strings[5], new Object[]{Integer.valueOf(finalValue), Float.valueOf(threshold.getStandardDeviationThreshold()), Float.valueOf(standardDeviation), Float.valueOf(movingAverage), Integer.valueOf(stdDevSeconds), Integer.valueOf(minutes), minutes != 1?"":""});
    }

    private String formatPercentageDisplay(RequestThreshold threshold, int minutes, float movingAverage)
    {
        // Recomputes the percentage limit for display by dividing by 100 rather than multiplying
        // by 0.01, then truncates it to int.
        Float thresholdValue = movingAverage + movingAverage * (float)threshold.getPercentageThreshold() / 100.0F;
        return String.format(strings[4], new Object[]{Integer.valueOf(thresholdValue.intValue()), Integer.valueOf(threshold.getPercentageThreshold()), Float.valueOf(movingAverage), Integer.valueOf(minutes), minutes != 1?"":""});
    }

    /**
     * Returns the smaller of the rule's percentage evaluation minutes and the context's minutes.
     * Example: a rule of 10 and a context of 5 give 5.
     */
    private int getEvaluationMinutes(RequestThreshold threshold, ThresholdCalculationContext context)
    {
        int evaluationMinutes = threshold.getPercentageThresholdEvaluationMinutes();
        int contextMinutes = context.getEvaluationMinutes();
        return contextMinutes > evaluationMinutes?evaluationMinutes:contextMinutes;
    }

    // Decodes the string table used for log messages and display formats.
    static
    {
        // Sized for the 34 entries the class reads through strings by index.
        String[] decoded = new String[34];
        String[] target = decoded;
        int index = 0;
        String encoded = "";
        int step = -1;

        // Each pass transforms one encoded string and stores it, and the step value then selects
        // the next index. The loop ends only after the last index is filled.
        while(true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;

            for(int pos = 0; length > pos; ++pos) {
                char current = chars[pos];
                int key;
                // Each character is XORed with a key chosen by its position modulo 5, so the five
                // keys repeat along the string.
                switch(pos % 5) {
                    case 0:
                        key = 92;
                        break;
                    case 1:
                        key = 109;
                        break;
                    case 2:
                        key = 114;
                        break;
                    case 3:
                        key = 109;
                        break;
                    default:
                        key = 121;
                }

                chars[pos] = (char)(current ^ key);
            }

            String value = (new String(chars)).intern();
            // The step starts at -1, so the default branch fills index 0. Each later case fills
            // the current index and moves on by one, so the entries are filled strictly in order
            // from 0 to 33.
            switch(step) {
                case 0:
                    target[index] = value;
                    target = decoded;
                    index = 2;
                    encoded = "";
                    step = 1;
                    continue;
                case 1:
                    target[index] = value;
                    target = decoded;
                    index = 3;
                    encoded = "";
                    step = 2;
                    continue;
                case 2:
                    target[index] = value;
                    target = decoded;
                    index = 4;
                    encoded = "";
                    step = 3;
                    continue;
                case 3:
                    target[index] = value;
                    target = decoded;
                    index = 5;
                    encoded = "";
                    step = 4;
                    continue;
                case 4:
                    target[index] = value;
                    target = decoded;
                    index = 6;
                    encoded = "";
                    step = 5;
                    continue;
                case 5:
                    target[index] = value;
                    target = decoded;
                    index = 7;
                    encoded = "";
                    step = 6;
                    continue;
                case 6:
                    target[index] = value;
                    target = decoded;
                    index = 8;
                    encoded = "";
                    step = 7;
                    continue;
                case 7:
                    target[index] = value;
                    target = decoded;
                    index = 9;
                    encoded = "";
                    step = 8;
                    continue;
                case 8:
                    target[index] = value;
                    target = decoded;
                    index = 10;
                    encoded = "";
                    step = 9;
                    continue;
                case 9:
                    target[index] = value;
                    target = decoded;
                    index = 11;
                    encoded = "";
                    step = 10;
                    continue;
                case 10:
                    target[index] = value;
                    target = decoded;
                    index = 12;
                    encoded = "";
                    step = 11;
                    continue;
                case 11:
                    target[index] = value;
                    target = decoded;
                    index = 13;
                    encoded = "";
                    step = 12;
                    continue;
                case 12:
                    target[index] = value;
                    target = decoded;
                    index = 14;
                    encoded = "";
                    step = 13;
                    continue;
                case 13:
                    target[index] = value;
                    target = decoded;
                    index = 15;
                    encoded = "";
                    step = 14;
                    continue;
                case 14:
                    target[index] = value;
                    target = decoded;
                    index = 16;
                    encoded = "";
                    step = 15;
                    continue;
                case 15:
                    target[index] = value;
                    target = decoded;
                    index = 17;
                    encoded = "";
                    step = 16;
                    continue;
                case 16:
                    target[index] = value;
                    target = decoded;
                    index = 18;
                    encoded = "";
                    step = 17;
                    continue;
                case 17:
                    target[index] = value;
                    target = decoded;
                    index = 19;
                    encoded = "";
                    step = 18;
                    continue;
                case 18:
                    target[index] = value;
                    target = decoded;
                    index = 20;
                    encoded = "";
                    step = 19;
                    continue;
                case 19:
                    target[index] = value;
                    target = decoded;
                    index = 21;
                    encoded = "";
                    step = 20;
                    continue;
                case 20:
                    target[index] = value;
                    target = decoded;
                    index = 22;
                    encoded = "";
                    step = 21;
                    continue;
                case 21:
                    target[index] = value;
                    target = decoded;
                    index = 23;
                    encoded = "";
                    step = 22;
                    continue;
                case 22:
                    target[index] = value;
                    target = decoded;
                    index = 24;
                    encoded = "";
                    step = 23;
                    continue;
                case 23:
                    target[index] = value;
                    target = decoded;
                    index = 25;
                    encoded = "";
                    step = 24;
                    continue;
                case 24:
                    target[index] = value;
                    target = decoded;
                    index = 26;
                    encoded = "";
                    step = 25;
                    continue;
                case 25:
                    target[index] = value;
                    target = decoded;
                    index = 27;
                    encoded = "";
                    step = 26;
                    continue;
                case 26:
                    target[index] = value;
                    target = decoded;
                    index = 28;
                    encoded = "";
                    step = 27;
                    continue;
                case 27:
                    target[index] = value;
                    target = decoded;
                    index = 29;
                    encoded = "";
                    step = 28;
                    continue;
                case 28:
                    target[index] = value;
                    target = decoded;
                    index = 30;
                    encoded = "";
                    step = 29;
                    continue;
                case 29:
                    target[index] = value;
                    target = decoded;
                    index = 31;
                    encoded = "";
                    step = 30;
                    continue;
                case 30:
                    target[index] = value;
                    target = decoded;
                    index = 32;
                    encoded = "";
                    step = 31;
                    continue;
                case 31:
                    target[index] = value;
                    target = decoded;
                    index = 33;
                    encoded = "";
                    step = 32;
                    continue;
                case 32:
                    // Only after index 33 is written is the array assigned to strings, so no
                    // partly filled table is ever published.
                    target[index] = value;
                    strings = decoded;
                    break;
                default:
                    target[index] = value;
                    target = decoded;
                    index = 1;
                    encoded = "";
                    step = 0;
                    continue;
            }
            break;
        }
    }
}
