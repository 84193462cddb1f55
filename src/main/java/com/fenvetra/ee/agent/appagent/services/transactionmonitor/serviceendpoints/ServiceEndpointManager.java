package com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.configuration.EndpointConfiguration;

/**
 * Keeps the transaction monitor's service endpoints: counts them, drops one whose definition
 * changed on the controller and drops all when the monitor stops.
 */
public class ServiceEndpointManager implements ServiceEndpointService {

    private final ServiceEndpointContainers containers;
    private final TransactionMonitor transactionMonitor;
    private final EndpointConfiguration configuration;

    public ServiceEndpointManager(ServiceEndpointContainers containers, TransactionMonitor transactionMonitor,
            EndpointConfiguration configuration) {
        this.containers = containers;
        this.transactionMonitor = transactionMonitor;
        this.configuration = configuration;
    }

    @Override
    public int getEndpointCount() {
        return containers.getEndpointCount();
    }

    public void refreshServiceEndpoint(Long id) {
        containers.remove(id);
    }

    public void flush() {
        containers.reset();
    }
}
