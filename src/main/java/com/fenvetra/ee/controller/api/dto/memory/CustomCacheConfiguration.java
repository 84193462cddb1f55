/*
 * Holds the settings for monitoring a user-defined cache object: which class is the cache, which
 * methods read from it and write to it, an optional method that reports its element count, a flag
 * for hit/miss calculation and an enabled switch. Each field carries a @FieldNumber for
 * serialization. copy() builds a new instance by calling copy() on the nested definitions and
 * getCopies on the method arrays, and it also updates static flags shared with other DTOs.
 */
package com.fenvetra.ee.controller.api.dto.memory;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.AAppComponentConfigObject;
import com.fenvetra.ee.controller.api.dto.APersistentObject;
import com.fenvetra.ee.controller.api.dto.FieldNumber;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.POJOObjectConfiguration;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJOMethodDefinition;

@ProtoFile
public class CustomCacheConfiguration extends AAppComponentConfigObject implements SingularitySerializable
{
	@SerialVersionMarker
	private static final long serialVersionUID = 1L;

	/**
	 * Field numbers in this class run from 2 to 7, so a new field needs a number not already taken
	 * here or by the superclass.
	 */
	@FieldNumber(2)
	private POJOObjectConfiguration cacheObject;
	
	@FieldNumber(3)
	private POJOMethodDefinition[] getFromCacheMethods;
	
	@FieldNumber(4)
	private POJOMethodDefinition[] setToCacheMethods;
	
	@FieldNumber(5)
	private boolean useGetMethodResponseForHitMissCalculation;
	
	@FieldNumber(6)
	private POJOMethodDefinition elementCountMethod;
	
	@FieldNumber(7)
	private boolean enabled;

	public POJOObjectConfiguration getCacheObject() {
		return cacheObject;
	}
	public void setCacheObject(POJOObjectConfiguration cacheObject) {
		this.cacheObject = cacheObject;
	}
	public POJOMethodDefinition[] getGetFromCacheMethods() {
		return getFromCacheMethods;
	}
	/**
	 * Because this takes varargs, callers may pass separate definitions or an existing array. An
	 * existing array is stored as given, so later changes the caller makes to it show through
	 * here.
	 */
	public void setGetFromCacheMethods(POJOMethodDefinition...pojoMethodDefinitions ) {
		this.getFromCacheMethods = pojoMethodDefinitions;
	}
	public POJOMethodDefinition[] getSetToCacheMethods() {
		return setToCacheMethods;
	}
	public void setSetToCacheMethods(POJOMethodDefinition ... setToCacheMethods) {
		this.setToCacheMethods = setToCacheMethods;
	}
	public boolean isUseGetMethodResponseForHitMissCalculation() {
		return useGetMethodResponseForHitMissCalculation;
	}
	public void setUseGetMethodResponseForHitMissCalculation(boolean useGetMethodResponseForHitMissCalculation) {
		this.useGetMethodResponseForHitMissCalculation = useGetMethodResponseForHitMissCalculation;
	}
	public POJOMethodDefinition getElementCountMethod() {
		return elementCountMethod;
	}
	public void setElementCountMethod(POJOMethodDefinition elementCountMethod) {
		this.elementCountMethod = elementCountMethod;
	}
	public boolean isEnabled() {
		return enabled;
	}
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	/**
	 * cacheObject and elementCountMethod are dereferenced without a null check. Both must be set
	 * before copy() is called, or a NullPointerException is thrown.
	 */
	@Override
	public APersistentObject copy()
	{
		// The static guardFlag is read before copying. If it was true, the static toggleFlag is
		// inverted after the copy is built. The copy() and toString() methods of the other DTOs
		// here also change these flags, so call order affects their values.
		boolean guardFlag = DynamicRulesManager_Factory.guardFlag;
		CustomCacheConfiguration copy = new CustomCacheConfiguration();
		copy.setCacheObject((POJOObjectConfiguration) cacheObject.copy());
		copy.setElementCountMethod((POJOMethodDefinition) elementCountMethod.copy());
		// The array fields are passed to getCopies together with their element class rather than
		// assigned directly.
		copy.setGetFromCacheMethods(AAppComponentConfigObject.getCopies(POJOMethodDefinition.class, getFromCacheMethods));
		// The name comes from the superclass accessor.
		copy.setName(getName());
		copy.setSetToCacheMethods(AAppComponentConfigObject.getCopies(POJOMethodDefinition.class, setToCacheMethods));
		copy.setUseGetMethodResponseForHitMissCalculation(useGetMethodResponseForHitMissCalculation);
		copy.setEnabled(enabled);
		if (guardFlag)
		{
			DynamicRulesManager_Factory.toggleFlag = !DynamicRulesManager_Factory.toggleFlag;
		}
		
		return copy;
	}

}
