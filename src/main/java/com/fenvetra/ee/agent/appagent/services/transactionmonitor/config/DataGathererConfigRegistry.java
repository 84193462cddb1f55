/*
 * Keeps the current data-gatherer configs in three id-keyed maps, one per config type, along with
 * a table of flagged SQL method positions. updateConfigs replaces everything under the instance
 * lock. It clears the maps, files each incoming config by type, marks positions from SQL configs
 * in a fresh array, publishes that array, then hands the POJO configs to the BciRuleRegistry. The
 * getters read the maps by id, and collectConfigs turns an array of ids into a
 * DataGathererConfigList.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.config;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BciRuleRegistry;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ADataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.HTTPRequestDataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJODataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.SQLDataGathererConfig;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Collection;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DataGathererConfigRegistry {

    private static final Logger LOG = Logger.getLogger(decode(""));

    private JavaSpecificMap<Long, HTTPRequestDataGathererConfig> httpConfigs = new JavaSpecificMap<Long, HTTPRequestDataGathererConfig>();
    private JavaSpecificMap<Long, POJODataGathererConfig> pojoConfigs = new JavaSpecificMap<Long, POJODataGathererConfig>();
    private JavaSpecificMap<Long, SQLDataGathererConfig> sqlConfigs = new JavaSpecificMap<Long, SQLDataGathererConfig>();
    private BciRuleRegistry listener;
    /**
     * Indexed by SQL method position; an entry is true when some SQL config from the last update
     * has a method at that position, and the array is swapped whole rather than edited after it is
     * published.
     */
    private volatile boolean[] positionFlags;
    /**
     * Positions 0 to 50 fit the table; higher positions are never marked and always read as not
     * flagged.
     */
    private static int positionLimit = 51;
    private static final String[] STRINGS;

    static {
        String[] encoded = {"", "", "", "", "", "", "", "", "", "", "", ""};
        STRINGS = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            STRINGS[i] = decode(encoded[i]);
        }
    }

    @Inject
    public DataGathererConfigRegistry(BciRuleRegistry listener) {
        this.listener = listener;
        positionFlags = new boolean[positionLimit];
    }

    public synchronized void updateConfigs(Collection<ADataGathererConfig> newConfigs) {
        boolean traceEnabled = LOG.isTraceEnabled();
        boolean debugEnabled = LOG.isDebugEnabled();

        // The maps are cleared in place, so configs missing from newConfigs disappear, and a
        // config matching none of the three types below is ignored.
        httpConfigs.clear();
        pojoConfigs.clear();
        sqlConfigs.clear();

        // Flags are built in a new array and assigned only after the loop, so isPositionFlagged
        // sees either the old table or the complete new one.
        boolean[] newPositionFlags = new boolean[positionLimit];

        for (ADataGathererConfig config : newConfigs) {
            if (config instanceof HTTPRequestDataGathererConfig) {
                HTTPRequestDataGathererConfig httpConfig = (HTTPRequestDataGathererConfig) config;
                httpConfigs.put( config.getId(), httpConfig);

                if (debugEnabled) {
                    LOG.debug(STRINGS[3] + config.getId() +  STRINGS[6] + config.getName());

                }
            } else if (config instanceof POJODataGathererConfig) {
                POJODataGathererConfig pojoConfig = (POJODataGathererConfig) config;
                pojoConfigs.put( config.getId(), pojoConfig);

                if (debugEnabled) {
                    LOG.debug(STRINGS[7] + pojoConfig.getId() + STRINGS[0] + pojoConfig.getName() + STRINGS[8]
                            + pojoConfig.getDefinition().getClassName() + STRINGS[4] + pojoConfig.getDefinition().getMethodName());
                }

            } else if (config instanceof SQLDataGathererConfig) {
                SQLDataGathererConfig sqlConfig = (SQLDataGathererConfig) config;
                // Trace takes priority: it logs the whole SQL config, while debug alone logs only
                // its query.
                if (traceEnabled) {
                    LOG.trace(STRINGS[2] + config.getId() + STRINGS[9] + config.getName() + STRINGS[1] + sqlConfig);
                } else if (debugEnabled) {
                    LOG.debug(STRINGS[11] + config.getId() + STRINGS[10] + config.getName() + STRINGS[5] + sqlConfig.getSqlQuery());
                }
                sqlConfigs.put(config.getId(), sqlConfig);
                markSqlPositions(sqlConfig, newPositionFlags);
            }
        }

        positionFlags = newPositionFlags;
        // Runs last, so the rule registry binds against the full POJO set of this update.
        listener.bindInterceptors(pojoConfigs.values());
    }

    private void markSqlPositions(SQLDataGathererConfig config, boolean[] newPositionFlags) {
        MethodInvocationDataGathererConfig[] sqlConfigs = config.getMethodDataGathererConfigs();
        for (MethodInvocationDataGathererConfig method : sqlConfigs) {
            // With the limit at 51, position 50 is flagged and position 51 is skipped.
            if (method.getPosition() < positionLimit) {
                newPositionFlags[method.getPosition()] = true;
            }
        }
    }

    public HTTPRequestDataGathererConfig getHttpConfig(long id) {
        return httpConfigs.get(id);
    }

    public POJODataGathererConfig getPojoConfig(long id) {
        return pojoConfigs.get(id);
    }

    public Collection<POJODataGathererConfig> getPojoConfigs() {
        return CollectionUtils.valuesOf(pojoConfigs);
    }

    public Collection<SQLDataGathererConfig> getSqlConfigs() {
        return CollectionUtils.valuesOf(sqlConfigs);
    }

    public boolean isPositionFlagged(int position) {
        // The limit is checked before indexing, so position 60 returns false instead of reading
        // past the array.
        if (position < positionLimit) {
            return positionFlags[position];
        } else {
            return false;
        }
    }

    public SQLDataGathererConfig getSqlConfig(long dgConfigId) {
        return sqlConfigs.get(dgConfigId);
    }

    /**
     * Each id is tried as HTTP, then POJO, then SQL, and lands only in the first list that
     * matches; unknown ids are skipped, and a null array yields an empty list. Duplicates are
     * added once per occurrence, so {7, 7} for HTTP config 7 gives two entries.
     */
    public DataGathererConfigList collectConfigs(long[] dataGathererConfigIds) {
        DataGathererConfigList configList = new DataGathererConfigList();
        if (dataGathererConfigIds != null) {
            for (long id : dataGathererConfigIds) {
                if (getHttpConfig(id) != null) {
                    configList.addHttpConfig(getHttpConfig(id));
                } else if (getPojoConfig(id) != null) {
                    configList.addPojoConfig(getPojoConfig(id));
                } else if (getSqlConfig(id) != null) {
                    configList.addSqlConfig(getSqlConfig(id));
                }
            }
        }
        return configList;
    }

    // Reverses the XOR masking applied to the obfuscated string literals.
    private static String decode(String encoded) {
        // XORs each char with one of five keys picked by index modulo 5 (index 6 uses the
        // remainder-1 key, 18), then interns the result.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 123;
                    break;
                case 1:
                    key = 18;
                    break;
                case 2:
                    key = 67;
                    break;
                case 3:
                    key = 69;
                    break;
                default:
                    key = 18;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
