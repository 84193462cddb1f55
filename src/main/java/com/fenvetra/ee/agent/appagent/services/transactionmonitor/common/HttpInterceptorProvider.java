/*
 * Intercepts tracked entry methods and ties each call to any inbound correlation it carries. On
 * method begin it finds the AEntry template on the first rule registered for the interceptor id.
 * If that template enables correlation for method begin, it unmarshals a header from the invoked
 * object and arguments, using the calling thread's EntryCorrelationContext. A non-null header goes
 * to the transaction monitor, and the association result is folded into the superclass's begin
 * result. On method end the superclass runs first, then the thread's context is cleared, and
 * static accessors expose private state within the package.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.appdynamics.instrumentation.sdk.template.AEntry;
import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRegistry;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.MatchPointResolver;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.AbstractPojoInterceptor;
import com.fenvetra.ee.agent.util.FlagUtil;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;
import com.fenvetra.util.org.apache.log4j.Logger;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class HttpInterceptorProvider extends AbstractPojoInterceptor {
    /**
     * One context per thread: begin passes it to the template's unmarshalling, and end clears it.
     */
    private final ThreadLocal<EntryCorrelationContext> contextHolder;
    private static final Logger logger;
    private final TransactionMonitor transactionMonitor;
    private final MatchPointResolver matchPointResolver;
    private final InterceptorRegistry interceptorRegistry;
    private static final int INTERCEPTOR_ID;
    private static final String[] strings;
    /**
     * Assigned only through the static setter below; the constructor leaves it null.
     */
    private CustomMatchPointDefinition matchPointDefinition;

    @Inject
    public HttpInterceptorProvider(AgentContext agentContext, BciEngine bciEngine) {
        // The thread-local is built with a reference to this provider, so it exists before any
        // begin or end callback runs.
        this.contextHolder = new EntryCorrelationContextThreadLocal(this);
        this.transactionMonitor = agentContext.getTransactionMonitor();
        this.interceptorRegistry = bciEngine.getInterceptorRegistry();
        // This resolver is what getMatchPointResolver hands to the superclass.
        this.matchPointResolver = new RuleMatchPointContext(this, AgentContext.getRuntime());
    }

    public int getInterceptorId() {
        return INTERCEPTOR_ID;
    }

    @Override
    public String getName() {
        return strings[2];
    }

    public String getDescription() {
        return strings[3];
    }

    public AEntry getEntry(int interceptorId) {
        AEntry entryPoint = null;
        // Only the first rule is examined, so two rules with an AppliableInterceptor second still
        // give null, as do null or empty rule arrays.
        InterceptorRule[] interceptorRules = this.interceptorRegistry.getInterceptorInfo(interceptorId).getRules();
        if (interceptorRules != null && interceptorRules.length > 0 && interceptorRules[0] instanceof AppliableInterceptor) {
            entryPoint = (AEntry)((AppliableInterceptor)interceptorRules[0]).getTemplate();
        }
        return entryPoint;
    }

    @Override
    public Object onMethodBeginTracked(Object invokedObject, String className, String methodName, Object[] params, int interceptorId) {
        String inboundCorrelationHeader = null;
        AEntry entryPoint = this.getEntry(interceptorId);
        // Without a template the call returns null before the superclass begin runs, so the call
        // is not tracked here.
        if (entryPoint == null) {
            if (logger.isDebugEnabled()) {
                logger.debug(strings[0] + interceptorId);
            }
            return null;
        }
        // Both flags must be true; with correlation enabled but not for method begin, the header
        // stays null and nothing is associated.
        if (entryPoint.isCorrelationEnabled() && entryPoint.isCorrelationEnabledForOnMethodBegin()) {
            try {
                inboundCorrelationHeader = entryPoint.unmarshalTransactionContext(invokedObject, className, methodName, params, this.contextHolder.get());
            }
            catch (Exception e) {
                logger.warn(strings[1], e);
            }
        }
        boolean associated = false;
        // The association result defaults to false when no header was produced.
        if (inboundCorrelationHeader != null) {
            associated = this.transactionMonitor.associateInboundCorrelation(inboundCorrelationHeader);
        }
        // The superclass's begin result and the association flag travel together as the begin
        // object that end receives.
        return FlagUtil.toFlagObject(super.onMethodBeginTracked(invokedObject, className, methodName, params, interceptorId), associated);
    }

    @Override
    public void onMethodEndTracked(Object beginObj, Object invokedObject, String className, String methodName, Object[] params, Throwable exception, Object state, int interceptorId) {
        super.onMethodEndTracked(beginObj, invokedObject, className, methodName, params, exception, state, interceptorId);
        // Clearing after the superclass end means a later intercepted call on the same thread
        // starts with an empty context.
        this.contextHolder.get().clear();
    }

    @Override
    protected MatchPointResolver getMatchPointResolver() {
        return this.matchPointResolver;
    }

    /**
     * Package-visible static accessors let other classes reach this instance's private fields.
     */
    static ThreadLocal getContextHolder(HttpInterceptorProvider httpInterceptorProvider) {
        return httpInterceptorProvider.contextHolder;
    }

    static Logger getInterceptorLogger() {
        return logger;
    }

    static CustomMatchPointDefinition getMatchPointDefinition(HttpInterceptorProvider httpInterceptorProvider) {
        return httpInterceptorProvider.matchPointDefinition;
    }

    /**
     * Returns the value it stored, so a caller can assign and use it in one expression.
     */
    static CustomMatchPointDefinition setMatchPointDefinition(HttpInterceptorProvider httpInterceptorProvider, CustomMatchPointDefinition customMatchPointDefinition) {
        httpInterceptorProvider.matchPointDefinition = customMatchPointDefinition;
        return customMatchPointDefinition;
    }

    static {
        // Four slots, filled in order by the state machine below: states -1, 0 and 1 fill indices
        // 0 to 2.
        String[] table = new String[4];
        String[] target = table;
        int index = 0;
        String encoded = "";
        int nextState = -1;
        String decoded;
        // XOR-decodes the string table; each state stores one entry and selects the next one
        while (true) {
            int currentState = nextState;
            char[] chars = encoded.toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                char key = switch (pos % 5) {
                    case 0 -> '4';
                    case 1 -> '*';
                    case 2 -> '#';
                    case 3 -> '8';
                    default -> ',';
                };
                chars[pos] = (char)(chars[pos] ^ key);
            }
            decoded = new String(chars).intern();
            switch (currentState) {
                default: {
                    target[index] = decoded;
                    target = table;
                    index = 1;
                    encoded = "";
                    nextState = 0;
                    continue;
                }
                case 0: {
                    target[index] = decoded;
                    target = table;
                    index = 2;
                    encoded = "";
                    nextState = 1;
                    continue;
                }
                case 1: {
                    target[index] = decoded;
                    target = table;
                    index = 3;
                    encoded = "";
                    nextState = 2;
                    continue;
                }
                case 2:
                    break;
            }
            break;
        }
        // State 2 breaks out of the loop before storing, so its decoded value lands here at index
        // 3.
        target[index] = decoded;
        strings = table;
        // The logger name is decoded with the same repeating five-character XOR key as the table.
        char[] nameChars = "".toCharArray();
        for (int pos = 0; pos < nameChars.length; pos++) {
            char key = switch (pos % 5) {
                case 0 -> '4';
                case 1 -> '*';
                case 2 -> '#';
                case 3 -> '8';
                default -> ',';
            };
            nameChars[pos] = (char)(nameChars[pos] ^ key);
        }
        String loggerName = new String(nameChars).intern();
        logger = Logger.getLogger(loggerName);
        // The id is the ordinal of the EntryDispatch constant, and getInterceptorId returns it
        // unchanged.
        INTERCEPTOR_ID = FastInterceptorClassRegistry.Id.EntryDispatch.ordinal();
    }
}
