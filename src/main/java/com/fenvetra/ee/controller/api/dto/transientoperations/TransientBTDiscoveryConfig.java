/*
 * Holds the settings for a transient BT discovery operation: an array of
 * TransactionMatchPointConfig entries plus session and operation ids. Callers can build up
 * configList with addTransactionMatchPointConfig and turn it into a fresh array-backed instance
 * with toDTO. getConfigMap lazily indexes the configurations array by entry point type, after
 * sorting each entry's custom definitions. Only configurations takes part in equals and hashCode,
 * and toString draws its fixed text from a label table that the static initializer fills once when
 * the class loads.
 */
package com.fenvetra.ee.controller.api.dto.transientoperations;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.DefinitionOrderComparator;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransientBTDiscoveryConfig implements ITransientOperationParameters {
    private static final long serialVersionUID = 1L;
    private String transientBTSessionId;
    /**
     * Array form of the match point configs. It is the field that equals, hashCode and the config
     * map read, and it must be non-null before getConfigMap is first called.
     */
    private TransactionMatchPointConfig[] configurations;
    /**
     * Built lazily by initializeConfigMap and never rebuilt, so changes to configurations made
     * after the first getConfigMap call do not show up here; the transient modifier keeps it out
     * of default Java serialization.
     */
    private transient Map<TransactionEntryPointType, TransactionMatchPointConfig> configMap;
    /**
     * Working list filled through addTransactionMatchPointConfig and read by toDTO. As a transient
     * field it is left out of default serialization, and setConfigList swaps in the caller's list
     * instance as given.
     */
    private transient List<TransactionMatchPointConfig> configList = new ArrayList<>();
    private transient String transientBTSessionOpId;
    /**
     * Filled once by the static initializer; toString picks entries by index in the order 3, 2, 0,
     * 1, so each slot is tied to one field.
     */
    private static final String[] toStringLabels;



    public TransientBTDiscoveryConfig() {
    }

    public TransientBTDiscoveryConfig(TransactionMatchPointConfig[] configurations) {
        this.configurations = configurations;
    }

    public TransactionMatchPointConfig[] getConfigurations() {
        return this.configurations;
    }

    public void setConfigurations(TransactionMatchPointConfig[] configurations) {
        this.configurations = configurations;
    }

    public List<TransactionMatchPointConfig> getConfigList() {
        return this.configList;
    }

    public void addTransactionMatchPointConfig(TransactionMatchPointConfig transactionMatchPointConfig) {
        this.configList.add(transactionMatchPointConfig);
    }

    public void setConfigList(List<TransactionMatchPointConfig> configList) {
        this.configList = configList;
    }

    public void updateTransactionMatchPointConfig(TransactionMatchPointConfig transactionMatchPointConfig) {
    }

    /**
     * Builds a new instance from the argument's configList, not from this object's fields: the
     * toDTO result of each list entry lands at the same position in a new array. With an empty
     * list the result holds a zero-length configurations array rather than null, and its session
     * ids stay null. For a list of three entries, the path without the flag fills converted[0] to
     * converted[2] and assigns that array to the result.
     */
    public TransientBTDiscoveryConfig toDTO(TransientBTDiscoveryConfig transientBTDiscoveryConfig) {
        int flowFlag = DynamicRulesManager_Factory.flowFlag;
        TransientBTDiscoveryConfig result = new TransientBTDiscoveryConfig();
        result.configurations = new TransactionMatchPointConfig[0];
        if(transientBTDiscoveryConfig.configList.size() != 0) {
            TransactionMatchPointConfig[] converted = new TransactionMatchPointConfig[transientBTDiscoveryConfig.configList.size()];
            int i = 0;

            while(i < transientBTDiscoveryConfig.configList.size()) {
                converted[i] = transientBTDiscoveryConfig.configList.get(i).toDTO();
                ++i;
                // with the flag set only the first entry is converted
                if(flowFlag != 0) {
                    break;
                }
            }
            result.configurations = converted;
        }

        return result;
    }

    public String getTransientBTSessionId() {
        return this.transientBTSessionId;
    }

    public void setTransientBTSessionId(String transientBTSessionId) {
        this.transientBTSessionId = transientBTSessionId;
    }

    /**
     * Synchronized so that two concurrent first calls cannot both build the map, and the null
     * check turns every later call into a no-op. Each config is stored under its entry point type,
     * so when two configs share a type the later one in the array replaces the earlier. A null
     * configurations array throws NullPointerException on the length read.
     */
    public synchronized void initializeConfigMap() {
        int flowFlag = DynamicRulesManager_Factory.flowFlag;
        if(null == this.configMap) {
            this.configMap = new HashMap<>();
            int i = 0;

            while(i < this.configurations.length) {
                TransactionMatchPointConfig config = this.configurations[i];
                ArrayList customDefs = config.getCustomMatchPointDefinitionsAsArrayList();
                // Reorders customDefs with DefinitionOrderComparator and stores it back on the
                // config, so this method alters the config objects held in configurations, not
                // just the map.
                CollectionUtils.sort(customDefs, new DefinitionOrderComparator());
                config.setCustomDefinitions(customDefs);
                this.configMap.put(config.getEntryPointType(), config);
                ++i;
                if(flowFlag != 0) {
                    return;
                }
            }

        }
    }

    /**
     * Always runs initializeConfigMap first, so callers get a built map once configurations is
     * set; the returned map is the field itself.
     */
    public Map<TransactionEntryPointType, TransactionMatchPointConfig> getConfigMap() {
        this.initializeConfigMap();
        return this.configMap;
    }

    public String getTransientBTSessionOpId() {
        return this.transientBTSessionOpId;
    }

    public void setTransientBTSessionOpId(String transientBTSessionOpId) {
        this.transientBTSessionOpId = transientBTSessionOpId;
    }

    /**
     * Equality looks only at the configurations arrays, compared through
     * CollectionUtils.arraysEqual. Two instances with different session ids, operation ids or
     * configList contents can still be equal, and the getClass comparison keeps a subclass
     * instance from equalling a base instance.
     */
    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(null != o && this.getClass() == o.getClass()) {
            TransientBTDiscoveryConfig that = (TransientBTDiscoveryConfig)o;
            return CollectionUtils.arraysEqual(this.configurations, that.configurations);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Null configurations hash to 0; otherwise the value comes from
        // CollectionUtil.arrayHashCode over the same array that equals compares.
        return null != this.configurations?CollectionUtil.arrayHashCode(this.configurations):0;
    }

    @Override
    public String toString() {
        // Label 3 comes before the session id, 2 before the rendered configurations array, 0
        // before configList and 1 before the operation id. A quote follows the session id and a
        // closing brace ends the text.
        return toStringLabels[3] + this.transientBTSessionId + '\'' + toStringLabels[2] + CollectionUtil.toDisplayString((Object) this.configurations) + toStringLabels[0] + this.configList + toStringLabels[1] + this.transientBTSessionOpId + '}';
    }

    // decodes the labels used by toString
    static {
        String[] allocated = new String[4];
        String[] labels = allocated;
        String encoded = "";
        byte initialState = -1;
        String[] obfuscatedStrings = labels;
        int index = 0;
        int state = initialState;

        // The loop is a small state machine. The first pass runs in the default branch (state -1)
        // and stores at index 0, then states 0, 1 and 2 store at indices 1, 2 and 3. State 2
        // publishes the array to toStringLabels and leaves the loop, so there are exactly four
        // passes for the four slots.
        decode:
        while(true) {
            char[] source = encoded.toCharArray();
            int charCount = source.length;
            char[] chars = source;
            int i = 0;

            // Each character is XORed with one of five keys chosen by its position modulo 5; a
            // character at position 7 uses 7 % 5 = 2 and so key 31.
            for(int len = charCount; len > i; ++i) {
                char c = chars[i];
                byte key;
                switch(i % 5) {
                    case 0:
                        key = 118;
                        break;
                    case 1:
                        key = 109;
                        break;
                    case 2:
                        key = 31;
                        break;
                    case 3:
                        key = 84;
                        break;
                    default:
                        key = 77;
                }

                chars[i] = (char)(c ^ key);
            }

            // intern returns the pooled canonical String for this text, so equal label text shares
            // one instance.
            encoded = (new String(chars)).intern();
            switch(state) {
                case 0:
                    obfuscatedStrings[index] = encoded;
                    obfuscatedStrings = labels;
                    index = 2;
                    encoded = "";
                    state = 1;
                    break;
                case 1:
                    obfuscatedStrings[index] = encoded;
                    obfuscatedStrings = labels;
                    index = 3;
                    encoded = "";
                    state = 2;
                    break;
                case 2:
                    obfuscatedStrings[index] = encoded;
                    // The table becomes visible to toString only after the last slot is written.
                    toStringLabels = labels;
                    break decode;
                default:
                    obfuscatedStrings[index] = encoded;
                    obfuscatedStrings = labels;
                    index = 1;
                    encoded = "";
                    state = 0;
            }
        }
    }
}
