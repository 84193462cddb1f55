/*
 * Pushes BT configuration onto the business transactions held by a TransactionDefinitionStore. For
 * each configuration, its data gatherer ids are looked up in the DataGathererConfigRegistry to
 * derive two values: a map from unresolved backend call id to the SQL gatherer configs naming it,
 * and the set of their SQL queries. applyBTConfigurations applies a map of configurations to
 * matching transactions and then records each configuration, with its backend call map, in the
 * store. applyToStore rebuilds the derived values from what the store already holds, first per
 * transaction and then per stored configuration, using the registry as it stands at call time.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.config;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.BaseExitCallMetrics;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.BackendCallGroup;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.UnresolvedBackendCallMap;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionDefinitionStore;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.SQLDataGathererConfig;
import com.fenvetra.ee.rest.controller.request.BTConfiguration;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Applies controller-provided BT configuration to the business transaction(s)
 * it refers to.
 *
 * <p>There are two ways to apply config: 
 * <ul><li>{@linkplain #applyToStore(TransactionDefinitionStore)} - Applies the configuration already held by the store.
 * <li>{@linkplain #applyBTConfigurations(TransactionDefinitionStore, Map)} - Applies the given configurations to the
 * matching transactions and records them in the store.
 * </ul>   
 */
@Singleton
public class TransactionConfigApplier {

    /**
     * Log text looked up by index in the debug messages below.
     */
    private static final String[] logMessages = {
            decode(""), decode(""), decode(""), decode("")
    };

    private static final Logger logger = Logger.getLogger(decode(""));

    /**
     * Queried for the SQL gatherer config of each data gatherer id; a null answer means that id
     * contributes nothing to the derived map or queries.
     */
    private final DataGathererConfigRegistry configRepository;

    @Inject
    public TransactionConfigApplier(DataGathererConfigRegistry configRepository) {
        this.configRepository = configRepository;
    }

    // Strings are kept XOR-encoded and decoded once when the class is loaded
    private static String decode(String encoded) {
        // Same cyclic XOR scheme as the parser's decoder, with its own five keys.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 37;
                    break;
                case 1:
                    key = 2;
                    break;
                case 2:
                    key = 15;
                    break;
                case 3:
                    key = 16;
                    break;
                default:
                    key = 119;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

	/**
	 * Applies the given configurations to the business transactions in the transactionStore
	 * and records them in the store.
	 */
	public void applyBTConfigurations(TransactionDefinitionStore transactionStore, Map<Long, BTConfiguration> configs) {
		// Keys come from CollectionUtils.keySetCopy rather than from configs.keySet() directly,
		// and each config is fetched again by key.
		for(Long appId : CollectionUtils.keySetCopy(configs)) {
			BTConfiguration config = configs.get(appId);
			
			// A null id array becomes empty here, so both builders return their empty results.
			// applyConfiguration still hands the original, possibly null, array to the
			// transaction.
			long[] dataGathererIds = config.getDataGathererIds() == null ? new long[0] : config.getDataGathererIds();
            
			// Look up the SQL data gatherer configs and group them by unresolved backend call id
			Map<Long, BackendCallGroup> unresolvedBackendCallInfoMap = buildBackendCallMap(dataGathererIds);
			Set<String> queryList = collectSqlQueries(dataGathererIds);
			
            // The config can reach one transaction more than once: through this lookup, through
            // lookupTransactionById and through the id scan below. Each pass calls the same
            // setters with the same values.
            BusinessTransaction2 bt = transactionStore.lookupTransaction(Long.valueOf(appId));
            if (bt != null) {
                applyConfiguration(bt, config, unresolvedBackendCallInfoMap, queryList);
            }
            
            bt = transactionStore.lookupTransactionById(appId.longValue());
            if (bt != null) {
                applyConfiguration(bt, config, unresolvedBackendCallInfoMap, queryList);
            }

			// apply to every known transaction carrying this id
			applyToBusinessTransactions(transactionStore, appId.longValue(), config, unresolvedBackendCallInfoMap, queryList);

			// The configuration is recorded only after it has been applied; its backend call map
			// is registered only when non-empty.
			storeConfiguration(transactionStore, appId, config, unresolvedBackendCallInfoMap, queryList);
		}
	}

    private void applyToBusinessTransactions(TransactionDefinitionStore transactionStore, long appId,
                                             BTConfiguration config,
											 Map<Long, BackendCallGroup> unresolvedBackendCallInfo,
											 Set<String> queryList) {
		// Scans a copy of all transactions and applies the config to each whose getId equals
		// appId.
		Collection<BusinessTransaction2> currentTransactions = transactionStore.getAllTransactions();
		for(BusinessTransaction2 bt : CollectionUtils.safeCopy(currentTransactions)) {
			if(bt.getId() == appId) {
				applyConfiguration(bt, config, unresolvedBackendCallInfo, queryList);
			}
		}
	}

    /**
     * Applies config to a single bt.
     */
    private void applyConfiguration(BusinessTransaction2 bt, BTConfiguration config,
	                                Map<Long, BackendCallGroup> unresolvedBackendCallInfo, Set<String> queryList) {
        // Precondition: getRequestThresholds must be non-null, since it is dereferenced for the
        // stall config.
        BaseExitCallMetrics metrics = bt.getMetrics();
        metrics.setSlaConfig(config.getSla());
        metrics.setRequestThresholds(config.getRequestThresholds());
        metrics.setStallConfig(config.getRequestThresholds().getStallConfig());

		// set the data gatherers
		bt.setDataGathererIds(config.getDataGathererIds());
		bt.setAsyncTransactionConfigIds(config.getAsyncTransactionConfigIds());
        applyCallInfo(bt, unresolvedBackendCallInfo, queryList);
    }

    /**
     * Per-transaction ids are handled first, then the ids held in stored configurations.
     */
    public void applyToStore(TransactionDefinitionStore store) {
        applyDataGathererConfigs(store);
        applyDataGathererConfigsById(store);
    }

    private void applyDataGathererConfigs(TransactionDefinitionStore store) {
		boolean isDebugEnabled = logger.isDebugEnabled();
        // Transactions with no gatherer ids are skipped and keep their previous data gatherers and
        // queries.
        for (BusinessTransaction2 bt : store.getTransactions()) {
			long[] appDataGathererIds = bt.getDataGathererIds();
			if(appDataGathererIds == null) {
				continue;
			}
			Map<Long, BackendCallGroup> unresolvedBackendCallInfoMap = buildBackendCallMap(appDataGathererIds);

			Set<String> queryList = collectSqlQueries(appDataGathererIds);

			applyCallInfo(bt, unresolvedBackendCallInfoMap, queryList);
			
			if (isDebugEnabled) {
				logger.debug(logMessages[0] + bt.getId() + logMessages[1] + CollectionUtils.arrayToString(bt.getDataGathererIds()));
			}
		}
    }

    private void applyDataGathererConfigsById(TransactionDefinitionStore store) {
		boolean isDebugEnabled = logger.isDebugEnabled();
		JavaSpecificMap<Long, BTConfiguration> transactionConfigs = store.getTransactionConfigs();
		// Here the gatherer ids come from each stored configuration rather than from a
		// transaction, and the results go to the store instead of to a transaction.
		for (long appId : transactionConfigs.keySnapshot()) {
			BTConfiguration config = transactionConfigs.get(appId);
			long[] appDataGathererIds = config.getDataGathererIds();

			if (appDataGathererIds == null) {
				continue;
			}

			Map<Long, BackendCallGroup> unresolvedBackendCallInfoMap = buildBackendCallMap(appDataGathererIds);

			Set<String> queryList = collectSqlQueries(appDataGathererIds);

			// Registers the rebuilt map under appId only when it has entries, as
			// storeConfiguration does.
			applyBackendCallMap(store, appId, unresolvedBackendCallInfoMap, queryList);
			
			if (isDebugEnabled) {
				logger.debug(logMessages[3] + appId + logMessages[2] + CollectionUtils.arrayToString(appDataGathererIds));
			}
		}
    }

    private void applyCallInfo(BusinessTransaction2 bt, Map<Long, BackendCallGroup> unresolvedBackendCallInfoMap, Set<String> queryList) {
        bt.setDataGatherers(unresolvedBackendCallInfoMap);
        bt.setSqlQueries(queryList);
    }
    
    private Set<String> collectSqlQueries(long[] appDataGathererIds) {
        // Created lazily; when no id has an SQL config, CollectionUtils.emptySet() is returned.
        // Duplicate queries collapse, so ids 1 and 2 carrying the same query give a one-element
        // set.
        Set<String> queryList = null;
        for (long dataGathererId : appDataGathererIds) {
            SQLDataGathererConfig sqlConfig = configRepository.getSqlConfig(dataGathererId);
            if (sqlConfig != null) {
                if (queryList == null) {
                    queryList = new HashSet<String>();
                }
                queryList.add(sqlConfig.getSqlQuery());
            }
        }
        if (queryList == null) {
            return CollectionUtils.emptySet();
        } else {
            return queryList;
        }
    }
    
    private Map<Long, BackendCallGroup> buildBackendCallMap(long[] appDataGathererIds) {
        // Each SQL config is added under every unresolved backend call id it lists. Example:
        // gatherer 7 lists ids 10 and 11, and gatherer 8 lists 10. The result maps 10 to the
        // configs of 7 and 8, and 11 to the config of 7.
        Map<Long, BackendCallGroup> unresolvedBackendCallInfoMap = null;
        for (long dataGathererId : appDataGathererIds) {
            SQLDataGathererConfig sqlConfig = configRepository.getSqlConfig(dataGathererId);
            if (sqlConfig == null) {
                continue;
            }
            // Group the SQL config under each of its unresolved backend call ids
            BackendCallGroup list;
            for (long unresolvedBCID : sqlConfig.getUnresolvedBackendCallInfoIds()) {
                if (unresolvedBackendCallInfoMap == null) {
                    unresolvedBackendCallInfoMap = new HashMap<Long, BackendCallGroup>();
                }
                list = unresolvedBackendCallInfoMap.get(unresolvedBCID);
                if (list == null) {
                    list = new BackendCallGroup();
                    unresolvedBackendCallInfoMap.put(unresolvedBCID, list);
                }
                list.add(sqlConfig);
            }
        }
        // When no SQL config lists any id, CollectionUtils.emptyMap() is returned;
        // applyBackendCallMap relies on isEmpty to skip registration.
        if (unresolvedBackendCallInfoMap == null) {
            return CollectionUtils.emptyMap();
        } else {
            return unresolvedBackendCallInfoMap;
        }
    }
    
    /**
     * Saves the current BT configuration.
     */
    private void storeConfiguration(TransactionDefinitionStore transactionStore, long appId,
                                    BTConfiguration config, Map<Long, BackendCallGroup> unresolvedBackendCallInfos, Set<String> queryList) {
        // The configuration is stored under the boxed appId before the backend call map is
        // registered.
        transactionStore.putTransactionConfig(Long.valueOf(appId), config);
        applyBackendCallMap(transactionStore, appId, unresolvedBackendCallInfos, queryList);        
    }

    /**
     * Stores the given backend call map into the store under the appId key,
     * if the map has any entries.
     */
    private void applyBackendCallMap(TransactionDefinitionStore transactionStore, long appId,
            Map<Long, BackendCallGroup> unresolvedBackendCallInfos, Set<String> queryList) {
        // An empty map registers nothing, so this method leaves any calls registered earlier for
        // this id untouched.
        if (!unresolvedBackendCallInfos.isEmpty()) {
            UnresolvedBackendCallMap map = new UnresolvedBackendCallMap(unresolvedBackendCallInfos);
            transactionStore.registerUnresolvedBackendCalls(Long.valueOf(appId), map, queryList);
        }
    }

}
