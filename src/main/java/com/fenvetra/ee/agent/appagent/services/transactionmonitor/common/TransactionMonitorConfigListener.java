/*
 * Holds the live set of transaction rules, keyed by rule id, and keeps them in step with
 * configuration properties. applyInitialConfig registers this object with the config manager for
 * two property names, then feeds the two matching start-up values through servicePropertyChanged,
 * so start-up and later changes go through one parser. One property adds or replaces rules from
 * id, strength and window triples, and the other removes rules by id. Each change also updates the
 * rule-applied flag on any matching business transaction. TransactionRule instances hold a
 * back-reference and can later ask for their own removal through removeRule.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import com.fenvetra.ee.util.string.StringHelper2;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Map;

public class TransactionMonitorConfigListener implements ServicePropertyListener {
    private Logger logger = Logger.getLogger(stringTable[12]);
    private IConfigManager configManager;
    /**
     * Written by servicePropertyChanged and removeRule, and read through getRule. A new rule for
     * an existing id replaces the old instance.
     */
    private JavaSpecificMap<Long, TransactionRule> ruleMap = new JavaSpecificMap<>();

    TransactionMonitorConfigListener(IConfigManager configManager) {
        this.configManager = configManager;
    }

    void applyInitialConfig(Map<String, String> props) {
        // Registration comes before the initial values are read, so changes arriving from then on
        // are also delivered to this listener.
        this.configManager.registerConfigPropertyChangeListener(stringTable[17], new String[]{stringTable[20], stringTable[15]}, this);

        // Only properties present in the start-up map are replayed, and a missing one leaves the
        // rule map unchanged.
        String configValue = props.get(stringTable[21]);
        if (configValue != null) {
            servicePropertyChanged(stringTable[14], stringTable[18], configValue);
        }

        configValue = props.get(stringTable[16]);
        if (configValue != null)
            servicePropertyChanged(stringTable[13], stringTable[19], configValue);
    }

    @Override
    public void servicePropertyChanged(String serviceName, String propertyName, String propertyValue)
    {
        // The flag is read once at entry and decides below whether handling stops after the first
        // block.
        int controlFlag = DynamicRulesManager_Factory.controlFlag;
        try
        {
            // A null or empty value is ignored, so it neither adds nor removes rules.
            if ((propertyValue != null) && (propertyValue.length() > 0))
            {
                if (propertyName.equals(stringTable[4]))
                {
                    String[] configTriple = StringHelper2.split(propertyValue, "");
                    if (configTriple.length > 0)
                    {
                        int i = 0;
                        do {
                            // The values are read in groups of three. For the fields 42, 3 and 5
                            // this gives rule 42 with strength 3 and a window of 5000 ms, because
                            // the third field is seconds times 1000.
                            long rid = Long.parseLong(configTriple[i]);
                            int suppressionStrength = 0;
                            long maxConcareWindow = 0L;
                            // A missing or empty second or third field leaves its default of 0, so
                            // a trailing partial group still creates a rule.
                            if ((configTriple.length > i + 1) && (configTriple[(i + 1)].length() > 0))
                            {
                                suppressionStrength = Integer.parseInt(configTriple[(i + 1)]);
                            }

                            if ((configTriple.length > i + 2) && (configTriple[(i + 2)].length() > 0)) {
                                maxConcareWindow = Long.parseLong(configTriple[(i + 2)]) * 1000L;
                            }

                            // A malformed number throws before this put. The exception ends the
                            // loop in the catch below, and groups already parsed stay applied.
                            ruleMap.put(rid, new TransactionRule(this, rid, suppressionStrength, maxConcareWindow));
                            logger.info(stringTable[3] + Long.toString(rid) + (suppressionStrength > 0 ? new StringBuilder().append(stringTable[7]).append(Integer.toString(suppressionStrength)).toString() : "") + (maxConcareWindow > 0L ? new StringBuilder().append(stringTable[5]).append(Long.toString(maxConcareWindow)).toString() : ""));

                            // The business transaction with the same id, if the registry has one,
                            // is marked as having a rule.
                            BusinessTransaction2 bt = AgentContext.getInstance().getBusinessTransactionRegistry()
                                    .findById(Long.valueOf(rid));
                            if (bt != null) {
                                bt.setRuleApplied(true);
                            }
                            // Advances by one full group. The do-while is safe because the length
                            // was checked to be above zero.
                            i += 3;
                        }
                        while (i < configTriple.length);
                        if (controlFlag != 0) {
                            logger.warn(stringTable[1]);
                        }
                    }
                    else
                    {
                        logger.warn(stringTable[1]);
                    }
                    // With the flag at zero, processing ends after the add block and the removal
                    // name is not checked.
                    if (controlFlag == 0) {
                        return;
                    }
                }

                if (propertyName.equals(stringTable[6]))
                {
                    String[] configArray = StringHelper2.split(propertyValue, "");
                    if (configArray.length > 0)
                    {
                        for (String config : configArray)
                        {
                            long rid = Long.parseLong(config);
                            // Only ids that actually had a rule are logged and clear the
                            // rule-applied flag. Unknown ids are skipped silently.
                            if (ruleMap.remove(Long.valueOf(rid)) != null)
                            {
                                logger.info(stringTable[2] + Long.toString(rid));

                                BusinessTransaction2 bt = AgentContext.getInstance().getBusinessTransactionRegistry()
                                        .findById(Long.valueOf(rid));
                                if (bt != null)
                                    bt.setRuleApplied(false);
                            }
                            // With the flag nonzero, only the first listed id is processed.
                            if (controlFlag != 0) {
                                break;
                            }
                        }
                        if (controlFlag == 0) {
                            return;
                        }
                    }
                    // Reached for an empty list or when the flag is nonzero.
                    logger.warn(stringTable[10]);
                }
            }

        }
        catch (Throwable e)
        {
            // Any Throwable, including a parse failure or a null property name, is logged with the
            // value and name instead of reaching the config manager.
            logger.error(stringTable[0] + e.toString() + stringTable[8] + propertyValue + stringTable[9] + propertyName, e);
        }
    }

    TransactionRule getRule(long ruleId)
    {
        return ruleMap.get(Long.valueOf(ruleId));
    }

    void removeRule(TransactionRule r)
    {
        // The rule is removed only when the map still holds this exact instance, so a stale rule
        // cannot evict a newer one configured under the same id.
        synchronized (ruleMap) {
            TransactionRule existingRule = getRule(r.ruleId);
            if (existingRule == r)
            {
                ruleMap.remove(Long.valueOf(r.ruleId));

                logger.info(stringTable[11] + Long.toString(r.ruleId));

                BusinessTransaction2 bt = AgentContext.getInstance().getBusinessTransactionRegistry()
                        .findById(Long.valueOf(r.ruleId));
                if (bt != null)
                    bt.setRuleApplied(false);
            }
        }
    }

    public void resetRule(long ruleId) {
        // Unknown ids are a no-op.
        TransactionRule r = getRule(ruleId);
        if (r != null)
            r.reset();
    }

    public boolean hasRule(long ruleId)
    {
        return getRule(ruleId) != null;
    }

    // Undoes the XOR masking of the obfuscated string table.
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 37;
                    break;
                case 1:
                    mask = 126;
                    break;
                case 2:
                    mask = 115;
                    break;
                case 3:
                    mask = 25;
                    break;
                default:
                    mask = 84;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

    private static final String RESERVED_TEXT = decode("");
    private static final String RESERVED_TEXT_ALT = decode("");
    private static final String[] stringTable = { decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("") };
}
