package com.fenvetra.ee.agent.appagent.kernel.config.xml;

/**
 * The value of one configuration property and where it came from. An overridable rule gives way
 * to a later one; the controller's rules are always overridable.
 */
public class ConfigRule {
    private String value;
    private AgentConfigOrigin origin;
    private boolean overridable;

    public ConfigRule(String value, AgentConfigOrigin origin) {
        this(value, origin, true);
    }

    public ConfigRule(String value, AgentConfigOrigin origin, boolean overridable) {
        this.value = value;
        this.origin = origin;
        this.overridable = overridable || origin == AgentConfigOrigin.CONTROLLER;
    }

    public String getValue() {
        return value;
    }

    public AgentConfigOrigin getOrigin() {
        return origin;
    }

    public boolean isOverridable() {
        return overridable;
    }

    /** Takes the other rule's value when this one may be overridden. */
    public void merge(ConfigRule other) {
        if (overridable) {
            this.value = other.value;
            this.origin = other.origin;
            this.overridable = other.overridable;
        }
    }

    @Override
    public String toString() {
        return value + " (" + origin + (overridable ? ", overridable)" : ")");
    }
}
