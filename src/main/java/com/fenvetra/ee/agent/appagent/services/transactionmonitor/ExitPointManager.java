/*
 * Keeps the exit point definitions and turns each one into an instrumentation rule whose payload
 * is an exit point object. updateDefinitions replaces the configured custom definitions in one
 * begin/commit batch on instrumentationController. refreshInstrumentation rebuilds the rules for
 * the registry's primary and secondary definitions through turboCollector, skipping classes in a
 * name filter. Static maps keyed by definition id are shared with interceptors through
 * getDefinition, turboExitPointMap and getResolvedPoint. Ids above zero count as configured and
 * are cleared on each update unless they were added through registerDefinition. Property changes
 * update the filter or the secondary toggle and trigger a refresh.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.proto.ExitPointDefinitionRegistry;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigPropertyChangeListener;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationException;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationRuleBatch;
import com.fenvetra.ee.agent.appagent.services.bciengine.ResolvedPoint;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineService;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ExitPointResolver;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TurboExitPointInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import com.fenvetra.ee.controller.api.dto.CustomExitPointDefinition;
import com.fenvetra.ee.util.MethodDefinitionConverter;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ExitPointManager implements ConfigPropertyChangeListener {
    private static final Logger logger;
    private static final Logger turboLogger;

    private static final int CLEANUP_INTERVAL = 30;
    /**
     * Batch that collects the rules built by updateDefinitions and logs through logger.
     */
    private final InstrumentationRuleBatch instrumentationController;
    /**
     * Batch that collects the registry-derived rules built by refreshInstrumentation and logs
     * through turboLogger.
     */
    private final InstrumentationRuleBatch turboCollector;
    /**
     * Class names whose registry definitions are skipped; null means no filtering, and
     * servicePropertyChanged never leaves an empty set here.
     */
    private Set<String> classNameFilter;
    /**
     * Static and set only by the injected constructor, so getResolvedPoint depends on that
     * constructor having run.
     */
    private static ExitPointResolver exitPointResolver;
    /**
     * Definitions by id from updateDefinitions, registerDefinition and the registry, read by
     * getDefinition.
     */
    private static final ConcurrentHashMap<Long, CustomExitPointDefinition> definitionsById;
    /**
     * Turbo exit points by id; the cleanup task resets each one, and updateDefinitions drops those
     * with positive ids.
     */
    private static final ConcurrentHashMap<Long, TurboExitPoint> turboExitPoints;
    /**
     * Ids passed to registerDefinition, whose definitions survive the clearing step in
     * updateDefinitions.
     */
    private static final Set<Long> registeredIds;

    /**
     * When true, refreshInstrumentation leaves out the secondary registry definitions.
     */
    private boolean ignoreSecondary;

    /**
     * Decoded texts addressed by index: 3, 4, 5, 8 and 10 serve as the listener's service and
     * property names, and the others are used in log messages.
     */
    private static final String[] STRINGS;

    static {
        STRINGS = new String[] {
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode("")
        };
        logger = Logger.getLogger(decode(""));
        turboLogger = Logger.getLogger(decode(""));
        definitionsById = new ConcurrentHashMap<>();
        turboExitPoints = new ConcurrentHashMap<>();
        registeredIds = new HashSet<>();
    }

    // Reverses the XOR obfuscation applied to the string literals of this class.
    private static String decode(String encoded) {
        // Each char is XORed with one of five keys chosen by its index mod 5, and the result is
        // interned so that equal texts share one instance.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 36;
                    break;
                case 1:
                    key = 75;
                    break;
                case 2:
                    key = 118;
                    break;
                case 3:
                    key = 125;
                    break;
                default:
                    key = 73;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Wires the manager: it registers as listener for two properties of one service, binds four
     * interceptor instances, and schedules the cleanup task with both timing arguments at 30
     * seconds.
     */
    @Inject
    public ExitPointManager(final BciEngineService bciEngine, IConfigManager configManager,
            AgentConfiguration configuration) {
        int controlCounter = DynamicRulesManager_Factory.controlCounter;
        this.ignoreSecondary = false;
        this.instrumentationController = new InstrumentationRuleBatch(logger, bciEngine);
        this.turboCollector = new InstrumentationRuleBatch(turboLogger, bciEngine);
        // The resolver is static, so a later instance overwrites it for every caller of
        // getResolvedPoint.
        exitPointResolver = bciEngine.getExitPointResolver();
        configManager.registerConfigPropertyChangeListener(STRINGS[4], new String[] { STRINGS[3], STRINGS[5] }, this);

        // The custom, OOTB custom and turbo interceptor classes named in the rules built below
        // each get an instance bound here.
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new CustomExitPointInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new GenericExitInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new OotbCustomExitPointInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new TurboExitPointInterceptor());
        configuration.getScheduler().schedule(new ExitPointCleanupTask(), 30L, 30L, AgentTimeUnit.SECONDS);
        if (controlCounter != 0) {
            DynamicRulesManager_Factory.controlFlag ^= 1;
        }
    }

    /**
     * Takes prepared batches and does none of the injected constructor's wiring: no listener, no
     * interceptors, no cleanup task and no resolver.
     */
    protected ExitPointManager(InstrumentationRuleBatch instrumentationController, InstrumentationRuleBatch turboCollector) {
        this.ignoreSecondary = false;
        this.instrumentationController = instrumentationController;
        this.turboCollector = turboCollector;
    }

    /**
     * All steps share one begin/commit batch; an InstrumentationException from any step is logged
     * and skips the rest, including commit. Turbo points and definitions with positive ids are
     * dropped first, then every new definition gets a rule and is stored under its id. Entries
     * with zero or negative ids are left alone.
     */
    public void updateDefinitions(Collection<CustomExitPointDefinition> newDefinitions) {
        int controlCounter = DynamicRulesManager_Factory.controlCounter;
        try {
            this.instrumentationController.begin();

            Iterator<Map.Entry<Long, TurboExitPoint>> iter = turboExitPoints.entrySet().iterator();
            while (iter.hasNext()) {
                // Removal goes through the iterator, which ConcurrentHashMap views support.
                if (iter.next().getKey() > 0L) {
                    iter.remove();
                }
                if (controlCounter != 0) {
                    break;
                }
            }

            // Drop the previously configured definitions, except those registered explicitly
            Iterator<Map.Entry<Long, CustomExitPointDefinition>> iter2 = definitionsById.entrySet().iterator();
            while (iter2.hasNext()) {
                Long id = iter2.next().getKey();
                // A definition with id 7 from the previous update is removed unless
                // registerDefinition registered 7; a definition with id -3 stays either way.
                if (id > 0L && !registeredIds.contains(id)) {
                    iter2.remove();
                }
                if (controlCounter != 0) {
                    break;
                }
            }

            for (CustomExitPointDefinition pointDefinition : newDefinitions) {
                long pointDefinitionId = pointDefinition.getId();
                // Copies the numeric id onto the definition as text, so id 42 becomes "42".
                pointDefinition.setExitPointDefinitionId(Long.toString(pointDefinitionId));

                String adapterClassName;
                ExitPointBase exitPoint;
                // Breaking out of the labeled block keeps the turbo choice; falling through
                // reassigns the adapter and exit point to the custom interceptor and a plain
                // ExitPointBase.
                selection: {
                    if (pointDefinition.isTurboExit()) {
                        // Identifiers are set to null before the turbo point is built.
                        clearIdentifiers(pointDefinition);
                        adapterClassName = TurboExitPointInterceptor.class.getName();
                        exitPoint = new TurboExitPoint(pointDefinitionId, pointDefinition.getType());
                        turboExitPoints.put(pointDefinitionId, (TurboExitPoint) exitPoint);
                        if (controlCounter == 0) {
                            break selection;
                        }
                    }
                    adapterClassName = CustomExitPointInterceptor.class.getName();
                    exitPoint = new ExitPointBase(pointDefinitionId, pointDefinition.getType());
                }
                InstrumentationRule rule = InstrumentationRule.create(
                        MethodDefinitionConverter.convert(pointDefinition.getInstrumentationPoint().getMethodDefinition()),
                        adapterClassName);
                // The exit point travels as the rule payload.
                rule.setPayload(exitPoint);
                this.instrumentationController.addRule(rule);
                // Stored after the rule is added; a repeated id replaces the earlier definition.
                definitionsById.put(pointDefinitionId, pointDefinition);
                if (controlCounter != 0) {
                    break;
                }
            }

            this.instrumentationController.commit();
        } catch (InstrumentationException e) {
            e.log(logger, getClass().getSimpleName() + STRINGS[2]);
        }
    }

    /**
     * Creates no rule; it only stores the definition and marks its id so updateDefinitions keeps
     * it.
     */
    public static void registerDefinition(CustomExitPointDefinition pointDefinition) {
        registeredIds.add(pointDefinition.getId());
        definitionsById.put(pointDefinition.getId(), pointDefinition);
    }

    /**
     * Primary definitions are built with turbo off and secondary ones with turbo on, so only
     * secondary definitions become TurboExitPoints here. allClasses gathers every class name that
     * got at least one rule, and it is logged before commit.
     */
    public void refreshInstrumentation() {
        try {
            this.turboCollector.begin();

            Set<String> allClasses = new HashSet<>();

            instrumentDefinitions(ExitPointDefinitionRegistry.getPrimaryDefinitions(), allClasses, false);
            if (!this.ignoreSecondary) {
                instrumentDefinitions(ExitPointDefinitionRegistry.getSecondaryDefinitions(), allClasses, true);
            }

            logger.info(STRINGS[0] + allClasses + "");
            this.turboCollector.commit();
        } catch (InstrumentationException e) {
            e.log(logger, getClass().getSimpleName() + STRINGS[1]);
        }
    }

    /**
     * For each class outside the filter, every definition gets a rule in turboCollector and is
     * stored in definitionsById; a class with an empty list adds nothing to allClasses.
     */
    private void instrumentDefinitions(List<Map<String, List<CustomExitPointDefinition>>> defs, Set<String> allClasses, boolean turbo) {
        int controlCounter = DynamicRulesManager_Factory.controlCounter;
        for (Map<String, List<CustomExitPointDefinition>> candidate : defs) {
            for (String className : candidate.keySet()) {
                filtered: {
                    // A null filter lets every class through.
                    if (this.classNameFilter == null || !this.classNameFilter.contains(className)) {
                        for (CustomExitPointDefinition p : candidate.get(className)) {
                            allClasses.add(className);
                            long id = p.getId();
                            ExitPointBase point;
                            String adapterClassName;
                            selection: {
                                if (turbo) {
                                    clearIdentifiers(p);
                                    point = new TurboExitPoint(id, p.getType());
                                    turboExitPoints.put(id, (TurboExitPoint) point);
                                    adapterClassName = TurboExitPointInterceptor.class.getName();
                                    if (controlCounter == 0) {
                                        break selection;
                                    }
                                }
                                point = new ExitPointBase(id, p.getType());
                                // Non-turbo registry points use the OOTB interceptor rather than
                                // the one updateDefinitions uses.
                                adapterClassName = OotbCustomExitPointInterceptor.class.getName();
                            }
                            InstrumentationRule rule = InstrumentationRule.create(
                                    MethodDefinitionConverter.convert(p.getInstrumentationPoint().getMethodDefinition()),
                                    adapterClassName);
                            rule.setPayload(point);
                            this.turboCollector.addRule(rule);
                            // Shares the map with updateDefinitions, so a registry id equal to a
                            // configured id overwrites that definition.
                            definitionsById.put(id, p);
                            if (controlCounter != 0) {
                                break;
                            }
                        }
                        if (controlCounter == 0) {
                            break filtered;
                        }
                    }
                    // Classes in the filter are skipped
                    logger.info(STRINGS[6] + className + "");
                }
                if (controlCounter != 0) {
                    break;
                }
            }
            if (controlCounter != 0) {
                return;
            }
        }
    }

    @Override
    public void servicePropertyChanged(String serviceName, String propName, String propValue) {
        logger.info(STRINGS[9] + propName + STRINGS[7] + propValue + "");
        if (propName.equals(STRINGS[8])) {
            Set<String> previousClassFilter = this.classNameFilter;

            this.classNameFilter = StringUtils.isNullOrEmpty(propValue) ? null : StringUtils.splitToSet(propValue);

            // An empty set becomes null so that "no filter" has one form and the comparison below
            // treats both alike.
            if (this.classNameFilter != null && this.classNameFilter.size() == 0) {
                this.classNameFilter = null;
            }

            if (previousClassFilter == null && this.classNameFilter != null
                    || previousClassFilter != null && this.classNameFilter == null
                    || previousClassFilter != null && this.classNameFilter != null
                            && !previousClassFilter.equals(this.classNameFilter)) {
                refreshInstrumentation();
            }
            if (DynamicRulesManager_Factory.controlCounter == 0) {
                return;
            }
        }
        if (propName.equals(STRINGS[10])) {
            // false is passed to toBoolean as the default.
            this.ignoreSecondary = StringUtils.toBoolean(propValue, false);
            refreshInstrumentation();
        }
    }

    public static CustomExitPointDefinition getDefinition(long id) {
        // Returns null for an id that was never stored or has been removed.
        return definitionsById.get(id);
    }

    public static ResolvedPoint getResolvedPoint(int id) {
        // Takes an int id while definitions are keyed by long, and relies on the static resolver
        // set by the injected constructor.
        return exitPointResolver.resolve(id);
    }

    private void clearIdentifiers(CustomExitPointDefinition pointDefinition) {
        pointDefinition.setExitPointIdentifiers(null);
    }

    static ConcurrentHashMap turboExitPointMap() {
        // Hands out the live raw map, not a copy, so callers such as the cleanup task cast its
        // values.
        return turboExitPoints;
    }
}
