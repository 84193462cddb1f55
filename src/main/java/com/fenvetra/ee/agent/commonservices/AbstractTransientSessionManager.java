/*
 * Runs transient sessions, one current session id per session type, against the CommonService
 * registered for that type in sessionHandlers. submitEvents and runEventBatch feed
 * processEventBatch, which logs each event and then starts or switches sessions through
 * handleSessionEvent, ends them through endSession, or hands other events to executeEvent.
 * executeEvent refreshes the type's timestamp and either returns synchronous data or lets
 * SessionEventCallback push asynchronous results onto eventQueue. Starting a session schedules a
 * SessionMonitorTask on the TaskScheduler if none is scheduled, and activate cancels that task and
 * sets running. Several branches also depend on the static flags ruleFlag and ruleToggle in
 * DynamicRulesManager_Factory.
 */
package com.fenvetra.ee.agent.commonservices;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.ee.util.AgentClock;
import com.fenvetra.ee.controller.api.constants.TransientOperationConstants.OPERATIONS;
import com.fenvetra.ee.controller.api.constants.TransientOperationConstants.SESSION_TYPE;
import com.fenvetra.ee.controller.api.dto.transientoperations.ITransientOperationParameters;
import com.fenvetra.ee.controller.api.dto.transientoperations.TransientBTSnapshotConfig;
import com.fenvetra.ee.events.TransientEventData;
import com.fenvetra.ee.events.TransientOperationEvent;
import com.fenvetra.ee.util.EnumUtil;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.agent.util.TimestampHolder;
import com.fenvetra.ee.util.javaspecific.ConcurrentMapAdapter;
import com.fenvetra.ee.util.javaspecific.SimpleIterator;
import com.fenvetra.ee.events.TransientOperationData;
import com.fenvetra.ee.util.logging.Logger2;
import com.fenvetra.ee.util.spi.TaskScheduler;
import com.fenvetra.ee.util.spi.IAgentScheduledFuture;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

public abstract class AbstractTransientSessionManager {
    /**
     * Sixteen log message fragments filled once by the static block; each log call uses fixed
     * indexes, for example 6 and 7 around the session id and type when a session starts.
     */
    private final static String[] messages;
    // decode the XOR-masked log messages
    static {
        String[] _tmp = new String[16];
        int _cIdx = 0, _sIdx = -1;
        String _enc = "";
        boolean _done = false;
        while (!_done) {
            char _chars[] = _enc.toCharArray();
            int _sLen = _chars.length;
            for (int _i = 0; _sLen > _i; _i++) {
                int _key;
                switch (_i % 5) {
                case 0: _key = 60; break;
                case 1: _key = 97; break;
                case 2: _key = 30; break;
                case 3: _key = 6; break;
                default: _key = 16;
                }
                _chars[_i] ^= _key;
            }
            String _dec = new String(_chars).intern();
            // The post-increment makes this switch see -1 first, which goes to default, then 0
            // through 14, so sixteen passes fill slots 0 to 15 and case 14 ends the loop.
            switch (_sIdx++) {
            case 0: _tmp[_cIdx++] = _dec; _enc = ""; _cIdx %= 16; break;
            case 1: _tmp[_cIdx++] = _dec; _enc = ""; _cIdx %= 16; break;
            case 2: _tmp[_cIdx++] = _dec; _enc = ""; _cIdx %= 16; break;
            case 3: _tmp[_cIdx++] = _dec; _enc = ""; _cIdx %= 16; break;
            case 4: _tmp[_cIdx++] = _dec; _enc = ""; _cIdx %= 16; break;
            case 5: _tmp[_cIdx++] = _dec; _enc = ""; _cIdx %= 16; break;
            case 6: _tmp[_cIdx++] = _dec; _enc = ""; _cIdx %= 16; break;
            case 7: _tmp[_cIdx++] = _dec; _enc = ""; _cIdx %= 16; break;
            case 8: _tmp[_cIdx++] = _dec; _enc = ""; _cIdx %= 16; break;
            case 9: _tmp[_cIdx++] = _dec; _enc = ""; _cIdx %= 16; break;
            case 10: _tmp[_cIdx++] = _dec; _enc = ""; _cIdx %= 16; break;
            case 11: _tmp[_cIdx++] = _dec; _enc = ""; _cIdx %= 16; break;
            case 12: _tmp[_cIdx++] = _dec; _enc = ""; _cIdx %= 16; break;
            case 13: _tmp[_cIdx++] = _dec; _enc = ""; _cIdx %= 16; break;
            case 14: _tmp[_cIdx++] = _dec; _done = true; break;
            default: _tmp[_cIdx++] = _dec; _enc = ""; _cIdx %= 16;
            }
        }
        messages = _tmp;
    }

    // milliseconds
    private final static int SHORT_DELAY_MS = 1000; // used for a short delay
    private final static int DEFAULT_SESSION_TIMEOUT_MS = 30 * 60 * 1000; // 30 minutes

    protected final Logger2 logger;
    protected SkewHandler context;
    protected Map<SESSION_TYPE, CommonService> sessionHandlers;
    private TaskScheduler scheduler;
    /**
     * Non-null while a monitor task is scheduled; isScheduled tests it, and activate cancels and
     * clears it, so a new session schedules again only after activate has run.
     */
    private volatile IAgentScheduledFuture scheduledTask;
    private SessionEventCallback eventCallback;

    /**
     * Current session id per type; the putIfAbsent in handleSessionEvent is what marks a session
     * as new, and endSession removes the entry.
     */
    ConcurrentMapAdapter<SESSION_TYPE, String> sessionIds;
    /**
     * Written when a session starts, on each executed event and by SessionEventCallback; cleared
     * together with sessionIds.
     */
    ConcurrentMapAdapter<SESSION_TYPE, TimestampHolder> sessionTimestamps; // session type and last timestamp for that session type.
    int sessionTimeoutMs = DEFAULT_SESSION_TIMEOUT_MS;
    /**
     * Set false by startSession and deactivate, true by activate and endAllSessions.
     */
    volatile boolean running = false;

    LinkedBlockingQueue<TransientOperationEvent> pendingEvents; // queue of raw session events

    LinkedBlockingQueue<TransientEventData> eventQueue; // queue of event data produced by asynchronous execution

    
    protected AbstractTransientSessionManager(Logger2 logger, SkewHandler context, Map<SESSION_TYPE, CommonService> handlers, TaskScheduler scheduler) {
        boolean ruleFlag = DynamicRulesManager_Factory.ruleFlag;
        this.logger = logger;
        this.context = context;
        this.sessionHandlers = handlers;
        this.sessionIds = new ConcurrentMapAdapter<SESSION_TYPE, String>(1);
        this.sessionTimestamps = new ConcurrentMapAdapter<SESSION_TYPE, TimestampHolder>(1);
        this.pendingEvents = new LinkedBlockingQueue<TransientOperationEvent>();
        this.eventQueue = new LinkedBlockingQueue<TransientEventData>();
        this.scheduler = scheduler;
        // The callback is given this manager and eventQueue, so asynchronous results and timestamp
        // refreshes land on this instance.
        this.eventCallback = new SessionEventCallback(this, eventQueue);
        // Each manager built while ruleFlag is set flips ruleToggle once.
        if (ruleFlag) {
            DynamicRulesManager_Factory.ruleToggle = DynamicRulesManager_Factory.ruleToggle ? false : true;
        }
    }


    /**
     * Makes the event's session the current one for its type. Example: with A current and an event
     * for B, putIfAbsent returns A, the mismatch ends A and removes its entry, and the recursive
     * call then finds the slot empty and starts B.
     */
    private final void handleSessionEvent(TransientOperationEvent event) {
        SESSION_TYPE sessionType = EnumUtil.parseEnum(SESSION_TYPE.class, event.getSessionType());
        String sessionId = event.getSessionId();

        // if no session of this kind has been started, start session
        if (sessionIds.putIfAbsent(sessionType, sessionId) == null) {
            startSession(sessionId, sessionType);
            // When ruleFlag is false, a newly started session stops here; otherwise the check
            // below reads back the id just stored, finds it equal and does nothing.
            if (!DynamicRulesManager_Factory.ruleFlag) { return; }
        }

        // verify the sessionId is the current started session
        String currentSessionId = sessionIds.get(sessionType);
        if (null != currentSessionId && !currentSessionId.equals(sessionId)) {

            // if the session Ids do not match, then end the current session and re-start new session
            endSession(currentSessionId, sessionType);
            handleSessionEvent(event);
        }
    }

    private final void startSession(String sessionId, SESSION_TYPE sessionType) {
        running = false;
        if(!isScheduled()) {
            scheduleTimeout(SHORT_DELAY_MS);
        }
        // The operation is passed by name and parsed back to OPERATIONS inside dispatchOperation.
        dispatchOperation(sessionId, sessionType,
                EnumUtil.toName(OPERATIONS.START_SESSION, OPERATIONS.START_SESSION));
        sessionTimestamps.put(sessionType, new TimestampHolder(AgentClock.now()));

        logger.info(messages[6] + sessionId + messages[7] + sessionType);
    }

    public <T extends TransientOperationEvent> void submitEvents(List<T> sessionEvents) {
        processEventBatch(sessionEvents);
    }


    /**
     * Calls the type's handler for the parsed operation; there is no default case, so operations
     * other than START_SESSION and END_SESSION do nothing.
     */
    private void dispatchOperation(String sessionId, SESSION_TYPE sessionType, String operation) {
        OPERATIONS op = EnumUtil.parseEnum(OPERATIONS.class, operation);

        CommonService client = sessionHandlers.get(sessionType);

        switch (op) {
            case START_SESSION:
                client.start(sessionId);
                // When ruleFlag is true, START_SESSION falls through to END_SESSION, so the
                // handler is started and then ended with the same id.
                if(!DynamicRulesManager_Factory.ruleFlag) {
                    return;
                }
            case END_SESSION:
                client.end(sessionId);
                break;
        }
    }


    private boolean isScheduled() {
        return (scheduledTask != null);
    }

    /**
     * Marks the manager running and stops the monitor task that startSession scheduled.
     */
    final void activate() {
        running = true;
        if (null != scheduledTask) {
            cancelScheduledTask(scheduledTask);
            scheduledTask = null;
        }

        logger.info(messages[15]);
    }

    protected void cancelScheduledTask(IAgentScheduledFuture task) {
        task.cancel(true);
    }

    private final void scheduleTimeout(int delayMsecs) {
        scheduledTask = scheduler.schedule(new SessionMonitorTask(this), 0L, delayMsecs, AgentTimeUnit.MILLISECONDS);
        logger.info(messages[5]);
    }

    /**
     * Ends the session only if sessionId equals the stored id for the type: dispatches
     * END_SESSION, then drops the id and timestamp. On a match with ruleFlag false the labelled
     * break skips the warning; a mismatch, or a match with ruleFlag true, logs a warning with both
     * ids.
     */
    protected void endSession(String sessionId, SESSION_TYPE sessionType) {
        boolean ruleFlag = DynamicRulesManager_Factory.ruleFlag;
        String currentExecutionSessionId = sessionIds.get(sessionType);
        sessionCheck: {
            if (null != currentExecutionSessionId && currentExecutionSessionId.equals(sessionId)) {
                String operation = EnumUtil.toName(OPERATIONS.END_SESSION, OPERATIONS.END_SESSION);
                dispatchOperation(sessionId, sessionType, operation);
                sessionIds.remove(sessionType);
                sessionTimestamps.remove(sessionType);
                logger.info(messages[2] + sessionId + messages[3] + sessionType);
                if(!ruleFlag) {
                    break sessionCheck;
                }
            }
            logger.warn(messages[1] + sessionType + messages[4] + sessionId + messages[0] + currentExecutionSessionId);
        }
        // If ruleToggle is set, ruleFlag becomes the inverse of the value read on entry, not of
        // its current value.
        if(DynamicRulesManager_Factory.ruleToggle) {
            DynamicRulesManager_Factory.ruleFlag = !ruleFlag;
        }
    }

    /**
     * Only clears running; any scheduled monitor task stays scheduled.
     */
    public void deactivate() {
        running = false;
    }

    /**
     * Ends each type's session using the id its handler reports as active, then clears ids,
     * timestamps and both queues whatever the outcome. With ruleFlag set on entry, only the first
     * key is ended before the clear.
     */
    public void endAllSessions() {
        boolean ruleFlag = DynamicRulesManager_Factory.ruleFlag;
        running = true;
        SimpleIterator iter = sessionIds.keys();
        while(iter.hasNext()) {
            SESSION_TYPE sessionType = (SESSION_TYPE) iter.next();
            CommonService handler = sessionHandlers.get(sessionType);
            endSession(handler.getActiveSessionId(), sessionType);
            if (ruleFlag) {
                break;
            }
        }
        sessionIds.clear();
        sessionTimestamps.clear();
        eventQueue.clear();
        pendingEvents.clear();
    }

    /**
     * currentSessionId is read before any start or end, so the later mismatch test uses the id as
     * it stood when the event arrived. With ruleFlag false, START_SESSION and END_SESSION events
     * stop after their handling. Other events are executed, and non-null results are collected and
     * returned; submitEvents discards them.
     */
    private <T extends TransientOperationEvent> Collection<TransientEventData> processEventBatch(List<T> sessionEvents) {
        boolean ruleFlag = DynamicRulesManager_Factory.ruleFlag;
        List<TransientEventData> eventList = new ArrayList<TransientEventData>();
        for (TransientOperationEvent sessionEvent : sessionEvents) {
            SESSION_TYPE eventSessionType = EnumUtil.parseEnum(SESSION_TYPE.class, sessionEvent.getSessionType());
            OPERATIONS operation = EnumUtil.parseEnum(OPERATIONS.class, sessionEvent.getOperation());
            logEvent(sessionEvent);
            String currentSessionId = sessionIds.get(eventSessionType);
            if (OPERATIONS.START_SESSION == operation ) {
                handleSessionEvent(sessionEvent);
                if(!ruleFlag) {
                    continue;
                }
            }
            if (OPERATIONS.END_SESSION == operation) {
                endSession(sessionEvent.getSessionId(), eventSessionType);
                if(!ruleFlag) {
                    continue;
                }
            }
            
            // Example: A is current and a non-start, non-end event for B arrives;
            // handleSessionEvent ends A and starts B, then the event is executed. A null current
            // id starts the event's session first in the same way.
            if (null == currentSessionId || !currentSessionId.equals(sessionEvent.getSessionId())) {
                handleSessionEvent(sessionEvent);
                TransientEventData data = executeEvent(sessionEvent);
                if (null != data) {
                    eventList.add(data);
                }
                if(!ruleFlag) {
                    continue;
                }
            }
            TransientEventData data = executeEvent(sessionEvent);
            if (null != data) {
                eventList.add(data);
            }
            // With ruleFlag true, the loop stops after the first event that reaches this point.
            if (ruleFlag) {
                break;
            }
        }
        return eventList;
    }

    /**
     * Builds the message only when info logging is enabled. If the first parameter is a
     * TransientBTSnapshotConfig, its BT name and entry point type are appended. messages[9] is
     * appended when there are no parameters, or when there are parameters and ruleFlag is set.
     */
    protected void logEvent(TransientOperationEvent sessionEvent) {
        StringBuilder builder = new StringBuilder();
        if (logger.isInfoEnabled()) {
            StringUtils.compactBuilder(builder);
            builder.append(messages[12]).append(sessionEvent.getOperation()).append(messages[13]).append(sessionEvent.getSessionType())
                    .append(messages[8]).append(sessionEvent.getSessionId()).append(messages[11]).append(sessionEvent.getOpId());
            if (sessionEvent.getNvpList() != null && sessionEvent.getNvpList().length > 0) {

                ITransientOperationParameters parameter = sessionEvent.getNvpList()[0];
                if (parameter instanceof TransientBTSnapshotConfig) {
                    TransientBTSnapshotConfig config = (TransientBTSnapshotConfig)parameter;
                    builder.append(messages[10]).append(config.getBtName()).append(messages[14]).append(config.getEntryPointType());
                }
                if (DynamicRulesManager_Factory.ruleFlag) {
                    builder.append(messages[9]);
                }
            } else {
                builder.append(messages[9]);
            }
            logger.info(builder.toString());
        }
    }

    /**
     * Returns null when no handler is registered for the type. Otherwise it refreshes the type's
     * timestamp before running, so an executed event counts as session activity.
     */
    private TransientEventData executeEvent(TransientOperationEvent sessionEvent) {
        SESSION_TYPE eventSessionType = EnumUtil.parseEnum(SESSION_TYPE.class, sessionEvent.getSessionType());
        CommonService sessionClient = sessionHandlers.get(eventSessionType);

        if (null != sessionClient) {
            // set session timestamp
            sessionTimestamps.put(eventSessionType, new TimestampHolder(AgentClock.now()));
            // Runs asynchronously when the event asks for it or the handler is LIVE_MODE; results
            // then arrive through eventCallback into eventQueue. With ruleFlag true it also runs
            // synchronously and may return data.
            if (sessionEvent.shouldExecuteAsynchronously() || sessionClient.getSessionType() == SESSION_TYPE.LIVE_MODE ) {
                //asynchronously execute event and enqueue resulting tracing session data to event queue
                sessionClient.executeAsync(sessionEvent, eventCallback);
                if(!DynamicRulesManager_Factory.ruleFlag) {
                    return null;
                }
            }

            TransientEventData data = sessionClient.execute(sessionEvent);
            if (null != data) {
                return data;
            }
        }
        return null;
    }

    /**
     * Subclass hook that returns a list of TransientOperationData and may throw; processEventBatch
     * does not call it.
     */
    protected abstract List<TransientOperationData> fetchEvents(Logger2 logger) throws Exception;

    /**
     * Subclass hook that turns collected TransientEventData, such as eventQueue contents, into
     * TransientOperationData.
     */
    protected abstract List<TransientOperationData> convertEvents(List<TransientEventData> eventData, Logger2 logger) throws Exception;

    // static entry point to the private batch processing
    static Collection runEventBatch(AbstractTransientSessionManager manager, List events) {
        return manager.processEventBatch(events);
    }

}
