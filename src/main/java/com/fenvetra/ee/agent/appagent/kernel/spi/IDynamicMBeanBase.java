/*
 * Lets a dynamic MBean be handed its JMX ObjectName.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi;

import javax.management.ObjectName;

public interface IDynamicMBeanBase {
    void setObjectName(ObjectName name);
}
