/*
 * Turns POJO data-gatherer configurations into instrumentation rules and sends them to the engine
 * through a BciInstrumentationController, and offers a static lookup of instrumented sites by
 * interceptor id. The constructor must run before lookupInterceptor can return anything but null,
 * because it puts the engine's interceptor registry into a static field that every caller shares.
 * The constructor also binds a timeRecorder instance as the fast interceptor, and every rule built
 * here names timeRecorder as its interceptor class. bindInterceptors wraps all of its rule
 * additions in one beginUpdate/applyUpdate pair. The logger and the log suffix are built once,
 * when the class loads.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciEngineException;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciInstrumentationController;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciRuleBuilder;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciSiteInfo;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJODataGathererConfig;
import com.fenvetra.ee.util.MethodDefinitionConverter;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Collection;
import java.util.Iterator;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BciRuleRegistry
{
    private static final Logger logger ;
    private final BciInstrumentationController instrumenter;
    /**
     * Static and shared by all instances: each construction overwrites it with the newest engine's
     * registry, and it stays null until the first instance is built.
     */
    private static InterceptorRegistry bciContext;
    private static final String logSuffix;

    @Inject
    public BciRuleRegistry(final BciEngine bciEngine) {
        int bindCounter = DynamicRulesManager_Factory.bindCounter;
        this.instrumenter = new BciInstrumentationController(logger, bciEngine);
        BciRuleRegistry.bciContext = bciEngine.getInterceptorRegistry();
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new com.fenvetra.ee.agent.appagent.services.transactionmonitor.timeRecorder());
        // When the shared toggleFlag is set, construction increments the shared bindCounter, which
        // bindInterceptors reads to decide how many collectors it turns into rules.
        if (DynamicRulesManager_Factory.toggleFlag) {
            bindCounter++;
            DynamicRulesManager_Factory.bindCounter = bindCounter;
        }
    }

    public void bindInterceptors(final Collection<POJODataGathererConfig> bciDataCollectors) {
        // Read once per call: if the counter is nonzero, the loop adds a rule for the first
        // collector only; if it is zero, each collector gets a rule.
        final int bindCounter = DynamicRulesManager_Factory.bindCounter;
        try {
            this.instrumenter.beginUpdate();
            final Iterator<POJODataGathererConfig> collectorIterator = bciDataCollectors.iterator();
            while (collectorIterator.hasNext()) {
                final POJODataGathererConfig dataCollector = collectorIterator.next();
                final PojoDataGathererInterceptor interceptorType = new PojoDataGathererInterceptor(dataCollector);
                // Each rule targets the method named by the collector's definition, converted to
                // its boot form, and each rule gets its own PojoDataGathererInterceptor that wraps
                // that collector.
                final BciRuleBuilder bciRuleBuilder = BciRuleBuilder.create(MethodDefinitionConverter.toBootMethodDefinition(dataCollector.getDefinition()), timeRecorder.class.getName());
                bciRuleBuilder.addInterceptor(interceptorType);
                this.instrumenter.addRule(bciRuleBuilder);
                if (bindCounter != 0) {
                    break;
                }
            }
            // Reached only if nothing threw, so a failed beginUpdate or addRule skips applyUpdate
            // entirely and the batch is never applied.
            this.instrumenter.applyUpdate();
        }
        catch (BciEngineException e) {
            // The message is prefixed with this class's simple name followed by the logSuffix
            // built at class load.
            e.log(BciRuleRegistry.logger, this.getClass().getSimpleName() + BciRuleRegistry.logSuffix);
        }
    }

    /**
     * Returns null until a BciRuleRegistry has been constructed; after that it delegates to the
     * registry of the most recently constructed instance.
     */
    public static BciSiteInfo lookupInterceptor(final int interceptorID) {
        if (BciRuleRegistry.bciContext == null) {
            return null;
        }
        return BciRuleRegistry.bciContext.lookup(interceptorID);
    }
    
    static {
        // decodes the log suffix and the logger name
        String literal = "";
        int actionWhenFinished = -1;
        String suffix = null;
        String loggerName;
        // Runs two passes over the literal. Each character is XORed with one of five values picked
        // by its index mod 5; for example, index 7 gives 7 % 5 = 2, which selects the case 2
        // value. The first pass (actionWhenFinished -1) stores the result as the suffix and
        // switches the state to 0, and the second pass stores the logger name and leaves the loop.
        while (true) {
            char[] chars = literal.toCharArray();
            int length = chars.length;
            for (int position = 0; length > position; position++) {
                char c = chars[position];
                int i = position;
                int n;
                switch (i % 5) {
                case 0:
                    n = 81;
                    break;
                case 1:
                    n = 76;
                    break;
                case 2:
                    n = 50;
                    break;
                case 3:
                    n = 72;
                    break;
                default:
                    n = 57;
                    break;
                }
                chars[i] = (char) (c ^ n);
            }
            String string = (new String(chars)).intern();
            switch (actionWhenFinished) {
                case 0:
                    loggerName = string;
                    break;
                default:
                    suffix = string;
                    literal = "";
                    actionWhenFinished = 0;
                    continue;
            }
            break;
        }
        logSuffix = suffix;
        // The static final fields are assigned only after both passes finish, so the constructor's
        // use of the logger always sees it set.
        logger = Logger.getLogger(loggerName);
    }
}
