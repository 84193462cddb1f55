/*
 * Abstract base for generic exit-point delegates. At construction it asks the subclass for its
 * exit-call class and builds a backend resolver for that class by reflection. Each configure call
 * then initializes the configured backend discovery rules and passes them to that resolver.
 * Subclasses supply the exit point type string and the exit-call class.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.generic;

import com.fenvetra.ee.agent.appagent.kernel.spi.DoNotObfuscate;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BackendDiscoveryRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BaseTransactionService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.ExitPointConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.util.reflect.ReflectionUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.List;

public abstract class AGenericExitPointDelegate extends BaseTransactionService implements DoNotObfuscate {

    private final AGenericExitTypeBackendResolver backendResolver;

    private static final String[] strings = {
            decode(""),
            decode(""),
            decode(""),
            decode("")
    };

    private static final Logger logger = Logger.getLogger(decode(""));

    /**
     * The resolver is built once here and kept in a final field, so later configure calls reuse
     * it.
     */
    public AGenericExitPointDelegate() {
        // This abstract method runs inside the base constructor, before any subclass fields are
        // set, so implementations must return a value that does not depend on instance state.
        Class enumForExitCall = getGenericExitCall();
        backendResolver = createBackendResolver(enumForExitCall);
    }

    // Decodes an XOR-masked string constant.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            // The XOR key depends on the character's position modulo 5, so the mask repeats every
            // five characters.
            switch (index % 5) {
                case 0:
                    key = 75;
                    break;
                case 1:
                    key = 92;
                    break;
                case 2:
                    key = 43;
                    break;
                case 3:
                    key = 98;
                    break;
                default:
                    key = 78;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        // Interning makes equal decoded constants share one String instance.
        return new String(chars).intern();
    }

    @Override
    public void configure(ExitPointConfig config, boolean configChanged) {
        int flowFlag = DynamicRulesManager_Factory.flowFlag;
        // Registers all the backend resolver rules
        List<BackendDiscoveryRule> rules = new ArrayList<BackendDiscoveryRule>(config.getRules().size());
        if (logger.isDebugEnabled()) {
            logger.debug(strings[0] + config.getRules() + "");
        }
        for (BackendDiscoveryRule r : config.getRules()) {
            // Each rule is initialized before it is handed to the resolver.
            r.initialize();
            rules.add(r);
            if (flowFlag != 0) {
                DynamicRulesManager_Factory.flowToggle = !DynamicRulesManager_Factory.flowToggle;
                break;
            }
        }
        // This call runs even when the config has no rules, in which case an empty list is passed.
        getBackendResolver().updateRules(rules, true);
    }
    
    public abstract String getGenericExitPointType();
    public abstract Class getGenericExitCall();
    

    public final AGenericExitTypeBackendResolver getBackendResolver() {
        return backendResolver;
    }

    /**
     * The exit-call class must implement AGenericTypeCurrentExitCall. The resolver class is looked
     * up by the exit-call class name plus a constant suffix and is instantiated through
     * BackendResolverFactory with this delegate. Any Throwable, including the
     * IllegalStateException thrown below or a failed class lookup, is logged as a warning and null
     * is returned.
     */
    private AGenericExitTypeBackendResolver createBackendResolver(Class enumForExitCall) {
        try {
            if (!AGenericTypeCurrentExitCall.class.isAssignableFrom(enumForExitCall)) {
                throw new IllegalStateException(ReflectionUtil.getClassName(enumForExitCall)
                                + strings[2]);
            }
            Class resolverClass = Class.forName(ReflectionUtil.getClassName(enumForExitCall)
                            + strings[3]);
            return BackendResolverFactory.create(resolverClass, this);
        }
        catch (Throwable t) {
            logger.warn(strings[1], t);
        }
        return null;
    }

}
