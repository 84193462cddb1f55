/*
 * Base interceptor for plain-object entry points: it builds the per-call context, captures
 * configured fields when a transaction starts, and accepts a call only while the agent's current
 * transaction context holds a business or pending transaction. createExecutionContext forwards to
 * createMethodCallContext, which takes the MethodCallContext kept in the transaction context and
 * binds it to the intercepted target, method and arguments. Subclasses inherit the POJO
 * entry-point type and a base priority of 9900.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.BaseTransactionInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MethodCallContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MonitorContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ConfigSource;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;

public abstract class AbstractPojoInterceptor extends BaseTransactionInterceptor {

	public AbstractPojoInterceptor() {
	}

	public AbstractPojoInterceptor(MonitorContext ctx) {
		super(ctx);
	}

	@Override
	public Switchable createExecutionContext(TransactionContext ctx, Object trigger,
			String paramName, String paramDesc, Object[] paramValue, boolean value,
			int startTime) {
		// The trigger becomes the call source, and paramName, paramDesc and paramValue become the
		// method name, descriptor and arguments.
		return createMethodCallContext(ctx, trigger, paramName, paramDesc, paramValue, startTime);
	}

	@Override
	protected Switchable createMethodCallContext(TransactionContext ctx, Object source, String methodName,
			String methodDesc, Object[] args, int start) {
		int i = DynamicRulesManager_Factory.flowCounter;

		// Requires a MethodCallContext already registered in the transaction context, because
		// forInvocation is called on the lookup result without a null check.
		MethodCallContext mcc = (MethodCallContext) ctx.getContext(MethodCallContext.class);
		// The instance returned by forInvocation, not the looked-up one, is the context handed
		// back.
		mcc = mcc.forInvocation(source, methodName, methodDesc, args);

		// When the shared toggle is set, the shared counter read at entry is advanced by one; the
		// returned context does not depend on it.
		if (DynamicRulesManager_Factory.flowToggle) {
			i += 1;
			DynamicRulesManager_Factory.flowCounter = i;
		}

		return mcc;
	}

	@Override
	protected void onTransactionStart(TransactionContext ctx, String methodName,
			Switchable context) {
		ConfigSource src = ctx.getConfigSource();
		// Field capture uses the configuration source of the same transaction context; the method
		// name and the context argument are not consulted.
		PojoFieldCapture.captureField(ctx, log, src);
	}

	@Override
	protected boolean isAcceptedInvocation(Object source, String methodName,
			String methodDesc, Object[] args) {
		TransactionContext ctx = AgentContext.getInstance().getTransactionContext();

		// Rejects only when both transactions are absent, so either a business or a pending
		// transaction alone is enough; source, method and arguments are never examined.
		if (ctx.getBusinessTransaction() == null && ctx.getPendingTransaction() == null) {
			return false;
		}

		return true;
	}

	@Override
	public TransactionEntryPointType getEntryPointType() {
		return TransactionEntryPointType.POJO;
	}

	@Override
	public int getPriority() {
		// LocalPojoEntryPoint lowers this base value by one, while PojoEntryPoint keeps it.
		return 9900;
	}
}
