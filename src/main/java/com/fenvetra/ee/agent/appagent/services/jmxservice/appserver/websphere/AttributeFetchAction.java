/*
 * Reads one MBean attribute when run: it asks the held MBeanServer for the attribute named by the
 * held JmxAttributeState on the held ObjectName and returns the value unchanged. All four fields
 * are set once in the constructor and never change.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.websphere;

import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxAttributeState;

import java.security.PrivilegedExceptionAction;

import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * Privileged action that reads an MBean attribute.
 */
class AttributeFetchAction implements PrivilegedExceptionAction
{
	final MBeanServer server;
	final ObjectName objectName;
	final JmxAttributeState metric;
	final WebSphereMBeanCollector	owner;

	AttributeFetchAction( WebSphereMBeanCollector owner, final MBeanServer server, final ObjectName name, final JmxAttributeState metric )
	{
		this.owner = owner;
		this.server = server;
		this.objectName = name;
		this.metric = metric;
	}


	public Object run() throws Exception
	{
		return server.getAttribute( objectName, metric.getAttributeName() );
	}
}
