/*
 * Mutable configuration for a correlation point: the method to instrument, a payload pointer
 * config, validators, access settings and a purge timeout, plus a header key that starts from a
 * class-wide default. equals and hashCode both rely on the same five fields only: enabled,
 * priority, crcAutoPurgeTimeout, instrumentationConfig and payloadPointerConfig. hashCode computes
 * its result once and caches it in two volatile fields. equals may overwrite a shared flag in
 * DynamicRulesManager_Factory as a side effect.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.custom.activity;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.APersistentObject;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJOMethodDefinition;
import com.fenvetra.ee.util.collections.CollectionUtil2;
import com.fenvetra.ee.util.collections.HashUtil;

@SerialVersionMarker
public class CorrelationConfiguration extends APersistentObject implements SingularitySerializable {
   private static final long serialVersionUID = 1L;
   /**
    * The static block assigns one and the same interned string to all four public constants and to
    * defaultHeaderKey.
    */
   public static final String TYPE_STRING;
   public static final String TYPE_OBJECT;
   public static final String ACCESS_TYPE_FIELD;
   public static final String ACCESS_TYPE_METHOD;
   /**
    * Declared transient and set from defaultHeaderKey by the constructor.
    */
   private transient String headerKey;
   @SerialVersionMarker
   private boolean enabled;
   @SerialVersionMarker
   private int priority;
   /**
    * Starts at -1 from the constructor rather than 0, and takes part in equals and hashCode.
    */
   @SerialVersionMarker
   private long crcAutoPurgeTimeout;
   @SerialVersionMarker
   private POJOMethodDefinition instrumentationConfig;
   @SerialVersionMarker
   private MethodInvocationDataGathererConfig payloadPointerConfig;
   @SerialVersionMarker
   private ActivityDefinition instrumentationPointValidatorConfig;
   @SerialVersionMarker
   private String accessType;
   @SerialVersionMarker
   private String[] types;
   /**
    * Transient although marked; the setter keeps the caller's array by reference.
    */
   @SerialVersionMarker
   private transient Class[] paramClasses;
   @SerialVersionMarker
   private String accessMethod;
   @SerialVersionMarker
   private ActivityDefinition correlationPointValidatorConfig;
   @SerialVersionMarker
   private String fieldName;
   /**
    * Cache for hashCode. hashValue is meaningful only while hashValueDetermined is true, and both
    * are volatile so values written by one thread are visible to others.
    */
   @SerialVersionMarker
   private transient volatile int hashValue;
   @SerialVersionMarker
   private transient volatile boolean hashValueDetermined;
   private static final String defaultHeaderKey;

   /**
    * headerKey and crcAutoPurgeTimeout are the only fields given non-default starting values;
    * unlike ActivityProducerConsumerConfiguration, enabled starts false here.
    */
   public CorrelationConfiguration() {
      super();
      this.headerKey = defaultHeaderKey;
      this.crcAutoPurgeTimeout = -1L;
   }

   public ActivityDefinition getCorrelationPointValidatorConfig() {
      return this.correlationPointValidatorConfig;
   }

   public void setCorrelationPointValidatorConfig(ActivityDefinition correlationPointValidatorConfig) {
      this.correlationPointValidatorConfig = correlationPointValidatorConfig;
   }

   public ActivityDefinition getInstrumentationPointValidatorConfig() {
      return this.instrumentationPointValidatorConfig;
   }

   public void setInstrumentationPointValidatorConfig(ActivityDefinition bindingPointValidatorConfig) {
      this.instrumentationPointValidatorConfig = bindingPointValidatorConfig;
   }

   public Class[] getParamClasses() {
      return this.paramClasses;
   }

   public void setParamClasses(Class[] paramClasses) {
      this.paramClasses = paramClasses;
   }

   public String getAccessMethod() {
      return this.accessMethod;
   }

   public void setAccessMethod(String accessMethod) {
      this.accessMethod = accessMethod;
   }

   public String[] getTypes() {
      return this.types;
   }

   public void setTypes(String[] types) {
      this.types = types;
   }

   public POJOMethodDefinition getInstrumentationConfig() {
      return this.instrumentationConfig;
   }

   public void setInstrumentationConfig(POJOMethodDefinition instrumentationConfig) {
      this.instrumentationConfig = instrumentationConfig;
   }

   public MethodInvocationDataGathererConfig getPayloadPointerConfig() {
      return this.payloadPointerConfig;
   }

   public void setPayloadPointerConfig(MethodInvocationDataGathererConfig payloadPointerConfig) {
      this.payloadPointerConfig = payloadPointerConfig;
   }

   public String getAccessType() {
      return this.accessType;
   }

   public void setAccessType(String accessType) {
      this.accessType = accessType;
   }

   public String getHeaderKey() {
      return this.headerKey;
   }

   public void setHeaderKey(String headerKey) {
      this.headerKey = headerKey;
   }

   public int getPriority() {
      return this.priority;
   }

   public void setPriority(int priority) {
      this.priority = priority;
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   public void setFieldName(String fieldName) {
      this.fieldName = fieldName;
   }

   public String getFieldName() {
      return this.fieldName;
   }

   public long getCrcAutoPurgeTimeout() {
      return this.crcAutoPurgeTimeout;
   }

   public void setCrcAutoPurgeTimeout(long crcAutoPurgeTimeout) {
      this.crcAutoPurgeTimeout = crcAutoPurgeTimeout;
   }

   public int getHashValue() {
      return this.hashValue;
   }

   public void setHashValue(int hashValue) {
      this.hashValue = hashValue;
   }

   public boolean isHashValueDetermined() {
      return this.hashValueDetermined;
   }

   /**
    * Setting false makes the next hashCode recompute. This is needed after changing any of the
    * five hashed fields, since their setters do not reset the cache.
    */
   public void setHashValueDetermined(boolean hashValueDetermined) {
      this.hashValueDetermined = hashValueDetermined;
   }

   /**
    * Hashes enabled, priority, crcAutoPurgeTimeout and instrumentationConfig with HashUtil, then
    * XORs in payloadPointerConfig's hash, or -1 when it is null. XOR with -1 inverts every bit, so
    * a HashUtil result of 5 becomes -6. The value is written before the flag, so a thread that
    * sees the flag set also sees the value. Two threads arriving first may both compute it.
    */
   public int hashCode() {
      if(!this.isHashValueDetermined()) {
         this.setHashValue(HashUtil.hash(new Object[]{Boolean.valueOf(this.enabled), Integer.valueOf(this.priority), Long.valueOf(this.crcAutoPurgeTimeout), this.instrumentationConfig}) ^ (this.payloadPointerConfig != null?this.payloadPointerConfig.hashCode():-1));
         this.setHashValueDetermined(true);
      }

      return this.getHashValue();
   }

   /**
    * Equal when the argument is the same instance, or when all five hashed fields match, using
    * nullSafeEquals for the two object fields. accessType, types, fieldName, headerKey and the
    * validators are ignored, and a null or foreign argument gives false.
    */
   public boolean equals(Object pOther) {
      boolean origConfigFlag = DynamicRulesManager_Factory.configFlag;
      boolean result = this == pOther;
      if(!result && pOther instanceof CorrelationConfiguration) {
         CorrelationConfiguration other = (CorrelationConfiguration)pOther;
         result = this.enabled == other.enabled && this.priority == other.priority && this.crcAutoPurgeTimeout == other.crcAutoPurgeTimeout && CollectionUtil2.nullSafeEquals(this.instrumentationConfig, other.instrumentationConfig) && CollectionUtil2.nullSafeEquals(this.payloadPointerConfig, other.payloadPointerConfig);
      }

      // When toggleFlag is set, every call overwrites the shared configFlag with the inverse of
      // the value read on entry, whatever the comparison gave.
      if(DynamicRulesManager_Factory.toggleFlag) {
         DynamicRulesManager_Factory.configFlag = !origConfigFlag;
      }

      return result;
   }

   static {
      // Built from a char array and interned, so all five fields below refer to one instance.
      String decoded = (new String("".toCharArray())).intern();
      TYPE_STRING = decoded;
      TYPE_OBJECT = decoded;
      ACCESS_TYPE_FIELD = decoded;
      ACCESS_TYPE_METHOD = decoded;
      defaultHeaderKey = decoded;
   }
}
