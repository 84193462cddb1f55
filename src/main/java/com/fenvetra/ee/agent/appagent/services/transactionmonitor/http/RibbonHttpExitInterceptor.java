/*
 * Handles HTTP exit calls that carry correlation data. Before the call it builds a correlation
 * header and writes it onto the request. Afterwards it tags the recorded exit call and links it to
 * any asynchronous continuation. Exit point extraction and header writing both go through the
 * inherited continuingTransactionLimit helper. A value looked up from exitSettings with this
 * instance's traceInfo drives two paths: when it is absent, onMethodBeginTracked resumes a pending
 * async continuation; when it is present, buildCallerChain stamps it as the qualifier of the
 * caller chain sent in the header. isEnabled is fixed at false, while supportsCorrelation is true.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionError;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.RequestDataStoreMetadataType;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CallNode;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.CorrelationException;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionTraceInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.CallerChainEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ConfigSource;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ExitCallHook;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.util.org.apache.log4j.Level;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RibbonHttpExitInterceptor extends AbstractHttpExitInterceptor {

    private static final Logger logger;
    /**
     * Decoded at class load: index 0 is the correlation error message, 1 the description, 2 the
     * name, and 3 and 4 the property name and value put on snapshots.
     */
    private static final String[] strings;
    private static final String keyB;
    private static final String keyA;
    private final ExitCallBuilder exitCallBuilder;
    /**
     * Fetched from the AgentContext instance once per interceptor, at construction.
     */
    private final ExitSettings exitSettings;
    /**
     * Key passed to exitSettings.lookup in both onMethodBeginTracked and onBeginExitCall, so both
     * look up the same context object.
     */
    private final TransactionTraceInfo traceInfo;
    /**
     * Initialized in its declaration, which runs before the constructor body, so it is ready when
     * the constructor calls create() for traceInfo.
     */
    private final CallContextFactory callContextFactory = new CallContextFactory();
    private static final int interceptorId;

    public RibbonHttpExitInterceptor() {
        // flowFlag is read once, before the fields are set. When it is nonzero, each new instance
        // flips the shared flowToggle, so an even number of such constructions leaves the toggle
        // where it started.
        int flag = DynamicRulesManager_Factory.flowFlag;
        exitCallBuilder = new ExitCallBuilder();
        exitSettings = AgentContext.getInstance().getExitSettings();
        traceInfo = callContextFactory.create();
        if (flag != 0) {
            DynamicRulesManager_Factory.flowToggle = !DynamicRulesManager_Factory.flowToggle;
        }
    }

    @Override
    protected HandlerMethod resolveExitPoint(Object object, String s, String s1, Object aobj[])
    {
        // Delegates to the inherited helper and passes along this class's logger, the target and
        // the call arguments.
        return continuingTransactionLimit.extractExitPoint(logger, object, aobj);
    }

    @Override
    public int getInterceptorId()
    {
        return interceptorId;
    }

    @Override
    public String getName()
    {
        return strings[2];
    }

    @Override
    public String getDescription()
    {
        return strings[1];
    }

    @Override
    public Object onMethodBeginTracked(Object object, String s, String s1, Object aobj[], int i)
    {
        // Only a null lookup result, together with a current transaction, leads to resuming an
        // async continuation. A non-null result goes straight to the superclass.
        Long long1 = exitSettings.lookup(traceInfo);
        TransactionContext2 transactioncontext2 = transactionMonitor.getCurrentTransaction();
        if(long1 == null && transactioncontext2 != null)
        {
            // The ASYNCEXIT metadata is stored in the transaction's request data store; its async
            // key names the continuation to resume.
            AsyncExitMetadata asyncexitmetadata = (AsyncExitMetadata)transactioncontext2.getRequestDataStore().getMetadataValue(RequestDataStoreMetadataType.ASYNCEXIT);
            if(asyncexitmetadata != null)
                transactionMonitor.continueAsync(asyncexitmetadata.getAsyncKey());
        }
        // The superclass call comes last, after any continueAsync call has been made.
        return super.onMethodBeginTracked(object, s, s1, aobj, i);
    }

    @Override
    protected void onBeginExitCall(Object object, String s, String s1, Object aobj[], Throwable throwable, Object obj, TransactionContext2 transactioncontext2, int i)
    {
        // Computed outside the try, so it is not covered by the CorrelationException fallback
        // below.
        List list = buildCallerChain(transactioncontext2, exitSettings.lookup(traceInfo));
        String s2;
        try
        {
            if(transactioncontext2 != null)
            {
                // Both flags, and the later literal argument, are always passed to build as false.
                boolean flag = false;
                boolean flag1 = false;
                TransactionExitPointType transactionexitpointtype = getExitPointType();
                String s3 = getExitPointName();
                s2 = exitCallBuilder.build(transactioncontext2, transactionexitpointtype, s3, transactioncontext2.getBusinessTransaction().getId(), transactioncontext2.getRequestGuid(), flag, flag1, transactioncontext2.getBusinessTransaction().getName(), transactionMonitor.getConfigChannel(), transactionMonitor.getConfigChannel().getComponentIDString(), false, list);
                // When flowFlag is nonzero, the header just built is replaced by the default one
                // even though build has already run.
                if(DynamicRulesManager_Factory.flowFlag != 0)
                    s2 = exitCallBuilder.buildDefault();
            } else
            {
                // With no current transaction there is nothing to correlate, so the default header
                // is used.
                s2 = exitCallBuilder.buildDefault();
            }
        }
        catch(CorrelationException correlationexception)
        {
            // A correlation failure is logged and falls back to the default header, so a header is
            // still set below.
            logger.error(strings[0], correlationexception);
            s2 = exitCallBuilder.buildDefault();
        }
        // Every path that does not throw reaches this line with s2 assigned.
        continuingTransactionLimit.setCorrelationHeader(logger, object, s2);
    }

    @Override
    protected boolean isEnabled()
    {
        // Fixed at false, unlike supportsCorrelation below.
        return false;
    }

    @Override
    protected boolean supportsCorrelation()
    {
        return true;
    }

    @Override
    protected SnapshotExitCall buildExitCall(Object object, String s, String s1, Object aobj[], Throwable throwable, Object obj, TransactionContext2 transactioncontext2, ConfigSource configsource, ExitCallHook exitcallhook, CallNode callnode, boolean flag, int i, TransactionError transactionerror, Level level)
    {
        // The superclass builds the snapshot. The extra steps below run only when both a snapshot
        // and a transaction exist.
        SnapshotExitCall snapshotexitcall = super.buildExitCall(object, s, s1, aobj, throwable, obj, transactioncontext2, configsource, exitcallhook, callnode, flag, i, transactionerror, level);
        if(snapshotexitcall != null && transactioncontext2 != null)
        {
            // Sets the snapshot's properties to a one-element array holding the fixed pair from
            // strings[3] and strings[4].
            snapshotexitcall.setProperties(new NameValuePair[] {
                new NameValuePair(strings[3], strings[4])
            });
            AsyncExitMetadata asyncexitmetadata = (AsyncExitMetadata)transactioncontext2.getRequestDataStore().getMetadataValue(RequestDataStoreMetadataType.ASYNCEXIT);
            if(asyncexitmetadata != null)
            {
                // When request state exists for the async key, the snapshot's sequence counter is
                // recorded with it, tying this exit call to the continuation.
                RequestState sequencerecorder = transactionMonitor.getRequestState(asyncexitmetadata.getAsyncKey());
                if(sequencerecorder != null)
                    sequencerecorder.record(snapshotexitcall.getSnapshotSequenceCounter());
            }
        }
        return snapshotexitcall;
    }

    @Override
    public void onMethodEndTracked(Object object, Object obj, String s, String s1, Object aobj[], Throwable throwable, Object obj1, int i)
    {
        // Only forwards to the superclass with the same arguments.
        super.onMethodEndTracked(object, obj, s, s1, aobj, throwable, obj1, i);
    }

    /**
     * With no transaction the chain is empty. With no looked-up value the transaction's chain is
     * used as it is. Otherwise the value becomes the qualifier of the last entry.
     */
    private List<CallerChainEntry> buildCallerChain(TransactionContext2 transactioncontext2, Long long1)
    {
        if(transactioncontext2 == null)
            return Collections.emptyList();
        if(long1 == null)
            return transactioncontext2.getCallerChain();
        // Example: long1 = 42 with an empty chain gives a new list holding one entry with this
        // component's ID string and the qualifier "42".
        if(transactioncontext2.getCallerChain().isEmpty())
        {
            ArrayList arraylist = new ArrayList();
            arraylist.add(new CallerChainEntry(transactionMonitor.getConfigChannel().getComponentIDString(), String.valueOf(long1)));
            return arraylist;
        } else
        {
            // The qualifier is set on the last entry of the list that getCallerChain returns, and
            // that same list is returned rather than a new one.
            List list = transactioncontext2.getCallerChain();
            ((CallerChainEntry)list.get(list.size() - 1)).setQualifier(String.valueOf(long1));
            return list;
        }
    }

    // XOR-decodes an obfuscated string constant
    private static String decode(String encoded)
    {
        // Each character is XORed with one of five fixed key values chosen by its position modulo
        // 5. The interned result lets equal constants share one instance.
        char ac[] = encoded.toCharArray();
        for(int i1 = 0; i1 < ac.length; i1++)
        {
            int k1;
            switch(i1 % 5)
            {
            case 0:
                k1 = 12;
                break;

            case 1:
                k1 = 25;
                break;

            case 2:
                k1 = 46;
                break;

            case 3:
                k1 = 119;
                break;

            default:
                k1 = 20;
                break;
            }
            ac[i1] = (char)(ac[i1] ^ k1);
        }
        return (new String(ac)).intern();
    }

    static 
    {
        // Runs once at class load. The constants are decoded before the logger is named and the id
        // is looked up.
        keyB = decode("");
        keyA = decode("");
        String as[] = new String[5];
        as[0] = decode("");
        as[1] = decode("");
        as[2] = decode("");
        as[3] = decode("");
        as[4] = decode("");
        strings = as;
        logger = Logger.getLogger(decode(""));
        // Taken from the enum's declaration order, so reordering FastInterceptorClassRegistry.Id
        // changes this id.
        interceptorId = FastInterceptorClassRegistry.Id.RibbonHttpExitInterceptor.ordinal();
    }
}
