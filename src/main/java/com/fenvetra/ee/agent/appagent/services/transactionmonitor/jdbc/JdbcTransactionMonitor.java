/*
 * Builds and installs bytecode-interception rules that attach JDBC interceptors to configured
 * connection, statement, query, result-set and db-call classes. configure must run first: it seeds
 * urlRules, registers this object for property changes, loads jdbcConfig unless a property
 * disables it, and reads excludeExisting. start then stores the engine and snapshot manager,
 * creates two rule controllers, binds interceptor instances and applies the urlRules-driven set.
 * reapplyRules rebuilds dbInterceptorRules from jdbcConfig, applyUrlRules rebuilds
 * statementInterceptorRules from urlRules, and servicePropertyChanged updates state and reapplies
 * the affected set. Every loop over class names stops after its first entry when
 * DynamicRulesManager_Factory.db is nonzero.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.kernel.AgentContext2;
import com.fenvetra.ee.agent.appagent.kernel.AgentKernel;
import com.fenvetra.ee.agent.appagent.kernel.AgentServices;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciEngineException;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciInstrumentationController;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ArgumentsMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassRuleSpec;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.PrefixClassMatcher;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.JdbcApplier;
import com.fenvetra.ee.controller.api.constants.CallType;
import com.fenvetra.ee.rest.controller.request.NodeConfiguration;
import com.fenvetra.ee.util.dtobootimpl.StringMatchBootType;
import com.fenvetra.ee.util.dtobootimpl.StringMatcher;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * JDBC nonboot interceptor for instrumentation of JDBC, database, results metrics
 *
 * @see JdbcInterceptor_Connection
 */
@Deprecated
@SuppressWarnings("unchecked")
public class JdbcTransactionMonitor implements JdbcApplier, com.fenvetra.ee.agent.appagent.kernel.ConfigListener, ServicePropertyListener {

/**
 * Shared logger, also handed to both rule controllers so their messages and the BciEngineException
 * reports land in the same log.
 */
private static final Logger logger;
/**
 * One-element method-name list that addSqlRules matches to route a method to JdbcInterceptor_Sql.
 */
private static final String[] FALL_BACK_METHOD;
// decoded string table
private static final String[] STRINGS;

/**
 * Set only in start; checkDebugMode passes it to CallStackContext, and both controllers are built
 * over it.
 */
protected BciEngine bciEngine;
/**
 * Set only in start; addDbCallRules registers an exit point here for each db-call class, so that
 * method must not run before start.
 */
protected SnapshotContext2 snapshotManager;
/**
 * Holds the rules derived from jdbcConfig; null until start, then cleared and rebuilt on each
 * reapplyRules call.
 */
protected BciInstrumentationController dbInterceptorRules;
/**
 * Holds the rules derived from urlRules; kept apart from dbInterceptorRules so rebuilding one set
 * never clears the other.
 */
protected BciInstrumentationController statementInterceptorRules;

/**
 * Source of every class-name list used by reapplyRules and of the existing-class sets used when
 * excludeExisting is true.
 */
private final BaseTransactionService jdbcConfig;
/**
 * Maps a property key to a set of class names; servicePropertyChanged only accepts keys already
 * present, so the keys seeded in configure decide which properties can change these rules. A key
 * with no entry yields null, which each add*Rules method treats as nothing to add.
 */
@SuppressWarnings("unchecked")
private Map<String, Set<String>> urlRules = new ConcurrentHashMap<String, Set<String>>();

/**
 * Volatile so a value written by servicePropertyChanged is visible to any thread calling
 * getMaxQueryLength.
 */
private volatile int maxQueryLength = 10;

/**
 * When true, classes in the existing-class sets are removed from the main lists and given the
 * *Existing interceptors instead.
 */
private boolean excludeExisting;
/**
 * Set by start and never reset; reapplyRules, applyUrlRules and logStatus do nothing until it is
 * true, since the controllers they use are created in start.
 */
private boolean started = false;
private final AgentRuntime configProvider;
private final AgentContext2 kernelContext;


/**
 * Only stores collaborators; jdbcConfig is built here but not loaded until configure.
 */
public JdbcTransactionMonitor(AgentRuntime runtimeConfigProvider, AgentContext2 myKernelContext) {
    this.configProvider = runtimeConfigProvider;
    this.kernelContext = myKernelContext;
    jdbcConfig = new BaseTransactionService(runtimeConfigProvider);
}


@Override
public void configure(ConfigData ruleConfigurationData, IConfigManager configManager) {
    String[] rulesToListenFor = { STRINGS[23], STRINGS[8], STRINGS[18], STRINGS[13],
            STRINGS[15], STRINGS[11], STRINGS[26] };

    // Seeds the accepted URL-rule keys with empty sets before the listener is registered, because
    // servicePropertyChanged ignores any key not yet in the map.
    urlRules.put(STRINGS[19], Collections.EMPTY_SET);
    urlRules.put(STRINGS[9], Collections.EMPTY_SET);
    urlRules.put(STRINGS[20], Collections.EMPTY_SET);
    urlRules.put(STRINGS[16], Collections.EMPTY_SET);
    urlRules.put(STRINGS[24], Collections.EMPTY_SET);

    // From here on changes to the listed properties arrive through servicePropertyChanged.
    configManager.registerConfigPropertyChangeListener(STRINGS[14], rulesToListenFor, this);

    // Check if we need to process JDBC Rules
    boolean isDisableJsInstr = StringUtils.toBoolean((String) ruleConfigurationData.getProperties().get(
            STRINGS[22]), false);

    // When the disabling property is true, jdbcConfig.load is skipped and only a message is
    // logged; a missing property counts as false.
    if (!isDisableJsInstr) {
        jdbcConfig.load();
        logger.info(STRINGS[21] + this.jdbcConfig.getDbCallClasses().size() + STRINGS[17]);

        // Logs a notice when the db flag is set, which limits each rule loop to one class.
        if (DynamicRulesManager_Factory.db != 0) {
            logger.info(STRINGS[10]);
        }

    } else {
        logger.info(STRINGS[10]);
    }

    // Check if existing classes are handled separately
    excludeExisting = StringUtils.toBoolean((String) ruleConfigurationData.getProperties().get(
            STRINGS[12]), false);
    // A missing or unparsable property leaves excludeExisting false.
    logger.info(STRINGS[25] + excludeExisting);
}

@Override
public void start(BciEngine bciEngine, SnapshotContext2 snapshotManager) {
    // Must be set before applyUrlRules below, which returns at once while started is false.
    started = true;
    this.bciEngine = bciEngine;
    this.snapshotManager = snapshotManager;
    // Two controllers over one engine let the jdbcConfig rules and the URL rules be cleared and
    // applied independently.
    dbInterceptorRules = new BciInstrumentationController(logger, bciEngine);
    statementInterceptorRules = new BciInstrumentationController(logger, bciEngine);
    // Interceptor instances are bound before any rule naming their classes is applied. Only the
    // URL rule set is applied here; the jdbcConfig set is installed by reapplyRules, which
    // logStatus and servicePropertyChanged call.
    bindInterceptors();
    applyUrlRules();
    checkDebugMode();
}

/**
 * Binds one instance of each JDBC interceptor, plus the agent-services fast interceptor, with the
 * boot registry. If the agent services are not available nothing is bound and no error is raised.
 */
private void bindInterceptors() {
    AgentServices ags = AgentKernel.getAgentServices();
    if (ags != null) {
        InterceptorRuntime runtime = ags.getInterceptorRuntime();
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new JdbcInterceptor_Connection());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new JdbcInterceptor_StatementFactory());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new JdbcInterceptor_ResultSet(runtime));
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new JdbcInterceptor_ResultSetCursor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new JdbcInterceptor_ResultSetClose());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new JdbcInterceptor_DbCall());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new JdbcInterceptor_CallStackPause());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new JdbcInterceptor_Query());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new JdbcInterceptor_QueryExisting());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new JdbcInterceptor_SqlText(runtime));
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new JdbcInterceptor_SqlParameter(runtime));
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new JdbcInterceptor_Statement());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new JdbcInterceptor_Sql(runtime));
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(ags.getFastInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new JdbcInterceptor_StatementExecute(runtime));
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new JdbcInterceptor_StatementExisting());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new JdbcInterceptor_SqlText(runtime));
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new JdbcInterceptor_SqlParameter(runtime));
    }
}


@Override
public void reapplyRules() {
    int db = DynamicRulesManager_Factory.db;

    if (started)
    {

        // collect the query classes that are also statement classes

        Set<String> urlsWithAddressSet = new HashSet<String>();
        // Collects classes that are both query and statement classes; addQueryRules skips the SQL
        // text and parameter rules for them because addStatementRules adds those for every
        // statement class. Example: query {A,B}, statement {B,C} gives {B}, so B's SQL rules come
        // only from addStatementRules.
        for (String i : jdbcConfig.getQueryClasses()) {
            if (jdbcConfig.getStatementClasses().contains(i)) {
                urlsWithAddressSet.add(i);
            }
            if (db != 0) {
                break;
            }
        }

        try {

            // Clearing first makes each call replace the previous set instead of adding
            // duplicates; all rules are then applied in one applyRules call.
            dbInterceptorRules.clearRules();
            addDbCallRules(dbInterceptorRules);
            addResultSetRules(jdbcConfig.getResultSetClasses(), dbInterceptorRules);
            addConnectionRules(jdbcConfig.getConnectionClasses(), dbInterceptorRules);
            addQueryRules(jdbcConfig.getQueryClasses(), urlsWithAddressSet, dbInterceptorRules);
            addStatementRules(jdbcConfig.getStatementClasses(), dbInterceptorRules);
            addSqlRules(jdbcConfig.getStatementClasses(), dbInterceptorRules);
            // Additional statement classes get the same Statement, execute and SQL rules but no
            // addSqlRules rules.
            addStatementRules(jdbcConfig.getAdditionalStatementClasses(), dbInterceptorRules);
            dbInterceptorRules.applyRules();

        } catch (BciEngineException bciEx) {
            // A failure is logged and swallowed, so a bad rule does not stop the caller;
            // applyRules is not reached in that case.
            bciEx.log(logger, this.getClass().getSimpleName()
                    + STRINGS[62]);
        }

    }

}

public void applyUrlRules() {

    // The null and size checks guard against an empty map; setUrlRules recreates the map if it is
    // ever null.
    if (started && urlRules != null && urlRules.size() > 0) {
        try {

            statementInterceptorRules.clearRules();
            addStatementRules(urlRules.get(STRINGS[43]), statementInterceptorRules);
            addSqlRules(urlRules.get(STRINGS[41]), statementInterceptorRules);
            addResultSetRules(urlRules.get(STRINGS[48]), statementInterceptorRules);
            // An empty address set means every URL query class also gets its SQL text and
            // parameter rules here.
            addQueryRules(urlRules.get(STRINGS[42]), Collections.EMPTY_SET,
                    statementInterceptorRules);
            addConnectionRules(urlRules.get(STRINGS[44]), statementInterceptorRules);
            addStatementRules(urlRules.get(STRINGS[45]), statementInterceptorRules);
            addSqlRules(urlRules.get(STRINGS[46]), statementInterceptorRules);

            statementInterceptorRules.applyRules();

        } catch (BciEngineException bciEx) {
            bciEx.log(logger, this.getClass().getSimpleName()
                    + STRINGS[47]);
        }

    }
}

/**
 * For each class adds two exact method-name rules, one routed to JdbcInterceptor_Connection and
 * one to JdbcInterceptor_StatementFactory.
 */
private void addConnectionRules(Set<String> strings, BciInstrumentationController ir) throws BciEngineException {
    int db = DynamicRulesManager_Factory.db;
    if (strings == null) {
        return;
    }
    for (String p : strings) {
        MethodMatcher mm = new MethodMatcher(p,
            new StringMatcher(StringMatchBootType.EQUALS, STRINGS[63]));
        ir.addRule(new InterceptorRule(mm, JdbcInterceptor_Connection.class));
        mm = new MethodMatcher(p, new StringMatcher(StringMatchBootType.EQUALS,
                STRINGS[64]));
        ir.addRule(new InterceptorRule(mm, JdbcInterceptor_StatementFactory.class));
        if (db != 0) {
            break;
        }
    }
}

private void checkDebugMode() {
    // Either of two enabled flags is enough to turn on the call-stack debug rules.
    if (configProvider.isEnabled(STRINGS[50])
            || configProvider.isEnabled(STRINGS[49])) {
        logger.debug(STRINGS[51]);
        CallStackContext.enableDebugRules(bciEngine);

    }
}

private void addDbCallRules(BciInstrumentationController ir) {
    int db = DynamicRulesManager_Factory.db;

    // add db call measurement rules
    for (String strings : jdbcConfig.getDbCallClasses()) {
        // The exit point is registered with CallType.DB_CONNECTION before the interceptor rule, so
        // the snapshot side knows the class as a db call point.
        snapshotManager.registerExitPoint(strings, CallType.DB_CONNECTION, STRINGS[38]);
        MethodMatcher mm = new MethodMatcher(strings,
            new StringMatcher(StringMatchBootType.EQUALS, STRINGS[39]));
        ir.addRule(new InterceptorRule(mm, JdbcInterceptor_DbCall.class));
        if (db != 0) {
            break;
        }
    }

    // The rules from here on use fixed class names and do not depend on jdbcConfig, so they are
    // added even when no db-call classes are configured.
    ClassRuleSpec classRule = new ClassRuleSpec(STRINGS[34],
            DefaultRules.getClassRuleMethods());
    ir.addRule(new InterceptorRule(classRule, JdbcInterceptor_CallStackPause.class));

    addRulesForSql(STRINGS[33], ir);

    // Matches classes by name prefix rather than exact name, then one exact method name, and
    // routes it to the connection interceptor.
    PrefixClassMatcher pcm = new PrefixClassMatcher(STRINGS[40],
            new StringMatcher(StringMatchBootType.EQUALS, STRINGS[36]));
    ir.addRule(new InterceptorRule(pcm, JdbcInterceptor_Connection.class));

    MethodMatcher mm = new MethodMatcher(STRINGS[37],
            new StringMatcher(StringMatchBootType.EQUALS, STRINGS[35]));
    ir.addRule(new InterceptorRule(mm, JdbcInterceptor_StatementFactory.class));
}

private void addQueryRules(Set<String> strings, Set<String> addressSet, BciInstrumentationController ir)
                                                                                                        throws BciEngineException {
    int db = DynamicRulesManager_Factory.db;
    if (strings == null) {
        return;
    }

    // Binds a fresh query interceptor instance on each call, after the one bound in
    // bindInterceptors.
    FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new JdbcInterceptor_Query());

    Set<String> newStrings = strings;
    Set<String> const1 = null;
    if (excludeExisting) {
        // existing classes get their own interceptor
        newStrings = new HashSet<String>(strings);
        const1 = jdbcConfig.getExistingQueryClasses();
        newStrings.removeAll(const1);
    }

    // One matcher list is shared by every query class: an argument matcher with one added argument
    // plus two groups of DefaultRules signatures.
    List msms = new ArrayList();
    ArgumentsMatcher am = new ArgumentsMatcher(STRINGS[52], STRINGS[53]);
    am.addArgument(STRINGS[54]);
    msms.add(am);
    msms.addAll(DefaultRules.signaturesFor(STRINGS[55], STRINGS[56]));
    msms.addAll(DefaultRules.signaturesFor(STRINGS[57],
            STRINGS[58]));

    for (String p : newStrings) {

        MethodMatcher mm = new MethodMatcher(p, msms);
        ir.addRule(new InterceptorRule(mm, JdbcInterceptor_Query.class));

        // add different rules for sql
        if (!addressSet.contains(p)) {
            addRulesForSql(p, ir);
        }
        if (db != 0) {
            break;
        }
    }

    if (const1 != null) {
        // Walks the whole existing-class set, not its overlap with the input. Example: strings
        // {A,B,C} and existing {B,D} give JdbcInterceptor_Query on A and C and
        // JdbcInterceptor_QueryExisting on B and D.
        for (String sa : const1) {
            MethodMatcher mm = new MethodMatcher(sa, msms);
            ir.addRule(new InterceptorRule(mm, JdbcInterceptor_QueryExisting.class));

            // add different rules for sql
            if (!addressSet.contains(sa)) {
                addRulesForSql(sa, ir);
            }
            if (db != 0) {
                break;
            }
        }
    }
}

private void addSqlRules(Set<String> strings, BciInstrumentationController ir) throws BciEngineException {
    int db = DynamicRulesManager_Factory.db;
    // SQL setup rules are added only while SQL instrumentation is enabled or requested; logStatus
    // rebuilds the rules so a change of either flag takes effect.
    boolean instrumentJavaSql = JdbcRuleHandler.isSqlInstrumentationEnabled()
            || JdbcRuleHandler.isSqlInstrumentationRequested();
    if (strings == null || !instrumentJavaSql) {
        return;
    }

    for (String sa : strings) {
        // Each class gets SqlSetupInterceptor on the DefaultRules SQL signatures and
        // JdbcInterceptor_Sql on the fallback method name.
        InterceptorRule ir_1 = new InterceptorRule(new MethodMatcher(sa, DefaultRules.getSqlSignatures()),
                SqlSetupInterceptor.class);
        ir.addRule(ir_1);

        MethodMatcher mm = new MethodMatcher(sa, FALL_BACK_METHOD);
        ir.addRule(new InterceptorRule(mm, JdbcInterceptor_Sql.class));
        if (db != 0) {
            break;
        }
    }
}

public void logStatus() {
    if (started) {

        boolean instrumentJavaSql = JdbcRuleHandler.isSqlInstrumentationEnabled()
                || JdbcRuleHandler.isSqlInstrumentationRequested();
        // Reads the same two flags as addSqlRules, so the logged status matches what the rebuild
        // below will do.
        String propStatus = (instrumentJavaSql) ? STRINGS[59] : STRINGS[60];
        logger.info(String.format(STRINGS[61], propStatus));
        // Rebuilds both rule sets in turn; each is guarded by started and logs its own failures.
        reapplyRules();
        // reapply URL rules
        applyUrlRules();
    }
}

private void addStatementRules(Set<String> strings, BciInstrumentationController ir) throws BciEngineException {
    int db = DynamicRulesManager_Factory.db;
    // Unlike the other builders this one also returns on an empty set, so no matcher list is
    // built.
    if (strings == null || strings.size() <= 0) {
        return;
    }

    Set<String> newStrings = strings;
    Set<String> const1 = null;
    if (excludeExisting) {
        // existing classes get their own interceptor
        newStrings = new HashSet<String>(strings);
        const1 = jdbcConfig.getExistingStatementClasses();
        newStrings.removeAll(const1);
    }

    // Three argument matchers shared by all classes route matching methods to the statement
    // interceptor; execute signatures go to JdbcInterceptor_StatementExecute for both normal and
    // existing classes.
    List msms = new ArrayList();
    msms.add(new ArgumentsMatcher(STRINGS[30], STRINGS[27]));
    msms.add(new ArgumentsMatcher(STRINGS[28], STRINGS[31]));
    msms.add(new ArgumentsMatcher(STRINGS[32], STRINGS[29]));

    for (String sa : newStrings) {
        MethodMatcher mm = new MethodMatcher(sa, msms);

        ir.addRule(new InterceptorRule(mm, JdbcInterceptor_Statement.class));

        mm = new MethodMatcher(sa, DefaultRules.getExecuteSignatures());
        ir.addRule(new InterceptorRule(mm, JdbcInterceptor_StatementExecute.class));

        // add different rules for sql
        addRulesForSql(sa, ir);
        if (db != 0) {
            break;
        }
    }

    if (const1 != null) {
        // As in addQueryRules, every existing statement class is instrumented, whether or not it
        // is in the input set.
        for (String p : const1) {

            MethodMatcher mm = new MethodMatcher(p, msms);

            ir.addRule(new InterceptorRule(mm, JdbcInterceptor_StatementExisting.class));

            mm = new MethodMatcher(p, DefaultRules.getExecuteSignatures());
            ir.addRule(new InterceptorRule(mm, JdbcInterceptor_StatementExecute.class));

            // add different rules for sql
            addRulesForSql(p, ir);
            if (db != 0) {
                break;
            }
        }
    }
}

/**
 * Adds the SQL text and SQL parameter rules for one class; it has no db check, since callers
 * decide which classes reach it.
 */
private void addRulesForSql(String sa, BciInstrumentationController ir) {

    MethodMatcher priMm = new MethodMatcher(sa, DefaultRules.getSqlTextSignatures());
    ir.addRule(new InterceptorRule(priMm, JdbcInterceptor_SqlText.class));

    priMm = new MethodMatcher(sa, DefaultRules.getSqlParameterSignatures());
    ir.addRule(new InterceptorRule(priMm, JdbcInterceptor_SqlParameter.class));
}

private void addResultSetRules(Set<String> strings, BciInstrumentationController ir) throws BciEngineException {
    int db = DynamicRulesManager_Factory.db;
    if (strings == null) {
        return;
    }
    // Each class gets four exact method-name rules: two to JdbcInterceptor_ResultSet, one to the
    // cursor interceptor and one to the close interceptor.
    for (String p : strings) {
        MethodMatcher priMm = new MethodMatcher(p, new StringMatcher(StringMatchBootType.EQUALS,
                STRINGS[7]));
        ir.addRule(new InterceptorRule(priMm, JdbcInterceptor_ResultSet.class));

        priMm = new MethodMatcher(p, new StringMatcher(StringMatchBootType.EQUALS, STRINGS[5]));
        ir.addRule(new InterceptorRule(priMm, JdbcInterceptor_ResultSet.class));

        priMm = new MethodMatcher(p, new StringMatcher(StringMatchBootType.EQUALS, STRINGS[4]));
        ir.addRule(new InterceptorRule(priMm, JdbcInterceptor_ResultSetCursor.class));

        priMm = new MethodMatcher(p, new StringMatcher(StringMatchBootType.EQUALS, STRINGS[6]));
        ir.addRule(new InterceptorRule(priMm, JdbcInterceptor_ResultSetClose.class));
        if (db != 0) {
            break;
        }
    }
}

/**
 * Replaces the whole set for the key rather than merging into it.
 */
private void setUrlRules(String s, Set<String> strings) {
    if (urlRules == null) {
        urlRules = new ConcurrentHashMap<String, Set<String>>(6);
    }
    urlRules.put(s, strings);
}

@Override
public void servicePropertyChanged(String name, String pk, String value) {
    // pk selects the branch; name is only passed through.
    logger.info(STRINGS[0] + pk + STRINGS[1] + value);
    if (STRINGS[3].equals(pk)) {
        // An unparsable value keeps the current length, since it is passed as the default.
        this.maxQueryLength = StringUtils.toIntOrDefault(value, maxQueryLength);
    } else if (STRINGS[2].equals(pk)) {
        boolean originalValue = excludeExisting;
        excludeExisting = StringUtils.toBoolean(value, false);
        // Rules are rebuilt only when the flag actually changes and the kernel is not
        // initializing.
        if (originalValue != excludeExisting && !kernelContext.isInitializing()) {
            this.reapplyRules();
        }
    } else {
        // Only keys already in urlRules are accepted; the value is split into a class-name set.
        if (this.urlRules.get(pk) != null) {
            setUrlRules(pk, StringUtils.splitToSet(value));
            // During initialization the new set is only stored and is picked up by the next
            // applyUrlRules call, such as the one in start.
            if (!kernelContext.isInitializing()) {
                this.applyUrlRules();
            }
        }
    }

}

protected Map<String, Set<String>> getUrlRules() {
    // Returns the live map, so callers see later updates and any change they make reaches
    // applyUrlRules.
    return urlRules;
}

/**
 * Accepts node configuration requests and ignores them.
 */
public void onRequest(NodeConfiguration requestCtx) {
}

public BaseTransactionService getJdbcConfig() {
    return jdbcConfig;
}

public int getMaxQueryLength() {
    return maxQueryLength;
}

// XOR-decodes an entry of the string table
private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int index = 0; index < chars.length; index++) {
        int key;
        // The XOR key cycles through five values by position; for example index 7 gives 7 % 5 = 2
        // and key 9. Applying the same pass twice restores the input.
        switch (index % 5) {
            case 0:
                key = 51;
                break;
            case 1:
                key = 102;
                break;
            case 2:
                key = 9;
                break;
            case 3:
                key = 93;
                break;
            default:
                key = 98;
                break;
        }
        chars[index] = (char) (chars[index] ^ key);
    }
    // Interning lets equal decoded strings share one instance; comparisons in this class still use
    // equals.
    return new String(chars).intern();
}

static {
    // All static fields are assigned here, the table first, before any instance can be created.
    // The table holds 65 entries and the highest index used is 64.
    STRINGS = new String[] {
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode("")
    };
    // The logger is created after the table, and FALL_BACK_METHOD after that; both are ready
    // before any method runs.
    logger = Logger.getLogger(decode(""));
    FALL_BACK_METHOD = new String[] { decode("") };
}
}
