/*
 * Holds an MBean, the name it is to take and its listener together, fixed at construction, so they
 * can be read back through static accessors when registration is tried again.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.spi.IDynamicMBeanBase;
import com.fenvetra.ee.agent.appagent.kernel.spi.RegistrationListener;

import javax.management.ObjectName;

/** An MBean the {@link DynamicServiceManager} could not register yet, kept to be registered later. */
final class PendingMBeanRegistration {
    private final IDynamicMBeanBase mbean;
    private final ObjectName objectName;
    private final RegistrationListener listener;

    PendingMBeanRegistration(DynamicServiceManager owner, IDynamicMBeanBase mbean, ObjectName objectName,
                             RegistrationListener listener) {
        this.mbean = mbean;
        this.objectName = objectName;
        this.listener = listener;
    }

    /**
     * The accessors take the record as an argument and return each field as given, so a null name
     * or listener comes back null.
     */
    static IDynamicMBeanBase getMBean(PendingMBeanRegistration registration) {
        return registration.mbean;
    }

    static ObjectName getObjectName(PendingMBeanRegistration registration) {
        return registration.objectName;
    }

    static RegistrationListener getListener(PendingMBeanRegistration registration) {
        return registration.listener;
    }
}
