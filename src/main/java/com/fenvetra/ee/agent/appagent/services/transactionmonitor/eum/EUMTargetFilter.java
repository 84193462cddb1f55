/*
 * Answers whether an EUM injection rule applies to a given ID, copying the rule's target IDs into
 * a set once, at construction.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciProbe;
import com.fenvetra.ee.controller.api.dto.EUMInjectionRule;

import java.util.HashSet;
import java.util.Set;

public class EUMTargetFilter implements BciProbe
{
	private EUMInjectionRule rule;
	private Set<Long> btIds;

	public EUMTargetFilter(EUMInjectionRule newRule)
	{
		this.btIds = new HashSet<Long>();
		this.rule = newRule;
		long[] targetBTIDs = newRule.getTargetBTIDs();
		if (targetBTIDs != null)
		{
			for (long btID : targetBTIDs)
			{
				this.btIds.add(Long.valueOf(btID));
				
				if (DynamicRulesManager_Factory.controlFlag != 0) break;
			} 
		}
	}

	public EUMInjectionRule getRule()
	{
		return this.rule;
	}

	public boolean targetsBT(long btID)
	{
		// When the rule targets all, any ID matches; otherwise a null ID array leaves the set
		// empty, so no ID matches.
		if (this.rule.isTargetsAllBTs())
		{
			return true;
		}
		return this.btIds.contains(Long.valueOf(btID));
	}
}
