/*
 * Abstract persistent base that stores the entity a configuration is attached to and its agent
 * type, exposing the pair as a HierarchicalConfigKey. getHierarchicalConfigKey packs both fields
 * into a new key, setHierarchicalConfigKey unpacks one, and deepCopy moves the pair to another
 * object by chaining the two.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.controller.api.dto.APersistentObject;
import com.fenvetra.ee.controller.api.dto.EntityDefinition;
import com.fenvetra.ee.controller.api.dto.FieldNumber;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.HierarchicalConfigKey;

@ProtoFile("TransactionMonitor.proto")
public abstract class AHierarchicalConfigObject extends APersistentObject {
	@SerialVersionMarker
	private static final long serialVersionUID = 1L;

	@FieldNumber(2)
	private EntityDefinition attachedEntity;

	@FieldNumber(3)
	private AgentType agentType;

	public AgentType getAgentType() {
		return agentType;
	}

	public EntityDefinition getAttachedEntity() {
		return attachedEntity;
	}

    public void setAttachedEntity(EntityDefinition attachedEntity) {
		this.attachedEntity = attachedEntity;
	}
	
	public void setAgentType(AgentType agentType) {
		this.agentType = agentType;
	}

    public HierarchicalConfigKey getHierarchicalConfigKey() {
        HierarchicalConfigKey hierarchicalConfigKey = new HierarchicalConfigKey();
        hierarchicalConfigKey.setAgentType(agentType);
        hierarchicalConfigKey.setAttachedEntity(attachedEntity);
        return hierarchicalConfigKey;
    }

    /**
     * Requires a non-null key. A null attached entity in the key leaves the current attachedEntity
     * unchanged, while the agent type is always overwritten, even with null. The entity is rebuilt
     * from id and type only, so this object does not share the key's EntityDefinition instance.
     */
    public void setHierarchicalConfigKey(HierarchicalConfigKey hierarchicalConfigKey) {

        if(hierarchicalConfigKey.getAttachedEntity() != null) {
            EntityDefinition entityDefinition = new EntityDefinition();
            entityDefinition.setEntityId(hierarchicalConfigKey.getAttachedEntity().getEntityId());
            entityDefinition.setEntityType(hierarchicalConfigKey.getAttachedEntity().getEntityType());
            this.setAttachedEntity(entityDefinition);
        }

        this.setAgentType(hierarchicalConfigKey.getAgentType());
    }

    /**
     * Copies only the attached entity and agent type into the target, not state held by
     * APersistentObject; the target gets a new EntityDefinition, or keeps its own entity when this
     * object has none.
     */
    public void deepCopy(AHierarchicalConfigObject copyOfOBject){
        copyOfOBject.setHierarchicalConfigKey(this.getHierarchicalConfigKey());
    }

	private static final String toStringFormat = "";
	
	@Override
	public String toString() {
        // super.toString(), attachedEntity and agentType fill the format's arguments in that
        // order.
        return String.format(toStringFormat, super.toString(), attachedEntity, agentType);
	}
}
