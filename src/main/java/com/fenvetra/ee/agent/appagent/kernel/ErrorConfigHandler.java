package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.SpiContext;
import com.fenvetra.ee.agent.appagent.services.snapshot.CallGraphEntry;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotManager;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotService2;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStack;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitor2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorAgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AgentServiceLocator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.RequestCounter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.BTPerformanceCounterType;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.BaseExitCallMetrics;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.TransactionPerformanceMetric;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.CallerChainEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.Clock;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ExitPointHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ThresholdProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.commonservices.AgentContext;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricRegistry;
import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.controller.api.dto.ApplicationConfiguration;
import com.fenvetra.ee.controller.api.dto.ErrorConfiguration;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestSegmentData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.ZipReportWriter;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import com.fenvetra.ee.util.spi.TaskScheduler;
import com.fenvetra.util.org.apache.log4j.Logger;
import java.io.File;
import java.io.FileFilter;
import java.util.List;
import java.util.Map;

/**
 * The hooks by which the kernel of one kind of agent takes part in the agent's work: starting and
 * stopping, applying the controller's error and application configuration, building call stacks,
 * transaction monitors and metrics, and naming its agent type.
 */
public interface ErrorConfigHandler {
    Thread createThread(TransactionContext2 transactioncontext2);

    String getAgentName();

    void onStart();

    void applyApplicationConfiguration(ApplicationConfiguration applicationconfiguration, TransactionMonitorAgentContext transactionmonitoragentcontext, Logger logger);

    void onStop();

    CallStack createCallStack(TaskScheduler taskscheduler, SnapshotContext snapshotcontext, AgentContext agentcontext, boolean flag);

    TransactionMonitor2 createTransactionMonitor(TaskScheduler taskscheduler, int i, ThresholdProvider thresholdprovider, IConfigManager iconfigmanager, SnapshotService2 snapshotservice2, AgentContext agentcontext);

    void onAgentEvent(ControllerSettingsProvider controllersettingsprovider);

    void onSpiContextStarted(SpiContext spicontext, Logger logger);

    void onSnapshotEvent(SnapshotManager snapshotmanager);

    void onTransactionConfigLoaded(Clock[] aclock, ExitPointHandler[] aexitpointhandler, JavaSpecificMap<String, ExitPointHandler> javaspecificmap, AgentRuntime agentruntime);

    void onCallStackProcessed(CallStack callstack, TransactionContext2 transactioncontext2);

    void onTimingReport(long startTime, long endTime, String s);

    void onShutdown();

    AgentServiceLocator createRequestCounter(RequestCounter.Type type);

    void onRequestSegment(RequestSegmentData requestsegmentdata, CallGraphEntry callgraphentry);

    void onReset();

    void applyErrorConfiguration(ErrorConfiguration errorconfiguration, Logger logger);

    void onFilesScanned(File[] afile, ZipReportWriter reportWriter, File file1, FileFilter filefilter);

    void setAsyncFlag(boolean supported);

    TransactionPerformanceMetric createMetricsFromList(List<CallerChainEntry> list);

    String getKernelName();

    String getAgentTypeName();

    BaseExitCallMetrics createTransactionMetric(MetricRegistry metricregistry, AgentRuntime agentruntime);

    BaseExitCallMetrics createTimedTransactionMetric(MetricRegistry metricregistry, long time, AgentRuntime agentruntime);

    TransactionExitPointType getExitPointType();

    AgentType getAgentType();

    void populateCounterNames(Map<BTPerformanceCounterType, String> map);

    BusinessTransactionType getBusinessTransactionType();

    TransactionEntryPointType getEntryPointType();

    boolean isSupported();

    // The same hooks under the names the transaction monitor and snapshot callers use.

    /** Whether this kind of agent monitors transactions: {@link #isSupported()}. */
    default boolean isEnabled() {
        return isSupported();
    }

    /** The name the snapshots of a request without a thread of its own are described by. */
    default String getNodeId() {
        return getAgentName();
    }

    default Thread getThreadFor(TransactionContext2 transactionContext) {
        return createThread(transactionContext);
    }

    default void registerSnapshotManager(SnapshotManager snapshotManager) {
        onSnapshotEvent(snapshotManager);
    }

    default void finishCallStack(CallStack callStack, TransactionContext2 transactionContext) {
        onCallStackProcessed(callStack, transactionContext);
    }

    default TransactionPerformanceMetric createCustomMetric(List<CallerChainEntry> callerChain) {
        return createMetricsFromList(callerChain);
    }

    default BusinessTransactionType getDefaultBusinessTransactionType() {
        return getBusinessTransactionType();
    }

    default TransactionEntryPointType getDefaultEntryPointType() {
        return getEntryPointType();
    }

    /** The business transaction type of the default transactions, under the name the servlet interceptors use. */
    default BusinessTransactionType getNodeInfo() {
        return getBusinessTransactionType();
    }

    /** The metrics of a new business transaction that has no id yet. */
    default BaseExitCallMetrics createBareTransaction(MetricRegistry metricRegistry, AgentRuntime agentRuntime) {
        return createTransactionMetric(metricRegistry, agentRuntime);
    }

    /** The metrics of a business transaction known by its id. */
    default BaseExitCallMetrics createBareTransactionWithId(MetricRegistry metricRegistry, long id, AgentRuntime agentRuntime) {
        return createTimedTransactionMetric(metricRegistry, id, agentRuntime);
    }

    /** The registered business transactions changed: the kernel resets what it derived from them. */
    default void notifyTransactionsChanged() {
        onReset();
    }

    /**
     * The agent synchronized its clock with the controller: the controller's clock is registered for the
     * times the agent sends, and the kernel is told ({@link #onAgentEvent}).
     */
    default void register(ControllerSettingsProvider controllerSettings) {
        ClockSkewRegistry.register(controllerSettings);
        onAgentEvent(controllerSettings);
    }

    /** A request segment of a snapshot is finished: {@link #onRequestSegment}. */
    default void processSegment(RequestSegmentData requestSegment, CallGraphEntry entry) {
        onRequestSegment(requestSegment, entry);
    }
}
