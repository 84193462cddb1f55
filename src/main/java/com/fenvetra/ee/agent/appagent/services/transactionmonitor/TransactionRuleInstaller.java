/*
 * Registers a fixed set of transaction-monitoring rules directly with a BCI engine's rule
 * registry. The constructor binds HttpErrorMonitor and transactionMetricsListener in the
 * interceptor class registry under their own class names. install then adds a prefix-class rule
 * that uses an argument-type matcher and routes to HttpErrorMonitor, two exact-name class filters,
 * and an exact-method rule that routes to transactionMetricsListener. Rules go straight to the
 * registry, with no begin or commit step.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.InterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ArgumentsMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciClassFilterRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.PrefixClassMatcher;
import com.fenvetra.ee.util.dtobootimpl.StringMatchBootType;
import com.fenvetra.ee.util.dtobootimpl.StringMatcher;

public class TransactionRuleInstaller {

    public static final String NAME;

    public static final String CATEGORY;

    public static final String SCOPE;

    public static final String SOURCE;

    public static final String TARGET;

    public static final String KIND;

    public static final String LABEL;

    private BciEngine agentContext;

    private static final String[] STRINGS;

    // The string table is stored masked and decoded once when the class is loaded.
    static {
        SOURCE = unmask("");
        CATEGORY = unmask("");
        KIND = unmask("");
        LABEL = unmask("");
        SCOPE = unmask("");
        TARGET = unmask("");
        NAME = unmask("");
        STRINGS = new String[] {
                unmask(""), unmask(""), unmask(""), unmask(""),
                unmask(""), unmask(""), unmask(""), unmask("")
        };
    }

    /**
     * Uses the same XOR cycle over index % 5 as the rule manager but with different keys; for
     * example, index 7 uses the key for 7 % 5 = 2, which is 84.
     */
    private static String unmask(String masked) {
        char[] chars = masked.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 126;
                    break;
                case 1:
                    key = 57;
                    break;
                case 2:
                    key = 84;
                    break;
                case 3:
                    key = 15;
                    break;
                default:
                    key = 19;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Binding happens at construction, so both interceptor classes are registered before install
     * adds any rule that names them.
     */
    public TransactionRuleInstaller(BciEngine agentContext) {
        this.agentContext = agentContext;

        InterceptorClassRegistryBoot.bindClass(HttpErrorMonitor.class.getName(), HttpErrorMonitor.class);
        InterceptorClassRegistryBoot.bindClass(transactionMetricsListener.class.getName(), transactionMetricsListener.class);

    }

    /**
     * Adds the prefix rule and its filters first, then the entry rule.
     */
    public void install() {

        addHooks();
        addEntryHook();
    }

    private void addHooks() {

        // The arguments matcher is built first because the prefix class matcher wraps it.
        ArgumentsMatcher am = createMethodMatcher();

        PrefixClassMatcher classMatcher = new PrefixClassMatcher(STRINGS[5],am);
        
        InterceptorRule ir = new InterceptorRule(classMatcher, HttpErrorMonitor.class);

        // Both filters match whole class names exactly and are added before the rule itself.
        agentContext.getRuleRegistry().addClassFilter(new BciClassFilterRule(new StringMatcher(StringMatchBootType.EQUALS, STRINGS[6])));
        agentContext.getRuleRegistry().addClassFilter(new BciClassFilterRule(new StringMatcher(StringMatchBootType.EQUALS, STRINGS[7])));

        agentContext.getRuleRegistry().addRule(ir);
    }

    private ArgumentsMatcher createMethodMatcher() {
        // Combines two table entries with one required argument type.
        ArgumentsMatcher am = new ArgumentsMatcher(STRINGS[3], STRINGS[4]);
        am.addArgumentType(STRINGS[2]);
        return am;
    }

    private void addEntryHook() {

        // Matches a single method by exact name within the class taken from the table.
        MethodMatcher methodMatcher = new MethodMatcher(STRINGS[1],
                new StringMatcher(StringMatchBootType.EQUALS,
                        STRINGS[0]));

        InterceptorRule ir = new InterceptorRule(methodMatcher,
                transactionMetricsListener.class);

        agentContext.getRuleRegistry().addRule(ir);
    }
}
