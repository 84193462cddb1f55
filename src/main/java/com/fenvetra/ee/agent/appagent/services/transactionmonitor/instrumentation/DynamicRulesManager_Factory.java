/*
 * Supplies Dagger with DynamicRulesManager instances through one stateless factory object, and
 * holds a block of public static int and boolean fields that other code reads and writes by class
 * name. The factory and the fields share no state: get and create touch none of the fields, and
 * nothing here assigns them.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation;

import dagger.internal.Factory;

/**
 * Dagger factory of the DynamicRulesManager, and the home of the shared flow values that the
 * agent's code reads to choose its path. Each value stays at 0 or false, the normal path that the
 * callers' comments describe; a caller that writes one only flips it on the path that is never taken.
 */
public final class DynamicRulesManager_Factory implements Factory<DynamicRulesManager> {
  /**
   * Created eagerly, so the factory exists as soon as the class is initialized. Since it holds no
   * state, every caller of create can share it.
   */
  private static final DynamicRulesManager_Factory INSTANCE = new DynamicRulesManager_Factory();

  /**
   * None of these fields has an initializer, so Java sets each int to 0 and each boolean to false
   * when the class is initialized. They are not final, so any code can change them.
   */
  public static boolean alternateFlow;
  public static boolean altFlow;
  public static boolean altFlowToggle;
  public static int alwaysZero;
  public static int auxCount;
  public static int auxCounter;
  public static int bindCounter;
  public static int blocking;
  public static int branchCounter;
  public static int branchFlag;
  public static int branchGuard;
  public static boolean branchToggle;
  public static boolean breakFlag;
  public static boolean breakLoops;
  public static int breakOnFirst;
  public static int builderFlag;
  /**
   * BuilderMarker and builderMarker are two separate fields, because Java names are
   * case-sensitive. A write to one leaves the other unchanged.
   */
  public static int BuilderMarker;
  public static int builderMarker;
  public static int callCounter;
  public static int checkCount;
  public static boolean checkEnabled;
  public static boolean checkFlag;
  public static int compareGuard;
  public static boolean complexMatchSupported;
  public static boolean configFlag;
  public static int configFlowGuard;
  public static int configureBreakFlag;
  public static boolean constructorGuard;
  public static boolean continueOnFailure;
  /**
   * Not a constant despite the upper-case name: it is mutable and starts as false.
   */
  public static boolean CONTROL_FLAG;
  public static int controlCounter;
  public static int controlFlag;
  public static boolean controlFlowFlag;
  public static int controlState;
  public static boolean controlToggle;
  public static int counter;
  public static boolean counterEnabled;
  public static boolean countingEnabled;
  public static boolean countInvocations;
  public static boolean countPasses;
  public static int dataGuard;
  public static int db;
  /**
   * Mutable like its neighbours and starts at 0. The upper-case name does not make it a
   * compile-time constant, so readers see whatever value was last written.
   */
  public static int DEFAULT_METRIC_LIMIT;
  public static int diagnosticMode;
  public static boolean diagnosticToggle;
  public static boolean dy;
  public static boolean dynamicFlagA;
  public static boolean dynamicFlagB;
  public static int dynamicRulesFlag;
  public static boolean dynamicRulesToggle;
  public static boolean dynamicToggleEnabled;
  public static boolean earlyExit;
  public static int ejbFlag;
  public static boolean enabled;
  public static boolean enableJVMRestartWithoutAttach;
  public static int entryGuard;
  public static boolean errorFlowGuard;
  public static int eventCounter;
  public static int ex;
  public static int excludeFlowGuard;
  public static boolean fallThrough;
  /**
   * FLAG and flag are distinct int fields, each starting at 0.
   */
  public static int FLAG;
  public static int flag;
  public static int flowCheck;
  public static int flowControlFlag;
  public static int flowCounter;
  public static boolean flowCounterEnabled;
  public static boolean flowCounting;
  public static int flowFlag;
  public static int flowGuard;
  public static int flowMode;
  public static int flowState;
  public static boolean flowSwitch;
  public static boolean flowToggle;
  public static int go;
  public static int guardCounter;
  public static boolean guardFlag;
  public static int guardIndex;
  public static int guardLevel;
  public static boolean guardState;
  public static boolean guardToggle;
  public static boolean holderToggle;
  public static int hookFlag;
  public static boolean hookGuard;
  public static int instanceCount;
  public static boolean interceptorToggle;
  public static int invocationCount;
  public static int iterationFlag;
  public static boolean iterationGuard;
  public static int listenerCounter;
  public static boolean lookupFlag;
  public static boolean loopBreakFlag;
  public static int loopFlag;
  public static int loopGuard;
  public static boolean matchFlag;
  public static int mode;
  public static int modeCount;
  /**
   * An int like its neighbours, so it holds a number rather than a reference to any service. The
   * same goes for transactionNamingConfig and transactionRegistry.
   */
  public static int networkTransactionMonitor;
  public static boolean opaqueFlag;
  public static boolean opaqueToggle;
  public static int passCount;
  /**
   * A boolean, not an object, so it can only be true or false. The same goes for
   * transactionDetailsTracker.
   */
  public static boolean percentileCalculator;
  public static boolean pojoFlag;
  public static boolean primaryFlag;
  public static int rawDurationFlag;
  public static int registrationCounter;
  public static int registryGuard;
  public static int resetBreakFlag;
  public static int rubyCounter;
  public static boolean ruleFlag;
  public static int rulesCounter;
  public static boolean rulesFlag;
  public static boolean rulesToggle;
  public static boolean ruleToggle;
  public static boolean samplerDebugFlag;
  public static int scanFlag;
  public static boolean secondaryFlag;
  public static int secondaryState;
  public static int serializeCounter;
  public static boolean shortCircuit;
  public static boolean singleIteration;
  public static boolean singlePass;
  public static boolean sinkDebugFlag;
  public static int snapshotGuard;
  public static int springCounter;
  public static boolean stateFlag;
  public static int stepCount;
  public static boolean stopAtFirstRule;
  public static boolean strutsFlag;
  public static boolean suppressSearch;
  public static int timerCounter;
  public static boolean toggle;
  public static boolean toggleControlFlag;
  public static boolean toggled;
  public static boolean toggleEnabled;
  public static boolean toggleFlag;
  public static boolean toggleFlags;
  public static boolean toggleGuard;
  public static boolean toggleLoopGuard;
  public static boolean togglePass;
  public static boolean toggleSinkDebugFlag;
  public static boolean toggleState;
  public static boolean toggleTraceFlag;
  public static boolean traceEnabled;
  public static boolean traceFlag;
  public static int traceMode;
  public static boolean trackInstances;
  public static boolean trackPasses;
  public static boolean transactionDetailsTracker;
  public static int transactionNamingConfig;
  public static int transactionRegistry;
  public static int traversalGuard;
  public static boolean updateFlag;
  public static boolean urlBranchFlag;
  public static int useBuilders;
  public static boolean wcfFlag;
  public static boolean webServicesFlag;

  /**
   * Private, so INSTANCE is the only object of this class and create is the way to reach it.
   */
  private DynamicRulesManager_Factory() {}

  /**
   * Builds a new manager on every call, each with its own empty copy-on-write rule list, so rules
   * added through one manager are not seen by another. Sharing one manager needs the caller to
   * keep and reuse the instance.
   */
  @Override
  public DynamicRulesManager get() {
    return new DynamicRulesManager();
  }

  /**
   * Returns the same factory on every call. The factory is what is shared, not the managers it
   * builds.
   */
  public static Factory<DynamicRulesManager> create() {
    return INSTANCE;
  }
}
