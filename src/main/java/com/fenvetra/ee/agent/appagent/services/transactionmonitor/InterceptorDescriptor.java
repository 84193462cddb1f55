/*
 * getInlineTransformer always returns null, so callers must handle a descriptor with no inline
 * transformer.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.bciengine.InlineTransformer;

public class InterceptorDescriptor {
    public InlineTransformer getInlineTransformer() {
        return null;
    }
}
