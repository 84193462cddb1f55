package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciEngineException;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciInstrumentationController;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciRuleBuilder;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.controller.api.dto.AsyncTransactionConfig;
import com.fenvetra.ee.controller.api.dto.AsyncTransactionConfigType;
import com.fenvetra.ee.util.MethodDefinitionConverter;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * registry of the async transaction configs by id; also instruments the
 * demarcation methods of the configs.
 */
class AsyncTransactionConfigRegistry {

	private static final Logger LOG;

	static {
		String s1 = ""; char[] ac = s1.toCharArray();
		for (int i = 0; i < ac.length; i++) ac[i] = (char)(ac[i] ^ (i % 5 == 3 ? 'l' : i % 5 == 1 ? '\001' : i % 5 == 4 ? '\036' : i % 5 == 0 ? ':' : 'W'));
		LOG = Logger.getLogger((new String(ac)).intern());
	}

	/**
	 * async transaction configs by id
	 */
	private volatile Map<Long, AsyncTransactionConfig> configsById;

	/**
	 * created on the first update and reused for later instrumentation
	 */
	private volatile BciInstrumentationController instrumenter;

	AsyncTransactionConfigRegistry() {
		// bind the demarcation interceptor
		FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(
				new AsyncTransactionDemarcationInterceptor());
	}

	/**
	 * updates the set of configs for an AsyncTransactionManager instance
	 * 
	 * @param configs
	 *            either null (no active async configs in place) or a collection
	 *            of potentially new or updated configs
	 */
	void updateConfigs(Collection<AsyncTransactionConfig> configs,
			BciEngine bciContext) {
		Map<Long, AsyncTransactionConfig> configsMap = null;
		if (instrumenter == null) {
			// create the instrumentation context
			instrumenter = new BciInstrumentationController(LOG,
					bciContext);
		}

		instrumenter.beginUpdate();
		try {
			if (configs != null) {
				// instrument rules and build map
				configsMap = new HashMap<Long, AsyncTransactionConfig>(
						configs.size());
				for (AsyncTransactionConfig config : configs) {
					configsMap.put(config.getId(), config);
					if (config.getConfigType() == AsyncTransactionConfigType.CLASS_METHOD_DEMARCATION) {
						BciRuleBuilder dtc = BciRuleBuilder
								.build(
										MethodDefinitionConverter
												.toBootMethodDefinition(config
														.getMethodDefinition()),
										AsyncTransactionDemarcationInterceptor.class
												.getName());
						instrumenter.addRule(dtc);
					}
				}
			}
			instrumenter.commitUpdate();

			// set the registry
			configsById = configsMap;
		} catch (BciEngineException e) {
			e.log(LOG, getClass().getName());
		}
	}

	/**
	 * Returns the managed AsyncTransactionConfig instance for the specified
	 * configId, or null if not found.
	 */
	AsyncTransactionConfig getConfig(final long configId) {
		AsyncTransactionConfig config = null;
		Map<Long, AsyncTransactionConfig> _configsById = configsById;
		if (_configsById != null) {
			config = _configsById.get(configId);
		}
		return config;
	}
}
