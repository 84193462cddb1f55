/*
 * Keeps one bounded map from a context's correlation key, or from a generated id, to its
 * TransactionContext2, so a later call can find a transaction again from the string it was handed.
 * getCurrentId, registerContext, bindContext and bindCurrentId add entries or move them,
 * getContext and findById read them, and unregister, remove, clear and reset drop them. A context
 * that has a correlation key is stored under that key, and also under its generated id only while
 * DynamicRulesManager_Factory.controlFlag is nonzero, so every removal checks the same flag as the
 * put it mirrors. The methods that take TransactionInfo or CorrelationKey throw
 * UnsupportedOperationException.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.util.BoundedCache;
import com.fenvetra.ee.util.IdGenerator;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import com.fenvetra.util.org.apache.log4j.Logger;

@Deprecated
public class CorrelationCache
        implements CorrelationStore
{
    private static Logger logger = Logger.getLogger(decode(""));

    /**
     * Shared by all methods of this instance. A context can sit here under two keys at once, its
     * correlation key and its generated id, so a removal must clear the same keys its put used.
     */
    private final JavaSpecificMap<String, TransactionContext2> cache = new BoundedCache(1024, 10000, stringTable[8], stringTable[7]);

    @Override
    public void clear()
    {
        this.cache.clear();
    }

    @Override
    public void onDestroy()
    {
    }

    @Override
    public String getCurrentId()
    {
        // The current transaction comes from the AgentContext singleton, so the id returned
        // depends on which context is current for the caller.
        TransactionContext2 c = AgentContext.getInstance()
                .getCurrentContext();
        if (c == null) {
            return null;
        }
        // A context keyed by correlation key hands back that key and is never given a generated id
        // on this path.
        if (c.usesCorrelationKey()) {
            return c.getCorrelationKey();
        }

        String k = c.getCorrelationId();
        // The id is assigned lazily on the first call and stored on the context, so later calls
        // return the same id without touching the cache.
        if (k == null)
        {
            k = registerContext(c);
            c.setCorrelationId(k);
        }

        return k;
    }

    @Override
    public String registerContext(TransactionContext2 c)
    {
        // An id is generated on every call and returned, even when the entry is stored only under
        // the correlation key.
        String id = newId();

        String ck = c.getCorrelationKey();
        if (ck != null)
        {
            this.cache.put(ck, c);
            if (DynamicRulesManager_Factory.controlFlag != 0) {
                this.cache.put(id, c);
            }
        } else {
            this.cache.put(id, c);
        }

        if (logger.isDebugEnabled()) {
            logger.debug(stringTable[2] + c + stringTable[1] + id);
        }
        return id;
    }

    @Override
    public boolean bindCurrentId(String id)
    {
        if (id == null) {
            return false;
        }
        // Returns false when there is no current context, or when it uses a correlation key. That
        // case also logs a warning with the transaction name.
        TransactionContext2 c = AgentContext.getInstance()
                .getCurrentContext();
        if (c == null) {
            return false;
        }
        if (c.usesCorrelationKey()) {
            logger.warn(stringTable[0] + c.getTransaction().getName() + "");
            return false;
        }

        // The old id is null on a first bind, and replaceEntry then skips removal and only inserts
        // under the new id.
        String key = c.getCorrelationId();
        replaceEntry(key, id, c);
        c.setCorrelationId(id);

        return true;
    }

    @Override
    public void replaceEntry(String oldKey, String key, TransactionContext2 c)
    {
        // The flag is read once so that removal and re-insertion follow the same branch even if
        // the flag changes meanwhile.
        int actCorrelation = DynamicRulesManager_Factory.controlFlag;
        String ck = c.getCorrelationKey();
        // Removal mirrors the insertion rule of registerContext: the correlation key always, and
        // the old id only when the flag is set or there is no correlation key.
        if (oldKey != null) {
            if (ck != null) {
                this.cache.remove(ck);
                if (actCorrelation != 0) {
                    this.cache.remove(oldKey);
                }

            }
            else {
                this.cache.remove(oldKey);
            }
        }

        if (ck != null) {
            this.cache.put(ck, c);
            if (actCorrelation != 0)
                this.cache.put(key, c);
        }
        else {
            this.cache.put(key, c);
        }

        if (logger.isDebugEnabled()) {
            logger.debug(stringTable[6] + oldKey + stringTable[5] + key + "");
        }
    }

    @Override
    public TransactionContext2 getContext(String id)
    {
        // Returns null for an unknown key, and the key may be either a correlation key or a
        // generated id.
        return this.cache.get(id);
    }

    @Override
    public String bindContext(TransactionContext2 c, String key)
    {
        // A null context is accepted: an id is still produced and returned, but nothing is stored
        // and no id is set on a context.
        String ck = c != null ? c.getCorrelationKey() : null;
        if (key == null) {
            key = newId();
        }
        if (c != null) {
            if (ck == null)
            {
                this.cache.put(key, c);
                if (DynamicRulesManager_Factory.controlFlag != 0) {
                    this.cache.put(ck, c);
                }

            }
            else {
                this.cache.put(ck, c);
            }
        }

        if (logger.isDebugEnabled()) {
            logger.debug(stringTable[3] + c + stringTable[4] + key);
        }
        if (c != null) {
            // The id is recorded on the context only after the cache holds the entry, so
            // getCurrentId then returns it without registering again.
            c.setCorrelationId(key);
        }
        return key;
    }

    private String newId() {
        return IdGenerator.generate();
    }

    @Override
    public boolean unregister(TransactionContext2 c) {
        if (c == null) {
            return false;
        }

        // A context that never received an id counts as unregistered, and false is returned.
        String r = c.getCorrelationId();
        if (r == null) {
            return false;
        }

        String k = c.getCorrelationKey();
        TransactionContext2 stored;
        if (k == null) {
            stored = this.cache.get(r);
        }
        else {
            stored = this.cache.get(k);
        }

        // An entry is removed only when the stored value equals this context, so a different
        // context that has since been bound to the same key stays.
        if (c.equals(stored)) {
            if (k == null) {
                this.cache.remove(r);
                if (DynamicRulesManager_Factory.controlFlag != 0)
                    this.cache.remove(k);
            }
            else {
                this.cache.remove(k);
            }

            if (logger.isDebugEnabled()) {
                logger.debug(stringTable[9] + c);
            }
            return true;
        }

        return false;
    }

    @Override
    public TransactionInfo createEntry(TransactionContext2 c)
    {
        // None of the TransactionInfo or CorrelationKey operations are supported here, so callers
        // must use the string-id methods.
        throw new UnsupportedOperationException();
    }

    @Override
    public void attachEntry(TransactionInfo entry, String id, TransactionContext2 c)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void attachKey(CorrelationKey ck, TransactionContext2 c)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public TransactionContext2 resolveKey(CorrelationKey ck)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public TransactionContext2 get(CorrelationKey ck)
    {
        // This delegates to resolveKey and therefore throws as well.
        return resolveKey(ck);
    }

    @Override
    public TransactionContext2 get(TransactionInfo entry)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void put(TransactionInfo entry, TransactionContext2 c)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void remove(TransactionContext2 c)
    {
        // Aliases: remove discards unregister's result, and reset empties the whole cache.
        unregister(c);
    }

    @Override
    public void reset()
    {
        clear();
    }

    @Override
    public TransactionContext2 findById(TransactionContext2 c)
    {
        // Looks up by correlation key first, then by id, and returns null when the context has
        // neither.
        if (c == null) {
            return null;
        }
        String k = c.getCorrelationKey();
        if (k == null) {
            k = c.getCorrelationId();
        }
        return k != null ? this.cache.get(k) : null;
    }

    // Undoes the XOR masking of the obfuscated string table.
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 28;
                    break;
                case 1:
                    mask = 13;
                    break;
                case 2:
                    mask = 3;
                    break;
                case 3:
                    mask = 22;
                    break;
                default:
                    mask = 106;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        // The result is interned, so equal strings share one instance.
        return new String(chars).intern();
    }

    private static final String[] stringTable = { decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("") };
}
