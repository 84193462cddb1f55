/*
 * Records matched calls as named activities and asks ExitHandler whether each should be tracked as
 * an exit. For each call whose activity config passes its validator filters, recordMatch derives a
 * name with the config's custom activity and registers an accepted one with the transaction
 * monitor, at method begin or, for end-time configs, at method end. At begin, a registered name on
 * a config that identifies transactions also starts base tracking, and the result is wrapped with
 * the ExitHandler decision. At end, a call with a parent goes to base end tracking. Call contexts
 * are built through the overridable createTransactionBinding hook.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.MatchPointResolver;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.AbstractPojoInterceptor;
import com.fenvetra.ee.agent.util.FlagUtil;

public class RuleMatchInterceptor extends AbstractPojoInterceptor
{

	public static final String typeName;

	public static final String category;

	/**
	 * Built once from the constructor's runtime; returned by getMatchPointResolver.
	 */
	private final MatchPointResolver delegate;

	public RuleMatchInterceptor()
	{
		this(AgentContext.getRuntime());
	}

	public RuleMatchInterceptor(AgentRuntime runtime)
	{
		this.delegate = new DelegateWrapper(runtime);
	}

	@Override
	public Object onMethodBeginTracked(Object invokedObject, String invokedClass, String methodName, Object[] paramValues, int mpid)
	{

		if (ClassNameResolver.isDisabled())
		{
			return null;
		}

		final boolean trace = log.isDebugEnabled();

		ActivityConfig ac = ClassNameResolver.getActivityConfig(mpid);

		boolean matched = ClassNameResolver.matchesActivityFilters(ac.getInstrumentationPointValidatorConfig(), invokedObject, invokedClass, methodName, paramValues, null, null);

		if (matched)
		{
			// End-time configs return null here and are recorded in onMethodEndTracked, where the
			// throwable and return value are available.
			if (ac.isOnMethodEnd())
			{
				return null;
			}
			else
			{
				// isError is true only when recordMatch registered a name.
				boolean isError = this.recordMatch(ac, invokedObject, invokedClass, methodName, paramValues, null, null, mpid);

				ActivityConfig asyncConfig = ac.getParent();

				// The config's parent is passed as the async config, and the decision is made
				// whether or not a name was registered.
				boolean exitDetected = ExitHandler.shouldTrack(isError, ac, asyncConfig, AgentContext.getTransactionMonitor());

				Object ret = null;
				// Base tracking starts only when the config identifies transactions and a name was
				// registered. Example: identifyTransaction true with a null derived name leaves
				// ret null, while exitDetected still goes into the wrapper.
				if (ac.isIdentifyTransaction() && isError)
				{

					ret = super.onMethodBeginTracked(invokedObject, invokedClass, methodName, paramValues, mpid);

					if (log.isDebugEnabled())
					{
						// The current transaction is looked up only when debug logging is on, and
						// only an active one is logged.
						TransactionContext2 ctx = AgentContext.getTransactionMonitor().getCurrentTransaction();
						if (null != ctx && ctx.isActive())
						{
							log.debug(labels[5] + ctx);
						}
					}

				}

				// The base result and the exit decision are returned together, even when the base
				// result is null.
				return FlagUtil.wrap(ret, exitDetected);

			}
		}
		else
		{
			if (trace)
			{
				log.debug(labels[6]);
			}
			return null;
		}
	}

	@Override
	public void onMethodEndTracked(Object parent, Object invokedObject, String invokedClass, String methodName, Object[] paramValues,
			Throwable victim, Object returnValue, int mpid)
	{
		if (ClassNameResolver.isDisabled())
		{
			return;
		}

		final boolean trace = log.isDebugEnabled();

		ActivityConfig ac = ClassNameResolver.getActivityConfig(mpid);

		// End-time filters see victim and returnValue, and base end tracking below runs only if
		// they match, so a call matched at begin but not at end skips it.
		boolean matched = ClassNameResolver.matchesActivityFilters(ac.getInstrumentationPointValidatorConfig(), invokedObject, invokedClass, methodName, paramValues, victim, returnValue);
		if (matched)
		{

			TransactionMonitor tm = AgentContext.getTransactionMonitor();

			// A non-null parent sends the call to base end tracking; the debug line is written
			// only for an active current transaction.
			if (null != parent)
			{
				TransactionContext2 ctx = tm.getCurrentTransaction();
				if (null != ctx && ctx.isActive() && log.isDebugEnabled())
				{
					log.debug(labels[1] + ctx);
				}

				super.onMethodEndTracked(parent, invokedObject, invokedClass, methodName, paramValues, victim, returnValue, mpid);

			}
			else
			{

				// Only end-time configs are recorded here; begin-time ones were recorded in
				// onMethodBeginTracked.
				if (ac.isOnMethodEnd())
				{

					boolean isError = this.recordMatch(ac, invokedObject, invokedClass, methodName, paramValues, victim, returnValue, mpid);

					ActivityConfig asyncConfig = ac.getParent();

					// The returned decision is not used here, and unlike the begin path no base
					// begin tracking starts even when a name was registered.
					ExitHandler.shouldTrack(isError, ac, asyncConfig, tm);

				}



			}
		}
		else
		{
			if (trace)
			{
				log.debug(labels[0]);
			}
		}
	}

	/**
	 * Returns true exactly when the custom activity produced a non-null name that
	 * matchesStringAndLog does not accept and that name was registered. Unlike handleMatch in
	 * DynamicRuleInterceptor, it needs no config source and starts no tracking.
	 */
	private boolean recordMatch(ActivityConfig ac, Object invokedObject, String invokedClass, String methodName, Object[] paramValues, Throwable victim,
			Object returnValue, int mpid)
	{

		boolean isError = false;

		Object newName = ClassNameResolver.invokeCustomActivity(ac, invokedObject, invokedClass, methodName, paramValues, victim, returnValue, log);

		if (log.isDebugEnabled())
		{
			log.debug(labels[7] + newName);
		}

		// The custom activity's result is cast to String before matching and registration.
		if (null != newName && !ClassNameResolver.matchesStringAndLog((String) newName, log))
		{
			TransactionMonitor tm = AgentContext.getTransactionMonitor();
			tm.registerName((String) newName, mpid,this);
			isError = true;

		}

		return isError;

	}

	@Override
	protected MatchPointResolver getMatchPointResolver()
	{
		return delegate;
	}

	/**
	 * The id takes no instance state; it is whatever FastInterceptorClassRegistry returns for this
	 * interceptor type.
	 */
	public int getInterceptorId()
	{
		return FastInterceptorClassRegistry.getRuleMatchInterceptorId();
	}

	@Override
	public String getName()
	{
		return labels[4];
	}

	public String getDescription()
	{
		return labels[2];
	}

	public String getKind()
	{
		return labels[3];
	}

	// decodes the obfuscated string constants
	static 
{
		java.lang.String decStr0 = "";
		char[] decCh0 = decStr0.toCharArray();
		int decLen0 = decCh0.length;
		for (int i = 0; i < (decLen0 = decCh0.length); i++)
		{
			// The key repeats every five positions by i % 5; for i = 7, i % 5 is 2 and the third
			// branch gives 17.
			decCh0[i] = (char) (decCh0[i] ^ (char) (i % 5 > 0 ? i % 5 > 1 ? i % 5 > 2 ? i % 5 > 3 ? 3 : 53 : 17 : 33 : 41));
		}
		decStr0 = new java.lang.String(decCh0).intern();
		typeName = decStr0;
	}

	static
{
		java.lang.String decStr1 = "";
		char[] decCh1 = decStr1.toCharArray();
		int decLen1 = decCh1.length;
		for (int i = 0; i < (decLen1 = decCh1.length); i++)
		{
			decCh1[i] = (char) (decCh1[i] ^ (char) (i % 5 > 0 ? i % 5 > 1 ? i % 5 > 2 ? i % 5 > 3 ? 3 : 53 : 17 : 33 : 41));
		}
		decStr1 = new java.lang.String(decCh1).intern();
		category = decStr1;
	}

	/**
	 * Eight strings: 6 and 0 the begin- and end-time mismatch debug messages, 5 and 1 the prefixes
	 * for logging the current transaction at begin and end, 7 the derived-name prefix, 2
	 * description, 3 kind, 4 name.
	 */
	private static final String[] labels;

	static 
	{
		String[] strArr0 = new String[8];
		java.lang.String decStr0 = "";
		char[] decCh0 = decStr0.toCharArray();
		int decLen0 = decCh0.length;
		for (int i = 0; i < (decLen0 = decCh0.length); i++)
		{
			decCh0[i] = (char) (decCh0[i] ^ (char) (i % 5 > 0 ? i % 5 > 1 ? i % 5 > 2 ? i % 5 > 3 ? 3 : 53 : 17 : 33 : 41));
		}
		decStr0 = new java.lang.String(decCh0).intern();
		strArr0[6] = decStr0;
		java.lang.String decStr1 = "";
		char[] decCh1 = decStr1.toCharArray();
		int decLen1 = decCh1.length;
		for (int i = 0; i < (decLen1 = decCh1.length); i++)
		{
			decCh1[i] = (char) (decCh1[i] ^ (char) (i % 5 > 0 ? i % 5 > 1 ? i % 5 > 2 ? i % 5 > 3 ? 3 : 53 : 17 : 33 : 41));
		}
		decStr1 = new java.lang.String(decCh1).intern();
		strArr0[0] = decStr1;
		java.lang.String decStr2 = "";
		char[] decCh2 = decStr2.toCharArray();
		int decLen2 = decCh2.length;
		for (int i = 0; i < (decLen2 = decCh2.length); i++)
		{
			decCh2[i] = (char) (decCh2[i] ^ (char) (i % 5 > 0 ? i % 5 > 1 ? i % 5 > 2 ? i % 5 > 3 ? 3 : 53 : 17 : 33 : 41));
		}
		decStr2 = new java.lang.String(decCh2).intern();
		strArr0[2] = decStr2;
		java.lang.String decStr3 = "";
		char[] decCh3 = decStr3.toCharArray();
		int decLen3 = decCh3.length;
		for (int i = 0; i < (decLen3 = decCh3.length); i++)
		{
			decCh3[i] = (char) (decCh3[i] ^ (char) (i % 5 > 0 ? i % 5 > 1 ? i % 5 > 2 ? i % 5 > 3 ? 3 : 53 : 17 : 33 : 41));
		}
		decStr3 = new java.lang.String(decCh3).intern();
		strArr0[1] = decStr3;
		java.lang.String decStr4 = "";
		char[] decCh4 = decStr4.toCharArray();
		int decLen4 = decCh4.length;
		for (int i = 0; i < (decLen4 = decCh4.length); i++)
		{
			decCh4[i] = (char) (decCh4[i] ^ (char) (i % 5 > 0 ? i % 5 > 1 ? i % 5 > 2 ? i % 5 > 3 ? 3 : 53 : 17 : 33 : 41));
		}
		decStr4 = new java.lang.String(decCh4).intern();
		strArr0[4] = decStr4;
		java.lang.String decStr5 = "";
		char[] decCh5 = decStr5.toCharArray();
		int decLen5 = decCh5.length;
		for (int i = 0; i < (decLen5 = decCh5.length); i++)
		{
			decCh5[i] = (char) (decCh5[i] ^ (char) (i % 5 > 0 ? i % 5 > 1 ? i % 5 > 2 ? i % 5 > 3 ? 3 : 53 : 17 : 33 : 41));
		}
		decStr5 = new java.lang.String(decCh5).intern();
		strArr0[7] = decStr5;
		java.lang.String decStr6 = "";
		char[] decCh6 = decStr6.toCharArray();
		int decLen6 = decCh6.length;
		for (int i = 0; i < (decLen6 = decCh6.length); i++)
		{
			decCh6[i] = (char) (decCh6[i] ^ (char) (i % 5 > 0 ? i % 5 > 1 ? i % 5 > 2 ? i % 5 > 3 ? 3 : 53 : 17 : 33 : 41));
		}
		decStr6 = new java.lang.String(decCh6).intern();
		strArr0[3] = decStr6;
		// labels is published only after all eight slots are filled out of index order.
		labels = strArr0;
	}

	/** The context of the matched call is the binding its subclass makes for the transaction. */
	@Override
	protected Switchable createMethodCallContext(com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext tctx,
			Object invokedOn, String methodName, String methodDesc, Object[] methodArgs, int configId)
	{
		// Routing through createTransactionBinding lets a subclass change the binding, while this
		// override stays the single entry point the base class calls.
		return createTransactionBinding(tctx, invokedOn, methodName, methodDesc, methodArgs, configId);
	}

	/**
	 * Binds the matched call (of the given match point) to the transaction: by default the thread's method call
	 * context taken up for this invocation.
	 */
	protected Switchable createTransactionBinding(com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext tctx,
			Object invokedOn, String methodName, String methodDesc, Object[] methodArgs, int configId)
	{
		// This calls the base implementation directly; calling this.createMethodCallContext here
		// would route back through createTransactionBinding and recurse without end.
		return super.createMethodCallContext(tctx, invokedOn, methodName, methodDesc, methodArgs, configId);
	}
}
