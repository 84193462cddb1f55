package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.InterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciEngineException;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciInstrumentationController;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ArgumentsCriteriaFactory;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ArgumentsMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassRuleSpec;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ExactClassMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MatchCriteria2;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MatchCriteriaFactory;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.PrefixClassMatcher;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractMatchPointRegistrar;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;
import com.fenvetra.ee.util.MatchFilterFactory;
import com.fenvetra.ee.util.dtobootimpl.StringMatchBootType;
import com.fenvetra.ee.util.dtobootimpl.StringMatcher;
import com.fenvetra.util.org.apache.log4j.Logger;

public class PojoMatchPointRegistrar extends AbstractMatchPointRegistrar {
    private static final Logger log;
    private volatile com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointRules serviceEndpoints;
    private volatile TransactionMatchPointConfig matchPointConfig;
    private BciInstrumentationController instrumenter;
    private static final String[] messages;

    public PojoMatchPointRegistrar() {
    }

    @Override
    public void configure(ConfigData configuration, IConfigManager configListener) {
    }

    @Override
    public void initialize(BciEngine bciEngine, SnapshotContext2 context, TransactionMatchPointConfig matchPointCfg, com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointRules serviceEndpoints) {
        this.instrumenter = new BciInstrumentationController(log, bciEngine);
        this.matchPointConfig = matchPointCfg;
        this.serviceEndpoints = serviceEndpoints;
    }

    public void setMatchPointConfig(TransactionMatchPointConfig matchPointConfig) {
        this.matchPointConfig = matchPointConfig;
    }

    public void setServiceEndpoints(com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointRules serviceEndpoints) {
        this.serviceEndpoints = serviceEndpoints;
    }

    @Override
    public void applyInstrumentation() {
        try {
            this.instrumenter.beginRuleUpdate();
            this.registerMatchPoints();
            this.instrumenter.applyRuleUpdate();
        }
        catch (BciEngineException e) {
            e.report(log, this.getClass().getSimpleName() + messages[6]);
        }
        InterceptorClassRegistryBoot.bindClass(PojoEntryPoint.class.getName(), PojoEntryPoint.class);
        InterceptorClassRegistryBoot.bindClass(PojoTransactionInterceptor.class.getName(), PojoTransactionInterceptor.class);
    }

    private void registerMatchPoints() {
        boolean bl = DynamicRulesManager_Factory.controlFlag != 0;
        registration: {
            if (!this.matchPointConfig.isEnabled()) {
                if (log.isInfoEnabled()) {
                    log.info(messages[0]);
                }
                int registeredCount = 0;
                for (CustomMatchPointDefinition d : this.matchPointConfig.getCustomMatchPointDefinitionsAsArrayList()) {
                    if (d.isLocalToAgent()) {
                        this.registerDefinition(d, false, false);
                        ++registeredCount;
                    }
                    if (bl) break;
                }
                if (log.isInfoEnabled()) {
                    log.info(messages[1] + registeredCount + messages[2]);
                }
                if (!bl) break registration;
            }
            if (log.isInfoEnabled()) {
                log.info(messages[3] + this.matchPointConfig.getCustomMatchPointDefinitionsAsArrayList().size() + "");
                log.info(this.matchPointConfig.getCustomDefinitions());
            }
            for (CustomMatchPointDefinition d : this.matchPointConfig.getCustomMatchPointDefinitionsAsArrayList()) {
                this.registerDefinition(d, false, false);
                if (bl) break;
            }
        }
        if (null != this.serviceEndpoints && this.serviceEndpoints.hasEnabledRules()) {
            for (CustomMatchPointDefinition d : this.serviceEndpoints.getBackupMatchPoints()) {
                this.registerDefinition(d, true, false);
                if (bl) break;
            }
        }
        if (this.hasPostAttachConfig()) {
            for (CustomMatchPointDefinition d : this.getPostAttachConfig().getCustomMatchPointDefinitionsAsArrayList()) {
                this.registerDefinition(d, false, true);
                if (bl) break;
            }
        }
    }

    private void registerDefinition(CustomMatchPointDefinition definition, boolean serviceEndpointsDefn, boolean postAttach) {
        boolean bl = DynamicRulesManager_Factory.controlFlag != 0;
        POJOMatchRule matchRule = (POJOMatchRule)definition.getMatchPointRule();
        if (!matchRule.isEnabled()) {
            log.info(messages[4] + matchRule);
            return;
        }
        POJOMatchType classMatchType = matchRule.getMatchClassType();
        if (log.isDebugEnabled()) {
            log.debug(messages[5] + classMatchType + "");
        }
        StringMatch[] methodMatches = matchRule.getMethodMatch();
        for (StringMatch methodMatch : methodMatches) {
            ClassMatcher classRule;
            switch (classMatchType) {
                case MATCHES_CLASS: {
                    classRule = new ClassRuleSpec(MatchFilterFactory.toBootMatcher(matchRule.getClassMatch()));
                    if (!bl) break;
                }
                case INHERITS_FROM_CLASS: {
                    classRule = new PrefixClassMatcher(MatchFilterFactory.toBootMatcher(matchRule.getClassMatch()));
                    if (!bl) break;
                }
                case IMPLEMENTS_INTERFACE: {
                    classRule = new ExactClassMatcher(MatchFilterFactory.toBootMatcher(matchRule.getClassMatch()));
                    if (!bl) break;
                }
                case HAS_CLASS_ANNOTATION: {
                    classRule = new MethodMatcher(MatchFilterFactory.toBootMatcher(matchRule.getClassMatch()));
                    if (!bl) break;
                }
                default: {
                    classRule = null;
                }
            }
            if (classRule != null) {
                classRule.setMethodMatcher(PojoMatchPointRegistrar.createStringMatcher(MatchFilterFactory.toBootMatcher(methodMatch)));
                this.createMethodRule(classRule, matchRule.getClassMatch().getMatchPattern(), definition, serviceEndpointsDefn, postAttach);
            }
            if (bl) break;
        }
    }

    public static MatchCriteria2 createStringMatcher(StringMatcher filter) {
        boolean bl = DynamicRulesManager_Factory.controlFlag != 0;
        if (filter.getType() == StringMatchBootType.EQUALS && filter.getPattern().contains("")) {
            if (filter.getPattern().contains("")) {
                int lparen;
                int rparen;
                String matchPattern = filter.getPattern().trim();
                ArgumentsMatcher built = new ArgumentsMatcher(matchPattern.substring(0, lparen = matchPattern.indexOf(40)).trim(), new String[0]);
                String[] argmuments = matchPattern.substring(lparen + 1, rparen = matchPattern.lastIndexOf(41)).split("");
                for (String arg : argmuments) {
                    if (!(arg = arg.trim()).equals("")) {
                        built.addArgumentType(arg);
                    }
                    if (bl) break;
                }
                return ArgumentsCriteriaFactory.fromArguments(built);
            }
        }
        return MatchCriteriaFactory.fromMatcher(filter);
    }

    private MethodRule createMethodRule(ClassMatcher classMatcher, String originalExpression, CustomMatchPointDefinition definition, boolean serviceEndpointsDefn, boolean postAttach) {
        MethodRule rule = new MethodRule(classMatcher, definition.isLocalToAgent() ? LocalPojoEntryPoint.class : PojoEntryPoint.class);
        RuleFlags flags = new RuleFlags(definition);
        flags.setServiceEndpointsDefinition(serviceEndpointsDefn);
        flags.setPostAttach(postAttach);
        rule.setFlags(flags);
        try {
            this.instrumenter.addRule(rule);
        }
        catch (Throwable e) {
            log.warn(messages[8] + classMatcher + messages[7] + originalExpression, e);
        }
        return rule;
    }

    // Decodes the XOR-obfuscated messages and the logger name.
    static {
        String[] stringArray = new String[9];
        String[] stringArray2 = stringArray;
        int n = 0;
        String str = "";
        int n2 = -1;
        block18 : while (true) {
            int n3 = n2;
            char[] cArray = str.toCharArray();
            int n4 = cArray.length;
            int n5 = 0;
            while (n4 > n5) {
                char[] cArray2 = cArray;
                int n6 = n5;
                char c = cArray2[n6];
                char c2 = (char)(n5 % 5);
                char c3 = c2 != '\u0000' ? (c2 != '\u0001' ? (c2 != '\u0002' ? (c2 != '\u0003' ? '\u001f' : '\u000f') : '\u0017') : 'v') : '#';
                cArray2[n6] = (char)(c ^ c3);
                ++n5;
            }
            String string = new String(cArray).intern();
            String string2 = string;
            switch (n3) {
                case 0: {
                    stringArray2[n] = string2;
                    stringArray2 = stringArray;
                    n = 2;
                    str = "";
                    n2 = 1;
                    break;
                }
                case 1: {
                    stringArray2[n] = string2;
                    stringArray2 = stringArray;
                    n = 3;
                    str = "";
                    n2 = 2;
                    break;
                }
                case 2: {
                    stringArray2[n] = string2;
                    stringArray2 = stringArray;
                    n = 4;
                    str = "";
                    n2 = 3;
                    break;
                }
                case 3: {
                    stringArray2[n] = string2;
                    stringArray2 = stringArray;
                    n = 5;
                    str = "";
                    n2 = 4;
                    break;
                }
                case 4: {
                    stringArray2[n] = string2;
                    stringArray2 = stringArray;
                    n = 6;
                    str = "";
                    n2 = 5;
                    break;
                }
                case 5: {
                    stringArray2[n] = string2;
                    stringArray2 = stringArray;
                    n = 7;
                    str = "";
                    n2 = 6;
                    break;
                }
                case 6: {
                    stringArray2[n] = string2;
                    stringArray2 = stringArray;
                    n = 8;
                    str = "";
                    n2 = 7;
                    break;
                }
                case 7: {
                    stringArray2[n] = string2;
                    break block18;
                }
                default: {
                    stringArray2[n] = string2;
                    stringArray2 = stringArray;
                    n = 1;
                    str = "";
                    n2 = 0;
                }
            }
        }
        messages = stringArray;
        char[] nameChars = "".toCharArray();
        int nameLength = nameChars.length;
        int i = 0;
        while (nameLength > i) {
            char c = nameChars[i];
            char c2 = (char)(i % 5);
            char c3 = c2 != '\u0000' ? (c2 != '\u0001' ? (c2 != '\u0002' ? (c2 != '\u0003' ? '\u001f' : '\u000f') : '\u0017') : 'v') : '#';
            nameChars[i] = (char)(c ^ c3);
            ++i;
        }
        log = Logger.getLogger(new String(nameChars).intern());
    }
}
