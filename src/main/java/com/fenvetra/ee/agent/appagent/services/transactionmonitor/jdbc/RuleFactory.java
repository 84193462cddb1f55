/*
 * Builds InterceptorRule objects, each pairing a MethodMatcher with a JDBC interceptor class. Each
 * single-rule method picks an argument matcher, either an EQUALS StringMatcher over an entry of
 * names or a parameter list from DefaultRules, along with an interceptor class. It then calls one
 * of four private createRule overloads, which differ only in the matcher type they give
 * MethodMatcher. The set builders walk a set of method names and add one, two or four rules per
 * name to a fresh HashSet. They stop after the first name whenever DynamicRulesManager_Factory.db
 * is nonzero. The names table is filled once by the static initializer.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.AMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ArgumentsMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.RuleMatcher;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.util.dtobootimpl.StringMatchBootType;
import com.fenvetra.ee.util.dtobootimpl.StringMatcher;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RuleFactory {
   
    /**
     * Adds four rules per method name. With two names and db 0 it builds eight rules; with db
     * nonzero it builds only the four for the first name the input set yields. An empty input
     * gives an empty set.
     */
    protected Set<InterceptorRule> createPrimaryRules(Set<String> methods) {
        // Read once before the loop, so a change to db during the loop has no effect on it.
        int checkFlag = DynamicRulesManager_Factory.db;
        Set<InterceptorRule> set = new HashSet<InterceptorRule>();
        for (String s : methods) {
            set.add(this.createPrimaryRule(s));
            set.add(this.createAlternatePrimaryRule(s));
            set.add(this.createConnectRule(s));
            set.add(this.createExecuteRule(s));
            // The inverted form of the continue-or-break used by the other builders; the effect is
            // the same.
            if (checkFlag != 0) {
                break;
            }
        }
        return set;
    }
    
    /**
     * One rule per name, so the result holds at most as many rules as the input has names.
     */
    public Set<InterceptorRule> createCoreRules(Set<String> methods) {
        int checkFlag = DynamicRulesManager_Factory.db;
        Set<InterceptorRule> set = new HashSet<InterceptorRule>();
        for (String s : methods) {
            set.add(this.createCoreRule(s));
            if (checkFlag == 0) continue;
            break;
        }
        return set;
    }
    
    /**
     * Uses the same argument matcher as createCoreRules but a different interceptor class.
     */
    public Set<InterceptorRule> createCallRules(Set<String> methods) {
        int checkFlag = DynamicRulesManager_Factory.db;
        Set<InterceptorRule> set = new HashSet<InterceptorRule>();
        for (String s : methods) {
            set.add(this.createCallRule(s));
            if (checkFlag == 0) continue;
            break;
        }
        return set;
    }
    
    /**
     * Two rules per name. The intercept rule is the same kind that createDirectRules also adds.
     */
    public Set<InterceptorRule> createHookRules(Set<String> methods) {
        int checkFlag = DynamicRulesManager_Factory.db;
        Set<InterceptorRule> set = new HashSet<InterceptorRule>();
        for (String s : methods) {
            set.add(this.createHookRule(s));
            set.add(this.createInterceptRule(s));
            if (checkFlag == 0) continue;
            break;
        }
        return set;
    }
    
    /**
     * Shares hookParameters with createHookRule, but binds a different interceptor class.
     */
    public Set<InterceptorRule> createDirectRules(Set<String> methods) {
        int checkFlag = DynamicRulesManager_Factory.db;
        Set<InterceptorRule> set = new HashSet<InterceptorRule>();
        for (String s : methods) {
            set.add(this.createDirectRule(s));
            set.add(this.createInterceptRule(s));
            if (checkFlag == 0) continue;
            break;
        }
        return set;
    }
    
    /**
     * The setup rule is added before the SQL rule, but a HashSet does not keep insertion order for
     * the caller.
     */
    public Set<InterceptorRule> createSqlRules(Set<String> methods) {
        int checkFlag = DynamicRulesManager_Factory.db;
        Set<InterceptorRule> set = new HashSet<InterceptorRule>();
        for (String s : methods) {
            set.add(this.createSqlSetupRule(s));
            set.add(this.createSqlRule(s));
            if (checkFlag == 0) continue;
            break;
        }
        return set;
    }
    
    /**
     * Pairs a statement-text rule with a parameter rule for each method name.
     */
    public Set<InterceptorRule> createStatementRules(Set<String> methods) {
        int checkFlag = DynamicRulesManager_Factory.db;
        Set<InterceptorRule> set = new HashSet<InterceptorRule>();
        for (String s : methods) {
            set.add(this.createStatementRule(s));
            set.add(this.createDefaultRule(s));
            if (checkFlag == 0) continue;
            break;
        }
        return set;
    }
    
    /**
     * Both rules here match a single exact string from names rather than a parameter list.
     */
    public Set<InterceptorRule> createAuxRules(Set<String> methods) {
        int checkFlag = DynamicRulesManager_Factory.db;
        Set<InterceptorRule> set = new HashSet<InterceptorRule>();
        for (String s : methods) {
            set.add(this.createAuxRule(s));
            set.add(this.createHeadRule(s));
            if (checkFlag == 0) continue;
            break;
        }
        return set;
    }
    
    /**
     * Matches names[3] exactly; none of the set builders in this class call it.
     */
    public InterceptorRule createRootRule(String method) {
        return this.createRule(method, new StringMatcher(StringMatchBootType.EQUALS, names[3]), JdbcInterceptor_DbCall.class);
    }
    
    /**
     * This rule and the next bind the same ResultSet interceptor through two different exact
     * strings, names[1] and names[4].
     */
    public InterceptorRule createPrimaryRule(String method) {
        return this.createRule(method, new StringMatcher(StringMatchBootType.EQUALS, names[1]), JdbcInterceptor_ResultSet.class);
    }
    
    public InterceptorRule createAlternatePrimaryRule(String method) {
        return this.createRule(method, new StringMatcher(StringMatchBootType.EQUALS, names[4]), JdbcInterceptor_ResultSet.class);
    }
    
    public InterceptorRule createConnectRule(String method) {
        return this.createRule(method, new StringMatcher(StringMatchBootType.EQUALS, names[5]), JdbcInterceptor_ResultSetCursor.class);
    }
    
    public InterceptorRule createExecuteRule(String method) {
        return this.createRule(method, new StringMatcher(StringMatchBootType.EQUALS, names[2]), JdbcInterceptor_ResultSetClose.class);
    }
    
    /**
     * Which private overload is chosen depends on the declared return type of
     * DefaultRules.coreParameters().
     */
    public InterceptorRule createCoreRule(String method) {
        return this.createRule(method, DefaultRules.coreParameters(), JdbcInterceptor_Query.class);
    }
    
    public InterceptorRule createCallRule(String method) {
        return this.createRule(method, DefaultRules.coreParameters(), JdbcInterceptor_QueryExisting.class);
    }
    
    public InterceptorRule createHookRule(String method) {
        return this.createRule(method, DefaultRules.hookParameters(), JdbcInterceptor_Statement.class);
    }
    
    public InterceptorRule createInterceptRule(String method) {
        return this.createRule(method, DefaultRules.interceptParameters(), JdbcInterceptor_StatementExecute.class);
    }
    
    public InterceptorRule createDirectRule(String method) {
        return this.createRule(method, DefaultRules.hookParameters(), JdbcInterceptor_StatementExisting.class);
    }
    
    public InterceptorRule createSqlSetupRule(String method) {
        return this.createRule(method, DefaultRules.sqlSetupParameters(), SqlSetupInterceptor.class);
    }
    
    public InterceptorRule createSqlRule(String method) {
        return this.createRule(method, DefaultRules.sqlParameters(), JdbcInterceptor_Sql.class);
    }
    
    public InterceptorRule createStatementRule(String method) {
        return this.createRule(method, DefaultRules.statementParameters(), JdbcInterceptor_SqlText.class);
    }
    
    public InterceptorRule createDefaultRule(String method) {
        return this.createRule(method, DefaultRules.defaultParameters(), JdbcInterceptor_SqlParameter.class);
    }
    
    public InterceptorRule createAuxRule(String method) {
        return this.createRule(method, new StringMatcher(StringMatchBootType.EQUALS, names[6]), JdbcInterceptor_Connection.class);
    }
    
    public InterceptorRule createHeadRule(String method) {
        return this.createRule(method, new StringMatcher(StringMatchBootType.EQUALS, names[0]), JdbcInterceptor_StatementFactory.class);
    }
    
    /**
     * The four overloads are picked at compile time from the static type of the second argument;
     * each one wraps it in a MethodMatcher and pairs it with the class.
     */
    private InterceptorRule createRule(String method, List<ArgumentsMatcher> matchers, Class<? extends AMethodInterceptor> clazz) {
        MethodMatcher methodMatcher = new MethodMatcher(method, matchers);
        // Casting to the raw Class drops the generic bound so that the InterceptorRule constructor
        // accepts it.
        return new InterceptorRule((RuleMatcher) methodMatcher, (Class) clazz);
    }
    
    private InterceptorRule createRule(String method, ArgumentsMatcher matcher, Class<? extends AMethodInterceptor> clazz) {
        MethodMatcher methodMatcher = new MethodMatcher(method, matcher);
        return new InterceptorRule((RuleMatcher) methodMatcher, (Class) clazz);
    }
    
    private InterceptorRule createRule(String method, String[] argTypes, Class<? extends AMethodInterceptor> clazz) {
        MethodMatcher methodMatcher = new MethodMatcher(method, argTypes);
        return new InterceptorRule((RuleMatcher) methodMatcher, (Class) clazz);
    }
    
    private InterceptorRule createRule(String method, StringMatcher matcher, Class<? extends AMethodInterceptor> clazz) {
        MethodMatcher methodMatcher = new MethodMatcher(method, matcher);
        return new InterceptorRule((RuleMatcher) methodMatcher, (Class) clazz);
    }
    
    /**
     * Seven exact-match strings used by the single-rule methods: index 0 head, 1 and 4 primary, 2
     * execute, 3 root, 5 connect, 6 aux.
     */
    private static final String[] names;
    
    // Decodes the XOR-masked string table, one entry per pass.
    static {
        // Seven slots are filled one per pass. A local alias is used until the final pass assigns
        // the finished array to names.
        String[] value = new String[7];
        String[] strings = value;
        String current = "";
        // No case matches -1, so the first pass falls through to the bottom and writes index 0.
        int state = -1;
        decode:
        do {
            String previous = current;
            char[] buffer = previous.toCharArray();
            int count = buffer.length;
            for (int i = 0; i < count; ++i) {
                char ch = buffer[i];
                int mask;
                // Cycles through masks 19, 16, 86, 93 and 79; for example, position 8 gives 8 % 5
                // = 3 and so mask 93.
                switch (i % 5) {
                    case 0: {
                        mask = 19;
                        break;
                    }
                    case 1: {
                        mask = 16;
                        break;
                    }
                    case 2: {
                        mask = 86;
                        break;
                    }
                    case 3: {
                        mask = 93;
                        break;
                    }
                    default: {
                        mask = 79;
                        break;
                    }
                }
                buffer[i] = (char)(ch ^ mask);
            }
            // Interning lets equal results share one String instance.
            String result = new String(buffer).intern();
            // Cases 0 to 4 write slot state + 1, advance state and loop again.
            switch (state) {
                case 0: {
                    strings[1] = result;
                    strings = value;
                    state = 1;
                    current = "";
                    continue;
                }
                case 1: {
                    strings[2] = result;
                    strings = value;
                    state = 2;
                    current = "";
                    continue;
                }
                case 2: {
                    strings[3] = result;
                    strings = value;
                    state = 3;
                    current = "";
                    continue;
                }
                case 3: {
                    strings[4] = result;
                    strings = value;
                    state = 4;
                    current = "";
                    continue;
                }
                case 4: {
                    strings[5] = result;
                    strings = value;
                    state = 5;
                    current = "";
                    continue;
                }
                case 5: {
                    strings[6] = result;
                    // Published only once slot 6 is filled, so the table is complete before any
                    // factory method can read it.
                    names = strings;
                    break decode;
                }
            }
            // Reached only on the first pass, while state is still -1.
            strings[0] = result;
            strings = value;
            state = 0;
            current = "";
        } while (true);
    }
}
