/*
 * Builds bytecode-instrumentation rules for transaction monitoring and installs them on a
 * BciEngine. The constructor prepares the rule sessions and a registry. start() then adds a
 * default match rule to the engine and registers method-matching rules into the registry. Each
 * rule pairs target names looked up by index in ruleStrings with an interceptor class. Next,
 * start() passes the registry to SnapshotService.clearRules, optionally adds a Play match point,
 * and finally installs the agent, class, name and match sessions in that order.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala;

import com.fenvetra.ee.agent.appagent.kernel.JavaAgent;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciInstrumentationController;
import com.fenvetra.ee.agent.appagent.services.bciengine.InterceptorSession;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMethodMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodMatcher;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorInterceptors;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ActivityConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.DefaultMatchRules;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.CustomMatchPoint;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.SplitConfig;
import com.fenvetra.ee.util.dtobootimpl.StringMatchBootType;
import com.fenvetra.ee.util.dtobootimpl.StringMatcher;
import com.fenvetra.util.org.apache.log4j.Logger;

public class ScalaTransactionRules {

	/**
	 * Set by the static initializer from a decoded name, and separate from the logger given to the
	 * constructor; start() passes it to agentRules.install.
	 */
	private static Logger log;

	/**
	 * Holds 31 entries, indexed 0 to 30 by the register methods, with index 30 used only for the
	 * Play match point name.
	 */
	private static final String[] ruleStrings;

	static {
		// The length of this array fixes the size of ruleStrings, so any register method that
		// reads an index above 30 fails with ArrayIndexOutOfBoundsException.
		String[] encoded = {
			"", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "",
			""
		};
		// Entries are decoded into a separate array, and ruleStrings is assigned only after the
		// loop finishes; if decode throws, the class fails to initialize with
		// ExceptionInInitializerError.
		String[] decoded = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++) {
			decoded[index] = decode(encoded[index]);
		}
		ruleStrings = decoded;
		log = Logger.getLogger(decode(""));
	}

	// strings are stored XOR-masked and unmasked once at class load
	private static String decode(String value) {
		// toCharArray returns a new array, so the argument string is left unchanged.
		char[] chars = value.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int mask;
			// The mask repeats every five characters: positions 0 and 5 use 107, and position 7
			// gives 7 % 5 = 2, so it uses 106; because XOR is its own inverse, applying the same
			// masks again restores the input.
			switch (index % 5) {
				case 0:
					mask = 107;
					break;
				case 1:
					mask = 79;
					break;
				case 2:
					mask = 106;
					break;
				case 3:
					mask = 100;
					break;
				default:
					mask = 124;
					break;
			}
			// Every mask is below 128, so only the low seven bits of each character can change.
			chars[index] = (char) (chars[index] ^ mask);
		}
		// Interning makes equal decoded strings share one canonical instance.
		return new String(chars).intern();
	}

    private final BciEngine engine;
    /**
     * Collects every InterceptorRule built by the register methods below; registration order
     * follows the call order in start().
     */
    private final BciInstrumentationController ruleRegistry;
    private final InterceptorSession classRules;
    private final InterceptorSession nameRules;
    private final MatchRules matchRules;
    private final AgentRules agentRules;
    private final TransactionSettings settings;

    /**
     * agentRules and matchRules are initialized immediately, while the two InterceptorSessions are
     * only built here; none of the four is installed until start().
     */
    public ScalaTransactionRules(Logger logger, BciEngine engine, TransactionSettings settings) {
        this.agentRules = new AgentRules(logger, engine); this.agentRules.initialize();
        this.matchRules = new MatchRules(engine); this.matchRules.initialize();
        this.engine =  engine;
        this.classRules = new InterceptorSession(logger, engine, TransactionMonitorInterceptors.DEFINITIONS);
        this.nameRules = new InterceptorSession(logger, engine, ScalaInterceptors.DEFINITIONS);
        this.ruleRegistry = new BciInstrumentationController(logger, engine);
        this.settings = settings;
    }

    public void start() {
        // create the default match rule
        boolean includeRemotePart = JavaAgent.getInstance().isRemotePartIncluded();
        engine.getMatchRules().add(new DefaultMatchRules(includeRemotePart).build());

        // Rules are registered before the registry is handed to SnapshotService.clearRules on the
        // next step.
        registerAll();

        clearRules();

        // Runs after clearRules, so the Play rule is added to the registry after that call.
        registerPlayMatchPoint();

        // Sessions are installed last, once the default match rule and all registry entries are in
        // place.
        this.agentRules.install(log);
        this.classRules.install();
        this.nameRules.install();
        this.matchRules.install();
    }


    /**
     * Core rules reach the registry first, then default rules, then shared rules.
     */
    private void registerAll() {
        registerCoreRules();
        registerDefaultRules();
        registerSharedRules();
    }



    /**
     * SnapshotService adds its own rules before the single AffinityGroups rule, which matches
     * ruleStrings[3] exactly.
     */
    private void registerCoreRules() {
        SnapshotService.addRules(ruleRegistry);
        MethodMatcher core_matcher = new MethodMatcher( ruleStrings[2], new StringMatcher(StringMatchBootType.EQUALS, ruleStrings[3]));
        InterceptorRule core_interceptor = new InterceptorRule(core_matcher, AffinityGroups.class);
        this.ruleRegistry.register(core_interceptor);
    }

    /**
     * After its own rule, this adds the call-stack rules and then the context rules, in that
     * order.
     */
    private void registerDefaultRules() {
        MethodMatcher cls_m = new MethodMatcher(ruleStrings[0], new StringMatcher(StringMatchBootType.EQUALS, ruleStrings[1]));
        InterceptorRule cls_ir = new InterceptorRule(cls_m, DefaultRuleInterceptor.class);
        this.ruleRegistry.register(cls_ir);

        registerCallStackRules();
        registerContextRules();
    }



    /**
     * Registers three rules; the second and third both route to CallStackSession but match
     * different string pairs.
     */
    private void registerCallStackRules() {
        MethodMatcher entry_matcher = new MethodMatcher(ruleStrings[9],
                        new StringMatcher(StringMatchBootType.EQUALS, ruleStrings[5]));
        InterceptorRule entry_ir = new InterceptorRule(entry_matcher, CallStackRuleInterceptor.class);
        this.ruleRegistry.register(entry_ir);

        MethodMatcher callstack_matcher = new MethodMatcher(ruleStrings[7],
                new StringMatcher(StringMatchBootType.EQUALS, ruleStrings[6]));
        InterceptorRule callstack_ir = new InterceptorRule(callstack_matcher, CallStackSession.class);
        this.ruleRegistry.register(callstack_ir);

        MethodMatcher second_callstack_matcher = new MethodMatcher(ruleStrings[4],
                new StringMatcher(StringMatchBootType.EQUALS, ruleStrings[8]));
        InterceptorRule second_callstack_ir = new InterceptorRule(second_callstack_matcher, CallStackSession.class);
        this.ruleRegistry.register(second_callstack_ir);
    }

    private void registerContextRules() {
        MethodMatcher context_matcher = new MethodMatcher(ruleStrings[29], new StringMatcher(StringMatchBootType.EQUALS, ruleStrings[23]));
        InterceptorRule context_ir = new InterceptorRule(context_matcher, TransactionContextHolder.class);
        this.ruleRegistry.register(context_ir);

        // Built here but deliberately held back until the sample rule is registered; this matcher
        // uses CONTAINS instead of an exact match.
        MethodMatcher collector_matcher = new MethodMatcher(ruleStrings[24], new StringMatcher(StringMatchBootType.CONTAINS, ruleStrings[26]));
        InterceptorRule collector_ir = new InterceptorRule(collector_matcher, CallStackCollector.class);

        // Uses two StringMatchers: a suffix match on ruleStrings[27] and an exact match on
        // ruleStrings[22].
        MethodMatcher sample_matcher = new MethodMatcher(
                new StringMatcher(StringMatchBootType.ENDSWITH, ruleStrings[27]),
                new StringMatcher(StringMatchBootType.EQUALS, ruleStrings[22]));
        InterceptorRule sample_ir = new InterceptorRule(sample_matcher, CallStackSample.class);
        this.ruleRegistry.register(sample_ir);

        // registered only after the sample rule
        this.ruleRegistry.register(collector_ir);

        // The kernel rule matches a suffix on ruleStrings[25] and an exact name in
        // ruleStrings[28].
        MethodMatcher kernel_matcher = new MethodMatcher(
                new StringMatcher(StringMatchBootType.ENDSWITH, ruleStrings[25]),
                new StringMatcher(StringMatchBootType.EQUALS, ruleStrings[28]));
        InterceptorRule kernel_ir = new InterceptorRule(kernel_matcher, AgentKernel.class);
        // The ActivityConfig with the custom gatherer enabled is attached before registration, so
        // the registered rule carries it.
        ActivityConfig config = new ActivityConfig();
        config.setUsesCustomGatherer(true);
        kernel_ir.setActivityConfig(config);
        this.ruleRegistry.register(kernel_ir);
    }


    /**
     * Registers six rules, all routed to SharedRuleInterceptor.
     */
    private void registerSharedRules() {
        MethodMatcher method = new MethodMatcher(ruleStrings[12], new StringMatcher(StringMatchBootType.EQUALS, ruleStrings[17]));
        InterceptorRule ir = new InterceptorRule(method, SharedRuleInterceptor.class);
        this.ruleRegistry.register(ir);

        // Reusing method and ir is harmless because each assignment creates a new object, so rules
        // already registered are not affected.
        method = new MethodMatcher(ruleStrings[13],
                new StringMatcher(StringMatchBootType.EQUALS, ruleStrings[15]));
        ir = new InterceptorRule(method, SharedRuleInterceptor.class);
        this.ruleRegistry.register(ir);

        method = new MethodMatcher(ruleStrings[18],
                new StringMatcher(StringMatchBootType.EQUALS, ruleStrings[10]));
        ir = new InterceptorRule(method, SharedRuleInterceptor.class);
        this.ruleRegistry.register(ir);

        method = new MethodMatcher(ruleStrings[19],
                new StringMatcher(StringMatchBootType.EQUALS, ruleStrings[20]));
        ir = new InterceptorRule(method, SharedRuleInterceptor.class);
        this.ruleRegistry.register(ir);

        method = new MethodMatcher(ruleStrings[16],
                new StringMatcher(StringMatchBootType.EQUALS, ruleStrings[11]));
        ir = new InterceptorRule(method, SharedRuleInterceptor.class);
        this.ruleRegistry.register(ir);

        // method name prefix matched within an exactly named class
        StringMatcher classNameMatcher = new StringMatcher(StringMatchBootType.EQUALS, ruleStrings[21]);
        // Unlike the five rules above, this rule first narrows to one exact class and then matches
        // any method whose name starts with ruleStrings[14].
        ClassMatcher classMatcher = new ClassMatcher(classNameMatcher);
        ClassMethodMatcher classMethodMatcher = new ClassMethodMatcher(
                new StringMatcher(StringMatchBootType.STARTSWITH, ruleStrings[14]),
                classMatcher);
        ir = new InterceptorRule(classMethodMatcher, SharedRuleInterceptor.class);
        this.ruleRegistry.register(ir);
    }


    /**
     * Delegates to SnapshotService with the same registry that addRules received in
     * registerCoreRules.
     */
    private void clearRules() {
        SnapshotService.clearRules(ruleRegistry);
    }

    @Deprecated
    private void registerPlayMatchPoint() {
        // When the setting is off, nothing is created and the registry is left as it was.
        if (!settings.isPlayMatchPointEnabled()) {
            return;
        }
        com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.SplitConfig config = new SplitConfig();
        config.setSplitOperationType(8);
        PlayFrameworkMatchRule pfmp = PlayFrameworkMatchRule.getJavaPlayMatchRule();
        // The match rule receives a single-element SplitConfig array.
        pfmp.setSplitConfig(new SplitConfig[] { config });
        CustomMatchPointDefinition cmpd = new CustomMatchPointDefinition();
        cmpd.setName(ruleStrings[30]);
        cmpd.setMatchPointRule(pfmp);
        CustomMatchPoint play_mp = new CustomMatchPoint(cmpd);
        MatchPointMatcher matcher = new MatchPointMatcher(0);
        InterceptorRule ir = new InterceptorRule(matcher, AgentRuntime.class);
        // The match point must be set on the rule before register, so the registered rule carries
        // it.
        ir.setMatchPoint(play_mp);
        ruleRegistry.register(ir);
    }
}
