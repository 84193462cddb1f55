/*
 * Static helpers build the instrumentation pieces for methods that are monitored. createMatcher
 * turns a match type, a method name, a class name and optional parameter types into a
 * ClassMatcher. buildInterceptor wraps that matcher together with an interceptor class and an
 * ActivityConfig, which carries an optional activity definition and a gatherer config. The
 * gatherer config comes from createPositionConfig or createNamedConfig, and the definition comes
 * from createActivityDefinition. passesFilter is the runtime check that tests one invocation
 * against a definition's entries.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.netty;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.AMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ArgumentsMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassRuleSpec;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.PrefixClassMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.InvocationDataGatherer;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ActivityConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ObjectDataTransformer;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.custom.activity.ActivityEntry;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.custom.activity.ActivityDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.dtobootimpl.StringMatchBootType;
import com.fenvetra.ee.util.dtobootimpl.StringMatcher;

import java.util.List;

public class RuleBuilder
{
    /**
     * createNamedConfig uses indexes 0 and 1, and createPositionConfig uses indexes 2 and 3.
     */
    private static final String[] STRINGS = new String[] { decrypt(""), decrypt(""), decrypt(""), decrypt("") };

    /**
     * The private constructor blocks instantiation, because every member is static.
     */
    private RuleBuilder()
    {
    }

    public static InterceptorRule buildInterceptor(String methodName, String className, String[] methodParams, POJOMatchType matchType, ActivityDefinition def,
            MethodInvocationDataGathererConfig gathererConfig, Class<? extends AMethodInterceptor> interceptorClass)
    {
        boolean dy = DynamicRulesManager_Factory.dy;
        ActivityConfig act = new ActivityConfig();

        // When def is null, the validator config is left unset.
        if (def != null)
        {
            act.setInstrumentationPointValidatorConfig(def);
        }
        act.setAccessType(null);
        act.setUsesCustomGatherer(false);
        act.setGathererConfig(gathererConfig);

        // A match type that no case handles leaves this matcher null, and a null matchType throws
        // NullPointerException at the switch.
        ClassMatcher matcher = createMatcher(matchType, methodName, className, methodParams);
        InterceptorRule interceptorRule = new InterceptorRule(matcher, interceptorClass);
        interceptorRule.setActivityConfig(act);

        // Flipping toggle changes what the MemberInjectingFactory constructor does with the dy
        // flag the next time it runs.
        if (dy)
        {
            DynamicRulesManager_Factory.toggle = !DynamicRulesManager_Factory.toggle;
        }

        return interceptorRule;
    }

    public static ClassMatcher createMatcher(POJOMatchType matchType, String methodName, String className, String[] methodParams)
    {
        ClassMatcher matcher = null;

        // Only three match types are handled, and any other type returns null.
        switch (matchType)
        {
            case MATCHES_CLASS:
                // Only null skips the signature. An empty array still goes to ArgumentsMatcher,
                // which then matches methods with no parameters.
                if (methodParams == null)
                { // No parameters given, so the method signature is ignored
                    // Here the method name is a plain string and the class name is compared
                    // exactly. In the branch below, the method name is compared exactly and the
                    // class name goes to ArgumentsMatcher.
                    matcher = new MethodMatcher(methodName, new StringMatcher(StringMatchBootType.EQUALS, className));
                }
                else
                {
                    ArgumentsMatcher argsMatcher = new ArgumentsMatcher(className, methodParams);
                    matcher = new MethodMatcher(new StringMatcher(StringMatchBootType.EQUALS, methodName), argsMatcher);
                }
                break;
            case IMPLEMENTS_INTERFACE:
                // Interface and superclass matching both take the method name first and compare
                // the class name exactly.
                matcher = new ClassRuleSpec(methodName, new StringMatcher(StringMatchBootType.EQUALS, className));
                break;
            case INHERITS_FROM_CLASS:
                matcher = new PrefixClassMatcher(methodName, new StringMatcher(StringMatchBootType.EQUALS, className));
                break;
        }

        return matcher;
    }

    public static MethodInvocationDataGathererConfig createPositionConfig(int methodPosition, String[] fieldChainArr)
    {
        MethodInvocationDataGathererConfig inConfig = new MethodInvocationDataGathererConfig();
        // Selects the gatherer by argument position, and the getter chain is given to the
        // transformer through its constructor.
        inConfig.setGathererType(STRINGS[3]);
        inConfig.setPosition(methodPosition);
        inConfig.setObjectDataTransformer(new ObjectDataTransformer(STRINGS[2], fieldChainArr));
        return inConfig;
    }

    public static MethodInvocationDataGathererConfig createNamedConfig(String name, String[] fieldChainArr)
    {
        // Selects the gatherer by name and uses a different pair of gatherer and transformer types
        // from createPositionConfig. The getter chain is set on the transformer through setters.
        MethodInvocationDataGathererConfig inConfig = new MethodInvocationDataGathererConfig();
        inConfig.setName(name);
        inConfig.setGathererType(STRINGS[1]);
        ObjectDataTransformer odt = new ObjectDataTransformer();
        inConfig.setObjectDataTransformer(odt);
        odt.setTransformerType(STRINGS[0]);
        odt.setObjectStateGetterMethodsArr(fieldChainArr);
        return inConfig;
    }

    public static ActivityDefinition createActivityDefinition(List<ActivityEntry> entryList)
    {
        ActivityDefinition def = new ActivityDefinition();
        // The array is sized to the list, so an empty list gives an empty entries array. A null
        // list throws NullPointerException at size().
        def.setEntries((ActivityEntry[])CollectionUtils.toArray(entryList, new ActivityEntry[entryList.size()]));
        return def;
    }

    public static boolean passesFilter(ActivityDefinition activityDef, Object instance, String instanceClassName, String methodSignature, Object[] params, Throwable throwable, Object o)
    {
        // A null definition, or a definition without entries, lets every invocation pass.
        // Otherwise the result is whatever matchesActivitiesByName returns for all the invocation
        // data.
        if (activityDef != null && activityDef.getEntries() != null)
        {
            if (!InvocationDataGatherer.matchesActivitiesByName(activityDef.getEntries(), instance, instanceClassName, methodSignature, params, throwable, o))
            {
                return false;
            }
        }
        return true;
    }

    // XOR-decodes an embedded string with a repeating five-value key
    private static String decrypt(String encoded)
    {
        char[] chars = encoded.toCharArray();
        int length = chars.length;

        // Each character is XORed with the key for its index modulo 5.
        for(int index = 0; length > index; ++index)
        {
            char current = chars[index];
            int key;
            switch(index % 5)
            {
                case 0:
                    key = 87;
                    break;
                case 1:
                    key = 102;
                    break;
                case 2:
                    key = 103;
                    break;
                case 3:
                    key = 11;
                    break;
                default:
                    key = 92;
            }

            chars[index] = (char)(current ^ key);
        }

        return (new String(chars)).intern();
    }
}
