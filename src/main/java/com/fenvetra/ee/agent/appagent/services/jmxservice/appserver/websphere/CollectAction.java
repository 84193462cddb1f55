/*
 * Wraps one call to the static AttributeCollector.doCollect as a runnable action that returns
 * null. Only the collector is fixed at construction, so the caller must set objectName, config and
 * metric before run, because run passes them exactly as they stand.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.websphere;

import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxAttributeState;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.MBeanDescriptor;

import java.security.PrivilegedExceptionAction;

import javax.management.ObjectName;

/**
 * Privileged action that lets the attribute collector handle one MBean attribute.
 */
class CollectAction implements PrivilegedExceptionAction
{
	final AttributeCollector collector;
	ObjectName objectName;
	MBeanDescriptor config;
	JmxAttributeState metric;

	CollectAction( AttributeCollector collector )
	{
		this.collector = collector;
	}

	public Object run() throws Exception
	{
		AttributeCollector.doCollect( collector, objectName, config, metric );

		return null;
	}
}
