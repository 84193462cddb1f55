/*
 * Turns transaction-matching rules into bytecode interceptor rules and keeps two instrumentation
 * registries in step with configuration changes. XML handed to applyConfigData is held until
 * loadConfig parses it in buildRules into a TransactionMatchRules, which pushRules then loads into
 * the active registry inside a begin/commit pair. A second, pending registry always receives a
 * fixed set of four interceptors. Changes to inclusion and exclusion properties rebuild the rule
 * set's filters, push the rules again and schedule a deferred follow-up. The static naming helpers
 * give either a POJO-derived name or a resolved class name, depending on the exit point rule.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.appdynamics.org.w3c.dom.Element;
import com.appdynamics.org.w3c.dom.Node;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.kernel.AgentContext2;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigChangeEvent;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ServiceConfigDataTypes;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciEngineException;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciInstrumentationController;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassRuleSpec;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ExactClassMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorDataProvider;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.PrefixClassMatcher;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ClassNameResolver;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.PojoMatchPointRegistrar;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.PojoValueResolver;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtils;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.ee.util.XmlDocumentHelper;
import com.fenvetra.ee.util.XmlUtils;
import com.fenvetra.ee.util.dtobootimpl.StringMatchBootType;
import com.fenvetra.ee.util.dtobootimpl.StringMatcher;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class TransactionMonitorService
        implements ServicePropertyListener, Observer {
    /**
     * Its name is built in the static initializer by the same character loop used for the string
     * table.
     */
    private static final Logger logger;
    /**
     * Current matching rules from applyRules or buildRules; it stays null until one of them runs,
     * and pushRules does nothing while it is null.
     */
    private TransactionMatchRules ruleSet;
    private boolean started;
    /**
     * Passed to the TransactionMatchRules constructor as its enabled flag whenever
     * parseConfigElement builds rules.
     */
    private boolean reloadOnConfig;
    /**
     * Receives the configured rules in pushRules; resetRegistries commits it with nothing added.
     */
    private BciInstrumentationController activeRegistry;
    /**
     * Receives only the four built-in interceptors from rebuildRegistry, separate from the
     * configured rules.
     */
    private BciInstrumentationController pendingRegistry;
    private BciEngine bciContext;
    /**
     * XML subtree held between loadXmlConfig and parseConfigElement, which clears it after
     * building rules so the same XML is not parsed twice.
     */
    private Element configElement;
    private static final String configKey;
    private static final String configValueKey;
    /**
     * One provider object that buildRules attaches to every rule it creates; update changes it in
     * place rather than replacing it.
     */
    private final InterceptorDataProvider dataProvider;
    /**
     * Holds 57 entries at indexes 0 to 56, filled in that order by the static initializer, used
     * for log text, XML names and matcher values.
     */
    private static final String[] stringTable;

    /**
     * Binds one instance of each interceptor class before any rule that names these classes can be
     * committed to a registry.
     */
    public TransactionMonitorService() {
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new ExitCallInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new MethodTransformer());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new AgentErrorRegistry());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new CallStackCollector());
        this.dataProvider = new InterceptorDataProvider(AgentContext.getDataProviderConfig(), AgentContext.getDataProviderOptions());
    }

    /**
     * Only registers this object as a configuration observer, so update runs on later changes; the
     * arguments are not read.
     */
    public void initialize(ConfigData inData, IConfigManager configManager) {
        AgentContext.addConfigObserver(this);
    }

    @Override
    public void update(Observable actual, Object preReqs) {
        this.dataProvider.setConfig(AgentContext.getDataProviderConfig());
        this.dataProvider.setOptions(AgentContext.getDataProviderOptions());
    }

    public TransactionMatchRules getRuleSet() {
        return this.ruleSet;
    }

    /**
     * The order matters: the active registry must exist before refresh pushes the rules into it,
     * and the pending registry is then rebuilt with the built-in interceptors. Each call replaces
     * both registries with new controllers on the given engine.
     */
    public void applyRules(TransactionMatchRules rules, BciEngine context) {
        this.ruleSet = rules;
        this.bciContext = context;
        this.activeRegistry = new BciInstrumentationController(logger, context);
        refresh();
        this.pendingRegistry = new BciInstrumentationController(logger, context);
        rebuildRegistry();
    }

    /**
     * Needs applyConfigData to have stored an XML element first; without one it logs an error and
     * pushes nothing new, but it still rebuilds the pending registry.
     */
    public void loadConfig(BciEngine context, boolean enableXml) {
        this.bciContext = context;
        this.reloadOnConfig = enableXml;
        this.activeRegistry = new BciInstrumentationController(logger, context);
        if (this.configElement != null)
            parseConfigElement();
        else
            logger.error(stringTable[39]);
        this.pendingRegistry = new BciInstrumentationController(logger, context);
        rebuildRegistry();
    }

    /**
     * Builds rules from the stored element, clears the element, then pushes the new rules into the
     * active registry.
     */
    void parseConfigElement() {
        if (this.configElement != null) {
            this.ruleSet = buildRules(this.configElement, this.reloadOnConfig);
            this.configElement = null;
            refresh();
        }
    }

    /**
     * Goes through the suspension check, so while the agent is suspended nothing is pushed.
     */
    public void refresh() {
        pushRules(false);
    }

    /**
     * Runs only when a rule set exists and either the caller forces it or the agent is not
     * suspended. Each rule is added between begin and commit, so the registry receives the whole
     * list in one commit; with no rules it still commits an empty batch. A BciEngineException is
     * logged and not rethrown.
     */
    public void pushRules(boolean clearBeforePush) {
        if ((this.ruleSet != null) && ((clearBeforePush) || (!AgentContext2.getInstance().isSuspended())))
            try {
                this.activeRegistry.begin();
                if (this.ruleSet.hasRules()) {
                    for (Object rule : this.ruleSet.getRules()) {
                        logger.info(stringTable[38] + rule);
                        this.activeRegistry.addRule((InterceptorRule) rule);
                    }
                }
                this.activeRegistry.commit();
            } catch (BciEngineException b) {
                b.log(logger, getClass().getSimpleName() + stringTable[37]);
            }
    }

    /**
     * Primary interceptors are added before secondary ones in the same batch; a failure in either
     * is logged and the rest of the batch is not committed.
     */
    private void rebuildRegistry() {
        try {
            this.pendingRegistry.begin();
            registerPrimaryInterceptors();
            registerSecondaryInterceptors();
            this.pendingRegistry.commit();
        } catch (BciEngineException b) {
            b.log(logger, getClass().getSimpleName() + stringTable[40]);
        }
    }

    /**
     * Both interceptors here share one exit point rule with depth 4, POJO naming off and no call
     * limit, so resolveTransactionName falls back to ClassNameResolver for them.
     */
    private void registerPrimaryInterceptors() {
        ExitPointRule errorRule = new ExitPointRule();
        errorRule.setMode(stringTable[52]);
        errorRule.setMaxDepth(4);
        errorRule.setPojoNaming(false);
        errorRule.setCallLimit(null);
        MethodMatcher errorSpec = new MethodMatcher(stringTable[53], new StringMatcher(StringMatchBootType.EQUALS, stringTable[56]));
        // Each MethodMatcher pairs a class name with an exact-equality method matcher, so only one
        // named method per class is intercepted.
        InterceptorRule errorInterceptor = new InterceptorRule(errorSpec, AgentErrorRegistry.class);
        errorInterceptor.setExitPointRule(errorRule);
        this.pendingRegistry.addRule(errorInterceptor);
        MethodMatcher stackSpec = new MethodMatcher(stringTable[55], new StringMatcher(StringMatchBootType.EQUALS, stringTable[54]));
        InterceptorRule stackInterceptor = new InterceptorRule(stackSpec, CallStackCollector.class);
        stackInterceptor.setExitPointRule(errorRule);
        this.pendingRegistry.addRule(stackInterceptor);
    }

    /**
     * Same shape as registerPrimaryInterceptors but with a different mode and using the exit-call
     * and method-transformer interceptor classes.
     */
    private void registerSecondaryInterceptors() {
        ExitPointRule defaultRule = new ExitPointRule();
        defaultRule.setMode(stringTable[50]);
        defaultRule.setMaxDepth(4);
        defaultRule.setPojoNaming(false);
        defaultRule.setCallLimit(null);
        MethodMatcher logSpec = new MethodMatcher(stringTable[51], new StringMatcher(StringMatchBootType.EQUALS, stringTable[47]));
        InterceptorRule loggingInterceptor = new InterceptorRule(logSpec, ExitCallInterceptor.class);
        loggingInterceptor.setExitPointRule(defaultRule);
        this.pendingRegistry.addRule(loggingInterceptor);
        MethodMatcher boundarySpec = new MethodMatcher(stringTable[48], new StringMatcher(StringMatchBootType.EQUALS, stringTable[49]));
        InterceptorRule boundaryInterceptor = new InterceptorRule(boundarySpec, MethodTransformer.class);
        boundaryInterceptor.setExitPointRule(defaultRule);
        this.pendingRegistry.addRule(boundaryInterceptor);
    }

    /**
     * Ignores null data and data without a change event; otherwise it only stores XML for a later
     * loadConfig and applies nothing by itself.
     */
    public void applyConfigData(ConfigData configData) {
        if ((configData == null) || (configData.getConfigChange() == null)) return;
        loadXmlConfig(configData.getConfigChange());
    }

    /**
     * Events of any type other than XML are dropped; for XML it keeps one named child element, or
     * null if getChildElement finds none.
     */
    void loadXmlConfig(ConfigChangeEvent event) {
        if (event.getType() == ServiceConfigDataTypes.XML) this.configElement = XmlUtils.getChildElement((Node) (Element) event.getData(), stringTable[1]);
    }

    /**
     * Hands a RequestStore bound to this service to the agent scheduler with a zero-second delay,
     * so the follow-up runs off the calling thread.
     */
    private void scheduleDeferredLoad() {
        logger.info(stringTable[0]);
        AgentConfiguration.getScheduler().schedule(new RequestStore(this), 0L, AgentTimeUnit.SECONDS);
    }

    @Override
    public void servicePropertyChanged(String serviceName, String propertyName, String propertyValue) {
        logger.info(stringTable[43] + propertyName + stringTable[45] + propertyValue + stringTable[42] + AgentContext2.getInstance().isSuspended());
        boolean triggerReload = false;
        List stringMatches;
        List internalMatches;
        // Each entry from splitToList becomes one STARTSWITH match; the new list replaces the
        // inclusions rather than adding to them, so an empty value clears them.
        if (propertyName.equals(stringTable[44])) {
            List inclusions = StringUtils.splitToList(propertyValue);
            stringMatches = new ArrayList(inclusions.size());
            for (String entry : (List<String>) inclusions) {
                stringMatches.add(new StringMatch(StringMatchType.STARTSWITH, entry));
            }
            this.ruleSet.setInclusions(stringMatches);
            refresh();
            triggerReload = true;
        } else if (propertyName.equals(stringTable[46])) {
            List exclusions = StringUtils.splitToList(propertyValue);
            internalMatches = new ArrayList(exclusions.size());
            for (String entry : (List<String>) exclusions) {
                internalMatches.add(new StringMatch(StringMatchType.STARTSWITH, entry));
            }
            this.ruleSet.setExclusions(internalMatches);
            refresh();
            triggerReload = true;
        }
        // The deferred load is scheduled only when a handled property changed and the agent is not
        // suspended; a refresh skipped during suspension is not queued.
        if ((triggerReload) && (!AgentContext2.getInstance().isSuspended()))
            scheduleDeferredLoad();
    }

    /**
     * Reads three kinds of child elements into exclusion and inclusion lists, then turns each
     * pointcut element into a pair of interceptor rules. A pointcut missing any of its five
     * required values, or with an unrecognized pointcut type, is logged with its XML and skipped,
     * so one bad entry does not stop the rest.
     */
    TransactionMatchRules buildRules(Element root, boolean enabled) {
        List includedClasses = new ArrayList();
        List excludedClasses = new ArrayList();
        // Every matched element adds one exclusion whose match type comes from an attribute.
        for (Element ignoreNode : XmlUtils.getChildElementsByName((Node) root, stringTable[10])) {
            Map child = XmlUtils.getAttributes(ignoreNode);
            String nodeValue = (String) child.get(stringTable[13]);
            if (StringUtils.containsText(nodeValue, ""))
                logger.warn(stringTable[8] + nodeValue);
            excludedClasses.add(new StringMatch(StringMatchType.valueOf((String) child.get(stringTable[15])), nodeValue));
        }

        for (Element traceNode : XmlUtils.getChildElementsByName((Node) root, stringTable[21])) {
            Map child = XmlUtils.getAttributes(traceNode);
            includedClasses.add(new StringMatch(StringMatchType.valueOf((String) child.get(stringTable[24])), (String) child.get(stringTable[22])));
        }

        // One attribute here can hold several names; every segment is trimmed and only non-empty
        // segments become inclusions, all sharing the element's match type.
        for (Element methodNode : XmlUtils.getChildElementsByName((Node) root, stringTable[19])) {
            Map attrs = XmlUtils.getAttributes(methodNode);
            String rawValue = (String) attrs.get(stringTable[12]);
            for (String segment : rawValue.split("")) {
                if (StringUtils.isNotEmpty(segment = segment.trim())) {
                    includedClasses.add(new StringMatch(StringMatchType.valueOf((String) attrs.get(stringTable[5])), segment));
                }
            }
        }

        // The container is created before the pointcut loop because each rule takes its criteria
        // from it.
        TransactionMatchRules container = new TransactionMatchRules(enabled, excludedClasses, includedClasses);
        for (Element config : XmlUtils.getChildElementsByName((Node) root, stringTable[3])) {
            String pointcutType = null;
            String classMatchType = null;
            String classMatchValue = null;
            String methodMatchType = null;
            String methodMatchValue = null;
            String instrumentationMode = null;
            // Depth 4 and no call limit apply when the matching child elements are absent.
            int maxDepth = 4;
            int errorLimit = 0;
            String whenParamIndex = null;

            Element matchRulesElement = XmlUtils.getChildElement((Node) config, stringTable[34]);
            Map mrAttrs = XmlUtils.getAttributes(matchRulesElement);

            pointcutType = (String) mrAttrs.get(stringTable[33]);
            Map classAttrs = XmlUtils.getAttributes(XmlUtils.getChildElement((Node) matchRulesElement, stringTable[6]));
            classMatchType = (String) classAttrs.get(stringTable[2]);
            classMatchValue = (String) classAttrs.get(stringTable[9]);

            // The method element sits two levels down, under another child of the pointcut
            // element.
            Element methodSpecNode = XmlUtils.getChildElement((Node) XmlUtils.getChildElement((Node) config, stringTable[36]), stringTable[27]);

            Map methodSpecAttrs = XmlUtils.getAttributes(methodSpecNode);
            methodMatchType = (String) methodSpecAttrs.get(stringTable[26]);
            methodMatchValue = (String) methodSpecAttrs.get(stringTable[31]);

            Element exitNode = XmlUtils.getChildElement((Node) config, stringTable[23]);
            // When this element is present, a depth attribute that toIntOrDefault cannot parse
            // gives 0, not the default of 4.
            if (exitNode != null) {
                maxDepth = StringUtils.toIntOrDefault(exitNode.getAttribute(stringTable[17]), 0);
                instrumentationMode = exitNode.getAttribute(stringTable[18]);
            }
            Element whenNode = XmlUtils.getChildElement((Node) config, stringTable[32]);
            // A present element with an unparseable limit gives errorLimit 0; a missing element is
            // logged and leaves no call limit.
            if (whenNode != null) {
                errorLimit = StringUtils.toIntOrDefault(whenNode.getAttribute(stringTable[30]), 0);
                whenParamIndex = whenNode.getAttribute(stringTable[25]);
            } else logger.info(stringTable[28]);
            StringMatcher catchAllMethodMatcher = new StringMatcher(StringMatchBootType.EQUALS, stringTable[4]);

            ClassMatcher entryPoint = null;
            ClassMatcher internalPoint = null;
            // Only the five class and method values are required; mode, depth and limit keep their
            // defaults if absent.
            if ((pointcutType != null) && (classMatchType != null) && (classMatchValue != null) && (methodMatchType != null) && (methodMatchValue != null)) {
                // Built from the class match type and value; the method match is attached
                // separately to the entry point below.
                Object methodSpec = new StringMatcher(StringMatchBootType.valueOf(classMatchType), classMatchValue);
                // The pointcut type picks one of four matcher kinds. In each branch the internal
                // point uses the same class matcher plus the fixed exact method matcher, while the
                // entry point gets the configured method matcher.
                if (pointcutType.equals(stringTable[7])) {
                    entryPoint = new MethodMatcher((StringMatcher) methodSpec);
                    internalPoint = new MethodMatcher((StringMatcher) methodSpec, catchAllMethodMatcher);
                } else if (pointcutType.equals(stringTable[20])) {
                    entryPoint = new ClassRuleSpec((StringMatcher) methodSpec);
                    internalPoint = new ClassRuleSpec((StringMatcher) methodSpec, catchAllMethodMatcher);
                } else if (pointcutType.equals(stringTable[14])) {
                    entryPoint = new PrefixClassMatcher((StringMatcher) methodSpec);
                    internalPoint = new PrefixClassMatcher((StringMatcher) methodSpec, catchAllMethodMatcher);
                } else if (pointcutType.equals(stringTable[11])) {
                    entryPoint = new ExactClassMatcher((StringMatcher) methodSpec);
                    internalPoint = new ExactClassMatcher((StringMatcher) methodSpec, catchAllMethodMatcher);
                }
                if (entryPoint != null) {
                    entryPoint.setMethodMatcher(PojoMatchPointRegistrar.createStringMatcher(new StringMatcher(StringMatchBootType.valueOf(methodMatchType), methodMatchValue)));
                    // Both points share the container's criteria, so later changes to inclusions
                    // or exclusions reach them through the container.
                    entryPoint.setRule(container.getCriteria());
                    internalPoint.setRule(container.getCriteria());
                    ExitPointRule innerPoint = new ExitPointRule();
                    innerPoint.setMode(instrumentationMode);
                    innerPoint.setMaxDepth(maxDepth);
                    // Only rules built here turn on POJO naming, so resolveTransactionName uses
                    // buildTransactionName for them.
                    innerPoint.setPojoNaming(true);
                    // A call limit is attached only when the element supplied a parameter index;
                    // errorLimit alone is not enough.
                    if (whenParamIndex != null) {
                        ExitCallLimitRule guard = new ExitCallLimitRule(errorLimit, whenParamIndex);
                        logger.debug(stringTable[16] + guard);
                        innerPoint.setCallLimit(guard);
                    }
                    // The internal rule is marked internal and added before the entry rule; both
                    // rules share the same exit point rule and data provider.
                    InterceptorRule innerRule = new InterceptorRule(internalPoint, ExitCallInterceptor.class);
                    innerRule.setDataProvider(this.dataProvider);
                    innerRule.markInternal();
                    innerRule.setExitPointRule(innerPoint);
                    container.addRule(innerRule);
                    InterceptorRule outerRule = new InterceptorRule(entryPoint, MethodTransformer.class);
                    outerRule.setExitPointRule(innerPoint);
                    outerRule.setDataProvider(this.dataProvider);
                    container.addRule(outerRule);
                } else {
                    logger.warn(stringTable[35] + XmlDocumentHelper.toXmlStringSafe(config));
                }
            } else
                logger.warn(stringTable[29] + XmlDocumentHelper.toXmlStringSafe(config));
        }
        return container;
    }

    /**
     * Commits an empty batch to the pending registry and then to the active one, so each commit
     * carries no rules. A failure on the pending registry skips the active one.
     */
    public void resetRegistries() {
        try {
            this.pendingRegistry.begin();
            this.pendingRegistry.commit();
            this.activeRegistry.begin();
            this.activeRegistry.commit();
        } catch (BciEngineException b) {
            b.log(logger, getClass().getSimpleName() + stringTable[41]);
        }
    }

    @Deprecated
    public static String resolveTransactionName(Object inj, String invokedClass, String s, Object[] relativeIdentifiers, ExitPointRule qHandle, boolean requiresHeaderValue) {
        if (qHandle.usesPojoNaming()) return buildTransactionName(inj, invokedClass, s, relativeIdentifiers, qHandle, requiresHeaderValue);
        return ClassNameResolver.resolveName(inj);
    }

    /**
     * The same as resolveTransactionName with the component suffix off.
     */
    public static String getTransactionName(Object b, String identifier, String statement, Object[] params, ExitPointRule rule) {
        return resolveTransactionName(b, identifier, statement, params, rule, false);
    }

    /**
     * Resolves a value from the target, arguments, depth and mode of the rule, using the runtime
     * class's type signature. If that gives an empty result it returns the simple class name
     * instead; only non-empty results get the optional component suffix.
     */
    private static String buildTransactionName(Object evTarget, String callingClassId, String primaryName, Object[] targetSqlArgs, ExitPointRule targetSql, boolean restricted) {
        Class clas;
        String methodSignature = ReflectionUtils.getTypeSignature(clas = evTarget.getClass());
        String processedSignature = PojoValueResolver.resolveValue(evTarget, callingClassId, primaryName, targetSqlArgs, targetSql.getMaxDepth(), targetSql.getMode(), methodSignature);
        StringBuilder builder = new StringBuilder(processedSignature);
        if (builder.length() == 0) {
            String fullClassName = clas.getName();
            // 46 is the code of '.'. For "com.acme.Foo" the index is 8, so "Foo" is returned; a
            // name with no dot, a leading dot only, or a trailing dot is returned whole.
            int lastPeriodIndex = fullClassName.lastIndexOf(46);
            if ((lastPeriodIndex > 0) && (lastPeriodIndex + 1 < fullClassName.length()))
                return fullClassName.substring(lastPeriodIndex + 1);
            return fullClassName;
        }
        // When restricted, the literal and then the agent's component name are appended after the
        // resolved value.
        if (restricted) {
            builder.append("").append(AgentContext.getAgent().getComponentInfo().getComponentName());
        }
        return builder.toString();
    }

    /**
     * Unlike refresh, it pushes the rules even while the agent is suspended.
     */
    public void forceRefresh() {
        pushRules(true);
    }

    /**
     * Package-level static access to the engine last passed to applyRules or loadConfig; null
     * before either runs.
     */
    static BciEngine getBciContext(TransactionMonitorService instance) {
        return instance.bciContext;
    }

    static {
        // Each pass XORs the characters of one literal with a key that repeats every five
        // positions and interns the result; the state variable decides where that result is stored
        // and which literal comes next.
        String[] table = new String[57];
        String[] array = table;
        int index = 0;
        String value = "";
        // The first two passes (states 56 and 57) fill the two key constants, which are not part
        // of the table.
        int state = 56;
        String decodedConfigKey = null;
        String decodedConfigValueKey = null;
        while (true) {
            char[] chars = value.toCharArray();
            for (int innerIndex = 0; chars.length > innerIndex; ++innerIndex) {
                int key;
                // The key depends only on the character's position modulo 5; for example position
                // 7 uses the case-2 key, 26.
                switch (innerIndex % 5) {
                    case 0:
                        key = 100;
                        break;
                    case 1:
                        key = 103;
                        break;
                    case 2:
                        key = 26;
                        break;
                    case 3:
                        key = 49;
                        break;
                    default:
                        key = 121;
                }
                chars[innerIndex] = (char) (chars[innerIndex] ^ key);
            }
            String decoded = new String(chars).intern();
            // After state 57 sets state to -1, the default branch writes index 0 and moves to
            // state 0. From then on, case k writes index k+1, so the table is filled from 0 to 56
            // in order.
            switch (state) {
                case 56:
                    decodedConfigKey = decoded;
                    value = "";
                    state = 57;
                    continue;
                case 57:
                    decodedConfigValueKey = decoded;
                    value = "";
                    state = -1;
                    continue;
                case 0:
                    array[index] = decoded;
                    array = table;
                    index = 2;
                    value = "";
                    state = 1;
                    continue;
                case 1:
                    array[index] = decoded;
                    array = table;
                    index = 3;
                    value = "";
                    state = 2;
                    continue;
                case 2:
                    array[index] = decoded;
                    array = table;
                    index = 4;
                    value = "";
                    state = 3;
                    continue;
                case 3:
                    array[index] = decoded;
                    array = table;
                    index = 5;
                    value = "";
                    state = 4;
                    continue;
                case 4:
                    array[index] = decoded;
                    array = table;
                    index = 6;
                    value = "";
                    state = 5;
                    continue;
                case 5:
                    array[index] = decoded;
                    array = table;
                    index = 7;
                    value = "";
                    state = 6;
                    continue;
                case 6:
                    array[index] = decoded;
                    array = table;
                    index = 8;
                    value = "";
                    state = 7;
                    continue;
                case 7:
                    array[index] = decoded;
                    array = table;
                    index = 9;
                    value = "";
                    state = 8;
                    continue;
                case 8:
                    array[index] = decoded;
                    array = table;
                    index = 10;
                    value = "";
                    state = 9;
                    continue;
                case 9:
                    array[index] = decoded;
                    array = table;
                    index = 11;
                    value = "";
                    state = 10;
                    continue;
                case 10:
                    array[index] = decoded;
                    array = table;
                    index = 12;
                    value = "";
                    state = 11;
                    continue;
                case 11:
                    array[index] = decoded;
                    array = table;
                    index = 13;
                    value = "";
                    state = 12;
                    continue;
                case 12:
                    array[index] = decoded;
                    array = table;
                    index = 14;
                    value = "";
                    state = 13;
                    continue;
                case 13:
                    array[index] = decoded;
                    array = table;
                    index = 15;
                    value = "";
                    state = 14;
                    continue;
                case 14:
                    array[index] = decoded;
                    array = table;
                    index = 16;
                    value = "";
                    state = 15;
                    continue;
                case 15:
                    array[index] = decoded;
                    array = table;
                    index = 17;
                    value = "";
                    state = 16;
                    continue;
                case 16:
                    array[index] = decoded;
                    array = table;
                    index = 18;
                    value = "";
                    state = 17;
                    continue;
                case 17:
                    array[index] = decoded;
                    array = table;
                    index = 19;
                    value = "";
                    state = 18;
                    continue;
                case 18:
                    array[index] = decoded;
                    array = table;
                    index = 20;
                    value = "";
                    state = 19;
                    continue;
                case 19:
                    array[index] = decoded;
                    array = table;
                    index = 21;
                    value = "";
                    state = 20;
                    continue;
                case 20:
                    array[index] = decoded;
                    array = table;
                    index = 22;
                    value = "";
                    state = 21;
                    continue;
                case 21:
                    array[index] = decoded;
                    array = table;
                    index = 23;
                    value = "";
                    state = 22;
                    continue;
                case 22:
                    array[index] = decoded;
                    array = table;
                    index = 24;
                    value = "";
                    state = 23;
                    continue;
                case 23:
                    array[index] = decoded;
                    array = table;
                    index = 25;
                    value = "";
                    state = 24;
                    continue;
                case 24:
                    array[index] = decoded;
                    array = table;
                    index = 26;
                    value = "";
                    state = 25;
                    continue;
                case 25:
                    array[index] = decoded;
                    array = table;
                    index = 27;
                    value = "";
                    state = 26;
                    continue;
                case 26:
                    array[index] = decoded;
                    array = table;
                    index = 28;
                    value = "";
                    state = 27;
                    continue;
                case 27:
                    array[index] = decoded;
                    array = table;
                    index = 29;
                    value = "";
                    state = 28;
                    continue;
                case 28:
                    array[index] = decoded;
                    array = table;
                    index = 30;
                    value = "";
                    state = 29;
                    continue;
                case 29:
                    array[index] = decoded;
                    array = table;
                    index = 31;
                    value = "";
                    state = 30;
                    continue;
                case 30:
                    array[index] = decoded;
                    array = table;
                    index = 32;
                    value = "";
                    state = 31;
                    continue;
                case 31:
                    array[index] = decoded;
                    array = table;
                    index = 33;
                    value = "";
                    state = 32;
                    continue;
                case 32:
                    array[index] = decoded;
                    array = table;
                    index = 34;
                    value = "";
                    state = 33;
                    continue;
                case 33:
                    array[index] = decoded;
                    array = table;
                    index = 35;
                    value = "";
                    state = 34;
                    continue;
                case 34:
                    array[index] = decoded;
                    array = table;
                    index = 36;
                    value = "";
                    state = 35;
                    continue;
                case 35:
                    array[index] = decoded;
                    array = table;
                    index = 37;
                    value = "";
                    state = 36;
                    continue;
                case 36:
                    array[index] = decoded;
                    array = table;
                    index = 38;
                    value = "";
                    state = 37;
                    continue;
                case 37:
                    array[index] = decoded;
                    array = table;
                    index = 39;
                    value = "";
                    state = 38;
                    continue;
                case 38:
                    array[index] = decoded;
                    array = table;
                    index = 40;
                    value = "";
                    state = 39;
                    continue;
                case 39:
                    array[index] = decoded;
                    array = table;
                    index = 41;
                    value = "";
                    state = 40;
                    continue;
                case 40:
                    array[index] = decoded;
                    array = table;
                    index = 42;
                    value = "";
                    state = 41;
                    continue;
                case 41:
                    array[index] = decoded;
                    array = table;
                    index = 43;
                    value = "";
                    state = 42;
                    continue;
                case 42:
                    array[index] = decoded;
                    array = table;
                    index = 44;
                    value = "";
                    state = 43;
                    continue;
                case 43:
                    array[index] = decoded;
                    array = table;
                    index = 45;
                    value = "";
                    state = 44;
                    continue;
                case 44:
                    array[index] = decoded;
                    array = table;
                    index = 46;
                    value = "";
                    state = 45;
                    continue;
                case 45:
                    array[index] = decoded;
                    array = table;
                    index = 47;
                    value = "";
                    state = 46;
                    continue;
                case 46:
                    array[index] = decoded;
                    array = table;
                    index = 48;
                    value = "";
                    state = 47;
                    continue;
                case 47:
                    array[index] = decoded;
                    array = table;
                    index = 49;
                    value = "";
                    state = 48;
                    continue;
                case 48:
                    array[index] = decoded;
                    array = table;
                    index = 50;
                    value = "";
                    state = 49;
                    continue;
                case 49:
                    array[index] = decoded;
                    array = table;
                    index = 51;
                    value = "";
                    state = 50;
                    continue;
                case 50:
                    array[index] = decoded;
                    array = table;
                    index = 52;
                    value = "";
                    state = 51;
                    continue;
                case 51:
                    array[index] = decoded;
                    array = table;
                    index = 53;
                    value = "";
                    state = 52;
                    continue;
                case 52:
                    array[index] = decoded;
                    array = table;
                    index = 54;
                    value = "";
                    state = 53;
                    continue;
                case 53:
                    array[index] = decoded;
                    array = table;
                    index = 55;
                    value = "";
                    state = 54;
                    continue;
                case 54:
                    array[index] = decoded;
                    array = table;
                    index = 56;
                    value = "";
                    state = 55;
                    continue;
                // The last state writes index 56 and leaves the switch with break, which reaches
                // the break after it and ends the loop after 59 passes in all.
                case 55:
                    array[index] = decoded;
                    break;
                // Reached only once, from state -1; it starts the table at index 0.
                default:
                    array[index] = decoded;
                    array = table;
                    index = 1;
                    value = "";
                    state = 0;
                    continue;
            }
            // Every branch except the last uses continue, so this break runs only after the final
            // table entry is written.
            break;
        }
        // The static finals are assigned only after the loop ends, so every table entry is set
        // before any method can read stringTable.
        configKey = decodedConfigKey;
        configValueKey = decodedConfigValueKey;
        stringTable = table;

        // The logger name goes through the same five-position XOR as the table entries, with no
        // state machine because there is only one value.
        char[] loggerChars = "".toCharArray();
        for (int innerIndex = 0; loggerChars.length > innerIndex; ++innerIndex) {
            int key;
            switch (innerIndex % 5) {
                case 0:
                    key = 100;
                    break;
                case 1:
                    key = 103;
                    break;
                case 2:
                    key = 26;
                    break;
                case 3:
                    key = 49;
                    break;
                default:
                    key = 121;
            }
            loggerChars[innerIndex] = (char) (loggerChars[innerIndex] ^ key);
        }
        logger = Logger.getLogger(new String(loggerChars).intern());
    }
}
