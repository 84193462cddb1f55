/*
 * Starts a transaction when a Vert.x HTTP request handler is entered, treating the first call
 * argument as the request. onMethodBeginTracked checks the configuration switch and derives a key
 * from that argument through ErrorReporter.extractKey. It asks the transaction monitor whether the
 * key is excluded, then calls the servlet base class and wraps its result together with the
 * exclusion flag. The overridden hooks reuse the transaction's HttpRequestContext as the call
 * context, mark it as an entry point and initialize it from the request. When the transaction
 * starts, its metric value is reported as a custom metric.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.vertx.http;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MonitorContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequestContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.ServletInterceptorBase;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext;
import com.fenvetra.ee.agent.util.FlagUtil;
import com.fenvetra.ee.util.string.StringUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class VertxHttpEntryInterceptor extends ServletInterceptorBase
{
    private final TransactionMonitor transactionMonitor;
    private final VertxHttpConfiguration configuration;

    @Inject
    public VertxHttpEntryInterceptor(MonitorContext ctx, VertxHttpConfiguration configuration) {
        this.transactionMonitor = ctx.getTransactionMonitor();
        this.configuration = configuration;
    }


    @Override
    public int getInterceptorId() {
        // The id is the ordinal of this class's entry in FastInterceptorClassRegistry.Id, fixed in
        // the static block, so it changes if that enum is reordered.
        return interceptorId;
    }

    @Override
    public String getName() {
        // Name, description and span type come from fixed slots of the static strings table: 4, 2
        // and 1.
        return strings[4];
    }

    @Override
    public String getDescription() {
        return strings[2];
    }

    public String getSpanType() {
        return strings[1];
    }

    @Override
    public Object onMethodBeginTracked(Object invoked, String className, String methodName, Object[] params, int invocationId)
    {
        // With the switch off, null is returned before the arguments are read or the base class is
        // called.
        if (!this.configuration.getEnabled()) {
            return null;
        }

        boolean toExclude = false;

        // A call with no arguments has no request to read, so it logs a warning and returns null
        // without calling the base class.
        if(params == null || params.length == 0) {
            log.warn(strings[3]);
            return null;
        }

        Object routingContext = params[0];

        // A null or empty key leaves toExclude false, so such a request is never treated as
        // excluded.
        String key = ErrorReporter.extractKey(log, routingContext);

        if(!StringUtils.isNullOrEmpty(key)) {
            toExclude = transactionMonitor.isExcluded(key, getEntryPointType());
        }

        // FlagUtil.toFlagObject carries the exclusion decision along with whatever the base class
        // returned.
        return FlagUtil.toFlagObject(super.onMethodBeginTracked(invoked, className, methodName, params, invocationId), toExclude);
    }

    @Override
    protected boolean isAcceptedInvocation(final Object invoked, final String className, final String methodName, Object[] params) {
        // An invocation is accepted only when the same key extraction used in onMethodBeginTracked
        // yields a non-empty key.
        Object request = params[0];

        return !StringUtils.isNullOrEmpty(ErrorReporter.extractKey(log, request));
    }

    @Override
    protected void onTransactionStart(TransactionContext context, String methodName, Switchable toResult) {
        // The cast depends on createMethodCallContext having returned an HttpRequestContext as the
        // Switchable. Its metric value is reported under the name in strings[0].
        HttpRequestContext kernel = (HttpRequestContext) toResult;
        this.transactionMonitor.getMetricsManager().getCustomMetrics().report(strings[0], kernel.getMetricValue());
    }


    @Override
    public Switchable createExecutionContext(TransactionContext context, Object invoked,
                                     String clazz, String method, Object[] params,
                                     boolean b, int i)
    {
        // The context is built first and then passed to onContextCreated along with the boolean
        // flag, so that hook sees an initialized request context. Only createMethodCallContext
        // receives the invocation id.
        Switchable entry = createMethodCallContext(context, invoked, clazz, method, params, i);
        onContextCreated(entry, context, invoked, clazz, method, params, b);
        return entry;
    }

    @Override
    protected Switchable createMethodCallContext(TransactionContext context,
                                         Object invoked,
                                         String clazz,
                                         String method,
                                         Object[] params,
                                         int invocationId)
    {
        // The context is looked up on the transaction by its class rather than created here.
        HttpRequestContext kernel = (HttpRequestContext)context.getContext(HttpRequestContext.class);
        Object serverRequest = params[0];
        // The entry-point flag is set before initialize, which then receives the request, the
        // invoked object and the class name.
        kernel.setEntryPoint(true);
        kernel.initialize(serverRequest, invoked, clazz);

        return kernel;
    }

    private static final String nameKey;
    private static final String attributeKey;
    private static final String headerKey;
    private static final int interceptorId;
    private static final String[] strings;

    // XOR-decodes an obfuscated string literal with a five-value repeating key
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 42;
                    break;
                case 1:
                    key = 26;
                    break;
                case 2:
                    key = 70;
                    break;
                case 3:
                    key = 100;
                    break;
                default:
                    key = 80;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    static {
        nameKey = decode("");
        attributeKey = decode("");
        headerKey = decode("");
        strings = new String[5];
        strings[0] = decode("");
        strings[1] = decode("");
        strings[2] = decode("");
        strings[3] = decode("");
        strings[4] = decode("");
        // The strings table must be filled before this, since the getters read fixed indexes 0 to
        // 4 of it.
        interceptorId = FastInterceptorClassRegistry.Id.VertxHttpEntryInterceptor.ordinal();
    }
}
