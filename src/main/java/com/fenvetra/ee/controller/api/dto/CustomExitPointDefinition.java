/*
 * Describes a custom exit point: an instrumentation point, an array of identifier gatherer
 * configs, and enabled, type, turbo and name-as-identifier settings carried in proto fields 2 to
 * 7. An exit point id, an attached entity and an agent type are held alongside but have no proto
 * number, and the id is transient, so Java serialization skips it. deepCopy fills a
 * caller-supplied target: inherited state first, then copies of the instrumentation point and each
 * identifier, then the scalar fields and the id.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;
import com.fenvetra.ee.util.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

@ProtoFile
public class CustomExitPointDefinition extends AAppComponentConfigObject implements SingularitySerializable {

	@SerialVersionMarker
	private static final long serialVersionUID = 1L;

	
	@ProtoField(value = 2)
	private InstrumentationPoint instrumentationPoint;
	
	@ProtoField(value = 3)
	private MethodInvocationDataGathererConfig[] exitPointIdentifiers;
	
	@ProtoField(value = 4)
	private boolean enabled;
	
	@ProtoField(value = 5)
	private String type;
	
	@ProtoField(value = 6)
	private boolean turboExit;
	
	@ProtoField(value = 7)
	private boolean useCustomExitNameAsIdentifier;
	
	// internal variable
	@SerialVersionMarker
	private transient String exitPointDefinitionId;
	
	/**
	 * Neither this field nor agentType has a proto number, and deepCopy copies neither one to the
	 * target.
	 */
	@SerialVersionMarker
	private EntityDefinition attachedEntity;
	
	@SerialVersionMarker
	private AgentType agentType;
	
	/**
	 * instrumentationPoint and exitPointIdentifiers must be non-null, or this method throws
	 * NullPointerException. An empty identifier array gives the target an empty array.
	 */
	public void deepCopy(CustomExitPointDefinition copy) {
		
		// Inherited state is copied into the target before this class's own fields.
		super.deepCopy(copy);
		this.setApplicationComponentId(0L);
		copy.setInstrumentationPoint(instrumentationPoint.copy());
		
		// Each identifier is copied in order into a new array, so the target's array and its
		// elements are separate from this object's.
		List<MethodInvocationDataGathererConfig> ids = new ArrayList<MethodInvocationDataGathererConfig>();
		for(MethodInvocationDataGathererConfig conf: exitPointIdentifiers) {
			ids.add(conf.deepCopy());
		}
		copy.setExitPointIdentifiers((MethodInvocationDataGathererConfig[]) CollectionUtils.toArray(ids, new MethodInvocationDataGathererConfig[ids.size()]));
		copy.setEnabled(enabled);
		copy.setType(type);
		copy.setTurboExit(turboExit);
		// The transient id is copied explicitly because serialization would not carry it.
		copy.setExitPointDefinitionId(exitPointDefinitionId);
		copy.setUseCustomExitNameAsIdentifier(useCustomExitNameAsIdentifier);
	}
	
	/**
	 * This getter and setExitPointDefinitionId read and write the same transient field, despite
	 * their different names.
	 */
	public String getExitPointIdInString() {
		return exitPointDefinitionId;
	}
	
	public void setExitPointDefinitionId(String exitPointDefinitionId) {
		this.exitPointDefinitionId = exitPointDefinitionId;
	}

	public InstrumentationPoint getInstrumentationPoint() {
		return instrumentationPoint;
	}

	public void setInstrumentationPoint(InstrumentationPoint instrumentationPoint) {
		this.instrumentationPoint = instrumentationPoint;
	}

	public MethodInvocationDataGathererConfig[] getExitPointIdentifiers() {
		return exitPointIdentifiers;
	}

	/**
	 * The array is stored as given, so later writes to it by the caller are visible here.
	 */
	public void setExitPointIdentifiers(
			MethodInvocationDataGathererConfig[] methodInvocationDataGathererConfigIds) {
		this.exitPointIdentifiers = methodInvocationDataGathererConfigIds;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	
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

	public boolean isTurboExit() {
		return turboExit;
	}

	public void setTurboExit(boolean turboExit) {
		this.turboExit = turboExit;
	}

	public boolean isUseCustomExitNameAsIdentifier() {
		return useCustomExitNameAsIdentifier;
	}

	public void setUseCustomExitNameAsIdentifier(
			boolean useCustomExitNameAsIdentifier) {
		this.useCustomExitNameAsIdentifier = useCustomExitNameAsIdentifier;
	}


}
