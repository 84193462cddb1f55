package com.fenvetra.ee.agent.appagent.services.jmxservice;

import javax.management.ObjectName;

/**
 * An MBean whose registration waits until the registration delay has passed.
 */
class PendingRegistration {
	private final MBeanRegistrar registrar;
	private final Object object;
	private final ObjectName objectName;

	PendingRegistration(MBeanRegistrar registrar, Object object, ObjectName objectName) {
		this.registrar = registrar;
		this.object = object;
		this.objectName = objectName;
	}

	void register() {
		registrar.register(object, objectName);
	}
}
