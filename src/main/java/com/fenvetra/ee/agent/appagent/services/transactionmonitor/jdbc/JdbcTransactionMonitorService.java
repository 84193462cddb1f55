/*
 * Service for JDBC transaction monitoring that wires up three rule appliers. The constructor
 * creates a legacy applier, a new applier and a statement applier; init initializes all three,
 * builds a JdbcRuleHandler around the new applier and registers for property changes. start
 * attaches and activates either the legacy or the new applier, depending on useNewApplier, and
 * always the statement applier. configure resolves each exit-point rule's identities and registers
 * the list. init must run before setNewApplierEnabled, which uses the handler.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.kernel.AgentContext2;
import com.fenvetra.ee.agent.appagent.kernel.AgentKernel;
import com.fenvetra.ee.agent.appagent.kernel.config.ConfigProperty;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BackendDiscoveryRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BaseTransactionService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.ExitPointConfig;
import com.fenvetra.ee.controller.ControllerConstants;

import java.util.ArrayList;
import java.util.List;

public class JdbcTransactionMonitorService extends BaseTransactionService
{
	/**
	 * Defaults to true, like the config property; start reads it once to choose which applier to
	 * attach.
	 */
	private boolean useNewApplier = true;

	com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.JdbcApplier legacyRuleApplier;
	com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.JdbcApplier newRuleApplier;
	com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.JdbcApplier statementRuleApplier;

	private JdbcRuleHandler ruleHandler;
	

    public JdbcTransactionMonitorService()
	{
		legacyRuleApplier = new JdbcApplierImpl(AgentContext.getMonitorContext(), AgentContext2.getInstance());
		newRuleApplier = new JdbcTransactionMonitor(AgentContext.getMonitorContext(), AgentContext2.getInstance());
		statementRuleApplier = new StatementRuleApplier();
	}

	@Override
	public void init(com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData configData, IConfigManager configManager)
	{
		legacyRuleApplier.initialize(configData, configManager);
		newRuleApplier.initialize(configData, configManager);
		statementRuleApplier.initialize(configData, configManager);
		// The cast holds because the constructor creates newRuleApplier as a
		// JdbcTransactionMonitor.
		ruleHandler = new JdbcRuleHandler(configData, configManager, (JdbcTransactionMonitor) newRuleApplier,
                AgentKernel.getInstance().getAgentContext());
		configManager.registerConfigPropertyChangeListener(this);
	}

	@Override
	public void configure(ExitPointConfig exitPointConfig, boolean b)
	{
		// Each rule is resolved in place with the JDBC type and the JDBC exit-call attributes
		// before the whole list is registered with the flag b.
		List<BackendDiscoveryRule> rules = new ArrayList<BackendDiscoveryRule>(exitPointConfig.getRules().size());
		for (BackendDiscoveryRule rule : exitPointConfig.getRules())
		{
			rule.resolveIdentities(ControllerConstants.JDBC, ExitCallRegistry.jdbcAttributes);
			rules.add(rule);
		}
		RuleRegistry.getInstance().register(rules,b);
	}

	@Override
	public void start(BciEngine bciEngine, SnapshotContext2 snapshotContext)
	{
		if (!useNewApplier)
		{
			legacyRuleApplier.attach(bciEngine, snapshotContext);
			legacyRuleApplier.activate();
		} else {
			newRuleApplier.attach(bciEngine, snapshotContext);
			newRuleApplier.activate();
		}
		
		// The statement applier is attached and activated whatever useNewApplier says.
		statementRuleApplier.attach(bciEngine, snapshotContext);
		statementRuleApplier.activate();
	}

	@Override
	public void reset()
	{
		throw new UnsupportedOperationException();
	}

	@Override
	protected String getName()
	{
		return serviceName;
	}

	@ConfigProperty(description = "Enables new Implementation of JDBCRulesApplier", name = "enable-new-jdbc-ruleapplier", defaultValue = "true")
	public void setNewApplierEnabled(String  _useNewApplier)
	{
		// Trimmed and parsed with Boolean.parseBoolean, so any value other than "true" in any case
		// means false; a null value throws at trim, and a call before init finds ruleHandler null.
		useNewApplier = Boolean.parseBoolean(_useNewApplier.trim());
		ruleHandler.setUseNewApplier(useNewApplier);
	}

	private static final String serviceName;

	/**
	 * Each character is XORed with one of five fixed characters chosen by its position mod 5, and
	 * the result is interned as the service name that getName returns.
	 */
	static
	{
		char[] lang = "".toCharArray();
		for (int i=0; i<lang.length; i++) {
			switch (i%5) {
				case 0 : lang[i] ^= '#'; break;
				case 1 : lang[i] ^= '%'; break;
				case 2 : lang[i] ^= '$'; break;
				case 3 : lang[i] ^= '/'; break;
				default : lang[i] ^= 'r'; break;
			}
		}
		serviceName = (new String(lang)).intern();		
	}

}
