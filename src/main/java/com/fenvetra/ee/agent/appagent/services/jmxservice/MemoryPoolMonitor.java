/*
 * Samples one memory pool's usage into a shared MemoryThresholdTracker and reports whether the
 * tracked size has grown past the tracker's baseline by at least its minimum delta. A single
 * instance is built when the class loads and registers itself with the tracker. setMemoryPool must
 * be called before isOverThreshold samples anything. The other public methods either pass settings
 * through to the tracker or send an informational agent event that carries a given message.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice;

import com.fenvetra.ee.agent.appagent.kernel.AgentKernel;
import com.fenvetra.ee.agent.commonservices.AgentContext;
import com.fenvetra.ee.agent.util.MemoryThresholdCheck;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.management.MemoryPoolMXBean;

public class MemoryPoolMonitor implements MemoryThresholdCheck 
{
	private MemoryPoolMXBean memoryPool = null;
	/**
	 * Obtained for each instance at construction; the null checks in the delegate methods cover
	 * the case where no tracker singleton is available.
	 */
	final private MemoryThresholdTracker tracker = MemoryThresholdTracker.getInstance();	
	protected final static Logger log;
	private static MemoryPoolMonitor instance;
	private static final String[] MESSAGES;

	static {
		MESSAGES = new String[] { decode(""), decode(""), decode(""), decode("") };
		log = Logger.getLogger(decode(""));
		// Created after MESSAGES and log are assigned, so the registration done in the constructor
		// hands the tracker an instance whose static state is already set.
		instance = new MemoryPoolMonitor();
	}
		    
	private MemoryPoolMonitor() {
		if (tracker != null) {
			tracker.register(this);
		}
	}
	
	void setMemoryPool(MemoryPoolMXBean memoryPool)
	{
		this.memoryPool = memoryPool;
	}
	
	public static MemoryPoolMonitor getInstance() {
		return instance;
	}
	
	public boolean isOverThreshold() {
		// With no pool set, or with an inactive tracker, the method returns true without sampling
		// or logging.
		if (memoryPool == null || !tracker.isActive())
			return true;
		// Max and used come from two separate getUsage calls, so they can belong to slightly
		// different snapshots.
		tracker.setMaxMemory(memoryPool.getUsage().getMax());
		tracker.setUsedMemory(memoryPool.getUsage().getUsed());
		long size = tracker.getCurrentSize();
		long baseline = tracker.getBaseline();
		if (log.isDebugEnabled()) {
			log.debug(MESSAGES[0] + size + MESSAGES[1] + baseline + MESSAGES[2] + (size - baseline) + "");
		}
		// Example: size 600, baseline 500 and minimum delta 50 give a growth of 100, so the result
		// is true; size 520 gives 20 and false; size 400 is not above the baseline and gives
		// false.
		return (size > baseline && (size - baseline) >= tracker.getMinimumDelta());
	}
	
	public void sendEvent(String message) {		
		// Builds an INFO event of type AGENT_EVENT stamped with the current time and reports it
		// through the instrumentation engine's agent context.
		AgentContext context = AgentKernel.getAgentServices().getInstrumentationEngine().getAgentContext();
		AgentEventData data = new AgentEventData(System.currentTimeMillis(), NotificationSeverity.INFO, 
                EventType.AGENT_EVENT, null, message);
        data.setSubType(MESSAGES[3]);
        context.reportEvent(data);
	}
	
	public String getTrackerProperty(String name)
	{
		// Each delegate returns a neutral value (null, false or 0), or does nothing, when no
		// tracker is present.
		if (tracker != null)
			return tracker.getProperty(name);
		else
			return null;
	}

	public void setTrackerEnabled(boolean enabled)
	{
		if (tracker != null)
			tracker.setEnabled(enabled);
	}
	
	public void setTrackerThreshold(int count)
	{
		if (tracker != null)
			tracker.setThreshold(count);

	}
	
	public boolean isTrackerEnabled()
	{
		if (tracker != null)
			return tracker.isEnabled();
		else
			return false;
	}
	
	public int getTrackerLevel()
	{
		if (tracker != null)
			return tracker.getLevel();
		else
			return 0;
	}
	
	// reverses the XOR masking applied to the string constants
	private static String decode(String str) {
		// Each character is XORed with a key chosen by its index modulo 5, so the keys repeat
		// every five characters; interning makes equal results share one String.
		char[] chars = str.toCharArray();
		for (int i = 0, len = chars.length; i < len; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 48;
					break;
				case 1:
					key = 114;
					break;
				case 2:
					key = 77;
					break;
				case 3:
					key = 67;
					break;
				default:
					key = 71;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
