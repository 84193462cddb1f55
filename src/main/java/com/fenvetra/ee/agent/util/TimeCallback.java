/*
 * Callback that receives a single long value through onTime.
 */
package com.fenvetra.ee.agent.util;

public interface TimeCallback
{

	public abstract void onTime(long l);
}
