package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.spi.IDynamicMBeanBase;
import com.fenvetra.ee.agent.appagent.kernel.spi.IDynamicServiceManager;

/**
 * The management interface under which the {@link DynamicServiceManager} registers itself as an
 * MBean: the operations on the dynamic services, and the object name it is registered under.
 */
public interface DynamicServiceManagerMBean extends IDynamicServiceManager, IDynamicMBeanBase {
}
