/*
 * A transaction tracker for Glassfish Jersey entry points. To name a transaction it fetches the
 * JerseyRequest service from the current transaction context, initialises it from the intercepted
 * call and asks the RequestResource for a name. Method begin runs the superclass tracking and then
 * forwards to the RequestHandler delegate, whose return value is the state later handed to
 * onMethodEndTracked. The name, description and interceptor id are static values filled once by
 * the class initializer.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractTransactionTracker;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs.request.JerseyRequest;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;

import javax.inject.Inject;

public class GlassfishJerseyWebServiceInterceptor extends
        AbstractTransactionTracker {
    /**
     * Used only for transaction naming; the begin and end callbacks go to delegate instead.
     */
    private final RequestResource requestHandler;
    private final RequestHandler delegate;
    private static final int interceptorId;
    private static final String stringTable[];
    private static final String trailingText;
    private static final String leadingText;
    /**
     * Obtained by a second call to getTransactionMonitor; it supplies the transaction context for
     * naming and service lookup.
     */
    private TransactionMonitor transactionMonitor3;

    @Inject
    public GlassfishJerseyWebServiceInterceptor(final AgentContext agentContext,
            final RequestResource requestHandler,
            final RequestHandler delegate) {
        super(agentContext.getTransactionMonitor());
        this.transactionMonitor3 = agentContext.getTransactionMonitor();
        this.requestHandler = requestHandler;
        this.delegate = delegate;
    }

    @Override
    public String discoverTransactionName(Object receiver, String label, String clazz,
            Object[] args, Object defaultTransactionName, int flags,
            TransactionEntryPointType entrypointType, IMatchPointRule matchPoint,
            String originClass, boolean shouldSkip,
            Switchable switchable) {
        // Most parameters are ignored here; nanos is passed as -1 and createRequestContext never
        // reads it. The helper is null when the call has fewer than two arguments or either of the
        // first two is null, and getTransactionName then receives null.
        Switchable requestHelper = this.createRequestContext(transactionMonitor3.getTransactionContext(),
                receiver, label, clazz, args, -1);
        return requestHandler.getTransactionName(requestHelper, null);
    }

    /**
     * The cast assumes the service registered under JerseyRequest is a JerseyRequest; subclasses
     * can override this to look up a different service.
     */
    protected JerseyRequest getRequestMonitor() {
        return (JerseyRequest) transactionMonitor3
                .getTransactionContext()
                .getService(
                        JerseyRequest.class);
    }

    protected Switchable createRequestContext(final TransactionContext context, final Object that,
            final String sig, final String clazz, final Object[] args,
            final int nanos) {
        final JerseyRequest requestHelper;
        // Example: args of length 1, or args[1] null, returns null without fetching or
        // initialising the service.
        if (args.length >= 2 && args[0] != null && args[1] != null) {
            requestHelper = this.getRequestMonitor();
            // init receives the context passed in, which may differ from the monitor's context
            // used to look up the service.
            requestHelper.init(context, that, sig, clazz, args);
        } else {
            requestHelper = null;
        }
        return requestHelper;
    }

    public int getInterceptorId() {
        return interceptorId;
    }

    @Override
    public String getName() {
        // Index 0 is the name and index 1 the description, both set by the static block.
        return stringTable[0];
    }

    public String getDescription() {
        return stringTable[1];
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isActiveAtEnd() {
        return false;
    }

    @Override
    public Object onMethodBeginTracked(Object object, String label, String clazz,
            Object[] args, int numeric) {
        // The superclass tracking runs first; its return value is discarded in favour of the
        // delegate's.
        super.onMethodBeginTracked(object, label, clazz, args, numeric);
        return delegate.onMethodBeginTracked(object, label, clazz, args,
                numeric);
    }

    @Override
    public boolean shouldPassParams() {
        return true;
    }

    @Override
    public boolean shouldCallOnMethodEnd() {
        return false;
    }

    @Override
    public void onMethodEndTracked(Object object, Object ret, String label,
    		String clazz, Object[] args, Throwable throwable, Object state,
            int numeric) {
        // Everything but the throwable is forwarded; the delegate always receives null in its
        // place.
        delegate.onMethodEndTracked(object, ret, label, clazz, args,
                /* failed */null, state, numeric);
    }

    @Override
    public boolean shouldPassReturnValueToOnMethodEnd() {
        return true;
    }

    // Decodes the XOR-masked string table.
    static {
        // The loop makes four passes. Each pass XORs every character of string with a key chosen
        // by its position modulo 5; for example position 7 gives 7 % 5 = 2, so key 30.
        String[] table = new String[2];
        int i = 0;
        String string = "";
        int key0 = 1;
        String first = null;
        String second = null;
        while (true) {
            final char[] chars = string.toCharArray();
            final int length = chars.length;
            for (int n = 0; length > n; ++n) {
                final char c = chars[n];
                final int n2 = n % 5;
                int keyByte;
                if (n2 != 0) {
                    if (n2 != 1) {
                        if (n2 != 2) {
                            if (n2 != 3) {
                                keyByte = 37;
                            } else {
                                keyByte = 75;
                            }
                        } else {
                            keyByte = 30;
                        }
                    } else {
                        keyByte = 52;
                    }
                } else {
                    keyByte = 60;
                }
                chars[n] = (char)(c ^ keyByte);
            }
            // Interning lets later equality checks against these values share one instance.
            final String s = new String(chars).intern();

            // key0 drives the order: 1 stores first, 2 stores second, -1 falls to default and
            // stores table[0] with i then set to 1, and 0 stores table[1] and breaks out.
            switch (key0) {
                case 0:
                    table[i] = s;
                    break;
                case 1:
                    first = s;
                    key0 = 2;
                    string = "";
                    continue;
                case 2:
                    second = s;
                    key0 = -1;
                    string = "";
                    continue;
                default:
                    table[i] = s;
                    key0 = 0;
                    i = 1;
                    string = "";
                    continue;
            }
            break;
        }
        leadingText = first;
        trailingText = second;
        stringTable = table;
        // The id is the enum constant's ordinal, so reordering that enum changes it.
        interceptorId = FastInterceptorClassRegistry.Id.GlassfishJerseyInterceptor.ordinal();
    }

}
