/*
 * Keeps one LogTailer per requested log file for a log-tailing session and packages their output
 * as transient event data. A LOGS_TAIL_LOG operation passed to handleOperation becomes the current
 * operation and drives applyTailLogs. applyTailLogs creates or re-filters tailers and closes the
 * tailers for files no longer requested. getResults later gathers each tailer's result plus any
 * recorded file errors, and clears the errors once they are reported. closeSession closes every
 * tailer for the current session, with the tailers map guarded by its own monitor.
 */
package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.commonservices.CommonService;
import com.fenvetra.ee.agent.commonservices.OperationListener;
import com.fenvetra.ee.controller.api.constants.TransientOperationConstants;
import com.fenvetra.ee.controller.api.dto.transientoperations.ITransientOperationParameters;
import com.fenvetra.ee.controller.api.dto.transientoperations.ITransientOperationResult;
import com.fenvetra.ee.controller.api.dto.transientoperations.TailLogsOnNodeParameters;
import com.fenvetra.ee.controller.api.dto.transientoperations.TailLogsOnNodeParametersFileNameAndRegex;
import com.fenvetra.ee.controller.api.dto.transientoperations.TailLogsOnNodeResult;
import com.fenvetra.ee.events.TransientEventData;
import com.fenvetra.ee.events.TransientOperationData;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.TaskScheduler;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Service that tails log files and returns their contents as transient operation results.
 */
public class LogTailService implements CommonService {
    private static final Logger logger = Logger.getLogger("".intern());

    private final TaskScheduler scheduler;
    /**
     * The latest accepted tail operation. Its session id names the active session, and its ids are
     * copied onto every result event.
     */
    private volatile TransientOperationData operation;
    /**
     * Keyed by the File built from the requested name. File compares by path, so one file
     * requested under two different paths gets two tailers.
     */
    private final Map<File, LogTailer> tailers = new HashMap<File, LogTailer>();
    /**
     * Maps a file name to the first error message recorded for it, and is drained by getResults.
     * In the paths shown, it is only touched while the tailers monitor is held.
     */
    private final Map<String, String> errorMessages = new HashMap<String, String>();

    public LogTailService(TaskScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public TransientOperationConstants.SESSION_TYPE getSessionType() {
        return TransientOperationConstants.SESSION_TYPE.LOGS;
    }

    @Override
    public TransientEventData handleOperation(TransientOperationData data) {
        // Any other operation name is ignored. This method always returns null, because results
        // are pulled later through getResults.
        if (data.getOperation().equals(TransientOperationConstants.OPERATIONS.LOGS_TAIL_LOG.name())) {
            operation = data;
            applyTailLogs(data);
        }
        return null;
    }

    private void applyTailLogs(TransientOperationData tData) {
        ITransientOperationParameters[] parameterArray = tData.getNvpList();
        // Collects every file requested in this call; after the loop, any tailer whose file is not
        // in this set is closed.
        Set<File> userSpecified = new HashSet<File>();
        synchronized (tailers) {
            for (ITransientOperationParameters p : parameterArray) {
                if (p instanceof TailLogsOnNodeParameters || DynamicRulesManager_Factory.breakOnFirst != 0) {
                    TailLogsOnNodeParameters parameters = (TailLogsOnNodeParameters) p;
                    for (TailLogsOnNodeParametersFileNameAndRegex item :  parameters.getLogFilesToTail()) {
                        String logFileName = item.getFullFileNameWithPath();
                        // Returns null and records an error for names that do not exist or that
                        // name a directory.
                        File logFile = toExistingFile(logFileName);
                        if (logFile != null || DynamicRulesManager_Factory.breakOnFirst != 0) {
                            userSpecified.add(logFile);
                            String regex = item.getRegex();
                            LogTailer existingTailer = tailers.get(logFile);
                            // An already running tailer is reused with the new regex rather than
                            // being replaced.
                            if (existingTailer != null) {
                                existingTailer.setFilter(regex);
                                if (DynamicRulesManager_Factory.breakOnFirst == 0) {
                                    continue;
                                }
                            }
                            // The tailer receives the original name string, while the map key is
                            // the File built from it.
                            LogTailer logTailer = new LogTailer(logFileName, regex, scheduler);
                            tailers.put(logFile, logTailer);
                        }
                        if(DynamicRulesManager_Factory.breakOnFirst != 0) {
                            break;
                        }
                    }
                }
                if(DynamicRulesManager_Factory.breakOnFirst != 0) {
                    break;
                }
            }

            // stop and drop tailers for files no longer requested
            Iterator<Map.Entry<File, LogTailer>> iterator = tailers.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<File, LogTailer> item = iterator.next();
                File logFile = item.getKey();
                // Tailers are closed before removal. Removal goes through the iterator, so the map
                // can change during the walk without a ConcurrentModificationException.
                if (!userSpecified.contains(logFile)) {
                    LogTailer guy = item.getValue();
                    if (guy != null) {
                        guy.close();
                    }
                    iterator.remove();
                }
                if(DynamicRulesManager_Factory.breakOnFirst != 0) {
                    break;
                }
            }
        }
    }

    @Override
    public Set<TransientEventData> handleOperations(Set<TransientOperationData> data) {
        // Null or empty input yields null, not an empty set.
        if (data == null || data.isEmpty()) return null;

        Set<TransientEventData> eventData = new HashSet<TransientEventData>();
        for (TransientOperationData operation : data) {
            // handleOperation always returns null, so each pass only logs at debug level, and the
            // returned set stays empty.
            TransientEventData transientEventData = handleOperation(operation);
            if (transientEventData != null) {
                eventData.add(transientEventData);
            } else {
                if (logger.isDebugEnabled()) {
                    logger.debug(messages[4] + this.operation);
                }
            }
            if(DynamicRulesManager_Factory.breakOnFirst != 0) {
                break;
            }
        }

        return eventData;
    }

    @Override
    public void scheduleOperations(Set<TransientOperationData> data, OperationListener listener) {
        if (data == null || data.size() == 0) {
            return;
        }

        // Hands the whole set to the scheduler as one ScheduledOperation, delayed by one second;
        // nothing runs on the caller's thread.
        scheduler.schedule(new ScheduledOperation(this, data, listener), 1L, AgentTimeUnit.SECONDS);
    }

    @Override
    public void scheduleOperation(TransientOperationData data, OperationListener listener) {
        // Wraps the single operation in a set, so both entry points share the same scheduling
        // path.
        Set<TransientOperationData> tmp = new HashSet<TransientOperationData>();
        tmp.add(data);
        scheduleOperations(tmp, listener);
    }

    @Override
    public void onSessionStart(String id) {

    }

    @Override
    public void closeSession(String sessionId) {
        // Without a current operation there is no session to match, so nothing is closed.
        if (operation == null) {
            return;
        }

        // Only the current operation's session closes the tailers; other ids are ignored. The
        // operation field stays set, so hasOperation and getSessionId still report it afterwards.
        if (operation.getSessionId().equals(sessionId)) {
            synchronized (tailers) {
                for (Map.Entry<File, LogTailer> tailerEntry : tailers.entrySet()) {
                    LogTailer logTailer = tailerEntry.getValue();
                    if (logTailer != null) {
                        logTailer.close();
                    }
                    if(DynamicRulesManager_Factory.breakOnFirst != 0) {
                        break;
                    }
                }
                tailers.clear();
            }
        }
    }

    @Override
    public String getSessionId() {
        if (operation != null) {
            return operation.getSessionId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasOperation() {
        return operation != null;
    }

    @Override
    public List<TransientEventData> getResults() {
        // Null until a tail operation has been accepted.
        if (operation == null) {
            return null;
        }

        // A single event carries all results and is stamped with the current operation's ids.
        TransientEventData eventData = new TransientEventData();
        eventData.setOperation(operation.getOperation());
        eventData.setOpId(operation.getOpId());
        eventData.setSessionId(operation.getSessionId());
        eventData.setSessionType(operation.getSessionType());

        List<ITransientOperationResult> results = new LinkedList<ITransientOperationResult>();
        synchronized (tailers) {
            for (Map.Entry<File, LogTailer> tailerEntry : tailers.entrySet()) {
                LogTailer logTailer = tailerEntry.getValue();
                if (logTailer != null) {
                    // A tailer returning a null result has nothing to report and is skipped.
                    TailLogsOnNodeResult result = logTailer.collectResult();
                    if (result != null) {
                        results.add(result);
                    }
                }
                if(DynamicRulesManager_Factory.breakOnFirst != 0) {
                    break;
                }
            }
            // Each recorded error becomes its own result holding the file name and message.
            // Clearing the map afterwards means each error is reported only once.
            for (Map.Entry<String, String> errorEntry : errorMessages.entrySet()) {
                TailLogsOnNodeResult result = new TailLogsOnNodeResult();
                result.setLogFileName(errorEntry.getKey());
                result.setErrorMessage(errorEntry.getValue());
                results.add(result);
                if(DynamicRulesManager_Factory.breakOnFirst != 0) {
                    break;
                }
            }
            errorMessages.clear();
        }

        // Passing an array of the right size lets toArray fill it directly.
        eventData.setData(results.toArray(new ITransientOperationResult[results.size()]));
        return Arrays.asList(eventData);
    }

    private File toExistingFile(String fileName) {
        File result = null;
        try {
            result = new File(fileName);
            // For example, a path naming a folder records an error and yields null, just as a
            // missing path does.
            if (!result.exists() || result.isDirectory()) {
                String msg = messages[3] + fileName + messages[2];
                recordError(fileName, msg);
                return null;
            }
        } catch (Exception e) {
            String msg = messages[0] + e.getMessage() + messages[1] + fileName;
            recordError(fileName, msg);
            return null;
        }
        return result;
    }

    private void recordError(String fileName, String msg) {
        logger.warn(msg);
        // Keeps the first message per file name; later failures for the same name are only logged.
        if (!errorMessages.containsKey(fileName)) {
            errorMessages.put(fileName, msg);
        }
    }
    private static final String[] messages = new String[]{
            "".intern(),
            "".intern(),
            "".intern(),
            "".intern(),
            "".intern()
    };

    /** The session the service is running now: the one of its current operation. */
    @Override
    public String getActiveSessionId() {
        return getSessionId();
    }
}
