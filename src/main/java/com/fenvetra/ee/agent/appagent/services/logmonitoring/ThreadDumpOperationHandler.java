/*
 * Runs thread-dump operations one at a time and reports how each ends. submitOperation parses an
 * operation's properties and either makes it the current operation or queues it behind the current
 * one. Making it current schedules an OperationTimeoutTask, which collects dumps periodically.
 * completeOperation, once that task has flagged the operation completed, archives and uploads the
 * logs to the controller, records SUCCESSFUL or FAILED in the status map and dispatches the next
 * queued operation. currentOperation and the queue are shared with the task, and they change
 * together only under the handler's monitor.
 */
package com.fenvetra.ee.agent.appagent.services.logmonitoring;

import com.fenvetra.ee.agent.appagent.kernel.spi.IAgentKernel;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.operations.OperationInfo;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.controller.api.constants.AppAgentOperationStatus;
import com.fenvetra.ee.controller.api.dto.AppAgentOperation;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.rest.controller.request.PagedRequest;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledTask;
import com.fenvetra.ee.util.spi.ServiceResult;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.ee.util.logging.Logger2;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import com.fenvetra.ee.agent.appagent.kernel.AgentRegistry;
import com.fenvetra.ee.agent.appagent.kernel.spi.KernelContext;
import com.fenvetra.ee.agent.appagent.services.LogCollectorFactory;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.operations.OperationEntry;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.operations.ThreadDumpOperationEntry;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.commons.io.FileUtils;

public class ThreadDumpOperationHandler
        implements OperationHandler
{
    private final Logger logger;
    /**
     * Final status per operation id, written by completeOperation and markFailed; an id of -1 is
     * never recorded.
     */
    private ConcurrentMap<Long, AppAgentOperationStatus> statuses = new ConcurrentHashMap(1);
    private volatile boolean cancelled = false;
    /**
     * Operations waiting behind the current one, stored unparsed; with capacity 4, at most four
     * wait while one runs, and a fifth is rejected through reportProcessingFailure.
     */
    private volatile LinkedBlockingQueue<AppAgentOperation> operationQueue;
    /**
     * Set under the handler lock in submitOperation and cleared in dispatchNextOperation, and also
     * read by OperationTimeoutTask through currentOperationOf without that lock.
     */
    private volatile ThreadDumpOperationEntry currentOperation = null;
    /**
     * Set by scheduleTimeout and cleared by completeOperation or cancelTimeout.
     */
    private ScheduledTask timeoutHandle = null;
    private OperationTimeoutTask timeoutTask = null;
    private LogFileCollector logCollector;
    private String controllerHost;
    private String machineId;
    private int controllerPort;
    private KernelContext kernelContext;
    private static final String[] STRINGS = new String[34];

    static {
        for (int index = 0; index < STRINGS.length; index++) {
            STRINGS[index] = decode("");
        }
    }

    // Reverses the XOR encoding (five-value repeating key) of the stored strings.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 114;
                    break;
                case 1:
                    key = 105;
                    break;
                case 2:
                    key = 33;
                    break;
                case 3:
                    key = 110;
                    break;
                default:
                    key = 105;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Controller host, port and machine id come from the kernel's config channel; the collector
     * comes from the factory, or is a KernelLogFileCollector when the factory is null.
     */
    public ThreadDumpOperationHandler(KernelContext kernelContext, LogCollectorFactory logCollectorFactory)
    {
        this.logger = Logger.getLogger(STRINGS[31]);
        this.kernelContext = kernelContext;
        IAgentKernel kernel = (IAgentKernel) kernelContext.getKernel();
        this.controllerHost = kernel.getConfigManager().getIConfigChannel().getControllerHost();
        this.machineId = kernel.getConfigManager().getIConfigChannel().getMachineID();
        this.controllerPort = kernel.getConfigManager().getIConfigChannel().getControllerPort();
        String appName = kernelContext.getAppName();
        LoggerAdapter adapter = new LoggerAdapter(this.logger);
        this.logCollector = (logCollectorFactory == null ? new KernelLogFileCollector(adapter, appName, kernel) : logCollectorFactory.createCollector(adapter, appName));
        this.operationQueue = new LinkedBlockingQueue(4);
    }

    /**
     * Connection details and collector are passed in directly; kernelContext stays null, and that
     * null is what the status reports here receive.
     */
    public ThreadDumpOperationHandler(String controllerHost, int controllerPort, String machineId, LogFileCollector collector)
    {
        this.logger = Logger.getLogger(STRINGS[32]);
        this.controllerHost = controllerHost;
        this.machineId = machineId;
        this.controllerPort = controllerPort;
        this.logCollector = collector;
        this.operationQueue = new LinkedBlockingQueue(4);
    }

    /**
     * Acts only when a current operation exists, is active and is flagged completed, returning
     * false otherwise with nothing changed. It stops the schedule, archives and uploads through
     * collectLogs, and records a status for any real id. It then clears the task, hands over to
     * the next queued operation and returns the collection result.
     */
    public boolean completeOperation() {
        if ((this.currentOperation == null) || (!this.currentOperation.isActive()) || (!this.currentOperation.isCompleted())) {
            return false;
        }
        if (!this.timeoutHandle.isDone()) {
            this.timeoutHandle.cancel(false);
        }
        boolean succeeded = collectLogs();
        // An id of -1 gets no status entry; collectLogs also returns before uploading for it.
        if (this.currentOperation.getOperationId() != -1L) {
            if (succeeded) {
                this.statuses.put(Long.valueOf(this.currentOperation.getOperationId()), AppAgentOperationStatus.SUCCESSFUL);
                this.logger.info(STRINGS[3] + this.currentOperation + STRINGS[2]);
            }
            else {
                this.statuses.put(Long.valueOf(this.currentOperation.getOperationId()), AppAgentOperationStatus.FAILED);
                this.logger.info(STRINGS[0] + this.currentOperation + STRINGS[1]);
            }
        }
        this.timeoutTask = null;
        this.timeoutHandle = null;
        // The queue therefore drains only as each operation completes.
        dispatchNextOperation();
        
        return succeeded;
    }

    /**
     * Clears the current operation and takes the oldest queued one in a single locked step, then
     * submits it outside the lock; if submitOperation returns false, the id is marked FAILED.
     */
    public void dispatchNextOperation() {
        AppAgentOperation operation = null;
        synchronized (this) {
            this.currentOperation = null;
            operation = this.operationQueue.poll();
        }
        if ((operation != null) && (!submitOperation(operation))) {
            markFailed(operation.getId());
        }
    }

    public ConcurrentMap<Long, AppAgentOperationStatus> getStatuses()
    {
        return this.statuses;
    }

    public LogFileCollector getLogCollector() {
        return this.logCollector;
    }

    public void cancelTimeout() {
        if (null != this.timeoutHandle) {
            this.timeoutHandle.cancel(false);
            this.timeoutHandle = null;
        }
    }

	/**
	 * Thread count defaults to 5 and timeout to 10, and a parsed value of zero or less is replaced
	 * by its default after a warning, so a thread count of "-2" becomes 5. An operation without
	 * properties is reported invalid. If one is already current, the raw operation is queued, or
	 * reported when the queue is full. Otherwise it becomes current, its task is scheduled and
	 * true is returned. Any Throwable is reported as an operation error and yields false.
	 */
	public boolean submitOperation(AppAgentOperation operation) {
        NameValuePair[] properties = operation.getProperties();
        Map propertiesMap = NameValuePair.convertNameValuePairsToMap(properties);
        try
        {
            if ((properties != null) && (properties.length != 0)) {
                int threadCount = StringUtils.toIntOrDefault((String)propertiesMap.get(STRINGS[13]), 5);
                if (threadCount <= 0) {
                    this.logger.warn(STRINGS[8] + threadCount + STRINGS[4] + 5);
                    threadCount = 5;
                }
                int timeout = StringUtils.toIntOrDefault((String)propertiesMap.get(STRINGS[10]), 10);
                if (timeout <= 0) {
                    this.logger.warn(STRINGS[6] + timeout + STRINGS[11] + 10);
                    timeout = 10;
                }
                
                // Built before the lock is taken, so it is discarded when the operation is queued
                // instead; a queued operation is parsed again when it is dispatched.
                ThreadDumpOperationEntry newOperation = new ThreadDumpOperationEntry(OperationInfo.OperationType.THREAD_DUMP, operation.getId(), threadCount);
                populateOperationInfo(operation, newOperation, propertiesMap);
                synchronized (this) {
                    if (this.currentOperation != null)
                    {
                        if (this.operationQueue.remainingCapacity() == 0) {
                            reportProcessingFailure(operation, propertiesMap);
                            return false;
                        }
                        this.logger.info(STRINGS[9]);
                        this.operationQueue.add(operation);
                        return true;
                    }

                    this.currentOperation = newOperation;
                }
                
                // Must exist before scheduleTimeout, which hands this.timeoutTask to the
                // scheduler.
                this.timeoutTask = new OperationTimeoutTask(this);
                scheduleTimeout(timeout);
                this.logger.info(STRINGS[7] + threadCount + STRINGS[12] + timeout + STRINGS[5]);
            }
            else
            {
                OperationStatusReporter.reportInvalidOperation(operation, null, this.kernelContext);
                return false;
            }
        } catch (Throwable t) {
            OperationStatusReporter.reportOperationError(operation, propertiesMap, t, this.kernelContext);
            return false;
        }
        
        return true;
    }

    protected void reportProcessingFailure(AppAgentOperation operation, Map<String, String> propertiesMap)
    {
        OperationStatusReporter.reportQueueFull(operation, propertiesMap, this.kernelContext);
    }

    private void populateOperationInfo(AppAgentOperation operation, OperationEntry operationEntry, Map<String, String> propertiesMap) {
        operationEntry.setActionGuid(operation.getActionGUID());
        operationEntry.setBusinessTransaction(operation.getEventGUID());
        operationEntry.setApplicationName(operation.getRsdGUID());
        operationEntry.setTierName((String)propertiesMap.get(STRINGS[33]));
    }

    /**
     * Needs currentOperation to be set. A null archive result is reported and returns false, and
     * an id of -1 returns true without uploading. Otherwise element 0 is the archive directory and
     * element 1 the file to send. The upload result is returned, and failures and any Throwable
     * are reported with the operation's identifiers.
     */
    public boolean collectLogs() {
        long operationId = this.currentOperation.getOperationId();
        String actionGUID = this.currentOperation.getActionGuid();
        String businessTransaction = this.currentOperation.getBusinessTransaction();
        String rsdGUID = this.currentOperation.getApplicationName();
        String vsdGUID = this.currentOperation.getTierName();
        String logArchivePath = STRINGS[30];
        try {
            String[] dumpResult = this.logCollector.createArchive();
            
            if (dumpResult == null) {
                String errorMessage = STRINGS[25];
                OperationStatusReporter.reportFailure(STRINGS[28], null, actionGUID, businessTransaction, rsdGUID, operationId, vsdGUID, this.kernelContext);

                return false;
            }
            if (operationId == -1L) {
                return true;
            }
            logArchivePath = dumpResult[0];
            
            String uploadFilePath = dumpResult[1];
            LoggerAdapter adapter = new LoggerAdapter(this.logger);
            
            boolean succeeded = uploadLogArchive(logArchivePath, uploadFilePath, STRINGS[27], adapter);
            if (!succeeded) {
                OperationStatusReporter.reportFailure(STRINGS[29], null, actionGUID, businessTransaction, rsdGUID, operationId, vsdGUID, this.kernelContext);
            }

            return succeeded;
        }
        catch (Throwable t) {
            OperationStatusReporter.reportFailure(STRINGS[26], t, actionGUID, businessTransaction, rsdGUID, operationId, vsdGUID, this.kernelContext);
        }
        return false;
	}

    /**
     * Sends uploadFilePath to the controller with the file name and operation id, adding action,
     * transaction, application, tier and node id only when the action GUID is non-null. It
     * succeeds unless the result has an error or is failed. The archive directory is deleted on
     * every path, and a deletion IOException is only logged; an upload Throwable is rethrown after
     * the deletion attempt.
     */
    protected boolean uploadLogArchive(String logArchivePath, String uploadFilePath, String originalFileName, Logger2 logger2)
    {
        boolean succeeded;
        try
        {
            List props = new ArrayList();
            props.add(new NameValuePair(STRINGS[16], originalFileName));
            props.add(new NameValuePair(STRINGS[14], String.valueOf(this.currentOperation.getOperationId())));

            if (this.currentOperation.getActionGuid() != null)
            {
                props.add(new NameValuePair(STRINGS[15], this.currentOperation.getActionGuid()));
                props.add(new NameValuePair(STRINGS[23], this.currentOperation.getBusinessTransaction()));
                props.add(new NameValuePair(STRINGS[24], this.currentOperation.getApplicationName()));
                props.add(new NameValuePair(STRINGS[18], this.currentOperation.getTierName()));

                long nodeId = this.kernelContext.getKernel().getConfigManager().getIConfigChannel().getNodeID();
                props.add(new NameValuePair(STRINGS[20], Long.valueOf(nodeId)));
            }

            PagedRequest pagedRequest = AgentRegistry.getInstance().createUploadRequest(this.controllerHost, this.controllerPort, this.machineId, logger2, props);

            File file = new File(uploadFilePath);
            pagedRequest.setFile(file);

            ServiceResult result = pagedRequest.execute();
            if ((result.hasError()) || (result.isFailed())) {
                logger2.error(STRINGS[19] + result.getMessage());
                succeeded = false; } else { succeeded = true; }
        }
        catch (Throwable t) {
            try {
                FileUtils.deleteDirectory(new File(logArchivePath)); } catch (IOException e) {
                logger2.warn(STRINGS[21], e);
            }
            throw t;
        }
        try {
            FileUtils.deleteDirectory(new File(logArchivePath)); } catch (IOException e) {
            logger2.warn(succeeded ? STRINGS[17] : STRINGS[22], e);
        }
        return succeeded;
    }

    /**
     * Passes the task, 1000 and timeout in milliseconds to the shared scheduler, then gives the
     * task its own handle so it can cancel itself. It then starts the collector for the current
     * operation with the same timeout. timeoutTask and currentOperation must both be set first, as
     * submitOperation does.
     */
    protected void scheduleTimeout(int timeout)
    {
    	 //Create Schedule Task
        this.timeoutHandle = AgentConfiguration.getInstance().schedule(this.timeoutTask, 1000L, timeout, AgentTimeUnit.MILLISECONDS);
        this.timeoutTask.setHandle(this.timeoutHandle);
        this.logCollector.start(this.currentOperation, timeout);
    }

    /**
     * An id of -1 is skipped, as in completeOperation.
     */
    private void markFailed(long operationId) {
        if (operationId != -1L)
            this.statuses.put(Long.valueOf(operationId), AppAgentOperationStatus.FAILED);
    }

    /**
     * These package-level static accessors are how OperationTimeoutTask reads the handler's
     * private state.
     */
    static boolean isCancelled(ThreadDumpOperationHandler handler) {
        return handler.cancelled;
    }

    static ThreadDumpOperationEntry currentOperationOf(ThreadDumpOperationHandler handler) {
        return handler.currentOperation;
    }

    static Logger loggerOf(ThreadDumpOperationHandler handler) {
        return handler.logger;
    }

    static LogFileCollector logCollectorOf(ThreadDumpOperationHandler handler) {
        return handler.logCollector;
    }
}
