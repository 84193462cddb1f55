/*
 * Decides on method entry whether a POJO call starts a live-mode transaction, and on method exit
 * leaves the transaction context when a flag byte asks for it. Entry first asks the live-mode
 * monitor whether the POJO entry point matches. It then builds a Switchable through the
 * transaction context's MethodCallContext component and passes it, with the entry point's
 * match-point resolver, to checkEntryPoint; FlagUtil.encodeFlags packs the result. Exit checks bit
 * 0x10 of a Byte and calls monitorExit.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.AgentKernel;
import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MethodCallContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.MatchPointResolver;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext;
import com.fenvetra.ee.agent.util.FlagUtil;
import com.fenvetra.ee.controller.api.constants.TransientOperationConstants;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.util.org.apache.log4j.Logger;

public class PojoLiveModeInterceptor extends AbstractInterceptor {
	/**
	 * Holds, in order, the name, the logger name and the description.
	 */
	private static final String[] strings = {
		decode(""),
		decode(""),
		decode("")
	};

	private final Logger logger = Logger.getLogger(strings[1]);

	@Override
	public String getName() {
		return strings[0];
	}

	public String getDescription() {
		return strings[2];
	}


    /**
     * Returns true so the exit hook, where monitorExit happens, is requested.
     */
    @Override
	public boolean shouldCallOnMethodEnd() {
		return true;
	}

	@Override
	public boolean shouldPassParamsToOnMethodBegin() {
		return true;
	}

	@Override
	public int getInterceptorId() {
		return interceptorId;
	}

	/**
	 * methodExit is ignored; this overload forwards to the one below.
	 */
	private Switchable buildPojoInfo(TransactionContext txc,
			Object obj, String method, String methodSignature,
			Object[] args, boolean methodExit, int aId) {

		return buildPojoInfo(txc, obj, method, methodSignature, args, aId);
    }

    private Switchable buildPojoInfo(TransactionContext txc,
            Object obj, String method, String methodSignature,
            Object[] args, int aId)
    {
        // The transaction context's MethodCallContext component builds the Switchable from the
        // object, method name, signature and arguments.
        MethodCallContext methodCallContext = (MethodCallContext) txc.getComponent(MethodCallContext.class);
        return methodCallContext.create(obj, method, methodSignature, args);
    }

    protected MatchPointResolver getTransport() {
        return AgentContext.getEntryPoint(TransactionEntryPointType.POJO).getMatchPointResolver();
    }

    @Override
	public Object onMethodBeginTracked(Object object, String name, String signature, Object [] params, int aId){
		// The monitor is fetched on every call, and a call that does not match the entry point
		// returns before the transaction context is touched.
		LiveModeTransactionMonitor txMonitor = (LiveModeTransactionMonitor) AgentKernel.getInstrumentationEngine().getMonitor(TransientOperationConstants.SESSION_TYPE.LIVE_MODE);
		TransactionEntryPointType enumType = TransactionEntryPointType.POJO;
		//If we don't match the entry point, return without trying to instantiate the MethodCallContext
		if (!txMonitor.matchesEntryPoint(enumType)) {
			return null;
		}
		TransactionContext txc = AgentContext.getInstance().getTransactionContext();

		Switchable endpoint = buildPojoInfo(txc, object, name, signature, params, false, aId);

		MatchPointResolver transport = getTransport();

		if (null == endpoint)
		{
			return null;
		}
		else
		{
			// Only the third flag slot varies, carrying the result of checkEntryPoint; the other
			// four are fixed at false.
			return FlagUtil.encodeFlags(false, false, txMonitor.checkEntryPoint(object, params, enumType, endpoint, transport, aId), false, false);
		}
	}

	@Override
	public void onMethodEndTracked(Object object, Object returnValue,
			String name, String signature, Object[] params, Throwable exception,
			Object state, int aId)
	{
		// Only a flag byte is handled
		if (!(object instanceof Byte))
        {
			return;
		}

		// For example, flags 0x13 give 0x13 & 0x10 = 16, so the context is exited; flags 0x0F give
		// 0, and nothing happens.
		byte beginFlags = ((Byte)object).byteValue();
		// exit the transaction context when flag bit 0x10 is set
		if ((beginFlags & 0x10) == 16) {
			TransactionContext txc = AgentContext.getInstance().getTransactionContext();
			txc.monitorExit();
		}
	}

	// The string literals are stored masked.
	private static String decode(String text) {
		char[] chars = text.toCharArray();
		// Keys 59, 46, 22, 105 and 95 repeat every five chars, so index 5 wraps back to 59.
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 59;
					break;
				case 1:
					key = 46;
					break;
				case 2:
					key = 22;
					break;
				case 3:
					key = 105;
					break;
				default:
					key = 95;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

    /**
     * The id comes from the LiveModeIntrospectionInterceptor constant.
     */
    private static final int interceptorId = FastInterceptorClassRegistry.Id.LiveModeIntrospectionInterceptor.ordinal();
}
