/*
 * Adapts the generic agent kernel's hooks for a PHP agent served through a proxy, routing
 * lifecycle events to the ConfigHandler owned by AgentProxyService and supplying proxy-specific
 * call stacks, request counters, exit-call metrics and a JDBC exit handler. The reset, start,
 * stop, shutdown and SPI-start hooks all obtain the handler through getConfigHandler, which throws
 * when no proxy service instance exists; each hook catches that and logs a warning, so the hook
 * returns normally. onAgentEvent and onFilesScanned share two static flags on
 * DynamicRulesManager_Factory, and each reads or flips a flag the other depends on. Every log
 * text, report name and date pattern comes from a message table that the static initializer fills
 * when the class loads. Subclasses supply the protobuf builders and the request, response and
 * metric handling through the abstract methods.
 */
package com.appdynamics.ee.agent.proxy.kernel;

import appdynamics.pb.BackendCfg;
import appdynamics.pb.PHPAgentProtobufs;

import com.appdynamics.ee.agent.proxy.RequestStateRegistry;
import com.appdynamics.ee.agent.proxy.AgentProxyService;
import com.appdynamics.ee.agent.proxy.ConfigHandler;
import com.appdynamics.ee.agent.proxy.ProxyCallStack;
import com.appdynamics.ee.agent.proxy.ProxyRequestCounter;
import com.fenvetra.ee.agent.appagent.kernel.AgentKernelRegistry;
import com.fenvetra.ee.agent.appagent.kernel.ControllerSettingsProvider;
import com.fenvetra.ee.agent.appagent.kernel.AgentKernel2;
import com.fenvetra.ee.agent.appagent.kernel.spi.SpiContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciEngineHook;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotManager;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStack;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorAgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.RequestCounter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AgentServiceLocator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractMatchPointConfigManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.ExitCallMetrics;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.BaseExitCallMetrics;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.JdbcTransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.Clock;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ExitPointHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricRegistry;
import com.fenvetra.ee.agent.util.AgentUtilContext;
import com.fenvetra.ee.agent.util.DefaultAgentUtilContext;
import com.fenvetra.ee.controller.api.dto.ApplicationConfiguration;
import com.fenvetra.ee.controller.api.dto.ErrorConfiguration;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;
import com.fenvetra.ee.rest.controller.request.NodeConfiguration;
import com.fenvetra.ee.util.ZipReportWriter;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import com.fenvetra.ee.util.spi.TaskScheduler;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.File;
import java.io.FileFilter;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

import javax.management.InstanceNotFoundException;

/**
 * PHP agent specific behaviors.
 */
public abstract class PhpAgentKernel extends AgentKernel2 {
    /**
     * Static logger, assigned as the last step of the static initializer, so it is set before any
     * method of this class can run.
     */
    static final Logger logger;

    /**
     * Abstract hooks implemented by concrete kernels; no method of this class calls them, so their
     * calling order is defined outside this type.
     */
    public abstract String formatMessage(Object obj, String str, String str2, Object[] objArr, int i);

    public abstract PHPAgentProtobufs.ErrorConfig.Builder buildErrorConfig(ErrorConfiguration errorConfiguration);

    public abstract PHPAgentProtobufs.ProcessCallGraphRequest buildCallGraphRequest();

    public abstract BackendCfg.BackendConfig buildBackendConfig(Map<String, List<BackendCfg.BackendRule>> map);

    public abstract PHPAgentProtobufs.TransactionConfig getTransactionConfig();

    public abstract void initialize();

    public abstract void onAllServicesStarted();

    public abstract void processRequest(NodeConfiguration nodeConfiguration);

    public abstract void processResponse(NodeConfiguration nodeConfiguration);

    public abstract void reportBtMetrics(TransactionContext2 transactionContext2, PHPAgentProtobufs.BTMetrics pHPAgentProtobufs$BTMetrics);

    public abstract void requestConfig(PHPAgentProtobufs.ConfigRequest pHPAgentProtobufs$ConfigRequest);

    /**
     * Fourteen entries filled by the static initializer; each index from 0 to 13 is read at
     * exactly one place in this class, so reordering the table changes which text each caller
     * gets.
     */
    private static final String[] messages;
    /**
     * Joins the caller's message and the threshold text in formatError.
     */
    private static final String SEPARATOR = " ";

    /**
     * Casts whatever kernel the registry holds; if a kernel of another type is registered, the
     * cast throws ClassCastException.
     */
    public static PhpAgentKernel getInstance() {
        return (PhpAgentKernel) AgentKernelRegistry.getKernel();
    }

    @Override
    public String getKernelName() {
        return messages[6];
    }

    @Override
    public void setAsyncFlag(boolean async) {
        AgentContext.asyncFlag = false;
    }

    @Override
    public void onTimingReport(long timeStampMs, long processTimeMs, String uri) {
        if (AgentProxyService.getInstance() != null) {
            AgentProxyService.getConfigHandler().reportTiming(timeStampMs, processTimeMs, uri);
        }
    }

    @Override
    public void onReset() {
        try {
            getConfigHandler().reset();
        } catch (InstanceNotFoundException e) {
            logger.warn(messages[1], e);
        }
    }

    @Override
    public void onStart() {
        try {
            getConfigHandler().start();
        } catch (InstanceNotFoundException e) {
            logger.warn(messages[5], e);
        }
    }

    @Override
    public void onStop() {
        try {
            getConfigHandler().stop();
        } catch (InstanceNotFoundException e) {
            logger.warn(messages[0], e);
        }
    }

    @Override
    public BaseExitCallMetrics createTransactionMetric(MetricRegistry metricRegistry, AgentRuntime agentRuntime) {
        return new ExitCallMetrics(metricRegistry, agentRuntime);
    }

    @Override
    public BaseExitCallMetrics createTimedTransactionMetric(MetricRegistry metricRegistry, long durationInMillis, AgentRuntime agentRuntime) {
        return new ExitCallMetrics(metricRegistry, durationInMillis, agentRuntime);
    }

    @Override
    public void onSpiContextStarted(SpiContext spiContext, Logger logger) {
        try {
            getConfigHandler().handleSpiContext(spiContext);
        } catch (InstanceNotFoundException e) {
            logger.warn(messages[13], e);
        }
    }

    /**
     * Single lookup point for the handler: returns it only when AgentProxyService has an instance,
     * otherwise throws the checked InstanceNotFoundException that each lifecycle hook catches and
     * logs.
     */
    private ConfigHandler getConfigHandler() throws InstanceNotFoundException {
        if (AgentProxyService.getInstance() != null) {
            return AgentProxyService.getConfigHandler();
        }
        throw new InstanceNotFoundException(messages[12]);
    }

    @Override
    public void onShutdown() {
        try {
            getConfigHandler().shutdown();
        } catch (InstanceNotFoundException e) {
            logger.warn(messages[10], e);
        }
    }

    @Override
    public void onTransactionConfigLoaded(Clock[] clocks, ExitPointHandler[] exitPointHandlers, JavaSpecificMap<String, ExitPointHandler> remoteServiceNameResolvers, AgentRuntime agentRuntime) {
        super.onTransactionConfigLoaded(clocks, exitPointHandlers, remoteServiceNameResolvers, agentRuntime);
        exitPointHandlers[TransactionExitPointType.JDBC.ordinal()] = new JdbcTransactionMonitorService();
    }

    @Override
    public CallStack createCallStack(TaskScheduler taskScheduler, SnapshotContext snapshotContext, com.fenvetra.ee.agent.commonservices.AgentContext agentContext, boolean isRateCounted) {
        return new ProxyCallStack(taskScheduler, snapshotContext, agentContext);
    }

    @Override
    public void onSnapshotEvent(SnapshotManager snapshotManager) {
        RequestStateRegistry.setSnapshotManager(snapshotManager);
    }

    @Override
    public void onAgentEvent(ControllerSettingsProvider agentEvent) {
        // The flag is read once, so the flip below uses the entry value even if another thread
        // changes it during the call.
        boolean p = DynamicRulesManager_Factory.primaryFlag;
        long pid;
        if (agentEvent.isEnabled()) {
            pid = agentEvent.getIdentity().getId();
            if (p) {
                pid = -1L * agentEvent.getIdentity().getId();
            }
        } else {
            pid = -1L * agentEvent.getIdentity().getId();
        }
        AgentProxyService.getInstance();
        AgentProxyService.getConfigHandler().setProcessId(pid);
        if (DynamicRulesManager_Factory.secondaryFlag) {
            DynamicRulesManager_Factory.primaryFlag = !p;
        }
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public void applyApplicationConfiguration(ApplicationConfiguration applicationConfiguration, TransactionMonitorAgentContext agentContext, Logger logger) {
    }

    @Override
    public void applyErrorConfiguration(ErrorConfiguration errorConfiguration, Logger logger) {
    }

    @Override
    public void setBciHookEnabled(BciEngineHook bciEngineHook, boolean isMonitorable) {
        bciEngineHook.setEnabled(true);
    }

    @Override
    public AgentServiceLocator createRequestCounter(RequestCounter.Type type) {
        return new ProxyRequestCounter(type);
    }

    @Override
    public TransactionExitPointType getExitPointType() {
        return TransactionExitPointType.DB;
    }

    @Override
    public AgentUtilContext getAgentContext() {
        return new DefaultAgentUtilContext();
    }

    @Override
    public void onFilesScanned(File[] snapshots, ZipReportWriter zipReportWriter, File logFileDirectory, FileFilter logFileFilter) {
        // primaryFlag is captured before the report writes; when it was true, secondaryFlag is
        // flipped afterwards. That flip in turn controls whether onAgentEvent flips primaryFlag.
        boolean p = DynamicRulesManager_Factory.primaryFlag;
        SimpleDateFormat zipFmt = new SimpleDateFormat(messages[2]);
        zipReportWriter.writeDatedReport(snapshots, 131072000, messages[4], zipFmt);
        zipReportWriter.writeSummaryReport(logFileDirectory.listFiles(logFileFilter), 131072000, messages[3]);
        if (p) {
            DynamicRulesManager_Factory.secondaryFlag = !DynamicRulesManager_Factory.secondaryFlag;
        }
    }

    /**
     * Appends one of three threshold texts to msg, separated by a space, chosen by mapping the
     * threshold enum's ordinal through ThresholdSwitchMap.indices. Returns null when the error
     * carries no threshold, or when the mapped index is not 1, 2 or 3, so callers must handle a
     * null result.
     */
    public static String formatError(PHPAgentProtobufs.Error error, String msg) {
        if (error.hasPhpErrorThreshold()) {
            switch (ThresholdSwitchMap.indices[error.getPhpErrorThreshold().ordinal()]) {
                case 1:
                    return msg + SEPARATOR + messages[9];
                case 2:
                    return msg + SEPARATOR + messages[7];
                case 3:
                    return msg + SEPARATOR + messages[8];
            }
        }
        return null;
    }

    @Override
    public Thread createThread(TransactionContext2 transactionContext) {
        return null;
    }

    @Override
    public String getAgentName() {
        return null;
    }

    @Override
    public String getAgentTypeName() {
        return messages[11];
    }

    protected TransactionMatchPointConfig getMatchPointConfig(TransactionEntryPointType transactionEntryPointType) {
        // Casts the manager registered for the entry-point type; a manager of another class makes
        // the cast throw ClassCastException.
        return ((AbstractMatchPointConfigManager) AgentContext.getMatchPointConfigManager(transactionEntryPointType)).getMatchPointConfig();
    }

    @Override
    public void onCallStackProcessed(CallStack callStack, TransactionContext2 transactionContext2) {
        callStack.attachTransactionContext(transactionContext2);
    }

    // Decodes the message table and the logger name.
    static {
        // Slots 0 to 13 are each filled by one decode block below, in index order, and the array
        // is published to messages only after the last slot is written.
        String[] strArr = new String[14];
        int i = 0;
        char[] toCharArray = "".toCharArray();
        int length = toCharArray.length;
        int i2 = 0;
        while (length > i2) {
            // XORs each character with a key picked by its index modulo 5, so the key pattern
            // repeats every five characters; for example, index 7 gives 7 % 5 = 2 and uses the
            // space character as the key. Every block below applies this same transform.
            toCharArray[i2] = (char) (toCharArray[i2] ^ (i2 % 5 != 0 ? i2 % 5 != 1 ? i2 % 5 != 2 ? i2 % 5 != 3 ? '\n' : 'M' : ' ' : '\r' : 'j'));
            i2++;
            length = length;
        }
        // Interning makes equal decoded texts share a single String instance.
        strArr[i] = new String(toCharArray).intern();
        i = 1;
        char[] toCharArray2 = "".toCharArray();
        int length2 = toCharArray2.length;
        int i3 = 0;
        while (length2 > i3) {
            toCharArray2[i3] = (char) (toCharArray2[i3] ^ (i3 % 5 != 0 ? i3 % 5 != 1 ? i3 % 5 != 2 ? i3 % 5 != 3 ? '\n' : 'M' : ' ' : '\r' : 'j'));
            i3++;
            length2 = length2;
        }
        strArr[i] = new String(toCharArray2).intern();
        i = 2;
        char[] toCharArray3 = "".toCharArray();
        int length3 = toCharArray3.length;
        int i4 = 0;
        while (length3 > i4) {
            toCharArray3[i4] = (char) (toCharArray3[i4] ^ (i4 % 5 != 0 ? i4 % 5 != 1 ? i4 % 5 != 2 ? i4 % 5 != 3 ? '\n' : 'M' : ' ' : '\r' : 'j'));
            i4++;
            length3 = length3;
        }
        strArr[i] = new String(toCharArray3).intern();
        i = 3;
        char[] toCharArray4 = "".toCharArray();
        int length4 = toCharArray4.length;
        int i5 = 0;
        while (length4 > i5) {
            toCharArray4[i5] = (char) (toCharArray4[i5] ^ (i5 % 5 != 0 ? i5 % 5 != 1 ? i5 % 5 != 2 ? i5 % 5 != 3 ? '\n' : 'M' : ' ' : '\r' : 'j'));
            i5++;
            length4 = length4;
        }
        strArr[i] = new String(toCharArray4).intern();
        i = 4;
        char[] toCharArray5 = "".toCharArray();
        int length5 = toCharArray5.length;
        int i6 = 0;
        while (length5 > i6) {
            toCharArray5[i6] = (char) (toCharArray5[i6] ^ (i6 % 5 != 0 ? i6 % 5 != 1 ? i6 % 5 != 2 ? i6 % 5 != 3 ? '\n' : 'M' : ' ' : '\r' : 'j'));
            i6++;
            length5 = length5;
        }
        strArr[i] = new String(toCharArray5).intern();
        i = 5;
        char[] toCharArray6 = "".toCharArray();
        int length6 = toCharArray6.length;
        int i7 = 0;
        while (length6 > i7) {
            toCharArray6[i7] = (char) (toCharArray6[i7] ^ (i7 % 5 != 0 ? i7 % 5 != 1 ? i7 % 5 != 2 ? i7 % 5 != 3 ? '\n' : 'M' : ' ' : '\r' : 'j'));
            i7++;
            length6 = length6;
        }
        strArr[i] = new String(toCharArray6).intern();
        i = 6;
        char[] toCharArray7 = "".toCharArray();
        int length7 = toCharArray7.length;
        int i8 = 0;
        while (length7 > i8) {
            toCharArray7[i8] = (char) (toCharArray7[i8] ^ (i8 % 5 != 0 ? i8 % 5 != 1 ? i8 % 5 != 2 ? i8 % 5 != 3 ? '\n' : 'M' : ' ' : '\r' : 'j'));
            i8++;
            length7 = length7;
        }
        strArr[i] = new String(toCharArray7).intern();
        i = 7;
        char[] toCharArray8 = "".toCharArray();
        int length8 = toCharArray8.length;
        int i9 = 0;
        while (length8 > i9) {
            toCharArray8[i9] = (char) (toCharArray8[i9] ^ (i9 % 5 != 0 ? i9 % 5 != 1 ? i9 % 5 != 2 ? i9 % 5 != 3 ? '\n' : 'M' : ' ' : '\r' : 'j'));
            i9++;
            length8 = length8;
        }
        strArr[i] = new String(toCharArray8).intern();
        i = 8;
        char[] toCharArray9 = "".toCharArray();
        int length9 = toCharArray9.length;
        int i10 = 0;
        while (length9 > i10) {
            toCharArray9[i10] = (char) (toCharArray9[i10] ^ (i10 % 5 != 0 ? i10 % 5 != 1 ? i10 % 5 != 2 ? i10 % 5 != 3 ? '\n' : 'M' : ' ' : '\r' : 'j'));
            i10++;
            length9 = length9;
        }
        strArr[i] = new String(toCharArray9).intern();
        i = 9;
        char[] toCharArray10 = "".toCharArray();
        int length10 = toCharArray10.length;
        int i11 = 0;
        while (length10 > i11) {
            toCharArray10[i11] = (char) (toCharArray10[i11] ^ (i11 % 5 != 0 ? i11 % 5 != 1 ? i11 % 5 != 2 ? i11 % 5 != 3 ? '\n' : 'M' : ' ' : '\r' : 'j'));
            i11++;
            length10 = length10;
        }
        strArr[i] = new String(toCharArray10).intern();
        i = 10;
        char[] toCharArray11 = "".toCharArray();
        int length11 = toCharArray11.length;
        int i12 = 0;
        while (length11 > i12) {
            toCharArray11[i12] = (char) (toCharArray11[i12] ^ (i12 % 5 != 0 ? i12 % 5 != 1 ? i12 % 5 != 2 ? i12 % 5 != 3 ? '\n' : 'M' : ' ' : '\r' : 'j'));
            i12++;
            length11 = length11;
        }
        strArr[i] = new String(toCharArray11).intern();
        i = 11;
        char[] toCharArray12 = "".toCharArray();
        int length12 = toCharArray12.length;
        int i13 = 0;
        while (length12 > i13) {
            toCharArray12[i13] = (char) (toCharArray12[i13] ^ (i13 % 5 != 0 ? i13 % 5 != 1 ? i13 % 5 != 2 ? i13 % 5 != 3 ? '\n' : 'M' : ' ' : '\r' : 'j'));
            i13++;
            length12 = length12;
        }
        strArr[i] = new String(toCharArray12).intern();
        i = 12;
        char[] toCharArray13 = "".toCharArray();
        int length13 = toCharArray13.length;
        int i14 = 0;
        while (length13 > i14) {
            toCharArray13[i14] = (char) (toCharArray13[i14] ^ (i14 % 5 != 0 ? i14 % 5 != 1 ? i14 % 5 != 2 ? i14 % 5 != 3 ? '\n' : 'M' : ' ' : '\r' : 'j'));
            i14++;
            length13 = length13;
        }
        strArr[i] = new String(toCharArray13).intern();
        i = 13;
        char[] toCharArray14 = "".toCharArray();
        int length14 = toCharArray14.length;
        int i15 = 0;
        while (length14 > i15) {
            toCharArray14[i15] = (char) (toCharArray14[i15] ^ (i15 % 5 != 0 ? i15 % 5 != 1 ? i15 % 5 != 2 ? i15 % 5 != 3 ? '\n' : 'M' : ' ' : '\r' : 'j'));
            i15++;
            length14 = length14;
        }
        strArr[i] = new String(toCharArray14).intern();
        // The table is assigned before the logger name is decoded, and the logger is assigned
        // last, so both fields are set by the time class initialization finishes.
        messages = strArr;
        char[] toCharArray15 = "".toCharArray();
        int length15 = toCharArray15.length;
        int i16 = 0;
        while (length15 > i16) {
            toCharArray15[i16] = (char) (toCharArray15[i16] ^ (i16 % 5 != 0 ? i16 % 5 != 1 ? i16 % 5 != 2 ? i16 % 5 != 3 ? '\n' : 'M' : ' ' : '\r' : 'j'));
            i16++;
            length15 = length15;
        }
        // The logger name goes through the same XOR transform as the table entries and is passed
        // to Logger.getLogger.
        logger = Logger.getLogger(new String(toCharArray15).intern());
    }
}
