/*
 * Holds one thread's business-transaction state: the running entry point, the current rule and
 * transaction name, a stack of service endpoints, servlet and intercept match lists, correlation
 * data, typed bindings, a pooled service context and four flag bits. The flag bits are also
 * written into a static map keyed by the calling thread's id, and each new instance reads them
 * back at construction, so they outlive a single instance on that thread. Many accessors forward
 * to the entry point and answer null, false or 0 while none is set. resetTransaction is the shared
 * path behind resetAll, resetState, flushState, clearState and reset. It clears the
 * per-transaction fields and both match states, and it swaps in a fresh pooled service context
 * when the old one cannot be reused.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.boot.ThreadInterceptorStateChangeNotifier;
import com.fenvetra.ee.agent.appagent.services.ExitCallListener;
import com.fenvetra.ee.agent.appagent.services.ServiceContext;
import com.fenvetra.ee.agent.appagent.services.ServiceLocator;
import com.fenvetra.ee.agent.appagent.services.ServiceContextPool;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.EUMContextManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.EUMLifecycleListener;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.TrackingState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequestContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ActivityRecord;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.CallerChainEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ConfigSource;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointMetrics;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletMatchRule;
import com.fenvetra.ee.agent.util.ThreadDumps;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.agent.util.TypedBindings;
import com.fenvetra.ee.agent.util.TypedBindingsFactory;
import com.fenvetra.ee.util.collections.StringStack;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import com.fenvetra.ee.util.logging.Logger2;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the per-thread state of a BT.
 */
public class TransactionState implements TransactionContext {

    /**
     * Message templates built once by decode: indices 0 to 4 feed the debug messages below, and
     * index 5 names the logger that the bindings store writes to.
     */
    private static final String[] STRINGS = {
            decode(""), decode(""), decode(""), decode(""), decode(""), decode("")
    };

    private static final Logger LOG = Logger.getLogger(decode(""));

    /**
     * Adapts a log4j logger to the Logger2 type that TypedBindingsFactory.create takes.
     */
    private static final Logger2 wrappedLogger = new LoggerAdapter(Logger.getLogger(STRINGS[5]));

    /**
     * Shared by every instance: for each thread id, the flag bits last written through
     * updateFlags. A thread's entry is removed once its bits reach zero, so a missing entry means
     * that no flag is set for that thread.
     */
    private static final JavaSpecificMap<Long, ThreadStateFlags> flagsByThread = new JavaSpecificMap<Long, ThreadStateFlags>(50);

    /**
     * Distinct single bits, so the four flags can share one int in ThreadStateFlags; flagOne and
     * flagFour together give 1 | 4 = 5.
     */
    private static final int FLAG_ONE = 1;
    private static final int FLAG_TWO = 2;
    private static final int FLAG_FOUR = 4;
    private static final int FLAG_EIGHT = 8;

    /**
     * Final and reused: resetTransaction empties this collector in place rather than replacing it.
     */
    private final TrackingState errorCollector;
    private EUMLifecycleListener eumContext;
    private final TypedBindings bindings;
    private TransactionContext2 entryPoint;
    private ConfigSource currentRule;
    private boolean transactionActive;
    private String transactionName;
    private ActivityRecord transactionInfo;
    /**
     * Id of the rule recorded by updateRuleId for the current transaction name; setTransactionName
     * and every reset set it back to 0.
     */
    private int ruleId;
    /**
     * Created on the first push and set back to null by resets, so null and empty both mean that
     * no endpoint is held.
     */
    private StringStack endpoints;
    private boolean deferred;
    private String tag;
    private List<String> excludedUrls;
    private HttpRequestContext requestInfo;
    private List<IMatchPointRule> matchRules;
    private boolean pendingFlag;
    private String lastName;
    private String lastKey;
    /**
     * Set through setCorrelation; the correlation accessors further down fall back to null or
     * false while it is null.
     */
    private guidRegistry correlation;

    private boolean suppressed;
    private boolean flagged = false;
    /**
     * Each instance takes a context from the shared pool when it is built. The context goes back
     * to the pool when it is replaced, rotated or released.
     */
    private ServiceContext serviceContext = ServiceContextPool.getInstance().acquire();
    private ThreadStateFlags threadFlags = null;
    private boolean servletFlag;
    private boolean interceptFlag;
    private String interceptName;
    private List<String> interceptUrls;
    private List<IMatchPointRule> interceptRules;
    private boolean interceptActive;
    private HttpRequestContext interceptRequest;

    /**
     * Per-instance copies of the four bits. They are read from the thread's map entry at
     * construction and written through updateFlags by their setters.
     */
    private boolean flagTwo;
    private boolean flagOne;
    private boolean flagFour;
    private boolean flagEight;

    /**
     * Reads the calling thread's flag bits once, so bits set on this thread by an earlier instance
     * are visible here. Changes made afterwards through other instances are not picked up.
     */
    public TransactionState(){
        errorCollector = new TrackingState();
        eumContext = new EUMContextManager();
        bindings = TypedBindingsFactory.create(wrappedLogger);
        entryPoint = null;
        currentRule = null;
        transactionActive = false;

        threadFlags = flagsByThread.get(ThreadDumps.getThreadId(Thread.currentThread()));
        if(threadFlags == null){
            // Initialize flags to false
            flagOne = flagTwo = flagFour = flagEight = false;
            if(DynamicRulesManager_Factory.controlFlag == 0){
                return;
            }
        }
        // Example: an entry holding bits 10 (2 | 8) gives flagTwo and flagEight true and gives
        // flagOne and flagFour false, because 10 & 1 and 10 & 4 are both 0.
        flagTwo = threadFlags.hasFlags(FLAG_TWO);
        flagOne = threadFlags.hasFlags(FLAG_ONE);
        flagFour = threadFlags.hasFlags(FLAG_FOUR);
        flagEight = threadFlags.hasFlags(FLAG_EIGHT);
    }

    /**
     * Same positional XOR scheme as in EntryPointDefinition, but with its own five keys: index 3
     * uses key 32, and index 5 wraps back to key 114.
     */
    private static String decode(String encoded){
        char[] chars = encoded.toCharArray();
        for(int i = 0; i < chars.length; i++){
            int key;
            switch(i % 5){
                case 0:
                    key = 114;
                    break;
                case 1:
                    key = 92;
                    break;
                case 2:
                    key = 51;
                    break;
                case 3:
                    key = 32;
                    break;
                default:
                    key = 26;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

	@Override
	public guidRegistry getCorrelation() {
		return correlation;
	}

	/**
	 * Replaces the held correlation only when none is held or the new value is null. Switching
	 * from one correlation to another therefore needs a null in between; otherwise a second
	 * non-null value is ignored.
	 */
	@Override
	public void setCorrelation(guidRegistry correlation) {
		if(this.correlation == null || correlation == null)
			this.correlation = correlation;
	}

    @Override
    public void deactivate(){
        this.transactionActive = false;
    }

    @Override
    public void activate(){
        this.transactionActive = true;
    }

    /**
     * Reads the activate/deactivate flag, which is separate from the entry point;
     * hasActiveTransaction tests the entry point instead.
     */
    @Override
    public boolean isTransactionActive(){
        return this.transactionActive;
    }

    /**
     * Tells the thread notifier whether a transaction now runs: true for a non-null entry point
     * and false for null.
     */
    @Override
    public void setEntryPoint(TransactionContext2 entryPoint){
        this.entryPoint = entryPoint;
        ThreadInterceptorStateChangeNotifier.getInstance().setTransactionStateForThread(entryPoint != null ? true : false);
    }

    @Override
    public TransactionContext2 getEntryPoint(){
        return this.entryPoint;
    }

    /**
     * Also lifts suppression, so a suppressed state does not carry over to the thread's next
     * transaction.
     */
    @Override
    public void clearEntryPoint(){
        this.entryPoint = null;
        suppressed = false;
        ThreadInterceptorStateChangeNotifier.getInstance().setTransactionStateForThread(false);
    }

    /**
     * Only a change of rule does anything, and clearMatchedRule must run before the assignment
     * because it tests the outgoing rule. Example: updateRuleId recorded id 7 for rule A;
     * setCurrentRule(B) finds that A's id equals 7 and erases the transaction name, while
     * setCurrentRule(A) again leaves the name untouched.
     */
    @Override
    public void setCurrentRule(ConfigSource aConfigDef){
        if(this.currentRule != aConfigDef) {
            clearMatchedRule();
            this.currentRule = aConfigDef;
        }
    }

    @Override
    public ConfigSource getCurrentRule(){
        return this.currentRule;
    }

    /**
     * Erases the name when the outgoing rule is the recorded one. Otherwise, if a name remains, it
     * logs at debug level the rule and the name left behind. The rule is dropped in either case.
     */
    @Override
    public void clearCurrentRule(){
        if(!clearMatchedRule() && (null != this.currentRule && null != this.transactionName)){
            if(LOG.isDebugEnabled()){
                LOG.debug(STRINGS[4] + this.currentRule + STRINGS[3] + this.transactionName);
            }
        }
        this.currentRule = null;
    }

    /**
     * If the current rule is the one recorded for the transaction,
     *  then erase the transaction name.
     *
     * @return true if the current rule's id matched the
     *  recorded rule id
     */
    private boolean clearMatchedRule(){
        if(this.currentRule != null && this.currentRule.getRuleId() == this.ruleId){
            this.transactionName = null;
            return true;
        }
        return false;
    }

    @Override
    public EUMLifecycleListener getEumContext(){
        return eumContext;
    }

    @Override
    public void setEumContext(EUMLifecycleListener eumContext){
        this.eumContext = eumContext;
    }

    /**
     * Bindings are looked up by class and the result is cast to Switchable, so a value of another
     * type stored under that class would fail the cast.
     */
    @Override
    public Switchable getBinding(Class requestedType){
        //noinspection ConstantConditions
        return (Switchable) bindings.get(requestedType);
    }

    @Override
    public void setBinding(Switchable binding){
        bindings.put(binding);
    }

    /**
     * Full reset: besides the transaction fields, it drops the current rule and the whole endpoint
     * stack.
     */
    @Override
    public void resetAll(){
        resetTransaction(true, true);
    }

    /**
     * Ends the transaction but keeps a non-empty endpoint stack; the current rule is dropped only
     * when the argument asks for it.
     */
    public void resetState(boolean shouldClearBTDefinition) {
        resetTransaction(shouldClearBTDefinition, false);
    }

    /**
     * Clears the entry point, name, record, rule id, suppression, errors, pending name and key,
     * and both match states. flagOne and flagEight are cleared on this instance only, not in the
     * thread's map, and flagTwo and flagFour are left as they are.
     */
    @Override
    public void resetTransaction(boolean shouldClearBTDefinition, boolean shouldClearAll) {
        if (shouldClearBTDefinition) {
            currentRule = null;
        }
        this.entryPoint = null;
        this.transactionActive = false;
        this.flagEight = false;
        this.transactionName = null;
        this.transactionInfo = null;
        this.errorCollector.reset();
        this.flagOne = false;
        this.suppressed = false;
        this.ruleId = 0;

        // With shouldClearAll false, a stack that still holds endpoints survives and only an empty
        // one is dropped: resetState(false) with two endpoints pushed keeps both of them.
        if (null != this.endpoints) {
            if (shouldClearAll) {
                this.endpoints = null;
            }
            if (!shouldClearAll || DynamicRulesManager_Factory.controlFlag != 0) {
                if (0 == this.endpoints.size()) {
                    this.endpoints = null;
                }
            }
        }

        // Replace the service context unless it can be reused
        if (!this.serviceContext.isReusable()) {
            rotateServiceContext();
        }

        // Clear the thread state notifier
        ThreadInterceptorStateChangeNotifier.getInstance().setTransactionStateForThread(false);
        // resetMatchState also clears the deferred flag, which lives outside the match lists.
        resetMatchState();
        resetInterceptState();
        this.pendingFlag = false;
        this.lastName = null;
        this.lastKey = null;
    }

    @Override
    public String getTransactionName() {
        return transactionName;
    }

    /**
     * Logs at debug level when an existing name is overwritten. ruleId goes back to 0, so the new
     * name is not tied to an earlier rule until updateRuleId runs again.
     */
    @Override
    public void setTransactionName(String aTxName){
        if(null != this.transactionName && LOG.isDebugEnabled()){
            LOG.debug(STRINGS[0]);
        }
        this.transactionName = aTxName;
        this.ruleId = 0;
    }

    @Override
    public ActivityRecord getTransactionInfo() {
        return transactionInfo;
    }

    @Override
    public void setTransactionInfo(ActivityRecord aTxRecord){
        this.transactionInfo = aTxRecord;
    }

    @Override
    public TrackingState getErrorCollector(){
        return errorCollector;
    }

    @Override
    public boolean isFlagTwo(){
        return this.flagTwo;
    }

    /**
     * Each flag setter first writes the thread's shared bit and then this instance's copy, so
     * instances built later on the same thread start from the new value.
     */
    @Override
    public void setFlagTwo(boolean afieldValue){
        updateFlags(FLAG_TWO,afieldValue);
        this.flagTwo = afieldValue;
    }

    @Override
    public boolean isFlagOne() {
        return flagOne;
    }

    @Override
    public void setFlagOne(boolean foundBT) {
        updateFlags(FLAG_ONE,foundBT);
        this.flagOne = foundBT;
    }

    @Override
    public boolean isFlagEight() {
        return this.flagEight;
    }

    @Override
    public void setFlagEight(boolean flagEight) {
        updateFlags(FLAG_EIGHT,flagEight);
        this.flagEight = flagEight;
    }

    @Override
    public boolean isFlagFour(){
        return this.flagFour;
    }

    @Override
    public void setFlagFour(boolean fieldVal){
        updateFlags(FLAG_FOUR,fieldVal);
        this.flagFour = fieldVal;
    }

    /**
     * Keeps the calling thread's map entry in step with one bit. With no entry, setting creates an
     * entry that holds just that bit, and clearing does nothing. With an entry, the bit is changed
     * and the entry is removed when no bit is left: bits 2, cleared by 2, give 0. The entry
     * belongs to the calling thread, not to the thread this instance was built on.
     */
    public void updateFlags(int pFlagVal, boolean pFlagSetOrClear){
        ThreadStateFlags stateFlags = flagsByThread.get(ThreadDumps.getThreadId(Thread.currentThread()));
        if(stateFlags == null){
            if(pFlagSetOrClear){
                flagsByThread.put(ThreadDumps.getThreadId(Thread.currentThread()), new ThreadStateFlags(pFlagVal));
                if(DynamicRulesManager_Factory.controlFlag == 0){
                    return;
                }
            }
        }else{            
            int updatedFlag = stateFlags.updateFlags(pFlagVal,pFlagSetOrClear);
            if(updatedFlag == 0){
                flagsByThread.remove(ThreadDumps.getThreadId(Thread.currentThread()));
            }
        }
    }

    @Override
    public boolean isSuppressed(){
        return suppressed;
    }

    @Override
    public void setSuppressed(boolean suppressed){
        this.suppressed = suppressed;
    }

    /**
     * If there is a current rule and a transaction name, then
     * record the current rule's id
     */
    @Override
    public void updateRuleId(){
        // Ties the current name to the rule that produced it, which clearMatchedRule later
        // compares against; when either is null, the earlier id is kept.
        if(null != this.currentRule && null != this.transactionName){
            this.ruleId = this.currentRule.getRuleId();
        }
    }

    /**
     * Returns the top endpoint without removing it, or null when no stack exists; entries arrive
     * through pushEndpoint as ServiceEndpointMetrics, hence the cast.
     */
    @Override
    public ServiceEndpointMetrics peekEndpoint(){
        if(null != this.endpoints){
            ServiceEndpointMetrics result = (ServiceEndpointMetrics) this.endpoints.peek();
            if(LOG.isDebugEnabled()){
                LOG.debug(String.format(STRINGS[2], result.toString()));
            }
            return result;
        }
        return null;
    }

    /**
     * Null both when no stack exists and when the stack is empty, so callers can pop until they
     * get null.
     */
    @Override
    public ServiceEndpointMetrics popEndpoint(){
        if(null != this.endpoints && !this.endpoints.isEmpty()){
             return (ServiceEndpointMetrics) this.endpoints.pop();
        }
        return null;
    }

    /**
     * Creates the stack on first use, and the stack survives resetState while it still holds
     * entries.
     */
    @Override
    public void pushEndpoint(ServiceEndpointMetrics endpoint){
        if(null == this.endpoints){
            this.endpoints = new StringStack();
        }
        this.endpoints.push(endpoint);
        if(LOG.isDebugEnabled()){
            LOG.debug(String.format(STRINGS[1], endpoint.toString()));
        }
    }

    /**
     * 0 when no stack has been created or a reset dropped it.
     */
    @Override
    public int getEndpointCount(){
        int result = 0;
        if(null != this.endpoints){
            result = this.endpoints.size();
        }
        return result;
    }

    /**
     * May be null; the live stack is returned, so changes made through it affect this state.
     */
    @Override
    public StringStack getEndpoints() {
        return this.endpoints;
    }

    /**
     * @return the service context
     */
    @Override
    public ServiceContext getServiceContext() {
        return serviceContext;
    }

    /**
     * @param aNewContext the service context to set
     */
    @Override
    public void setServiceContext(ServiceContext aNewContext) {
        // A null argument is ignored and the current context is kept. Otherwise the old context
        // returns to the pool only after the new one is in place.
        ServiceContext oldRegistration = this.serviceContext;
        if(null != aNewContext){
            this.serviceContext = aNewContext;
            ServiceContextPool.getInstance().release(oldRegistration);
        }
    }

    /**
     * Returns the context to the pool and keeps none; getServiceContext answers null until
     * setServiceContext supplies another.
     */
    @Override
    public void releaseServiceContext(){
        unregisterServiceContext();
        this.serviceContext = null;
    }

    private void unregisterServiceContext(){
        ServiceContextPool.getInstance().release(serviceContext);
    }

    /**
     * Releases the old context to the pool before acquiring the replacement.
     */
    private void rotateServiceContext(){
        unregisterServiceContext();
        this.serviceContext = ServiceContextPool.getInstance().acquire();
    }

    @Override
    public boolean isDeferred() {
        return this.deferred;
    }

    @Override
    public void setDeferred(boolean deferred) {
        this.deferred = deferred;
    }

    @Override
    public String getTag() {
        return this.tag;
    }

    @Override
    public void setTag(String tag) {
        this.tag = tag;
    }


    @Override
    public boolean isPendingFlag() {
      return this.pendingFlag;
    }


    @Override
    public void setPendingFlag(boolean pendingFlag) {
      this.pendingFlag = pendingFlag;
    }


    @Override
    public String getLastName() {
      return this.lastName;
    }


    @Override
    public void setLastName(String lastName) {
      this.lastName = lastName;
    }

    @Override
    public String getLastKey() {
       return this.lastKey;
    }

    @Override
    public void setLastKey(String lastKey) {
       this.lastKey = lastKey;
    }

 // Methods dealing with http servlet rules support
    /**
     * @return true if at least one servlet match name was recorded
     */
    @Override
    public boolean hasExcludedUrls() {
        // The lists are created on first add and set to null by the clear methods, so null and
        // empty both read as none.
        return null != this.excludedUrls && this.excludedUrls.size() > 0;
    }

    // Request information of the servlet match
    @Override
    public HttpRequestContext getRequestInfo() {
        return this.requestInfo;
    }

    @Override
    public void setRequestInfo(HttpRequestContext requestInfo) {
        this.requestInfo = requestInfo;
    }

    // Collection of the servlet match names
    @Override
    public void addExcludedUrl(String url) {
        if(null == this.excludedUrls) {
            this.excludedUrls = new ArrayList<String>();
        }
        this.excludedUrls.add(url);
    }

    @Override
    public List<String> getExcludedUrls() {
        return this.excludedUrls;
    }

    @Override
    public void clearExcludedUrls(){
        this.excludedUrls = null;
    }

    // Collection of the servlet matched rules
    @Override
    public List<IMatchPointRule> getMatchRules() {
        return this.matchRules;
    }

    @Override
    public void addMatchRule(IMatchPointRule matchRule) {
        if(null == this.matchRules) {
            this.matchRules = new ArrayList<IMatchPointRule>();
        }
        this.matchRules.add(matchRule);
    }

    @Override
    public void clearMatchRules() {
        this.matchRules = null;
    }

    @Override
    public boolean isServletFlag() {
        return this.servletFlag;
    }

    @Override
    public void setServletFlag(boolean servletFlag) {
        this.servletFlag = servletFlag;
    }

    /**
     * Appends the rule and the name to their lists but overwrites the flag and the request. After
     * two matches both lists hold two entries, and the request is the second one.
     */
    @Override
    public void recordServletMatch(ServletMatchRule matched, String rule, boolean btStarted, HttpRequestContext requestInfo) {
        addMatchRule(matched);
        addExcludedUrl(rule);
        setServletFlag(btStarted);
        setRequestInfo(requestInfo);
    }

    @Override
    public void resetMatchState() {
        setDeferred(false);
        setServletFlag(false);
        clearMatchRules();
        clearExcludedUrls();
        setRequestInfo(null);
    }

    /**
     * Intercept match state
     */
    @Override
    public boolean isInterceptFlag() {
        return interceptFlag;
    }

    @Override
    public void setInterceptFlag(boolean interceptFlag) {
        this.interceptFlag = interceptFlag;
    }

    @Override
    public String getInterceptName() {
        return interceptName;
    }

    @Override
    public void setInterceptName(String interceptName) {
        this.interceptName = interceptName;
    }

    @Override
    public HttpRequestContext getInterceptRequest() {
        return interceptRequest;
    }

    @Override
    public void setInterceptRequest(HttpRequestContext interceptRequest) {
        this.interceptRequest = interceptRequest;
    }

    @Override
    public boolean hasInterceptUrls() {
        return null != this.interceptUrls && this.interceptUrls.size() > 0;
    }

    @Override
    public void addInterceptUrl(String interceptUrl) {
        if(null == this.interceptUrls) {
            this.interceptUrls = new ArrayList<String>();
        }
        this.interceptUrls.add(interceptUrl);
    }

    @Override
    public List<String> getInterceptUrls() {
        return this.interceptUrls;
    }

    @Override
    public void clearInterceptUrls() {
        this.interceptUrls = null;
    }

    @Override
    public List<IMatchPointRule> getInterceptRules() {
        return interceptRules;
    }

    @Override
    public void addInterceptRule(IMatchPointRule interceptRule) {
        if(null == this.interceptRules) {
            this.interceptRules = new ArrayList<IMatchPointRule>();
        }
        this.interceptRules.add(interceptRule);
    }

    @Override
    public void clearInterceptRules() {
        this.interceptRules = null;
    }

    @Override
    public boolean isInterceptActive() {
        return interceptActive;
    }

    @Override
    public void setInterceptActive(boolean interceptActive) {
        this.interceptActive = interceptActive;
    }

    /**
     * Same shape as recordServletMatch, but on the intercept lists; btStarted becomes
     * interceptActive.
     */
    @Override
    public void recordInterceptMatch(ServletMatchRule matched, String rule, boolean btStarted, HttpRequestContext requestInfo) {
        addInterceptRule(matched);
        addInterceptUrl(rule);
        setInterceptActive(btStarted);
        setInterceptRequest(requestInfo);
    }

    /**
     * Leaves the servlet match state alone, so resetTransaction calls both reset methods.
     */
    @Override
    public void resetInterceptState() {
        setInterceptFlag(false);
        setInterceptActive(false);
        clearInterceptRules();
        clearInterceptUrls();
        setInterceptRequest(null);
    }

    /**
     * Each correlation accessor does nothing, or returns null or false, while no correlation is
     * set.
     */
    @Override
    public void setCorrelationValue(String val){
    	if(correlation != null)
    		correlation.setValue(val);
    }

    @Override
    public String getCorrelationValue(){
    	 if(correlation != null)
    		 return correlation.getValue();
    	return null;
    }

    @Override
    public void setCorrelationFlag(boolean val){
    	 if(correlation != null)
    		 correlation.setFlag(val);
    }

    @Override
    public boolean isCorrelationFlag(){
    	 if(correlation != null)
    		 return correlation.isFlag();
    	return false;
    }

    @Override
    public String getCorrelationKey(){
    	 if(correlation != null)
    		 return correlation.getKey();
    	return null;
    }

    @Override
    public void setCorrelationKey(String val){
    	 if(correlation != null)
    		 correlation.setKey(val);
    }

    @Override
    public boolean isFlagged() {
		return flagged;
	}

	@Override
	public void setFlagged(boolean flagged) {
		this.flagged = flagged;
	}


    // What the thread's state answers from its own fields, under the names the monitor's callers use.

    @Override
    public ConfigSource getActiveConfigSource() {
        return getCurrentRule();
    }

    @Override
    public ConfigSource getConfigSource() {
        return getCurrentRule();
    }

    @Override
    public TransactionContext2 getActiveContext() {
        return getEntryPoint();
    }

    @Override
    public TransactionContext2 getCurrentTransaction() {
        return getEntryPoint();
    }

    @Override
    public TransactionContext2 getTransaction() {
        return getEntryPoint();
    }

    @Override
    public TransactionContext2 getTransactionContext() {
        return getEntryPoint();
    }

    @Override
    public TransactionContext2 getRequestContext2() {
        return getEntryPoint();
    }

    @Override
    public TransactionContext2 getChildContext() {
        return getEntryPoint();
    }

    @Override
    public TransactionContext2 getCorrelationContext() {
        return getEntryPoint();
    }

    @Override
    public boolean hasActiveTransaction() {
        return this.entryPoint != null;
    }

    /** The thread drops the transaction it runs (its entry point). */
    @Override
    public void discardActiveContext() {
        clearEntryPoint();
    }

    @Override
    public ActivityRecord getActivityRecord() {
        return getTransactionInfo();
    }

    @Override
    public TrackingState getTrackingState() {
        return getErrorCollector();
    }

    /**
     * Null once setEumContext installs a listener that is not an EUMContextManager.
     */
    @Override
    public EUMContextManager getEumContextManager() {
        return this.eumContext instanceof EUMContextManager ? (EUMContextManager) this.eumContext : null;
    }

    @Override
    public HttpRequestContext getHttpRequestContext() {
        return getRequestInfo();
    }

    @Override
    public HttpRequestContext getRequestContext() {
        return getRequestInfo();
    }

    @Override
    public ServiceEndpointMetrics getServiceEndpointMetrics() {
        return peekEndpoint();
    }

    @Override
    public String getBusinessTransactionName() {
        return getTransactionName();
    }

    @Override
    public String getName() {
        return getTransactionName();
    }

    @Override
    public void setBtName(String name) {
        setTransactionName(name);
    }

    @Override
    public boolean isSuspended() {
        return isSuppressed();
    }

    /** At the end of a transaction: its state goes, the business transaction definition of the thread stays. */
    @Override
    public void flushState() {
        resetState(false);
    }

    @Override
    public void clearState() {
        resetAll();
    }

    @Override
    public void reset() {
        resetAll();
    }

    // What the thread's state answers about the transaction it runs; nothing while it runs none.

    @Override
    public BusinessTransaction2 getBusinessTransaction() {
        return this.entryPoint != null ? this.entryPoint.getBusinessTransaction() : null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<CallerChainEntry> getCallerChain() {
        // Unchecked cast of whatever list the entry point returns.
        return this.entryPoint != null ? (List<CallerChainEntry>) this.entryPoint.getCallerChain() : null;
    }

    @Override
    public String getAsyncTimeout() {
        return this.entryPoint != null ? this.entryPoint.getAsyncTimeout() : null;
    }

    @Override
    public boolean hasAsyncTimeout() {
        return this.entryPoint != null && this.entryPoint.hasAsyncTimeout();
    }

    @Override
    public String getCorrelationHeader() {
        return this.entryPoint != null ? this.entryPoint.getCorrelationHeader() : null;
    }

    @Override
    public Object getExitCalls() {
        return this.entryPoint != null ? this.entryPoint.getExitCalls() : null;
    }

    @Override
    public String getHostName() {
        return this.entryPoint != null ? this.entryPoint.getHostName() : null;
    }

    @Override
    public TransactionSegment getOriginatingSegment() {
        return this.entryPoint != null ? this.entryPoint.getOriginatingSegment() : null;
    }

    @Override
    public long getOverTheStackTime() {
        return this.entryPoint != null ? this.entryPoint.getOverTheStackTime() : 0L;
    }

    @Override
    public long getResponseTime() {
        return this.entryPoint != null ? this.entryPoint.getResponseTime() : 0L;
    }

    @Override
    public Object getResponseTimeMetric() {
        return this.entryPoint != null ? this.entryPoint.getResponseTimeMetric() : null;
    }

    @Override
    public Object getStallReason() {
        return this.entryPoint != null ? this.entryPoint.getStallReason() : null;
    }

    @Override
    public boolean isAsync() {
        return this.entryPoint != null && this.entryPoint.isAsync();
    }

    @Override
    public boolean isCorrelated() {
        return this.entryPoint != null && this.entryPoint.isCorrelated();
    }

    @Override
    public boolean isDiscarded() {
        return this.entryPoint != null && this.entryPoint.isDiscarded();
    }

    @Override
    public boolean isExcluded() {
        return this.entryPoint != null && this.entryPoint.isExcluded();
    }

    @Override
    public boolean isStalled() {
        return this.entryPoint != null && this.entryPoint.isStalled();
    }

    /**
     * Each of these setters drops its value while no transaction runs; the value is not kept for a
     * later entry point.
     */
    @Override
    public void setMethodDescriptor(String methodDescriptor) {
        if (this.entryPoint != null) {
            this.entryPoint.setMethodDescriptor(methodDescriptor);
        }
    }

    @Override
    public void setMethodName(String methodName) {
        if (this.entryPoint != null) {
            this.entryPoint.setMethodName(methodName);
        }
    }

    @Override
    public void setResponseCode(int responseCode) {
        if (this.entryPoint != null) {
            this.entryPoint.setResponseCode(responseCode);
        }
    }

    @Override
    public void setThresholdResult(RequestHandler thresholdResult) {
        if (this.entryPoint != null) {
            this.entryPoint.setThresholdResult(thresholdResult);
        }
    }

    // The thread's bindings, looked up by the class they were bound under.

    @Override
    public Object getComponent(Class requestedType) {
        return getBinding(requestedType);
    }

    @Override
    public Object getContext(Class requestedType) {
        return getBinding(requestedType);
    }

    @Override
    public Object lookup(Class requestedType) {
        return getBinding(requestedType);
    }

    // The servlet match state under the names of the servlet rules.

    @Override
    public List<IMatchPointRule> getServletRules() {
        return getMatchRules();
    }

    /**
     * Same null-or-empty test as hasExcludedUrls, applied to the rule list.
     */
    @Override
    public boolean hasServletRules() {
        return null != this.matchRules && this.matchRules.size() > 0;
    }

    @Override
    public List<String> getServletRuleNames() {
        return getExcludedUrls();
    }

    @Override
    public HttpRequestContext getServletRequestContext() {
        return getRequestInfo();
    }

    // What the interceptors tell the thread's BT state about the transaction in progress.
    private boolean captured;
    private boolean correlating;
    private boolean matching;
    private boolean headerSent;
    private boolean liveModeMatched;
    private boolean snapshotCorrelationDisabled;
    private boolean transientDiscovery;
    private boolean urlIntrospected;
    private boolean incomingCrossAppSnapshotEnabled;
    private String correlatedSnapshotType;
    private String entryPointName;
    private String matchedTransactionName;
    private String slowRequestType;
    private String upstreamCrossAppGuid;
    private CrossAppCallRecord crossAppCallRecord;

    @Override
    public void setCaptured(boolean value) {
        this.captured = value;
    }

    @Override
    public void setCorrelating(boolean value) {
        this.correlating = value;
    }

    @Override
    public void setMatching(boolean value) {
        this.matching = value;
    }

    @Override
    public void setHeaderSent(boolean value) {
        this.headerSent = value;
    }

    @Override
    public void setLiveModeMatched(boolean value) {
        this.liveModeMatched = value;
    }

    @Override
    public void setSnapshotCorrelationDisabled(boolean value) {
        this.snapshotCorrelationDisabled = value;
    }

    @Override
    public void setTransientDiscovery(boolean value) {
        this.transientDiscovery = value;
    }

    @Override
    public void setUrlIntrospected(boolean value) {
        this.urlIntrospected = value;
    }

    @Override
    public void setIncomingCrossAppSnapshotEnabled(boolean value) {
        this.incomingCrossAppSnapshotEnabled = value;
    }

    @Override
    public void setCorrelatedSnapshotType(String value) {
        this.correlatedSnapshotType = value;
    }

    @Override
    public void setEntryPointName(String value) {
        this.entryPointName = value;
    }

    @Override
    public void setMatchedTransactionName(String value) {
        this.matchedTransactionName = value;
    }

    @Override
    public void setSlowRequestType(String value) {
        this.slowRequestType = value;
    }

    @Override
    public void setUpstreamCrossAppGuid(String value) {
        this.upstreamCrossAppGuid = value;
    }

    @Override
    public CrossAppCallRecord getCrossAppCallRecord() {
        return crossAppCallRecord;
    }

    @Override
    public void setCrossAppCallRecord(CrossAppCallRecord record) {
        this.crossAppCallRecord = record;
    }

    /** EUM is on for the thread while it has an EUM context. */
    @Override
    public boolean isEumEnabled() {
        // True from construction, since the constructor installs an EUMContextManager; only
        // setEumContext(null) turns it off.
        return getEumContext() != null;
    }

    /** The business transaction of the thread while its work for it is pending (see setPendingFlag). */
    @Override
    public BusinessTransaction2 getPendingTransaction() {
        // Null both when the pending flag is off and when no transaction runs.
        return isPendingFlag() ? getBusinessTransaction() : null;
    }

    // Live mode works on the intercept match state, as servlet discovery works on the servlet match state.

    @Override
    public List<IMatchPointRule> getLiveModeRules() {
        return getInterceptRules();
    }

    @Override
    public List<String> getLiveModeRuleNames() {
        return getInterceptUrls();
    }

    @Override
    public boolean hasLiveModeRules() {
        return null != this.interceptRules && this.interceptRules.size() > 0;
    }

    /** Live mode is done for the request once its intercept match started a BT. */
    @Override
    public boolean isLiveModeComplete() {
        return isInterceptActive();
    }

    /** Servlet discovery is done for the request once its servlet match started a BT. */
    @Override
    public boolean isDiscoveryComplete() {
        return isServletFlag();
    }

    private boolean timedOut;

    /** The purge found the thread's transaction outlived its time. */
    @Override
    public void markTimedOut() {
        this.timedOut = true;
    }

    /** Drops the entry from the thread's bindings, if it is the one bound under its class. */
    @Override
    public void releaseTransactionInfo(Switchable entry) {
        // Compares by identity, so a newer binding under the same class is not removed through a
        // stale entry; a null entry is ignored.
        if (entry != null && bindings.get(entry.getClass()) == entry) {
            bindings.remove(entry.getClass());
        }
    }

    // Further questions about the thread's transaction, answered from the state above.

    /** No call stack is taken for a thread whose BT state is suppressed. */
    @Override
    public boolean isCallGraphDisabled() {
        return isSuppressed();
    }

    @Override
    public TransactionContext2 getBusinessTransactionContext() {
        return getEntryPoint();
    }

    /** The thread's transaction runs inside a business transaction while it has one. */
    @Override
    public boolean hasOuterBt() {
        return hasActiveTransaction();
    }

    @Override
    public boolean includesHostInfo() {
        return getHostName() != null;
    }

    @Override
    public long getDuration() {
        return getResponseTime();
    }

    @Override
    public long getStalls() {
        // Both counts come from the entry point and are 0 while none is set.
        return this.entryPoint != null ? this.entryPoint.getStallCount() : 0L;
    }

    @Override
    public long getSocketReads() {
        return this.entryPoint != null ? this.entryPoint.getSocketReadCount() : 0L;
    }

    /** Discovery rules started the thread's BT: its servlet match did. */
    @Override
    public boolean isTransactionOverridden() {
        return isServletFlag();
    }

    /** Live mode started the thread's BT: its intercept match did. */
    @Override
    public boolean isLiveOverridden() {
        return isInterceptActive();
    }

    /** The thread leaves the transaction context it entered (see activate). */
    @Override
    public void monitorExit() {
        deactivate();
    }

    // What the interceptors ask of the thread's state about its transaction and the services around it.

    @Override
    public TransactionContext2 getActiveTransaction() {
        return getEntryPoint();
    }

    /** Data can go to analytics only while the thread runs a transaction. */
    @Override
    public AnalyticsSettings getAnalyticsSettings() {
        // Builds a new settings object on every call from whether an entry point is set at that
        // moment.
        return new AnalyticsSettings(this.entryPoint != null);
    }

    /** The application the agent reports the thread's transaction under. */
    @Override
    public String getApplicationName() {
        com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime runtime =
                com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext.getRuntime();
        // Null when no runtime or no agent identity is available.
        return runtime != null && runtime.getAgentIdentity() != null ? runtime.getAgentIdentity().getApplicationName() : null;
    }

    /** The domain of the business transaction the thread's transaction runs inside: its application. */
    @Override
    public String getOuterBtDomain() {
        return hasOuterBt() ? getApplicationName() : null;
    }

    /** The request GUID of the thread's transaction. */
    @Override
    public String getIdentifier() {
        return this.entryPoint != null ? this.entryPoint.getRequestGUID() : null;
    }

    /** The snapshot of an exit call is not collected while the thread's state is suppressed. */
    @Override
    public boolean isDisabledByConfig() {
        return isSuppressed();
    }

    /** Discovery is off while the thread's current rule does not enable it. */
    @Override
    public boolean isDiscoveryDisabled() {
        // With no current rule, discovery counts as enabled; only a rule that reports discovery as
        // not enabled turns it off.
        return this.currentRule != null && !this.currentRule.isDiscoveryEnabled();
    }

    /** Discovery by the backend specifications is off while the thread's current rule suppresses discovery. */
    @Override
    public boolean isBackendDiscoveryDisabled() {
        return this.currentRule != null && this.currentRule.isDiscoverySuppressed();
    }

    /** The thread's state keeps no exit call state (so custom exit points are not nested within another). */
    @Override
    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ExitCallState getExitCallState() {
        return null;
    }

    /**
     * One counter per instance; resets leave it and its counts in place.
     */
    private final TransactionStatusCounter metricsCounter = new TransactionStatusCounter();

    /** Counts the transactions of the thread by the status they completed with. */
    @Override
    public TransactionStatusCounter getMetricsCounter() {
        return metricsCounter;
    }

    /**
     * guidRegistryOwner records which entry point the registry was made for.
     */
    private GuidRegistry guidRegistry;
    private TransactionContext2 guidRegistryOwner;

    /** The GUID registry of the transaction the thread runs, made when first asked for; none while it runs none. */
    @Override
    public GuidRegistry getGuidRegistry() {
        // Example: with entry point A, the first call makes registry R1 and later calls return R1.
        // Once B is set, a new R2 is made. With no entry point the registry is dropped, so
        // returning to A afterwards gives a fresh registry, not R1.
        if (this.entryPoint == null) {
            this.guidRegistry = null;
            this.guidRegistryOwner = null;
        } else if (this.guidRegistry == null || this.guidRegistryOwner != this.entryPoint) {
            this.guidRegistry = new GuidRegistry();
            this.guidRegistryOwner = this.entryPoint;
        }
        return this.guidRegistry;
    }

    /**
     * Incremented by the exit call listener below; the reset methods leave it untouched.
     */
    private int endedExitCalls;

    /**
     * Reads the outer entryPoint on each call, so whether it is enabled follows setEntryPoint and
     * clearEntryPoint.
     */
    private final ExitCallListener exitCallListener = new ExitCallListener() {
        /** Told of exit calls while the thread runs a transaction. */
        @Override
        public boolean isEnabled() {
            return entryPoint != null;
        }

        /** Counts the exit calls of the thread's transaction that ended. */
        @Override
        public void onExitCallEnd(CallNode node) {
            endedExitCalls++;
        }
    };

    @Override
    public ExitCallListener getExitCallListener() {
        return exitCallListener;
    }

    /**
     * Keeps the last counter attached to it, and isActive follows the correlation flag, answering
     * false while no correlation is set.
     */
    private final ServiceLocator serviceLocator = new ServiceLocator() {
        private Object attachedCounter;

        @Override
        public void attachCounter(Object counter) {
            this.attachedCounter = counter;
        }

        /** The correlation payload is built while the thread's state correlates its transaction. */
        @Override
        public boolean isActive() {
            return isCorrelationFlag();
        }
    };

    @Override
    public ServiceLocator getServiceLocator() {
        return serviceLocator;
    }
}
