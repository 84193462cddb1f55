/*
 * Runs CallStackContext.collect over a fixed set of MBean servers each time it runs, printing the
 * stack trace of any IOException. The class is marked deprecated.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import com.fenvetra.ee.util.javaspecific.PeriodicTask;

import java.io.IOException;
import java.util.Set;

import javax.management.MBeanServer;

@Deprecated
public class MBeanServerTask implements PeriodicTask
{
	Set<MBeanServer> servers;
	public MBeanServerTask(Set<MBeanServer> mServers)
	{
		servers = mServers;
	}
	@Override
	public void run()
	{
		try
        {
	        new CallStackContext(servers).collect();
        }
        catch (IOException e)
        {
	        e.printStackTrace();
        }
	}

}
