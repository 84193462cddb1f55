/*
 * Turns dynamic services on and off by name, reports the registered services and their MBean
 * object names as strings, and holds the external services directory.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi;

public interface IDynamicServiceManager {
    void activateService(String serviceName);

    void deactivateService(String serviceName);

    String getDynamicServiceMBeanObjectNames();

    String getRegisteredDynamicServices();

    String getExternalServiceDirectory();

    void setExternalServiceDirectory(String externalServicesDir);
}
