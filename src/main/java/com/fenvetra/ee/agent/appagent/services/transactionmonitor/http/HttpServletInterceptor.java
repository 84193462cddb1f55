/*
 * Servlet-style HTTP interception keyed on the first call argument, whose RequestState the
 * transaction monitor holds. Begin clears that state when the third argument is null, and
 * otherwise returns the key only when request state exists. End computes elapsed time from the
 * state's start time, hands it to the parent for metrics and then removes the state. newState
 * builds an InterceptionContext around a handler found by reflection, and buildExitCall adds a
 * detail string, one property and the snapshot sequence counter. The singleton keeps one
 * TransactionTraceInfo from its CallContextFactory for caller id resolution.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import com.fenvetra.ee.agent.appagent.kernel.AgentContext4;
import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionError;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractExitCallInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CallNode;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MonitorContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionTraceInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ConfigSource;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ExitCallHook;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.util.reflect.ReflectionException2;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtils;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.util.org.apache.log4j.Level;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class HttpServletInterceptor extends AbstractHttpInterceptor {
	private static final String EXTRA_TEXT;

	private static final String SPARE_TEXT;

	private static final int INTERCEPTOR_ID;

	/**
	 * Created once per instance and returned by getContext; the parent resolves the caller id from
	 * it on every begin.
	 */
	private final TransactionTraceInfo traceInfo;

	/**
	 * Field initializers run after super() and before the constructor body, so this factory is
	 * ready when either constructor creates traceInfo.
	 */
	private final CallContextFactory contextFactory = new CallContextFactory();

	private static final String[] TEXTS;

	@Inject
	public HttpServletInterceptor(MonitorContext paramMonitorContext) {
		super(paramMonitorContext);

		this.traceInfo = this.contextFactory.create();
	}

	public HttpServletInterceptor(AgentContext paramAgentContext,
			AgentContext4 paramAgentContext4) {
		super(paramAgentContext, paramAgentContext4);

		this.traceInfo = this.contextFactory.create();
	}

	/**
	 * Overrides the parent id with a different registry ordinal fixed in the static block.
	 */
	@Override
	public int getInterceptorId() {
		return INTERCEPTOR_ID;
	}

	/**
	 * Name and description come from TEXTS slots 8 and 7.
	 */
	@Override
	public String getName() {
		return TEXTS[8];
	}

	@Override
	public String getDescription() {
		return TEXTS[7];
	}

	/**
	 * Returns the request key (first argument) when the call is tracked, otherwise null; the
	 * parent's return value is discarded.
	 */
	@Override
	public Object onMethodBeginTracked(Object paramObject, String paramString1,
			String paramString2, Object[] paramArrayOfObject, int paramInt) {
		// With no arguments there is no request key, so nothing is looked up or tracked.
		if ((paramArrayOfObject == null) || (paramArrayOfObject.length == 0)) {
			return null;
		}

		Object localObject = paramArrayOfObject[0];

		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug(TEXTS[9] + localObject);
		}

		// Arrays of one or two elements skip this check; for arguments {req, resp, null} the state
		// for req is removed and nothing is tracked.
		if ((paramArrayOfObject != null) && (paramArrayOfObject.length > 2)
				&& (paramArrayOfObject[2] == null)) {
			this.transactionMonitor.removeRequestState(localObject);

			return null;
		}

		RequestState localRequestState = this.transactionMonitor.getRequestState(localObject);

		// This resolution uses the instance's own trace info; the parent's begin resolves the
		// caller id again and updates the caller chain.
		String str = String.valueOf(this.exitSettings.resolveCallerId(this.traceInfo));

		// String.valueOf never returns null, so a missing request state is what stops tracking
		// here.
		if ((localRequestState == null) || (str == null)) {
			return null;
		}

		super.onMethodBeginTracked(paramObject, paramString1, paramString2,
				paramArrayOfObject, paramInt);

		return localObject;
	}

	@Override
	public void onMethodEndTracked(Object paramObject1, Object paramObject2,
			String paramString1, String paramString2, Object[] paramArrayOfObject,
			Throwable paramThrowable, Object paramObject3, int paramInt) {
		// Ends a tracked call by timing it against the request state's start time; returns without
		// work when the third argument is null, the key is null, or the thread has no transaction
		// context.
		TransactionContext2 localTransactionContext2 = this.transactionMonitor.getThreadContext().getTransactionContext();

		if ((paramArrayOfObject != null) && (paramArrayOfObject.length > 2)
				&& (paramArrayOfObject[2] == null)) {
			return;
		}

		if ((paramObject1 != null) && (localTransactionContext2 != null)) {
			try {
				RequestState localRequestState = this.transactionMonitor.getRequestState(paramArrayOfObject[0]);
				// Elapsed time in clock units: a start time of 1000 and a current time of 1250
				// pass 250 to the parent as the Long it expects.
				long l = Clock.now() - localRequestState.getStartTime();

				super.onMethodEndTracked(Long.valueOf(l), paramObject2, paramString1,
						paramString2, paramArrayOfObject, paramThrowable,
						paramObject3, paramInt);
			} finally {
				// The finally block removes the request state even when timing or the parent call
				// throws.
				this.transactionMonitor.removeRequestState(paramObject1);
			}

			return;
		}
	}

	/**
	 * Returns null when no handler can be resolved; otherwise the context carries the request's
	 * start time and request id when request state exists.
	 */
	@Override
	protected CallNode newState(TransactionContext paramTransactionContext,
			AbstractExitCallInterceptor paramAbstractExitCallInterceptor,
			Object paramObject, String paramString1, String paramString2,
			Object[] paramArrayOfObject, int paramInt) {
		HandlerMethod localHandlerMethod = resolveHandler(paramObject,
				paramArrayOfObject);

		if (localHandlerMethod == null) {
			return null;
		}

		RequestState localRequestState = this.transactionMonitor.getRequestState(paramArrayOfObject[0]);

		return localRequestState != null ? new InterceptionContext(this,
				localHandlerMethod, localRequestState.getStartTime(),
				localRequestState.getRequestId()) : new InterceptionContext(
				this, localHandlerMethod);
	}

	/**
	 * Walks three fields from the receiver to reach the handler target and reads one field from
	 * the second argument as the single handler argument; with fewer than two arguments that
	 * source object is null.
	 */
	private HandlerMethod resolveHandler(Object paramObject,
			Object[] paramArrayOfObject) {
		Object localObject = null;

		if ((paramArrayOfObject != null) && (paramArrayOfObject.length > 1)) {
			localObject = paramArrayOfObject[1];
		}

		HandlerMethod localHandlerMethod = null;
		try {
			Object localObject1 = ReflectionUtils.getFieldValue(paramObject,
					TEXTS[6]);

			Object localObject2 = ReflectionUtils.getFieldValue(
					localObject1, TEXTS[5]);

			Object localObject3 = ReflectionUtils.getFieldValue(
					localObject2, TEXTS[4]);

			Object localObject4 = ReflectionUtils.getFieldValue(localObject,
					TEXTS[3]);

			Object[] arrayOfObject = {localObject4};

			localHandlerMethod = HandlerMethodFactory.create(LOGGER,
					localObject3, arrayOfObject);
		} catch (ReflectionException2 localReflectionException2) {
			LOGGER.error(TEXTS[2], localReflectionException2);
		}

		return localHandlerMethod;
	}

	@Override
	protected ExitCallInterceptor newExitCallInterceptor(Object paramObject1,
			String paramString1, String paramString2, Object[] paramArrayOfObject,
			Throwable paramThrowable, Object paramObject2,
			ExitCallHook paramExitCallHook, CallNode paramCallNode) {
		// Every call gets the same shared no-op exit call from getInstance.
		return NoOpExitCall.getInstance();
	}

	@Override
	protected SnapshotExitCall buildExitCall(Object paramObject1,
			String paramString1, String paramString2, Object[] paramArrayOfObject,
			Throwable paramThrowable, Object paramObject2,
			TransactionContext2 paramTransactionContext2, ConfigSource paramConfigSource,
			ExitCallHook paramExitCallHook, CallNode paramCallNode,
			boolean paramBoolean, int paramInt, TransactionError paramTransactionError,
			Level paramLevel) {
		// Extends the base snapshot exit call with servlet detail; returns the base result
		// untouched when it is null or there are no arguments.
		int i = DynamicRulesManager_Factory.auxCount;

		SnapshotExitCall localSnapshotExitCall = super.buildExitCall(paramObject1, paramString1, paramString2, paramArrayOfObject,
				paramThrowable, paramObject2, paramTransactionContext2, paramConfigSource, paramExitCallHook,
				paramCallNode, paramBoolean, paramInt, paramTransactionError,
				paramLevel);

		if ((localSnapshotExitCall == null) || (paramArrayOfObject == null)
				|| (paramArrayOfObject.length <= 0)) {
			if (DynamicRulesManager_Factory.checkFlag) {
				i++;
				DynamicRulesManager_Factory.auxCount = i;
			}

			return localSnapshotExitCall;
		}

		// The cast needs the CallNode built by newState; any other CallNode type throws
		// ClassCastException.
		String str = ((InterceptionContext) paramCallNode).getExitCallContext().getDetailString();

		localSnapshotExitCall.setDetailString(str);
		NameValuePair localNameValuePair = new NameValuePair(TEXTS[1], TEXTS[0]);

		// Any properties set by the base class are replaced by this single name-value pair.
		localSnapshotExitCall.setProperties(new NameValuePair[]{localNameValuePair});

		Object localObject = paramArrayOfObject[0];

		RequestState localRequestState = this.transactionMonitor.getRequestState(localObject);
		// The sequence counter is copied only when request state for the first argument still
		// exists.
		if (localRequestState != null) {
			localSnapshotExitCall.setSnapshotSequenceCounter(localRequestState.getSnapshotSequenceCounter());
		}

		if (DynamicRulesManager_Factory.checkFlag) {
			i++;
			DynamicRulesManager_Factory.auxCount = i;
		}

		return localSnapshotExitCall;
	}

	/**
	 * Gives the parent's onMethodBeginTracked this instance's trace info for caller id resolution.
	 */
	@Override
	protected TransactionTraceInfo getContext() {
		return this.traceInfo;
	}

	// Strings are stored XOR-masked with a five-value repeating key
	private static String decode(String paramString) {
		char[] arrayOfChar = paramString.toCharArray();
		for (int i = 0; i < arrayOfChar.length; i++) {
			int j;
			switch (i % 5) {
				case 0:
					j = 22;
					break;
				case 1:
					j = 40;
					break;
				case 2:
					j = 89;
					break;
				case 3:
					j = 3;
					break;
				default:
					j = 34;
					break;
			}
			arrayOfChar[i] = (char) (arrayOfChar[i] ^ j);
		}
		// Interning lets equal decoded texts share one String instance.
		return new String(arrayOfChar).intern();
	}

	static {
		EXTRA_TEXT = decode("");
		SPARE_TEXT = decode("");
		// Ten slots, each used: 0 and 1 form the exit-call property, 2 and 9 are log messages, 3
		// to 6 are reflected field names, 7 and 8 are description and name.
		String[] arrayOfString = new String[10];
		for (int i = 0; i < arrayOfString.length; i++) {
			arrayOfString[i] = decode("");
		}
		TEXTS = arrayOfString;
		// A different registry ordinal from the parent, so this interceptor reports its own id.
		INTERCEPTOR_ID = FastInterceptorClassRegistry.Id.AsyncRibbonExitPointEndInterceptor.ordinal();
	}

}
