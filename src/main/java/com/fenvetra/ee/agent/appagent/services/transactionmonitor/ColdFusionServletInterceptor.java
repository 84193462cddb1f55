/*
 * Marks each servlet transaction that the base servlet interceptor creates as a ColdFusion
 * request, and reports its id, name and description from static fields. Those fields are filled
 * once, when the class loads. The static initializer builds the two-entry string table and takes
 * the id from a registry enum ordinal; the getters only read what it stored.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequestContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.ServletInterceptorBase;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext;

public class ColdFusionServletInterceptor extends ServletInterceptorBase
{
    /**
     * Ordinal of the ColdFusionBootstrapServletInterceptor registry entry, fixed at class load and
     * returned unchanged by getInterceptorId.
     */
    private static final int interceptorId;
    private static final String bootstrapName;
    private static final String bootstrapValue;
    /**
     * Two entries: index 0 is returned by getDescription and index 1 by getName.
     */
    private static final String[] stringTable;
    
    @Override
    protected HttpRequestContext createServletTransaction(final TransactionContext transactionContext, final Object request, final Object response, final String uri) {
        // The flag is read before the base call, so whether the toggle flips depends on its value
        // when this method was entered.
        final boolean toggleEnabled = DynamicRulesManager_Factory.toggleEnabled;
        final HttpRequestContext requestContext = super.createServletTransaction(transactionContext, request, response, uri);
        // Every context created by this subclass carries the ColdFusion mark; the base class
        // builds everything else.
        requestContext.setColdFusion(true);
        if (toggleEnabled) {
            // Flips the shared static toggle once for each servlet transaction created while the
            // flag read on entry was set.
            DynamicRulesManager_Factory.toggleState = !DynamicRulesManager_Factory.toggleState;
        }
        return requestContext;
    }
    
    @Override
    public int getInterceptorId() {
        return ColdFusionServletInterceptor.interceptorId;
    }
    
    @Override
    public String getName() {
        return ColdFusionServletInterceptor.stringTable[1];
    }
    
    @Override
    public String getDescription() {
        return ColdFusionServletInterceptor.stringTable[0];
    }
    
    // Decodes the XOR-obfuscated string constants.
    static {
        final String[] table = new String[2];
        String decoded = "";
        // The state sequence is 1 (name), 2 (value), then -1 (table[0]), then 0 (table[1]), which
        // leaves the loop. That makes four passes in all.
        int state = 1;
        String name = null;
        String value = null;
        while (true) {
            final char[] charArray = decoded.toCharArray();
            // Each character is XORed with a key picked by its position mod 5, so the keys repeat
            // every five characters; XORing again with the same keys gives back the input.
            for (int length = charArray.length, i = 0; i < length; ++i) {
                final char c = charArray[i];
                int key = 0;
                switch (i % 5) {
                    case 0: {
                        key = 33;
                        break;
                    }
                    case 1: {
                        key = 54;
                        break;
                    }
                    case 2: {
                        key = 60;
                        break;
                    }
                    case 3: {
                        key = 107;
                        break;
                    }
                    default: {
                        key = 100;
                        break;
                    }
                }
                charArray[i] = (char)(c ^ key);
            }
            // Interning makes each stored string share the JVM's canonical instance for equal
            // text.
            decoded = new String(charArray).intern();
            switch (state) {
                case 0: {
                    table[1] = decoded;
                    break;
                }
                case 1: {
                    name = decoded;
                    decoded = "";
                    state = 2;
                    // Every state except 0 stores its result, resets the buffer, moves to the next
                    // state and goes round again.
                    continue;
                }
                case 2: {
                    value = decoded;
                    decoded = "";
                    state = -1;
                    continue;
                }
                default: {
                    table[0] = decoded;
                    decoded = "";
                    state = 0;
                    continue;
                }
            }
            // Reached only from state 0, after table[1] has been stored.
            break;
        }
        bootstrapName = name;
        bootstrapValue = value;
        stringTable = table;
        // The id is assigned after the string fields, from the registry enum position.
        interceptorId = FastInterceptorClassRegistry.Id.ColdFusionBootstrapServletInterceptor.ordinal();
    }
}
