/*
 * Runs one collection pass over the active MBean rules each time poll is called, routing each
 * descriptor to the standard collector or to one of two WebSphere handlers. poll takes the rules
 * lock from AppServerContext, may upload grouped rule configurations, filters descriptors through
 * shouldSkip and then dispatches them. Its finally block releases the lock and signals the
 * CompletionListener. A tick counter kept across calls turns collection off on one poll per cycle,
 * and pause/resume set a volatile flag that other threads may change between polls.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver;

import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxService;
import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxConfig;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.AppServerContext;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.CollectionAbortException;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxAttributeCollector;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxDataSource;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.MBeanDescriptor;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.MetricRegistryImpl;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.websphere.MBeanConfigUploader;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.websphere.WebSphereJmxService;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.websphere.WebSphereServerDispatcher;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Collection;

import javax.inject.Inject;

/**
 * Polls the managed MBeans of the application server and passes each one to the matching handler.
 */
public class AppServerJmxCollector {

	private static final Logger logger;
	public static final String JMX_DOMAIN;
	public static final String JMX_OBJECT_NAME;
	public static final String JMX_ATTRIBUTE;
	protected JmxDataSource context;
	/**
	 * Created on the first poll that meets the upload condition, then reused for later uploads.
	 */
	private MBeanConfigUploader websphereClient = null;
	private boolean disabled = false;
	/**
	 * Counts CollectionAbortException occurrences across polls so that their logging can be
	 * throttled.
	 */
	private int errorCount = 0;
	/**
	 * Volatile so that a pause or resume from another thread is seen by the next poll without
	 * locking.
	 */
	private volatile boolean paused = false;
	
	private AppServerContext jmxContext;
	private MetricRegistryImpl jmxConnection;

	/**
	 * Counts polls since the last non-collecting poll and is reset to 0 when it reaches 60 divided
	 * by the poll interval.
	 */
	private short tickCounter = 0;
	
	private final CompletionListener completionListener;
	private final MBeanHandler standardHandler;
	private final MBeanHandler  websphereHandler;
	private final MBeanHandler  websphereAlternateHandler;	
	private final JmxConfig websphereHelper;

	/**
	 * All args constructor for Dagger injection
	 */
	@Inject
    public AppServerJmxCollector(
     MetricRegistryImpl jmxConnection,
     AppServerContext jmxContext,
     JmxAttributeCollector standardHandler,
     WebSphereJmxService  websphereHandler,
     WebSphereServerDispatcher  websphereAlternateHandler,
	 JmxDataSource context,
	 CompletionListener completionListener,
	 JmxConfig websphereHelper)
	{
		this.context =context;
		this.jmxContext = jmxContext;
		this.jmxConnection = jmxConnection;
		this.completionListener = completionListener;
		this.standardHandler = standardHandler;
		this.websphereHandler = websphereHandler;
		this.websphereAlternateHandler = websphereAlternateHandler;
		this.websphereHelper = websphereHelper;
	}

	public void pause()
	{
		paused = true;
	}
	public void resume()
	{
		paused = false;
	}
	/**
	 * Do a poll of a set of MBeans using some handling strategies.
	 */
	public void poll()
	{
		int trace = DynamicRulesManager_Factory.traceMode;
		boolean debug = logger.isDebugEnabled();
		// Returns before the tick counter moves, so paused polls do not shift the collect cycle
		// and the rules lock is not taken.
		if (paused) {
			logger.debug(strings[7]);
		    return;
		}
		
		tickCounter++;
		boolean collect = true;
		
		// With a poll interval of 10 the quotient is 6: ticks 1 to 5 collect, and tick 6 passes
		// collect=false to every handler and restarts the count.
		if (tickCounter == 60 / websphereHelper.getPollInterval())
		{
			collect = false;
			tickCounter = 0;
		}
		
		// If the lock cannot be taken, this poll is dropped; because the return comes before the
		// try, neither unlockRules nor the completion listener runs.
		if (!jmxContext.tryLockRules())
			return;
		
		try {
			// The upload needs a server domain, a server type equal to a stored comparison string
			// and a live server connection, and it repeats on every poll that meets these
			// conditions.
			if (jmxContext.containsServerDomain() && strings[10].equals(JmxService.serverType)
				&& AppServerAccess.getServerConnection() != null)
			{
				if (null == websphereClient)
					websphereClient = new MBeanConfigUploader(jmxConnection);
				websphereClient.uploadConfigurations(this.jmxContext.groupEnabledRulesByType());
			}
			
			Collection<MBeanDescriptor> descriptors = jmxContext.getActiveRules().values();
				
			if (debug) logger.debug(strings[9] + descriptors.size());

			for (MBeanDescriptor desc:descriptors)
			{
				try
				{
					// When trace mode is nonzero, descriptors that shouldSkip rejects are still
					// dispatched.
					if (shouldSkip(desc) && trace == 0)
					{
					    continue;
					}

					// Primary or secondary descriptors take the WebSphere path only when the
					// context has a server domain; every other descriptor goes to the standard
					// collector.
					if (jmxContext.containsServerDomain() &&
						(desc.isPrimary() || desc.isSecondary()) && !disabled)
					{
						// A primary descriptor that is not also secondary reaches no handler in
						// this pass when the server type equals strings[8].
						if (desc.isPrimary() && !strings[8].equals(JmxService.serverType))
						{
							logger.debug(strings[11]);
							websphereAlternateHandler.handle(desc,collect);
							// Outside trace mode, a primary descriptor stops here and never also
							// reaches the secondary branch.
							if (trace == 0)
							{
								continue;
							}
						}

						if (desc.isSecondary()) {
						    logger.debug(strings[5]);
							websphereHandler.handle(desc,collect);
							if (trace != 0) {
								logger.debug(strings[6]);
								standardHandler.handle(desc, collect);
							}
							
						}
					}
					else
					{
						logger.debug(strings[6]);
						standardHandler.handle(desc,collect);
					}
				}
				catch (Throwable t)
				{
					// An abort ends the whole poll and leaves the remaining descriptors for the
					// next one, while the finally block still unlocks and notifies; other
					// throwables are logged and the loop moves on.
					if(t instanceof CollectionAbortException)
					{
						// With a poll interval of 5 the modulus is 100: the first abort logs, the
						// count resets to 0 and then becomes 1, and the next log comes on the
						// 100th abort after that.
						if (errorCount %  (websphereHelper.getPollInterval() * 20) == 0)
						{
							logger.error(t.getMessage());
							errorCount = 0;
						}
						errorCount++;
						return;
					}
					else
						logger.error(strings[4], t);
				}
				
				// In trace mode, only the first descriptor of the collection is handled per poll.
				if (trace != 0)
				    break;
			}
		}
		finally	{
			// Runs after normal completion, after the abort return and after a thrown error, so
			// the lock taken by tryLockRules is released on each of these paths.
			jmxContext.unlockRules();
			if (completionListener != null)
				completionListener.onComplete();
		}
	}	/**
	 * True if this MBean should be skipped.
	 * @param desc
	 * 		MBean descriptor to check
	 * @return
	 * 		true, if it should be skipped, false otherwise
	 */
	private boolean shouldSkip(MBeanDescriptor desc) 
	{
	    boolean debug = logger.isDebugEnabled();
	    
		// The checks run in the order skipped flag, disabled target, excluded key; the first match
		// returns true and, when debug is on, logs only that reason.
		if (desc.isSkipped())
		{
            if (debug)logger.debug(strings[3] + desc.getTarget() + "");
			return true;
		}

		if(!desc.getTarget().isEnabled())
		{
			if (debug) logger.debug(strings[1] + desc.getTarget() + strings[2]);
			return true;
		}


		if (jmxContext.isExcluded(desc.getKey()))
		{
		    if (debug)logger.debug(strings[0] + desc.getTarget() + "");
			return true;
		}

		return false;
	}

	/**
	 * Holds log messages and comparison values that poll and shouldSkip look up by fixed index;
	 * the static block fills it once.
	 */
	private static final String[] strings;

	static
	{
		JMX_OBJECT_NAME = decode("");
		JMX_DOMAIN = decode("");
		JMX_ATTRIBUTE = decode("");

		String[] strArr = new String[12];
		strArr[0] = decode("");
		strArr[1] = decode("");
		strArr[2] = decode("");
		strArr[3] = decode("");
		strArr[4] = decode("");
		strArr[5] = decode("");
		strArr[6] = decode("");
		strArr[7] = decode("");
		strArr[8] = decode("");
		strArr[9] = decode("");
		strArr[10] = decode("");
		strArr[11] = decode("");
		strings = strArr;

		logger = Logger.getLogger(decode(""));
	}

	/**
	 * Reverses the XOR masking applied to the stored string literals.
	 */
	private static String decode(String encoded)
	{
		// Each character is XORed with one of five masks chosen by its index modulo 5, so index 7
		// uses the case 2 mask; applying decode twice returns the input, and the result is
		// interned.
		char[] chars = encoded.toCharArray();
		for (int k = 0; k < chars.length; k++) {
			int mask;
			switch (k % 5) {
			case 0:
				mask = 24;
				break;
			case 1:
				mask = 55;
				break;
			case 2:
				mask = 6;
				break;
			case 3:
				mask = 99;
				break;
			default:
				mask = 95;
				break;
			}
			chars[k] = (char) (chars[k] ^ mask);
		}
		return new String(chars).intern();
	}
	
}
