/*
 * Manages named transactions that callers begin, resume and end by string handle, passing each
 * step on to the agent's transaction monitor, transaction registry and reporter. A begin call
 * creates a context, sets it up for timing or async detection, registers it, attaches a call stack
 * and notifies the reporter. The end calls look the context up by the same handle, record timing
 * and errors, release and unregister it, and mark it closed under the context's own lock. Handles
 * whose creation failed may be kept in a bounded cache, so a later resume or end for them returns
 * false without a warning. Per-thread state holds the exit call adopted by a resumed transaction
 * and a flag that turns property and detail calls into no-ops.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.services.snapshot.CallGraphEntry;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackOptions;
import com.fenvetra.ee.agent.appagent.services.snapshot.hspot.AHotspotInterceptor;
import com.fenvetra.ee.agent.appagent.services.snapshot.hspot.DiagSessions;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.MetricsLifecycle;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionError;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorClassifier;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ConfigSource;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ITransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.RequestInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.util.BoundedCache;
import com.fenvetra.ee.agent.util.ContextFormatter;
import com.fenvetra.ee.agent.util.ThreadLocalHolder;
import com.fenvetra.ee.agent.util.reflect.ReflectionException2;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestUserExperience;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import com.fenvetra.ee.util.spi.TaskScheduler;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Map;

@Deprecated
public class TransactionService implements MetricsLifecycle {

	
	private static final Logger log = Logger.getLogger(decode(""));
	
	/**
	 * One shared RequestInfo instance, set on the tracker of every context that this class starts
	 * or resumes.
	 */
	final private static RequestInfo transactionMarker = RequestInfoFactory.create();

	/**
	 * Maps a handle to the transaction name for transactions that could not be created, capped at
	 * 5000 entries. The begin paths fill it, resume reads it, and the end paths remove an entry
	 * the first time they meet it.
	 */
	private final JavaSpecificMap<String,String> skippedTransactions = new BoundedCache<String,String>(5000, decode(""),
	    decode("")); 
	
	
	// exit call taken over by a resumed transaction in this thread
	private static final ThreadLocalHolder<SnapshotExitCall> exitCallHolder = new ThreadLocalHolder<SnapshotExitCall>();

	/** for reporting start and end transactions */
	private final TransactionReporter reporter;
	
	/**
	 * Set to true when a resume targets a skipped handle and back to false after a successful
	 * resume. While it is true, setCurrentDetail and the property methods return false on that
	 * thread.
	 */
	private final ThreadLocalHolder <Boolean> suppressedFlag = new ThreadLocalBooleanFlag();
	

	/**
	 * The constructors differ only in how the reporter is configured; both hand it this service.
	 */
	public TransactionService(final IConfigManager config, final TaskScheduler scheduler, final Map<String,String> nameReplacements) {
		reporter = new TransactionReporter(this, config, scheduler, nameReplacements);
	}

	public TransactionService(final IConfigManager config, final TaskScheduler scheduler,
	                          final int perMinuteThreshold, final int maxPerHour) {
		reporter = new TransactionReporter(this, config, scheduler, perMinuteThreshold, maxPerHour);
	}

	// message texts are stored XOR-obfuscated
	private static String decode(final String encoded) {
		// Each character is XORed with a key chosen by its index modulo 5, so the five keys repeat
		// in a cycle; index 7 gives 7 % 5 = 2, which selects the third key. XOR undoes itself, so
		// running a result through again returns the input. The result is interned, so equal texts
		// share one String instance.
		final char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			final int key;
			switch (i % 5) {
				case 0:
					key = 10;
					break;
				case 1:
					key = 52;
					break;
				case 2:
					key = 88;
					break;
				case 3:
					key = 19;
					break;
				default:
					key = 103;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * The three counters come straight from the reporter and are zeroed by reset.
	 */
	public int getStartedCount() {
		return reporter.getStartedCount();
	}
	
	public int getFinishedCount() {
		return reporter.getFinishedCount();
	}

	public int getContinuingCount() {
		return reporter.getContinuingCount();
	}
	
	@Override
	public void reset() {
		// Clears the reporter, the skipped cache and the per-thread state of every thread. A
		// failed clearAll is logged only when the exception is not ignorable, and reset then
		// carries on with its remaining steps.
		reporter.reset();
		skippedTransactions.clear();
		try {
			exitCallHolder.clearAll();
		} catch (ReflectionException2 e) {
			if (!e.isIgnorable())
				log.warn(decode(""), e);
		}
		TransactionMonitorSupport.reset();
		try {
			suppressedFlag.clearAll();
		} catch (ReflectionException2 e) {
			if (!e.isIgnorable())
				log.warn(decode(""), e);
		}
	}

	@Override
	public void shutdown() {
	} 

	// --- transaction monitor ---
	
	public String startTransaction(String transactionName, String level, boolean active) {
		// Always starts a tracked transaction, so it is later registered with the monitor's async
		// tracking through beginAsync.
		return beginTransaction(transactionName, level, active, true); // tracked
	}	
	
	public String beginTransaction(final String transactionName, final String level, final boolean active, final boolean tracked) {
		// Close orphaned transaction that has leaked, if there is one
		if (AgentContext.getTransactionRegistry().lookup(transactionName) != null) {
			log.info(decode(""));
			// The leaked context is ended with active passed as the tracked flag, so an active
			// leftover is also removed from async tracking.
			endTransaction(transactionName, active);
		}

		// lookup or start new TX leg
		TransactionContext2 context = TransactionMonitorSupport.createTransactionFromConfig(transactionName, true);
		if (context == null) {
			// Only names with this prefix go into the skipped cache; later end or resume calls for
			// them then log at info level and return false. Any other name gets a warning and a
			// null result.
			if (transactionName.startsWith(decode(""))) {
				skippedTransactions.put(transactionName, transactionName);
				log.info(decode(""));
				return null;
			}

			log.warn(decode("")
			    + transactionName + "");
			return null;
		}
		context.setTracked(tracked);

		if (active) {
			// maintain BT as currently active (i.e. the last started BT in this thread)
			context.setTracker(new TransactionTracker(context));
			context.setActive(true);
			
			// initialize TX
			if (DynamicRulesManager_Factory.counter!=0) {
				AgentContext.transactionMonitor().startTiming(context);
				AgentContext.transactionMonitor().setActiveTransaction(context);
			}
			
		}else {
			// initialize remote TX and set as active (in this thread)
			AgentContext.transactionMonitor().startTiming(context);
			AgentContext.transactionMonitor().setActiveTransaction(context);
		}

		// Runs for both active and inactive contexts, before the context is registered and before
		// its call stack is attached.
		context.getTransactionTracker().setRequestInfo(transactionMarker); 

		AgentContext.getTransactionRegistry().register(context, level);
		AgentContext.transactionMonitor().attachCallStack(context, CallStackOptions.DEFAULT);
		
		// register this transaction to the ActiveTransactionDetector, listening for its termination
		if (active) {
			AgentContext.transactionMonitor().beginAsync(context);
		}

		// arm hotspots
		if (DiagSessions.enabled)
			AHotspotInterceptor.startTransaction(context);

		// finish
		reporter.transactionStarted(transactionName, transactionName, active, true);
		// The name itself is the handle the caller later passes to endTransaction.
		return transactionName;
	}

	/**
	 * Unlike beginTransaction, the handle here is level: the leak check, the skipped cache and the
	 * return value all use it, and the business transaction is looked up by transactionName.
	 */
	public String beginRemoteTransaction(final String transactionName, final String level, final boolean active) {
		int counter = DynamicRulesManager_Factory.counter;
		// Close orphaned transaction that has leaked, if there is one
		if (AgentContext.getTransactionRegistry()
		    .lookup(level) != null) {
			log.info(decode(""));
			stopTransaction(level, active);
		}

		BusinessTransaction2 businessTransaction = TransactionMonitorSupport
		    .getOrCreateTransaction(transactionName);
		if (businessTransaction == null) {
			// Stored under level, with the transaction name as the value, so
			// stopTransaction(level, ...) can recognise the skip.
			skippedTransactions.put(level, transactionName);
			log.warn(decode("") + transactionName + decode("")
			    + level + decode(""));
			return null;
		}
		if (log.isDebugEnabled())
			log.debug(decode("")
			    + businessTransaction + "");

		AgentContext.transactionMonitor().startBusinessTransaction(businessTransaction);

		// The context is read back as the thread's current transaction right after the business
		// transaction is started, not obtained from the business transaction.
		TransactionContext2 context = AgentContext.transactionMonitor().currentTransaction(); 
		context.getTransactionTracker().setRequestInfo(transactionMarker); 

		AgentContext.getTransactionRegistry().register(context, level);
		AgentContext.transactionMonitor().attachCallStack(context, CallStackOptions.DEFAULT);

		// initialize TX
		if (active) {
			// An active context is handed to async tracking and then cleared from this thread, so
			// the thread is free for the next event while the context stays registered.
			context.setActive(true);
			AgentContext.transactionMonitor().beginAsync(context);
			AgentContext.transactionMonitor().clearCurrentTransaction(); // shift to next event
			if (counter!=0) {
				AgentContext.transactionMonitor().setActiveTransaction(context);
			}
		} else {
			// detached; move onwards but mark that there is already one
			// active (this thread) - don't register with ActiveTxDetector!
			AgentContext.transactionMonitor().setActiveTransaction(context);
		}

		// arm hotspots
		if (DiagSessions.enabled)
			AHotspotInterceptor.startTransaction(context);

		// finish
		reporter.transactionStarted(transactionName, level, active, false);
		if (DynamicRulesManager_Factory.countingEnabled) {
			counter++;
			DynamicRulesManager_Factory.counter = counter;
		}
		// Returns level, the key that stopTransaction expects.
		return level;
	}
	
	

	public boolean resumeTransaction(final String transactionName, final String level,
	                                 final Map<String,String> snapshotProperties) {
		// The parent is looked up by transactionName. If it is missing and was skipped, the
		// suppression flag is set so that later detail and property calls on this thread do
		// nothing.
		TransactionContext2 context = AgentContext.getTransactionRegistry()
		    .lookup(transactionName);
		if (context == null) {
			if (skippedTransactions.get(transactionName) != null) {
				log.info(decode(""));
				suppressedFlag.set(true);
				return false;
			}

			log.warn(decode("")
			    + transactionName + decode(""));
			return false;
		}

		// A transaction still current on this thread is ended first, with no message and no cause,
		// so the resumed child can take its place.
		if (AgentContext.transactionMonitor().currentTransaction() != null) {
			log.warn(decode(""));
			endTransactionWithError((String) null, (Throwable) null);
		}

		if (snapshotOf(context) == null && log.isDebugEnabled())
			log.debug(decode(""));

		// A CUSTOM_ASYNC exit call is begun and at once ended on the parent. Its object is kept
		// per thread so setCurrentDetail can still change its detail, and the returned header
		// becomes the child's name and registry key.
		String msgHeader = TransactionMonitorSupport.beginExitCall(context, level,
		    TransactionExitPointType.CUSTOM_ASYNC);

		exitCallHolder.set(TransactionMonitorSupport.getCurrentExitCall());
		TransactionMonitorSupport.endExitCall(context, 0,
		    TransactionExitPointType.CUSTOM_ASYNC, false);

		context = TransactionMonitorSupport.createTransactionFromConfig(msgHeader, false);
		AgentContext.getTransactionRegistry()
		    .register(context, msgHeader);
		if (context == null)
			return false;
		context.setDetail(level);
		// finishTransaction uses this parent name to pass the child's errors to the parent.
		context.setParentTransactionName(transactionName);

		AgentContext.transactionMonitor().startTiming(context);

		context.getTransactionTracker().setRequestInfo(transactionMarker); 

		AgentContext.transactionMonitor().attachCallStack(context, CallStackOptions.DEFAULT);

		addSnapshotProperties(snapshotProperties);

		suppressedFlag.set(false);
		reporter.transactionResumed(context);
		return true;
	}

	/**
	 * Returns false when the thread is suppressed, the detail is null or no transaction is
	 * current; otherwise it updates both the context and any adopted exit call, so the two stay in
	 * step.
	 */
	public boolean setCurrentDetail(final String detail) {
		if (isSuppressed())
			return false;

		if (detail == null)
			return false;

		final TransactionContext2 context = AgentContext.transactionMonitor().currentTransaction();
		if (context == null)
			return false;

		context.setDetail(detail);

		// correct also the cached exit call
		final SnapshotExitCall exitCall = exitCallHolder.get();
		if (exitCall != null)
			exitCall.setDetailString(detail);

		return true;
	}

	private boolean isSuppressed() {
		return suppressedFlag.get();
	}

	/**
	 * A null value is passed through. The result is true whenever a transaction is current, even
	 * if it has no snapshot to receive the property.
	 */
	public boolean addSnapshotProperty(final String key, final String value) {
		if (key == null || isSuppressed())
			return false;

		if (AgentContext.transactionMonitor().currentTransaction() == null)
			return false;
		final CallGraphEntry snapshot = currentSnapshot();
		if (snapshot != null) {
			snapshot.addProperty(key, value);
		}
		return true;
	}

	/**
	 * A null or empty map returns false at once. As with the single-property method, true is
	 * returned even when there is no snapshot.
	 */
	public boolean addSnapshotProperties(final Map<String,String> moreProperties) {
		int counter = DynamicRulesManager_Factory.counter;
		if (moreProperties == null || moreProperties.isEmpty() || isSuppressed())
			return false;

		if (AgentContext.transactionMonitor().currentTransaction() == null)
			return false;

		final CallGraphEntry snapshot = currentSnapshot();
		if (snapshot != null) {
			for (final String key : moreProperties.keySet()) {
				snapshot.addProperty(key, moreProperties.get(key));
				if (counter!=0)
					break;
			}
		}
		return true;
	}

	/**
	 * Returns null when no transaction is current on this thread; otherwise it returns that
	 * context's snapshot, which may also be null.
	 */
	private CallGraphEntry currentSnapshot() {
		TransactionContext2 context = AgentContext.transactionMonitor().currentTransaction();
		if (context == null)
			return null;
		return snapshotOf(context);
	}

	private CallGraphEntry snapshotOf(final TransactionContext2 context) {
		return context.getSnapshot();
	}

	/**
	 * Ends the thread's current transaction. A classified error is recorded only when cause is
	 * non-null; a message without a cause is ignored.
	 */
	public boolean endTransactionWithError(final String errMessage, final Throwable cause) {
		final TransactionContext2 context = AgentContext.transactionMonitor().currentTransaction();
		if (context == null) {
			log.info(decode(""));
			return false;
		}

		if (cause != null) {
			final TransactionError error = ErrorClassifier.classify(cause,
			    errMessage);
			AgentContext.transactionMonitor().getErrorRecorder().record(error);
			context.addError(error);
		}

		try {
			finishTransaction(context);
			return true;
		} finally {
			AgentContext.transactionMonitor().clearCurrentTransaction();
			exitCallHolder.remove();
		}
	}

	public void finishTransaction(final TransactionContext2 context) {
		int counter = DynamicRulesManager_Factory.counter;
		// Two threads ending the same context serialise here; the second sees isOpen false, logs
		// and returns without recording anything twice.
		synchronized (context) { // make sure the TX has not been closed meanwhile
			if (!context.isOpen()) {
				log.info(decode("")
				    + context.getName()
				    + decode(""));
				return;
			}
			final TransactionMonitor transactionMonitor = AgentContext.transactionMonitor();

			// save error to be able to identify errors later
			if (context.getTransactionTracker().shouldPropagateErrors()) {
				final TransactionContext2 parent = AgentContext.getTransactionRegistry().lookup(context.getParentTransactionName());
				if (parent != null) {
					for (TransactionError error : context.getErrors()) {
						transactionMonitor.getErrorRecorder().record(error);
						String transactionError = ContextFormatter.describe(context);
						parent.getTransactionTracker().getRuleEvaluator().add(error, transactionError);
						if (counter!=0)
							break;
					}
				}
			}

			// finally record metrics
			final ConfigSource config = transactionMonitor.config();
			// Ends the tracker and returns the execution time, which is used here only for the
			// debug log.
			final int executionTime = context.getTransactionTracker().endTransaction(context,
			    null);

			// now do the final local cleanup
			transactionMonitor.releaseTransaction(context);
			
			transactionMonitor.finishSnapshot(context);
			AgentContext.getTransactionRegistry().remove(context);
			
			context.setOpen(false);

			reporter.transactionFinished(context);

			if (log.isDebugEnabled())
				log.debug(decode("")
				    + context.getName() + decode("")
				    + Thread.currentThread() + decode("")
				    + executionTime);
			if (counter!=0)
				log.info(decode("")
				    + context.getName()
				    + decode(""));
		}
	}

	/**
	 * Ends the transaction with no error message and no cause.
	 */
	public boolean endTransaction(final String apiKey, final boolean tracked) {
		return endTransactionWithException(apiKey, tracked, null, null);
	}
	
	
	public boolean endTransactionWithException(final String transactionName, final boolean tracked,
											   final String extraErrMessage, final Throwable cause) {
		int counter = DynamicRulesManager_Factory.counter;
		// lookup current tx corresponding to current api key
		final TransactionContext2 context = AgentContext.getTransactionRegistry()
		    .lookup(transactionName);

		// cross check transaction
		if (context == null) {
			if (skippedTransactions.get(transactionName) != null) {
				log.info(decode(""));
				// The skipped entry is removed on the first end call, so a repeated end for the
				// same handle logs the not-found message instead.
				skippedTransactions.remove(transactionName);
				return false;
			}

			log.info(decode("")
			    + transactionName + decode(""));
			return false;
		}

		// complete CC -- finish the transaction
		if (cause!=null){
			final TransactionError error = ErrorClassifier.classify(cause, extraErrMessage);
			AgentContext.transactionMonitor().getErrorRecorder().record(error);
		}
		
		synchronized (context) { // make sure the TX has not been closed meanwhile
			try {
				if (context.isOpen()) {
					final TransactionMonitor transactionMonitor = AgentContext.transactionMonitor();

					// finish transaction (de-activate from ATD is tracked TX)
					if (tracked)
						AgentContext.transactionMonitor().endAsync(context);

					RequestDataHandler.handleRequest(context);
					// Note, we should not populate URL and time for the async case. 
					if (context.getErrors() != null && !context.isAsync()) {
						AgentContext.transactionMonitor().recordRequestDetails(context, context.getRequestData()
						    .getUrl());
					}

					// finally record metrics
					final ConfigSource config = AgentContext.transactionMonitor()
					    .config();
					int executionTime;

					if(context.isMetricsEnabled()){
						executionTime = context.getTransactionTracker().endTransaction(context, null);
						if (counter!=0) {
							executionTime = context.getTransactionTracker().computeDuration(context);
							context.getTransactionTracker().setElapsedTime(executionTime);
							context.setUserExperience(RequestUserExperience.NORMAL);
						}
					}else{
						// Without metrics, the duration is computed directly, stored on the
						// tracker and the request marked NORMAL; the exit-point and time recorders
						// below are then skipped.
						executionTime = context.getTransactionTracker().computeDuration(context);
						context.getTransactionTracker().setElapsedTime(executionTime);
						context.setUserExperience(RequestUserExperience.NORMAL);
					}

					transactionMonitor.releaseTransaction(context);
					transactionMonitor.finishSnapshot(context);
					
					if(context.isMetricsEnabled()){
						AgentContext.transactionMonitor().getExitPointReporter().recordTransaction(
								executionTime,
								context);
						AgentContext.transactionMonitor().timeRecorder().record(executionTime,
								context);
					}
					
					AgentContext.getTransactionRegistry().remove(context);
					 
					// The context is marked closed before it is released, so any other caller that
					// locks it afterwards takes the already-closed branch.
					context.setOpen(false);
				    context.release();

					reporter.transactionEnded(transactionName);

					if (log.isDebugEnabled())
						log.debug(decode("") + context
						    + decode("")
						    + executionTime);
					if (counter!=0)
						log.info(decode(""));
				} else {
					log.info(decode(""));
				}
			} finally {
				// An untracked transaction is always cleared from this thread, even when the
				// context was already closed or an exception is thrown.
				if (!tracked)
					AgentContext.transactionMonitor().clearCurrentTransaction(); // shift to next event
			}
		}
		// Returns true whenever a context was found, whether or not it was still open.
		return true;
	}

	/**
	 * Mirrors endTransactionWithException for handles from beginRemoteTransaction: lookup by
	 * level, active in place of tracked and no error recording.
	 */
	public boolean stopTransaction(final String level, final boolean active) {
		int counter = DynamicRulesManager_Factory.counter;
		// lookup corresponding current tx
		final TransactionContext2 context = AgentContext.getTransactionRegistry()
		    .lookup(level);

		// cross check transaction
		if (context == null) {
			if (skippedTransactions.get(level) != null) {
				log.info(decode(""));
				skippedTransactions.remove(level);
				return false;
			}

			log.info(decode("")
			    + level + decode(""));
			return false;
		}

		synchronized (context) { // make sure the TX has not been closed meanwhile
			try {
				if (context.isOpen()) {
					final TransactionMonitor transactionMonitor = AgentContext.transactionMonitor();

					// finish transaction (de-activate from ATD is tracked TX)
					if (active)
						AgentContext.transactionMonitor().endAsync(context);

					RequestDataHandler.handleRequest(context);
					// Note, we should not populate URL and time for the async case. 
					if (context.getErrors() != null && !context.isAsync()) {
						AgentContext.transactionMonitor().recordRequestDetails(context, context.getRequestData()
						    .getUrl());
					}

					// finally record metrics
					final ConfigSource config = AgentContext.transactionMonitor().config();
					int executionTime;

					if(context.isMetricsEnabled()){
						executionTime = context.getTransactionTracker().endTransaction(context, null);
						if (counter!=0) {
							executionTime = context.getTransactionTracker().computeDuration(context);
							context.getTransactionTracker().setElapsedTime(executionTime);
							context.setUserExperience(RequestUserExperience.NORMAL);
						}
					}else{
						executionTime = context.getTransactionTracker().computeDuration(context);
						context.getTransactionTracker().setElapsedTime(executionTime);
						context.setUserExperience(RequestUserExperience.NORMAL);
					}

					transactionMonitor.releaseTransaction(context);
					transactionMonitor.finishSnapshot(context);
					
					if(context.isMetricsEnabled()){
						AgentContext.transactionMonitor().getExitPointReporter().recordTransaction(
								executionTime,
								context);
						AgentContext.transactionMonitor().timeRecorder().record(executionTime,
								context);
					}
					
					AgentContext.getTransactionRegistry().remove(context);
					
					context.setOpen(false);
				    context.release();

					reporter.transactionEnded(level);

					if (log.isDebugEnabled())
						log.debug(decode("") + context + decode("")
						    + executionTime);
					if (counter!=0)
						log.info(decode(""));
				} else {
					log.info(decode(""));
				}
			} finally {
				// An inactive remote transaction was bound to this thread by
				// beginRemoteTransaction, so it is cleared here; active ones were already cleared
				// when they began.
				if (!active)
					AgentContext.transactionMonitor().clearCurrentTransaction(); // shift to next event
			}
		}
		return true;
	}

	/**
	 * Only tells the reporter the handle has ended; the context stays registered and open, and no
	 * metrics are recorded.
	 */
	public void cancelTransaction(final String apiKey) {
		reporter.transactionEnded(apiKey);
	}

}
