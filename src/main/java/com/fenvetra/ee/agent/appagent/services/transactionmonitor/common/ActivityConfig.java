/*
 * Holds the mutable settings for one instrumented activity: the validator definitions, how a
 * payload or header is reached on a call (access method and type, field name, parameter classes,
 * header key), naming rules, and flags such as primary, enabled and identifyTransaction. An
 * instance is built with a constructor that seeds defaults, then filled through setters, mostly by
 * ActivityConfigFactory. Configs can form a chain through parent. equals and hashCode cover every
 * field, including parent and the arrays. The hash is fixed at the first hashCode call, so all
 * setters should run before an instance is hashed.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.custom.activity.ActivityDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.custom.activity.CorrelationConfiguration;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.custom.activity.CustomActivityNamingRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciProbe;
import com.fenvetra.ee.util.collections.CollectionUtil2;
import com.fenvetra.ee.util.collections.HashUtil;

public class ActivityConfig implements BciProbe {

    /**
     * Enclosing config, set by ActivityConfigFactory.createChildActivity; because equals and
     * hashCode include it, comparing two children also compares their whole parent chains.
     */
    private ActivityConfig parent;
    private ActivityDefinition instrumentationPointValidatorConfig;
    private MethodInvocationDataGathererConfig gathererConfig;
    /**
     * Filled by createBasicActivity from the configuration's exit identifiers; the other factories
     * leave it null.
     */
    private MethodInvocationDataGathererConfig[] gathererConfigs;
    private boolean doNotResolve;
    private boolean usePayloadForExitCallNaming;
    /**
     * Set only by createBasicActivity, from the configuration's pointer to the payload collection.
     */
    private MethodInvocationDataGathererConfig pointerToPayloadCollection;
    private boolean active;
    private boolean primary;
    private boolean usesCustomGatherer;
    private String headerKey;
    private Class[] paramClasses;
    private String accessMethod;
    private String accessType;
    private CustomActivityNamingRule[] rules;
    private String activityType;
    private ActivityDefinition correlationPointValidatorConfig;
    private String fieldName;

    public boolean isUsePayloadForExitCallNaming() {
        return usePayloadForExitCallNaming;
    }

    public void setUsePayloadForExitCallNaming(boolean usePayloadForExitCallNaming) {
        this.usePayloadForExitCallNaming = usePayloadForExitCallNaming;
    }

    public MethodInvocationDataGathererConfig[] getGathererConfigs() {
        return gathererConfigs;
    }

    public void setGathererConfigs(MethodInvocationDataGathererConfig[] gathererConfigs) {
        this.gathererConfigs = gathererConfigs;
    }

    private boolean enabled;
    private int priority;
    private boolean identifyTransaction;
    private boolean onMethodEnd;
    /**
     * Both constructors start this at -1; only createChildActivity copies a real value from the
     * correlation configuration.
     */
    private long crcAutoPurgeTimeout;
    private CorrelationConfiguration endSegmentCorrelationConfig;
    // hash code is computed once and cached
    private volatile int cachedHash;
    /**
     * cachedHash is written before this flag, and both are volatile, so a thread that reads true
     * here also sees the finished cachedHash; two threads may both compute it, but they store the
     * same value.
     */
    private volatile boolean hashComputed;

    /**
     * Seeds the defaults that every factory starts from; headerKey is assigned twice and the later
     * value, gathererTypes[3], is the one kept; accessType also gets a table value, so
     * hasAccessType is true until a setter replaces it; onMethodEnd stays false and the reference
     * fields stay null.
     */
    public ActivityConfig() {
        headerKey = gathererTypes[1];
        doNotResolve = false;
        identifyTransaction = false;
        active = true;
        crcAutoPurgeTimeout = -1;
        primary = false;
        usesCustomGatherer = false;

        headerKey = gathererTypes[3];
        enabled = true;
        priority = 0;
        accessType = gathererTypes[2];
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    /**
     * Sets fewer defaults than the no-argument constructor: enabled stays false, priority 0,
     * accessType null (so hasAccessType is false), and primary and usesCustomGatherer keep the
     * Java default false; headerKey comes from gathererTypes[0].
     */
    public ActivityConfig(CustomActivityNamingRule[] rules) {
        headerKey = gathererTypes[0];
        doNotResolve = false;
        identifyTransaction = false;
        active = true;
        crcAutoPurgeTimeout = -1;
        this.rules = rules;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isDoNotResolve() {
        return doNotResolve;
    }

    public void setDoNotResolve(boolean doNotResolve) {
        this.doNotResolve = doNotResolve;
    }

    /**
     * False only when accessType is null; factories that copy accessType from a correlation
     * configuration can set it to null that way.
     */
    public boolean hasAccessType() {
        return accessType != null;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public MethodInvocationDataGathererConfig getGathererConfig() {
        return gathererConfig;
    }

    public void setGathererConfig(MethodInvocationDataGathererConfig gathererConfig) {
        this.gathererConfig = gathererConfig;
    }

    public boolean isPrimary() {
        return primary;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public boolean usesCustomGatherer() {
        return usesCustomGatherer;
    }

    public void setUsesCustomGatherer(boolean usesCustomGatherer) {
        this.usesCustomGatherer = usesCustomGatherer;
    }

    public String getHeaderKey() {
        return headerKey;
    }

    public void setHeaderKey(String headerKey) {
        this.headerKey = headerKey;
    }

    @Deprecated
    public void setParamClasses(String[] paramClasses) {
        // Converts each name to a Class through ClassNameResolver.toClassArray before storing it;
        // the Class[] overload stores the array as given.
        this.paramClasses = ClassNameResolver.toClassArray(paramClasses);
    }

    public void setParamClasses(Class[] classes) {
        this.paramClasses = classes;
    }

    public Class[] getParamClasses() {
        return paramClasses;
    }

    public String getAccessMethod() {
        return accessMethod;
    }

    public void setAccessMethod(String accessMethod) {
        this.accessMethod = accessMethod;
    }

    public boolean isIdentifyTransaction() {
        return identifyTransaction;
    }

    public void setIdentifyTransaction(boolean identifyTransaction) {
        this.identifyTransaction = identifyTransaction;
    }

    public void setAccessType(String accessType) {
        this.accessType = accessType;
    }

    public String getAccessType() {
        return accessType;
    }

    public CustomActivityNamingRule[] getRules() {
        return rules;
    }

    public void setRules(CustomActivityNamingRule[] rules) {
        this.rules = rules;
    }

    public ActivityDefinition getInstrumentationPointValidatorConfig() {
        return instrumentationPointValidatorConfig;
    }

    public void setInstrumentationPointValidatorConfig(ActivityDefinition instrumentationPointValidatorConfig) {
        this.instrumentationPointValidatorConfig = instrumentationPointValidatorConfig;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public ActivityDefinition getCorrelationPointValidatorConfig() {
        return correlationPointValidatorConfig;
    }

    public void setCorrelationPointValidatorConfig(ActivityDefinition correlationPointValidatorConfig) {
        this.correlationPointValidatorConfig = correlationPointValidatorConfig;
    }

    public MethodInvocationDataGathererConfig getPointerToPayloadCollection() {
        return pointerToPayloadCollection;
    }

    public void setPointerToPayloadCollection(MethodInvocationDataGathererConfig pointerToPayloadCollection) {
        this.pointerToPayloadCollection = pointerToPayloadCollection;
    }

    public void setParent(ActivityConfig parent) {
        this.parent = parent;
    }

    public ActivityConfig getParent() {
        return parent;
    }

    public long getCrcAutoPurgeTimeout() {
        return crcAutoPurgeTimeout;
    }

    public void setCrcAutoPurgeTimeout(long crcAutoPurgeTimeout) {
        this.crcAutoPurgeTimeout = crcAutoPurgeTimeout;
    }

    public boolean isOnMethodEnd() {
        return onMethodEnd;
    }

    public void setOnMethodEnd(boolean onMethodEnd) {
        this.onMethodEnd = onMethodEnd;
    }

    public CorrelationConfiguration getEndSegmentCorrelationConfig() {
        return endSegmentCorrelationConfig;
    }

    public void setEndSegmentCorrelationConfig(CorrelationConfiguration endSegmentCorrelationConfig) {
        this.endSegmentCorrelationConfig = endSegmentCorrelationConfig;
    }

    @Override
    public int hashCode() {
        // The result is computed on the first call only; any setter called afterwards leaves the
        // returned value unchanged.
        if (!hashComputed) {

            // Fields are hashed in small groups through HashUtil.hash; reference fields, including
            // parent, feed into the same calls, so a parent's hash is part of its child's.
            int enabledHash = HashUtil.hash(this.enabled, this.priority);
            int flagsHash = HashUtil.hash(this.primary, this.usesCustomGatherer, this.identifyTransaction);
            int stateHash = HashUtil.hash(this.doNotResolve, this.active, this.usePayloadForExitCallNaming);
            int gathererHash = HashUtil.hash(this.crcAutoPurgeTimeout, this.onMethodEnd, this.gathererConfig,
                    this.headerKey);
            int accessHash = HashUtil.hash(this.accessMethod, this.accessType, this.fieldName, this.instrumentationPointValidatorConfig);
            int relationHash = HashUtil.hash(this.activityType, this.correlationPointValidatorConfig, this.pointerToPayloadCollection, this.parent);
            int endSegmentHash = HashUtil.hash(this.endSegmentCorrelationConfig);

            // The three arrays go through HashUtil.hashArray rather than their object hashes,
            // which matches equals comparing them with CollectionUtil2.areEqual.
            int paramClassesHash = HashUtil.hashArray(this.paramClasses);
            int rulesHash = HashUtil.hashArray(this.rules);
                int gathererConfigsHash = HashUtil.hashArray(this.gathererConfigs);

            // The group hashes are combined with XOR, so equal parts cancel: with rulesHash = 5
            // and gathererConfigsHash = 5, rulesAndConfigs is 0, the same value as when both are
            // 0.
            int rulesAndConfigs = rulesHash ^ gathererConfigsHash;
            int arraysHash = paramClassesHash ^ rulesAndConfigs;
            int withEndSegment = endSegmentHash ^ arraysHash;
            int withRelations = relationHash ^ withEndSegment;
            int withAccess = accessHash ^ withRelations;
            int withGatherer = gathererHash ^ withAccess;
            int withState = stateHash ^ withGatherer;
            int withFlags = flagsHash ^ withState;

            cachedHash = enabledHash ^ withFlags;
            hashComputed = true;
        }

        return cachedHash;
    }

    @Override
    public boolean equals(Object other) {
        // Identity returns true at once; a null or non-ActivityConfig argument fails the
        // instanceof test and returns false.
        if (this != other) {
            if (other instanceof ActivityConfig) {
                ActivityConfig that = (ActivityConfig) other;
                // Primitives are compared first, and the && chain stops at the first difference;
                // references and arrays then go through CollectionUtil2.areEqual, and parent is
                // compared recursively.
                return this.enabled == that.enabled && this.priority == that.priority && this.primary == that.primary
                        && this.usesCustomGatherer == that.usesCustomGatherer && this.identifyTransaction == that.identifyTransaction && this.doNotResolve == that.doNotResolve && this.active == that.active
                        && this.usePayloadForExitCallNaming == that.usePayloadForExitCallNaming && this.crcAutoPurgeTimeout == that.crcAutoPurgeTimeout && this.onMethodEnd == that.onMethodEnd
                        && CollectionUtil2.areEqual(this.gathererConfig, that.gathererConfig) && CollectionUtil2.areEqual(this.headerKey, that.headerKey)
                        && CollectionUtil2.areEqual(this.accessMethod, that.accessMethod) && CollectionUtil2.areEqual(this.accessType, that.accessType)
                        && CollectionUtil2.areEqual(this.fieldName, that.fieldName) && CollectionUtil2
                        .areEqual(this.instrumentationPointValidatorConfig, that.instrumentationPointValidatorConfig) && CollectionUtil2.areEqual(this.activityType, that.activityType)
                        && CollectionUtil2
                        .areEqual(this.correlationPointValidatorConfig, that.correlationPointValidatorConfig)
                        && CollectionUtil2.areEqual(this.pointerToPayloadCollection, that.pointerToPayloadCollection)
                        && CollectionUtil2.areEqual(this.parent, that.parent) &&
                        CollectionUtil2
                                .areEqual(this.endSegmentCorrelationConfig, that.endSegmentCorrelationConfig) && CollectionUtil2.areEqual(this.paramClasses, that.paramClasses)
                        && CollectionUtil2.areEqual(this.rules, that.rules) && CollectionUtil2
                        .areEqual(this.gathererConfigs, that.gathererConfigs);
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Filled once by the static initializer below; the no-argument constructor reads entries 1 to
     * 3, and the rules constructor reads entry 0.
     */
    private static final String[] gathererTypes;

    // strings are stored XOR-masked with a repeating five-value key
    private static String decode(String encoded) {
        // Each character is XORed with a key chosen by its index mod 5; for example, index 7 gives
        // 7 % 5 = 2, so the key is 98, and index 4 uses the default key 9.
        char[] chars = encoded.toCharArray();

        for (int index = 0; index < chars.length; ++index) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 83;
                    break;
                case 1:
                    key = 42;
                    break;
                case 2:
                    key = 98;
                    break;
                case 3:
                    key = 68;
                    break;
                default:
                    key = 9;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }

        // Interning makes equal decoded texts share one String instance, which the factory's ==
        // comparisons on gatherer types depend on.
        return (new String(chars)).intern();
    }

    static {
        // Runs when the class is initialized, before any constructor, so the constructors always
        // read a populated table.
        gathererTypes = new String[]{decode(""), decode(""), decode(""), decode("")};
    }

}
