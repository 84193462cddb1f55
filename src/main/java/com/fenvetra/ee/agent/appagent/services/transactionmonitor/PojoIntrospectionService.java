/*
 * Runs a transient live-mode POJO introspection operation: on a start request it instruments
 * methods matching the operation's POJO match rule and opens a session, and on a cancel request it
 * reverts that instrumentation. Instrumented calls come back through matchPojoEntryPoint, which
 * checks that the interceptor belongs to the current session's operation and that no transaction
 * is already active, then resolves a transaction name from the session's single custom match
 * point. A match sets live-mode flags on the transaction context, updates a per-name summary cache
 * and queues an event holding a reflected tree of the target and its arguments. collectEvents
 * drains the queue and adds a summary event whenever the cache changed since the last call.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.AMethodInterceptor;
import com.fenvetra.ee.agent.appagent.kernel.AgentKernel;
import com.fenvetra.ee.agent.appagent.kernel.AgentContext4;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciEngineException;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciInstrumentationController;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciProbe;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassRuleSpec;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ExactClassMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.PrefixClassMatcher;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.MatchPointResolver;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.PojoMatchPointRegistrar;
import com.fenvetra.ee.agent.commonservices.CommonService;
import com.fenvetra.ee.agent.commonservices.OperationListener;
import com.fenvetra.ee.agent.commonservices.TransientOperationBase;
import com.fenvetra.ee.agent.commonservices.TransientSession;
import com.fenvetra.ee.agent.util.BoundedCache;
import com.fenvetra.ee.agent.util.reflect.ReflectionTreeUtil;
import com.fenvetra.ee.controller.api.constants.TransientOperationConstants;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MatchPointDiscoveryConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;
import com.fenvetra.ee.controller.api.dto.transientoperations.ExplorationInterceptorResponse;
import com.fenvetra.ee.controller.api.dto.transientoperations.ITransientOperationParameters;
import com.fenvetra.ee.controller.api.dto.transientoperations.ITransientOperationResult;
import com.fenvetra.ee.controller.api.dto.transientoperations.LiveModeBTSummaryResult;
import com.fenvetra.ee.controller.api.dto.transientoperations.LiveModeBtSummaryInfo;
import com.fenvetra.ee.controller.api.dto.transientoperations.PojoIntrospectionOperationConfig;
import com.fenvetra.ee.controller.api.dto.transientoperations.TransientBTDiscoveryConfig;
import com.fenvetra.ee.controller.api.dto.transientoperations.TreeNameValuePair;
import com.fenvetra.ee.events.TransientEventData;
import com.fenvetra.ee.util.MatchFilterFactory;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the BCI controller between the start and cancel requests; all other per-operation data
 * lives in the TransientOperationSession, which lets the static helpers work from the session
 * alone.
 */
public class PojoIntrospectionService extends TransientOperationBase
{

    /**
     * Registers under the POJO introspection operation constant and passes the class logger to the
     * base class.
     */
    public PojoIntrospectionService(CommonService commonService)
    {
        super(TransientOperationConstants.OPERATIONS.OPERATION_POJO_INTROSPECTION, commonService, LOGGER);
    }

    /**
     * Only the first parameter is read, and it must be a PojoIntrospectionOperationConfig or the
     * cast throws; a null or empty parameter list does nothing. Its operation type is compared
     * with two string table entries, one selecting the start path and one the cancel path. Only
     * BciEngineException is caught and logged; any other exception leaves the method.
     */
    @Override
    public void execute(com.fenvetra.ee.events.TransientOperationData transientOperationData, OperationListener operationListener)
    {
        ITransientOperationParameters aitransientoperationparameters[] = transientOperationData.getNvpList();
        if(null != aitransientoperationparameters && aitransientoperationparameters.length > 0)
            try
            {
                PojoIntrospectionOperationConfig pojointrospectionoperationconfig = (PojoIntrospectionOperationConfig)aitransientoperationparameters[0];
                if(pojointrospectionoperationconfig.getOperationType().equals(strings[4]))
                {
                    // A new controller is built for every start request and kept in the field
                    // because cancel reverts through it.
                    BciEngine appagentruntime = AgentContext.getInstance().getAppAgentRuntime();
                    interceptorManager = new BciInstrumentationController(LOGGER, appagentruntime);
                    // Rule registration and session creation both happen between begin and end on
                    // this controller.
                    interceptorManager.begin();
                    // PojoLiveModeInterceptor is the interceptor class for every registered rule;
                    // each rule also carries this operation's id for matchPojoEntryPoint to check.
                    registerPojoRules(pojointrospectionoperationconfig, PojoLiveModeInterceptor.class, transientOperationData);
                    // The session keeps the custom match point definition and the transient and
                    // parent session ids; recordBtSummary uses the parent id to choose between
                    // current-transaction data and correlation data.
                    createSession(getAgentRuntime().getSessionType(), pojointrospectionoperationconfig.getCustomMatchPointDefinition(), pojointrospectionoperationconfig.getTransientSessionId(), pojointrospectionoperationconfig.getParentTransientSessionId(), transientOperationData, operationListener);
                    if(kernelContext)
                        LOGGER.debug(strings[2]);
                    interceptorManager.end();
                    // When guardFlag is false the start path returns here; otherwise execution
                    // goes on to the cancel comparison.
                    if(!DynamicRulesManager_Factory.guardFlag)
                        return;
                }
                if(pojointrospectionoperationconfig.getOperationType().equals(strings[3]))
                    cancel();
            }
            catch(BciEngineException bciengineexception)
            {
                LOGGER.info(strings[5], bciengineexception);
            }
    }

    /**
     * Does nothing without a current session. interceptorManager is assigned on the start path
     * before createSession runs, so a session created by execute implies the field is set. revert
     * is followed by end, matching the begin/end pairing in execute; a failure in end is logged
     * and the method still completes.
     */
    @Override
    public void cancel()
    {
        if(getCurrentSession() == null)
            return;
        startAgentServices();
        interceptorManager.revert();
        try
        {
            interceptorManager.end();
        }
        catch(BciEngineException bciengineexception)
        {
            LOGGER.info(strings[1], bciengineexception);
        }
        if(kernelContext)
            LOGGER.debug(strings[0]);
        return;
    }

    /**
     * Flushes the session's event queue and builds at most one event from it, then appends a
     * summary event only when recordBtSummary has marked the summary changed. With a session the
     * returned list holds zero, one or two events.
     */
    @Override
    public List<TransientEventData> collectEvents()
    {
        TransientOperationSession transientoperationsession = (TransientOperationSession)getCurrentSession();
        if(transientoperationsession == null)
            return configManager;
        ArrayList arraylist = new ArrayList();
        transientoperationsession.getEventQueue().flush();
        TransientEventData transienteventdata = transientoperationsession.getEventQueue().buildEventData((TransientBTDiscoveryConfig)null);
        if(transienteventdata != null)
            arraylist.add(transienteventdata);
        if(transientoperationsession.isSummaryChanged())
        {
            // The flag is cleared before the summary is built, so a change recorded during the
            // build stays set for the next call.
            transientoperationsession.setSummaryChanged(false);
            TransientEventData transienteventdata1 = buildSummaryEvent(transientoperationsession);
            if(null != transienteventdata1)
                arraylist.add(transienteventdata1);
        }
        return arraylist;
    }

    /**
     * True only while the operation is enabled, and only for POJO entry points.
     */
    @Override
    public boolean isEntryPointSupported(TransactionEntryPointType transactionentrypointtype)
    {
        return isEnabled() && transactionentrypointtype == TransactionEntryPointType.POJO;
    }

    /**
     * Looks up the interceptor by the id passed in the entry point arguments and returns the probe
     * of its first rule; matchPojoEntryPoint casts it to PojoEntryPointHandler, the handler type
     * registerPojoRules attaches.
     */
    private static BciProbe resolveEntry(int i)
    {
        return AgentContext.getInstance().getAppAgentRuntime().getInterceptorRegistry().getInterceptor(i).getRules()[0].getProbe();
    }

    /**
     * The varargs carry six positional values: the invoked object, its argument array, the entry
     * point type, a Switchable, a MatchPointResolver and the interceptor id as an Integer. Every
     * rejection path returns false before any state changes; only a resolved name leads to
     * reportTransaction and true.
     */
    @Override
    public boolean matchPojoEntryPoint(Object... aobj)
    {
        Object obj = aobj[0];
        Object aobj1[] = (Object[])(Object[])aobj[1];
        TransactionEntryPointType transactionentrypointtype = (TransactionEntryPointType)(TransactionEntryPointType)aobj[2];
        Switchable switchable = (Switchable)(Switchable)aobj[3];
        MatchPointResolver matchpointresolver = (MatchPointResolver)(MatchPointResolver)aobj[4];
        int i = ((Integer)(Integer)aobj[5]).intValue();
        if(transactionentrypointtype != TransactionEntryPointType.POJO)
            return false;
        TransientOperationSession transientoperationsession = (TransientOperationSession)getCurrentSession();
        if(transientoperationsession == null)
            return false;
        try
        {
            // Only react to entry points registered by this session's operation
            if(((PojoEntryPointHandler)resolveEntry(i)).getOpId() != ((TransientSession)transientoperationsession).getOperationData().getOpId())
                return false;
        }
        catch(Exception exception)
        {
            // Any failure in the lookup or cast, such as an interceptor whose probe is not a
            // PojoEntryPointHandler, counts as no match instead of propagating into the
            // instrumented method.
            return false;
        }
        // Calls arriving while a transaction is already active are ignored.
        if(AgentContext.getRuntime().getTransactionContext().isTransactionActive())
            return false;
        CustomMatchPointDefinition custommatchpointdefinition = transientoperationsession.getCustomMatchPointDefinition();
        if(custommatchpointdefinition == null)
            return false;
        // The config built here contains only the session's custom definition and a default
        // discovery config, and is handed to the resolver with the Switchable and interceptor id;
        // a non-null result is taken as the matched transaction name.
        MatchPointDiscoveryConfig matchpointdiscoveryconfig = new MatchPointDiscoveryConfig();
        TransactionMatchPointConfig transactionmatchpointconfig = new TransactionMatchPointConfig();
        transactionmatchpointconfig.setDiscoveryConfig(matchpointdiscoveryconfig);
        transactionmatchpointconfig.addCustomMatchPointDefinition(custommatchpointdefinition);
        String s = matchpointresolver.resolve(switchable, i, new MatchPointConfigSource(transactionmatchpointconfig), true);
        if(null != s)
        {
            reportTransaction(transientoperationsession, obj, aobj1, s, transactionentrypointtype);
            return true;
        }
        return false;
    }

    /**
     * Returns before changing anything when no instrumentation engine exists. Otherwise it always
     * marks the transaction context as a live-mode match with the resolved name and always updates
     * the summary, but queues an event only while the session is within the engine's event limit
     * and its queue is not full.
     */
    private static void reportTransaction(TransientOperationSession transientoperationsession, Object obj, Object aobj[], String s, TransactionEntryPointType transactionentrypointtype)
    {
        AgentContext4 instrumentationengine = AgentKernel.getInstrumentationEngine();
        if(instrumentationengine == null)
            return;
        TransactionContext transactioncontext = AgentContext.getRuntime().getTransactionContext();
        transactioncontext.setLiveModeMatched(true);
        transactioncontext.setMatchedTransactionName(s);
        // s1 holds the name of a transaction already present in the context, if any, and becomes a
        // second name-value pair in the event.
        String s1 = null;
        TransactionContext2 transactioncontext2 = transactioncontext.getCurrentTransaction();
        if(transactioncontext2 != null)
            s1 = transactioncontext2.getTransactionName();
        // The summary is updated before the limit check, so its counts keep growing after event
        // capture stops.
        recordBtSummary(transientoperationsession, s, transactionentrypointtype.name());
        // The count is checked before it is incremented, so with a limit of 5 an event is still
        // queued when the count is 5; that sixth event brings the count to 6 and the next check
        // stops capture.
        if(transientoperationsession.getEventCount() > instrumentationengine.getMaxTransientEvents() || transientoperationsession.getEventQueue().isFull())
            return;
        transientoperationsession.incrementEventCount();
        // One pair for the matched name, or two when a current transaction name exists; the pair
        // names come from the string table.
        NameValuePair anamevaluepair[] = new NameValuePair[s1 == null ? 1 : 2];
        anamevaluepair[0] = new NameValuePair(strings[11], s);
        if(s1 != null)
            anamevaluepair[1] = new NameValuePair(strings[12], s1);
        // Index 0 is the invoked object and the remaining entries are its arguments, each
        // introspected to depth 3.
        TreeNameValuePair atreenamevaluepair[] = buildCallTree(obj, aobj);
        if(LOGGER.isDebugEnabled())
            LOGGER.debug(strings[10] + StringUtils.describeArguments(atreenamevaluepair));
        ExplorationInterceptorResponse aexplorationinterceptorresponse[] = new ExplorationInterceptorResponse[1];
        aexplorationinterceptorresponse[0] = new ExplorationInterceptorResponse();
        aexplorationinterceptorresponse[0].setTreeNameValuePairs(atreenamevaluepair);
        aexplorationinterceptorresponse[0].setNameValuePairs(anamevaluepair);
        // The operation id is used both to create the event and again as its transient BT session
        // operation id.
        TransientEventData transienteventdata = createSessionEvent(((TransientSession)transientoperationsession).getOperationData().getSessionType(), ((TransientSession)transientoperationsession).getOperationData().getSessionId(), ((TransientSession)transientoperationsession).getOperationData().getOpId());
        transienteventdata.setOperation(TransientOperationConstants.OPERATIONS.OPERATION_POJO_INTROSPECTION.name());
        transienteventdata.setNodeId(AgentContext.getNodeId());
        transienteventdata.setTransientBTSessionId(transientoperationsession.getTransientBTSessionId());
        transienteventdata.setTransientBTSessionOperationId(((TransientSession)transientoperationsession).getOperationData().getOpId());
        transienteventdata.setData(aexplorationinterceptorresponse);
        // The queue takes an Object array; collectEvents later flushes it and builds the outgoing
        // event data from it.
        transientoperationsession.getEventQueue().add(new Object[]{transienteventdata});
    }

    /**
     * Adds one hit to the stats for the pair of transaction name and entry point type name in the
     * session's bounded summary cache, attaching business transaction details when they exist. A
     * root session (no parent id) takes them from the current transaction; a child session takes
     * only the correlation state, because the current transaction is read only when the parent id
     * is null.
     */
    private static void recordBtSummary(TransientOperationSession transientoperationsession, String s, String s1)
    {
        boolean flag = DynamicRulesManager_Factory.guardFlag;
        TransactionContext transactioncontext = AgentContext.getRuntime().getTransactionContext();
        TransactionContext2 transactioncontext2 = null;
        if(transientoperationsession.getParentTransientSessionId() == null)
            transactioncontext2 = transactioncontext.getCurrentTransaction();
        boolean flag1 = false;
        if(transientoperationsession.getParentTransientSessionId() != null)
            flag1 = transactioncontext.isCorrelated();
        BtKey btkey = null;
        // A BtKey is built in two cases: the current transaction has a business transaction with a
        // non-zero id, giving that id, its entry point type name, a snapshot flag and the
        // correlation header when correlated; or a child session is correlated, giving id 0, an
        // empty type, no snapshot and the correlation header. A root session whose business
        // transaction id is 0 gets no key.
        if(transactioncontext2 != null || flag1)
        {
            long l = 0L;
            String s2 = "";
            boolean flag2 = false;
            String s3 = "";
            if(flag1)
                s3 = transactioncontext.getCorrelationHeader();
            if(transactioncontext2 != null)
            {
                BusinessTransaction2 businesstransaction = transactioncontext2.getBusinessTransaction();
                if(businesstransaction != null && businesstransaction.getId() != 0L)
                {
                    l = businesstransaction.getId();
                    if(businesstransaction.getEntryPointType() != null)
                        s2 = businesstransaction.getEntryPointType().name();
                    List list = transactioncontext2.getSnapshotSegments();
                    // An empty segment list still counts as a snapshot here; only a null list or a
                    // disabled snapshot gives false.
                    boolean flag3 = transactioncontext2.isSnapshotEnabled() && list != null;
                    btkey = new BtKey(l, s2, flag3, flag1, s3);
                }
            } else
            if(flag1)
                btkey = new BtKey(l, s2, flag2, flag1, s3);
        }
        BoundedCache boundedcache = transientoperationsession.getSummaryCache();
        BtSummaryKey btsummarykey = new BtSummaryKey(s, s1);
        BusinessTransactionStats businesstransactionstats = (BusinessTransactionStats)boundedcache.get(btsummarykey);
        // When putIfAbsent returns an entry another caller inserted in the meantime, that entry
        // replaces the new one, so both callers update the same stats object.
        if(null == businesstransactionstats)
        {
            businesstransactionstats = new BusinessTransactionStats(s, s1, 0);
            BusinessTransactionStats businesstransactionstats1 = (BusinessTransactionStats)boundedcache.putIfAbsent(btsummarykey, businesstransactionstats);
            if(null != businesstransactionstats1)
                businesstransactionstats = businesstransactionstats1;
        }
        // With a key the stats record it and are incremented only when guardFlag is set; without a
        // key they are incremented directly.
        if(btkey != null)
        {
            businesstransactionstats.record(btkey);
            if(flag)
                businesstransactionstats.increment();
        } else
        {
            businesstransactionstats.increment();
        }
        // Setting this makes the next collectEvents call send a summary event.
        transientoperationsession.setSummaryChanged(true);
    }

    /**
     * Builds an event with the same session and operation ids as a transaction event, but tagged
     * with the live-mode BT overview operation and carrying the summary result as its only data
     * item.
     */
    private static TransientEventData buildSummaryEvent(TransientOperationSession transientoperationsession)
    {
        LiveModeBTSummaryResult livemodebtsummaryresult = buildSummaryResult(transientoperationsession);
        TransientEventData transienteventdata = createSessionEvent(((TransientSession)transientoperationsession).getOperationData().getSessionType(), ((TransientSession)transientoperationsession).getOperationData().getSessionId(), ((TransientSession)transientoperationsession).getOperationData().getOpId());
        transienteventdata.setOperation(TransientOperationConstants.OPERATIONS.OPERATION_LIVEMODE_BT_OVERVIEW.name());
        transienteventdata.setNodeId(AgentContext.getNodeId());
        transienteventdata.setTransientBTSessionId(transientoperationsession.getTransientBTSessionId());
        transienteventdata.setTransientBTSessionOperationId(((TransientSession)transientoperationsession).getOperationData().getOpId());
        ITransientOperationResult aitransientoperationresult[] = new ITransientOperationResult[1];
        aitransientoperationresult[0] = livemodebtsummaryresult;
        transienteventdata.setData(aitransientoperationresult);
        return transienteventdata;
    }

    /**
     * Returns an empty result when the cache is missing or has no entries. Otherwise the array is
     * sized from size() and filled from values() in iteration order, converting each stats object
     * with toSummaryInfo; when guardFlag is set only the first slot is filled.
     */
    private static LiveModeBTSummaryResult buildSummaryResult(TransientOperationSession transientoperationsession)
    {
        boolean flag = DynamicRulesManager_Factory.guardFlag;
        LiveModeBTSummaryResult livemodebtsummaryresult = new LiveModeBTSummaryResult();
        BoundedCache boundedcache = transientoperationsession.getSummaryCache();
        if(null == boundedcache || boundedcache.entryCount() <= 0)
            return livemodebtsummaryresult;
        LiveModeBtSummaryInfo alivemodebtsummaryinfo[] = new LiveModeBtSummaryInfo[boundedcache.size()];
        int i = 0;
        for(Iterator iterator = boundedcache.values().iterator(); iterator.hasNext();)
        {
            BusinessTransactionStats businesstransactionstats = (BusinessTransactionStats)iterator.next();
            LiveModeBtSummaryInfo livemodebtsummaryinfo = businesstransactionstats.toSummaryInfo();
            alivemodebtsummaryinfo[i++] = livemodebtsummaryinfo;
            if(flag)
                break;
        }

        livemodebtsummaryresult.setLiveModeBtSummaryInfos(alivemodebtsummaryinfo);
        return livemodebtsummaryresult;
    }

    /**
     * The array length is the argument count plus one, so a null argument array yields just the
     * target tree. With two arguments the entries after the target are named strings[7] followed
     * by 0 and 1. When guardFlag is set the loop returns after the first argument.
     */
    private static TreeNameValuePair[] buildCallTree(Object obj, Object aobj[])
    {
        int i = 0;
        int j = aobj != null ? aobj.length : 0;
        TreeNameValuePair atreenamevaluepair[] = new TreeNameValuePair[j + 1];
        atreenamevaluepair[0] = ReflectionTreeUtil.toTreeNameValuePair(ReflectionTreeUtil.introspect(obj, 3));
        atreenamevaluepair[0].setName(strings[6]);
        for(; aobj != null && i < aobj.length; i++)
        {
            atreenamevaluepair[i + 1] = ReflectionTreeUtil.toTreeNameValuePair(ReflectionTreeUtil.introspect(aobj[i], 3));
            atreenamevaluepair[i + 1].setName(strings[7] + i);
            if(DynamicRulesManager_Factory.guardFlag)
                return atreenamevaluepair;
        }

        return atreenamevaluepair;
    }

    /**
     * Turns the POJO match rule of the config's custom definition into one interceptor rule per
     * method match. Nothing is registered when the definition or rule is missing or the rule is
     * disabled; the log message then includes the rule, or null. Each rule gets its own class
     * matcher, built from the same class match.
     */
    private void registerPojoRules(PojoIntrospectionOperationConfig pojointrospectionoperationconfig, Class<? extends AMethodInterceptor> class1, com.fenvetra.ee.events.TransientOperationData transientOperationData)
    {
        boolean flag = DynamicRulesManager_Factory.guardFlag;
        CustomMatchPointDefinition custommatchpointdefinition = pojointrospectionoperationconfig.getCustomMatchPointDefinition();
        if(custommatchpointdefinition == null)
            return;
        POJOMatchRule pojomatchrule = (POJOMatchRule)custommatchpointdefinition.getMatchPointRule();
        if(pojomatchrule == null || !pojomatchrule.isEnabled())
        {
            LOGGER.info(strings[8] + pojomatchrule);
            return;
        }
        POJOMatchType pojomatchtype = pojomatchrule.getMatchClassType();
        if(LOGGER.isDebugEnabled())
            LOGGER.debug(strings[9] + pojomatchtype + "");
        StringMatch astringmatch[] = pojomatchrule.getMethodMatch();
        // An empty method match array registers no rules.
        int i = astringmatch.length;
        for(int j = 0; j < i; j++)
        {
            StringMatch stringmatch = astringmatch[j];
            ClassMatcher classmatcher = null;
            // MatchTypeSwitchMap maps the match type's ordinal to case numbers 1 to 4, each
            // choosing a different matcher class over the same class match filter; any other value
            // leaves the matcher null and skips registration for that method match. When guardFlag
            // is false each case breaks after its own assignment; when it is set, control falls
            // through to the default and the matcher ends up null.
            switch(MatchTypeSwitchMap.cases[pojomatchtype.ordinal()])
            {
            case 1:
                classmatcher = new ClassRuleSpec(MatchFilterFactory.toMatchFilter(pojomatchrule.getClassMatch()));
                if(!flag)
                {
                    break;
                }

            case 2:
                classmatcher = new ExactClassMatcher(MatchFilterFactory.toMatchFilter(pojomatchrule.getClassMatch()));
                if(!flag)
                {
                    break;
                }

            case 3:
                classmatcher = new PrefixClassMatcher(MatchFilterFactory.toMatchFilter(pojomatchrule.getClassMatch()));
                if(!flag)
                {
                    break;
                }

            case 4:
                classmatcher = new MethodMatcher(MatchFilterFactory.toMatchFilter(pojomatchrule.getClassMatch()));
                if(!flag)
                {
                    break;
                }

            default:
                classmatcher = null;
                break;
            }
            if(classmatcher != null)
            {
                // The method name matcher is added to the class matcher before the rule is built.
                classmatcher.addMatcher(PojoMatchPointRegistrar.createStringMatcher(MatchFilterFactory.toMatchFilter(stringmatch)));
                InterceptorRule interceptorrule = new InterceptorRule(classmatcher, (Class)class1);
                // The handler stores this service and the operation id; matchPojoEntryPoint reads
                // that id back through resolveEntry to ignore calls from rules of other
                // operations.
                interceptorrule.setHandler(new PojoEntryPointHandler(this, transientOperationData.getOpId()));
                // Rules go to the controller that execute assigned and opened with begin just
                // before calling this method.
                interceptorManager.registerRule(interceptorrule);
            }
            // With guardFlag set only the first method match is processed.
            if(flag)
                return;
        }

    }

    /**
     * Wraps the arguments in a new session and starts it through the base class; execute ignores
     * the returned session.
     */
    private TransientOperationSession createSession(TransientOperationConstants.SESSION_TYPE session_type, CustomMatchPointDefinition custommatchpointdefinition, String s, String s1, com.fenvetra.ee.events.TransientOperationData transientOperationData, OperationListener operationlistener)
    {
        TransientOperationSession transientoperationsession = new TransientOperationSession(session_type, custommatchpointdefinition, s, s1, transientOperationData, operationlistener);
        startSession((TransientSession)transientoperationsession);
        return transientoperationsession;
    }

    /**
     * Assigned at the end of the static initializer, after the string table is complete.
     */
    private static final Logger LOGGER;
    /**
     * Set on each start request in execute and used by registerPojoRules and cancel; null until
     * the first start.
     */
    private BciInstrumentationController interceptorManager;
    /**
     * Thirteen entries, indexed directly by the log calls and event pair names throughout the
     * class.
     */
    private static final String strings[];

    // Decodes the string table and the logger name
    static 
    {
        // The loop is a small state machine: state starts at -1, so the first pass takes the
        // default branch and fills index 0; each numbered state then fills the next index, up to
        // index 12 in case 11.
        String decoded[] = new String[13];
        String target[] = decoded;
        int index = 0;
        String encoded = "";
        int state = -1;
        while(true)
        {
            int current = state;
            char chars[] = encoded.toCharArray();
            int length = chars.length;
            // Each character is XORed with one of five keys chosen by position modulo 5, so
            // position 5 reuses the key of position 0, position 6 that of position 1, and so on.
            for(int pos = 0; length > pos; pos++)
            {
                int key;
                switch(pos % 5)
                {
                case 0:
                    key = 13;
                    break;

                case 1:
                    key = 71;
                    break;

                case 2:
                    key = 27;
                    break;

                case 3:
                    key = 111;
                    break;

                default:
                    key = 12;
                    break;
                }
                chars[pos] = (char)(chars[pos] ^ key);
            }
            // Interning makes each entry the canonical String instance for its value.
            String value = new String(chars).intern();
            switch(current)
            {
            case 0:
                target[index] = value;
                target = decoded;
                index = 2;
                encoded = "";
                state = 1;
                continue;

            case 1:
                target[index] = value;
                target = decoded;
                index = 3;
                encoded = "";
                state = 2;
                continue;

            case 2:
                target[index] = value;
                target = decoded;
                index = 4;
                encoded = "";
                state = 3;
                continue;

            case 3:
                target[index] = value;
                target = decoded;
                index = 5;
                encoded = "";
                state = 4;
                continue;

            case 4:
                target[index] = value;
                target = decoded;
                index = 6;
                encoded = "";
                state = 5;
                continue;

            case 5:
                target[index] = value;
                target = decoded;
                index = 7;
                encoded = "";
                state = 6;
                continue;

            case 6:
                target[index] = value;
                target = decoded;
                index = 8;
                encoded = "";
                state = 7;
                continue;

            case 7:
                target[index] = value;
                target = decoded;
                index = 9;
                encoded = "";
                state = 8;
                continue;

            case 8:
                target[index] = value;
                target = decoded;
                index = 10;
                encoded = "";
                state = 9;
                continue;

            case 9:
                target[index] = value;
                target = decoded;
                index = 11;
                encoded = "";
                state = 10;
                continue;

            case 10:
                target[index] = value;
                target = decoded;
                index = 12;
                encoded = "";
                state = 11;
                continue;

            case 11:
            {
                target[index] = value;
                // The table is published only after index 12 is filled; the logger name is then
                // decoded with the same five-key cycle.
                strings = decoded;
                char ac[] = "".toCharArray();
                int j = ac.length;
                for(int j1 = 0; j > j1; j1++)
                {
                    char c = ac[j1];
                    int k2;
                    switch(j1 % 5)
                    {
                    case 0:
                        k2 = 13;
                        break;

                    case 1:
                        k2 = 71;
                        break;

                    case 2:
                        k2 = 27;
                        break;

                    case 3:
                        k2 = 111;
                        break;

                    default:
                        k2 = 12;
                        break;
                    }
                    ac[j1] = (char)(c ^ k2);
                }
                LOGGER = Logger.getLogger((new String(ac)).intern());
                // This break leaves the switch, and the break after the switch ends the loop.
                break;
            }

            default:
                target[index] = value;
                target = decoded;
                index = 1;
                encoded = "";
                state = 0;
                continue;
            }
            break;
        }
    }
}
