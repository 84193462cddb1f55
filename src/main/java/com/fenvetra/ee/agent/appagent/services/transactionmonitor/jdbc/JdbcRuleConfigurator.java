/*
 * Builds the interceptor rule set for JDBC monitoring from configured name sets and flags, and
 * rebuilds it when node configuration changes. Config properties arrive through
 * applyConfigProperty, which replaces a name set or toggles the initial or call-graph flag, while
 * applyRequestConfig reads the raw-SQL, SQL-gatherer and analytics state from a NodeConfiguration.
 * createRuleGroup joins a basic set (SQL and auxiliary rules) with an extended set, whose content
 * depends on those flags, into one InterceptorSessionConfig. When a request changes raw SQL or the
 * analytics-with-gatherer condition while the provider is active, reapplyRules is called so the
 * new state takes effect.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.kernel.AgentContext2;
import com.fenvetra.ee.agent.appagent.kernel.ConfigListener;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.services.bciengine.BaseRuleProvider;
import com.fenvetra.ee.agent.appagent.services.bciengine.InterceptorSessionConfig;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.TransactionMonitorConfigLoader;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.controller.api.dto.AnalyticsDynamicServiceConfig;
import com.fenvetra.ee.controller.api.dto.ApplicationConfiguration;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ADataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.SQLDataGathererConfig;
import com.fenvetra.ee.rest.controller.request.DataGathererConfigs;
import com.fenvetra.ee.rest.controller.request.NodeConfiguration;
import com.fenvetra.ee.util.string.StringConversions;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class JdbcRuleConfigurator extends BaseRuleProvider implements ConfigListener
{
    /**
     * Creates every rule from a set of names; supplied once by the constructor.
     */
    private final RuleFactory ruleFactory;
    /**
     *  Raw SQL setting taken from the call graph configuration of the application.
     */
    private boolean rawSqlEnabled = false;

    /**
     *  Set by the constructor and updated through a config property.
     */

    private boolean callGraphEnabled = false;

    /**
     *  Status of analytics obtained from Analytic config of the monitoring node.
     */
    private boolean analyticsEnabled = false;

    /**
     *  Status of sql gatherer obtained from dataGathererConfig of the monitoring node.
     */

    private boolean sqlGathererPresent = false;

    /** CONFIG PROPERTIES **/

    private boolean initialFlag = false;
    /**
     * When true, addConfiguredRules also adds rules built from the DefaultRules default classes
     * and methods.
     */
    private boolean defaultFlag = true;
    /**
     * Each name set starts as the shared immutable empty set and is only ever replaced as a whole
     * by applyConfigProperty, never changed in place.
     */
    private Set<String> classNames = Collections.EMPTY_SET;
    private Set<String> methodNames = Collections.EMPTY_SET;
    private Set<String> excludedNames = Collections.EMPTY_SET;
    private Set<String> includedNames = Collections.EMPTY_SET;
    private Set<String> sqlNames = Collections.EMPTY_SET;
    /**
     * Supplies the gatherer property that buildExtendedRuleSet reads on every rebuild.
     */
    private final AgentRuntime dataGathererSource;

    /**
     * defaultState sets defaultFlag and defaultStateOfInitialMethods sets initialFlag; raw SQL,
     * analytics and gatherer status stay false until applyRequestConfig runs.
     */
    public JdbcRuleConfigurator(Logger logger, AgentContext2 kernelContext, AgentRuntime dataGathererSource,
                                boolean defaultState, boolean defaultStateOfInitialMethods,
                                boolean callGraphEnabled, RuleFactory ruleFactory)
    {
        super(logger, kernelContext);
        this.dataGathererSource = dataGathererSource;
        this.defaultFlag = defaultState;
        this.initialFlag = defaultStateOfInitialMethods;
        this.callGraphEnabled = callGraphEnabled;
        this.ruleFactory = ruleFactory;
    }

    /**
     * Besides the base registration, registers this instance under its class name as a data change
     * listener, so applyRequestConfig and onRequestAccepted are called.
     */
    @Override
    public void attachConfigListener(IConfigManager configManager)
	{
		super.attachConfigListener(configManager);
		configManager.registerConfigDataChangeListener(getClass().getName(), this);
	}

    /**
     * SQL rules come from sqlNames and auxiliary rules from includedNames; the HashSet drops rules
     * that are equal.
     */
    private Set<InterceptorRule> buildBasicRuleSet()
	{
		Set<InterceptorRule> basicRules = new HashSet<InterceptorRule>();
		basicRules.addAll(ruleFactory.createSqlRules(sqlNames));
		basicRules.addAll(ruleFactory.createAuxRules(includedNames));
		return basicRules;
	}

    /**
     * Core rules are always built; statement rules only when raw SQL, call graph, or analytics
     * together with an SQL gatherer is on; the configured rules follow the initialFlag and
     * defaultFlag modes.
     */
    private Set<InterceptorRule> buildExtendedRuleSet()
	{
		Set<InterceptorRule> extendedRules = new HashSet<InterceptorRule>();

	    /// ALWAYS ADD CORE RULES
		Set<String> allClasses = DefaultRules.union(classNames, methodNames, excludedNames);
        extendedRules.addAll(ruleFactory.createCoreRules(allClasses));

		// start method rules are needed for raw SQL, call graph or analytics with an SQL gatherer
		if (rawSqlEnabled ||  callGraphEnabled || (analyticsEnabled && sqlGathererPresent))
		{
			Set<String> startMethodNames = DefaultRules.union(methodNames, excludedNames);
			
			extendedRules.addAll(ruleFactory.createStatementRules(startMethodNames));

			extendedRules.addAll(buildCommonRules());

			// names configured in the data gatherer source
			String cfg = dataGathererSource.getProperty(gathererPropertyKey);
			// The property is read again on each build, so a changed value applies at the next
			// rebuild.
			extendedRules.addAll(ruleFactory.createStatementRules(StringConversions.toSet(cfg)));
		}

        // The qualified name sets feed addConfiguredRules, while the unqualified sets below are
        // also added as hook and core rules.
        Set<String> classRuleNames = DefaultRules.expand(classNames, classSetQualifier);
        Set<String> methodRuleNames = DefaultRules.expand(methodNames, methodSetQualifier);

        extendedRules.addAll(ruleFactory.createHookRules(classNames));
        extendedRules.addAll(ruleFactory.createCoreRules(methodNames));
        extendedRules.addAll(ruleFactory.createCoreRules(excludedNames));

        addConfiguredRules(extendedRules, classRuleNames, methodRuleNames);

		return extendedRules;
	}

    /**
     * Picks one of four combinations: initialFlag on gives direct and call rules, plus extra and
     * optional defaults if defaultFlag; initialFlag off gives hook and core rules, plus default
     * and global rules if defaultFlag. Example: initialFlag false, defaultFlag true adds
     * hook(classSet), core(methodSet), hook(default classes) and core(default methods).
     */
    private void addConfiguredRules(Set<InterceptorRule> extendedRules, Set<String> classSet, Set<String> methodSet)
    {
        if (initialFlag)
        {
            extendedRules.addAll(ruleFactory.createDirectRules(classSet));
            extendedRules.addAll(ruleFactory.createCallRules(methodSet));

            // In initial mode without defaults, only the configured direct and call rules are
            // added.
            if (!defaultFlag)
            {
                return;
            }

            extendedRules.addAll(buildExtraRules());
            extendedRules.addAll(buildOptionalRules());
            return;
        }

        extendedRules.addAll(ruleFactory.createHookRules(classSet));
        extendedRules.addAll(ruleFactory.createCoreRules(methodSet));

        if (defaultFlag)
        {
            extendedRules.addAll(buildDefaultRules());
            extendedRules.addAll(buildGlobalRules());
        }
    }

    /**
     * Each of these helpers applies one factory method to one DefaultRules list.
     */
    private Set<InterceptorRule> buildDefaultRules()
	{
		return ruleFactory.createHookRules(DefaultRules.defaultClasses());
	}



	/**
	 * Used only in initial mode, together with buildOptionalRules.
	 */
	public Set<InterceptorRule> buildExtraRules()
	{
		return ruleFactory.createDirectRules(DefaultRules.defaultClasses());
	}

	public Set<InterceptorRule> buildGlobalRules()
	{
		return ruleFactory.createCoreRules(DefaultRules.defaultMethods());
	}

	public Set<InterceptorRule> buildOptionalRules()
	{
		return ruleFactory.createCallRules(DefaultRules.defaultMethods());
	}

	/**
	 * Default start methods as statement rules, added only when the extended set needs statement
	 * rules.
	 */
	public Set<InterceptorRule> buildCommonRules()
	{
		return ruleFactory.createStatementRules(DefaultRules.defaultStartMethods());
	}

	/**
	 * Returns true when the property is recognized and state was set; a name-set property returns
	 * true even if the new set equals the old one, while the two boolean properties return true
	 * only when their value actually changes. Unknown properties give false.
	 */
	protected boolean applyConfigProperty(String prop, String value)
	{
		if (prop.equals(constants[21]))
		{
			classNames = StringConversions.toSet(value);
			return true;
		}

		if (prop.equals(constants[16]))
		{
			methodNames = StringConversions.toSet(value);
			return true;
		}
		
		if (prop.equals(constants[19]))
		{
			excludedNames = StringConversions.toSet(value);
            return true;
		}
		
		if (prop.equals(constants[15]))
		{
			sqlNames = StringConversions.toSet(value);
            return true;
		}
		
		if (prop.equals(constants[17]))
		{
			includedNames = StringConversions.toSet(value);
			return true;
		}
		
		if (prop.equals(constants[20]))
		{
			// A value that does not parse as a boolean counts as false. Example: initialFlag false
			// and value "true" sets it and returns true.
			boolean b = StringConversions.toBoolean(value, false);
			if (b == initialFlag)
			{
				return false;
			}
			initialFlag = b;
			return true;
		}
		
		if (prop.equals(constants[18]))
		{
			boolean b = StringConversions.toBoolean(value, false);
			// An unchanged value falls through to the final return false.
			if (b != this.callGraphEnabled)
			{
                this.callGraphEnabled = b;
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Builds a new set from the current fields on every call, so it reflects the latest properties
	 * and request state.
	 */
	protected InterceptorSessionConfig createRuleGroup()
	{
		Set<InterceptorRule> allIRs = new HashSet<InterceptorRule>();
		allIRs.addAll(buildBasicRuleSet());
		allIRs.addAll(buildExtendedRuleSet());
		return new InterceptorSessionConfig(ruleGroupName, allIRs);
	}

	/**
	 * Does nothing; request data is handled only in applyRequestConfig.
	 */
	@Override
	public void onRequestAccepted(NodeConfiguration nodeConfiguration)
	{

	}

    /**
     *  The SQL rule is active only when analytics is enabled and an SQL data gatherer
     *  is configured.
     */
    private boolean isSqlRuleActive() {

        return analyticsEnabled && sqlGathererPresent;
    }

	@Override
	public void applyRequestConfig(NodeConfiguration nodeConfiguration)
	{
        // Set by a raw-SQL change or a change in the combined analytics-and-gatherer condition; it
        // decides whether rules are reapplied.
        boolean configChanged = false;
		ApplicationConfiguration applicationConfig = nodeConfiguration.getApplicationConfiguration();

		if (applicationConfig != null)
		{
			boolean rawSqlEnabledInitial = rawSqlEnabled;
            // Assumes a call graph configuration is present whenever an application configuration
            // is.
            rawSqlEnabled = applicationConfig.getCallGraphConfiguration().isRawSQL();
			if (rawSqlEnabledInitial != rawSqlEnabled)
			{
				configChanged = true;
			}
		}

		// Snapshot of the combined condition before the gatherer and analytics updates, compared
		// again after them.
		boolean sqlGathererPresentInitial = isSqlRuleActive();

		DataGathererConfigs dgcs = nodeConfiguration.getDataGathererConfigs();
		TransactionMonitorConfigLoader conf = AgentContext.getConfigLoader();

		// Without gatherer configs or a config loader, the previous gatherer status is kept.
		if (dgcs != null && conf != null)
		{
			conf.getRegistry();
			Collection<ADataGathererConfig> dataGathererConfigs = dgcs.getDataGathererConfigs();
			boolean ret = false;
			// Stops at the first SQL gatherer; an empty collection gives false.
			for (ADataGathererConfig tmp : dataGathererConfigs)
			{
				if (tmp instanceof SQLDataGathererConfig)
				{
					ret = true;
					break;
				}
			}

			if (ret != sqlGathererPresent)
			{
				sqlGathererPresent = ret;
			}
		}

		AnalyticsDynamicServiceConfig analyticsDynamicServiceConfig = nodeConfiguration.getAnalyticsDynamicServiceConfig();
		if (analyticsDynamicServiceConfig != null)
		{
			// Without an analytics config, the previous analytics state is kept.
			analyticsEnabled = analyticsDynamicServiceConfig.getEnabled();
		}

		// Only the combined condition counts: with analytics off, a gatherer change alone leaves
		// it false, so nothing changes. With analytics on, a gatherer going from absent to present
		// turns it from false to true.
		if (sqlGathererPresentInitial != isSqlRuleActive())
		{
			if (logger.isDebugEnabled())
			{
				logger.debug(debugPrefix + sqlGathererPresent + debugSeparator + analyticsEnabled + debugSuffix);
			}
			configChanged = true;
		}

		// If the provider is inactive, the new state is used only the next time createRuleGroup
		// runs.
		if (configChanged && isActive())
		{
			reapplyRules();
		}
	}

	/**
	 * Returns a new list each call, so callers can change it without affecting the static array.
	 */
	public Collection<String> getRuleNames()
	{
		List<String> ruleNames = new ArrayList<String>();
		for (int i=0; i<ruleList.length; i++)
		{
			ruleNames.add(ruleList[i]);
		}
		return ruleNames;
	}

    //Initialization Data
    private static final String[] constants;
    private static final String debugSuffix;
    private static final String debugSeparator;
    private static final String debugPrefix;
    private static final String classSetQualifier;
    private static final String[] ruleList;
    private static final String methodSetQualifier;
    private static final String gathererPropertyKey;
    private static final String ruleGroupName;

    /**
     * Each string is XORed character by character with the five-character key, the key index
     * cycling as j mod 5, and then interned; fixed indices then give the debug texts, qualifiers,
     * property keys and rule names.
     */
    static
    {
        String[] lang = new String[22];
        lang[0] = "";
        lang[1] = "";
        lang[2] = "";
        lang[3] = "";
        lang[4] = "";
        lang[5] = "";
        lang[6] = "";
        lang[7] = "";
        lang[8] = "";
        lang[9] = "";
        lang[10] = "";
        lang[11] = "";
        lang[12] = "";
        lang[13] = "";
        lang[14] = "";
        lang[15] = "";
        lang[16] = "";
        lang[17] = "";
        lang[18] = "";
        lang[19] = "";
        lang[20] = "";
        lang[21] = "";

        char[] decrypt_key =
        {
            (char) '\033',(char) 'Z',(char) '\036',(char) '\001',(char) ')'
        };

        for (int i = 0; i < lang.length; i++)
		{
			char[] chars = lang[i].toCharArray();
			for (int j = 0; j < chars.length; j++)
			{
				chars[j] ^= decrypt_key[j % decrypt_key.length];
				lang[i] = new String(chars).intern();
			}
		}

        constants = lang;
        debugSuffix = constants[12];
        debugSeparator = constants[13];
        debugPrefix = constants[14];
        classSetQualifier = constants[10];
        // The rule names are taken from indices 0 to 7 in this fixed order.
        ruleList = new String[] { lang[0], lang[3], lang[2], lang[6], lang[4], lang[5], lang[1], lang[7] };
        methodSetQualifier = constants[11];
        gathererPropertyKey = constants[8];
        ruleGroupName = constants[9];
    }
}
