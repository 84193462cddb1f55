package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.services.agentdiagnostics.safety.SafetyGuard;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.MetricsLifecycle;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionError;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.spi.ErrorType;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http.HttpErrorEvent;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.metricsFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointMetrics;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.TaskScheduler;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class ErrorReporter implements MetricsLifecycle {

    private static long initialDelaySeconds = 10; // Default delay - 10 seconds
    private static long periodSeconds = 60; // Default period - 1 minute

    private static int queueCapacity = 5000; // Default queue size limit

    private final BlockingQueue<TransactionError> errorQueue;


    private final BlockingQueue<TransactionError> httpErrorQueue;


    private final ErrorManager dispatcher;


    private final HttpQueueProcessor httpQueueProcessor;


    private final SafetyGuard safetyMonitor;




    private final ThrowableFilter configManagerHolder;

    AgentRuntime agentServices;

    /**
     * Use a volatile flag to minimize number of times the agent log is written
     * when the queue is full.
     */
    volatile boolean queueFullLogged = true;

    /**
     * Use a volatile flag to minimize number of times the agent log is written
     * when errors are skipped because the limit is reached.
     */
    volatile boolean skipWarningLogged = true;

    ErrorReporter(IConfigManager config, com.fenvetra.ee.agent.commonservices.AgentContext agentContext, TaskScheduler scheduler, AgentRuntime agServices,
                  metricsFactory httpContext, ErrorFactory httpErrorContext) {
        this(config, agentContext, scheduler, initialDelaySeconds, initialDelaySeconds, queueCapacity, agServices,
                httpContext, httpErrorContext);
    }




    ErrorReporter(IConfigManager config, com.fenvetra.ee.agent.commonservices.AgentContext agentContext, TaskScheduler scheduler, long initDelaySeconds, long period, int size,
                  AgentRuntime agServices, metricsFactory httpContext, ErrorFactory httpErrorContext) {
        this.configManagerHolder = new ThrowableFilter(config);
        ErrorClassifier.setThrowableFilter(this.configManagerHolder);

        // Queue of errors handed to the dispatcher.
        this.errorQueue = new ArrayBlockingQueue<TransactionError>(size);

        // Queue of errors handed to the HTTP queue processor.
        this.httpErrorQueue = new ArrayBlockingQueue<TransactionError>(size);

        this.dispatcher = new ErrorManager(
                errorQueue,
                config.getIConfigChannel(),
                agentContext,
                agServices,
                scheduler,
                httpContext,
                httpErrorContext
        );

        // provides access to the transaction contexts.
        agentServices = agServices;

        // Consumes the HTTP error queue.
            httpQueueProcessor = new HttpQueueProcessor(
                    httpErrorQueue,
                    config.getIConfigChannel(),
                    this.dispatcher, agServices, scheduler
            );



        safetyMonitor = new SafetyGuard(config, this.dispatcher, scheduler);

        scheduler.schedule(this.dispatcher, initDelaySeconds, period, AgentTimeUnit.SECONDS);

        QueueMonitorTask monitorQueue = new QueueMonitorTask(this, dispatcher);
        scheduler.schedule(monitorQueue, periodSeconds, periodSeconds, AgentTimeUnit.SECONDS);
        log.info(strings[2]);
    }

    public SafetyGuard getSafetyMonitor() {
        return safetyMonitor;
    }

    public ErrorManager getDispatcher() {
        return dispatcher;
    }

    @Override
    public void reset() {
        errorQueue.clear();
        httpErrorQueue.clear();
        dispatcher.reset();
        httpQueueProcessor.reset();
        safetyMonitor.resetState();
    }

    @Override
    public void start() {
        safetyMonitor.flush();
    }

    void addRules(String[] ignoredExceptions, StringMatch[] stringMatchRules) {
        ErrorClassifier.registerRules(ignoredExceptions, stringMatchRules);
    }
    
    void addMatchRules(StringMatch[] stringMatchRules) {
        ErrorClassifier.setStringMatches(stringMatchRules);


    }

    /** Register a non HTTP error to the local queue. **/
    boolean addError(TransactionError err) {
        return enqueue(err);
    }

    /** Register an HTTP error to the local queue. **/
    public boolean enqueueHttpError(TransactionError err) {




        return httpErrorQueue.offer(err);
    }

    /**
     * Register an error to the local queue.
     * 
     * @param err
     *            the error to submit
     * @return true if this error is submitted
     */
    private boolean enqueue(TransactionError err) {

        if (errorQueue.remainingCapacity() == 0) {
            logQueueFull(err);
            return false;
        }

        TransactionContext2 txCtx2 = agentServices.getTransactionContext2();
        TransactionContext appCtx = agentServices.getTransactionContext();

        if (txCtx2 != null && err.getErrorType() != ErrorType.AGENT_INTERNAL_ERROR) {
            ServiceEndpointMetrics sepMetrics = appCtx.getServiceEndpointMetrics();
            
            if(sepMetrics != null) { sepMetrics.recordTransaction(err); }
            txCtx2.recordErrorInfo(err);
        }

        if (isQueueFull()) {
            logSkipped(err);
            return false;
        }

        if (isQueueSaturated()) {
            markSkipped(err);
            return false;
        }

        boolean success = errorQueue.offer(err);


        if (!success) {
            /**
             * Log potential overflow when we finally attempt to submit
             */
            logQueueFull(err);
            if (DynamicRulesManager_Factory.controlFlag == 0)
                return success;
        }

        if (err.getErrorId() == -1) {
            // Assign the dispatcher's id to errors that have none yet
            err.setErrorId(dispatcher.getErrorId(err));
        }


        return success;
    }

    public boolean isQueueFull() {
        return dispatcher.isLimitReached();
    }

    public boolean isQueueSaturated() {
        return dispatcher.isStarted();
    }

    private void logQueueFull(TransactionError err) {
        if (queueFullLogged) {
            queueFullLogged = false;
            log.info(
                    strings[1] + CollectionUtils.summarize(errorQueue) +
                    strings[0] + err);
        }
    }

    private void markSkipped(TransactionError err) {
        if (dispatcher.getErrorId(err) < 0) {
            err.setErrorId(-3);
        }
    }

    private void logSkipped(TransactionError err) {
        if (skipWarningLogged) {
            skipWarningLogged = false;
            log.info(strings[3] + err);
        }
    }

    public Map<String, Long> getErrorCounts() {
        return dispatcher.getErrorCounts();
    }

    public void recordError(TransactionError err) {
        dispatcher.requeueIfUnresolved(err);

    }

    long getRate(int index) {
        return dispatcher.getErrorIdByIndex(index);
    }

    HttpErrorEvent getStats(int index) {
        return dispatcher.createErrorContext(index);
    }



    private static Logger log;
    
    private static final String[] strings;

    static {
        String[] decoded = new String[4];
        String[] parts = decoded;
        String buffer = "";
        int key = -1;

        decode:
        while (true) {
            char[] chars = buffer.toCharArray();
            for (int i = 0, charsLength = chars.length; charsLength > i; i++) {
                chars[i] = (char) (chars[i] ^
                        ((i % 5) != 0 ? ((i % 5) != 1 ? ((i % 5) != 2 ? ((i % 5) != 3 ? 24 : 50) : 77) : 25) : 34));
            }
            String value = (new String(chars)).intern();

            switch (key) {
                case 0:
                    parts[1] = value;
                    parts = decoded;
                    buffer = "";
                    key = 1;
                    break;
                    case 1:
                    parts[2] = value;
                    parts = decoded;
                    buffer = "";
                    key = 2;
                    break;
                case 2:
                    parts[3] = value;
                    break decode;

                default:
                    parts[0] = value;
                    parts = decoded;
                    buffer = "";
                    key = 0;
                    break;
            }
        }
        strings = decoded;

        // Logger name
        char[] nameChars = "".toCharArray();
        for (int i = 0, charsLength = nameChars.length; charsLength > i; i++) {
            nameChars[i] = (char) (nameChars[i] ^
                    ((i % 5) != 0 ? ((i % 5) != 1 ? ((i % 5) != 2 ? ((i % 5) != 3 ? 24 : 50) : 77) : 25) : 34));
        }
        log = Logger.getLogger((new String(nameChars)).intern());
    }

    /** Submits a non HTTP error of the running transaction, as {@link #addError} does, for callers outside the package. */
    public boolean report(TransactionError err) {
        return addError(err);
    }

    /** Same as {@link #report}, the form the exit call sources call. */
    public boolean add(TransactionError err) {
        return addError(err);
    }

    private final com.fenvetra.ee.agent.util.IdGenerator idGenerator = new com.fenvetra.ee.agent.util.IdGenerator();

    /** Hands out the ids of the errors dispatched from log captures. */
    public com.fenvetra.ee.agent.util.IdGenerator getIdGenerator() {
        return idGenerator;
    }

    /** Registers a dispatched error, as {@link #add} does. */
    public boolean register(TransactionError err) {
        return addError(err);
    }

    /** The error detection that made this reporter; it applies the error configurations. */
    private volatile ErrorDetectionService detection;

    void setDetection(ErrorDetectionService detection) {
        this.detection = detection;
    }

    /** Applies an error configuration through the error detection that made this reporter. */
    public void applyConfiguration(com.fenvetra.ee.controller.api.dto.ErrorConfiguration config) {
        detection.applyConfiguration(config);
    }

    /** Where the queued errors get their ids. */
    public ErrorManager getErrorManager() {
        return dispatcher;
    }

    /** Once no more errors can be registered, snapshots carry only a summary of their errors. */
    public boolean isSummaryOnly() {
        return isQueueFull();
    }
}
