/*
 * Routes agent debug events to one registered AgentDebugger and keeps a count of subscriptions for
 * each listener name. Callers reach the lazily created singleton through getInstance. Sync events
 * go straight to the debugger, and the rest wait in a concurrent queue that the scheduler drains
 * every five seconds through run. Each count change refreshes one or two public static volatile
 * flags, which the metric and log send methods check first so that no event is built when nobody
 * listens. registerListener must set the debugger, and initLogger the logger, before events or
 * subscriptions arrive.
 */
package com.fenvetra.ee.agent.debug;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricBatch;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricEntry;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import com.fenvetra.ee.agent.debug.api.AgentDebugger;
import com.fenvetra.ee.agent.debug.events.AgentDebugEvent;
import com.fenvetra.ee.agent.debug.nonboot.events.AgentDebugLogEvent;
import com.fenvetra.ee.agent.debug.nonboot.events.AgentDebugMetricEvent;
import com.fenvetra.ee.agent.util.NonNullLong;
import com.fenvetra.ee.controller.api.dto.RawMetricData;
import com.fenvetra.ee.controller.api.dto.RawMetricIdentifier;
import com.fenvetra.ee.util.ThrowableUtil;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import com.fenvetra.ee.util.javaspecific.KeyIterator;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;
import com.fenvetra.ee.util.logging.Logger2;
import com.fenvetra.ee.util.spi.AgentTimeUnit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

public class AgentDebugEventSender implements PeriodicTask, IAgentDebugEventSender {

    /**
     * Set only through initLogger; the listener add and remove methods, cleanupAllListeners and
     * the catch blocks of the send methods all log through it.
     */
    private Logger2 logger = null;

    /**
     * Assigned once in the static initializer from decode and never reassigned.
     */
    public static final String DEBUGGER_IMPL;

    /**
     * Each flag is true while the count of its listener name is above zero; in this class only
     * resetBooleans writes them, and volatile lets senders read them without taking a lock.
     */
    public static volatile boolean hasTransactionEventListeners = false;
    public static volatile boolean hasSnapshotListeners = false;
    public static volatile boolean hasDiagSessionListeners = false;
    public static volatile boolean hasEventListeners = false;
    public static volatile boolean hasAgentListeners = false;
    public static volatile boolean hasConfigChannelListeners = false;
    public static volatile boolean hasBTChannelListeners = false;
    public static volatile boolean hasTransformationListeners = false;
    public static volatile boolean hasMetricListeners = false;
    public static volatile boolean hasLogListeners = false;
    public static volatile boolean hasTransientChannelListeners = false;
    public static volatile boolean hasTSSListeners = false;

    /**
     * Volatile so the unlocked first check in getInstance sees a fully constructed instance.
     */
    private static volatile AgentDebugEventSender _self = null;

    /**
     * Maps listener name to its current subscription count; changed only inside the synchronized
     * resetBooleans.
     */
    private JavaSpecificMap<String, NonNullLong> listeners = new JavaSpecificMap<String, NonNullLong>();
    /**
     * Holds async events from any thread until the next scheduled run drains them, without
     * locking.
     */
    private ConcurrentLinkedQueue<AgentDebugEvent> queue = new ConcurrentLinkedQueue<AgentDebugEvent>();

    /**
     * The single debugger that receives every dispatched event, sync or queued.
     */
    private AgentDebugger eventListener;

    /**
     * Decoded message prefixes and listener names, looked up by fixed index; resetBooleans matches
     * names against specific indices.
     */
    private static final String[] STRINGS;

    // Strings are stored XOR-encoded and decoded when the class is loaded
    static {
        DEBUGGER_IMPL = decode("");
        String[] encoded = {
                "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", ""
        };
        // Decoding fills a local array first, so the final STRINGS field is assigned exactly once.
        String[] decoded = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            decoded[i] = decode(encoded[i]);
        }
        STRINGS = decoded;
    }

    /**
     * XORs each char with one of five keys chosen by its position mod 5, so positions 0, 5 and 10
     * share a key, as do 1, 6 and 11. Applying the same XOR twice restores the input. Interning
     * makes equal decoded strings share one instance.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 64;
                    break;
                case 1:
                    key = 4;
                    break;
                case 2:
                    key = 89;
                    break;
                case 3:
                    key = 100;
                    break;
                default:
                    key = 46;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    // Registers this sender for periodic dispatch of queued events
    protected AgentDebugEventSender()
    {
        // The first dispatch runs five seconds after construction and then every five seconds;
        // getInstance builds at most one instance, so through it the task is scheduled once.
        AgentConfiguration.getScheduler().schedule(this, 5L, 5L, AgentTimeUnit.SECONDS);
    }

    /**
     * Goes through getInstance, so calling it first also creates the singleton and starts its
     * schedule.
     */
    public static void initLogger(Logger2 l) {
       getInstance().logger = l;
    }

    public static AgentDebugEventSender getInstance()
    {
		// The outer check avoids locking once the instance exists; the inner one stops two racing
		// threads from each building an instance and scheduling it.
		if(_self == null)
		{
			synchronized (AgentDebugEventSender.class) {
				if(_self == null)
					_self = new AgentDebugEventSender();
			}
		}
		return _self;
    }

    @Override
    public AgentDebugEvent onEvent(AgentDebugEvent event) {
    	// Sync events run on the caller's thread and return the debugger's reply; async ones
    	// return null at once and reach the debugger on a later run.
    	if(event.isSync())
    		return dispatchEvent(event);
    	queue.offer(event);
    	return null;
    }

	@Override
	public void run() {
		// Catching Throwable keeps a failing dispatch from escaping into the scheduler; events
		// still queued after the failure wait for the next run.
		try {
			dispatchEvents();
		} catch (Throwable t) {
			ThrowableUtil.printStackTrace(t);
		}
	}

	private void dispatchEvents() {
		// Drains until empty, so events offered while draining are delivered in the same run.
		while(!queue.isEmpty()) {
			AgentDebugEvent event = queue.remove();
			dispatchEvent(event);
		}
	}

    private  AgentDebugEvent dispatchEvent(AgentDebugEvent event) {
	        // The reply matters only for sync events; dispatchEvents discards it.
	        return eventListener.onEvent(event);
	}

	@SuppressWarnings("unused")
	public void addEventListener(String listener) {
        // An unknown name makes resetBooleans throw, so for that name only the first log line is
        // written.
        logger.info(STRINGS[16] + listener);
        resetBooleans(listener, 1);
        logger.info(STRINGS[15] + listener + STRINGS[17] + listeners.get(listener));
    }

    @SuppressWarnings("unused")
	public void removeEventListener(String listener) {
        logger.info(STRINGS[24] + listener);
        // A name with no stored count is stored at zero rather than made negative.
        resetBooleans(listener, -1);
        logger.info(STRINGS[25] + listener + STRINGS[26] + listeners.get(listener));
    }

    /**
     * Synchronized so concurrent adds and removes cannot lose an update between the get and the
     * put. A missing entry starts at 1 for an add and 0 for a remove; otherwise diff is added, so
     * a count of 2 with diff -1 stores 1, and the flag stays true until the count reaches 0.
     */
    private synchronized void resetBooleans(String listener, int diff) {
        NonNullLong val = listeners.get(listener);
        Long curValue = null;
	       if (val != null)
	           curValue = val.getValue();
        if (null == curValue) {
            if (diff < 0) {
               curValue = 0L;
            } else {
           	   curValue = 1L;
            }
            listeners.put(listener, new NonNullLong(curValue));
        } else {
		    curValue = curValue + diff;
            listeners.put(listener, new NonNullLong(curValue));
        }

        if (listener.equals(STRINGS[8])) {
            hasTransactionEventListeners = (curValue > 0);
        }
        else if (listener.equals(STRINGS[6])) {
            // One listener name drives both the snapshot and the diag-session flags.
            hasSnapshotListeners = (curValue > 0);
            hasDiagSessionListeners = (curValue > 0);
        }
        else if (listener.equals(STRINGS[1])) {
            hasMetricListeners = (curValue > 0);
        }
        else if (listener.equals(STRINGS[7])) {
            hasLogListeners = (curValue > 0);
        }
        else if (listener.equals(STRINGS[12])) {
        	hasAgentListeners = (curValue > 0);
        }
        else if (listener.equals(STRINGS[11])) {
            // known listener without a flag of its own
        }
        else if (listener.equals(STRINGS[4])) {
            hasEventListeners = (curValue > 0);
        }
        else if (listener.equals(STRINGS[10])) {
            hasConfigChannelListeners = (curValue > 0);
        }
        else if (listener.equals(STRINGS[5])) {
            hasBTChannelListeners = (curValue > 0);
        }
        else if (listener.equals(STRINGS[2])) {
            hasTransformationListeners = (curValue > 0);
        }
        else if (listener.equals(STRINGS[9])) {
            hasTransientChannelListeners = (curValue > 0);
        }
        else if (listener.equals(STRINGS[3])) {
            hasTSSListeners = (curValue > 0);
        }
        else {
            // Dropping the entry just stored leaves no count behind for an unrecognised name
            // before the caller gets the exception.
            listeners.remove(listener);
            throw new IllegalArgumentException(STRINGS[13] + listener + "");
        }
    }


	@SuppressWarnings("unused")
	public void registerListener(AgentDebugger listener) {
        // Replaces any earlier debugger; only the latest one receives events.
        eventListener = listener;
    }

	@Override
	public void sendMetricRegistrationFailedEvent(List<MetricEntry> failedMetrics) {
		try {
        	// The flag check comes before building the map, so nothing is allocated while no
        	// metric listener is subscribed; the Throwable catch below keeps a failure here from
        	// reaching the metric code that called it.
        	if (hasMetricListeners) {
				Map<String, RawMetricData> nameToData = new HashMap<String, RawMetricData>();
				for (MetricEntry me : failedMetrics) {
					// Entries that share a definition name collapse to one key, and the later
					// entry wins.
					nameToData.put(me.getDefinition().getName(), me.toRawMetricData());
				}
				
				getInstance().onEvent(new AgentDebugMetricEvent(STRINGS[18], nameToData));
        	}
        }
        catch (Throwable t) {
            logger.error(ThrowableUtil.toMessage(t), t);
        }
	}

	@Override
	public void sendInvalidMetricsEvent(Set<String> invalidMetrics) {
		try {
        	if (hasMetricListeners) {
        		getInstance().onEvent(new AgentDebugMetricEvent(STRINGS[19], invalidMetrics));
        	}
        }
        catch (Throwable t) {
            logger.error(ThrowableUtil.toMessage(t), t);
        }
	}

	public void sendRegisteredMetricsEvent(Map<String, String> status, List<RawMetricIdentifier> failedMetrics) {
		try {
        	if (hasMetricListeners) {
        		// Carries both the status map and the failed identifiers in a single event.
        		getInstance().onEvent(new AgentDebugMetricEvent(STRINGS[20], status, failedMetrics));
        	}
        }
        catch (Throwable t) {
            logger.error(ThrowableUtil.toMessage(t), t);
        }
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	@Override
	public void sendMetricRegistrationEvent(List<MetricEntry> me) {
        try {
        	if (hasMetricListeners) {
   				Map nameToValue = new HashMap();
   				for (MetricEntry m : me) {
   					// Entries whose definition id is 0L are left out, so a list of three entries
   					// where one has id 0 gives a two-key map of metric values.
   					if (m.getDefinition().getId() != 0L) {
   						RawMetricData rmd = m.toRawMetricData();
   						nameToValue.put(m.getDefinition().getName(), rmd.getMetricValue());
   					}
   				}
				getInstance().onEvent(new AgentDebugMetricEvent(STRINGS[14], nameToValue));
        	}
        }	
        catch (Throwable t) {
            logger.error(ThrowableUtil.toMessage(t), t);
        }
    }

	@SuppressWarnings("unchecked")
	@Override
	public void sendMetricDebugEventDropped(MetricBatch inflightBatch) {
        try {
        	if (hasMetricListeners) {
        		getInstance().onEvent(new AgentDebugMetricEvent(STRINGS[22], convertMetrics(inflightBatch)));
        	}
        }
        catch (Throwable t) {
            logger.error(ThrowableUtil.toMessage(t), t);
        }
	}

	@SuppressWarnings("unchecked")
	@Override
	public void sendMetricSendFailureEvent(MetricBatch inflightBatch) {
        try {
        	if (hasMetricListeners) {
        		getInstance().onEvent(new AgentDebugMetricEvent(STRINGS[21], convertMetrics(inflightBatch)));
        	}
        }
        catch (Throwable t) {
            logger.error(ThrowableUtil.toMessage(t), t);
        }
	}

	@SuppressWarnings("unchecked")
	@Override
	public void sendMetricSendEvent(MetricBatch inflightBatch) {
        try {
        	if (hasMetricListeners) {
        		// Besides the name-to-value map, this event also carries the batch itself.
        		getInstance().onEvent(new AgentDebugMetricEvent(STRINGS[0], convertMetrics(inflightBatch), inflightBatch));
        	}
        }
        catch (Throwable t) {
            logger.error(ThrowableUtil.toMessage(t), t);
        }
	}

	/**
	 * Flattens a batch into name-to-value pairs, plain entries first and aggregates after them, so
	 * an aggregate that has the same name as an entry replaces the entry's value.
	 */
	private static HashMap<String, Object> convertMetrics(MetricBatch inflightBatch) {
		HashMap<String, Object> unprocessed = new HashMap<String, Object>();
		
		for(MetricEntry me : inflightBatch.getEntries().getEntries()) {
			unprocessed.put(me.getDefinition().getName(), me.getValue());
		}
		for(MetricEntry me : inflightBatch.getEntries().getAggregates()) {
			unprocessed.put(me.getDefinition().getName(), me.getValue());
		}
		return unprocessed;
	}

	public void cleanupAllListeners() {
		// Cleanup everything
    	KeyIterator keys = listeners.keyIterator();
    	while(keys.hasNext()) {
    		String key = (String) keys.next();
    		long count = listeners.get(key).getValue();
    		// Calls removeEventListener once per counted subscription, so a count of 3 takes three
    		// removals to reach 0, clearing the flag and logging each step.
    		for(long i = 0; i < count; i++) {
    			removeEventListener(key);
    		}
    	}
		logger.info(STRINGS[23]);
	}

	@Override
	public void sendLogEvent(String category, Object priority, Throwable inThrowable) {
        // Unlike the metric senders, this one calls onEvent on this instance and has no catch
        // block around it.
        if (hasLogListeners) {
       		this.onEvent(new AgentDebugLogEvent(category, priority, inThrowable));
        }
	}


}
