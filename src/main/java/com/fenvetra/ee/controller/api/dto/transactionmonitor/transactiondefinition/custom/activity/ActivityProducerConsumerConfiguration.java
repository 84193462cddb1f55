/*
 * Mutable configuration bean for one activity instrumentation point. It groups the method to
 * instrument, validators, two correlation settings, an exit-point definition, payload gathering
 * configs and a set of boolean switches. Every instance field carries @SerialVersionMarker except
 * endSegmentCorrelationConfig. The constructor sets the boolean defaults, every setter stores its
 * argument as given, and isAsync is the only derived query, comparing activityType with a fixed
 * string.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.custom.activity;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.CustomExitPointDefinition;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ASubHierarchicalConfigObject;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJOMethodDefinition;

@SerialVersionMarker
public class ActivityProducerConsumerConfiguration extends ASubHierarchicalConfigObject implements SingularitySerializable {
   private static final long serialVersionUID = 1L;
   @SerialVersionMarker
   private boolean enabled;
   /**
    * No default is set in the constructor, so priority starts at 0.
    */
   @SerialVersionMarker
   private int priority;
   @SerialVersionMarker
   private POJOMethodDefinition instrumentationConfig;
   @SerialVersionMarker
   private ActivityDefinition instrumentationPointValidatorConfig;
   /**
    * Independent of endSegmentCorrelationConfig although both have the same type; each has its own
    * setter and both start null.
    */
   @SerialVersionMarker
   private CorrelationConfiguration correlationConfiguration;
   private CorrelationConfiguration endSegmentCorrelationConfig;
   @SerialVersionMarker
   private boolean activityProducer;
   @SerialVersionMarker
   private boolean activityProcessedInLoop;
   /**
    * Read by isAsync; null is allowed and makes isAsync return false.
    */
   @SerialVersionMarker
   private String activityType;
   @SerialVersionMarker
   private CustomExitPointDefinition exitPointDefinition;
   /**
    * Deprecated but still stored and exposed. It is a separate field from onMethodEnd, and setting
    * one leaves the other unchanged.
    */
   @Deprecated
   @SerialVersionMarker
   private boolean applyInstrumentationOnMethodEnd;
   @SerialVersionMarker
   private boolean identifyTransaction;
   @SerialVersionMarker
   private boolean inProcess;
   @SerialVersionMarker
   private boolean doNotResolve;
   @SerialVersionMarker
   private boolean activityDemarcator;
   @SerialVersionMarker
   private MethodInvocationDataGathererConfig pointerToPayloadCollection;
   @SerialVersionMarker
   private boolean pojoEntry;
   /**
    * Held by reference: the setter keeps the caller's array and the getter returns that same
    * array, so later changes to its elements show through this object.
    */
   @SerialVersionMarker
   private MethodInvocationDataGathererConfig[] exitIdentifiers;
   @SerialVersionMarker
   private boolean splitExit;
   @SerialVersionMarker
   private boolean usePayloadForExitCallNaming;
   @SerialVersionMarker
   private boolean startMultithreadedTransaction;
   @SerialVersionMarker
   private boolean endMultithreadedTransaction;
   @SerialVersionMarker
   private boolean onMethodEnd;
   /**
    * Interned once at class load. isAsync compares with equals, so activityType does not need to
    * be the same instance.
    */
   private static final String asyncActivityType = (new String("".toCharArray())).intern();

   /**
    * Sets enabled to true and the listed switches to false. Other fields take Java defaults:
    * priority 0, the remaining booleans false and references null. When configFlag is set on
    * entry, each construction flips the shared static toggleFlag in DynamicRulesManager_Factory,
    * so creating an instance has a global side effect.
    */
   public ActivityProducerConsumerConfiguration() {
      super();
      boolean origConfigFlag = DynamicRulesManager_Factory.configFlag;
      this.enabled = true;
      this.splitExit = false;
      this.usePayloadForExitCallNaming = false;
      this.startMultithreadedTransaction = false;
      this.endMultithreadedTransaction = false;
      this.onMethodEnd = false;
      this.applyInstrumentationOnMethodEnd = false;
      this.identifyTransaction = false;
      if (origConfigFlag) {
         DynamicRulesManager_Factory.toggleFlag = !DynamicRulesManager_Factory.toggleFlag;
      }
   }

   public boolean isUsePayloadForExitCallNaming() {
      return this.usePayloadForExitCallNaming;
   }

   public void setUsePayloadForExitCallNaming(boolean pUsePayloadForExitCallNaming) {
      this.usePayloadForExitCallNaming = pUsePayloadForExitCallNaming;
   }

   public MethodInvocationDataGathererConfig[] getExitIdentifiers() {
      return this.exitIdentifiers;
   }

   public void setExitIdentifiers(MethodInvocationDataGathererConfig[] exitIdentifiers) {
      this.exitIdentifiers = exitIdentifiers;
   }

   public boolean isPojoEntry() {
      return this.pojoEntry;
   }

   public void setPojoEntry(boolean pojoEntry) {
      this.pojoEntry = pojoEntry;
   }

   public MethodInvocationDataGathererConfig getPointerToPayloadCollection() {
      return this.pointerToPayloadCollection;
   }

   public void setPointerToPayloadCollection(MethodInvocationDataGathererConfig pointerToPayloadCollection) {
      this.pointerToPayloadCollection = pointerToPayloadCollection;
   }

   public boolean isActivityDemarcator() {
      return this.activityDemarcator;
   }

   /**
    * The activityChainEndPoint argument is stored in activityDemarcator, the same field the getter
    * above reads.
    */
   public void setActivityDemarcator(boolean activityChainEndPoint) {
      this.activityDemarcator = activityChainEndPoint;
   }

   public ActivityDefinition getInstrumentationPointValidatorConfig() {
      return this.instrumentationPointValidatorConfig;
   }

   /**
    * bindingPointValidatorConfig is stored as the instrumentation point validator; there is no
    * separate binding field.
    */
   public void setInstrumentationPointValidatorConfig(ActivityDefinition bindingPointValidatorConfig) {
      this.instrumentationPointValidatorConfig = bindingPointValidatorConfig;
   }

   public boolean isDoNotResolve() {
      return this.doNotResolve;
   }

   public void setDoNotResolve(boolean doNotResolve) {
      this.doNotResolve = doNotResolve;
   }

   public boolean isInProcess() {
      return this.inProcess;
   }

   public void setInProcess(boolean isInProcess) {
      this.inProcess = isInProcess;
   }

   public boolean isIdentifyTransaction() {
      return this.identifyTransaction;
   }

   public void setIdentifyTransaction(boolean identifyTransaction) {
      this.identifyTransaction = identifyTransaction;
   }

   public CustomExitPointDefinition getExitPointDefinition() {
      return this.exitPointDefinition;
   }

   public void setExitPointDefinition(CustomExitPointDefinition exitPointDefinition) {
      this.exitPointDefinition = exitPointDefinition;
   }

   public boolean isApplyInstrumentationOnMethodEnd() {
      return this.applyInstrumentationOnMethodEnd;
   }

   public void setApplyInstrumentationOnMethodEnd(boolean applyInstrumentationOnMethodEnd) {
      this.applyInstrumentationOnMethodEnd = applyInstrumentationOnMethodEnd;
   }

   public String getActivityType() {
      return this.activityType;
   }

   public void setActivityType(String activityType) {
      this.activityType = activityType;
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   /**
    * Because the constructor sets enabled to true, a new object counts as enabled until this is
    * called with false.
    */
   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   public int getPriority() {
      return this.priority;
   }

   public void setPriority(int priority) {
      this.priority = priority;
   }

   public POJOMethodDefinition getInstrumentationConfig() {
      return this.instrumentationConfig;
   }

   public void setInstrumentationConfig(POJOMethodDefinition instrumentationConfig) {
      this.instrumentationConfig = instrumentationConfig;
   }

   public CorrelationConfiguration getCorrelationConfiguration() {
      return this.correlationConfiguration;
   }

   public void setCorrelationConfiguration(CorrelationConfiguration correlationConfiguration) {
      this.correlationConfiguration = correlationConfiguration;
   }

   public boolean isActivityProducer() {
      return this.activityProducer;
   }

   public void setActivityProducer(boolean activityProducer) {
      this.activityProducer = activityProducer;
   }

   public boolean isActivityProcessedInLoop() {
      return this.activityProcessedInLoop;
   }

   public void setActivityProcessedInLoop(boolean activityProcessedInLoop) {
      this.activityProcessedInLoop = activityProcessedInLoop;
   }

   public boolean isSplitExit() {
      return this.splitExit;
   }

   public void setSplitExit(boolean splitExit) {
      this.splitExit = splitExit;
   }

   public boolean isStartMultithreadedTransaction() {
      return this.startMultithreadedTransaction;
   }

   public void setStartMultithreadedTransaction(boolean startMultithreadedTransaction) {
      this.startMultithreadedTransaction = startMultithreadedTransaction;
   }

   public boolean isEndMultithreadedTransaction() {
      return this.endMultithreadedTransaction;
   }

   public void setEndMultithreadedTransaction(boolean endMultithreadedTransaction) {
      this.endMultithreadedTransaction = endMultithreadedTransaction;
   }

   public boolean isOnMethodEnd() {
      return this.onMethodEnd;
   }

   public void setOnMethodEnd(boolean onMethodEnd) {
      this.onMethodEnd = onMethodEnd;
   }

   public CorrelationConfiguration getEndSegmentCorrelationConfig() {
      return this.endSegmentCorrelationConfig;
   }

   public void setEndSegmentCorrelationConfig(CorrelationConfiguration endSegmentCorrelationConfig) {
      this.endSegmentCorrelationConfig = endSegmentCorrelationConfig;
   }

   /**
    * Null-safe: a null activityType returns false without calling equals. Any string equal to
    * asyncActivityType counts as async, whatever the other flags hold.
    */
   public boolean isAsync() {
      return this.activityType != null && this.activityType.equals(asyncActivityType);
   }
}
