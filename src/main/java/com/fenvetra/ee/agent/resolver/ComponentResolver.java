package com.fenvetra.ee.agent.resolver;

import com.fenvetra.ee.controller.api.constants.AgentType;

/**
 * The application, tier (component) and node names a node registers under. A node with application
 * and tier names is an application agent; one without leaves the controller to place it (self
 * service). Names given as an override force the registration under them.
 */
public class ComponentResolver {
    /** Registration option sent when the names were given as an override. */
    static final String FORCED_OPTION = "forced";
    /** Registration option sent when the agent generated the tier name. */
    static final String GENERATED_OPTION = "generated-tier";

    private final String applicationName;
    private volatile String componentName;
    private volatile String nodeName;
    private final boolean forcedRegistration;
    private volatile boolean componentNameGenerated;
    private volatile ResolutionState resolutionState;

    public ComponentResolver(String applicationName, String componentName, String nodeName, boolean forcedRegistration) {
        this.applicationName = applicationName;
        this.componentName = componentName;
        this.nodeName = nodeName;
        this.forcedRegistration = forcedRegistration;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public String getComponentName() {
        return componentName;
    }

    /** The agent names the tier itself; the name counts as generated. */
    public void setComponentName(String componentName) {
        this.componentName = componentName;
        this.componentNameGenerated = true;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public boolean isComponentNameGenerated() {
        return componentNameGenerated;
    }

    public boolean isForcedRegistration() {
        return forcedRegistration;
    }

    /** No application name: the controller places the node. */
    public boolean isSelfService() {
        return isEmpty(applicationName);
    }

    /** An application agent has application and tier names; the names tell no other kind. */
    public boolean isAgentType(AgentType type) {
        return type == AgentType.APP_AGENT && !isEmpty(applicationName) && !isEmpty(componentName);
    }

    public ResolutionState getResolutionState() {
        return resolutionState;
    }

    public void setResolutionState(ResolutionState resolutionState) {
        this.resolutionState = resolutionState;
    }

    /** The options of the registration, comma-separated; empty when there are none. */
    public String getRegistrationOptions() {
        StringBuilder options = new StringBuilder();
        if (forcedRegistration) {
            options.append(FORCED_OPTION);
        }
        if (componentNameGenerated) {
            if (options.length() > 0) {
                options.append(',');
            }
            options.append(GENERATED_OPTION);
        }
        return options.toString();
    }

    private static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
