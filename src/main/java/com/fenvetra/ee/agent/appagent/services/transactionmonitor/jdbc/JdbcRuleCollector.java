/*
 * Builds the set of JDBC interception rules for one interceptor session by combining built-in
 * class lists from DefaultRules with class lists read from agent configuration. createRuleSet is
 * the entry point: it unions the core rule groups with the configured ones and wraps them in an
 * InterceptorSessionConfig. The RuleFactory turns each group of class names into rules of a given
 * kind, and collectDirectRules also builds three rules by hand. Every lookup name comes from the
 * static array, which is filled once when the class is initialised and so is ready before any
 * method reads it.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.services.bciengine.InterceptorSessionConfig;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassRuleSpec;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.PrefixClassMatcher;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.util.dtobootimpl.StringMatchBootType;
import com.fenvetra.ee.util.dtobootimpl.StringMatcher;
import com.fenvetra.ee.util.string.StringSplitter;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class JdbcRuleCollector {
    /**
     * Holds nine names; index 0 names the session, indices 1 to 4 are configuration keys, and
     * indices 5 to 8 feed the fixed rules in collectDirectRules.
     */
    private static final String[] lookupNames = new String[9];

    private final AgentRuntime configStore;
    private final RuleFactory ruleFactory;

    public JdbcRuleCollector(AgentRuntime configStore, RuleFactory ruleFactory) {
        this.configStore = configStore;
        this.ruleFactory = ruleFactory;
    }

    /**
     * A HashSet collapses a rule produced by both the core and the configured paths into one
     * entry, as far as InterceptorRule's equals and hashCode allow.
     */
    public InterceptorSessionConfig createRuleSet() {
        Set ruleSet = new HashSet();
        ruleSet.addAll(collectCoreRules());
        ruleSet.addAll(collectConfiguredRules());
        return new InterceptorSessionConfig(lookupNames[0], ruleSet);
    }

    /**
     * Each group is added to one set, so the order of these calls does not change the result.
     */
    private Set<InterceptorRule> collectCoreRules() {
        Set rules = new HashSet();
        rules.addAll(collectDirectRules());
        rules.addAll(collectPrimaryRules());
        rules.addAll(collectCallRules());
        rules.addAll(collectStatementRules());
        rules.addAll(collectHookRules());
        rules.addAll(collectExcludedRules());
        rules.addAll(collectInterceptRules());
        rules.addAll(collectNamedRules());
        return rules;
    }

    /**
     * Creates one root rule per class name; when the shared db flag is nonzero, the loop stops
     * after the first name.
     */
    public Set<InterceptorRule> collectNamedRules() {
        int db = DynamicRulesManager_Factory.db;
        String[] rules = DefaultRules.getNamedRuleClasses();
        Set ruleSet = new HashSet();
        for (String classRuleName : rules) {
            ruleSet.add(ruleFactory.createRootRule(classRuleName));
            if (db != 0) {
                break;
            }
        }
        return ruleSet;
    }

    /**
     * Each configuration value is split by StringSplitter.toSet into a set of class names; the
     * primary and statement keys feed the matching factory methods, while both the intercepted and
     * the excluded lists become hook rules.
     */
    private Set<InterceptorRule> collectConfiguredRules() {
        int db = DynamicRulesManager_Factory.db;
        Set rules = new HashSet();
        rules.addAll(ruleFactory.createPrimaryRules(StringSplitter.toSet(configStore.getConfigValue(lookupNames[1]))));
        rules.addAll(ruleFactory.createStatementRules(StringSplitter.toSet(configStore.getConfigValue(lookupNames[2]))));
        Set<String> interceptedClasses = StringSplitter.toSet(configStore.getConfigValue(lookupNames[3]));
        Set<String> excludedClasses = StringSplitter.toSet(configStore.getConfigValue(lookupNames[4]));
        // drop entries already present in the intercepted set
        Iterator<String> excludedIterator = excludedClasses.iterator();
        // Removal goes through the iterator because removing from the set inside a for-each loop
        // would throw ConcurrentModificationException. For example, intercepted {A, B} and
        // excluded {B, C} leave excluded as {C}.
        while (excludedIterator.hasNext()) {
            String interceptedClass = excludedIterator.next();
            if (interceptedClasses.contains(interceptedClass)) {
                excludedIterator.remove();
            }
            if (db != 0) {
                break;
            }
        }
        rules.addAll(ruleFactory.createHookRules(interceptedClasses));
        // After that pruning, a class named in both lists gets its hook rules only from the
        // intercepted call above.
        rules.addAll(ruleFactory.createHookRules(excludedClasses));
        return rules;
    }

    public Set<InterceptorRule> collectPrimaryRules() {
        return ruleFactory.createPrimaryRules(DefaultRules.getPrimaryRuleClasses());
    }

    public Set<InterceptorRule> collectSecondaryRules() {
        return ruleFactory.createStatementRules(DefaultRules.getSecondaryRuleClasses());
    }

    public Set<InterceptorRule> collectStatementRules() {
        return ruleFactory.createStatementRules(DefaultRules.getStatementRuleClasses());
    }

    public Set<InterceptorRule> collectExcludedRules() {
        return ruleFactory.createHookRules(DefaultRules.getExcludedRuleClasses());
    }

    public Set<InterceptorRule> collectCallRules() {
        return ruleFactory.createCallRules(DefaultRules.getCallRuleClasses());
    }

    public Set<InterceptorRule> collectHookRules() {
        return ruleFactory.createHookRules(DefaultRules.getHookRuleClasses());
    }

    public Set<InterceptorRule> collectInterceptRules() {
        return ruleFactory.createDirectRules(DefaultRules.getInterceptRuleClasses());
    }

    /**
     * Three fixed rules are built here. A ClassRuleSpec on name 5 with the DefaultRules methods is
     * routed to the call-stack-pause interceptor. A PrefixClassMatcher from name 7, paired with an
     * EQUALS match on name 8, is routed to the connection interceptor. A head rule comes from name
     * 6.
     */
    public Set<InterceptorRule> collectDirectRules() {
        Set ruleSet = new HashSet();
        ClassRuleSpec ruleSpec = new ClassRuleSpec(lookupNames[5], DefaultRules.getClassRuleMethods());
        ruleSet.add(new InterceptorRule(ruleSpec, JdbcInterceptor_CallStackPause.class));
        PrefixClassMatcher matcher = new PrefixClassMatcher(lookupNames[7], new StringMatcher(StringMatchBootType.EQUALS, lookupNames[8]));
        ruleSet.add(new InterceptorRule(matcher, JdbcInterceptor_Connection.class));
        ruleSet.add(ruleFactory.createHeadRule(lookupNames[6]));
        return ruleSet;
    }

    // decodes the lookup names by XOR with the repeating key 100, 6, 53, 6, 100
    static {
        String[] encodedNames = {"", "", "", "", "", "", "", "", ""};
        // Each entry is decoded in place; because XOR is its own inverse, applying the same key
        // sequence again would restore the stored form.
        for (int index = 0; index < encodedNames.length; index++) {
            char[] charArray = encodedNames[index].toCharArray();
            for (int position = 0; position < charArray.length; position++) {
                int key;
                // The key cycles every five characters. Position 7 gives 7 % 5 = 2, which is key
                // 53, and position 4 falls to the default, 100.
                switch (position % 5) {
                    case 0:
                        key = 100;
                        break;
                    case 1:
                        key = 6;
                        break;
                    case 2:
                        key = 53;
                        break;
                    case 3:
                        key = 6;
                        break;
                    default:
                        key = 100;
                        break;
                }
                charArray[position] = (char) (charArray[position] ^ key);
            }
            // Interning makes each decoded name share the pooled instance of any equal string.
            lookupNames[index] = new String(charArray).intern();
        }
    }
}
