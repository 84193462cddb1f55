/*
 * Offers one static factory that takes a heap-count interceptor descriptor and a second object,
 * and returns null for any arguments.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.HeapCountInterceptorDescriptor;

public class BciProbe {
    public static InlineTransformer createInlineTransformer(HeapCountInterceptorDescriptor arg0, Object arg1) {
        return null;
    }
}
