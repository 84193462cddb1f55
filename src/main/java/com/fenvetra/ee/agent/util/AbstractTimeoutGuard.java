/*
 * Base for guards that turn a protective mode on when a bounded collection reaches its limit, and
 * keep it on until a timed check finds the count below the limit again. start activates the guard,
 * publishes a warning agent event and schedules a TimeoutTask. Through the static bridges at the
 * bottom, that task either reports and reschedules or deactivates the guard. Subclasses supply the
 * logger and the onActivate and onDeactivate actions. The volatile fields active, closed and
 * pendingTask are shared between the caller of start, the thread running the task and callers of
 * stop.
 */
package com.fenvetra.ee.agent.util;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.commonservices.AgentContext;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.SystemPropertyUtil;
import com.fenvetra.ee.util.collections.bounded.BoundedCollection;
import com.fenvetra.ee.util.collections.bounded.BoundedCollectionListener;
import com.fenvetra.ee.util.reflect.ReflectionUtil;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledTask;
import com.fenvetra.ee.util.spi.TaskScheduler;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractTimeoutGuard
        implements BoundedCollectionListener
{
	private static final String[] messages;
    private static final String tag;
	/**
	 * Read once in the static block from a system property, with 5 used when it is not set; the
	 * constructor treats it as minutes.
	 */
	private static long defaultTimeout;
	private final AgentContext commonServices;
	private final TaskScheduler scheduler;
	/**
	 * Delay in seconds before each check, passed straight to the scheduler; with the default of 5
	 * minutes it is 300.
	 */
	protected long timeout;
	protected final String label;
	protected final String name;
	protected volatile boolean active;
    protected volatile boolean closed;
	/**
	 * Handle of the latest scheduled check, kept so stop can cancel it; each reschedule replaces
	 * it.
	 */
	protected volatile ScheduledTask pendingTask;

    static {
        tag = decode("");
        messages = new String[] {
            decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode("")
        };
        defaultTimeout = SystemPropertyUtil.getLong(decode(""), 5L);
	}

	/**
	 * Changes each character by XOR with one of five fixed values chosen by its index modulo 5,
	 * then interns the result.
	 */
	private static String decode(String encoded)
	{
		char[] ac = encoded.toCharArray();
		for (int k = 0; k < ac.length; k++)
		{
			int m;
			switch (k % 5)
			{
			case 0:
				m = 77;
				break;

			case 1:
				m = 85;
				break;

			case 2:
				m = 46;
				break;

			case 3:
				m = 48;
				break;

			default:
				m = 16;
				break;
			}
			ac[k] = (char)(ac[k] ^ m);
		}
		return (new String(ac)).intern();
	}

	protected AbstractTimeoutGuard(AgentContext commonServices, TaskScheduler scheduler, String name, String label)
	{
        boolean flag = DynamicRulesManager_Factory.controlFlag != 0;
        // configured in minutes, scheduled in seconds
        timeout = defaultTimeout * 60;
        this.commonServices = commonServices;
        this.scheduler = scheduler;
        this.name = name;
        this.label = label;
        if (flag) {
            DynamicRulesManager_Factory.toggle = !DynamicRulesManager_Factory.toggle;
        }
	}

	protected abstract Logger getLogger();

    protected abstract void onActivate(BoundedCollection timedEvent);
    
    protected abstract void onDeactivate(BoundedCollection timedEvent);

	/**
	 * Synchronized so two callers cannot both pass the active check and schedule two tasks. A
	 * guard that is already active or closed only logs and returns. Otherwise activation runs
	 * before the first check is scheduled.
	 */
	public synchronized void start(BoundedCollection timedEvent)
	{
		if(active)
		{
			if(getLogger().isDebugEnabled()) {
                getLogger().debug((new StringBuilder(String.valueOf(name))).append(messages[2]).toString());
            }
			return;
		}
        if(closed)
		{
			getLogger().info((new StringBuilder(String.valueOf(messages[0]))).append(name).append(messages[1]).toString());
			return;
		}
        activate(timedEvent);
        scheduleTimeout(timedEvent);
	}
    
    private void scheduleTimeout(BoundedCollection timedEvent)
	{
		if(getLogger().isDebugEnabled()) {
            getLogger().debug((new StringBuilder(String.valueOf(messages[4]))).append(name).toString());
        }
        TimeoutTask timeoutTask = new TimeoutTask(this, timedEvent);
		// TimeoutTask asks for the next check itself, through scheduleFor, while the limit is
		// still reached.
		pendingTask = scheduler.schedule(timeoutTask, timeout, AgentTimeUnit.SECONDS);
	}

	private void activate(BoundedCollection timedEvent)
	{
        String message = String.format(messages[11], new Object[] {
            name, LifecycleState.STARTING.toString()
        });
        reportEvent(message, timedEvent);
        onActivate(timedEvent);
		// Set only after the event and the subclass hook have run, so isActive stays false if
		// onActivate throws.
		active = true;
	}

	private void deactivate(BoundedCollection timedEvent)
	{
		String message = String.format(messages[3], new Object[] {
			label, LifecycleState.STOPPING
		});
        reportEvent(message, timedEvent);
        onDeactivate(timedEvent);
		// Cleared only after onDeactivate returns, so the guard stays marked active if that hook
		// throws.
		active = false;
	}

	public boolean isActive()
	{
        return active;
	}

	/**
	 * Not synchronized. Cancels the pending check and clears active without publishing an event or
	 * calling onDeactivate.
	 */
	public void stop()
	{
		if(pendingTask != null)
		{
			pendingTask.cancel(true);
			pendingTask = null;
		}
        active = false;
	}

	/**
	 * Builds a property map of method, class, held count and limit from the collection and its
	 * descriptor. It logs one formatted message and publishes it as a WARN agent event.
	 */
	private void reportEvent(String infoMessage, BoundedCollection timedEvent)
	{
        String className = timedEvent.getDescriptor().getClassName();
        String methodName = timedEvent.getDescriptor().getMethodName();
		int heldRequests = timedEvent.getCount();
		int limit = timedEvent.getDescriptor().getLimit();
		Map eventProps = new HashMap();
		eventProps.put(messages[9], methodName);
		eventProps.put(messages[5], className);
		eventProps.put(messages[7], String.valueOf(heldRequests));
		eventProps.put(messages[10], String.valueOf(limit));
        String message = String.format(messages[6], new Object[] {
			infoMessage, ReflectionUtil.getShortClassName(timedEvent.getClass()), Integer.valueOf(heldRequests), Integer.valueOf(limit), methodName, className
		});
		getLogger().info(message);
		AgentEventData event = new AgentEventData(Clock.now(), NotificationSeverity.WARN, EventType.AGENT_EVENT, eventProps, message);
		event.setSubType(messages[8]);
		commonServices.publishEvent(event);
	}
    
    static long getDefaultTimeout()
	{
        return defaultTimeout;
	}

	/**
	 * These static bridges let TimeoutTask reach the private reporting, scheduling and
	 * deactivation steps.
	 */
	static void reportEventFor(AbstractTimeoutGuard guard, String message, BoundedCollection timedEvent)
	{
        guard.reportEvent(message, timedEvent);
	}

	static void scheduleFor(AbstractTimeoutGuard guard, BoundedCollection timedEvent)
	{
        guard.scheduleTimeout(timedEvent);
	}
    
    static void deactivateFor(AbstractTimeoutGuard guard, BoundedCollection timedEvent)
    {
        guard.deactivate(timedEvent);
    }

}
