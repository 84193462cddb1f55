/*
 * Describes how instances of one configured class are tracked: a period in minutes, whether object
 * contents are dumped, whether object creators are tracked, and an enabled switch. The fields
 * carry @FieldNumber tags 2 to 6 for serialization. copy() returns a new instance with the same
 * values and a copied class definition, and may also change a static flag shared with other DTOs.
 */
package com.fenvetra.ee.controller.api.dto.memory;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.AAppComponentConfigObject;
import com.fenvetra.ee.controller.api.dto.FieldNumber;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.POJOObjectConfiguration;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

@ProtoFile
public class InstanceTrackerConfiguration extends AAppComponentConfigObject implements SingularitySerializable 
{
	@SerialVersionMarker
	private static final long serialVersionUID = 1L;
	
	@FieldNumber(2)
	private POJOObjectConfiguration pojoClass;
	/**
	 * The period is stored as given with no range check, so zero or negative values pass through
	 * unchanged.
	 */
	@FieldNumber(3)
	private int trackingPeriodInMinutes;
	@FieldNumber(4)
	private boolean dumpObjectContents;
	@FieldNumber(5)
	private boolean trackObjectCreators;
	@FieldNumber(6)
	private boolean enabled;
		
	
	public POJOObjectConfiguration getPojoClass() {
		return pojoClass;
	}
	public void setPojoClass(POJOObjectConfiguration pojoClass) {
		this.pojoClass = pojoClass;
	}
	public int getTrackingPeriodInMinutes() {
		return trackingPeriodInMinutes;
	}
	public void setTrackingPeriodInMinutes(int trackingPeriodInMinutes) {
		this.trackingPeriodInMinutes = trackingPeriodInMinutes;
	}
	public boolean isDumpObjectContents() {
		return dumpObjectContents;
	}
	public void setDumpObjectContents(boolean dumpObjectContents) {
		this.dumpObjectContents = dumpObjectContents;
	}
	public boolean isTrackObjectCreators() {
		return trackObjectCreators;
	}
	public void setTrackObjectCreators(boolean trackObjectCreators) {
		this.trackObjectCreators = trackObjectCreators;
	}
	
	/**
	 * The return type is narrowed to this class, so callers need no cast. pojoClass must be
	 * non-null, because its copy() is called without a check.
	 */
	@Override
	public InstanceTrackerConfiguration copy()
	{
		// guardFlag is read at the start. If the static toggleFlag is set when copying ends,
		// guardFlag is set to the inverse of that starting value: true at the start means false
		// afterwards.
		boolean guardFlag = DynamicRulesManager_Factory.guardFlag;
		InstanceTrackerConfiguration copy = new InstanceTrackerConfiguration();
		
		copy.setDumpObjectContents(dumpObjectContents);
		copy.setName(getName());
		copy.setPojoClass((POJOObjectConfiguration) pojoClass.copy());
		copy.setTrackingPeriodInMinutes(trackingPeriodInMinutes);
		copy.setTrackObjectCreators(trackObjectCreators);
		copy.setEnabled(enabled);
		if (DynamicRulesManager_Factory.toggleFlag)
		{
			DynamicRulesManager_Factory.guardFlag = !guardFlag;
		}
		
		return copy;
	}
	public boolean isEnabled() {
		return enabled;
	}
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
