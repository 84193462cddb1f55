/*
 * Turns the rules of an SDK rule set into interceptor rules for the bytecode engine, runs them in
 * sessions and applies a configurable CPM limit. Construction registers the instance for
 * config-property changes and binds the CPM controller and five interceptor providers into the
 * fast interceptor registry. createInterceptors converts each Rule into a ClassMatcher, using
 * toStringMatchBootType and createClassMatcher, plus an optional mid-method matcher, and wraps
 * them in AppliableInterceptor. startSession starts an InterceptorSession over such a set, and
 * stopSession ends it. setCpmLimit, called through the config binding, stores the limit and pushes
 * it to the shared CpmLimitController.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.appdynamics.instrumentation.sdk.IRuleAppliable;
import com.appdynamics.instrumentation.sdk.Rule;
import com.appdynamics.instrumentation.sdk.SDKClassMatchType;
import com.appdynamics.instrumentation.sdk.SDKStringMatchType;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.AMethodInterceptor;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.kernel.config.ConfigBinding;
import com.fenvetra.ee.agent.appagent.kernel.config.ConfigProperty;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.services.bciengine.InterceptorSession;
import com.fenvetra.ee.agent.appagent.services.bciengine.InterceptorSessionConfig;
import com.fenvetra.ee.agent.appagent.services.bciengine.MidMethodMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.MidMethodMatcherBuilder;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ArgumentsMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassRuleSpec;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ExactClassMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.PrefixClassMatcher;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AppliableInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.BaseInterceptorProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CpmLimitController;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.EntryInterceptorProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitInterceptorProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.HttpInterceptorProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MidDataCollectorInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.util.dtobootimpl.StringMatchBootType;
import com.fenvetra.ee.util.dtobootimpl.StringMatcher;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The ConfigBinding name ties the instrumentation-sdk-cpm-limit property to this single injected
 * instance.
 */
@Singleton
@ConfigBinding(name = "InstrumentationSdkPluginRuleApplier")
public class InstrumentationSdkRuleApplier {

    private static Logger logger = Logger.getLogger(decode(""));
    private final BciEngine bciEngine;
    private final CpmLimitController cpmController;

    public static final String configKey = decode("");
    /**
     * Kept equal to the defaultValue "60" on setCpmLimit's ConfigProperty; change both together.
     */
    public static final int DEFAULT_CPM_LIMIT = 60;

    /**
     * Volatile so a limit written from a config-change thread is visible to other threads. It
     * stays at 60 until setCpmLimit runs, and the controller gets no limit from this class before
     * then.
     */
    private volatile int cpmLimit = DEFAULT_CPM_LIMIT;

    @Inject
    public InstrumentationSdkRuleApplier(BciEngine bciEngine, CpmLimitController cpmController,
                                         EntryInterceptorProvider entryInterceptorProvider, ExitInterceptorProvider exitInterceptorProvider,
                                         MidDataCollectorInterceptor midDataCollectorInterceptor, HttpInterceptorProvider httpInterceptorProvider,
                                         BaseInterceptorProvider baseInterceptorProvider,
                                         IConfigManager configManager) {
        this.bciEngine = bciEngine;
        this.cpmController = cpmController;
        // cpmController is assigned first because the config manager may call setCpmLimit on this
        // instance, which forwards the limit to that controller.
        configManager.registerConfigPropertyChangeListener(this);

        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(cpmController);
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(entryInterceptorProvider);
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(exitInterceptorProvider);
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(midDataCollectorInterceptor);
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(httpInterceptorProvider);
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(baseInterceptorProvider);
    }

    /**
     * Strings are kept XOR-obfuscated with a repeating five-value key.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 34;
                    break;
                case 1:
                    key = 3;
                    break;
                case 2:
                    key = 21;
                    break;
                case 3:
                    key = 31;
                    break;
                default:
                    key = 85;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Builds one AppliableInterceptor per usable rule and returns an empty set when getRules is
     * null. With stopAtFirst, a rule skipped for an unmappable string match type does not end the
     * loop, but the first rule that gets past that check does, whether or not it produced an
     * interceptor. For example, with rules [bad type, good], only good is added; with [null class
     * matcher, good], nothing is added.
     */
    public Set<InterceptorRule> createInterceptors(IRuleAppliable ruleAppliable, Class<? extends AMethodInterceptor> cpmInterceptorClass) {
        // Read once per call from a static field, so a change during the loop does not affect this
        // call.
        boolean stopAtFirst = DynamicRulesManager_Factory.stopAtFirstRule;
        List<Rule> unappliedRules = ruleAppliable.getRules();
        Set<InterceptorRule> interceptors = new HashSet<InterceptorRule>();

        if (unappliedRules == null) {
            return interceptors;
        }

        for (Rule unappliedRule : unappliedRules) {
            if (logger.isDebugEnabled()) {
                logger.debug(decode("") + unappliedRule.getClassMatchString() + decode("")
                        + unappliedRule.getMethodMatchString() + decode("")
                        + ruleAppliable.getClass().getName());
            }
            SDKClassMatchType classMatchType = unappliedRule.getClassMatchType();
            SDKStringMatchType classMatchStringType = unappliedRule.getClassStringMatchType();
            SDKStringMatchType methodMatchStringType = unappliedRule.getMethodStringMatchType();
            String classMatchString = unappliedRule.getClassMatchString();
            String methodMatchString = unappliedRule.getMethodMatchString();
            String[] paramClasses = unappliedRule.getParamClasses();
            StringMatchBootType appdynMethodStringMatchType = toStringMatchBootType(methodMatchStringType);
            StringMatchBootType appodynClassStringMatchType = toStringMatchBootType(classMatchStringType);
            StringMatcher methodMatcher = null;
            StringMatcher classMatcher = null;
            // A null from toStringMatchBootType means an unsupported SDK match type; the rule is
            // logged at info level and skipped.
            if (appdynMethodStringMatchType == null || appodynClassStringMatchType == null) {
                logger.info(decode("") + unappliedRule.getClassMatchString() + decode("")
                        + unappliedRule.getMethodMatchString() + decode(""));
                continue;
            }

            StringMatcher encodedStringMatcherMethod = new StringMatcher(appdynMethodStringMatchType, methodMatchString);
            StringMatcher encodedClassStringMatcher = new StringMatcher(appodynClassStringMatchType, classMatchString);
            ArgumentsMatcher argumentsMatcher = null;
            // When parameter classes are given, createClassMatcher uses this matcher in place of
            // the plain method-name matcher, so the method name is carried here through
            // methodMatchString.
            if (paramClasses != null) {
                argumentsMatcher = new ArgumentsMatcher(methodMatchString, paramClasses);
            }

            ClassMatcher classMatcher2 = null;
            if (encodedStringMatcherMethod != null && encodedClassStringMatcher != null) {
                classMatcher2 = createClassMatcher(
                        classMatchType, encodedClassStringMatcher, encodedStringMatcherMethod, argumentsMatcher
                );
            }

            // classMatcher2 stays null when createClassMatcher has no case for the class match
            // type; such a rule adds nothing but still reaches the stopAtFirst check.
            if (classMatcher2 != null) {
                MidMethodMatcher midMethodMatcher = null;
                // The same isRead and getOccurrences values feed the local-variable, field and
                // invoked-method clauses.
                if (unappliedRule.hasMidMethodInfo()) {
                    midMethodMatcher =
                            new MidMethodMatcherBuilder().
                                    matchLocalVariable(unappliedRule.getLocalVarNameToMatch(), unappliedRule.isRead(), unappliedRule.getOccurrences()).
                                    matchField(unappliedRule.getFieldNameToMatch(), unappliedRule.isRead(), unappliedRule.getOccurrences()).
                                    matchInvokedMethod(unappliedRule.getInvokeMethodToMatch(), unappliedRule.getOccurrences()).
                                    atLineNumber(unappliedRule.getLineNumber(), unappliedRule.isAbsoluteLineNumber()).
                                    before(unappliedRule.isBefore()).
                                    collectLocalVariable(unappliedRule.getLocalVarNameToCollect()).
                                    build();
                    // A null from build is logged as a warning together with the rule set's class
                    // name and the rule.
                    if (midMethodMatcher == null) {
                        logger.warn(String.format(decode(""), ruleAppliable.getClass().getName(), unappliedRule));
                        // Without stopAtFirst the rule is dropped. With stopAtFirst it is still
                        // added with a null mid-method matcher, and the loop then ends.
                        if (!stopAtFirst) {
                            continue;
                        }
                    }
                }
                // Each interceptor keeps the source ruleAppliable and the CPM interceptor class
                // that was passed in.
                interceptors.add(new AppliableInterceptor(classMatcher2, cpmInterceptorClass, midMethodMatcher, ruleAppliable));
            }
            if (stopAtFirst) {
                break;
            }
        }
        return interceptors;
    }

    /**
     * The session name is a fixed prefix plus displayName. The session is already started on
     * return, so the caller must keep it and end it with stopSession.
     */
    public InterceptorSession startSession(String displayName, Set<InterceptorRule> interceptors) {
        InterceptorSessionConfig sessionConfig = new InterceptorSessionConfig(
                decode("") + displayName,
                interceptors
        );

        // The session shares this class's logger and the injected BciEngine.
        InterceptorSession session = new InterceptorSession(logger, bciEngine, sessionConfig);
        session.start();
        return session;
    }

    /**
     * Delegates to InterceptorSession.stop; the argument must be a session returned by
     * startSession.
     */
    public void stopSession(InterceptorSession sessionToStop) {
        sessionToStop.stop();
    }

    /**
     * Maps each of the seven supported SDK string match types to the boot type of the same name.
     * Any other value logs a warning and returns null, which createInterceptors treats as a reason
     * to skip the rule.
     */
    public StringMatchBootType toStringMatchBootType(SDKStringMatchType stringMatchType) {
        // A null match type makes this enum switch throw NullPointerException before the warning
        // is reached.
        switch (stringMatchType) {
            case STARTSWITH:
                return StringMatchBootType.STARTSWITH;
            case ENDSWITH:
                return StringMatchBootType.ENDSWITH;
            case CONTAINS:
                return StringMatchBootType.CONTAINS;
            case EQUALS:
                return StringMatchBootType.EQUALS;
            case REGEX:
                return StringMatchBootType.REGEX;
            case INLIST:
                return StringMatchBootType.INLIST;
            case NOT_EMPTY:
                return StringMatchBootType.NOT_EMPTY;
        }
        logger.warn(decode(""));
        return null;
    }

    public ClassMatcher createClassMatcher(
            SDKClassMatchType classMatchType,
            StringMatcher encodedClassStringMatcher,
            StringMatcher encodedStringMatcherMethod,
            ArgumentsMatcher argumentsMatcher
    ) {
        // MATCHES_CLASS gives ExactClassMatcher, INHERITS_FROM_CLASS gives PrefixClassMatcher,
        // IMPLEMENTS_INTERFACE gives ClassRuleSpec and HAS_CLASS_ANNOTATION gives MethodMatcher.
        // In each case argumentsMatcher, when present, replaces the method string matcher.
        switch (classMatchType) {
            case MATCHES_CLASS:
                if (argumentsMatcher != null) {
                    return new ExactClassMatcher(encodedClassStringMatcher, argumentsMatcher);
                }
                return new ExactClassMatcher(encodedClassStringMatcher, encodedStringMatcherMethod);
            case INHERITS_FROM_CLASS:
                if (argumentsMatcher != null) {
                    return new PrefixClassMatcher(encodedClassStringMatcher, argumentsMatcher);
                }
                return new PrefixClassMatcher(encodedClassStringMatcher, encodedStringMatcherMethod);
            case IMPLEMENTS_INTERFACE:
                if (argumentsMatcher != null) {
                    return new ClassRuleSpec(encodedClassStringMatcher, argumentsMatcher);
                }
                return new ClassRuleSpec(encodedClassStringMatcher, encodedStringMatcherMethod);
            case HAS_CLASS_ANNOTATION:
                if (argumentsMatcher != null) {
                    return new MethodMatcher(encodedClassStringMatcher, argumentsMatcher);
                }
                return new MethodMatcher(encodedClassStringMatcher, encodedStringMatcherMethod);
        }
        // Any other class match type logs a warning and returns null, so createInterceptors adds
        // no interceptor for that rule.
        logger.warn(decode(""));
        return null;
    }

    /**
     * The config framework calls this with the property value and falls back to the default of 60.
     */
    @ConfigProperty(
            name = "instrumentation-sdk-cpm-limit",
            description = "Hard limit for CPM on each Instrumentation SDK interceptor type",
            defaultValue = "60"
    )
    public void setCpmLimit(int cpmLimit) {
        logger.info(decode("") + cpmLimit);
        // The value is stored before applyCpmLimit runs because that method reads the field, not
        // the argument.
        this.cpmLimit = cpmLimit;
        applyCpmLimit();
    }

    /**
     * One limit is set on the single controller given at construction, which the constructor also
     * bound into the fast interceptor registry.
     */
    private void applyCpmLimit() {
        cpmController.setCpmLimit(this.cpmLimit);
    }
}
