/*
 * Turns a pair of substring patterns and an interceptor class into an InterceptorRule whose class
 * matcher combines a base rule, a method-name rule, a method-type rule and a callback-class
 * filter. There are two entry points: createSpec builds matching rules for correlation
 * interceptors, and createRecordingSpec builds recording rules. Both wrap their patterns as
 * CONTAINS matches and attach a default data-gatherer config. Both then pass through
 * createChainedSpec, which builds the callback filter and the inactive activity config.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.AMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BaseRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciCallbackClassFilterRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.CollectionFilterHook;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MatchingBaseRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MatchingMethodNameRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodNameRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodTypeRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.NonStaticRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.RecordingMethodNameRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.RecordingMethodTypeRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ActivityConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ActivityProducerCorrelationInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MatchedTransactionInterceptor;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ObjectDataTransformer;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.ee.util.MatchFilterFactory;
import com.fenvetra.ee.util.dtobootimpl.StringMatcher;

public class InterceptorSpecFactory {
    /**
     * These values are read only by createDefaultConfig: index 3 is the gatherer type, and indexes
     * 1 and 2 go to the object data transformer.
     */
    private static final String[] configStrings = new String[]
            {
                    "",
                    "",
                    "",
                    ""
            };

    /**
     * methodMatchType becomes the method matcher and work becomes the callback class filter. For
     * example, the patterns "get" and "Handler" give a rule whose method checks use contains "get"
     * and whose callback filter uses contains "Handler".
     */
    static InterceptorRule createSpec(String methodMatchType,
                                      String work,
                                      Class<? extends ActivityProducerCorrelationInterceptor> interceptor) {
        // A new config is built on each call, so no two rules share one gatherer config object.
        MethodInvocationDataGathererConfig defaultGConfig = createDefaultConfig();
        return createSpecFromMatches(
                new StringMatch(StringMatchType.CONTAINS, methodMatchType),
                new StringMatch(StringMatchType.CONTAINS, work),
                interceptor,
                defaultGConfig);
    }

    /**
     * The patterns play the same roles as in createSpec, but this method accepts only
     * MatchedTransactionInterceptor classes and builds the chain from recording rules.
     */
    static InterceptorRule createRecordingSpec(String methodMatchType,
                                               String work,
                                               Class<? extends MatchedTransactionInterceptor> interceptor) {
        return createRecordingSpecFromMatches(
                new StringMatch(StringMatchType.CONTAINS, methodMatchType),
                new StringMatch(StringMatchType.CONTAINS, work),
                interceptor,
                createDefaultConfig()
        );
    }

    /**
     * Produces a gatherer config whose type and transformer come from configStrings; each call
     * returns a new instance.
     */
    private static MethodInvocationDataGathererConfig createDefaultConfig() {
        MethodInvocationDataGathererConfig gConfig = new MethodInvocationDataGathererConfig();
        String configString = configStrings[0];
        gConfig.setGathererType(configStrings[3]);
        gConfig.setObjectDataTransformer(new ObjectDataTransformer(configStrings[1], configStrings[2]));
        return gConfig;
    }

    private static InterceptorRule createSpecFromMatches(StringMatch methodMatch,
                                                         StringMatch interceptor,
                                                         Class<? extends AMethodInterceptor> interceptorClass,
                                                         MethodInvocationDataGathererConfig config) {
        StringMatcher agentMethodMatcher = MatchFilterFactory.toStringMatcher(methodMatch);
        // The same method matcher backs both the base rule and the method-name rule, so both test
        // the same pattern.
        MatchingBaseRule agentMethodMatch = new MatchingBaseRule(agentMethodMatcher);
        MatchingMethodNameRule agentMethodMatch1 = new MatchingMethodNameRule(agentMethodMatcher);
        // A CollectionFilterHook fills the method-type slot of the chain instead of a type rule
        // built from the pattern.
        CollectionFilterHook callbackRewriteRule = new CollectionFilterHook();
        return createChainedSpec(agentMethodMatch, agentMethodMatch1, callbackRewriteRule, interceptor, interceptorClass, config);
    }

    private static InterceptorRule createRecordingSpecFromMatches(StringMatch methodMatch,
                                                                  StringMatch interceptor,
                                                                  Class<? extends AMethodInterceptor> interceptorClass,
                                                                  MethodInvocationDataGathererConfig config) {
        // NonStaticRule takes the base-rule slot, where createSpecFromMatches puts a pattern-based
        // rule, so here the pattern drives only the name and type rules.
        NonStaticRule nonStaticRule = new NonStaticRule();
        StringMatcher agentMethodMatcher = MatchFilterFactory.toStringMatcher(methodMatch);
        RecordingMethodNameRule agentMethodMatch1 = new RecordingMethodNameRule(agentMethodMatcher);
        RecordingMethodTypeRule agentMethodMatch2 = new RecordingMethodTypeRule(agentMethodMatcher);
        return createChainedSpec(nonStaticRule, agentMethodMatch1, agentMethodMatch2, interceptor, interceptorClass, config);
    }

    private static InterceptorRule createChainedSpec(BaseRule baseRule,
                                                     MethodNameRule methodNameRule,
                                                     MethodTypeRule methodTypeRule,
                                                     StringMatch interceptor,
                                                     Class<? extends AMethodInterceptor> interceptorClass,
                                                     MethodInvocationDataGathererConfig config) {
        // The second pattern is used only here, as the filter on callback classes.
        StringMatcher interceptorMatcher = MatchFilterFactory.toStringMatcher(interceptor);
        BciCallbackClassFilterRule bciCallbackClassFilterRule = new BciCallbackClassFilterRule(interceptorMatcher);
        // The argument order sets each rule's slot: base, then method name, then method type, then
        // callback filter.
        ClassMatcher classMatcher = new ClassMatcher(baseRule, methodNameRule, methodTypeRule, bciCallbackClassFilterRule);
        // The raw Class cast drops the wildcard bound before the class is handed to
        // InterceptorRule.
        InterceptorRule interceptorRule = new InterceptorRule(classMatcher, (Class) interceptorClass);
        ActivityConfig activityConfig = new ActivityConfig();
        // Every rule from this factory starts inactive with a null access type, and only the
        // gatherer config is filled in.
        activityConfig.setAccessType(null);
        activityConfig.setActive(false);
        activityConfig.setGathererConfig(config);
        interceptorRule.setActivityConfig(activityConfig);
        return interceptorRule;
    }
}
