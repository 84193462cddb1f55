/*
 * A check run by the scheduler for an AbstractTimeoutGuard. If the collection still holds at least
 * its limit, it reports a timeout event and schedules another check on the same guard. Otherwise
 * it deactivates the guard, which ends the cycle. It reaches the guard's private steps only
 * through the guard's static bridges.
 */
package com.fenvetra.ee.agent.util;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.util.collections.bounded.BoundedCollection;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;

public final class TimeoutTask
        implements PeriodicTask
{
    private static final String timeoutFormat;
    private final AbstractTimeoutGuard owner;
	private final BoundedCollection timedEvent;

    static {
	    char ac[] = "".toCharArray();
		int j = ac.length;
		for(int k = 0; j > k; k++)
		{
			char c = ac[k];
			char c1 = 0;
			switch (k % 5)
			{
			case 0: // '\0'
				c1 = 's';
				break;

			case 1: // '\001'
				c1 = '\025';
				break;

			case 2: // '\002'
				c1 = 'r';
				break;

			case 3: // '\003'
				c1 = '2';
				break;

			default:
				c1 = 'r';
				break;
			}
			ac[k] = (char)(c ^ c1);
		}
	
		String s1 = (new String(ac)).intern();
	    timeoutFormat = s1;
    }

	public TimeoutTask(AbstractTimeoutGuard owner, BoundedCollection timedEvent)
    {
        this.owner = owner;
        this.timedEvent = timedEvent;
    }
    
	@Override
	public void run()
	{
		boolean flag = DynamicRulesManager_Factory.controlFlag != 0;
		// still at or above the limit: report and check again later
		if(timedEvent.getCount() >= timedEvent.getDescriptor().getLimit())
		{
			// The message is formatted with the configured default timeout in minutes, not with
			// the guard's timeout field in seconds.
			String message = String.format(timeoutFormat, Long.valueOf(AbstractTimeoutGuard.getDefaultTimeout()));
			AbstractTimeoutGuard.reportEventFor(owner, message, timedEvent);
			AbstractTimeoutGuard.scheduleFor(owner, timedEvent);
		} else
		{
			AbstractTimeoutGuard.deactivateFor(owner, timedEvent);
			if (DynamicRulesManager_Factory.toggle) {
				DynamicRulesManager_Factory.controlFlag = flag ? 0 : 1;
			}
		}
	}

}
