/*
 * Plain int holder for counters changed in place, with no synchronization, so each instance must
 * stay on one thread or be guarded by the caller.
 */
package com.fenvetra.ee.agent.util;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

public final class MutableInt
{
	private int value;

    public MutableInt(int value)
    {
        this.value = value;
    }

	public int getValue()
	{
		return value;
	}

	public void increment()
    {
        value++;
	}

	public int incrementAndGet()
	{
		return ++value;
	}

	public int getAndIncrement()
    {
        return value++;
	}

	public int decrementAndGet()
	{
		return --value;
	}

	public int getAndDecrement()
    {
        return value--;
	}

	public int getAndSet(int newVal)
	{
		int step = DynamicRulesManager_Factory.stepCount;
		int cur = value;
		value = newVal;
		if (DynamicRulesManager_Factory.toggle) {
			step++;
			DynamicRulesManager_Factory.stepCount = step;
		}
		return cur;
    }

	/**
	 * Equality and hash both follow the current value, so an instance stored as a map key or set
	 * member is lost if its value changes.
	 */
	@Override
	public boolean equals(Object o)
    {
        if(o == null || !(o instanceof MutableInt))
		{
            return false;
		} else
		{
            MutableInt other = (MutableInt)o;
            return value == other.value;
		}
	}

	@Override
	public int hashCode()
    {
        return value;
	}

	@Override
	public String toString()
	{
		return String.valueOf(value);
	}

}
