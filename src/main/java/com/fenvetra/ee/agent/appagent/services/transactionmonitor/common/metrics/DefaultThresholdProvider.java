package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.RequestHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.CallerChainEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ThresholdProvider;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import com.fenvetra.ee.agent.util.MutableInt;
import com.fenvetra.ee.agent.util.StackDepthLimiter;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.RequestThreshold;
import com.fenvetra.ee.util.javaspecific.AtomicCounter;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import com.fenvetra.ee.util.spi.IntSetting;
import com.fenvetra.ee.util.spi.TaskScheduler;

import java.util.ArrayList;
import java.util.List;

/**
 * The transaction monitor's thresholds: the current-minute thresholds of each business transaction, worked out
 * and evaluated by a {@link BTCurrentMinuteThresholdsManager}. At most {@code thresholdLimit} transactions get
 * thresholds worked out on request, and the caller chain kept with a transaction's thresholds is cut to the depth
 * of the stack depth limiter.
 */
public class DefaultThresholdProvider implements ThresholdProvider {

    /** The margin, in ms above the moving average, from which standard deviation thresholds start. */
    static final int DEVIATION_OFFSET_MILLIS = 100;

    private final IntSetting thresholdLimit;
    private final StackDepthLimiter stackDepthLimiter;
    private final BTCurrentMinuteThresholdsManager manager;

    public DefaultThresholdProvider(IntSetting thresholdLimit, StackDepthLimiter stackDepthLimiter) {
        this(thresholdLimit, stackDepthLimiter, agentScheduler());
    }

    DefaultThresholdProvider(IntSetting thresholdLimit, StackDepthLimiter stackDepthLimiter, TaskScheduler scheduler) {
        this.thresholdLimit = thresholdLimit;
        this.stackDepthLimiter = stackDepthLimiter;
        this.manager = new BTCurrentMinuteThresholdsManager(new AtomicCounter(DEVIATION_OFFSET_MILLIS),
                new MutableInt(AgentContext.transactionRegistry().getMinimumSlowThreshold()), scheduler);
    }

    /** The agent's scheduler, which refreshes the thresholds every minute; none before the agent has set it up. */
    private static TaskScheduler agentScheduler() {
        try {
            return AgentConfiguration.getInstance();
        } catch (IllegalStateException notSetUp) {
            return null;
        }
    }

    @Override
    public RequestHandler compare(BusinessTransaction2 transaction, int responseTime) {
        return manager.compare(transaction, responseTime);
    }

    @Override
    public RequestHandler compareFallback(long fallbackId, int responseTime) {
        return manager.compareFallback(fallbackId, responseTime);
    }

    @Override
    public RequestHandler compareTransaction(BusinessTransaction2 transaction, int responseTime) {
        return manager.compareTransaction(transaction, responseTime);
    }

    @Override
    public String describeThreshold(RequestThreshold threshold) {
        return manager.describeThreshold(threshold);
    }

    @Override
    public JavaSpecificMap getThresholdMap() {
        return manager.getThresholdMap();
    }

    @Override
    public BTCurrentMinuteThresholds getThresholds(BusinessTransaction2 transaction) {
        return manager.getThresholds(transaction);
    }

    /**
     * Works the transaction's thresholds out again, unless the limit of transactions with thresholds is reached and
     * the transaction has none yet.
     */
    @Override
    public void recalculate(BusinessTransaction2 transaction) {
        JavaSpecificMap<Long, BTCurrentMinuteThresholds> kept = manager.getThresholdMap();
        if (kept.size() >= thresholdLimit.get() && !kept.containsKey(transaction.getId())) {
            return;
        }
        manager.recalculate(transaction);
        BTCurrentMinuteThresholds thresholds = kept.get(transaction.getId());
        if (thresholds != null) {
            thresholds.setTransactionId(transaction.getTransactionId(), limitDepth(transaction.getExitCalls()));
        }
    }

    private List<CallerChainEntry> limitDepth(List<CallerChainEntry> callerChain) {
        int maxDepth = stackDepthLimiter.getMaxDepth();
        if (callerChain == null || callerChain.size() <= maxDepth) {
            return callerChain;
        }
        return new ArrayList<CallerChainEntry>(callerChain.subList(0, maxDepth));
    }
}
