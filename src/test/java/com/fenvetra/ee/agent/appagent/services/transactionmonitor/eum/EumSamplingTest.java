package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.config.naming.NamingConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ExecutionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionRegistry;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import org.junit.Test;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Which pages get end-user monitoring: the controller switches it on per business transaction. */
public class EumSamplingTest {

    /** The thread's transaction, entered through a business transaction of the given id. */
    private static TransactionRegistry threadInTransaction(long btId) {
        // Only the id given as the third argument changes between calls.
        final BusinessTransaction2 bt = new BusinessTransaction2(1L, TransactionEntryPointType.SERVLET, btId, "checkout",
                null, null, null);
        // The chain runs like this: the registry's context answers getEntryPoint with this entry,
        // and the entry answers getTransaction with bt.
        final TransactionContext2 entry = answering(TransactionContext2.class, "getTransaction", bt);
        final TransactionContext thread = answering(TransactionContext.class, "getEntryPoint", entry);
        return new TransactionRegistry() {
            @Override
            public TransactionContext getCurrentTransactionContext() {
                return thread;
            }

            @Override
            public ExecutionContext getCurrentExecutionContext() {
                // Each call returns a fresh ExecutionContext.
                return new ExecutionContext();
            }
        };
    }

    /**
     * Builds a proxy that returns the given answer for the one named method, whatever its
     * arguments. Methods returning boolean get false, because a null cannot be turned into a
     * primitive, and all other methods get null.
     */
    private static <T> T answering(Class<T> type, final String method, final Object answer) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, new InvocationHandler() {
            @Override
            public Object invoke(Object self, Method called, Object[] args) {
                if (called.getName().equals(method)) {
                    return answer;
                }
                return called.getReturnType() == boolean.class ? Boolean.FALSE : null;
            }
        }));
    }

    private static EUMContextManager pageRequestIn(long btId) {
        // EUMConfig and EUMSegmentBuilder are singletons, so every manager here shares them.
        EUMContextManager eum = new EUMContextManager(EUMConfig.getInstance(), threadInTransaction(btId),
                EUMSegmentBuilder.getInstance(), new NamingConfig());
        // Context init comes before the entry point, the order a page request goes through.
        eum.onContextInit(null);
        eum.onEntryPoint(TransactionEntryPointType.SERVLET);
        return eum;
    }

    private static void controllerEnablesEum(long btId, boolean enabled) {
        // The store belongs to the shared EumManager instance. The flag is set between beginUpdate
        // and endUpdate, and it stays set for later tests.
        EumConfigStore store = EumManager.getInstance().getConfigStore();
        store.beginUpdate();
        store.setEnabledForEUM(Long.valueOf(btId), enabled);
        store.endUpdate();
    }

    @Test
    public void pageOfATransactionEnabledForEumGetsASampledContextWithItsGuidAndTransaction() {
        controllerEnablesEum(41L, true);

        EUMContextManager eum = pageRequestIn(41L);

        assertTrue(eum.isEnabled());
        assertNotNull(eum.getHeader());
        String footer = eum.appendFooter(new StringBuilder()).toString();
        assertTrue(footer.contains(eum.getGuid()));
        // The id is checked with the GUID removed, so digits inside the GUID cannot make "41" seem
        // present.
        assertTrue(footer.replace(eum.getGuid(), "").contains("41"));
    }

    @Test
    public void pageOfATransactionNotEnabledForEumIsNotSampled() {
        controllerEnablesEum(43L, false);

        assertFalse(pageRequestIn(43L).isEnabled());
        // Id 43 is switched off, and id 44 was never configured, so neither page is sampled.
        assertFalse(pageRequestIn(44L).isEnabled());
    }

    @Test
    public void withoutAnEntryPointNoTransactionIsSampled() {
        controllerEnablesEum(45L, true);
        // This registry is a plain TransactionRegistry, without the overrides that lead to a
        // business transaction.
        EUMContextManager eum = new EUMContextManager(EUMConfig.getInstance(), new TransactionRegistry(),
                EUMSegmentBuilder.getInstance(), new NamingConfig());
        eum.onContextInit(null);

        eum.onEntryPoint(TransactionEntryPointType.SERVLET);

        // Id 45 is enabled, yet with no entry point to read there is no transaction, so the page
        // is not sampled.
        assertFalse(eum.isEnabled());
    }
}
