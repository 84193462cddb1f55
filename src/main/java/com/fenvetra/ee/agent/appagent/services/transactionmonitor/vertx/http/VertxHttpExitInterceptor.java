/*
 * Reports outgoing Vert.x HTTP client calls as exit calls. onMethodBeginTracked checks the
 * configuration switch and otherwise defers to HttpExitInterceptorBase. The overridden predicates
 * mark every call as an eligible, reportable exit call and never as an entry call. createExitCall
 * builds a target URI from the positional call arguments (secure flag, host, port, path) and turns
 * it into a HandlerMethod. reportError names the failed exit call through DefaultExitCallNamer and
 * passes that name to ErrorReporter.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.vertx.http;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CallNode;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.DefaultExitCallNamer;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallNamer;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.HandlerMethod;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.HandlerMethodFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.HttpExitInterceptorBase;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.net.URI;
import java.net.URISyntaxException;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class VertxHttpExitInterceptor extends HttpExitInterceptorBase
{
    /**
     * A single namer is created in the constructor rather than injected, and only reportError uses
     * it.
     */
    private final ExitCallNamer exitCallDescriber;
    private final VertxHttpConfiguration configuration;

    @Inject
    public VertxHttpExitInterceptor(VertxHttpConfiguration configuration)
    {
        this.exitCallDescriber = new DefaultExitCallNamer();
        this.configuration = configuration;
    }

    @Override
    public int getInterceptorId() {
        return interceptorId;
    }

    @Override
    public String getName() {
        return strings[5];
    }

    @Override
    public String getDescription() {
        return strings[4];
    }


    @Override
    public Object onMethodBeginTracked(Object invoked, String clazz, String method, Object[] params, int invocationId){
        // With the switch off, null is returned before the base class sees the call.
        if (!this.configuration.getEnabled()) {
            return null;
        }

        return super.onMethodBeginTracked(invoked, clazz, method, params, invocationId);
    }

    @Override
    protected boolean isEligible(CallNode entry)
    {
        // Every call node is eligible, so no filtering by node happens here.
        return true;
    }

    @Override
    protected boolean isExitCall(int invocationId) {
        // Every invocation id counts as an exit call and none as an entry call, so the id itself
        // is never consulted.
        return true;
    }

    @Override
    protected boolean isEntryCall(int invocationId) {
        return false;
    }

    @Override
    protected boolean isReportable() {
        // Every exit call is reportable, with no condition checked.
        return true;
    }

    @Override
    protected HandlerMethod createExitCall(Object invoked,
                                                  String clazz,
                                                  /* method name */ String method,
                                                  Object[] params) {
        // At least six arguments are needed because index 5 holds the path, while indexes 0 and 1
        // are never read. A null or shorter array logs a warning and returns null.
        if((params != null && params.length >= 6)) {
            // The flag is parsed from its string form, so any argument whose toString equals
            // "true", ignoring case, selects strings[2]. Anything else selects strings[3].
            boolean isSecure = Boolean.parseBoolean(params[4].toString());
            String scheme = isSecure ? strings[2] : strings[3];
            String hostname = params[2].toString(); // hostname
            // The port argument must print as a decimal integer. Otherwise Integer.parseInt throws
            // a NumberFormatException, which nothing in this method catches.
            int port = Integer.parseInt(params[3].toString());
            String path = params[5].toString();
            // The pieces are joined in a fixed order: scheme, strings[1], hostname, port, then
            // path.
            String targetString = scheme + strings[1] + hostname + "" + port + path;
            URI target = null;

            try {
                target = new URI(targetString);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }

            return HandlerMethodFactory.createFromUri(target);
        } else {
            logger.warn(strings[0]);
        }

        return null;
    }

    @Override
    protected void reportError(Object invoked,
                               String clazz,
                               String method,
                               Object[] params,
                               Throwable error,
                               Object returnValue,
                               TransactionContext2 context,
                               int invocationId)
    {
        // The name comes from the transaction context, not from the call arguments, so params,
        // error and returnValue play no part in the report.
        String endName = exitCallDescriber.getExitCallName(context);
        ErrorReporter.report(logger, invoked, endName);
    }

    private static final String traceKey;
    private static final String spanKey;
    private static final String loggerKey;
    private static final Logger logger;

    private static final int interceptorId;
    private static final String[] strings;

    // XOR-decodes an obfuscated string literal with a five-value repeating key
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 122;
                    break;
                case 1:
                    key = 75;
                    break;
                case 2:
                    key = 19;
                    break;
                case 3:
                    key = 115;
                    break;
                default:
                    key = 84;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    static {
        traceKey = decode("");
        spanKey = decode("");
        loggerKey = decode("");
        strings = new String[6];
        strings[0] = decode("");
        strings[1] = decode("");
        strings[2] = decode("");
        strings[3] = decode("");
        strings[4] = decode("");
        strings[5] = decode("");
        logger = Logger.getLogger(decode(""));
        // The logger and the strings table are set above, before this id is taken from
        // FastInterceptorClassRegistry.Id.
        interceptorId = FastInterceptorClassRegistry.Id.VertxHttpExitInterceptor.ordinal();
    }
}
