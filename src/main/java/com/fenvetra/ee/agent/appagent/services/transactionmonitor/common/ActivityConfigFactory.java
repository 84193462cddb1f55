/*
 * Builds ActivityConfig instances from an ActivityProducerConsumerConfiguration, with one static
 * factory per kind of activity. Each factory starts from the no-argument constructor's defaults,
 * then copies a different subset of fields. Most of them copy the correlation block (payload
 * pointer, correlation validator, access method and type, parameter classes, field name, header
 * key). Several then set usesCustomGatherer by comparing the gatherer type to their own table
 * entry with ==, which is true only for the same String instance. createChildActivity also changes
 * the parent it is given, and it flips a shared static flag in DynamicRulesManager_Factory.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.custom.activity.ActivityProducerConsumerConfiguration;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.custom.activity.CustomActivityNamingRule;

class ActivityConfigFactory {

    /**
     * Nine decoded entries; each factory that sets usesCustomGatherer compares against its own
     * index, from 0 to 8.
     */
    private static final String[] gathererTypes;

    static {
        gathererTypes = new String[]{decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode("")};
    }

    /**
     * Sets primary to true. The usesCustomGatherer test runs right after the payload pointer is
     * copied, so a correlation block or gatherer config that is null throws NullPointerException
     * before the remaining fields are set.
     */
    static ActivityConfig createPrimaryActivity(ActivityProducerConsumerConfiguration configuration, CustomActivityNamingRule[] rules) {
        ActivityConfig activity = new ActivityConfig();
        activity.setRules(rules);
        activity.setPrimary(true);
        activity.setInstrumentationPointValidatorConfig(configuration.getInstrumentationPointValidatorConfig());
        activity.setGathererConfig(configuration.getCorrelationConfiguration().getPayloadPointerConfig());
        // Compares references, not contents: a gatherer type holding equal text in a separate,
        // non-interned String gives false.
        activity.setUsesCustomGatherer(activity.getGathererConfig().getGathererType() == gathererTypes[2]);
        activity.setCorrelationPointValidatorConfig(configuration.getCorrelationConfiguration().getCorrelationPointValidatorConfig());
        activity.setAccessMethod(configuration.getCorrelationConfiguration().getAccessMethod());
        activity.setAccessType(configuration.getCorrelationConfiguration().getAccessType());
        activity.setParamClasses(configuration.getCorrelationConfiguration().getParamClasses());
        activity.setFieldName(configuration.getCorrelationConfiguration().getFieldName());
        activity.setHeaderKey(configuration.getCorrelationConfiguration().getHeaderKey());
        activity.setActivityType(configuration.getActivityType());
        return activity;
    }

    /**
     * Takes no naming rules and never sets usesCustomGatherer, so both keep their constructor
     * defaults. This is the only factory that copies exit identifiers, the payload-collection
     * pointer and the usePayloadForExitCallNaming flag.
     */
    static ActivityConfig createBasicActivity(ActivityProducerConsumerConfiguration configuration) {
        ActivityConfig activity = new ActivityConfig();
        activity.setInstrumentationPointValidatorConfig(configuration.getInstrumentationPointValidatorConfig());

        activity.setGathererConfigs(configuration.getExitIdentifiers());
        activity.setUsePayloadForExitCallNaming(configuration.isUsePayloadForExitCallNaming());
        activity.setDoNotResolve(configuration.isDoNotResolve());

        activity.setPointerToPayloadCollection(configuration.getPointerToPayloadCollection());
        activity.setGathererConfig(configuration.getCorrelationConfiguration().getPayloadPointerConfig());

        activity.setCorrelationPointValidatorConfig(configuration.getCorrelationConfiguration().getCorrelationPointValidatorConfig());
        activity.setAccessMethod(configuration.getCorrelationConfiguration().getAccessMethod());
        activity.setAccessType(configuration.getCorrelationConfiguration().getAccessType());
        activity.setParamClasses(configuration.getCorrelationConfiguration().getParamClasses());
        activity.setFieldName(configuration.getCorrelationConfiguration().getFieldName());
        activity.setHeaderKey(configuration.getCorrelationConfiguration().getHeaderKey());
        activity.setActivityType(configuration.getActivityType());
        return activity;
    }

    /**
     * Unlike the other factories with a correlation block, this one leaves the
     * instrumentation-point validator null; it copies doNotResolve and the activity type.
     */
    static ActivityConfig createPayloadActivity(ActivityProducerConsumerConfiguration configuration, CustomActivityNamingRule[] rules) {
        ActivityConfig activity = new ActivityConfig();
        activity.setRules(rules);
        activity.setGathererConfig(configuration.getCorrelationConfiguration().getPayloadPointerConfig());
        activity.setUsesCustomGatherer(activity.getGathererConfig().getGathererType() == gathererTypes[7]);

        activity.setCorrelationPointValidatorConfig(configuration.getCorrelationConfiguration().getCorrelationPointValidatorConfig());
        activity.setAccessMethod(configuration.getCorrelationConfiguration().getAccessMethod());
        activity.setAccessType(configuration.getCorrelationConfiguration().getAccessType());
        activity.setParamClasses(configuration.getCorrelationConfiguration().getParamClasses());
        activity.setFieldName(configuration.getCorrelationConfiguration().getFieldName());
        activity.setHeaderKey(configuration.getCorrelationConfiguration().getHeaderKey());

        activity.setDoNotResolve(configuration.isDoNotResolve());
        activity.setActivityType(configuration.getActivityType());
        return activity;
    }

    /**
     * Copies the same fields as createPayloadActivity, and also the instrumentation-point
     * validator; its usesCustomGatherer test uses index 8.
     */
    static ActivityConfig createDoNotResolveActivity(ActivityProducerConsumerConfiguration configuration, CustomActivityNamingRule[] rules) {
        ActivityConfig activity = new ActivityConfig();
        activity.setRules(rules);
        activity.setInstrumentationPointValidatorConfig(configuration.getInstrumentationPointValidatorConfig());
        activity.setGathererConfig(configuration.getCorrelationConfiguration().getPayloadPointerConfig());
        activity.setUsesCustomGatherer(activity.getGathererConfig().getGathererType() == gathererTypes[8]);

        activity.setCorrelationPointValidatorConfig(configuration.getCorrelationConfiguration().getCorrelationPointValidatorConfig());
        activity.setAccessMethod(configuration.getCorrelationConfiguration().getAccessMethod());
        activity.setAccessType(configuration.getCorrelationConfiguration().getAccessType());
        activity.setParamClasses(configuration.getCorrelationConfiguration().getParamClasses());
        activity.setFieldName(configuration.getCorrelationConfiguration().getFieldName());
        activity.setHeaderKey(configuration.getCorrelationConfiguration().getHeaderKey());

        activity.setDoNotResolve(configuration.isDoNotResolve());
        activity.setActivityType(configuration.getActivityType());
        return activity;
    }

    /**
     * Copies identifyTransaction but not the activity type, which stays null.
     */
    static ActivityConfig createCorrelatedActivity(ActivityProducerConsumerConfiguration configuration, CustomActivityNamingRule[] rules) {
        ActivityConfig activity = new ActivityConfig();
        activity.setRules(rules);
        activity.setInstrumentationPointValidatorConfig(configuration.getInstrumentationPointValidatorConfig());
        activity.setGathererConfig(configuration.getCorrelationConfiguration().getPayloadPointerConfig());
        activity.setCorrelationPointValidatorConfig(configuration.getCorrelationConfiguration().getCorrelationPointValidatorConfig());
        activity.setAccessMethod(configuration.getCorrelationConfiguration().getAccessMethod());
        activity.setAccessType(configuration.getCorrelationConfiguration().getAccessType());
        activity.setParamClasses(configuration.getCorrelationConfiguration().getParamClasses());
        activity.setFieldName(configuration.getCorrelationConfiguration().getFieldName());
        activity.setHeaderKey(configuration.getCorrelationConfiguration().getHeaderKey());

        // Reads only the gatherer config set a few lines earlier, so it can come after the other
        // field copies; a null payload pointer still throws NullPointerException here.
        activity.setUsesCustomGatherer(activity.getGathererConfig().getGathererType() == gathererTypes[0]);

        activity.setIdentifyTransaction(configuration.isIdentifyTransaction());
        return activity;
    }

    /**
     * Same as createCorrelatedActivity, but primary is true and the comparison uses index 4.
     */
    static ActivityConfig createPrimaryCorrelatedActivity(ActivityProducerConsumerConfiguration configuration, CustomActivityNamingRule[] rules) {
        ActivityConfig activity = new ActivityConfig();
        activity.setRules(rules);
        activity.setPrimary(true);
        activity.setInstrumentationPointValidatorConfig(configuration.getInstrumentationPointValidatorConfig());
        activity.setGathererConfig(configuration.getCorrelationConfiguration().getPayloadPointerConfig());
        activity.setCorrelationPointValidatorConfig(configuration.getCorrelationConfiguration().getCorrelationPointValidatorConfig());
        activity.setAccessMethod(configuration.getCorrelationConfiguration().getAccessMethod());
        activity.setAccessType(configuration.getCorrelationConfiguration().getAccessType());
        activity.setParamClasses(configuration.getCorrelationConfiguration().getParamClasses());
        activity.setFieldName(configuration.getCorrelationConfiguration().getFieldName());
        activity.setHeaderKey(configuration.getCorrelationConfiguration().getHeaderKey());

        activity.setUsesCustomGatherer(activity.getGathererConfig().getGathererType() == gathererTypes[4]);

        activity.setIdentifyTransaction(configuration.isIdentifyTransaction());
        return activity;
    }

    /**
     * Never reads the correlation block, so it works when that block is null; accessType and
     * headerKey keep the constructor's table values, and hasAccessType stays true.
     */
    static ActivityConfig createRulesOnlyActivity(ActivityProducerConsumerConfiguration configuration, CustomActivityNamingRule[] rules) {
        ActivityConfig activity = new ActivityConfig();
        activity.setRules(rules);
        activity.setInstrumentationPointValidatorConfig(configuration.getInstrumentationPointValidatorConfig());
        return activity;
    }

    /**
     * Copies the correlation block and the usesCustomGatherer result, but sets neither the
     * activity type nor identifyTransaction.
     */
    static ActivityConfig createCustomGathererActivity(ActivityProducerConsumerConfiguration configuration, CustomActivityNamingRule[] rules) {
        ActivityConfig activity = new ActivityConfig();
        activity.setRules(rules);
        activity.setInstrumentationPointValidatorConfig(configuration.getInstrumentationPointValidatorConfig());
        activity.setGathererConfig(configuration.getCorrelationConfiguration().getPayloadPointerConfig());
        activity.setCorrelationPointValidatorConfig(configuration.getCorrelationConfiguration().getCorrelationPointValidatorConfig());
        activity.setAccessMethod(configuration.getCorrelationConfiguration().getAccessMethod());
        activity.setAccessType(configuration.getCorrelationConfiguration().getAccessType());
        activity.setParamClasses(configuration.getCorrelationConfiguration().getParamClasses());
        activity.setFieldName(configuration.getCorrelationConfiguration().getFieldName());
        activity.setHeaderKey(configuration.getCorrelationConfiguration().getHeaderKey());

        activity.setUsesCustomGatherer(activity.getGathererConfig().getGathererType() == gathererTypes[5]);
        return activity;
    }

    /**
     * Changes its argument: the parent gets the configuration's top-level instrumentation
     * validator, while the child gets the validator inside the correlation block. Because the
     * parent's hashCode is cached, a parent hashed before this call keeps its old hash.
     */
    static ActivityConfig createChildActivity(ActivityConfig parent, ActivityProducerConsumerConfiguration configuration, CustomActivityNamingRule[] rules) {
        // Read before any other work, so the flag written at the end depends on its value when the
        // method started, not on any change made during the call.
        boolean previousFlag = DynamicRulesManager_Factory.toggleFlag;
        parent.setInstrumentationPointValidatorConfig(configuration.getInstrumentationPointValidatorConfig());
        ActivityConfig child = new ActivityConfig();
        child.setRules(rules);
        child.setParent(parent);
        child.setInstrumentationPointValidatorConfig(configuration.getCorrelationConfiguration().getInstrumentationPointValidatorConfig());
        child.setGathererConfig(configuration.getCorrelationConfiguration().getPayloadPointerConfig());
        child.setCorrelationPointValidatorConfig(configuration.getCorrelationConfiguration().getCorrelationPointValidatorConfig());
        child.setAccessMethod(configuration.getCorrelationConfiguration().getAccessMethod());
        child.setAccessType(configuration.getCorrelationConfiguration().getAccessType());
        child.setParamClasses(configuration.getCorrelationConfiguration().getParamClasses());
        child.setFieldName(configuration.getCorrelationConfiguration().getFieldName());
        child.setHeaderKey(configuration.getCorrelationConfiguration().getHeaderKey());

        // This is the only factory that copies crcAutoPurgeTimeout; all others keep -1.
        child.setCrcAutoPurgeTimeout(configuration.getCorrelationConfiguration().getCrcAutoPurgeTimeout());
        child.setUsesCustomGatherer(child.getGathererConfig().getGathererType() == gathererTypes[1]);
        // When toggleEnabled is true, the shared flag becomes the opposite of the value read at
        // entry: for example, a flag of false at entry becomes true. When toggleEnabled is false,
        // the flag is left as it is.
        if (DynamicRulesManager_Factory.toggleEnabled) {
            DynamicRulesManager_Factory.toggleFlag = !previousFlag;
        }

        return child;
    }

    /**
     * Same field set as createCorrelatedActivity, with the comparison against index 6.
     */
    static ActivityConfig createIdentifyingActivity(ActivityProducerConsumerConfiguration configuration, CustomActivityNamingRule[] rules) {
        ActivityConfig activity = new ActivityConfig();
        activity.setRules(rules);
        activity.setInstrumentationPointValidatorConfig(configuration.getInstrumentationPointValidatorConfig());
        activity.setGathererConfig(configuration.getCorrelationConfiguration().getPayloadPointerConfig());
        activity.setCorrelationPointValidatorConfig(configuration.getCorrelationConfiguration().getCorrelationPointValidatorConfig());
        activity.setAccessMethod(configuration.getCorrelationConfiguration().getAccessMethod());
        activity.setAccessType(configuration.getCorrelationConfiguration().getAccessType());
        activity.setParamClasses(configuration.getCorrelationConfiguration().getParamClasses());
        activity.setFieldName(configuration.getCorrelationConfiguration().getFieldName());
        activity.setHeaderKey(configuration.getCorrelationConfiguration().getHeaderKey());

        activity.setUsesCustomGatherer(activity.getGathererConfig().getGathererType() == gathererTypes[6]);

        activity.setIdentifyTransaction(configuration.isIdentifyTransaction());
        return activity;
    }

    /**
     * The only factory that checks for a missing correlation block. Without one, the gatherer
     * config stays null, usesCustomGatherer stays false, and accessType and headerKey keep the
     * constructor's table values.
     */
    static ActivityConfig createOptionalCorrelationActivity(ActivityProducerConsumerConfiguration configuration, CustomActivityNamingRule[] rules) {
        ActivityConfig activity = new ActivityConfig();
        activity.setRules(rules);
        activity.setInstrumentationPointValidatorConfig(configuration.getInstrumentationPointValidatorConfig());
        if (configuration.getCorrelationConfiguration() != null) {
            activity.setGathererConfig(configuration.getCorrelationConfiguration().getPayloadPointerConfig());
            activity.setCorrelationPointValidatorConfig(configuration.getCorrelationConfiguration().getCorrelationPointValidatorConfig());
            activity.setAccessMethod(configuration.getCorrelationConfiguration().getAccessMethod());
            activity.setAccessType(configuration.getCorrelationConfiguration().getAccessType());
            activity.setParamClasses(configuration.getCorrelationConfiguration().getParamClasses());
            activity.setFieldName(configuration.getCorrelationConfiguration().getFieldName());
            activity.setHeaderKey(configuration.getCorrelationConfiguration().getHeaderKey());
        }

        // Guards the comparison, because without a correlation block, or with a null payload
        // pointer, there is no gatherer config to read.
        if (activity.getGathererConfig() != null) {
            activity.setUsesCustomGatherer(activity.getGathererConfig().getGathererType() == gathererTypes[3]);
        }

        activity.setIdentifyTransaction(configuration.isIdentifyTransaction());
        activity.setActivityType(configuration.getActivityType());
        // onMethodEnd and the end-segment correlation config are copied only here; every other
        // factory leaves them false and null.
        activity.setOnMethodEnd(configuration.isOnMethodEnd());
        activity.setEndSegmentCorrelationConfig(configuration.getEndSegmentCorrelationConfig());
        return activity;
    }

    // strings are stored XOR-masked with a repeating five-value key
    private static String decode(String encoded) {
        // Uses its own five-value key, not the one in ActivityConfig; for example, index 3 gives 3
        // % 5 = 3, so the key is 76. Interning means the same decoded text from either class is
        // one shared instance.
        char[] chars = encoded.toCharArray();

        for (int index = 0; index < chars.length; ++index) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 120;
                    break;
                case 1:
                    key = 8;
                    break;
                case 2:
                    key = 59;
                    break;
                case 3:
                    key = 76;
                    break;
                default:
                    key = 18;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }

        return (new String(chars)).intern();
    }


}
