/*
 * Builds and installs the bytecode interception rules used for transaction monitoring, and
 * rebuilds them whenever the enable state, the endpoint rules or the set of registered class names
 * changes. Three entry points feed one synchronized method, applyEnabled: refresh, update
 * (config-manager notifications) and addRuleNames (class names handed in under a named rule set).
 * Each pass that goes ahead calls prepare the first time and reset afterwards, adds the full rule
 * set again to the BciInstrumentationController, then commits. The passes share lastEnabled,
 * installed, registeredNames and the volatile endpointRules.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.InterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciInstrumentationController;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciEngineException;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ArgumentsMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassRuleSpec;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ExactClassMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodNameSpec;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.PrefixClassMatcher;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractMatchPointConfigManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractRuleManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointRules;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.ServletInterceptor;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

/**
 * Implements Observer so the config manager it is given can notify it of changes, and RuleObserver
 * so class names can reach it through addRuleNames.
 */
public class TransactionRuleManager extends AbstractRuleManager implements RuleObserver, Observer
{
    private static final Logger log;

    private BciEngine engine;

    private final AbstractMatchPointConfigManager configManager;

    /**
     * Enable state applied by the last pass that went ahead; it starts false, so the first enabled
     * call counts as a change.
     */
    private boolean lastEnabled;

    private volatile TransactionMatchPointConfig matchPointConfig;

    private volatile ServiceEndpointRules endpointRules;

    /**
     * Set to true just before the first commit, so every later pass calls reset on the controller
     * instead of prepare.
     */
    private boolean installed;

    private final BciInstrumentationController bciController;

    /**
     * Class names collected by addRuleNames; the HashSet drops duplicates, no shown code removes
     * entries, and each name gets its own rule on every rebuild.
     */
    private final Set<String> registeredNames;

	/**
	 * Public string constants, each built once at class load through toChars and decode.
	 */
	public static final String PROPERTY_G = decode(toChars(""));

	public static final String PROPERTY_H = decode(toChars(""));

	public static final String PROPERTY_B = decode(toChars(""));

	public static final String PROPERTY_K = decode(toChars(""));

	public static final String PROPERTY_E = decode(toChars(""));

	public static final String PROPERTY_F = decode(toChars(""));

	public static final String PROPERTY_J = decode(toChars(""));

	public static final String PROPERTY_I = decode(toChars(""));

	public static final String PROPERTY_A = decode(toChars(""));

	public static final String PROPERTY_C = decode(toChars(""));

	public static final String PROPERTY_D = decode(toChars(""));

	public static final String PROPERTY_L = decode(toChars(""));

    /**
     * By use: index 0 is the rule-set name addRuleNames accepts, 1 the key for the engine's
     * listener registry, 5, 6, 11 and 12 log texts, 4 and 8 rule descriptions, and the rest
     * matcher and argument inputs.
     */
    private static final String[] ruleStrings = new String[20];
 
    static
    {
        ruleStrings[0] = decode(toChars(""));
        ruleStrings[1] = decode(toChars(""));
        ruleStrings[2] = decode(toChars(""));
        ruleStrings[3] = decode(toChars(""));
        ruleStrings[4] = decode(toChars(""));
        ruleStrings[5] = decode(toChars(""));
        ruleStrings[6] = decode(toChars(""));
        ruleStrings[7] = decode(toChars(""));
        ruleStrings[8] = decode(toChars(""));
        ruleStrings[9] = decode(toChars(""));
        ruleStrings[10] = decode(toChars(""));
        ruleStrings[11] = decode(toChars(""));
        ruleStrings[12] = decode(toChars(""));
        ruleStrings[13] = decode(toChars(""));
        ruleStrings[14] = decode(toChars(""));
        ruleStrings[15] = decode(toChars(""));
        ruleStrings[16] = decode(toChars(""));
        ruleStrings[17] = decode(toChars(""));
        ruleStrings[18] = decode(toChars(""));
        ruleStrings[19] = decode(toChars(""));
        log = Logger.getLogger(decode(toChars("")));
    }
    private static final String[] matchArgs = new String[2];

    private static final ArgumentsMatcher SERVLET_MATCHER_A;
    private static final ArgumentsMatcher SERVLET_MATCHER_B;
	
	public static final ArgumentsMatcher ANY_ARGUMENTS;

    /**
     * Runs after the block above in textual order, so the ruleStrings entries read here are
     * already filled.
     */
    static
    {
        matchArgs[0] = decode(toChars(""));
        matchArgs[1] = decode(toChars(""));
        // Both servlet matchers share the one matchArgs array.
        SERVLET_MATCHER_A = new ArgumentsMatcher(ruleStrings[16], ruleStrings[15], matchArgs);
        SERVLET_MATCHER_B = new ArgumentsMatcher(ruleStrings[17], ruleStrings[18], matchArgs);
        ANY_ARGUMENTS = new ArgumentsMatcher(ruleStrings[19], ruleStrings[14]);
        // Two argument entries are appended after construction; this single instance is shared by
        // every transaction rule that applyEnabled builds.
        ANY_ARGUMENTS.addArgument(decode(toChars("")));
        ANY_ARGUMENTS.addArgument(decode(toChars("")));
    }

    public TransactionRuleManager(final BciEngine engine, final AbstractMatchPointConfigManager configManager)
    {
        super();
        this.engine = engine;
        // Binds both interceptor classes by name before any rule that names them can be committed.
        InterceptorClassRegistryBoot.bindClass(TransactionInterceptor.class.getName(), TransactionInterceptor.class);
        InterceptorClassRegistryBoot.bindClass(exitCallMetrics.class.getName(), exitCallMetrics.class);
        this.engine.getListenerRegistry().register(ruleStrings[1], this);
        this.configManager = configManager;
        // The controller collects rules between prepare or reset and commit, and applies them
        // through the same engine.
        this.bciController = new BciInstrumentationController(log, this.engine);
        this.registeredNames = new HashSet<String>();
        //register ourselves as a listener
        configManager.addObserver(this);
    }

    @Override
    public void initialize(final ConfigData o, final IConfigManager configManager)
    {

    }

    /**
     * The arguments are not stored; endpoint rules and match-point config reach this object only
     * through their setters.
     */
    @Override
    public void initializeInstrumentation(final BciEngine engine,
                                          final SnapshotContext2 snapshotContext, final TransactionMatchPointConfig transactionMatchPointConfig,
                                          final ServiceEndpointRules endpointRules)
    {

    }

    @Override
    public void refresh()
    {
        // Passes force false, so nothing is rebuilt unless the enable state changed or endpoint
        // rules or registered names keep the manager active.
        this.applyEnabled(!this.configManager.isDisabled(), false);
    }

    /**
     * Example: disabled, lastEnabled false, no enabled endpoint rules, no names, so the outer test
     * fails and nothing happens. Once any class name is registered, isActive stays true and every
     * call rebuilds.
     */
    private synchronized void applyEnabled(final boolean enabled, final boolean force)
    {
        if (enabled != this.lastEnabled || (enabled && force) || hasEnabledRules() || isActive())
        {

            this.lastEnabled = enabled;

            // When disabled, the method still goes ahead while the controller holds rules.
            // Example: rules were installed, and the state is now disabled with no endpoint rules
            // or names, so it takes the else branch and commits an empty set.
            if (enabled || this.bciController.getRules().size() > 0 || hasEnabledRules() || isActive())
            {
                try
                {
                    if (!this.installed)
                    {
                        bciController.prepare();
                    }
                    else
                    {
                        bciController.reset();
                    }

                    if (enabled || hasEnabledRules() || isActive())
                    {
                    	log.info(ruleStrings[6]);
                    	//instrumentation is enabled so install all the rules
                    	
                    	PrefixClassMatcher prefixClassMatcher = new PrefixClassMatcher(ruleStrings[10], ANY_ARGUMENTS);
                    	// Fixed rules come first, then the servlet rules, then one rule for each
                    	// registered class.
                    	InterceptorRule prefixRule = new InterceptorRule(prefixClassMatcher, TransactionInterceptor.class);
                    	prefixRule.setDescription(ruleStrings[8]);
                    	bciController.addRule(prefixRule);
                    	
                    	ClassRuleSpec classRuleSpec = new ClassRuleSpec(ruleStrings[7], ANY_ARGUMENTS);
                    	InterceptorRule classRuleSpecMatcherRule = new InterceptorRule(classRuleSpec, TransactionInterceptor.class);
                    	classRuleSpecMatcherRule.setDescription(ruleStrings[4]);
                    	bciController.addRule(classRuleSpecMatcherRule);
                    	
                    	MethodNameSpec emptyAd = new MethodNameSpec(ruleStrings[9]);
                    	ExactClassMatcher eac = new ExactClassMatcher(ruleStrings[13], emptyAd);
                    	// This rule uses exitCallMetrics and gets no description, unlike the two
                    	// above.
                    	InterceptorRule metricRule = new InterceptorRule(eac, exitCallMetrics.class);
                    	bciController.addRule(metricRule);
                    	
                        registerServletRules(bciController);
                        // Each name gets its own MethodMatcher with ANY_ARGUMENTS, routed to
                        // TransactionInterceptor.
                        Iterator iter = registeredNames.iterator();
                        while(iter.hasNext()) {
                        	String className = (String)iter.next();
                        	log.info(ruleStrings[11] + className);
                        	//the matcher
                        	MethodMatcher matcher = new MethodMatcher(className, ANY_ARGUMENTS);
                       	
                        	//the interceptor rule for the class
                        	InterceptorRule rule = new InterceptorRule(matcher, TransactionInterceptor.class);
                        	bciController.addRule(rule);
                        }
                    }
                    else
                    {
                        //remove all rules
                        this.bciController.getRules().clear();
                        // The collection returned by getRules is emptied before commit, so this
                        // pass adds no rules.
                        log.info(ruleStrings[5]);
                    }

                    // Because installed is set before commit, a commit that throws still makes the
                    // next pass use reset.
                    this.installed = true;
                    bciController.commit();
                }
                catch (BciEngineException e)
                {
                    // Engine failures are only logged. lastEnabled has already been updated, so a
                    // later call with the same state retries only if endpoint rules or registered
                    // names keep it active.
                    e.logError(log, this.getClass().getSimpleName() + ruleStrings[12]);
                }
            }

        }

    }

    /**
     * Both servlet rules share one matcher list holding the two ArgumentsMatchers, and both route
     * to ServletInterceptor.
     */
    private void registerServletRules(final BciInstrumentationController bciController)
    {

        final List matcherList = new ArrayList(2);
        matcherList.add(SERVLET_MATCHER_A);
        matcherList.add(SERVLET_MATCHER_B);

        final PrefixClassMatcher prefixClassMatcher = new PrefixClassMatcher(ruleStrings[2], matcherList);
        final InterceptorRule prefixRule = new InterceptorRule(prefixClassMatcher, ServletInterceptor.class);
        bciController.addRule(prefixRule);

        final MethodMatcher methodMatcher = new MethodMatcher(ruleStrings[3], matcherList);
        final InterceptorRule methodRule = new InterceptorRule(methodMatcher, ServletInterceptor.class);
        bciController.addRule(methodRule);

    }

    public synchronized void addRuleNames(final String name, final Set<String> classNames)
    {
        // Names for any other rule set are ignored.
        if (name.equals(ruleStrings[0]))
        {
            if (classNames != null && classNames.size() > 0)
            {
                this.registeredNames.addAll(classNames);
                // Forces a rebuild with the last applied state; with names now present, isActive
                // is true, so rules are rebuilt even when disabled.
                this.applyEnabled(this.lastEnabled, true);
            }
        }
    }
    @Override
    public void update(final Observable o, final Object arg)
    {
        try
        {
            // The notification argument, not the Observable, is cast to the config manager. A
            // wrong or null argument throws, and the catch below logs it.
            this.applyEnabled(!((AbstractMatchPointConfigManager) arg).isDisabled(), false);
        }
        catch (Throwable t)
        {
            log.error(t.toString(), t);
        }
    }

    public TransactionMatchPointConfig getMatchPointConfig()
    {
        return matchPointConfig;
    }

    public void setMatchPointConfig(final TransactionMatchPointConfig matchPointConfig)
    {
        // Only stores the value; no rebuild is started.
        this.matchPointConfig = matchPointConfig;
    }

    public ServiceEndpointRules getEndpointRules()
    {
        return endpointRules;
    }

    public void setEndpointRules(final ServiceEndpointRules endpointRules)
    {
        // Takes effect on the next refresh, update or addRuleNames, because no rebuild is started
        // here.
        this.endpointRules = endpointRules;
    }

    /** Whether classes were named to the manager (through addRuleNames) whose methods it instruments. */
    private boolean isActive()
    {
        return !this.registeredNames.isEmpty();
    }

    private boolean hasEnabledRules()
    {
        // A null endpointRules counts as no enabled rules.
        return null != this.endpointRules && this.endpointRules.isEnabled();
    }
    /**
     * Copies the characters; when there are fewer than two, the first one is XORed with a fixed
     * value.
     */
    private static char[] toChars(String in){
 		char[] c = in.toCharArray();
 		if (c.length < 2){
      			c[0] ^= 112;
      		}
 		return c;
  	}
  	/**
  	 * XORs each character in place with one of five values chosen by position modulo 5; for
  	 * example, position 7 gives 7 % 5 = 2 and uses 49. The result is interned, so equal strings
  	 * share one instance.
  	 */
  	private static String decode(char[] c) {
      final int length = c.length;
      for (int i = 0; i < length; i++) {
         c[i] ^= i%5 == 0 ? 78 : i%5 == 1 ? 76 : i%5 == 2 ? 49 : i%5 == 3 ? 84 : 112;
      }
      return new String(c).intern();
   }
}
