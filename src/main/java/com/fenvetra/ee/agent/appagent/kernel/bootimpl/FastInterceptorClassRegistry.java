/*
 * Gives each interceptor kind an integer id equal to its constant's position in Id, counting from
 * 0. The static getters hand out those ids for some of the kinds, so callers hold plain ints
 * rather than enum values. Because the ids come only from declaration order, they stay the same
 * only as long as that order does.
 */
package com.fenvetra.ee.agent.appagent.kernel.bootimpl;

public class FastInterceptorClassRegistry {
    /**
     * Declaration order is the id, so inserting a constant or moving one above another shifts the
     * id of every constant after it.
     */
    public enum Id {
        AsyncCustomExitPointInterceptor,
        AsyncExitPointEndInterceptor,
        AsyncHandOffIdentificationInterceptor,
        AsyncRibbonExitPointEndInterceptor,
        AsyncTransactionDemarcationInterceptor,
        BeanResolveInterceptor,
        BoundHotspotInterceptor,
        ColdFusionBootstrapServletInterceptor,
        CollectionAddInterceptor,
        CollectionInitializationInterceptor,
        ContinuingTransactionInterceptor,
        CorrelationInterceptor,
        CustomCorrelationIncomingInterceptor,
        CustomCorrelationMarkerInterceptor,
        CustomExitPointInterceptor,
        CustomOOTBExitPointInterceptor,
        DynamicRuleInterceptor,
        EUMManualFooterOnBeginInterceptor,
        EUMManualFooterOnEndInterceptor,
        EUMManualHeaderOnBeginInterceptor,
        EUMManualHeaderOnEndInterceptor,
        EntryDispatch,
        EntryInterceptor,
        ExitDispatch,
        ExitMarkerInterceptor,
        GenericTransactionMethodSplitter,
        GlassfishJerseyInterceptor,
        HTTPResponseTimeInterceptor,
        HeapCountTraceInterceptor,
        HotspotInterceptor,
        JettyEUMContextInitInterceptor,
        LeafSamplingInterceptor,
        LiveModeIntrospectionInterceptor,
        LocalPOJOEntryPointInterceptor,
        MatchedTransactionInterceptor,
        MidDataCollectorDispatch,
        NoArgsEUMContextInitInterceptor,
        Oc4JHTTPCorrelationInterceptor,
        OkHttpResponseTimeInterceptor,
        POJOEntryPointInterceptor,
        RibbonHttpExitInterceptor,
        RuleMatchInterceptor,
        ServletEUMContextInitInterceptor,
        ServletInterceptor,
        ShutdownInterceptor,
        SunJerseyInterceptor,
        ThrowableInterceptor,
        TibcoHttpEntryPointInterceptor,
        TibcoSoapEntryPointInterceptor,
        TurboExitPointInterceptor,
        UninstrumentedClassInterceptor,
        VertxHttpEntryInterceptor,
        VertxHttpErrorCodeInterceptor,
        VertxHttpExitInterceptor,
        WebSocketExitInterceptor,
        /**
         * This is the last constant, at position 55, so a new kind appended after it gets 56 and
         * leaves every existing id unchanged.
         */
        Struts2ResultInterceptor;
    }

    /**
     * AsyncCustomExitPointInterceptor is the first constant, so this returns 0.
     */
    public static int getAsyncCustomExitPointInterceptorId() {
        return Id.AsyncCustomExitPointInterceptor.ordinal();
    }

    public static int getAsyncTransactionDemarcationInterceptorId() {
        return Id.AsyncTransactionDemarcationInterceptor.ordinal();
    }

    /**
     * ContinuingTransactionInterceptor is at position 10, so this returns 10.
     */
    public static int getContinuingTransactionInterceptorId() {
        return Id.ContinuingTransactionInterceptor.ordinal();
    }

    public static int getCorrelationInterceptorId() {
        return Id.CorrelationInterceptor.ordinal();
    }

    public static int getCustomExitPointInterceptorId() {
        return Id.CustomExitPointInterceptor.ordinal();
    }

    public static int getDynamicRuleInterceptorId() {
        return Id.DynamicRuleInterceptor.ordinal();
    }

    /**
     * EntryInterceptor is at position 22, so this returns 22; the value moves if a constant is
     * added or removed above it.
     */
    public static int getEntryInterceptorId() {
        return Id.EntryInterceptor.ordinal();
    }

    public static int getMatchedTransactionInterceptorId() {
        return Id.MatchedTransactionInterceptor.ordinal();
    }

    /**
     * RuleMatchInterceptor is at position 41, so this returns 41.
     */
    public static int getRuleMatchInterceptorId() {
        return Id.RuleMatchInterceptor.ordinal();
    }
}
