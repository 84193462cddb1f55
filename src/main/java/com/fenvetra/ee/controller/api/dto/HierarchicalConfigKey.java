/*
 * Pairs an entity definition with an agent type; it defines no equals or hashCode, so two keys are
 * equal only if they are the same object, even when their fields match.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.AgentType;

/**
 * The entity and agent type that a hierarchical configuration is attached to.
 */
public class HierarchicalConfigKey implements SingularitySerializable {

    private static final long serialVersionUID = 1L;

    private EntityDefinition attachedEntity;
    private AgentType agentType;

    public EntityDefinition getAttachedEntity() {
        return attachedEntity;
    }

    public void setAttachedEntity(EntityDefinition attachedEntity) {
        this.attachedEntity = attachedEntity;
    }

    public AgentType getAgentType() {
        return agentType;
    }

    public void setAgentType(AgentType agentType) {
        this.agentType = agentType;
    }
}
