/*
 * Marks matched calls as transaction entries. When a call passes its activity config's validator
 * filters, it runs the base class's begin tracking; if the transaction monitor has a config
 * source, it then flags the result and registers this interceptor with that source. appliesTo
 * tests whether a config source belongs to a match point by comparing ActivityConfig identity.
 * Names, kind, description and the mismatch debug text come from the labels array, and a
 * DelegateWrapper built from the agent runtime resolves match points.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ConfigSource;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.MatchPointResolver;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.AbstractPojoInterceptor;
import com.fenvetra.ee.agent.util.FlagUtil;

public class EntryInterceptor extends AbstractPojoInterceptor
{

    private static final String typeName;

    private static final String category;

    /**
     * Fixed at construction from the runtime and returned by getMatchPointResolver.
     */
    private final MatchPointResolver delegate;

    public EntryInterceptor()
    {
        this(AgentContext.getRuntime());
    }

    public EntryInterceptor(AgentRuntime runtime)
    {
        this.delegate = new DelegateWrapper(runtime);
    }

    public int getInterceptorId()
    {
        return FastInterceptorClassRegistry.getEntryInterceptorId();
    }

    @Override
    public String getName()
    {
        return labels[2];
    }

    public String getDescription()
    {
       return labels[0];
    }

    /**
     * True only when the config source holds the very same ActivityConfig instance registered for
     * mpid; an equal but distinct object gives false.
     */
    public boolean appliesTo(ConfigSource cs, int mpid)
    {

        ActivityConfig ac = ClassNameResolver.getActivityConfig(mpid);

        return cs.getActivityConfig() == ac;

    }

    public String getKind()
    {
        return labels[1];
    }

    @Override
    public Object onMethodBeginTracked(Object invokedObject, String invokedClass, String methodName, Object[] paramValues, int mpid)
    {
        if( ClassNameResolver.isDisabled() )
        {
            return null;
        }

        final boolean trace = log.isDebugEnabled();

        ActivityConfig ac = ClassNameResolver.getActivityConfig(mpid);

        // The throwable and return value are null here because neither exists at method begin.
        boolean matched = ClassNameResolver.matchesActivityFilters(ac.getInstrumentationPointValidatorConfig(), invokedObject, invokedClass, methodName, paramValues, null, null);
        if( matched )
        {
            // Base begin tracking runs before the config source is checked, so a matched call is
            // tracked even when no config source is present.
            Object ret = super.onMethodBeginTracked(invokedObject, invokedClass, methodName, paramValues, mpid);

            TransactionMonitor tm = AgentContext.getTransactionMonitor();
            ConfigSource ctx = tm.getConfigSource();

            if ( null != ctx )
            {
                // The wrapper carries the base result together with the flag true; without a
                // config source the base result is returned unwrapped.
                ret = FlagUtil.wrap(ret, true);
                // This runs on every matched call that finds a config source.
                ctx.addInterceptor( this );
            }

            return ret;

        }
        else
        {
            if( trace )
            {
                log.debug(labels[3]);
            }

            // On a mismatch null is returned and nothing is tracked for this call.
            return null;
        }
    }

    @Override
    protected MatchPointResolver getMatchPointResolver()
    {
        return delegate;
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
            // branch gives 3.
            decCh0[i] = (char) (decCh0[i] ^ (char) (i % 5 > 0 ? i % 5 > 1 ? i % 5 > 2 ? i % 5 > 3 ? 92 : 52 : 3 : 82 : 63));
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
            decCh1[i] = (char) (decCh1[i] ^ (char) (i % 5 > 0 ? i % 5 > 1 ? i % 5 > 2 ? i % 5 > 3 ? 92 : 52 : 3 : 82 : 63));
        }
        decStr1 = new java.lang.String(decCh1).intern();
        category = decStr1;
    }

	/**
	 * Four strings: 0 description, 1 kind, 2 name, 3 the mismatch debug message; the block below
	 * fills them out of index order.
	 */
	private static final String[] labels;

	static 
	{
		String[] strArr0 = new String[4];
		java.lang.String decStr0 = "";
		char[] decCh0 = decStr0.toCharArray();
		int decLen0 = decCh0.length;
		for (int i = 0; i < (decLen0 = decCh0.length); i++)
		{
			decCh0[i] = (char) (decCh0[i] ^ (char) (i % 5 > 0 ? i % 5 > 1 ? i % 5 > 2 ? i % 5 > 3 ? 92 : 52 : 3 : 82 : 63));
		}
		decStr0 = new java.lang.String(decCh0).intern();
		strArr0[1] = decStr0;
		java.lang.String decStr1 = "";
		char[] decCh1 = decStr1.toCharArray();
		int decLen1 = decCh1.length;
		for (int i = 0; i < (decLen1 = decCh1.length); i++)
		{
			decCh1[i] = (char) (decCh1[i] ^ (char) (i % 5 > 0 ? i % 5 > 1 ? i % 5 > 2 ? i % 5 > 3 ? 92 : 52 : 3 : 82 : 63));
		}
		decStr1 = new java.lang.String(decCh1).intern();
		strArr0[0] = decStr1;
		java.lang.String decStr2 = "";
		char[] decCh2 = decStr2.toCharArray();
		int decLen2 = decCh2.length;
		for (int i = 0; i < (decLen2 = decCh2.length); i++)
		{
			decCh2[i] = (char) (decCh2[i] ^ (char) (i % 5 > 0 ? i % 5 > 1 ? i % 5 > 2 ? i % 5 > 3 ? 92 : 52 : 3 : 82 : 63));
		}
		decStr2 = new java.lang.String(decCh2).intern();
		strArr0[2] = decStr2;
		java.lang.String decStr3 = "";
		char[] decCh3 = decStr3.toCharArray();
		int decLen3 = decCh3.length;
		for (int i = 0; i < (decLen3 = decCh3.length); i++)
		{
			decCh3[i] = (char) (decCh3[i] ^ (char) (i % 5 > 0 ? i % 5 > 1 ? i % 5 > 2 ? i % 5 > 3 ? 92 : 52 : 3 : 82 : 63));
		}
		decStr3 = new java.lang.String(decCh3).intern();
		strArr0[3] = decStr3;
		labels = strArr0;
	}
}
