/*
 * Keeps the rules that steer collection and instance monitoring in static state, and adds or
 * withdraws them while the agent runs. install must run first, since it stores the engine, creates
 * both rule sets and binds the interceptor instances; every other public method uses the engine or
 * a rule set. applyClassRules and removeRules build and tear down the class rule set with
 * CollectionInitializationInterceptor and InstanceInterceptor rules. enableCollectionCapture and
 * removeCaptureRules do the same for the instance rule set with ExtendedCollectionInterceptor
 * rules. Configured name lists arrive through the setters, and each rule is paired with a class
 * filter entry that the remove methods withdraw by passing newly built rules with the same match
 * type and name.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciEngineException;
import com.fenvetra.ee.agent.appagent.services.bciengine.InterceptorRuleSet;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciClassFilterRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassRuleSpec;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.CollectionFilterHook;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MatchCriteria;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MatchCriteria2;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodMatcher;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryCollectionInterceptor;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.instancecount.InstanceCountInterceptor;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.ee.util.dtobootimpl.StringMatchBootType;
import com.fenvetra.ee.util.dtobootimpl.StringMatcher;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.concurrent.atomic.AtomicReference;

public class CollectionRules {
    private static final Logger logger = Logger.getLogger(decode(""));
    /**
     * Assigned only by install; the rule sets and every filter registry call go through this
     * engine.
     */
    private static BciEngine ruleEngine;
    /**
     * Receives the CollectionInitializationInterceptor and InstanceInterceptor rules built by
     * applyClassRules; removeRules clears it.
     */
    private static InterceptorRuleSet classRuleSet;
    /**
     * Receives the ExtendedCollectionInterceptor rules built by enableCollectionCapture;
     * removeCaptureRules clears it.
     */
    private static InterceptorRuleSet instanceRuleSet;
    /**
     * Starts with the seven defaults from the static block; install replaces it only for a
     * non-null, non-empty array, so null or an empty array keeps the defaults.
     */
    private static String[] includedClassNames;
    /**
     * Starts with five defaults; install replaces it under the same non-empty rule as
     * includedClassNames.
     */
    private static String[] extraClassNames;
    /**
     * Fixed at five names in the static block with no setter; both registerTargetRules and
     * registerTargetMethods loop over it.
     */
    private static String[] targetMethodNames;
    /**
     * Each holder below starts out holding null until its setter runs, and the registration
     * methods treat null as no names configured.
     */
    private static AtomicReference<String[]> dynamicClassNames;
    private static AtomicReference<String[]> dynamicMethodNames;
    private static AtomicReference<String[]> readonlyNames;
    private static AtomicReference<String[]> writeNames;
    private static AtomicReference<String[]> instanceClassNames;
    private static AtomicReference<String[]> collectionNames;
    private static AtomicReference<String[]> collectionPatterns;
    private static AtomicReference<String[]> arrayPatterns;
    /**
     * Volatile so a change made on one thread is seen by the next applyClassRules call on another;
     * nothing else in this class reads it.
     */
    private volatile static boolean disabled;
    public static final String primaryKey;
    public static final String secondaryKey;
    
    /**
     * Binds the collection interceptors and registers the included classes with the class filter.
     */
    public static void install(BciEngine ruleEngine, final String[] includedNames, final String[] extraNames) {
    	CollectionRules.ruleEngine = ruleEngine; 
        classRuleSet = new InterceptorRuleSet(CollectionRules.logger, CollectionRules.ruleEngine, true);
        instanceRuleSet = new InterceptorRuleSet(CollectionRules.logger, CollectionRules.ruleEngine, true);
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new ExtendedCollectionInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new InstanceInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new CollectionInitializationInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new CollectionAddInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new BasicCollectionInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new MemoryCollectionInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new InstanceCountInterceptor());
        
        if (null != includedNames && includedNames.length > 0) {
        	CollectionRules.includedClassNames = includedNames;
        }
        if (null != extraNames && extraNames.length > 0) {
        	CollectionRules.extraClassNames = extraNames;
        }
        for (final String name : CollectionRules.includedClassNames) {
        	CollectionRules.ruleEngine.getClassFilterRegistry().add(new BciClassFilterRule(new StringMatcher(StringMatchBootType.EQUALS, name)));
        }
    }
    
    /**
     * Only applyClassRules checks this flag; the capture path in enableCollectionCapture runs
     * regardless of it.
     */
    public static void setDisabled(final boolean b) {
        disabled = b;
    }
    
    /**
     * The setters store the caller's array reference itself, not a copy. A new list takes effect
     * only at the next registration pass, and the remove methods read the lists at their own call
     * time, so they withdraw entries for whatever names are current then.
     */
    public static void setDynamicClassNames(final String[] array) {
        dynamicClassNames.set(array);
    }
    
    public static void setReadonlyNames(final String[] array) {
        readonlyNames.set(array);
    }
    
    public static void setDynamicMethodNames(final String[] array) {
        dynamicMethodNames.set(array);
    }
    
    public static void setWriteNames(final String[] array) {
        writeNames.set(array);
    }
    
    public static void setInstanceClassNames(final String[] array) {
        instanceClassNames.set(array);
    }
    
    public static void setCollectionNames(final String[] array) {
        collectionNames.set(array);
    }
    
    public static void setCollectionPatterns(final String[] array) {
        collectionPatterns.set(array);
    }
    
    public static void setArrayPatterns(final String[] array) {
        arrayPatterns.set(array);
    }
    
    /**
     * Rebuilds the class rule set from the current lists unless disabled, in which case it only
     * logs and leaves existing rules in place.
     */
    public static void applyClassRules() {
        if (disabled) {
            // The message includes ConfigTask.propertyName.
            CollectionRules.logger.info(decode("") + ConfigTask.propertyName + decode(""));
            return;
        }
        CollectionRules.logger.info(decode(""));
        try {
            // The set is cleared before the three passes and applied after them, so apply receives
            // the rules of one whole pass at once.
            CollectionRules.classRuleSet.clear();
            registerInstanceInclusions();
            registerClassInclusions();
            registerTargetRules();
            CollectionRules.classRuleSet.apply();
        }
        catch (BciEngineException e) {
            // Any BciEngineException from the passes or from apply is logged and not rethrown;
            // filter entries added before the failure stay registered.
            e.log(CollectionRules.logger, CollectionRules.class.getSimpleName() + decode(""));
        }
    }
    
    /**
     * Adds one activated CollectionInitializationInterceptor rule per fixed target name, five by
     * default, and unlike the other passes adds no class filter entry for them.
     */
    private static void registerTargetRules() {
        for (final String className : CollectionRules.targetMethodNames) {
            final InterceptorRule interceptorRule = new InterceptorRule(new MethodMatcher(className, new StringMatcher(StringMatchBootType.EQUALS, decode(""))), CollectionInitializationInterceptor.class);
            interceptorRule.activate();
            CollectionRules.classRuleSet.add(interceptorRule);
        }
    }
    
    /**
     * Registers CollectionInitializationInterceptor rules. For example, with collectionNames set
     * to two names, it adds two filter entries and two rules and returns, skipping the default
     * rule, extraClassNames and dynamicMethodNames entirely.
     */
    private static void registerClassInclusions() {
        final String[] array = CollectionRules.collectionNames.get();
        if (null != array && array.length > 0) {
            for (final String className : array) {
                CollectionRules.ruleEngine.getClassFilterRegistry().add(new BciClassFilterRule(new StringMatcher(StringMatchBootType.EQUALS, className)));
                final InterceptorRule interceptorRule = new InterceptorRule(new MethodMatcher(className, new StringMatcher(StringMatchBootType.EQUALS, decode(""))), CollectionInitializationInterceptor.class);
                interceptorRule.activate();
                CollectionRules.classRuleSet.add(interceptorRule);
            }
            // A configured list replaces the default rules.
            return;
        }
        // Reached only when collectionNames is null or empty: one prefix filter entry and one
        // default rule are added here.
        CollectionRules.ruleEngine.getClassFilterRegistry().add(new BciClassFilterRule(new StringMatcher(StringMatchBootType.STARTSWITH, decode(""))));
        final InterceptorRule interceptorRule2 = new InterceptorRule(new MethodMatcher(decode(""), new StringMatcher(StringMatchBootType.EQUALS, decode(""))), CollectionInitializationInterceptor.class);
        interceptorRule2.activate();
        CollectionRules.classRuleSet.add(interceptorRule2);
        // These rules get no filter entry of their own here.
        for (final String className2 : CollectionRules.extraClassNames) {
            final InterceptorRule interceptorRule3 = new InterceptorRule(new MethodMatcher(className2, new StringMatcher(StringMatchBootType.EQUALS, decode(""))), CollectionInitializationInterceptor.class);
            interceptorRule3.activate();
            CollectionRules.classRuleSet.add(interceptorRule3);
        }
        // Unlike collectionNames, an empty array here is not treated as unset; the loop simply
        // adds nothing.
        final String[] array2 = CollectionRules.dynamicMethodNames.get();
        if (array2 != null) {
            for (final String reflClassName : array2) {
                CollectionRules.ruleEngine.getClassFilterRegistry().add(new BciClassFilterRule(new StringMatcher(StringMatchBootType.EQUALS, reflClassName)));
                final InterceptorRule interceptorRule4 = new InterceptorRule(new MethodMatcher(reflClassName, new StringMatcher(StringMatchBootType.EQUALS, decode(""))), CollectionInitializationInterceptor.class);
                interceptorRule4.activate();
                CollectionRules.classRuleSet.add(interceptorRule4);
            }
        }
    }
    
    /**
     * Same shape as registerClassInclusions but with InstanceInterceptor rules, where
     * instanceClassNames replaces the defaults, includedClassNames and dynamicClassNames when it
     * is non-empty.
     */
    private static void registerInstanceInclusions() {
        final String[] array = CollectionRules.instanceClassNames.get();
        if (null != array && array.length > 0) {
            for (final String className : array) {
                CollectionRules.ruleEngine.getClassFilterRegistry().add(new BciClassFilterRule(new StringMatcher(StringMatchBootType.EQUALS, className)));
                final InterceptorRule interceptorRule = new InterceptorRule(new MethodMatcher(className, new StringMatcher(StringMatchBootType.EQUALS, decode(""))), InstanceInterceptor.class);
                interceptorRule.activate();
                CollectionRules.classRuleSet.add(interceptorRule);
            }
            // A configured list replaces the default rules.
            return;
        }
        CollectionRules.ruleEngine.getClassFilterRegistry().add(new BciClassFilterRule(new StringMatcher(StringMatchBootType.STARTSWITH, decode(""))));
        final InterceptorRule interceptorRule2 = new InterceptorRule(new MethodMatcher(decode(""), new StringMatcher(StringMatchBootType.EQUALS, decode(""))), InstanceInterceptor.class);
        interceptorRule2.activate();
        CollectionRules.classRuleSet.add(interceptorRule2);
        // install already added an equal filter entry for each of these names, and the registry
        // receives one again here. With the seven defaults, this loop adds seven entries and seven
        // rules.
        for (final String className2 : CollectionRules.includedClassNames) {
            CollectionRules.ruleEngine.getClassFilterRegistry().add(new BciClassFilterRule(new StringMatcher(StringMatchBootType.EQUALS, className2)));
            final InterceptorRule interceptorRule3 = new InterceptorRule(new MethodMatcher(className2, new StringMatcher(StringMatchBootType.EQUALS, decode(""))), InstanceInterceptor.class);
            interceptorRule3.activate();
            CollectionRules.classRuleSet.add(interceptorRule3);
        }
        final String[] array2 = CollectionRules.dynamicClassNames.get();
        if (array2 != null) {
            for (final String reflClassName : array2) {
                CollectionRules.ruleEngine.getClassFilterRegistry().add(new BciClassFilterRule(new StringMatcher(StringMatchBootType.EQUALS, reflClassName)));
                final InterceptorRule interceptorRule4 = new InterceptorRule(new MethodMatcher(reflClassName, new StringMatcher(StringMatchBootType.EQUALS, decode(""))), InstanceInterceptor.class);
                interceptorRule4.activate();
                CollectionRules.classRuleSet.add(interceptorRule4);
            }
        }
    }
    
    /**
     * Clears the class rule set and applies the empty set before touching the filter registry, so
     * rules are withdrawn from the engine before their filter entries are removed.
     */
    public static void removeRules() {
        CollectionRules.logger.info(decode(""));
        try {
            CollectionRules.classRuleSet.clear();
            CollectionRules.classRuleSet.apply();
            removeClassRules();
            removeInstanceRules();
            finishRules();
        }
        catch (BciEngineException e) {
            // As in applyClassRules, failures are logged and swallowed, and a failure in apply
            // skips all the filter removals below.
            e.log(CollectionRules.logger, CollectionRules.class.getSimpleName() + decode(""));
        }
    }
    
    /**
     * Removes the filter entries of the InstanceInterceptor group: the prefix entry,
     * includedClassNames (including those install added), dynamicClassNames and
     * instanceClassNames.
     */
    public static void removeClassRules() {
        CollectionRules.ruleEngine.getClassFilterRegistry().remove(new BciClassFilterRule(new StringMatcher(StringMatchBootType.STARTSWITH, decode(""))));
        for (final String name : CollectionRules.includedClassNames) {
            CollectionRules.ruleEngine.getClassFilterRegistry().remove(new BciClassFilterRule(new StringMatcher(StringMatchBootType.EQUALS, name)));
        }
        final String[] array = CollectionRules.dynamicClassNames.get();
        if (array != null) {
            for (final String reflClassName : array) {
                CollectionRules.ruleEngine.getClassFilterRegistry().remove(new BciClassFilterRule(new StringMatcher(StringMatchBootType.EQUALS, reflClassName)));
            }
        }
        // Runs for any non-null array, empty or not, unlike the non-empty test used when
        // registering.
        final String[] array3 = CollectionRules.instanceClassNames.get();
        if (null != array3) {
            for (final String reflClassName2 : array3) {
                CollectionRules.ruleEngine.getClassFilterRegistry().remove(new BciClassFilterRule(new StringMatcher(StringMatchBootType.EQUALS, reflClassName2)));
            }
        }
    }
    
    /**
     * Removes the filter entries for the names of the CollectionInitializationInterceptor group:
     * the prefix entry, extraClassNames, dynamicMethodNames and collectionNames.
     */
    public static void removeInstanceRules() {
        CollectionRules.ruleEngine.getClassFilterRegistry().remove(new BciClassFilterRule(new StringMatcher(StringMatchBootType.STARTSWITH, decode(""))));
        for (final String name : CollectionRules.extraClassNames) {
            CollectionRules.ruleEngine.getClassFilterRegistry().remove(new BciClassFilterRule(new StringMatcher(StringMatchBootType.EQUALS, name)));
        }
        final String[] array2 = CollectionRules.dynamicMethodNames.get();
        if (array2 != null) {
            for (final String name2 : array2) {
                CollectionRules.ruleEngine.getClassFilterRegistry().remove(new BciClassFilterRule(new StringMatcher(StringMatchBootType.EQUALS, name2)));
            }
        }
        final String[] array4 = CollectionRules.collectionNames.get();
        if (null != array4) {
            for (final String name3 : array4) {
                CollectionRules.ruleEngine.getClassFilterRegistry().remove(new BciClassFilterRule(new StringMatcher(StringMatchBootType.EQUALS, name3)));
            }
        }
    }
    
    public static void finishRules() {
    }
    
    /**
     * Turns capture back on and rebuilds the instance rule set; b decides whether each rule is
     * activated, and inactive rules are still added to the set.
     */
    public static void enableCollectionCapture(final boolean b) {
        CollectionRules.logger.info(decode(""));
        // Clearing the flag here undoes suspendCapture before any rules are applied.
        FastInterceptorClassRegistryBoot.setDisableCollectionCaptureInstrumentation(false);
        // This filter entry is added outside the try, so it remains even if a later step throws.
        CollectionRules.ruleEngine.getClassFilterRegistry().add(new BciClassFilterRule(new StringMatcher(StringMatchBootType.STARTSWITH, decode(""))));
        try {
            CollectionRules.instanceRuleSet.clear();
            // One criteria instance is shared by every rule built in this pass.
            final MatchCriteria2 matchCriteria2 = new MatchCriteria2(true, true);
            registerCollectionRules(matchCriteria2, b);
            registerArrayRules(matchCriteria2, b);
            registerTargetMethods(matchCriteria2, b);
            CollectionRules.instanceRuleSet.apply();
        }
        catch (BciEngineException e) {
            e.log(CollectionRules.logger, CollectionRules.class.getSimpleName() + decode(""));
        }
    }
    
    /**
     * Uses the same five target names as registerTargetRules, but with the shared criteria and
     * ExtendedCollectionInterceptor instead of an exact method-name matcher.
     */
    private static void registerTargetMethods(final MatchCriteria matchCriteria2, final boolean b) {
        for (final String className : CollectionRules.targetMethodNames) {
            final InterceptorRule interceptorRule = new InterceptorRule(new MethodMatcher(className, matchCriteria2), ExtendedCollectionInterceptor.class);
            if (b) {
                interceptorRule.activate();
            }
            CollectionRules.instanceRuleSet.add(interceptorRule);
        }
    }
    
    private static void ensureLoaded() {
    }
    
    /**
     * A non-empty collectionPatterns replaces the default rule and readonlyNames; otherwise a
     * prefix filter entry, one class-matcher rule with three filters, and one rule per
     * readonlyNames entry are added.
     */
    private static void registerCollectionRules(final MatchCriteria matchCriteria2, final boolean b) {
        final String[] array = CollectionRules.collectionPatterns.get();
        if (null != array && array.length > 0) {
            for (final String className : array) {
                CollectionRules.ruleEngine.getClassFilterRegistry().add(new BciClassFilterRule(new StringMatcher(StringMatchBootType.EQUALS, className)));
                final InterceptorRule interceptorRule = new InterceptorRule(new MethodMatcher(className, matchCriteria2), ExtendedCollectionInterceptor.class);
                if (b) {
                    interceptorRule.activate();
                }
                CollectionRules.instanceRuleSet.add(interceptorRule);
            }
            // A configured list replaces the default rules.
            return;
        }
        CollectionRules.ruleEngine.getClassFilterRegistry().add(new BciClassFilterRule(new StringMatcher(StringMatchBootType.STARTSWITH, decode(""))));
        // The default rule matches through a class matcher carrying filters, not a single method
        // matcher as in the configured branch.
        final ClassMatcher classMatcher = new ClassRuleSpec(decode(""), matchCriteria2);
        classMatcher.addFilter(new StringMatchFilter(new StringMatch(StringMatchType.EQUALS, decode(""))));
        classMatcher.addFilter(new DefaultFilter());
        classMatcher.addFilter(new CollectionFilterHook());
        final InterceptorRule interceptorRule2 = new InterceptorRule(classMatcher, ExtendedCollectionInterceptor.class);
        if (b) {
            interceptorRule2.activate();
        }
        CollectionRules.instanceRuleSet.add(interceptorRule2);
        final String[] array2 = CollectionRules.readonlyNames.get();
        if (array2 != null) {
            for (final String className2 : array2) {
                CollectionRules.ruleEngine.getClassFilterRegistry().add(new BciClassFilterRule(new StringMatcher(StringMatchBootType.EQUALS, className2)));
                final InterceptorRule interceptorRule3 = new InterceptorRule(new MethodMatcher(className2, matchCriteria2), ExtendedCollectionInterceptor.class);
                if (b) {
                    interceptorRule3.activate();
                }
                CollectionRules.instanceRuleSet.add(interceptorRule3);
            }
        }
    }
    
    /**
     * Same shape as registerCollectionRules, keyed on arrayPatterns and writeNames. For example,
     * with arrayPatterns null and writeNames holding one name, it adds the prefix entry, the
     * default rule and one filter entry with one rule, giving two rules in total.
     */
    private static void registerArrayRules(final MatchCriteria matchCriteria2, final boolean b) {
        final String[] array = CollectionRules.arrayPatterns.get();
        if (null != array && array.length > 0) {
            for (final String className : array) {
                CollectionRules.ruleEngine.getClassFilterRegistry().add(new BciClassFilterRule(new StringMatcher(StringMatchBootType.EQUALS, className)));
                final InterceptorRule interceptorRule = new InterceptorRule(new MethodMatcher(className, matchCriteria2), ExtendedCollectionInterceptor.class);
                if (b) {
                    interceptorRule.activate();
                }
                CollectionRules.instanceRuleSet.add(interceptorRule);
            }
            // A configured list replaces the default rules.
            return;
        }
        CollectionRules.ruleEngine.getClassFilterRegistry().add(new BciClassFilterRule(new StringMatcher(StringMatchBootType.STARTSWITH, decode(""))));
        final ClassMatcher classMatcher = new ClassRuleSpec(decode(""), matchCriteria2);
        classMatcher.addFilter(new StringMatchFilter(new StringMatch(StringMatchType.EQUALS, decode(""))));
        classMatcher.addFilter(new DefaultFilter());
        classMatcher.addFilter(new CollectionFilterHook());
        final InterceptorRule interceptorRule2 = new InterceptorRule(classMatcher, ExtendedCollectionInterceptor.class);
        if (b) {
            interceptorRule2.activate();
        }
        CollectionRules.instanceRuleSet.add(interceptorRule2);
        final String[] array2 = CollectionRules.writeNames.get();
        if (array2 != null) {
            for (final String className2 : array2) {
                CollectionRules.ruleEngine.getClassFilterRegistry().add(new BciClassFilterRule(new StringMatcher(StringMatchBootType.EQUALS, className2)));
                final InterceptorRule interceptorRule3 = new InterceptorRule(new MethodMatcher(className2, matchCriteria2), ExtendedCollectionInterceptor.class);
                if (b) {
                    interceptorRule3.activate();
                }
                CollectionRules.instanceRuleSet.add(interceptorRule3);
            }
        }
    }
    
    /**
     * Clears and applies the empty instance rule set first, then removes the filter entries of
     * both capture groups; failures are logged as in the other passes.
     */
    public static void removeCaptureRules() {
        CollectionRules.logger.info(decode(""));
        try {
            CollectionRules.instanceRuleSet.clear();
            CollectionRules.instanceRuleSet.apply();
            unregisterCollectionRules();
            unregisterArrayRules();
            ensureLoaded();
        }
        catch (BciEngineException e) {
            e.log(CollectionRules.logger, CollectionRules.class.getSimpleName() + decode(""));
        }
    }
    
    /**
     * Only sets the flag on the registry; the instance rules stay in place until
     * removeCaptureRules, and enableCollectionCapture clears the flag again.
     */
    public static void suspendCapture() {
        CollectionRules.logger.info(decode(""));
        FastInterceptorClassRegistryBoot.setDisableCollectionCaptureInstrumentation(true);
    }
    
    /**
     * Removes the prefix entry and the readonlyNames entries; collectionPatterns entries are
     * removed only when that array is non-empty, matching the test used when registering.
     */
    private static void unregisterCollectionRules() {
        CollectionRules.ruleEngine.getClassFilterRegistry().remove(new BciClassFilterRule(new StringMatcher(StringMatchBootType.STARTSWITH, decode(""))));
        final String[] array = CollectionRules.readonlyNames.get();
        if (array != null) {
            for (final String name : array) {
                CollectionRules.ruleEngine.getClassFilterRegistry().remove(new BciClassFilterRule(new StringMatcher(StringMatchBootType.EQUALS, name)));
            }
        }
        final String[] array3 = CollectionRules.collectionPatterns.get();
        if (null != array3 && array3.length > 0) {
            for (final String name2 : array3) {
                CollectionRules.ruleEngine.getClassFilterRegistry().remove(new BciClassFilterRule(new StringMatcher(StringMatchBootType.EQUALS, name2)));
            }
        }
    }
    
    /**
     * Mirrors unregisterCollectionRules for writeNames and arrayPatterns.
     */
    private static void unregisterArrayRules() {
        CollectionRules.ruleEngine.getClassFilterRegistry().remove(new BciClassFilterRule(new StringMatcher(StringMatchBootType.STARTSWITH, decode(""))));
        final String[] array = CollectionRules.writeNames.get();
        if (array != null) {
            for (final String name : array) {
                CollectionRules.ruleEngine.getClassFilterRegistry().remove(new BciClassFilterRule(new StringMatcher(StringMatchBootType.EQUALS, name)));
            }
        }
        final String[] array3 = CollectionRules.arrayPatterns.get();
        if (null != array3 && array3.length > 0) {
            for (final String name2 : array3) {
                CollectionRules.ruleEngine.getClassFilterRegistry().remove(new BciClassFilterRule(new StringMatcher(StringMatchBootType.EQUALS, name2)));
            }
        }
    }
    
    static {
        secondaryKey = decode("");
        primaryKey = decode("");
        // Seven defaults here, five in each of the next two arrays; install may replace the first
        // two, but targetMethodNames keeps its five.
        includedClassNames = new String[] { decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("") };
        extraClassNames = new String[] { decode(""), decode(""), decode(""), decode(""), decode("") };
        targetMethodNames = new String[] { decode(""), decode(""), decode(""), decode(""), decode("") };
        // Each holder starts out holding null, which the registration methods read as no
        // configured list.
        CollectionRules.dynamicClassNames = new AtomicReference<String[]>();
        CollectionRules.dynamicMethodNames = new AtomicReference<String[]>();
        CollectionRules.readonlyNames = new AtomicReference<String[]>();
        CollectionRules.writeNames = new AtomicReference<String[]>();
        CollectionRules.instanceClassNames = new AtomicReference<String[]>();
        CollectionRules.collectionNames = new AtomicReference<String[]>();
        CollectionRules.collectionPatterns = new AtomicReference<String[]>();
        CollectionRules.arrayPatterns = new AtomicReference<String[]>();
        CollectionRules.disabled = false;
    }
    
    // Strings are stored XOR-ed with a repeating five-character key.
    private static String decode(final String encoded) {
        // Works on a copy of the characters. With i equal to 7, the key character used is the one
        // at index 2, since 7 % 5 is 2.
        final char[] charArray = encoded.toCharArray();
        for (int i = 0; i < charArray.length; ++i) {
            charArray[i] ^= "rtsFs".charAt(i % "rtsFs".length());
        }
        // Interning makes equal results share one String instance.
        return new String(charArray).intern();
    }
}
