package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.RequestContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * The transactions in progress on this node, each with the correlation header it arrived with (if any) and
 * the unique identifier the application gave it through the API.
 */
public class ActiveTransactionRegistry {
    private static final ActiveTransactionRegistry INSTANCE = new ActiveTransactionRegistry();

    private final Map<Object, Entry> active = Collections.synchronizedMap(new IdentityHashMap<Object, Entry>());

    public static ActiveTransactionRegistry getInstance() {
        return INSTANCE;
    }

    public void register(TransactionContext2 context) {
        register(context, null);
    }

    /** Registers a transaction that continues a caller's transaction, with the header it came with. */
    public void register(TransactionContext2 context, String correlationHeader) {
        if (context == null) {
            return;
        }
        synchronized (active) {
            Entry entry = active.get(context);
            if (entry == null) {
                active.put(context, new Entry(correlationHeader));
            } else if (correlationHeader != null) {
                entry.correlationHeader = correlationHeader;
            }
        }
    }

    public void unregister(RequestContext context) {
        active.remove(context);
    }

    public void remove(TransactionContext2 context) {
        active.remove(context);
    }

    /** The transaction in progress that was registered with the given header, null if none was. */
    public TransactionContext2 lookup(String correlationHeader) {
        if (correlationHeader == null) {
            return null;
        }
        synchronized (active) {
            for (Map.Entry<Object, Entry> e : active.entrySet()) {
                if (correlationHeader.equals(e.getValue().correlationHeader) && e.getKey() instanceof TransactionContext2) {
                    return (TransactionContext2) e.getKey();
                }
            }
        }
        return null;
    }

    public boolean isActive(TransactionContext2 context) {
        return context != null && active.containsKey(context);
    }

    /** Whether the transaction is tracked as in progress (registered and not yet completed). */
    public boolean isTracked(TransactionContext2 context) {
        return isActive(context);
    }

    public String getCorrelationHeader(TransactionContext2 context) {
        Entry entry = context == null ? null : active.get(context);
        return entry == null ? null : entry.correlationHeader;
    }

    /** Where live-mode class browsing reads the loaded classes from: the bytecode engine. */
    public com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine getBrowserSource() {
        return AgentContext.getInstance().getInstrumentation();
    }

    public int getCount() {
        return active.size();
    }

    /** The names of the transactions in progress (those whose name is known yet). */
    public String[] getTransactionNames() {
        java.util.List<String> names = new java.util.ArrayList<String>();
        synchronized (active) {
            for (Object context : active.keySet()) {
                String name = context instanceof TransactionContext2 ? ((TransactionContext2) context).getTransactionName() : null;
                if (name != null) {
                    names.add(name);
                }
            }
        }
        return names.toArray(new String[names.size()]);
    }

    /** The unique identifier of the current thread's transaction, null if none was set or no transaction runs. */
    public String getUniqueIdentifier() {
        Entry entry = currentEntry(false);
        return entry == null ? null : entry.uniqueIdentifier;
    }

    /** Gives the current thread's transaction a unique identifier; false when no transaction runs. */
    public boolean setUniqueIdentifier(String uniqueIdentifier) {
        Entry entry = currentEntry(true);
        if (entry == null) {
            return false;
        }
        entry.uniqueIdentifier = uniqueIdentifier;
        return true;
    }

    private Entry currentEntry(boolean create) {
        TransactionContext2 current = AgentContext.getInstance().getCurrentContext();
        if (current == null) {
            return null;
        }
        synchronized (active) {
            Entry entry = active.get(current);
            if (entry == null && create) {
                entry = new Entry(null);
                active.put(current, entry);
            }
            return entry;
        }
    }

    private static final class Entry {
        volatile String correlationHeader;
        volatile String uniqueIdentifier;

        Entry(String correlationHeader) {
            this.correlationHeader = correlationHeader;
        }
    }
}
