/*
 * Captures JDBC prepared-statement bind values into a transaction snapshot. The call node's
 * category gives the id of a backend call group in the transaction's JDBC registry, the cache
 * resolves the statement's connection URL and parameter array, and the group's rule for that URL
 * lists which positions to record. Any missing piece ends the method quietly, and any Throwable is
 * caught and logged at error level rather than thrown. The trace and error texts come from a table
 * that the static initializer fills before the first call.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.services.SnapshotParameterCollector;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CallNode;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.controller.api.dto.SQLParameterType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.SQLDataGathererConfig;
import com.fenvetra.ee.util.EnumUtil;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Helper to capture JDBC prepared-statement bind parameters for transaction
 * snapshot SQL data gathering.
 */
public class JdbcParameterCapture {

    /**
     * Captures the bind parameter values of the given statement and records
     * them for every configured data gatherer whose position matches.
     */
    public static void captureBindParameters(TransactionContext2 txContext,
                                             CallNode callNode,
                                             Object statement,
                                             String methodSignature,
                                             SnapshotParameterCollector collector,
                                             ConnectionUrlCache cache, Logger logger) {
        try {
            // The global switch is checked first, so nothing else runs while capture is off.
            if (!JdbcRuleHandler.isEnabled()) {
                return;
            }

            // The category string is turned into the long id that keys the transaction's registry
            // of backend call groups; with no group for that id there is nothing to gather.
            long agentCtxId = StringUtils.toLong(callNode.getCategory());
            BackendCallGroup ctx = txContext.getJdbcContextRegistry().getGroup(agentCtxId);
            if (ctx == null) {
                return;
            }

            // Without a connection URL the statement cannot be matched to a rule, so it is traced
            // and skipped.
            String connectionUrl = cache.getConnectionUrl(statement, methodSignature);
            if (connectionUrl == null) {
                if (logger != null && logger.isTraceEnabled()) {
                    logger.trace(messages[6]
                            + statement);
                }
                return;
            }

            // The rule is chosen by connection URL within this group only.
            SQLDataGathererConfig rule = ctx.find(connectionUrl);
            if (rule == null) {
                if (logger != null && logger.isTraceEnabled()) {
                    logger.trace(messages[1] + connectionUrl);
                }
                return;
            }

            Object[] params = cache.getParameters(statement);
            if (params == null) {
                if (logger != null && logger.isTraceEnabled()) {
                    logger.trace(messages[2]
                            + statement);
                }
                return;
            }

            if (JdbcRuleHandler.isParameterCaptureDisabled()) {
                // Only the SQL call is gathered; bind values are not recorded.
                return;
            }

            MethodInvocationDataGathererConfig[] configs = rule.getMethodDataGathererConfigs();
            int length = configs.length;

            for (int i = 0; i < length; ++i) {
                MethodInvocationDataGathererConfig config = configs[i];
                // Configured positions are 1-based: position 1 reads params[0], and a position of
                // 0 or below gives a negative index that is skipped.
                int index = config.getPosition() - 1;
                if (index >= 0) {
                    // The gatherer type string is mapped onto SQLParameterType through EnumUtil
                    // and passed to the collector along with the value.
                    SQLParameterType type = EnumUtil.toEnum(SQLParameterType.class, config.getGathererType());
                    // The bounds and null checks drop slots that cannot be read: position 3 with
                    // two bound values gives index 2, which is not below 2, so nothing is
                    // recorded.
                    if (index < params.length && params[index] != null) {
                        if (logger != null && logger.isTraceEnabled()) {
                            logger.trace(messages[4]
                                    + index
                                    + messages[7]
                                    + config.getName()
                                    + messages[0]
                                    + params[index].toString()
                                    + messages[3]
                                    + type);
                        }

                        // The value is recorded as its toString() text under the gatherer's
                        // configured name.
                        collector.addSqlParameter(config.getName(), params[index].toString(), type);
                    }
                }
            }
        } catch (Throwable e) {
            // Because Throwable is caught, Errors are swallowed as well; with a null logger the
            // failure leaves no trace.
            if (logger != null) {
                logger.error(messages[5]
                        + e.toString());
            }
        }

    }
    /**
     * Eight slots, matching indices 0 through 7 used in the log calls above.
     */
    private static final String[] messages = new String[8];
    static {
        String[] encoded = {"", "", "", "", "", "", "", ""};
        // Each character is XORed with a key picked by its position mod 5: positions 0 and 5 use
        // 25, position 1 uses 63, and position 7 (7 % 5 = 2) uses 5.
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int k = 0; k < chars.length; k++) {
                int key;
                switch (k % 5) {
                    case 0:
                        key = 25;
                        break;
                    case 1:
                        key = 63;
                        break;
                    case 2:
                        key = 5;
                        break;
                    case 3:
                        key = 80;
                        break;
                    default:
                        key = 119;
                        break;
                }
                chars[k] = (char) (chars[k] ^ key);
            }
            // Each decoded text is interned before it is stored in the table.
            messages[index] = new String(chars).intern();
        }
    }
}
