/*
 * Two HashMaps index the same RegisteredTransaction objects: byId by controller id and byName by a
 * "type:name" string, alongside a set of excluded keys. Every method that touches the maps, the
 * set or the limits holds the instance lock, so these change together. create and
 * registerTransaction count entries across both maps before adding one, and excludeTransaction
 * removes an entry from both. reset empties the maps and exclusions but keeps the limits and the
 * auto-discovery flag.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallCache;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallIdentifier;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionListener;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionOntology;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.DiscoveryNamingConfig;
import com.fenvetra.ee.util.TimeSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The monitor's registry of business transactions, kept in memory: by id and by name and entry point type.
 * Names the controller excluded are never created; creating stops at the transaction limit, and while auto
 * discovery is off only transactions that come with an id registered upstream are taken.
 */
public class BusinessTransactionRegistryImpl extends BusinessTransactionRegistry {
    /** Used until the controller sends a limit. */
    static final int DEFAULT_MAX_TRANSACTIONS = 200;

    /**
     * Handed out by getExitCallCache for the lookup SPI.
     */
    private final ExitCallCache exitCallCache;

    /**
     * Holds named entries created with a positive id, plus every id given to registerTransaction.
     */
    private final Map<Long, RegisteredTransaction> byId = new HashMap<Long, RegisteredTransaction>();
    /**
     * Keyed by key(name, type). An entry with a positive id is also in byId, so one object can sit
     * in both maps.
     */
    private final Map<String, RegisteredTransaction> byName = new HashMap<String, RegisteredTransaction>();
    /**
     * Keys excluded by the controller. create refuses these until reset clears the set.
     */
    private final Set<String> excluded = new HashSet<String>();
    private boolean autoDiscoveryEnabled = true;
    private int maxTransactions = DEFAULT_MAX_TRANSACTIONS;
    /**
     * The effective cap is min(maxTransactions, registrationLimit). Both start at 200.
     */
    private int registrationLimit = DEFAULT_MAX_TRANSACTIONS;

    /** The monitor hands the parts the registry is built with; the in-memory registry keeps the exit call cache. */
    public BusinessTransactionRegistryImpl(IConfigurationChannel configChannel, TransactionListener listener,
            TimeSource timeSource, ExitCallCache exitCallCache, AgentRuntime runtime,
            ExitCallIdentifier exitCallIdentifier, ExitCallNamer exitCallNamer) {
        this.exitCallCache = exitCallCache;
    }

    private static String key(String name, TransactionEntryPointType entryPointType) {
        // String concatenation turns null parts into "null", so a null type with the name "login"
        // gives "null:login".
        return entryPointType + ":" + name;
    }

    @Override
    public ExitCallCache getExitCallCache() {
        return exitCallCache;
    }

    @Override
    public synchronized TransactionOntology findTransaction(long transactionId, List frames) {
        // Searches only byId, so named entries created with an id of 0 or below are not found
        // here.
        return byId.get(Long.valueOf(transactionId));
    }

    @Override
    public synchronized TransactionOntology getTransactionDefinition(Long transactionId) {
        // A null id returns null without touching the map.
        return transactionId == null ? null : byId.get(transactionId);
    }

    @Override
    public synchronized Collection<Long> getTransactionIds() {
        // Returns a copy, so callers can iterate it while the registry changes.
        return new ArrayList<Long>(byId.keySet());
    }

    @Override
    public synchronized TransactionOntology lookupTransaction(String name, TransactionEntryPointType entryPointType,
            DiscoveryNamingConfig namingConfig) {
        // namingConfig is not part of the key; only the name and type select the entry.
        return byName.get(key(name, entryPointType));
    }

    @Override
    public TransactionOntology createNamedTransaction(String name, DiscoveryNamingConfig namingConfig,
            TransactionEntryPointType entryPointType, long transactionId, List frames) {
        // The frames list is not passed on. create is synchronized, so this method needs no lock
        // of its own.
        return create(name, namingConfig, entryPointType, transactionId);
    }

    @Override
    public TransactionOntology createTransaction(String name, TransactionEntryPointType entryPointType,
            long transactionId, List frames) {
        // Same path as createNamedTransaction, with no naming config.
        return create(name, null, entryPointType, transactionId);
    }

    /** A transaction known upstream only by its id. */
    @Override
    public synchronized TransactionOntology registerTransaction(long transactionId, List frames) {
        // A repeated id returns the same object and does not count against the cap.
        RegisteredTransaction known = byId.get(Long.valueOf(transactionId));
        if (known != null) {
            return known;
        }
        // Example: with maxTransactions at 200 and registrationLimit at 50, the request that would
        // add a 51st entry returns null.
        if (registeredCount() >= Math.min(maxTransactions, registrationLimit)) {
            return null;
        }
        // Has no name, so registeredCount counts it through its loop over byId.
        RegisteredTransaction registered = new RegisteredTransaction(transactionId, null, null, null);
        byId.put(Long.valueOf(transactionId), registered);
        return registered;
    }

    /**
     * Counts each named entry once through byName, then adds the unnamed entries found in byId, so
     * a named entry held in both maps is not counted twice. Example: 3 named entries (2 of them
     * with ids) and 1 id-only entry give 3 + 1 = 4.
     */
    private int registeredCount() {
        int count = byName.size();
        for (RegisteredTransaction registered : byId.values()) {
            if (registered.name == null) {
                count++;
            }
        }
        return count;
    }

    private synchronized TransactionOntology create(String name, DiscoveryNamingConfig namingConfig,
            TransactionEntryPointType entryPointType, long transactionId) {
        String key = key(name, entryPointType);
        // Exclusion is checked first, so an excluded key returns null even when auto discovery is
        // on and there is room.
        if (excluded.contains(key)) {
            return null;
        }
        // An existing entry is returned even if the transactionId passed now differs from it; the
        // stored id is left unchanged.
        RegisteredTransaction known = byName.get(key);
        if (known != null) {
            return known;
        }
        // With auto discovery off, a new name is taken only with a positive controller id; an id
        // of 0 or below returns null.
        if (!autoDiscoveryEnabled && transactionId <= 0L) {
            return null;
        }
        // The cap applies only to new entries, after the duplicate check has passed.
        if (registeredCount() >= Math.min(maxTransactions, registrationLimit)) {
            return null;
        }
        RegisteredTransaction created = new RegisteredTransaction(transactionId, name, entryPointType, namingConfig);
        byName.put(key, created);
        // Ids of 0 or below are not indexed, so findTransaction and getTransactionDefinition
        // cannot reach those entries.
        if (transactionId > 0L) {
            byId.put(Long.valueOf(transactionId), created);
        }
        return created;
    }

    @Override
    public synchronized void excludeTransaction(String name, TransactionEntryPointType entryPointType) {
        String key = key(name, entryPointType);
        // The key is recorded even when no entry exists yet, so any later create for that name and
        // type is refused.
        excluded.add(key);
        RegisteredTransaction removed = byName.remove(key);
        // Entries made by registerTransaction have no name, so they are never in byName and are
        // not removed here.
        if (removed != null && removed.transactionId > 0L) {
            byId.remove(Long.valueOf(removed.transactionId));
        }
    }

    /** The registry keeps no percentile data of its own; nothing to recompute. */
    @Override
    public void onPercentileMethodChanged() {
    }

    @Override
    public synchronized void reset() {
        // Exclusions are cleared too, so names excluded earlier can be created again. The limits
        // and the auto-discovery flag keep their values.
        byId.clear();
        byName.clear();
        excluded.clear();
    }

    @Override
    public synchronized void setAutoDiscoveryEnabled(boolean enabled) {
        this.autoDiscoveryEnabled = enabled;
    }

    @Override
    public synchronized void setMaxTransactions(int maxTransactions) {
        this.maxTransactions = maxTransactions;
    }

    @Override
    public synchronized int getMaxTransactions() {
        return this.maxTransactions;
    }

    @Override
    public synchronized void setRegistrationLimit(int registrationLimit) {
        this.registrationLimit = registrationLimit;
    }

    /** A business transaction this registry holds. */
    static final class RegisteredTransaction extends TransactionOntology {
        /**
         * For entries made by registerTransaction, name, entryPointType and namingConfig are null.
         * transactionId is whatever the creator passed, including 0 or negative values.
         */
        final long transactionId;
        final String name;
        final TransactionEntryPointType entryPointType;
        final DiscoveryNamingConfig namingConfig;

        RegisteredTransaction(long transactionId, String name, TransactionEntryPointType entryPointType,
                DiscoveryNamingConfig namingConfig) {
            this.transactionId = transactionId;
            this.name = name;
            this.entryPointType = entryPointType;
            this.namingConfig = namingConfig;
        }
    }
}
