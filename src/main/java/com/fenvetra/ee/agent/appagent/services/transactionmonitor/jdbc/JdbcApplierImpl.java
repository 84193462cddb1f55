/*
 * Wires JDBC instrumentation into the agent's bytecode engine through a configure, start, stop
 * lifecycle. configure reads three boolean properties, keeps an enabled flag and builds a
 * JdbcRuleConfigurator that listens for config changes. start must come after configure, because
 * it calls initialize on that provider. start then builds an InterceptorSession from either the
 * collected JDBC rule set or an empty named config, registers connection class names with the
 * snapshot context and binds fast interceptor instances. stop ends the session, shuts the provider
 * down and, when either of two runtime features is on, passes the engine to CallStackContext.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.kernel.AgentKernel;
import com.fenvetra.ee.agent.appagent.kernel.AgentServices;
import com.fenvetra.ee.agent.appagent.kernel.AgentContext2;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.BaseRuleProvider;
import com.fenvetra.ee.agent.appagent.services.bciengine.InterceptorSession;
import com.fenvetra.ee.agent.appagent.services.bciengine.InterceptorSessionConfig;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.JdbcApplier;
import com.fenvetra.ee.controller.api.constants.CallType;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashSet;

public class JdbcApplierImpl
implements JdbcApplier {
    /**
     * Assigned only at the end of the static initializer; the same instance goes to the sessions
     * and to the configurator.
     */
    private static final Logger logger;
    private final AgentContext2 context;
    private final AgentRuntime runtime;
    /**
     * Starts true, so start uses the collected rules unless configure has turned this off.
     */
    private boolean enabled = true;
    /**
     * Set by start and stopped by stop, so stop relies on start having run.
     */
    private InterceptorSession matchRules;
    /**
     * Created in configure; start and stop both dereference it, so configure has to run first.
     */
    private BaseRuleProvider ruleProvider;
    /**
     * One factory is shared by the configurator and the collector, so both build their rules from
     * the same instance.
     */
    private final RuleFactory ruleFactory;
    /**
     * Kept from start so that stop can hand the same engine to CallStackContext.
     */
    protected BciEngine bciEngine;
    /**
     * Eight entries filled once by the static initializer: index 0 names the empty session config,
     * 1 and 3 are runtime feature names, 2 is a debug message, 4 is passed with each connection
     * class, and 5 to 7 are property keys.
     */
    private static final String[] strings;

    /**
     * Only stores collaborators; no configuration is read until configure is called.
     */
    public JdbcApplierImpl(AgentRuntime runtime, AgentContext2 context) {
        this.context = context;
        this.runtime = runtime;
        this.ruleFactory = new RuleFactory();
    }

    @Override
    public void configure(ConfigData config, IConfigManager configManager) {
        // toBoolean is given a default of false, so a missing property leaves enabled true; only a
        // value read as true turns the collected rules off.
        this.enabled = !StringUtils.toBoolean((String)config.getProperties().get(strings[6]), false);
        boolean enableDb = StringUtils.toBoolean((String)config.getProperties().get(strings[5]), false);
        boolean enableDbMonitor = StringUtils.toBoolean((String)config.getProperties().get(strings[7]), false);
        // Rebuilt on every configure call, and it receives the enabled value computed just above
        // together with the two other flags.
        this.ruleProvider = new JdbcRuleConfigurator(logger, this.context, this.runtime, this.enabled, enableDb, enableDbMonitor, this.ruleFactory);
        // Attaching the listener lets later config changes reach the provider after this call
        // returns.
        this.ruleProvider.attachConfigListener(configManager);
    }

    @Override
    public void start(BciEngine bciEngine, SnapshotContext2 snapshotContext) {
        // Stored before the branch so that every path through start leaves the engine set.
        this.bciEngine = bciEngine;
        // Both paths then run the same three steps in the same order; they differ only in which
        // rule set the session gets.
        if (this.enabled) {
            JdbcRuleCollector ruleCollector = new JdbcRuleCollector(this.runtime, this.ruleFactory);
            this.matchRules = new InterceptorSession(logger, bciEngine, ruleCollector.createRuleSet());
            // The collected rules are kept only when db is 0. Otherwise control falls through and
            // the session built just above is replaced by the empty one.
            if (DynamicRulesManager_Factory.db == 0) {
                this.ruleProvider.initialize(bciEngine);
                this.registerConnectionClasses(snapshotContext);
                this.bindFastInterceptors();
                return;
            }
        }
        // A session config with the name at strings[0] and an empty HashSet, so this session
        // carries no JDBC rules of its own.
        this.matchRules = new InterceptorSession(logger, bciEngine, new InterceptorSessionConfig(strings[0], new HashSet<>()));
        this.ruleProvider.initialize(bciEngine);
        this.registerConnectionClasses(snapshotContext);
        this.bindFastInterceptors();
    }

    /**
     * Does nothing when AgentKernel has no services yet. Otherwise each instance is registered in
     * turn with FastInterceptorClassRegistryBoot.
     */
    private void bindFastInterceptors() {
        AgentServices agentServices = AgentKernel.getAgentServices();
        if (agentServices != null) {
            // Fetched once, so every interceptor that takes a runtime below shares this instance.
            InterceptorRuntime transactionContext = agentServices.getInterceptorRuntime();
            FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(agentServices.getFastInterceptor());
            FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new JdbcInterceptor_Connection());
            FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new JdbcInterceptor_StatementFactory());
            FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new JdbcInterceptor_ResultSet(transactionContext));
            FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new JdbcInterceptor_ResultSetCursor());
            FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new JdbcInterceptor_ResultSetClose());
            FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new JdbcInterceptor_DbCall());
            FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new JdbcInterceptor_CallStackPause());
            FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new JdbcInterceptor_Query());
            FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new JdbcInterceptor_QueryExisting());
            FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new JdbcInterceptor_SqlText(transactionContext));
            FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new JdbcInterceptor_SqlParameter(transactionContext));
            FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new JdbcInterceptor_Statement());
            FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new JdbcInterceptor_Sql(transactionContext));
            FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(agentServices.getFastInterceptor());
            FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new JdbcInterceptor_StatementExecute(transactionContext));
            FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new JdbcInterceptor_StatementExisting());
            FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new JdbcInterceptor_SqlText(transactionContext));
            FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new JdbcInterceptor_SqlParameter(transactionContext));
        }
    }

    @Override
    public void stop() {
        // The session is stopped before the provider is shut down, and the call-stack hookup comes
        // last.
        this.matchRules.stop();
        this.ruleProvider.shutdown();
        this.bindCallStackIfEnabled();
    }

    /**
     * Each name from DefaultRules.connectionClassNames() is registered as a DB_CONNECTION call
     * type, with strings[4] as the third argument.
     */
    private void registerConnectionClasses(SnapshotContext2 snapshotContext) {
        String[] classNames;
        int checkFlag = DynamicRulesManager_Factory.db;
        for (String name : classNames = DefaultRules.connectionClassNames()) {
            snapshotContext.registerClassName(name, CallType.DB_CONNECTION, strings[4]);
            // When db is 0 every name is registered; when it is nonzero the loop stops after the
            // first name.
            if (checkFlag == 0) continue;
            break;
        }
    }

    /**
     * Either runtime feature is enough. The engine handed over is the one stored by start, so it
     * is null if start never ran.
     */
    private void bindCallStackIfEnabled() {
        if (this.runtime.isEnabled(strings[3]) || this.runtime.isEnabled(strings[1])) {
            logger.debug(strings[2]);
            CallStackContext.setBciEngine(this.bciEngine);
        }
    }

    // Decodes the XOR-masked string table, then creates the logger.
    static {
        // Eight slots are filled one per pass of the loop below, and the array is published only
        // when the last slot is written.
        String[] value = new String[8];
        String[] target = value;
        String current = "";
        // No case matches -1, so the first pass drops past the switch and writes index 0.
        int state = -1;
        decode:
        do {
            String previous = current;
            char[] buffer = previous.toCharArray();
            int count = buffer.length;
            for (int i = 0; i < count; ++i) {
                char ch = buffer[i];
                int mask;
                // The mask repeats every five characters; for example, position 7 gives 7 % 5 = 2
                // and so mask 126. Applying the same XOR twice restores the character.
                switch (i % 5) {
                    case 0: {
                        mask = 63;
                        break;
                    }
                    case 1: {
                        mask = 6;
                        break;
                    }
                    case 2: {
                        mask = 126;
                        break;
                    }
                    case 3: {
                        mask = 6;
                        break;
                    }
                    default: {
                        mask = 39;
                        break;
                    }
                }
                buffer[i] = (char)(ch ^ mask);
            }
            // Interning makes equal results share a single String instance.
            String result = new String(buffer).intern();
            // Each case writes slot state + 1, advances state and loops again with continue.
            switch (state) {
                case 0: {
                    target[1] = result;
                    target = value;
                    state = 1;
                    current = "";
                    continue;
                }
                case 1: {
                    target[2] = result;
                    target = value;
                    state = 2;
                    current = "";
                    continue;
                }
                case 2: {
                    target[3] = result;
                    target = value;
                    state = 3;
                    current = "";
                    continue;
                }
                case 3: {
                    target[4] = result;
                    target = value;
                    state = 4;
                    current = "";
                    continue;
                }
                case 4: {
                    target[5] = result;
                    target = value;
                    state = 5;
                    current = "";
                    continue;
                }
                case 5: {
                    target[6] = result;
                    target = value;
                    state = 6;
                    current = "";
                    continue;
                }
                case 6: {
                    target[7] = result;
                    // Assigned only after slot 7 is written, so readers of strings never see a
                    // partly filled array.
                    strings = value;
                    // The logger name goes through the same five-mask transform before it is
                    // passed to Logger.getLogger.
                    char[] buffer2 = "".toCharArray();
                    int count2 = buffer2.length;
                    for (int j = 0; j < count2; ++j) {
                        char ch = buffer2[j];
                        int mask;
                        switch (j % 5) {
                            case 0: {
                                mask = 63;
                                break;
                            }
                            case 1: {
                                mask = 6;
                                break;
                            }
                            case 2: {
                                mask = 126;
                                break;
                            }
                            case 3: {
                                mask = 6;
                                break;
                            }
                            default: {
                                mask = 39;
                                break;
                            }
                        }
                        buffer2[j] = (char)(ch ^ mask);
                    }
                    String result2 = new String(buffer2).intern();
                    logger = Logger.getLogger(result2);
                    // The labelled break is the only exit from the do-while loop; every other case
                    // loops again.
                    break decode;
                }
            }
            // Reached only on the first pass, when state is still -1.
            target[0] = result;
            target = value;
            state = 0;
            current = "";
        } while (true);
    }
}
