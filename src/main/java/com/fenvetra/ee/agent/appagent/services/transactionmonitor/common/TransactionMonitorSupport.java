/*
 * Offers static helpers that agent instrumentation calls to find or create POJO business
 * transactions, to rebuild a transaction context from an incoming correlation header string, and
 * to bracket outgoing exit calls. Header parsing runs through CorrelationHeaderBuilder:
 * createTransactionFromConfig reads its fields, parseExitPoints and applyCorrelationId build and
 * inspect the caller chain, and the runtime then creates the context. beginExitCall may leave a
 * SnapshotExitCall in a per-thread holder, which setExitCallDetail and getCurrentExitCall read and
 * endExitCall finishes and removes, so begin and end must run on the same thread. reset and
 * attachThreadCleanup clear that holder. Header keys and log texts come from a table filled once
 * in the static initializer.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.proto.HostIdProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AsyncTransactionManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallCorrelator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.CallerChainEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ExitPointRules;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.util.CleanableThreadLocal;
import com.fenvetra.ee.agent.util.ThreadDumps;
import com.fenvetra.ee.agent.util.ThreadLocalCleaner;
import com.fenvetra.ee.agent.util.ThreadLocalHolder;
import com.fenvetra.ee.agent.util.reflect.ReflectionException2;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.javaspecific.CompatArrayList;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TransactionMonitorSupport {
    /**
     * Named from the last value the static initializer produces, so it exists only after the
     * string table is complete.
     */
    private static final Logger logger;
    /**
     * Receives the first value the static initializer produces; no method in this class reads it.
     */
    public static final String stringConstant;

    /**
     * Per-thread slot for the exit call begun by beginExitCall; it holds one call per thread until
     * endExitCall removes it or reset clears it.
     */
    private static final ThreadLocalHolder<SnapshotExitCall> exitCallHolder;

    /**
     * Table of 44 entries that the methods index for header keys and log text; each index is fixed
     * by the order of the static initializer.
     */
    private static final String[] decodedStrings;

    /**
     * Only static members, so no instance is ever made.
     */
    private TransactionMonitorSupport() {
    }

    /**
     * Clears the exit-call slot for all threads; a ReflectionException2 marked expected is dropped
     * silently, any other is logged as a warning, and nothing propagates to the caller.
     */
    public static void reset() {
        try {
            exitCallHolder.clearAll();
        } catch (final ReflectionException2 ex) {
            if (!ex.isExpected()) {
                logger.warn(decodedStrings[37], ex);
            }
        }
    }

    /**
     * Returns the registered POJO transaction for the endpoint, or creates one; returns null when
     * the registry is at its limit or the endpoint is excluded.
     */
    public static BusinessTransaction2 getOrCreateTransaction(final String endPoint) {
        final AgentRuntime runtime = AgentContext.getRuntime();
        // A lookup hit returns at once, so neither the limit nor the exclusion rule applies to
        // transactions that already exist.
        BusinessTransaction2 txn = runtime.getTransactionRegistry().find(endPoint, TransactionEntryPointType.POJO, null);
        if (txn == null) {
            // Registered and pending counts are summed against the limit, so with a limit of 50,
            // 48 registered and 2 pending give 50 >= 50 and the endpoint is skipped.
            if (runtime.getTransactionRegistry().getRegisteredCount() + runtime.getTransactionRegistry().getPendingCount() >= AgentContext.getRuntime().transactionCountLimit.getValue()) {
                logger.warn(decodedStrings[25] + endPoint + "");
                logger.warn(decodedStrings[23] + AgentContext.getRuntime().transactionCountLimit.getValue() + decodedStrings[27]);
                // Also publishes an event when that event type is enabled; the two warnings above
                // are logged either way.
                reportSkippedTransaction(endPoint);
                return null;
            } 
            // Exclusion is checked only after the limit, so at the limit even an excluded endpoint
            // produces the skip warnings and report.
            if (runtime.isExcluded(endPoint, TransactionEntryPointType.POJO)) {
                if (logger.isDebugEnabled()) {
                    logger.debug(decodedStrings[26] + endPoint + decodedStrings[24] + TransactionEntryPointType.POJO + "");
                }
                return null;
            }

            // Creation uses this agent's metrics manager and component id, with POJO as both entry
            // point and transaction type.
            txn = runtime.getTransactionRegistry().getOrCreateCustomTransaction(endPoint,
                                                           TransactionEntryPointType.POJO,
                                                           BusinessTransactionType.POJO,
                                                           AgentContext.getRuntime().getMetricsManager(),
                                                           runtime.getAgentIdentity().getComponentID());
        }
        
        return txn;
    }

    /**
     * Parses a correlation header string into a POJO transaction context. It returns null when the
     * first flag key is true, when the caller chain exceeds the correlator's limit, when the chain
     * list is empty, or when the runtime declines to create a context.
     */
    public static TransactionContext2 createTransactionFromConfig(final String txnString, final boolean ignoreHeaderEnablement) {
        if (logger.isDebugEnabled()) {
            logger.debug(decodedStrings[2] + txnString + decodedStrings[3] + ignoreHeaderEnablement);
        }
        final CorrelationHeaderBuilder correlationHeader = new CorrelationHeaderBuilder(txnString);
        // parseBoolean gives false for a missing key or any text other than "true" in any case, so
        // an absent flag never stops processing.
        if (Boolean.parseBoolean(correlationHeader.getValue( decodedStrings[15]))) {
            return null;
        } 
        final String nameString = correlationHeader.getValue( decodedStrings[0]);
        final String idString = correlationHeader.getValue( decodedStrings[4]);
        final String callerChain = correlationHeader.getValue( decodedStrings[14]);
        final String tierString = correlationHeader.getValue( decodedStrings[7]);
        final String correlationString = correlationHeader.getValue( decodedStrings[13]);
        final String firstSegmentEnabledString = correlationHeader.getValue( decodedStrings[10]);
        // These five lists and the guid list are passed by position to createTransactionContext,
        // so their order there must match.
        final List<String> names = splitList(nameString);
        final List<String> ids = splitList(idString);
        final List<String> callerEntries = splitList(callerChain);
        final List<String> tiers = splitList(tierString);
        final List<String> correlationValues = splitList(correlationString);
        // Unlike parseBoolean, this needs the exact lower-case text "true", so "TRUE" leaves
        // first-segment handling off.
        final boolean firstSegmentEnabled = Boolean.TRUE.toString().equals(firstSegmentEnabledString);
        final String guidString = correlationHeader.getValue( decodedStrings[20]);
        final List<String> guids = splitList(guidString);
        // The caller chain comes from four parallel header lists; its size is checked before any
        // other work so an over-long chain costs nothing further.
        final List<CallerChainEntry> callerChainEntries = parseExitPoints(correlationHeader);
        final boolean exceedsLimit = ExitCallCorrelator.exceedsLimit(callerChainEntries);

        if (exceedsLimit) {
            if (logger.isDebugEnabled()) {
                logger.debug(decodedStrings[5] + CollectionUtils.join(callerChainEntries));
            }
            return null;
        }

        final String chainString = correlationHeader.getValue( decodedStrings[21]);
        final List<String> chainEntries = splitList(chainString);

        // An empty chain ends parsing here, which also guarantees that the last-element read in
        // the JMS branch below has an element.
        if (chainEntries.size() == 0) {
            return null;
        }

        // Only in this mode, if the last listed exit point matches the name EnumUtil.toName gives
        // for JMS, a JMS entry made from the last chain element and the local component id is
        // appended to the caller chain.
        if (ignoreHeaderEnablement) {
            final String exitPointString = correlationHeader.getValue( decodedStrings[18]);
            final List<String> exitPoints = splitList(exitPointString);
            if ((exitPoints.size() > 0)) {
                final int exitPointSize = exitPoints.size();
                
                if (
                    exitPoints.get(
                            exitPointSize -1)
                            .equals(
                            com.fenvetra.ee.util.EnumUtil.toName( TransactionExitPointType.JMS, TransactionExitPointType.JMS)
                            )
                    )
                {
                    callerChainEntries.add(
                            new CallerChainEntry(
                                    chainEntries.get(
                                            chainEntries.size()-1),
                                    AgentContext.getLocalComponentId(), 
                                    TransactionExitPointType.JMS));
                }
            }
        }

        // Runs after the JMS append, so an appended entry becomes the last entry that
        // applyCorrelationId inspects.
        applyCorrelationId(callerChainEntries);

        final TransactionContext2 context2 = AgentContext.getRuntime().createTransactionContext(names,
                                                                                                           ids,
                                                                                                           callerEntries,
                                                                                                           tiers,
                                                                                                           correlationValues,
                                                                                                           guids,
                                                                                                           BusinessTransactionType.POJO,
                                                                                                           TransactionEntryPointType.POJO,
                                                                                                           callerChainEntries);
        
        // A null context from the runtime is passed back unchanged, and none of the flags below
        // are applied.
        if (context2 == null) {
            return null;
        }
        
        // First-segment is only ever switched on here; a header saying otherwise leaves the
        // context's own default.
        if (firstSegmentEnabledString != null &&
        		firstSegmentEnabled)
        {
            context2.setFirstSegmentEnabled( true);
        }
        
        // Read now and stored on the context further down, after the snapshot and sticky flags.
        final String requestGUID = correlationHeader.getValue( decodedStrings[8]);

        if (Boolean.parseBoolean(correlationHeader.getValue( decodedStrings[12]))) {
            context2.setSnapshotRequested( true);
        }
        
        // Sticky is honoured only when the header asks for it and isApplicationMismatch finds no
        // conflicting application id.
        final boolean sticky = Boolean.parseBoolean(
        		correlationHeader.getValue( decodedStrings[17]));
        if(sticky)
        {
        	if (!isApplicationMismatch(
        			correlationHeader
        			, AgentContext.getRuntime()))
        	{
        		context2.setSticky( true);
        	}
        }
        
        // Caller id, request GUID and the full raw header are stored as given, so a missing key
        // stores null.
        context2.setCallerId(correlationHeader.getValue( decodedStrings[11]));
        context2.setRequestGuid(requestGUID);
        context2.setIncomingHeader(txnString);

        final String tenKeyEvalName = correlationHeader.getValue( decodedStrings[16]);
        // The evaluation name is set only when the header carries one, keeping any value the
        // context already has.
        if(tenKeyEvalName!=null)
        {
            context2.setEvaluationName( tenKeyEvalName);
        }
        
        // Each debug line builds its text only when debug logging is on, as some, such as the
        // caller-chain description, cost work to build.
        if (logger.isDebugEnabled()) {
            logger.debug(decodedStrings[9] + nameString + "" + guidString + "");
            logger.debug(decodedStrings[19] + ExitPointRules.describe(callerChainEntries));
            logger.debug(decodedStrings[22] + requestGUID + "");
            logger.debug(decodedStrings[6] + context2.getBusinessTransaction() + ']');
            logger.debug(decodedStrings[1] + correlationHeader.toHeaderString() + "");
        }

        return context2;
    }

	/**
	 * Reports a mismatch only when both application ids are present and differ: header "7" with
	 * agent "9" gives true, equal ids give false, and a missing id on either side gives false.
	 */
	public static boolean isApplicationMismatch(
			CorrelationHeaderBuilder correlationUtil, AgentRuntime agentContext) {
		final String appIDString = correlationUtil.getValue( decodedStrings[43]);
		final String agentAppIDString = agentContext.getAgentIdentity().getApplicationID();
		boolean mismatchedApp = agentAppIDString!=null && appIDString!=null && !appIDString.equals(agentAppIDString);
		return mismatchedApp;
	}

    /**
     * Builds a continuation context straight from a stored TransactionInfo instead of a header,
     * copying its sampled, tracked, origin, name and correlation values and attaching its request
     * data.
     */
    public static TransactionContext2 createTransactionFromDefinition(
			final TransactionInfo automaticTxnContext, BusinessTransaction2 txn) {
    	
		final RequestTransaction context = new RequestTransaction( txn);
		context.setContinuation( true);
		context.setSnapshotRequested( automaticTxnContext.isSampled());
		context.setSticky( automaticTxnContext.isTracked());
		context.setActivityOrigin( automaticTxnContext.getActivityOrigin());
		context.setEvaluationName( automaticTxnContext.getName());
		context.setCallerId( automaticTxnContext.getCorrelationId());
		context.setTransactionInfo( automaticTxnContext);
		context.attach( automaticTxnContext.getRequestData());

		return context;
	}

	/**
	 * Builds caller-chain entries from four parallel header lists, pairing elements by index.
	 */
	public static List<CallerChainEntry> parseExitPoints(final 
			CorrelationHeaderBuilder correlationUtil) {
		// When this flag is non-zero, the loop stops after the first entry, so at most one entry
		// is returned.
		final int flag = DynamicRulesManager_Factory.controlFlag;
		final List<CallerChainEntry> exitPoints = 
			new CompatArrayList<CallerChainEntry>();

		final List<String> names = splitList(
				correlationUtil.getValue( decodedStrings[39]));
		final List<String> exitPointStrings = splitList(
				correlationUtil.getValue( decodedStrings[38]));
		final List<String> componentIdStrings = splitList(
				correlationUtil.getValue( decodedStrings[41]));
		final List<String> guids = splitList(
				correlationUtil.getValue( decodedStrings[40]));
		
		// Only as many entries as the shortest list are built: 3 names, 2 exit points, 3 component
		// ids and 3 guids give 2 entries, and the extra elements are ignored.
		final int entryCount = Math.min(
				Math.min(names.size(), exitPointStrings.size()),
				Math.min(componentIdStrings.size(), guids.size()));
		
        for (int i = 0; i < entryCount; i++) {
            final String name = (String) names.get(i);
            final String guid = (String) guids.get(i);
            final TransactionExitPointType exitPoint = com.fenvetra.ee.util.EnumUtil.valueOf( TransactionExitPointType.class, (String) exitPointStrings.get(i));
            final String componentId = (String) componentIdStrings.get(i);
            // The constructor takes name, guid, exit point and component id in that order, which
            // differs from the order the lists are read above.
            final CallerChainEntry callerChain = new CallerChainEntry(name, guid, exitPoint, componentId);
            exitPoints.add(callerChain);
            if (flag != 0) {
                break;
            }
        }

        return exitPoints;
	}

	/**
	 * Looks only at the last caller-chain entry; if its namespace contains the marker text, the id
	 * that HostIdProvider extracts is parsed as a long and tracked by the registry.
	 */
	public static void applyCorrelationId(
			final List<CallerChainEntry> exitPoints) {
        // Null or empty chains are ignored, so callers need not check first.
        if (exitPoints == null || exitPoints.isEmpty()) {
            return;
        }
        final CallerChainEntry lastEntry = exitPoints.get(
        		exitPoints.size()-1);
        if (lastEntry.getNamespace().contains( decodedStrings[28])) {
            final String componentID = HostIdProvider.extractId( 
                    lastEntry.getNamespace());
            // Long.parseLong throws NumberFormatException when the extracted id is not a decimal
            // number, and that exception reaches the caller.
            AgentContext.getRuntime().getTransactionRegistry().getComponentIdTracker()
            	.track(Long.valueOf(Long.parseLong(componentID)));
        }
	}

	/**
	 * Every header list above goes through this one helper, so all of them are split the same way.
	 */
	private static List<String> splitList(final String stringList) {
        return StringUtils.splitToList( stringList);
	}

	/**
	 * Starts an outgoing exit call: it may record a snapshot exit call for this thread and always
	 * returns the correlation header to send downstream.
	 */
	public static  String beginExitCall(
			final TransactionContext2 context,
			final String detail,
			final TransactionExitPointType exitPointType) {
    	// A sequence number is taken even when no snapshot call is recorded, so numbering counts
    	// every exit call on the context.
    	final int exitCallSequence = 
    		context.nextExitCallSequence();
        // A snapshot call is recorded only while snapshots are on and the context's exit-call
        // limit has not been reached.
        if (context.isSnapshotEnabled() && !context.isExitCallLimitReached()) {
        	final SnapshotExitCall exitCall = new SnapshotExitCall();
            final String seqFormat = context.getSequencePrefix();
            if (seqFormat !=null) {
            	// With a prefix of "P" and sequence 3 the counter is "P3"; when the control flag
            	// is non-zero it is replaced by the plain "3".
            	exitCall.setSnapshotSequenceCounter( 
                		seqFormat + "" + exitCallSequence);
                if (DynamicRulesManager_Factory.controlFlag !=0)
                {
                	exitCall.setSnapshotSequenceCounter(String.valueOf( exitCallSequence));
                }
            } else {
            	exitCall.setSnapshotSequenceCounter(String.valueOf( exitCallSequence));
            }
            // The local agent's component id is stored as this call's target id.
            exitCall.setToComponentId( 
            		AgentContext.getRuntime().getAgentIdentity().getComponentIDString());
            exitCall.setType( exitPointType);
            
            // A null detail leaves the field unset, so endExitCall can later fill in the thread
            // name.
            if (detail !=null) {
            	exitCall.setDetailString(detail);
            }
            
            // Locks on the context, as the header step below also does, so threads sharing one
            // context add calls and build headers one at a time.
            synchronized (context) {
                AgentContext.getRuntime().getSnapshotCollector()
                	.addExitCall( context, exitCall);
            }
            
            // Stored only when a snapshot call was made; otherwise endExitCall, setExitCallDetail
            // and getCurrentExitCall see no call for this thread.
            exitCallHolder.set( exitCall);
        }

        final String componentId = AgentContext.getRuntime().getAgentIdentity().getComponentIDString();
        final String correlation;
        // The header is built from the same sequence number used for the snapshot counter, so both
        // refer to the same call.
        synchronized (context) {
            correlation = ExitCallCorrelator.getCorrelationHeader(context,
                                                                  exitPointType,
                                                                  componentId,
                                                                  exitCallSequence,
                                                                  false);
            if (logger.isDebugEnabled()) {
                logger.debug( decodedStrings[42] + correlation + "");
            }
        }
        return correlation;
    }

    /**
     * Finishes the exit call begun on this thread: it completes and removes any held snapshot
     * call, then reports metrics for registered transactions whether or not a snapshot was taken.
     */
    public static void endExitCall(final TransactionContext2 context,
			final int duration, final TransactionExitPointType exitPointType,
			final boolean async) {
        if (context.isSnapshotEnabled()) {
            final SnapshotExitCall exitCall = (SnapshotExitCall) exitCallHolder.get();
            if (exitCall !=null) {
                // A detail set earlier by beginExitCall or setExitCallDetail is kept; only an
                // empty one is replaced by the current thread's name.
                if (StringUtils.isEmpty( exitCall.getDetailString())) {
                    exitCall.setDetailString( 
                    		ThreadDumps.getThreadName(
                    				Thread.currentThread()));
                }
                
                exitCall.setTimeTakenInMillis(duration);
                // Removing the call keeps a later exit call on the same thread from updating this
                // finished one.
                exitCallHolder.remove();
            }
        }

        final BusinessTransaction2 transaction = context.getBusinessTransaction();
		// Unregistered or missing transactions report no exit-call metrics.
		if (transaction != null &&
        		transaction.isRegistered()) {
            AgentContext.getRuntime().getMetricsReporter()
                .reportExitCall(transaction, 
                		duration, 
                		AgentContext.getLocalComponentId(), 
                		exitPointType, 
                		context.getRequestInfo(), 
                		false, 
                		true,
                		async);
        }
    }
    
    /**
     * @param detail
     * @return whether the detail was set on the current thread's exit call
     */
    public static boolean setExitCallDetail(final String detail) {
    	// A null detail returns false without looking at the slot, so an existing detail is never
    	// cleared through this method.
    	if (detail == null) {
    		return false;
    	} 
        final SnapshotExitCall exitCall = (SnapshotExitCall) exitCallHolder.get();
        if (exitCall ==null) {
        	return false;
        }
        
    	// Overwrites any detail already set, including one passed to beginExitCall.
    	exitCall.setDetailString( detail);
    	return true;
    }
    
    /**
     * <p>Posts an event and logs a warning for an endpoint that was skipped because
     * the transaction registration limit was reached.</p>
     */
    public static void reportSkippedTransaction(
    		final String endPoint) {
        // Publishes the event and logs the warnings only when this event type is enabled;
        // otherwise it does nothing.
        final AgentRuntime runtime = AgentContext.getRuntime();
        if (runtime.getEventService().getEventPublisher()
        		.isEventEnabled( decodedStrings[29])) {
            final String summary = decodedStrings[30] + AgentContext.getRuntime().transactionCountLimit.getValue() + decodedStrings[36];
            // The event carries one property, the skipped endpoint, so the map is sized for a
            // single entry.
            final Map<String, String> properties = new HashMap<String, String>(1);
            properties.put( decodedStrings[34], endPoint);
            runtime.getEventService().getEventPublisher()
            	.publishEvent( decodedStrings[32], summary,
                		properties);
            logger.warn( decodedStrings[31] + endPoint + "");
            logger.warn( decodedStrings[33] + AgentContext.getRuntime().transactionCountLimit.getValue() + decodedStrings[35]);
        } 
    }

    /**
     * Returns null when no snapshot call was begun on this thread or it has already been ended.
     */
    public static SnapshotExitCall getCurrentExitCall() {
        return (SnapshotExitCall) exitCallHolder.get();
    }
    
    /**
     * Hands the exit-call slot to ThreadLocalCleaner for the given thread, with this class's
     * logger.
     */
    public static void attachThreadCleanup(Thread thread) {
        ThreadLocalCleaner.cleanup(thread,
                logger, new CleanableThreadLocal[]{exitCallHolder});
    }

	/**
	 * Returns false when the async manager or the context is null; whenever the context exists its
	 * async flag is overwritten with the result, so an earlier true can turn back to false.
	 */
	public static boolean evaluateTransactionRule(
			final TransactionContext2 context2) {
		boolean hasAsyncConfig = false;
		AsyncTransactionManager asyncMonitor = AgentContext.getAsyncTransactionManager();
		if (asyncMonitor !=null && context2 !=null) {
			hasAsyncConfig = asyncMonitor.hasAsyncConfig(context2);
		}
		if (context2 !=null) {
			context2.setAsyncEnabled(hasAsyncConfig);
		}
		return hasAsyncConfig;
	}

	public static void resolveBackend(
			TransactionContext2 context, 
			TransactionInfo automaticTxnContext) {
		// Replaces the info's async configs with those the manager holds for the transaction's id;
		// the manager, the context and its business transaction must all be non-null.
		automaticTxnContext.setAsyncConfigs(AgentContext.getAsyncTransactionManager().
			getConfigsForTransaction(
					context.getBusinessTransaction().getId()));
	}

    /**
     * Fills the string table, then the logger, then the exit-call slot; class initialisation
     * finishes before any static method runs.
     */
    static
    {
    	// Sized for indices 0 to 43, the entries the methods read.
    	final String[] data = new String[44];
    	String constant = null;
    	String loggerName = null;
    	String string = "";
    	// -1 marks the pass that fills the public constant before the table entries.
    	int strOffset = -1;
        //Decode strings: the public constant first, then the table entries in order, then the logger name
        decodeStrings:
        while (true)
        {
            //Decode the character array
            final char[] str = string.toCharArray();
            // Each character is XORed with a key picked by its position modulo 5, cycling through
            // five values; position 7, for example, gives 7 % 5 = 2 and the key 79.
            for (int elemOffset = 0, elemCount = str.length; elemCount > elemOffset; elemOffset++)
            {
                final int key;
                switch (elemOffset % 5)
                {
                    case 0:
                    key = 40;
                    break;
                    case 1:
                    key = 28;
                    break;
                    case 2:
                    key = 79;
                    break;
                    case 3:
                    key = 4;
                    break;
                    default:
                    key = 19;
                    break;
                }
                str[elemOffset] ^= key;
            }

            //Intern the string and store it
            final String decodedString = new String(str).intern();
            // Each pass stores the result at the current offset and moves on one: -1 goes to the
            // constant, 0 to 43 fill the table, and 44 falls to the default branch.
            switch (strOffset)
            {
                    case -1:
                    constant = decodedString;
                    string = "";
                    strOffset = 0;
                    continue decodeStrings;
                    case 0:
                    data[strOffset] = decodedString;
                    string = "";
                    strOffset = 1;
                    continue decodeStrings;
                    case 1:
                    data[strOffset] = decodedString;
                    string = "";
                    strOffset = 2;
                    continue decodeStrings;
                    case 2:
                    data[strOffset] = decodedString;
                    string = "";
                    strOffset = 3;
                    continue decodeStrings;
                    case 3:
                    data[strOffset] = decodedString;
                    string = "";
                    strOffset = 4;
                    continue decodeStrings;
                    case 4:
                    data[strOffset] = decodedString;
                    string = "";
                    strOffset = 5;
                    continue decodeStrings;
                    case 5:
                    data[strOffset] = decodedString;
                    string = "";
                    strOffset = 6;
                    continue decodeStrings;
                    case 6:
                    data[strOffset] = decodedString;
                    string = "";
                    strOffset = 7;
                    continue decodeStrings;
                    case 7:
                    data[strOffset] = decodedString;
                    string = "";
                    strOffset = 8;
                    continue decodeStrings;
                    case 8:
                    data[strOffset] = decodedString;
                    string = "";
                    strOffset = 9;
                    continue decodeStrings;
                    case 9:
                    data[strOffset] = decodedString;
                    string = "";
                    strOffset = 10;
                    continue decodeStrings;
                    case 10:
                    data[strOffset] = decodedString;
                    string = "";
                    strOffset = 11;
                    continue decodeStrings;
                    case 11:
                    data[strOffset] = decodedString;
                    string = "";
                    strOffset = 12;
                    continue decodeStrings;
                    case 12:
                    data[strOffset] = decodedString;
                    string = "";
                    strOffset = 13;
                    continue decodeStrings;
                    case 13:
                    data[strOffset] = decodedString;
                    string = "";
                    strOffset = 14;
                    continue decodeStrings;
                    case 14:
                    data[strOffset] = decodedString;
                    string = "";
                    strOffset = 15;
                    continue decodeStrings;
                    case 15:
                    data[strOffset] = decodedString;
                    string = "";
                    strOffset = 16;
                    continue decodeStrings;
                    case 16:
                    data[strOffset] = decodedString;
                    string = "";
                    strOffset = 17;
                    continue decodeStrings;
                    case 17:
                    data[strOffset] = decodedString;
                    string = "";
                    strOffset = 18;
                    continue decodeStrings;
                    case 18:
                    data[strOffset] = decodedString;
                    string = "";
                    strOffset = 19;
                    continue decodeStrings;
                    case 19:
                    data[strOffset] = decodedString;
                    string = "";
                    strOffset = 20;
                    continue decodeStrings;
                    case 20:
                    data[strOffset] = decodedString;
                    string = "";
                    strOffset = 21;
                    continue decodeStrings;
                    case 21:
                    data[strOffset] = decodedString;
                    string = "";
                    strOffset = 22;
                    continue decodeStrings;
                    case 22:
                    data[strOffset] = decodedString;
                    string = "";
                    strOffset = 23;
                    continue decodeStrings;
                    case 23:
                    data[strOffset] = decodedString;
                    string = "";
                    strOffset = 24;
                    continue decodeStrings;
                    case 24:
                    data[strOffset] = decodedString;
                    string = "";
                    strOffset = 25;
                    continue decodeStrings;
                    case 25:
                    data[strOffset] = decodedString;
                    string = "";
                    strOffset = 26;
                    continue decodeStrings;
                    case 26:
                    data[strOffset] = decodedString;
                    string = "";
                    strOffset = 27;
                    continue decodeStrings;
                    case 27:
                    data[strOffset] = decodedString;
                    string = "";
                    strOffset = 28;
                    continue decodeStrings;
                    case 28:
                    data[strOffset] = decodedString;
                    string = "";
                    strOffset = 29;
                    continue decodeStrings;
                    case 29:
                    data[strOffset] = decodedString;
                    string = "";
                    strOffset = 30;
                    continue decodeStrings;
                    case 30:
                    data[strOffset] = decodedString;
                    string = "";
                    strOffset = 31;
                    continue decodeStrings;
                    case 31:
                    data[strOffset] = decodedString;
                    string = "";
                    strOffset = 32;
                    continue decodeStrings;
                    case 32:
                    data[strOffset] = decodedString;
                    string = "";
                    strOffset = 33;
                    continue decodeStrings;
                    case 33:
                    data[strOffset] = decodedString;
                    string = "";
                    strOffset = 34;
                    continue decodeStrings;
                    case 34:
                    data[strOffset] = decodedString;
                    string = "";
                    strOffset = 35;
                    continue decodeStrings;
                    case 35:
                    data[strOffset] = decodedString;
                    string = "";
                    strOffset = 36;
                    continue decodeStrings;
                    case 36:
                    data[strOffset] = decodedString;
                    string = "";
                    strOffset = 37;
                    continue decodeStrings;
                    case 37:
                    data[strOffset] = decodedString;
                    string = "";
                    strOffset = 38;
                    continue decodeStrings;
                    case 38:
                    data[strOffset] = decodedString;
                    string = "";
                    strOffset = 39;
                    continue decodeStrings;
                    case 39:
                    data[strOffset] = decodedString;
                    string = "";
                    strOffset = 40;
                    continue decodeStrings;
                    case 40:
                    data[strOffset] = decodedString;
                    string = "";
                    strOffset = 41;
                    continue decodeStrings;
                    case 41:
                    data[strOffset] = decodedString;
                    string = "";
                    strOffset = 42;
                    continue decodeStrings;
                    case 42:
                    data[strOffset] = decodedString;
                    string = "";
                    strOffset = 43;
                    continue decodeStrings;
                    case 43:
                    data[strOffset] = decodedString;
                    string = "";
                    strOffset = 44;
                    continue decodeStrings;
                    default:
                    // Reached only when the offset is 44, after every table slot is filled; the
                    // value becomes the logger name and the loop ends.
                    loggerName = decodedString;
                    break decodeStrings;
            }
        }
        // The final fields are assigned once, after the loop, so no method can see a partly filled
        // table.
        stringConstant = constant;
        decodedStrings = data;

	    // Created only after the loop, so nothing in the loop may log.
	    logger = Logger.getLogger(loggerName);

        // Created last; the methods that use it run only after class initialisation completes.
        exitCallHolder = new ThreadLocalHolder<SnapshotExitCall>();
    }
}
