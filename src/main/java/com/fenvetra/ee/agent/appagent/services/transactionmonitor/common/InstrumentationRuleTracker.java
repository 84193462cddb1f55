/*
 * Keeps a count of active traces per class or creator name in a concurrent map, and turns the
 * first start and the last stop for a name into rule changes. startTrace and stopTrace choose an
 * action by trace type: a memory-trace intercept rule on one class method, an instance-count rule,
 * enabling or disabling memory tracking for a trace id in the MemoryCacheMonitor, or collection
 * intercept rules found by reflecting over a loaded class and its superclasses. Each kind of rule
 * lives in its own DynamicRuleSet, and changes end in a commit whose RuleCompilationException is
 * logged rather than thrown. Installed rules are paired with a class name filter that matches the
 * class name exactly and is registered on the agent services.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.AMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.DynamicRuleSet;
import com.fenvetra.ee.agent.appagent.services.bciengine.RuleCompilationException;
import com.fenvetra.ee.agent.appagent.kernel.AgentServices;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMethodMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.LocalClassNameFilter;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodInterceptRule;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryCacheMonitor;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryTraceInterceptor;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections.AlternateCollectionInterceptor;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections.CollectionInterceptor;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections.CollectionMethodFilter;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections.CollectionSupport;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.instancecount.InstanceCountInterceptor;
import com.fenvetra.ee.controller.api.dto.ActivityTraceTarget;
import com.fenvetra.ee.controller.api.dto.ActivityTraceTargetType;
import com.fenvetra.ee.controller.api.dto.DataCollectorTarget;
import com.fenvetra.ee.util.dtobootimpl.StringMatchBootType;
import com.fenvetra.ee.util.dtobootimpl.StringMatchCondition;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * <p/>
 * Adds and removes instrumentation rules for traced classes: memory data
 * collection, instance counts and collection tracking.
 * <p/>
 * Active traces are counted per class name, so rules are installed for the
 * first trace and removed when the last one stops.
 * <p/>
 */
public class InstrumentationRuleTracker {
    private final Logger logger = Logger.getLogger(strings[20]);
    public final String label = strings[21];
    /**
     * Active trace count per name. An entry is created at 1 on the first start and removed when a
     * stop brings it to 0; startTrace still checks for a count of 0 and treats it as a first
     * start.
     */
    private final Map<String, AtomicInteger> activeTargetCounts = new ConcurrentHashMap<String, AtomicInteger>();

    private final AgentServices agentServices;
    private final MemoryCacheMonitor memoryMonitor;
    /**
     * Four independent rule sets that share the logger and agent services. Clearing one leaves the
     * others untouched, so flushMethodRules does not drop the memory rule that
     * installClassMethodRule put in memoryRules.
     */
    private final DynamicRuleSet methodRules;
    private final DynamicRuleSet instanceCountRules;
    private final DynamicRuleSet memoryRules;
    private final DynamicRuleSet collectionRules;

    public InstrumentationRuleTracker(AgentServices agentServices, MemoryCacheMonitor memoryMonitor) {
        this.agentServices = agentServices;
        this.memoryMonitor = memoryMonitor;
        this.methodRules = new DynamicRuleSet(logger, this.agentServices);
        this.instanceCountRules = new DynamicRuleSet(logger, this.agentServices);
        this.memoryRules = new DynamicRuleSet(logger, this.agentServices);
        this.collectionRules = new DynamicRuleSet(logger, this.agentServices);
    }

    /**
     * Counts one more trace for the name and installs rules only when no trace was active, so ten
     * starts for one class install its rule once. customMethodName is used only for
     * TRACE_CUSTOM_CLASS_NAME_METHOD and traceId only for CACHE_ACCESSOR; a type not listed in the
     * switch only changes the count.
     */
    public void startTrace(String customClassOrDSCreatorName, String customMethodName, ActivityTraceTargetType traceType, long traceId) {
        AtomicInteger traceCounts = activeTargetCounts.get(customClassOrDSCreatorName);
        boolean andmore;
        if (null == traceCounts) {
            if (logger.isDebugEnabled()) {
                logger.debug(strings[5] + customClassOrDSCreatorName + "");
            }
            traceCounts = new AtomicInteger(1);
            activeTargetCounts.put(customClassOrDSCreatorName, traceCounts);
            andmore = true;
        } else {
            if (logger.isDebugEnabled()) {
                logger.debug(strings[6] + customClassOrDSCreatorName + "");
            }
            // The count is read before it is incremented. A count of 2 becomes 3 with no install,
            // while a count left at 0 means nothing is active, so the rules are installed again.
            andmore = traceCounts.get() == 0;
            traceCounts.incrementAndGet();
        }
        if (andmore) {
            // Map and collection accessors both go to installCollectionRules, which replaces
            // whatever collection rules were committed before.
            switch (traceType) {
                case TRACE_CUSTOM_CLASS_NAME_METHOD:
                    installClassMethodRule(customClassOrDSCreatorName, customMethodName);
                    break;
                case CONSTRUCTOR_ACCESSOR:
                    installInstanceCountRule(customClassOrDSCreatorName);
                    break;
                case CACHE_ACCESSOR:
                    enableMemoryTracking(Collections.singleton(traceId));
                    break;
                case MAP_PUT_ACCESSOR:
                    installCollectionRules(customClassOrDSCreatorName);
                    break;
                case COLLECTION_ADD_ACCESSOR:
                    installCollectionRules(customClassOrDSCreatorName);
                    break;
            }
        }
    }

    /**
     * Counts one trace down. Only when the count reaches 0 is the entry removed and the type's
     * rules taken out, so two starts followed by one stop leave the rule in place. A stop for a
     * name with no entry does nothing beyond the logging. The removal that runs is chosen by the
     * traceType passed here, not by the type used at start.
     */
    public void stopTrace(String customClassOrDSCreatorName, ActivityTraceTargetType traceType, long traceId) {
        AtomicInteger traceCounts = activeTargetCounts.get(customClassOrDSCreatorName);
        if (null == traceCounts) {
            if (logger.isDebugEnabled()) {
                logger.warn(strings[13] + customClassOrDSCreatorName + "");
            }
        } else {
            // decrement and if zero remove the map entry and fall thru to remove rules
            if (traceCounts.decrementAndGet() == 0) {
                // The entry goes before the rules are removed, so the next startTrace for this
                // name creates a fresh entry at 1 and installs again.
                activeTargetCounts.remove(customClassOrDSCreatorName);
                if (logger.isDebugEnabled()) {
                    logger.debug(strings[14] + customClassOrDSCreatorName + "");
                }
                switch (traceType) {
                    case TRACE_CUSTOM_CLASS_NAME_METHOD:
                        removeClassMethodRule(customClassOrDSCreatorName);
                        break;
                    case CONSTRUCTOR_ACCESSOR:
                        removeInstanceCountRule(customClassOrDSCreatorName);
                        break;
                    case CACHE_ACCESSOR:
                        disableMemoryTracking(Collections.singleton(traceId));
                        break;
                    case MAP_PUT_ACCESSOR:
                        // Map and collection rules stay committed until removeCollectionTargets is
                        // called.
                        doNothing();
                        break;
                    case COLLECTION_ADD_ACCESSOR:
                        doNothing();
                        break;
                }
            }
        }
    }

    private void doNothing() {
        // collection rules are not removed when a trace stops
    }

    public void applyTargets(Set<DataCollectorTarget> ruleTargetDTOs) {
        // flushes the method and instance count rules, removes the custom class method rules
        // of the given targets and hands their rule ids to the memory monitor
        flushMethodRules();
        flushInstanceCountRules();

        // A rule id is taken from every target whatever its type, and equal ids collapse into one.
        // On an empty set both rule sets are still flushed and the memory monitor receives an
        // empty set. The counts in activeTargetCounts are not touched here.
        Set<Long> ruleIdsToSchedule = new HashSet<Long>(ruleTargetDTOs.size());
        for (DataCollectorTarget ruleTargetDTO : ruleTargetDTOs) {
            ruleIdsToSchedule.add(ruleTargetDTO.getRuleId());

            if (ruleTargetDTO.getType() == ActivityTraceTargetType.TRACE_CUSTOM_CLASS_NAME_METHOD) {
                // removeClassMethodRule clears the whole memoryRules set, not just this class's
                // rule, and then drops this class's filter.
                removeClassMethodRule(ruleTargetDTO.getClassName());
            }
        }
        applyMemoryTracking(ruleIdsToSchedule);
    }

    /**
     * Makes the same monitor call as disableMemoryTracking, but it is public and takes a whole set
     * of ids. applyTargets passes the ids it gathered from its targets.
     */
    public void applyMemoryTracking(Set<Long> ruleIdsToSchedule) {
        // releases the given ruleIds in the memoryMonitor
        // note: this does not handle collections tracking
        memoryMonitor.disableInstrumentation(ruleIdsToSchedule);
    }

    /**
     * Commits an empty methodRules set. A compile failure is logged with this class's simple name,
     * so callers such as applyTargets carry on.
     */
    public void flushMethodRules() {
        try {
            methodRules.clear();
            methodRules.commit();
        } catch (RuleCompilationException compilerEx) {
            compilerEx.log(logger, this.getClass().getSimpleName() + strings[4]);
        }
    }

    public void flushInstanceCountRules() {
        try {
            instanceCountRules.clear();
            instanceCountRules.commit();
        } catch (RuleCompilationException compilerEx) {
            compilerEx.log(logger, this.getClass().getSimpleName() + strings[7]);
        }
    }

    private void enableMemoryTracking(Set<Long> ruleIdsToSchedule) {
        memoryMonitor.enableInstrumentation(ruleIdsToSchedule);
    }

    private void disableMemoryTracking(Set<Long> ruleIdsToRelease) {
        memoryMonitor.disableInstrumentation(ruleIdsToRelease);
    }

    /**
     * memoryRules holds one rule at a time. Clearing before adding means that starting a trace on
     * a second class replaces the first class's rule. The rule matches the class name and the
     * exact method name, and routes those calls to MemoryTraceInterceptor.
     */
    private void installClassMethodRule(String canonicalClassName, String canonicalMethodName) {
        logger.info(strings[19] + canonicalClassName + "" + canonicalMethodName + "");
        // register the class name filter before the rule is added
        LocalClassNameFilter localClassNameFilter = new LocalClassNameFilter(new StringMatchCondition(StringMatchBootType.EQUALS, canonicalClassName));
        agentServices.getClassFilters().addFilter(localClassNameFilter);
        ClassMethodMatcher classNameMatcher = new ClassMethodMatcher(canonicalClassName, new StringMatchCondition(StringMatchBootType.EQUALS, canonicalMethodName));

        //now construct a method rule based on this matcher
        MethodInterceptRule methodMatchRule = new MethodInterceptRule(classNameMatcher, MemoryTraceInterceptor.class);
        // Every rule built in this class is activated before it is added to a rule set.
        methodMatchRule.activate();

        try {
            memoryRules.clear();
            memoryRules.add(methodMatchRule);
            memoryRules.commit();
        } catch (RuleCompilationException compilerEx) {
            compilerEx.log(logger, this.getClass().getSimpleName() + strings[18]);
        }
    }

    /**
     * Rebuilds a filter from the same name and EQUALS condition used at install, because no
     * reference to the added filter is kept. The filter is removed even if the commit fails, since
     * it is outside the try.
     */
    private void removeClassMethodRule(String canonicalClassName) {
        logger.info(strings[12] + canonicalClassName + "");
        try {
            memoryRules.clear();
            memoryRules.commit();
        } catch (RuleCompilationException compilerEx) {
            compilerEx.log(logger, this.getClass().getSimpleName() + strings[11]);
        }
        LocalClassNameFilter localClassNameFilter = new LocalClassNameFilter(new StringMatchCondition(StringMatchBootType.EQUALS, canonicalClassName));
        agentServices.getClassFilters().removeFilter(localClassNameFilter);
    }

    /**
     * Uses begin, add and commit instead of clear, so instance-count rules for other classes stay
     * in the set. The filter is added outside the try, so it stays registered even when the commit
     * fails.
     */
    private void installInstanceCountRule(String canonicalClassName) {
        logger.info(strings[15] + canonicalClassName + "");
        LocalClassNameFilter localClassNameFilter = new LocalClassNameFilter(new StringMatchCondition(StringMatchBootType.EQUALS, canonicalClassName));
        agentServices.getClassFilters().addFilter(localClassNameFilter);

        try {
            instanceCountRules.begin();
            // Matches, on this class, the method whose name is the table entry at index 16, and
            // routes it to InstanceCountInterceptor.
            ClassMethodMatcher classNameMatcher = new ClassMethodMatcher(canonicalClassName, new StringMatchCondition(StringMatchBootType.EQUALS, strings[16]));
            MethodInterceptRule instanceCountRule = new MethodInterceptRule(classNameMatcher, InstanceCountInterceptor.class);
            instanceCountRule.activate();
            instanceCountRules.add(instanceCountRule);
            instanceCountRules.commit();
        } catch (RuleCompilationException compilerEx) {
            compilerEx.log(logger, this.getClass().getSimpleName() + strings[17]);
        }
    }

    /**
     * Builds a new rule of the same shape to pass to remove, because the installed rule object is
     * not kept. The class filter is removed only after the commit succeeds, since it sits inside
     * the try.
     */
    private void removeInstanceCountRule(String canonicalClassName) {
        logger.info(strings[3] + canonicalClassName + "");
        try {
            instanceCountRules.begin();
            ClassMethodMatcher classNameMatcher = new ClassMethodMatcher(canonicalClassName, new StringMatchCondition(StringMatchBootType.EQUALS, strings[2]));
            MethodInterceptRule instanceCountRule = new MethodInterceptRule(classNameMatcher, InstanceCountInterceptor.class);
            instanceCountRule.activate();
            instanceCountRules.remove(instanceCountRule);
            instanceCountRules.commit();
            LocalClassNameFilter localClassNameFilter = new LocalClassNameFilter(new StringMatchCondition(StringMatchBootType.EQUALS, canonicalClassName));
            agentServices.getClassFilters().removeFilter(localClassNameFilter);
        } catch (RuleCompilationException compilerEx) {
            compilerEx.log(logger, this.getClass().getSimpleName() + strings[1]);
        }
    }

    private void installCollectionRules(String collectionClassName) {
        logger.info(strings[10] + collectionClassName + "");
        // Only classes that are already loaded can be matched. For a name that is not loaded, an
        // error is logged and no rule is changed.
        Class matchingClass = findLoadedClass(collectionClassName);
        if (null == matchingClass) {
            //log an error here, but don't throw an exception
            logger.error(collectionClassName + strings[8]);
        } else {
            Class<? extends AMethodInterceptor> collectionsInterceptorClazz;
            // The flag is read on each install, so a change to it affects only collection rules
            // installed afterwards.
            if (CollectionSupport.useAlternateInterceptor) {
                collectionsInterceptorClazz = AlternateCollectionInterceptor.class;
            } else {
                collectionsInterceptorClazz = CollectionInterceptor.class;
            }
            // The filter supplies the method names to look for. The resulting list may be empty;
            // in that case the clear and commit below still run and leave no collection rules.
            List<MethodInterceptRule> methodMatchRules = findMatchingMethods(matchingClass, new CollectionMethodFilter(true, true), collectionsInterceptorClazz);
            try {
                collectionRules.clear();
                for (MethodInterceptRule mmRule : methodMatchRules) {
                    collectionRules.add(mmRule);
                }
                collectionRules.commit();
            } catch (RuleCompilationException compilerEx) {
                compilerEx.log(logger, this.getClass().getSimpleName() + strings[9]);
            }
        }
    }

    /**
     * Walks from the class up through its superclasses, taking each name out of the tracking set
     * at its most derived declaration. An overridden method is therefore instrumented only in the
     * subclass that declares it. For names {put, get}, where the class declares put and its parent
     * declares get, two rules result, one per declaring class, and the walk stops at that point
     * because the set is empty.
     */
    private List<MethodInterceptRule> findMatchingMethods(Class matchingClass, CollectionMethodFilter filter, Class<? extends AMethodInterceptor> methodInterceptorS) {
        List<MethodInterceptRule> methodMatchRules = new ArrayList<MethodInterceptRule>();
        Set<String> methodNameTrackingSet = filter.getMethodNames();
        Class parentMatchingClass = matchingClass;
        // this loop walks up the superclasses so inherited methods are picked up as well
        while ((null != parentMatchingClass)
                && !methodNameTrackingSet.isEmpty()) {
            Method[] methods = parentMatchingClass.getDeclaredMethods();
            if (null != methods) {
                for (Method method : methods) {
                    // remove returns true only the first time a name is found. Further overloads
                    // with the same name, in this class or in any superclass, add no rule.
                    if (methodNameTrackingSet.remove(method.getName())) {
                        // register a class name filter for the declaring class of the matched method
                        LocalClassNameFilter localClassNameFilter = new LocalClassNameFilter(new StringMatchCondition(StringMatchBootType.EQUALS, parentMatchingClass.getName()));
                        agentServices.getClassFilters().addFilter(localClassNameFilter);
                        //now create a new rule based on this method
                        ClassMethodMatcher classNameMatcher = new ClassMethodMatcher(parentMatchingClass.getName(), new String[]{method.getName()});
                        MethodInterceptRule methodMatchRule =
                                new MethodInterceptRule(classNameMatcher, (Class) methodInterceptorS);
                        methodMatchRule.activate();
                        methodMatchRules.add(methodMatchRule);
                        logger.info(strings[0] + methodMatchRule + "");
                    }
                }
            }
            // getSuperclass returns null once Object is passed, which ends the walk when names are
            // never found.
            parentMatchingClass = parentMatchingClass.getSuperclass();
        }
        return methodMatchRules;
    }

    /** Takes out the collection rules; a collection trace that stops leaves them in place. */
    public void removeCollectionTargets() {
        try {
            collectionRules.clear();
            collectionRules.commit();
        } catch (RuleCompilationException compilerEx) {
            compilerEx.log(logger, this.getClass().getSimpleName() + strings[9]);
        }
    }

    /** Stops the trace of each target, taking out the rules of the targets traced no more. */
    public void removeTargets(Set<ActivityTraceTarget> targets) {
        for (ActivityTraceTarget target : targets) {
            // Each target goes through the count, so a name that was started twice needs two
            // removals before its rules come out.
            stopTrace(target.getTargetName(), target.getTargetType(), target.getTargetId());
        }
    }

    @SuppressWarnings({"unchecked"})
    private Class findLoadedClass(String trackedClassName) {
        Class matchingClass = null;
        Class[] loadedClasses = agentServices.getInstrumentation().getAllLoadedClasses();
        if (null != loadedClasses) {
            for (Class loadedClass : loadedClasses) {
                if (loadedClass.getName().equals(trackedClassName)) {
                    matchingClass = loadedClass;
                    break;
                }
            }
        }
        return matchingClass;
    }
    /**
     * Table of text, filled by the static block, that is used for log messages, the logger name,
     * the label and the method names given to the instance-count matchers.
     */
    private static final String[] strings;
    static {
      String[] strs = new String[22];
      String key = "";
      int idx = -1;
      char[] data;
      // The table is filled once at class load. Each key's characters are XORed with one of five
      // values, picked by the character's position modulo 5 (position 7 uses the third value), and
      // the result is interned. idx starts at -1, so the default case fills slot 0, each case n
      // fills slot n+1, and case 20 fills slot 21 and leaves the loop.
      d: while (true) {
        data = key.toCharArray();
        for (int i = 0, len = data.length; i < len; i++) {
          data[i] ^= i % 5 == 0 ? 0x6c
                   : i % 5 == 1 ? 0x3e
                   : i % 5 == 2 ? 0x03
                   : i % 5 == 3 ? 0x14
                   : 0x3c;
        }
        String result = new String(data).intern();
        switch (idx) {
          case 0:
            key = "";
            idx = 1;
            strs[1] = result;
            continue d;
          case 1:
            key = "";
            idx = 2;
            strs[2] = result;
            continue d;
          case 2:
            key = "";
            idx = 3;
            strs[3] = result;
            continue d;
          case 3:
            key = "";
            idx = 4;
            strs[4] = result;
            continue d;
          case 4:
            key = "";
            idx = 5;
            strs[5] = result;
            continue d;
          case 5:
            key = "";
            idx = 6;
            strs[6] = result;
            continue d;
          case 6:
            key = "";
            idx = 7;
            strs[7] = result;
            continue d;
          case 7:
            key = "";
            idx = 8;
            strs[8] = result;
            continue d;
          case 8:
            key = "";
            idx = 9;
            strs[9] = result;
            continue d;
          case 9:
            key = "";
            idx = 10;
            strs[10] = result;
            continue d;
          case 10:
            key = "";
            idx = 11;
            strs[11] = result;
            continue d;
          case 11:
            key = "";
            idx = 12;
            strs[12] = result;
            continue d;
          case 12:
            key = "";
            idx = 13;
            strs[13] = result;
            continue d;
          case 13:
            key = "";
            idx = 14;
            strs[14] = result;
            continue d;
          case 14:
            key = "";
            idx = 15;
            strs[15] = result;
            continue d;
          case 15:
            key = "";
            idx = 16;
            strs[16] = result;
            continue d;
          case 16:
            key = "";
            idx = 17;
            strs[17] = result;
            continue d;
          case 17:
            key = "";
            idx = 18;
            strs[18] = result;
            continue d;
          case 18:
            key = "";
            idx = 19;
            strs[19] = result;
            continue d;
          case 19:
            key = "";
            idx = 20;
            strs[20] = result;
            continue d;
          case 20:
            strs[21] = result;
            break d;
          default:
            key = "";
            idx = 0;
            strs[0] = result;
            continue d;
        }
      }
      strings = strs;
    }
}
