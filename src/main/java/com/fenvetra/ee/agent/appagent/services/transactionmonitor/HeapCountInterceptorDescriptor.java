/*
 * Describes the heap-count trace interceptor to the interceptor framework by reporting a registry
 * id, a display name and a description, and by supplying an inline transformer created in the
 * counter's TRACE mode.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.boot.heapcount.AHeapCounter;
import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciProbe;
import com.fenvetra.ee.agent.appagent.services.bciengine.InlineTransformer;

public class HeapCountInterceptorDescriptor
    extends InterceptorDescriptor
{

    /**
     * The id is the enum ordinal, so reordering the registry's Id constants changes this value.
     */
    private static final int interceptorId = FastInterceptorClassRegistry.Id.HeapCountTraceInterceptor.ordinal();
    private static final String  nameValue = "";
    private static final String descriptionValue = "";
    /**
     * getName and getDescription read index 0 and index 1 of this array, which mirror nameValue
     * and descriptionValue.
     */
    private static final String strings[] = new String[]
            {
                nameValue,
                descriptionValue
            };


    public int getInterceptorId()
    {
        return interceptorId;
    }

    public String getName()
    {
        return strings[0];
    }

    public String getDescription()
    {
        return strings[1];
    }

    @Override
    public InlineTransformer getInlineTransformer()
    {
        return BciProbe.createInlineTransformer(this, AHeapCounter.Mode.TRACE);
    }

}
