/*
 * Turns the XML element carried by a config change event into BCI interceptor rules. bind first
 * registers the interceptor classes with the boot registries, then calls loadRules. loadRules
 * walks three lists of children under one parent element. Each child is parsed into a
 * GathererConfigHolder or a RuleHandler. A class matcher is built from the child's match type,
 * value and signature, and the parsed object is attached to the rule as its probe. Every element
 * and attribute name is read from the NAMES table.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.proto.DataGathererConfigParser;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.InterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigChangeEvent;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciInstrumentationController;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassRuleSpec;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ExactClassMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.PrefixClassMatcher;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchTypeParser;
import com.fenvetra.ee.util.XmlUtils;
import com.fenvetra.ee.util.dtobootimpl.StringMatchBootType;
import com.fenvetra.ee.util.dtobootimpl.StringMatcher;

import java.util.Iterator;
import java.util.List;

public class RuleConfigLoader implements TransactionRuleLoader {

    /**
     * Filled once by the static initializer at the end of the class, which the language runs
     * before any static method here can execute.
     */
    private static final String[] NAMES;

    /**
     * A null event still performs all three bindings, because only loadRules checks for null.
     */
    public static void bind(ConfigChangeEvent ce, BciInstrumentationController bciInstrumentationController) {
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new ConfigTask());
        InterceptorClassRegistryBoot.bindClass(CustomCorrelationIncomingInterceptor.class.getName(), CustomCorrelationIncomingInterceptor.class);
        InterceptorClassRegistryBoot.bindClass(CustomCorrelationMarkerInterceptor.class.getName(), CustomCorrelationMarkerInterceptor.class);

        // register the rules
        loadRules(ce, bciInstrumentationController);

    }

    /**
     * Registers nothing when the event is null, when its data is null, or when that data has no
     * NAMES[15] child. The data is cast to Element, so any other payload type throws
     * ClassCastException.
     */
    public static void loadRules(ConfigChangeEvent ce, BciInstrumentationController bciInstrumentationController) {
        boolean disableLoop = DynamicRulesManager_Factory.loopGuard != 0;
        Element requestCapturing = null;
        if (ce == null) {
            return;
        }
        Element e = (Element) ce.getData();
        if (e != null) {
            requestCapturing = XmlUtils.getChildElement(e, NAMES[15]);
        }
        if (requestCapturing != null) {
            List<Element> startPointEls = XmlUtils.getChildElementsByName(requestCapturing, NAMES[16]);
            for (Element el : startPointEls) {
                // Every child yields a rule with CustomCorrelationIncomingInterceptor. A child
                // that also has a NAMES[17] element yields a second rule with
                // CustomCorrelationMarkerInterceptor.
                GathererConfigHolder gathererConfigHolder = parseGathererConfig(el);
                registerGathererRule(gathererConfigHolder, bciInstrumentationController, CustomCorrelationIncomingInterceptor.class);
                Element serverType = XmlUtils.getChildElement(el, NAMES[17]);
                if (serverType != null) {
                    String customServerName = serverType.getAttribute(NAMES[19]);
                    String customHeader = serverType.getAttribute(NAMES[20]);
                    String customCookie = serverType.getAttribute(NAMES[13]);
                    // The same holder object is changed here and registered again. The first
                    // rule's probe therefore also sees the new match type, value and signature,
                    // while its class matcher keeps the values it was built from.
                    gathererConfigHolder.setMatchType(POJOMatchTypeParser.parse(customServerName));
                    gathererConfigHolder.setMatchValue(customHeader);
                    gathererConfigHolder.setMatchSignature(customCookie);
                    registerGathererRule(gathererConfigHolder, bciInstrumentationController, CustomCorrelationMarkerInterceptor.class);
                }
                if (disableLoop) {
                    break;
                }
            }
            // Each NAMES[18] child gives exactly one rule, intercepted by ConfigTask.
            List<Element> exitPointEls = XmlUtils.getChildElementsByName(requestCapturing, NAMES[18]);
            for (Element el : exitPointEls) {
                GathererConfigHolder gathererConfigHolder = parseGathererConfig(el);
                registerGathererRule(gathererConfigHolder, bciInstrumentationController, ConfigTask.class);
                if (disableLoop) {
                    break;
                }
            }
            // NAMES[14] children become RuleHandlers instead of holders and are intercepted by
            // countMetrics.
            List<Element> handlerEls = XmlUtils.getChildElementsByName(requestCapturing, NAMES[14]);
            for (Element el : handlerEls) {
                RuleHandler ruleHandler = parseRuleHandler(el);
                registerRuleHandlerRule(ruleHandler, bciInstrumentationController, countMetrics.class);
                if (disableLoop) {
                    break;
                }
            }
        }
    }

    /**
     * Builds a RuleHandler from the match criteria in the NAMES[6] child and the class
     * data-gatherer config in the NAMES[0] child. It then adds an optional method extractor, an
     * enabled flag, a transaction name and an optional correlation config.
     */
    private static RuleHandler parseRuleHandler(Element e) {
        Element criteriaE = XmlUtils.getChildElement(e, NAMES[6]);
        String type = criteriaE.getAttribute(NAMES[9]);
        String value = criteriaE.getAttribute(NAMES[11]);
        String signature = criteriaE.getAttribute(NAMES[10]);
        RuleHandler ruleHandler = new RuleHandler();
        ruleHandler.setMatchCriteria(POJOMatchTypeParser.parse(type), value, signature);

        Element classExtractorE = XmlUtils.getChildElement(e, NAMES[0]);
        MethodInvocationDataGathererConfig classConfig = DataGathererConfigParser.parse(classExtractorE);

        // only the first method extractor is used
        List<Element> mes = XmlUtils.getChildElementsByName(e, NAMES[1]);
        // With no NAMES[1] child the handler gets no extractor type, method name or method config.
        Iterator<Element> meIterator = mes.iterator();
        if (meIterator.hasNext()) {
            Element methodExtractorE = meIterator.next();
            String methodExtractorType = methodExtractorE.getAttribute(NAMES[2]);
            // A type equal to NAMES[4] names a method through the NAMES[8] attribute. A null type
            // fails the check and takes the else branch.
            if (methodExtractorType != null && methodExtractorType.equals(NAMES[4])) {
                ruleHandler.setExtractorType(methodExtractorType);
                String methodName = methodExtractorE.getAttribute(NAMES[8]);
                ruleHandler.setMethodName(methodName);
                if (DynamicRulesManager_Factory.loopGuard != 0) {
                    MethodInvocationDataGathererConfig c = DataGathererConfigParser.parse(methodExtractorE);
                    ruleHandler.setExtractorType(methodExtractorType);
                    ruleHandler.setMethodConfig(c);
                }
            } else {
                // Any other type, null included, has its whole element parsed as the method's
                // data-gatherer config.
                MethodInvocationDataGathererConfig c = DataGathererConfigParser.parse(methodExtractorE);
                ruleHandler.setExtractorType(methodExtractorType);
                ruleHandler.setMethodConfig(c);
            }
        }

        // Boolean.parseBoolean is true only for "true" in any letter case, so "yes" or "1" gives
        // false.
        ruleHandler.setClassConfig(classConfig, Boolean.parseBoolean(classExtractorE.getAttribute(NAMES[12])));

        // The handler stays enabled unless this attribute reads "true": "TRUE" disables it, while
        // "false", "" or null leave it enabled.
        String disableTrace = e.getAttribute(NAMES[5]);
        ruleHandler.setEnabled(!Boolean.parseBoolean(disableTrace));

        String transactionName = e.getAttribute(NAMES[3]);
        ruleHandler.setTransactionName(transactionName);

        Element correlationEl = XmlUtils.getChildElement(e, NAMES[7]);
        if (correlationEl != null) {
            ruleHandler.setCorrelationConfig(parseGathererConfig(correlationEl));
        }
        return ruleHandler;
    }

    /**
     * Each child section is optional. Without NAMES[21] the match fields stay unset, without
     * NAMES[24] there is no data-gatherer config, and without NAMES[34] there is no
     * RuleDescriptor.
     */
    private static GathererConfigHolder parseGathererConfig(Element e) {
        GathererConfigHolder gathererConfigHolder = new GathererConfigHolder();

        Element criteriaE = XmlUtils.getChildElement(e, NAMES[21]);
        Element classExtractorE = XmlUtils.getChildElement(e, NAMES[24]);

        if (criteriaE != null) {
            String type = criteriaE.getAttribute(NAMES[31]);
            String value = criteriaE.getAttribute(NAMES[32]);
            String signature = criteriaE.getAttribute(NAMES[27]);
            gathererConfigHolder.setMatchType(POJOMatchTypeParser.parse(type));
            gathererConfigHolder.setMatchValue(value);
            gathererConfigHolder.setMatchSignature(signature);
        }

        if (classExtractorE != null) {
            MethodInvocationDataGathererConfig cfg = (DataGathererConfigParser.parse(classExtractorE));
            gathererConfigHolder.setDataGathererConfig(cfg);
        }

        // NAMES[35], NAMES[22] and NAMES[26] go to the RuleDescriptor constructor as name, type
        // name and return type name. The remaining attributes are stored through setters, and the
        // flag is true only for "true".
        Element descriptor = XmlUtils.getChildElement(e, NAMES[34]);
        if (descriptor != null) {
            String name = descriptor.getAttribute(NAMES[35]);
            String signature = descriptor.getAttribute(NAMES[23]);
            String type = descriptor.getAttribute(NAMES[22]);
            String returnType = descriptor.getAttribute(NAMES[26]);
            String configManager = descriptor.getAttribute(NAMES[30]);
            String paramName = descriptor.getAttribute(NAMES[25]);
            String valueName = descriptor.getAttribute(NAMES[28]);
            String extra = descriptor.getAttribute(NAMES[29]);
            boolean flag = Boolean.parseBoolean(descriptor.getAttribute(NAMES[33]));
            RuleDescriptor ruleDescriptor = new RuleDescriptor(name, type, returnType);
            ruleDescriptor.setFlag(flag);
            ruleDescriptor.setConfigManager(configManager);
            ruleDescriptor.setParamName(paramName);
            ruleDescriptor.setValueName(valueName);
            ruleDescriptor.setSignature(signature);
            ruleDescriptor.setExtra(extra);
            gathererConfigHolder.setRuleDescriptor(ruleDescriptor);
        }
        return gathererConfigHolder;
    }


    /**
     * The matcher is built from the holder's match fields as they are at this call. The probe
     * keeps a reference to the holder itself, which is what GathererConfigLookup.findConfig
     * returns later.
     */
    private static void registerGathererRule(GathererConfigHolder gathererConfigHolder, BciInstrumentationController bciInstrumentationController, Class interceptorClass) {
        ClassMatcher classMatcher = createClassMatcher(gathererConfigHolder.getMatchType(), gathererConfigHolder.getMatchValue(), gathererConfigHolder.getMatchSignature());
        InterceptorRule irule = new InterceptorRule(classMatcher, interceptorClass);
        irule.setProbe(new GathererConfigLookup(gathererConfigHolder));
        bciInstrumentationController.addRule(irule);
    }

    /**
     * Same steps as registerGathererRule, but the probe is a RuleContextHolder wrapping the
     * handler.
     */
    private static void registerRuleHandlerRule(RuleHandler ruleHandler, BciInstrumentationController bciInstrumentationController, Class interceptorClass) {
        ClassMatcher classMatcher = createClassMatcher(ruleHandler.getMatchType(), ruleHandler.getMatchValue(), ruleHandler.getMatchSignature());
        InterceptorRule irule = new InterceptorRule(classMatcher, interceptorClass);
        irule.setProbe(new RuleContextHolder(ruleHandler));
        bciInstrumentationController.addRule(irule);
    }

    /**
     * Picks the matcher class from the case number MatchTypeSwitchMap.ordinalCases stores for the
     * enum's ordinal. Both callers pass the match signature as the third argument, and it is
     * always compared with EQUALS. A null match type throws NullPointerException at ordinal().
     */
    private static ClassMatcher createClassMatcher(POJOMatchType pojoMatchType, String value, String matchType) {
        ClassMatcher classMatcher = null;
        switch (MatchTypeSwitchMap.ordinalCases[pojoMatchType.ordinal()]) {
            case 1:
                classMatcher = new MethodMatcher(value, new StringMatcher(StringMatchBootType.EQUALS, matchType));
                break;
            case 2:
                classMatcher = new ClassRuleSpec(value, new StringMatcher(StringMatchBootType.EQUALS, matchType));
                break;
            case 3:
                classMatcher = new ExactClassMatcher(value, new StringMatcher(StringMatchBootType.EQUALS, matchType));
                break;
            case 4:
                classMatcher = new PrefixClassMatcher(value, new StringMatcher(StringMatchBootType.EQUALS, matchType));
                break;
            // Any case number other than 1 to 4 leaves the matcher null, and the callers pass that
            // null on to the InterceptorRule constructor.
            default:
                break;
        }
        return classMatcher;
    }

    // Decodes the obfuscated element and attribute name table with a repeating five-value XOR key.
    static {
        String[] encoded = {
                "", "", "", "", "", "",
                "", "", "", "", "", "",
                "", "", "", "", "", "",
                "", "", "", "", "", "",
                "", "", "", "", "", "",
                "", "", "", "", "", ""
        };
        String[] decoded = new String[encoded.length];
        // The key depends only on a character's position inside its own string and restarts for
        // each name. Because XOR with the same key is reversible, this pass restores each name.
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int key;
                // Example: the character at position 7 gives 7 % 5 = 2 and is XORed with 68.
                // Position 10 wraps back to key 44.
                switch (pos % 5) {
                    case 0:
                        key = 44;
                        break;
                    case 1:
                        key = 115;
                        break;
                    case 2:
                        key = 68;
                        break;
                    case 3:
                        key = 100;
                        break;
                    default:
                        key = 62;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ key);
            }
            // Interning makes each decoded name the same instance as any equal literal or other
            // interned string.
            decoded[index] = new String(chars).intern();
        }
        NAMES = decoded;
    }
}
