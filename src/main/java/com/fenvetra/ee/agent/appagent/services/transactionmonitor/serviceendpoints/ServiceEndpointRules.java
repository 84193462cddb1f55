package com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints;

import com.fenvetra.ee.controller.api.dto.serviceendpoint.ServiceEndpointDefinition;
import com.fenvetra.ee.controller.api.dto.serviceendpoint.ServiceEndpointMatchConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;
import com.fenvetra.ee.util.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A container of ServiceEndpoint matching rules.
 */
public class ServiceEndpointRules {

	/** True if any match points are enabled */
	private volatile boolean matchPointsEnabled = false;
	/** True if any back up match points are enabled */
	private volatile boolean backupMatchPointsEnabled = false;
	/** True if any match configs are enabled */
	private volatile boolean matchConfigsEnabled = false;
	
	/** The set of service endpoint match points */
	private List<CustomMatchPointDefinition> matchPoints = new ArrayList<CustomMatchPointDefinition>();
	
	/** The set of service endpoint back up match points */
	private List<CustomMatchPointDefinition> backupMatchPoints = new ArrayList<CustomMatchPointDefinition>();
	
	/** The set of service endpoint match configs */
	private List<ServiceEndpointMatchConfig> matchConfigs = new ArrayList<ServiceEndpointMatchConfig>();
	
	public List<CustomMatchPointDefinition> getMatchPoints() {
		return matchPoints;
	}

	public List<CustomMatchPointDefinition> getBackupMatchPoints() {
		return backupMatchPoints;
	}

	public List<ServiceEndpointMatchConfig> getMatchConfigs() {
		return matchConfigs;
	}

	/**
	 * Set the service endpoint match points.
	 * @param sedList a service endpoint definition list containing match points.
	 */
	public void setMatchPoints(List<ServiceEndpointDefinition> sedList) {
		if (sedList == null)
			return;

		boolean enabled = false;
		List<CustomMatchPointDefinition> sedConversionList = new ArrayList<CustomMatchPointDefinition>();
		for (ServiceEndpointDefinition sed: sedList) {
			CustomMatchPointDefinition conversionSED = new ServiceEndpointDefinitionAdapter(sed);
			sedConversionList.add(conversionSED);
			if (sed.getMatchPointRule().isEnabled())
				enabled = true;
		}
		sortMatchPoints(sedConversionList);
		matchPoints = sedConversionList;
		matchPointsEnabled = enabled;
	}
	
	/**
	 * Set the service endpoint back up match points.
	 * @param sedList a service endpoint definition list containing match points.
	 */
	public void setBackupMatchPoints(List<ServiceEndpointDefinition> sedList) {
		if (sedList == null)
			return;

		boolean enabled = false;
		List<CustomMatchPointDefinition> sedConversionList = new ArrayList<CustomMatchPointDefinition>();
		for (ServiceEndpointDefinition sed: sedList) {
			CustomMatchPointDefinition conversionSED = new ServiceEndpointDefinitionAdapter(sed);
			sedConversionList.add(conversionSED);
			if (sed.getMatchPointRule().isEnabled())
				enabled = true;
		}
		sortMatchPoints(sedConversionList);
		backupMatchPoints = sedConversionList;
		backupMatchPointsEnabled = enabled;
	}
	
	/**
	 * Set the service endpoint match configs.
	 * @param matchConfigs a list of service endpoint match configs.
	 */
	public void setMatchConfigs(List<ServiceEndpointMatchConfig> matchConfigs) {
		if (matchConfigs == null)
			return;
		
		boolean enabled = false;
		for(ServiceEndpointMatchConfig config: matchConfigs) {
			if(config.isEnabled())
				enabled = true;
		}
		
		this.matchConfigs = matchConfigs;
		matchConfigsEnabled = enabled;
	}
	
	/**
	 * True if any of the configured service endpoint rules are enabled.
	 */
	public boolean hasEnabledRules() {
		return matchConfigsEnabled || matchPointsEnabled || backupMatchPointsEnabled;
	}

	/** The same as {@link #hasEnabledRules()}. */
	public boolean isEnabled() {
		return hasEnabledRules();
	}
	
	@Override
	public String toString() {
		return decode("") + hasEnabledRules() + decode("") + backupMatchPoints + decode("") + matchConfigs + decode("");
	}

	private List<CustomMatchPointDefinition> sortMatchPoints(List<CustomMatchPointDefinition> matchPoints) {
		if (matchPoints == null)
			return new ArrayList<CustomMatchPointDefinition>();
		CollectionUtils.sort(matchPoints, new MatchPointComparator());
		return matchPoints;
	}

	/**
	 * Decodes a string constant that is stored in encoded form.
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
				case 0:
					key = 67;
					break;
				case 1:
					key = 58;
					break;
				case 2:
					key = 78;
					break;
				case 3:
					key = 55;
					break;
				default:
					key = 34;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}
}
