package com.appdynamics.ee.agent.proxy;

/**
 * The controller-side name of the backend an agent's exit call went to.
 */
final class ResolvedBackend {
    final String backendName;
    final boolean foreign;
    private final String componentId;

    ResolvedBackend(String backendName, boolean foreign, String componentId) {
        this.backendName = backendName;
        this.foreign = foreign;
        this.componentId = componentId;
    }

    /**
     * @return the component the call went to; the backend itself unless another was given.
     */
    String getComponentId() {
        return componentId != null ? componentId : backendName;
    }
}
