/*
 * Lookup of the services the kernel knows: all their names, the disabled names, and each named
 * service's descriptor.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi;

import com.fenvetra.ee.agent.appagent.kernel.spi.data.ServiceDescriptor;
import java.util.Collection;

public interface ServiceDefinitionRegistry {
    Collection<String> getServiceNames();

    Collection<String> getDisabledServiceNames();

    ServiceDescriptor getServiceDefinition(String serviceName);
}
