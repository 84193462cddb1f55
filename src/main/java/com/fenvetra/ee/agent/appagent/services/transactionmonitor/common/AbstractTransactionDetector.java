/*
 * Decides whether an instrumented entry point starts or continues a business transaction and, if
 * so, which named transaction it belongs to. Detection runs a source check first, then exclusion
 * rules, then custom match points, and finally name discovery through a naming scheme;
 * createTransaction then looks up, registers or falls back to a factory entry point within the
 * runtime's limits before the runtime starts the transaction. When the current context carries an
 * upstream correlation header or an in-process activity record, registerDefinition or
 * registerActivity rebuilds the caller chain and activates a TransactionContext2 in place of local
 * matching. Every path reads and mutates the shared AgentRuntime, and mismatch warnings are
 * remembered in static sets shared by all detectors.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.AgentContext2;
import com.fenvetra.ee.agent.appagent.kernel.EventPublisher;
import com.fenvetra.ee.agent.appagent.kernel.config.TransactionNameTranslator;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.snapshot.hspot.HotspotSettings;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AsyncTransactionTimer;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.SyncTransactionTimer;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallCache;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallCorrelator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.NamingScheme;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.transactiondefinition.AgentMatchPointDiscoveryConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequestContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ActivityRecord;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.CallerChainEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ConfigSource;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.DetectionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ExitPointRules;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionDefinitionStore;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.MatchPointResolver;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionMatchContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionTracking;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.DefaultServiceEndpointResolver;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointId;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointResolver;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import com.fenvetra.ee.agent.util.ListFactory;
import com.fenvetra.ee.agent.util.NonNullLong;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.DiscoveryNamingConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ExcludeRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MatchPointDiscoveryConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;
import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.EnumUtil;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.javaspecific.CompatArrayList;
import com.fenvetra.ee.util.spi.EventContext;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.ee.util.version.ControllerVersion;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Subclasses supply the transaction type, entry point type, match point matcher and source-type
 * exclusion; the remaining MatchPointResolver callbacks are implemented here on top of the
 * AgentRuntime held by each instance.
 */
public abstract class AbstractTransactionDetector extends EntryPointState implements MatchPointResolver {
    /**
     * The logger name goes through decode at class initialisation, like every other literal in
     * this class.
     */
    private static final Logger logger = Logger
            .getLogger(decode(""));

    /**
     * Package-visible so other code in the package can use it; addCrossAppBreadCrumb accepts any
     * controller at or above this version for both async and sync calls.
     */
    static final ControllerVersion asyncCrossAppMinVersion = new ControllerVersion(
            4, 1, 0);

    /**
     * Lower bar than the async one, and addCrossAppBreadCrumb accepts it only when the call is not
     * async.
     */
    private static final ControllerVersion syncCrossAppMinVersion = new ControllerVersion(
            4, 0, 3);

    /**
     * Static, so every detector instance shares it; holding each controller GUID already reported
     * means the warning event is raised once per distinct GUID, not on every request carrying it.
     */
    private static final Collection<String> controllerMismatchWarned =
            CollectionUtils.wrap(new HashSet<String>());

    private static final Collection<String> applicationMismatchWarned =
            CollectionUtils.wrap(new HashSet<String>());

    /**
     * Consulted by warnAccountMismatch with the same once-per-key rule as the controller set.
     */
    private static final Collection<String> accountMismatchWarned =
            CollectionUtils.wrap(new HashSet<String>());

    /**
     * Read by parseExitPoints; isActive() there enables per-exit-call snapshot ids even when the
     * static agent flag is off.
     */
    private final AgentContext2 agentFlags;
    /**
     * Not final because the constructor may replace a null argument with the global runtime;
     * nearly every method dereferences it, so a detector built when no runtime exists fails on
     * first use.
     */
    private AgentRuntime transactionContext;
    /**
     * Captured once in the constructor and stays null when the runtime or its definition store is
     * missing at that moment; the cross-app branch of registerDefinition dereferences it.
     */
    private ExitCallCache exitCallTracker;

    /**
     * Used only through resolveServiceEndpoint and handed out by getServiceEndpointResolver.
     */
    private final ServiceEndpointResolver serviceEndpointResolver;

    // Strings are kept XOR-encoded in the class and decoded on use.
    private static String decode(String encoded) {
        // Each character is XORed with one of five keys chosen by its position modulo 5, so the
        // key sequence repeats every five characters; XOR is its own inverse, so the same routine
        // both encodes and decodes.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 120;
                    break;
                case 1:
                    key = 126;
                    break;
                case 2:
                    key = 43;
                    break;
                case 3:
                    key = 35;
                    break;
                default:
                    key = 88;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning makes equal decoded strings share one instance.
        return new String(chars).intern();
    }

    /**
     * Chains to the three-argument constructor with the singleton AgentContext2 and a
     * DefaultServiceEndpointResolver.
     */
    public AbstractTransactionDetector(AgentRuntime transactionContext) {
        this(transactionContext, AgentContext2.getInstance());
    }

    public AbstractTransactionDetector(AgentRuntime transactionContext,
                                       AgentContext2 agentFlags) {
        this(transactionContext, agentFlags, new DefaultServiceEndpointResolver());
    }

    /**
     * Field order matters: the runtime must be settled before the exit call cache can be read from
     * its definition store.
     */
    public AbstractTransactionDetector(AgentRuntime transactionContext,
                                       AgentContext2 agentFlags, ServiceEndpointResolver serviceEndpointResolver) {
        this.transactionContext = transactionContext;
        this.agentFlags = agentFlags;

        // A null runtime argument falls back to the global runtime from AgentContext.
        if (this.transactionContext == null) {
            this.transactionContext = AgentContext.getRuntime();
        }

        // Both the runtime and its definition store may be null, in which case exitCallTracker
        // stays null; a cache set on the store later is not picked up by this instance.
        if (this.transactionContext != null) {
            TransactionDefinitionStore tds = this.transactionContext.getDefinitionStore();

            if (tds != null) {
                this.exitCallTracker = tds.getExitCallCache();
            }
        }

        this.serviceEndpointResolver = serviceEndpointResolver;
    }

    /**
     * Used for registration, skipped-entry counts and logging.
     */
    protected abstract BusinessTransactionType getTransactionType();

    /**
     * Used as a lookup key in the definition store, in exclusion checks and in the SERVLET /
     * ASP_DOTNET class-exclusion branch.
     */
    protected abstract TransactionEntryPointType getEntryPointType();

    @Override
    public ServiceEndpointResolver getServiceEndpointResolver() {
        return serviceEndpointResolver;
    }


    /**
     * Delegates to the configured resolver, passing this detector and the subclass matcher so the
     * resolver can call back into naming and matching.
     */
    @Override
    public ServiceEndpointId resolveServiceEndpoint(TransactionContext txContext,
                                                   TransactionContext2 matchContext, Object instrumentedObj,
                                                   String className, String methodName, Object[] params,
                                                   int lineNumber, AgentRuntime agentContext, DetectionContext detectionContext, Switchable mode) {

        return serviceEndpointResolver.resolve(
                txContext, matchContext, instrumentedObj, className, methodName,
                params, lineNumber, agentContext, detectionContext, this,
                getMatchPointResolver(), mode);
    }

    /**
     * Returns a name without starting a transaction, using strict match-point lookup; null when
     * the current context already holds a business transaction name, when an exclude rule hits, or
     * when nothing matches or can be discovered.
     */
    @Override
    public String detectTransactionName(Switchable listner,
                                         int startTagHashCode, TransactionMatchContext matchContext,
                                         boolean useBackendSpecs) {

        TransactionContext txContext = transactionContext.getCurrentTransactionContext();

        // A name already present, for example one carried in from upstream, takes precedence, so
        // no local name is produced.
        if (txContext.getBusinessTransactionName() != null) {
            return null;
        }

        // With early evaluation on, exclude rules apply to every candidate before matching; with
        // it off they are applied only inside discoverTransactionName, so custom match point
        // definitions are not subject to them.
        if(AgentContext.isEarlyExcludeEvaluation()) {
            if (isExcludedByRules(listner, matchContext.getMatchPointConfig())) {
                return null;
            }
        }

        MatchResult matchResult = findMatchesStrict(
                listner, startTagHashCode, transactionContext, matchContext);
        if (null != matchResult) {
            return resolveBusinessName(matchResult, listner, matchContext,
                    useBackendSpecs, txContext);
        }

        return null;
    }

    /**
     * Strict variant: createTransaction registers through registerStrictTransaction and passes
     * strict to the factory fallback.
     */
    @Override
    public boolean matchesTransaction(Switchable listner,
                                      int startTagHashCode, TransactionMatchContext matchContext) {
        return doDetect(listner, startTagHashCode, matchContext, true);
    }

    /**
     * Non-strict variant: new names go through registerDiscoveredTransaction.
     */
    @Override
    public boolean detectTransaction(Switchable listner, int startTagHashCode, TransactionMatchContext matchContext) {
        return doDetect(listner, startTagHashCode, matchContext, false);
    }


    /**
     * True means the request is handled, either because a correlated context was activated by the
     * source check or because a matched transaction was started here; false means no transaction
     * was started.
     */
    private boolean doDetect(Switchable listner,
                             int startTagHashCode, TransactionMatchContext matchContext, boolean strict) {

        if (logger.isDebugEnabled()) {
            logger.debug(decode("")
                    + getEntryPointType() + decode("") + listner);
        }

        // A null listener cannot be matched, so it is rejected before any runtime state is
        // touched.
        if (null == listner) {
            return false;
        }

        // The source check runs only when the runtime enables it; a true result comes from a
        // successful registerDefinition or registerActivity, or from the subclass check, and ends
        // detection without local matching.
        if (transactionContext.isSourceCheckEnabled()) {
            if (isExcludedBySource(listner)) {
                if (logger.isDebugEnabled()) {
                    logger.debug(decode("")
                            + getEntryPointType() + "");
                }
                return true;
            }

            // Checked after the source check so that, while configuration is not ready, no local
            // transaction is matched or registered against a partial rule set.
            ConfigSource cs = transactionContext.getConfigSource();

            if (cs != null && cs.isNotReady()) {
                if (logger.isDebugEnabled()) {
                    logger.debug(decode(""));
                }
                return false;
            }
        }

        if(AgentContext.isEarlyExcludeEvaluation()) {
            if (isExcludedByRules(listner, matchContext.getMatchPointConfig())) {
                return false;
            }
        }

        // Non-strict lookup; startTagHashCode is passed on as the match index.
        MatchResult matchResult = findMatches(
                listner, startTagHashCode, transactionContext, matchContext);

        List<BusinessTransaction2> matchedTxns =
                collectTransactions(matchResult, listner, matchContext, strict);
        if (null != matchedTxns && !matchedTxns.isEmpty()) {
            if (logger.isDebugEnabled()) {
                logger.debug(decode("")
                        + CollectionUtils.describe(matchedTxns) + "");
            }

            // Even with matches, a transaction starts only when none is active and the GUID
            // registry is initialised with the agent enabled; otherwise runtime state is reset and
            // false is returned.
            if (!transactionContext.isTransactionActive() &&
                    transactionContext.guidRegistry().isInitializedAndAgentEnabled()) {

                // The first matched transaction becomes the business transaction; any others only
                // influence the tracked flag below.
                transactionContext.setBusinessTransaction(matchedTxns.get(0));

                TransactionContext2 txContext2 = transactionContext.startTransaction();

                // A null context from startTransaction means the runtime declined to start, so the
                // request is reported as not detected.
                if (txContext2 == null) return false;

                // If any matched transaction is tracked, by the runtime's id list or by
                // TransactionTracking, the whole context is marked tracked; with no tracked match
                // the flag is left unchanged.
                for (BusinessTransaction2 txn : matchedTxns) {
                    if (transactionContext.isTracked(txn.getId())
                            || TransactionTracking.isTracked(txn)) {
                        txContext2.setTracked(true);
                    }
                }

                return true;
            } else {
                transactionContext.resetState();
                return false;
            }
        }

        return false;
    }

    /**
     * The subclass matcher used for match point lookup, exclude rules and service endpoint
     * resolution.
     */
    protected abstract MatchPointMatcher getMatchPointResolver();

    /**
     * Checks run in a fixed order: an upstream business transaction name (handed to
     * registerDefinition), then an activity record, then the subclass rule; only the first
     * applicable one decides.
     */
    private boolean isExcludedBySource(Switchable listener) {

        if (logger.isTraceEnabled()) {
            logger.trace(decode("")
                    + EnumUtil.toName(getTransactionType(), getTransactionType()));
        }

        TransactionContext txCtx = transactionContext.getCurrentTransactionContext();

        // a pending correlation header or activity record is registered instead of checking the source
        String lastBtName = txCtx.getBusinessTransactionName();
        // The stored name is treated as the correlation header text and parsed by
        // registerDefinition, which returns true only when it activates a context.
        if (lastBtName != null) {
            if (logger.isDebugEnabled()) {
                logger.debug(decode("") + lastBtName
                        + decode("")
                        + EnumUtil.toName(getTransactionType(), getTransactionType()));
            }
            return registerDefinition(lastBtName);
        }

        // An in-process hand-off carries an ActivityRecord rather than a header; registerActivity
        // returns true only when it activates a context from it.
        ActivityRecord record = txCtx.getActivityRecord();
        if (record != null) {
            if (logger.isDebugEnabled()) {
                logger.debug(decode("")
                        + record.getTierName() + decode("")
                        + txCtx + "");
            }
            return registerActivity(record);
        }

        return isExcludedBySourceType(listener);
    }

    /**
     * Subclass hook consulted only when the current context carries neither a name nor an activity
     * record.
     */
    protected abstract boolean isExcludedBySourceType(Switchable listener);

    /**
     * Returns true on the first hit: for SERVLET and ASP_DOTNET, an exact match of the listener
     * class name against the excluded class set; then each ExcludeRule in array order through the
     * subclass matcher.
     */
    private boolean isExcludedByRules(Switchable listener,  TransactionMatchPointConfig matchPointConfig) {
        /*
         * Explicitly excluded classes are checked before the exclude rules
         * of the discovery config.
         */
        if (getEntryPointType() == TransactionEntryPointType.SERVLET ||
                getEntryPointType() == TransactionEntryPointType.ASP_DOTNET) {
            // Both casts assume these entry point types always come with an
            // AgentMatchPointDiscoveryConfig and an HttpRequestContext listener; any other type
            // throws ClassCastException.
            AgentMatchPointDiscoveryConfig discoveryConfig = (AgentMatchPointDiscoveryConfig) matchPointConfig.getDiscoveryConfig();
            Set<String> classExcludes = discoveryConfig.getExcludedClasses();
            if (null != classExcludes && classExcludes.size() > 0) {
                String clazzName = ((HttpRequestContext) listener).getClassName();
                if (classExcludes.contains(clazzName)) {
                    return true;
                }
            }
        }

        // A null exclude array means no rule-based exclusion; the class check above still applies.
        if (matchPointConfig.getDiscoveryConfig().getExcludes() != null) {
            ExcludeRule[] excludes = matchPointConfig.getDiscoveryConfig().getExcludes();
            for (ExcludeRule exclude : excludes) {
                if (getMatchPointResolver().matches(listener,
                        exclude.getMatchPointRule(), exclude.getName(), true)) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(decode("") + exclude.getName());
                    }
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * The fully qualified name is needed because the simple name MatchPointResolver already refers
     * to the imported interface this class implements; the false flag selects non-strict lookup.
     */
    protected MatchResult findMatches(
            Switchable listener, int matchIndex,
            AgentRuntime txCtx,
            TransactionMatchContext matchContext) {
        return com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MatchPointResolver.findMatchPoints(
                matchContext.getMatchPointConfig().getCustomMatchPointDefinitionsAsArrayList(),
                listener, getMatchPointResolver(), matchIndex, txCtx, false);
    }

    /**
     * Same lookup with the strict flag set; used only by detectTransactionName.
     */
    protected MatchResult findMatchesStrict(
            Switchable listener, int matchIndex,
            AgentRuntime txCtx,
            TransactionMatchContext matchContext) {
        return com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MatchPointResolver.findMatchPoints(
                matchContext.getMatchPointConfig().getCustomMatchPointDefinitionsAsArrayList(),
                listener, getMatchPointResolver(), matchIndex, txCtx, true);
    }


    /**
     * Three cases keyed on the definitions set: null falls back to discovery, empty takes the
     * first plain name from the result, and non-empty takes the first definition's name unless the
     * runtime excludes it.
     */
    private String resolveBusinessName(MatchResult matchResult,
                                       Switchable listener, TransactionMatchContext matchContext,
                                       boolean useBackendSpecs, TransactionContext txContext) {
        Set<CustomMatchPointDefinition> matches = matchResult.getDefinitions();

        if (null == matches) {
            // useBackendSpecs picks which disable flag applies; with useBackendSpecs true and
            // backend discovery disabled, no name is discovered even if discovery is enabled in
            // the config.
            boolean allowDiscovery = useBackendSpecs ? !txContext.isBackendDiscoveryDisabled() : !txContext.isDiscoveryDisabled();
            if (allowDiscovery &&
                    isDiscoveryEnabled(matchContext)) {
                return discoverTransactionName(listener, matchContext);
            }
        } else {
            // An empty but non-null definitions set means names matched without definitions; the
            // first name from the set's iterator is returned, so with several names the pick
            // depends on the set's order.
            if (matches.size() == 0) {
                Set<String> bList = matchResult.getNames();
                if (null != bList && bList.size() > 0) {
                    return bList.iterator().next();
                }
            } else {
                CustomMatchPointDefinition cmp = matches.iterator().next();
                String btName = cmp.getBusinessTransactionName();
                // Only the first definition is considered; if its name is excluded for its entry
                // point type, null is returned without trying other definitions.
                if (!transactionContext.isExcludedTransaction(btName, cmp.getEntryPointType())) {
                    return btName;
                }
            }
        }

        return null;
    }

    /**
     * Returns null, never an empty list, when nothing is collected; doDetect checks for both.
     */
    private List<BusinessTransaction2> collectTransactions(MatchResult matchResult,
                                                          Switchable listener, TransactionMatchContext matchContext,
                                                          boolean strict) {
        List<BusinessTransaction2> matchedTxns = null;

        // Plain names in the result are read only when the definitions set is non-null, so a
        // result carrying names but null definitions takes the discovery path instead.
        if (matchResult.getDefinitions() != null) {
            for (CustomMatchPointDefinition txCmp : matchResult.getDefinitions()) {

                if (logger.isDebugEnabled()) {
                    logger.debug(decode("")
                            + txCmp.getBusinessTransactionName() + "");
                }

                BusinessTransaction2 matchedTx = createTransaction(txCmp.getBusinessTransactionName(),
                        null, strict);
                if (null != matchedTx) {
                    if (null == matchedTxns) {
                        matchedTxns = new ArrayList<BusinessTransaction2>();
                    }
                    matchedTxns.add(matchedTx);
                }
            }

            if (matchResult.getNames() != null) {
                for (String txName : matchResult.getNames()) {

                    if (logger.isDebugEnabled()) {
                        logger.debug(decode("")
                                + txName + "");
                    }

                    BusinessTransaction2 matchedTx =
                            createTransaction(txName, null, strict);
                    if (null != matchedTx) {
                        if (null == matchedTxns) {
                            matchedTxns = new ArrayList<BusinessTransaction2>();
                        }
                        matchedTxns.add(matchedTx);
                    }
                }
            }
        } else {
            // Suppressed discovery in the config source returns null before any name is built or
            // registered.
            ConfigSource cs = transactionContext.getConfigSource();
            if (cs != null && cs.isDiscoverySuppressed()) {
                return matchedTxns;
            }

            if (!isDiscoveryEnabled(matchContext)) {
                if (logger.isTraceEnabled()) {
                    logger.trace(getEntryPointType() + decode(""));
                }
            } else {
                if (logger.isTraceEnabled()) {
                    logger.trace(decode(""));
                }
                BusinessTransaction2 matchedTx =
                        discoverTransaction(listener, matchContext, strict);
                if (null != matchedTx) {
                    if (null == matchedTxns) {
                        matchedTxns = new ArrayList<BusinessTransaction2>();
                    }
                    matchedTxns.add(matchedTx);
                }
            }
        }

        // Transactions without their own definition inherit the primary one; an agent-local
        // definition is not attached, and its match rule is cleared from the transaction's
        // criteria instead.
        if (null != matchedTxns) {
            for (BusinessTransaction2 tx : matchedTxns) {
                if (tx.getMatchPointDefinition() == null &&
                        matchResult.getPrimaryDefinition() != null) {
                    CustomMatchPointDefinition matchedCmp = matchResult.getPrimaryDefinition();

                    if (matchedCmp.isLocalToAgent()) {
                        tx.getMatchCriteria().setMatchRule(null);
                    } else {
                        tx.setMatchPointDefinition(matchedCmp);
                    }

                }
            }
        }

        return matchedTxns;
    }

    /**
     * Overridable; reads the enabled flag of the discovery config in the current match point
     * config.
     */
    protected boolean isDiscoveryEnabled(TransactionMatchContext matchContext) {
        return matchContext.getMatchPointConfig().getDiscoveryConfig().isEnabled();
    }

    /**
     * Exposes the runtime actually in use, which may be the global fallback chosen by the
     * constructor.
     */
    public AgentRuntime getTransactionContext() {
        return transactionContext;
    }

    /**
     * Passes the discovery naming config, so whenever that config is non-null createTransaction
     * takes the strict or discovered registration path rather than plain registration.
     */
    protected BusinessTransaction2 discoverTransaction(
            Switchable listener,
            TransactionMatchContext matchContext,
            boolean strict) {

        BusinessTransaction2 txn = null;
        String name = discoverTransactionName(listener, matchContext);
        if (null != name) {
            txn = createTransaction(name, matchContext.getMatchPointConfig().getDiscoveryConfig().getNamingConfig(), strict);
        }

        return txn;
    }

    /**
     * With early evaluation off, exclude rules are checked here, so only discovered names meet
     * them; with it on they already ran in the caller.
     */
    protected String discoverTransactionName(Switchable listener, TransactionMatchContext matchContext) {
        if(!AgentContext.isEarlyExcludeEvaluation()) {
            if (isExcludedByRules(listener, matchContext.getMatchPointConfig())) {
                return null;
            }
        }
        // The name comes from the config's naming scheme and is run through
        // TransactionNameTranslator before being returned.
        if (isDiscoveryEnabled(matchContext)) {
            return TransactionNameTranslator
                    .translate(buildNameFromScheme(listener, matchContext));
        }

        return null;
    }

    protected String buildNameFromScheme(Switchable listener,
                                         TransactionMatchContext matchContext) {
        MatchPointDiscoveryConfig discoveryConfig = matchContext.getMatchPointConfig().getDiscoveryConfig();

        // The config's scheme is cast to the agent NamingScheme; a null scheme yields a null name
        // and therefore no discovered transaction.
        NamingScheme scheme = (NamingScheme)discoveryConfig.getNamingScheme();
        if (null != scheme) {
            return scheme.buildName(listener, discoveryConfig.getNamingSchemeProperties());
        }
        return null;
    }


    /**
     * Looks the scheme up by type in the detection context instead of reading it from the config,
     * and returns null when no scheme is registered for that type.
     */
    @Override
    public String nameFromScheme(Switchable listener,
                                 DiscoveryNamingConfig namingConfig, DetectionContext detectionContext) {
        NamingScheme scheme = detectionContext.getNamingSchemes().getNamingScheme(
                namingConfig.getNamingSchemeType());
        if (null != scheme) {
            Map<String, String> props = null;

            if (null != namingConfig.getProperties()) {
                props = NameValuePair.convertNameValuePairsToMap(namingConfig.getProperties());
            }
            // Guarantees the scheme a non-null property map when the naming config has no
            // properties.
            if (null == props) {
                props = new HashMap<String, String>();
            }
            return scheme.buildName(listener, props);
        }
        return null;
    }

    /**
     * Order of checks: existing definition, exclusion, transaction and metric limits, then
     * registration; when limits block registration the rejection is recorded and the factory
     * supplies a fallback entry point.
     */
    @Override
    public BusinessTransaction2 createTransaction(
            String txName, DiscoveryNamingConfig namingConfig, boolean strict) {

        // Translation happens first so the lookup, exclusion check and registration all use the
        // same translated name.
        String translated = TransactionNameTranslator.translate(txName);

        TransactionDefinitionStore tds = transactionContext.getDefinitionStore();

        // check if it already exists as an individual tx
        BusinessTransaction2 bt = tds.findTransaction(translated, getEntryPointType(), namingConfig);
        // A known transaction is returned before the exclusion and limit checks, so those checks
        // only gate new registrations.
        if (null != bt)
            return bt;

        // No naming config means the name came from a match point rather than discovery, so plain
        // registerTransaction is used.
        boolean excludeDiscovery = null == namingConfig;

        if (transactionContext.isExcludedTransaction(translated, getEntryPointType())) {
            if (logger.isDebugEnabled()) {
                logger.debug(String.format(
                        decode(""),
                        translated, getEntryPointType()));
            }
            return null;
        }

        // Registered and discovered counts share one limit; for example with a limit of 50, 30
        // registered plus 20 discovered gives 50, so the next new name is rejected.
        boolean exceedsTxLimit = (tds.getRegisteredCount() + tds.getDiscoveredCount()) >= transactionContext.getTransactionLimit();

        if (!exceedsTxLimit && !transactionContext.isMetricLimitReached()) {
            if (excludeDiscovery) {
                bt = tds.registerTransaction(translated, getEntryPointType(), getTransactionType(),
                        transactionContext.getTransactionFactory(), AgentContext.getCreationOptions());

                addWarningIfNeeded(translated, excludeDiscovery);

                return bt;
            }

            // Discovered names register as strict when called from matchesTransaction and as
            // discovered otherwise.
            if (strict) {
                bt = tds.registerStrictTransaction(translated, namingConfig, getEntryPointType(), getTransactionType(),
                        transactionContext.getTransactionFactory(), AgentContext.getCreationOptions());

                addWarningIfNeeded(translated, excludeDiscovery);

                return bt;
            } else {
                bt = tds.registerDiscoveredTransaction(translated, namingConfig, getEntryPointType(), getTransactionType(),
                        AgentContext.getRuntime().getTransactionFactory(), AgentContext.getCreationOptions());

                addWarningIfNeeded(translated, excludeDiscovery);

                return bt;
            }
        }

        if (logger.isDebugEnabled()) {
            logger.debug(decode("")
                    + translated + "");

            if (exceedsTxLimit) {
                logger.debug(decode("")
                        + AgentContext.getRuntime().transactionCountLimit.getValue()
                        + decode(""));
            } else
                logger.debug(decode(""));
        }

        // Rejected names are reported to the registration tracker with the same key as successful
        // ones.
        transactionContext.getRegistrationTracker().recordRejected(
                translated, getEntryPointType(), excludeDiscovery);

        // Fallback entry point from the factory for names that could not be registered; a null
        // result also resets runtime state so no half-built transaction remains.
        bt = transactionContext.getTransactionFactory().getEntryPoint(translated,
                getTransactionType(), strict);
        if (null == bt) {
            transactionContext.resetState();
        }
        return bt;
    }

    /**
     * Despite the name it raises no warning; each successful registration is recorded with the
     * registration tracker by name, entry point type and whether it was a plain registration.
     */
    private void addWarningIfNeeded(String translated, boolean excludeDiscovery) {
        transactionContext.getRegistrationTracker().recordRegistered(
                translated, getEntryPointType(), excludeDiscovery);
    }

    /**
     * Continues a transaction from an in-process ActivityRecord; returns true only after a new
     * context has been activated, and false for a null, discontinued or over-limit record, a
     * not-ready config, or an already active transaction.
     */
    @Override
    public boolean registerActivity(ActivityRecord activityRecord) {
        if (activityRecord == null) {
            return false;
        }

        if (logger.isDebugEnabled()) {
            logger.debug(decode("")
                    + activityRecord);
        }

        // While configuration is not ready no context is created, mirroring the guard in doDetect.
        if (transactionContext.getConfigSource() != null &&
                transactionContext.getConfigSource().isNotReady()) {
            logger.debug(decode(""));
            return false;
        }

        // A discontinued record is counted as a skipped entry so the runtime's statistics still
        // see it.
        if (activityRecord.isDiscontinued()) {
            logger.debug(decode(""));
            AgentContext.getRuntime().recordSkippedEntry(
                    getEntryPointType(), getTransactionType());
            return false;
        }


        // Holds exactly one value, the record id as a string, which becomes the data list of the
        // new context.
        List<String> dataSet =
                new ArrayList<String>(1);


        dataSet.add(String.valueOf(activityRecord.getId()));


        // Records whose caller chain exceeds the exit call correlator's limit are dropped without
        // a skipped-entry count.
        if (isExitCallExcluded(activityRecord.getExitPoints())) {
            if (logger.isDebugEnabled()) {
                logger.debug(decode("")
                        + CollectionUtils.describe(activityRecord.getExitPoints()));
            }
            return false;
        }

        // The five empty lists stand for GUIDs, names, tiers, application names and node names,
        // which an activity record does not carry, unlike a correlation header.
        if (!transactionContext.isTransactionActive() &&
                transactionContext.guidRegistry().isInitializedAndAgentEnabled()) {
            TransactionContext2 ctx =
                    transactionContext.createTransactionContext(
                            ListFactory
                                    .<String>newList(),
                            ListFactory
                                    .<String>newList(),
                            ListFactory.<String>newList(),
                            ListFactory
                                    .<String>newList(),
                            ListFactory.<String>newList(),
                            dataSet, getTransactionType(),
                            getEntryPointType(),
                            activityRecord.getExitPoints());

            // A null context means the runtime refused to create one; nothing is activated.
            if (ctx == null) {
                return false;
            }

            if (activityRecord.isForceDetection()) {
                ctx.setForceDetection(true);
            }

            boolean asyncTx = activityRecord.isAsync();

            ctx.setTierName(activityRecord.getTierName());

            // The cast requires every ActivityRecord reaching here to also be a TransactionInfo;
            // the timers it holds are copied into the new context's TransactionInfo when present.
            TransactionInfo txInfoX = (TransactionInfo) activityRecord;
            TransactionInfo tracker = ctx.getTransactionInfo();

            if (tracker != null) {
                AsyncTransactionTimer asyncTransactionTimer = txInfoX.getSnapshotData();
                if (asyncTransactionTimer != null) {
                    tracker.setSnapshotData(asyncTransactionTimer);
                }

                SyncTransactionTimer syncTransactionTimer = txInfoX.getMetricsData();
                if (syncTransactionTimer != null) {
                    tracker.setMetricsData(syncTransactionTimer);
                }
            }

            // Remaining flags and identifiers are copied from the record before activation so they
            // are visible as soon as the context becomes current.
            ctx.setRunawayDetection(activityRecord.isRunawayDetection());
            ctx.setRequestGuid(activityRecord.getRequestGuid());

            ctx.setSnapshot(activityRecord.isAsync());
            ctx.setCrossAppInstrument(activityRecord.isCrossAppInstrument());

            ctx.setActivityOrigin(activityRecord.getActivityOrigin());

            // Activation makes ctx the runtime's current transaction; it must come after all
            // setters above.
            transactionContext.activate(ctx);

            if (logger.isDebugEnabled()) {
                logger.debug(decode("")
                        + ExitPointRules.serializeExitCalls(activityRecord.getExitPoints()));
                logger.debug(decode("")
                        + activityRecord.getTierName() + "");
                logger.debug(decode("")
                        + asyncTx + "");
            }

            return true;
        } else {
            transactionContext.resetState();
            return false;
        }
    }

    /**
     * Empty or null input returns the default; otherwise Boolean.parseBoolean gives true only for
     * "true" in any case, so "yes" or "1" yield false rather than the default.
     */
    private static boolean parseBooleanOrDefault(String headerName, String headerValue,
                                                 boolean defaultValue, Logger logger) {
        if (StringUtils.isEmpty(headerValue)) {
            return defaultValue;
        }
        try {
            return Boolean.parseBoolean(headerValue);
        } catch (Exception e) {
            logger.warn(decode("")
                    + headerName + decode("") + headerValue);
        }
        return defaultValue;
    }

    /**
     * Parses an upstream correlation header and, when this application and agent may continue it,
     * activates a TransactionContext2 built from its GUID, name, tier and exit point lists;
     * returns true only after that activation.
     */
    @Override
    public boolean registerDefinition(String cTag) {
        if (StringUtils.isEmpty(cTag)) {
            return false;
        }

        if (logger.isDebugEnabled()) {
            logger.debug(decode("")
                    + cTag);
        }

        if (transactionContext.getConfigSource() != null &&
                transactionContext.getConfigSource().isNotReady()) {
            logger.debug(decode(""));
            return false;
        }

        // All header fields below are read through this builder; a field absent from the header
        // comes back null.
        CorrelationHeaderBuilder builder =
                new CorrelationHeaderBuilder(cTag);

        String discontinueAgent = builder.get(
                decode(""));
        // A header asking this agent to discontinue counts as a skipped entry and stops
        // processing.
        boolean discontinue = parseBooleanOrDefault(decode(""), discontinueAgent,
                false, logger);
        if (discontinue) {
            logger.debug(decode(""));
            AgentContext.getRuntime().recordSkippedEntry(
                    getEntryPointType(), getTransactionType());
            return false;
        }


        String controllerGuid = builder.get(
                decode(""));
        String accountGuid = builder.get(
                decode(""));
        String applicationCorrelationGuid = builder.get(
                decode(""));

        // The local application id is compared with the one carried in the header to tell
        // same-application from cross-application calls.
        String applicationGuid = transactionContext.guidRegistry().getApplicationID();

        String exitPoints = builder.get(
                decode(""));
        // The raw exit point string is split here, and the list is also the data list for the new
        // context.
        List<String> dataSet = splitList(exitPoints);

        // Parsed before any GUID checks because the cross-application branch needs the last caller
        // chain entry.
        List<CallerChainEntry> exitPointTimers = parseExitPoints(builder);

        boolean runawayTransactionDetection = StringUtils.parseBoolean(builder.get(
                decode("")), false);

        IConfigurationChannel confChannel = transactionContext.guidRegistry();

        // Controller and account checks apply only when both the header value and the local value
        // are non-empty; a mismatch on either raises a one-time warning event, logs at debug and
        // rejects the header.
        if (confChannel != null) {
            // check the controller guid
            String controllerGUID = confChannel.getControllerGUID();
            if (controllerGuid != null && controllerGuid.length() > 0 &&
                    controllerGUID != null && controllerGUID.length() > 0) {
                if (!controllerGuid.equals(controllerGUID)) {
                    String message = String.format(
                            decode(""),
                            confChannel.getControllerGUID(), controllerGuid);
                    warnControllerMismatch(controllerGuid, message);
                    logger.debug(message);
                    return false;
                }
            }

            String accountGUID = confChannel.getAccountGUID();
            if (accountGuid != null && accountGuid.length() > 0 &&
                    accountGUID != null && accountGUID.length() > 0) {
                if (!accountGuid.equals(accountGUID)) {
                    String message = String.format(
                            decode(""),
                            confChannel.getAccountGUID(), accountGuid);
                    warnAccountMismatch(controllerGuid, message);
                    logger.debug(message);
                    return false;
                }
            }
        }

        // Equal application GUIDs fall through to local context creation; different ones take the
        // cross-application path and always return false; if either side is null an error is
        // logged and processing continues as if same-application.
        if (applicationCorrelationGuid != null && applicationGuid != null) {
            if (applicationCorrelationGuid.equals(applicationGuid)) {
                // go ahead and store with a particular transaction
            } else {
                if (logger.isDebugEnabled()) {
                    logger.debug(decode(""
                    )
                            + applicationGuid
                            + decode("")
                            + applicationCorrelationGuid
                            + "");
                }

                // Cross-application bookkeeping needs an account GUID in the header and cross-app
                // correlation enabled; otherwise the call is rejected with nothing recorded.
                if (accountGuid != null && AgentContext.isCrossAppCorrelationEnabled()) {
                    if (exitPointTimers.size() > 0) {
                        // The last caller chain entry is the call that reached this agent, so it
                        // supplies the breadcrumb and the backend type.
                        CallerChainEntry lastEntryTimer = exitPointTimers.get(exitPointTimers.size() - 1);
                        String crossAppBTType = lastEntryTimer.getTypeName();
                        String crossAppName = null;

                        if(crossAppBTType.startsWith("")) {
                            crossAppName = crossAppBTType.substring("".length());
                            crossAppBTType = null;
                        }

                        addCrossAppBreadCrumb(applicationCorrelationGuid,
                                lastEntryTimer,
                                builder,
                                confChannel,
                                runawayTransactionDetection);

                        TransactionExitPointType backendType = lastEntryTimer.getExitPointType();
                        // JMS, DOTNETMessaging and RABBITMQ count as messaging backends.
                        boolean isJMSBackend = backendType == TransactionExitPointType.JMS || backendType == TransactionExitPointType.DOTNETMessaging || backendType == TransactionExitPointType.RABBITMQ;

                        // runaway transaction detection only applies to non-messaging exit points
                        if (!runawayTransactionDetection && !isJMSBackend) {
                            // Exit call chain tracking is done only for non-runaway, non-messaging
                            // calls whose header carries a snapshot call chain id.
                            String snapshotCallChainId = builder.get(
                                decode(""));
                            if (snapshotCallChainId != null) {
                                if(StringUtils.containsText(crossAppBTType, decode("")) ||
                                        (!StringUtils.isEqual(crossAppName,applicationGuid))) {
                                    // Long.parseLong throws NumberFormatException for a
                                    // non-numeric id, and that exception leaves this method.
                                    NonNullLong exitCallChainId = new NonNullLong(Long.parseLong(snapshotCallChainId));

                                    // Only ids the cache does not know yet and can still accept
                                    // are logged and marked; an id already known leaves the cache
                                    // unchanged.
                                    if (!exitCallTracker.isKnown(exitCallChainId)) {
                                        if (exitCallTracker.canTrack(exitCallChainId)) {
                                            logger.info(String.format(decode(
                                                ""),
                                                crossAppBTType, crossAppName, applicationGuid, exitCallChainId));
                                            exitCallTracker.markInactive(exitCallChainId.getValue());
                                            exitCallTracker.markActive(exitCallChainId);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Snapshot settings from the header are stored on the current transaction
                    // context even though no local transaction is started for a cross-application
                    // call.
                    TransactionContext txContext = transactionContext.getCurrentTransactionContext();

                    String correlatedSnapshotType = builder.get(decode(""));
                    if (correlatedSnapshotType != null) {
                        txContext.setCorrelatedSnapshotType(correlatedSnapshotType);
                        if (logger.isDebugEnabled()) {
                            logger.debug(String.format(
                                    decode(""),
                                    correlatedSnapshotType, applicationCorrelationGuid));
                        }

                    }

                    String slowRequestBTType = builder.get(decode(""));
                    if (slowRequestBTType != null) {
                        txContext.setSlowRequestType(slowRequestBTType);
                        if (logger.isDebugEnabled()) {
                            logger.debug(String.format(
                                    decode(""),
                                    slowRequestBTType, applicationCorrelationGuid));
                        }
                    }

                    // An empty or missing value gives false, so snapshot correlation stays enabled
                    // unless the header says "true".
                    String restrictedSnapshotValue =
                            builder.get(decode(""));
                    boolean snapshotCorrelationDisabled = parseBooleanOrDefault(
                            decode(""),
                            restrictedSnapshotValue, false, logger);
                    txContext.setSnapshotCorrelationDisabled(snapshotCorrelationDisabled);

                    if (snapshotCorrelationDisabled && logger.isDebugEnabled()) {
                        logger.debug(decode(""));
                    }
                }

                // The cross-application path never activates a local context, so false is returned
                // even after the breadcrumb and snapshot settings are recorded.
                return false;
            }
        }
        else {
            logger.error(decode("") +
                    cTag + decode(""
                    ) + applicationGuid + decode("")+ applicationCorrelationGuid + "");
        }

        // From here only same-application headers, or ones with a missing application GUID, are
        // processed.
        String transactionGuids = builder.get(
                decode(""));
        String transactionNames = builder.get(
                decode(""));
        String appTiers = builder.get(
                decode(""));
        String applicationNames = builder.get(
                decode(""));

        String nodeNames = builder.get(
                decode(""));

        String detectTxn = builder.get(
                decode(""));

        String exitPointName = builder.get(
                decode(""));

        // Each comma-style list from the header is split independently; nothing here checks that
        // their lengths match.
        List<String> txnGuidsList = splitList(transactionGuids);
        List<String> txnNamesList = splitList(transactionNames);
        List<String> appTierList = splitList(appTiers);
        List<String> appNamesList = splitList(applicationNames);

        List<String> nodeNamesList = splitList(nodeNames);

        // Any non-empty value marks the header as coming from a source, which exempts it from the
        // empty-chain rejection and adds this hop's exit point below.
        boolean isSource = !StringUtils.isEmpty(builder.get(
                decode("")));

        // A non-source header with no valid caller chain, including one dropped by parseExitPoints
        // for mismatched list lengths, is logged and counted as a skipped entry.
        if (exitPointTimers.size() == 0 && !isSource) {
            logger.info(decode(""
            )
                    + cTag
                    + decode(""));
            transactionContext.recordSkippedEntry(
                    getEntryPointType(), getTransactionType());
            return false;
        }

        // An exit point the runtime ignores ends processing without a skipped-entry count.
        if (transactionContext.isExitPointIgnored(exitPointTimers, exitPointName)) {
            return false;
        }

        // The runtime tracks the caller chain only for ordinary continuations, not runaway
        // detection or source headers.
        if (!runawayTransactionDetection &&
                !isSource) {
            transactionContext.trackExitPoints(exitPointTimers);
        }

        // Stale headers, judged by the start time they carry, are counted as skipped entries.
        if (isExcludedByParams(builder)) {
            if (logger.isDebugEnabled()) {
                logger.debug(decode("")
                        + CollectionUtils.describe(exitPointTimers));
            }
            transactionContext.recordSkippedEntry(
                    getEntryPointType(), getTransactionType());
            return false;
        }

        // Over-long caller chains are dropped, as in registerActivity.
        if (isExitCallExcluded(exitPointTimers)) {
            if (logger.isDebugEnabled()) {
                logger.debug(decode("")
                        + CollectionUtils.describe(exitPointTimers));
            }
            return false;
        }

        // Done after the exclusion checks so the appended or resolved entry does not affect them.
        if (isSource) {
            addExitPoint(exitPointTimers, exitPointName);
        }

        // Same activation guard as doDetect: no context when a transaction is already active or
        // the agent is not initialised and enabled; runtime state is reset in that case.
        if (!transactionContext.isTransactionActive() && transactionContext.guidRegistry().isInitializedAndAgentEnabled()) {
            TransactionContext2 ctx =
                    transactionContext.createTransactionContext(
                            txnGuidsList,
                            txnNamesList,
                            appTierList,
                            appNamesList,
                            nodeNamesList,
                            dataSet, getTransactionType(),
                            getEntryPointType(),
                            exitPointTimers);
            // A null context means the runtime refused to create one; nothing else is set.
            if (ctx == null) {
                return false;
            }

            ctx.setRunawayDetection(runawayTransactionDetection);
            // Only the exact lowercase string "true" forces detection, since
            // Boolean.TRUE.toString() is "true"; "TRUE" does not, unlike the values parsed by
            // parseBooleanOrDefault.
            if (detectTxn != null && Boolean.TRUE.toString().equals(detectTxn)) {
                ctx.setForceDetection(true);
            }

            String registeredCount = builder.get(
                    decode(""));
            // The registered flag is touched only when the header carries the field, leaving the
            // context default otherwise.
            if (registeredCount != null) {
                ctx.setRegistered(StringUtils.parseBoolean(registeredCount, false));
            }

            String tierName = builder.get(
                    decode(""));
            String leaveSnapshot = builder.get(
                    decode(""));
            // Each optional flag below defaults to false when its header field is missing or
            // empty.
            boolean snapshot = parseBooleanOrDefault(
                    decode(""),
                    leaveSnapshot, false, logger);

            String crossAppTransactionAgentGuid = builder.get(
                    decode(""));
            boolean crossAppInstrumentAgent = parseBooleanOrDefault(
                    decode(""),
                    crossAppTransactionAgentGuid, false,
                    logger);

            String correlationSetId = builder.get(
                    decode(""));
            boolean transactionStateMessage = parseBooleanOrDefault(
                    decode(""),
                    correlationSetId, false, logger);

            String snapshotDataCollectorRequest = builder.get(
                    decode(""));
            boolean snapshotDataCollector = parseBooleanOrDefault(
                    decode(""),
                    snapshotDataCollectorRequest, false, logger);

            // A missing request GUID leaves whatever the context already holds.
            String requestGUID = builder.get(decode(""));
            if (requestGUID != null) {
                ctx.setRequestGuid(requestGUID);
            }

            ctx.setTierName(tierName);
            ctx.setCorrelationValue(builder.get(
                    decode("")));
            // The full header text is kept on the context alongside the parsed values.
            ctx.setCorrelationHeader(cTag);

            // Tier tracking by AgentContext happens only when the static agent flag is off.
            if (!isAgentFlagEnabled()) {
                AgentContext.getTierTracker().track(
                        ctx, tierName);
            }

            if (logger.isDebugEnabled()) {
                logger.debug(decode("")
                        + builder.get(
                        decode("")));
            }


            if (snapshot) {
                ctx.setSnapshot(true);
            }

            if (crossAppInstrumentAgent) {
                ctx.setCrossAppInstrument(true);
            }

            // The transaction-state and data-collector flags are applied only while
            // HotspotSettings.enabled is set; otherwise the header values are read but ignored.
            if (HotspotSettings.enabled) {
                if (transactionStateMessage) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(decode("")
                                + ctx.toString());
                    }

                    ctx.setTransactionStateMessage(true);
                }

                if (snapshotDataCollector) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(decode("")
                                + ctx.toString());
                    }

                    ctx.setSnapshotDataCollector(true);
                }
            }

            // Activation comes after every setter so the context is complete when it becomes
            // current.
            transactionContext.activate(ctx);

            if (logger.isDebugEnabled()) {
                logger.debug(decode("")
                        + transactionGuids + "" + exitPoints + "");
                logger.debug(decode("")
                        + ExitPointRules.serializeExitCalls(exitPointTimers));
                logger.debug(decode("")
                        + tierName + "");
                logger.debug(decode("")
                        + snapshot + "");
            }

            // True tells isExcludedBySource, and through it doDetect, that the request is already
            // handled by the correlated context.
            return true;
        } else {
            transactionContext.resetState();
            return false;
        }
    }

    /**
     * Adds the key before raising the event, so the warning for a given GUID is published once
     * while the static set keeps it.
     */
    private void warnControllerMismatch(String controllerGuid, String message) {
        if (!controllerMismatchWarned.contains(controllerGuid)) {
            CollectionUtils.add(controllerMismatchWarned, controllerGuid);
            raiseWarningEvent(message);
        }
    }

    /**
     * Same once-per-key rule as the controller warning, using the accountMismatchWarned set and
     * the key passed by the caller.
     */
    private void warnAccountMismatch(String controllerGuid, String message) {
        if (!accountMismatchWarned.contains(controllerGuid)) {
            CollectionUtils.add(accountMismatchWarned, controllerGuid);
            raiseWarningEvent(message);
        }
    }

    /**
     * Builds a WARN agent event stamped with the current clock time and publishes it synchronously
     * through an EventPublisher on the global event context.
     */
    private void raiseWarningEvent(String message) {
        AgentEventData eventData = new AgentEventData(Clock.currentTime(),
                NotificationSeverity.WARN, EventType.AGENT_EVENT, null, message);
        eventData.setSubType(decode(""));

        EventContext ctx = AgentConfiguration.getEventContext();

        EventPublisher p = new EventPublisher(eventData, ctx);
        p.publish();
    }

    /**
     * Headers without the time field are never excluded here; otherwise the parsed start time is
     * handed to the runtime's staleness check.
     */
    private boolean isExcludedByParams(CorrelationHeaderBuilder builder) {
        String timeStamp = builder.get(
                decode("")
        );

        if (StringUtils.isEmpty(timeStamp))
            return false;

        long txnStartTime = StringUtils.parseLong(timeStamp);

        return transactionContext.isStale(txnStartTime);
    }

    /**
     * Empty names are ignored; an empty chain gets a new entry for the current component, an
     * unresolved last entry is resolved with the name, and a resolved last entry gets a new entry
     * appended after it.
     */
    private void addExitPoint(List<CallerChainEntry> exitPointTimers, String exitPointName) {
        if (!StringUtils.isEmpty(exitPointName)) {
            if (exitPointTimers.isEmpty()) {
                exitPointTimers.add(new CallerChainEntry(AgentContext.getCurrentComponentId(), exitPointName,
                        (String) null, (TransactionExitPointType) null));
            } else {
                CallerChainEntry topTimer = exitPointTimers.get(exitPointTimers.size() - 1);
                if (topTimer.isUnresolved()) {
                    topTimer.resolve(exitPointName);
                } else {
                    exitPointTimers.add(new CallerChainEntry(AgentContext.getCurrentComponentId(), exitPointName,
                            (String) null, (TransactionExitPointType) null));
                }
            }
        }
    }


    /**
     * Delegates to ExitCallCorrelator.exceedsLimit; overridable so subclasses can change the limit
     * rule.
     */
    protected boolean isExitCallExcluded(List<CallerChainEntry> exitPointTimers) {
        return ExitCallCorrelator.exceedsLimit(exitPointTimers);
    }

    /**
     * Builds the caller chain entries from the exit point lists of the header.
     */
    protected List<CallerChainEntry> parseExitPoints(CorrelationHeaderBuilder builder) {
        // Mutable list because addExitPoint may later append or resolve entries.
        List<CallerChainEntry> exitPointTimers = new CompatArrayList<CallerChainEntry>();

        List<String> exitPoints = splitList(builder.get(
                decode("")));
        List<String> exitPointTypes = splitList(builder.get(
                decode("")));
        List<String> exitPointNames = splitList(builder.get(
                decode("")));
        List<String> timerStartTime = splitList(builder.get(
                decode("")));

        Map<Integer, String> exitCallSnapshots = null;

        boolean fccIntegrated = isAgentFlagEnabled();

        // The per-exit-call snapshot map is parsed only when the static agent flag or the instance
        // AgentContext2 is active; otherwise it stays null and entries are not resolved from it.
        if (fccIntegrated || agentFlags.isActive()) {
            exitCallSnapshots = parseExitPointMap(builder.get(
                    decode("")));
        }

        // Lists must line up: start times must equal exit points in count, and types and any
        // non-empty name list must be at least as long; for example 3 exit points with 3 start
        // times but 2 types are rejected and an empty chain is returned.
        if (exitPoints.size() != timerStartTime.size()
                || exitPointTypes.size() < exitPoints.size()
                || (!exitPointNames.isEmpty() && exitPointNames.size() < exitPoints.size())) {
            logger.warn(decode("") +
                    StringUtils.join(exitPoints) + decode(""
                    ) + StringUtils.join(timerStartTime));
            return exitPointTimers;
        }

        // Entries are built in header order, so index i of each list describes the same hop.
        for (int i = 0; i < exitPoints.size(); i++) {
            TransactionExitPointType type = EnumUtil.parse(
                    TransactionExitPointType.class, exitPointTypes.get(i));

            String typeName = exitPoints.get(i);
            String startTime = timerStartTime.get(i);
            String exitExternalID = null;

            // Without a name list the entry's external id falls back to the enum name of the
            // parsed type.
            if (exitPointNames.isEmpty()) {
                exitExternalID = EnumUtil.toName(type, type);
            }
            else {
                exitExternalID = exitPointNames.get(i);
            }

            CallerChainEntry newExitPoint = new CallerChainEntry(typeName, startTime, type, exitExternalID);
            // The snapshot map is keyed from 1, so hop i reads key i + 1; a missing key passes
            // null to resolve.
            if ((agentFlags.isActive() || fccIntegrated) &&
                    exitCallSnapshots != null) {
                newExitPoint.resolve(exitCallSnapshots.get(i + 1));
            }
            exitPointTimers.add(newExitPoint);
        }

        // When the header flag is set, one more entry is appended from the last type, the last
        // name (or the type string) and the last start-time value, which is used here as a request
        // GUID.
        boolean csAdmitted = StringUtils.parseBoolean(builder.get(
                decode("")), false);
        if (csAdmitted && !exitPointTypes.isEmpty() && !timerStartTime.isEmpty()) {
            String exitType = exitPointTypes.get(exitPointTypes.size() - 1);
            TransactionExitPointType type = EnumUtil.parse(
                    TransactionExitPointType.class, exitType);
            String exitName = null;
            if (exitPointNames.isEmpty()) {
                exitName = exitType;
            }
            else {
                exitName = exitPointNames.get(exitPointNames.size() - 1);
            }

            String requestGUID = timerStartTime.get(timerStartTime.size() - 1);
            exitPointTimers.add(new CallerChainEntry(requestGUID,
                    AgentContext.getCurrentComponentId(), type, exitName));
        }

        return exitPointTimers;
    }

    /**
     * Reads the static AgentContext flag, so every detector instance sees the same value.
     */
    public boolean isAgentFlagEnabled() {
        return AgentContext.agentFlagEnabled;
    }

    /**
     * Shared splitting for every list-valued header field; the static method is also usable from
     * addCrossAppBreadCrumb.
     */
    protected static List<String> splitList(String input) {
        return StringUtils.splitToList(input);
    }

    /**
     * Decodes the header field into a map from 1-based hop index to snapshot id via
     * MatchCriteriaCodec.
     */
    private Map<Integer, String> parseExitPointMap(String exitSnapshotIdsString) {
        return MatchCriteriaCodec.decode(exitSnapshotIdsString);
    }

    /**
     * Listeners are registered on the runtime's definition store, not on this detector.
     */
    @Override
    public void addDefinitionListener(DefinitionListener definitionListener) {
        TransactionDefinitionStore tds =
                transactionContext.getDefinitionStore();
        tds.addListener(definitionListener);
    }

    /**
     * Removal goes to the same store the listener was added to, provided the runtime's store has
     * not changed in between.
     */
    @Override
    public void removeDefinitionListener(DefinitionListener definitionListener) {
        TransactionDefinitionStore tds =
                transactionContext.getDefinitionStore();
        tds.removeListener(definitionListener);
    }

    /**
     * Static and bound to the global runtime rather than an instance's; records at most one
     * CrossAppCallRecord per transaction context, and only when the header lists call types and
     * exit point types and the controller version allows it.
     */
    public static void addCrossAppBreadCrumb(String currentApplicationCorrelationGuid, CallerChainEntry exitPoint, CorrelationHeaderBuilder builder, IConfigurationChannel confChannel, boolean asyncTransaction) {
        AgentRuntime runtime = AgentContext.getRuntime();

        TransactionContext txContext = runtime.getCurrentTransactionContext();

        // An existing record is never replaced, so only the first cross-application call seen in a
        // context is recorded.
        if (txContext.getCrossAppCallRecord() == null) {
            ControllerVersion agentControllerVersion = confChannel.getControllerVersion();

            TransactionExitPointType exitType = exitPoint.getExitPointType();

            List<String> callTypes = splitList(builder.get(
                    decode("")));
            if(callTypes.size() > 0) {
                String callerExitType = callTypes.get( callTypes.size() -1);

                // By Java precedence this is (asyncTransaction and the prefix and suffix test) or
                // one of the three messaging exit types, so a messaging exit type makes the call
                // async whatever asyncTransaction is.
                boolean isAsync = asyncTransaction && (callerExitType.startsWith(decode("")) &&
                        callerExitType.endsWith(decode("")) ) || exitType == TransactionExitPointType.JMS || exitType == TransactionExitPointType.DOTNETMessaging || exitType == TransactionExitPointType.RABBITMQ;

                // A null controller version disables breadcrumbs; for example a controller at
                // 4.0.5 accepts a sync call (at least 4.0.3) but not an async one (below 4.1.0).
                boolean isCrossAppEnabled = agentControllerVersion != null
                        && (agentControllerVersion.isAtLeast(asyncCrossAppMinVersion) || (!isAsync && agentControllerVersion
                        .isAtLeast(syncCrossAppMinVersion)));

                if (isCrossAppEnabled) {
                    List<String> exitPointTypes = splitList(builder.get(
                            decode("")));
                    if(exitPointTypes.size() > 0) {
                        String entityType = exitPointTypes.get(exitPointTypes.size()-1);
                        String entryPointTypeStr =
                                builder.get(
                                        decode(""));

                        // Without an entry point type the breadcrumb is not built and a warning is
                        // logged instead.
                        if (entryPointTypeStr != null && !entryPointTypeStr.equals("")) {
                            CrossAppBreadCrumb.CallType callType = isAsync ? CrossAppBreadCrumb.CallType.ASYNC : CrossAppBreadCrumb.CallType.SYNC;
                            String exitPointBTName;

                            // When the caller's last exit type has the expected prefix and suffix
                            // it serves as the exit point's business transaction name; otherwise
                            // the name is read from its own header field.
                            if (callerExitType.startsWith(decode("")) && callerExitType.endsWith(decode(""))) {
                                exitPointBTName = callerExitType;
                            }
                            else {
                                exitPointBTName = builder.get(
                                        decode(""));
                            }

                            CrossAppCallRecord crossAppBreadCrumb = new CrossAppCallRecord(currentApplicationCorrelationGuid,
                                    exitPointBTName, exitType, exitPoint.getName(),
                                    entityType,
                                    entryPointTypeStr, confChannel.getComponentIDString(), callType);

                            // Stored on the current transaction context, which makes the null
                            // check above skip any later call for the same context.
                            txContext.setCrossAppCallRecord(crossAppBreadCrumb);

                            if (logger.isDebugEnabled()) {
                                logger.debug(String.format(
                                        decode(""),
                                        crossAppBreadCrumb));
                            }
                        }
                        else {
                            logger.warn(decode(""));
                        }
                    }
                }
            }
        }
    }

}
