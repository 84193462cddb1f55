/*
 * Plugs Vert.x HTTP into the servlet error-code interceptor base class, all of whose error-code
 * handling this class inherits. It hands the base class a VertxHttpURIExtractor at construction.
 * The class itself supplies only its registry id, plus a name and description read from a two-slot
 * strings table filled in the static block.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.vertx.http;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.ServletErrorCodeInterceptorBase;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class VertxHttpErrorCodeInterceptor extends ServletErrorCodeInterceptorBase
{
    @Inject
    public VertxHttpErrorCodeInterceptor(VertxHttpURIExtractor ctx) {
        // The extractor goes straight to the base constructor, and this class keeps no reference
        // of its own to it.
        super(ctx);
    }

    @Override
    public int getInterceptorId() {
        // The value is the ordinal of the VertxHttpErrorCodeInterceptor entry in
        // FastInterceptorClassRegistry.Id, so it shifts if that enum is reordered.
        return interceptorId;
    }

    @Override
    public String getName() {
        // The name is at index 1 and the description at index 0, which are the only two slots the
        // array has.
        return strings[1];
    }

    @Override
    public String getDescription() {
        return strings[0];
    }

    private static final String codeKey;
    private static final String messageKey;
    private static final String detailKey;
    private static final int interceptorId;
    private static final String[] strings;

    // XOR-decodes an obfuscated string literal with a five-value repeating key
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 27;
                    break;
                case 1:
                    key = 47;
                    break;
                case 2:
                    key = 100;
                    break;
                case 3:
                    key = 11;
                    break;
                default:
                    key = 90;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    static {
        messageKey = decode("");
        detailKey = decode("");
        codeKey = decode("");
        strings = new String[2];
        strings[0] = decode("");
        strings[1] = decode("");
        // This runs after the strings array is sized to two and filled, so both getters find their
        // entries set.
        interceptorId = FastInterceptorClassRegistry.Id.VertxHttpErrorCodeInterceptor.ordinal();
    }
}
