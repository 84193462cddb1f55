/*
 * Queries the controller for diagnostic data values on behalf of the agent and keeps a
 * size-limited blacklist of keys that failed to resolve. queryDiagnosticData, also reached through
 * submit, checks that the configuration channel is ready and removes blacklisted keys from the
 * input. It then sends a first request built by createRequest and reads the values from the
 * follow-up request built by createFollowUpRequest from that result. Keys that come back negative,
 * null or absent go to addToBlacklist; once the limit is hit, blacklistLimitReached makes every
 * later query return empty and raise an agent event, until resetBlacklist clears the set and the
 * flag. Log and event texts come from the messages table filled once by the static initializer.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.ControllerServiceLocator;
import com.fenvetra.ee.agent.appagent.kernel.config.ConfigDebugDumper;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.commonservices.IAgentContext;
import com.fenvetra.ee.agent.debug.AgentDebugEventSender;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.agent.util.TxLoggerAdapter;
import com.fenvetra.ee.controller.api.constants.ApplicationDiagnosticDataType;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.dto.ApplicationDiagnosticData;
import com.fenvetra.ee.rest.ControllerException;
import com.fenvetra.ee.rest.controller.request.DiagnosticDataRequest;
import com.fenvetra.ee.util.ObjectFormatter;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.collections.MapListPair;
import com.fenvetra.ee.util.javaspecific.LimitedStringSet;
import com.fenvetra.ee.util.spi.ServiceResult;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class DiagnosticDataFilter {

    /**
     * Caps how many warnings are logged in a row when no follow-up request is produced: failures 1
     * to 5 log a warning, and the sixth and later are only counted until a non-null follow-up
     * resets consecutiveFailures to zero.
     */
    private static final int MAX_CONSECUTIVE_WARNINGS = 5;
    /**
     * Starting value of the static blacklistLimit, which is shared by every instance and read in
     * addToBlacklist.
     */
    private static final int DEFAULT_BLACKLIST_LIMIT = 500;
    /**
     * Supplies the readiness checks, node ID, controller host, port and machine ID for requests,
     * and the agent context used to send events.
     */
    private IConfigurationChannel configChannel;
    /**
     * Count of consecutive queries to the controller that did not complete.
     * Used to limit repeated warnings in the agent logs.
     */
    private int consecutiveFailures = 0;
    /**
     * Set of diagnostic keys that have failed to resolve from the controller
     */
    protected LimitedStringSet<String> blacklist;

    /**
     * The maximum number of blacklisted keys for just this node and agent
     */
    protected static int blacklistLimit = DEFAULT_BLACKLIST_LIMIT;

    /**
     * Denotes if the blacklist limit has been reached.  When this condition is reached, further
     * requests for data will be denied entirely.
     */
    protected volatile boolean blacklistLimitReached = false;

    /**
     * Starts with an empty blacklist and the limit flag cleared; almost every method goes through
     * configChannel.
     */
    @Inject
    public DiagnosticDataFilter(IConfigurationChannel configChannel) {
        this.configChannel = configChannel;
        this.blacklist = new LimitedStringSet<String>();
    }

    /**
     * Unlike queryDiagnosticData, this does not check whether the agent is enabled.
     */
    public boolean isConfigurationInitialized() {
        return configChannel.isInitialized();
    }

    /**
     * Query the controller for diagnostic data.
     *
     * @param diagnosticData the data to query
     * @param logger         the stream via which to log messages
     * @return the resolved values and the keys whose response was too big.
     */
    public MapListPair queryDiagnosticData(List<ApplicationDiagnosticData> diagnosticData,
                                               Logger logger) {
        // Returns before the blacklist or the network is touched when the channel is not
        // initialized or the agent is disabled.
        if (!configChannel.isInitializedAndAgentEnabled()) {
            logger.debug(messages[12]);
            return MapListPair.empty();
        }
        // Once the limit has been reached, no request is sent. notifyBlacklistLimitReached is
        // still called on each such query, but the event goes out only when the event service's
        // canSendEvent check allows it.
        if (blacklistLimitReached) {
            final String errorMessage = messages[19];
            notifyBlacklistLimitReached(messages[8]);
            logger.debug(messages[10]);
            return MapListPair.empty();
        }
        // Blacklisted keys are left out of the request only: with keys A, B, C and B blacklisted,
        // the request carries A and C, while the debug reporter and one error log still get the
        // full diagnosticData list.
        final List<ApplicationDiagnosticData> nonBlacklistedKeys = new ArrayList<ApplicationDiagnosticData>();
        for (final ApplicationDiagnosticData data : diagnosticData) {
            final String key = data.getKey();
            if (blacklist.contains(key)) {
                logger.debug(messages[6] + key + messages[7]);
            } else {
                nonBlacklistedKeys.add(data);
            }
        }
        logger.info(messages[15]
                + CollectionUtils.format(nonBlacklistedKeys));

        // Initialize Logger Adapters
        final LoggerAdapter controllerPrivateLogger = new LoggerAdapter(logger);
        // Both adapters wrap the same logger: txLogger goes to request creation and
        // controllerPrivateLogger to the blacklist warnings.
        final TxLoggerAdapter txLogger = new TxLoggerAdapter(logger);

        // Build the controller request
        final DiagnosticDataRequest req = createRequest(txLogger);
        // The request is sent even when every key was blacklisted and nonBlacklistedKeys is empty.
        req.setNodeId(configChannel.getNodeIDString());
        req.setDiagnosticData(nonBlacklistedKeys);

        // This result is only the first step; the values are read from the follow-up request
        // created from it.
        final ServiceResult res = req.execute();
        // An error or cancellation here returns empty and changes neither consecutiveFailures nor
        // the blacklist.
        if (res.hasError() || res.isCanceled()) {
            // Dealing with an error case
            logger.error(
                    messages[13] + res.getErrorMessage());
            return MapListPair.empty();
        }

        // A ControllerException from creating the follow-up is logged and gives an empty result
        // without blacklisting anything.
        try {

            final DiagnosticDataRequest req2 = createFollowUpRequest(txLogger, res);
            // This runs before the null check, so req2 given to the reporter may be null.
            if(AgentDebugEventSender.hasBTChannelListeners) {
                DiagnosticDebugEventReporter.report(req,req2,diagnosticData);
            }
            // Dealing with success case, which has follow-up request

            // If we got a non-null request, it means a successful response
            if (req2 != null) {
                // Any non-null follow-up resets the counter, even when the checks below reject it.
                consecutiveFailures = 0;

                // The dump happens before the success check, so unsuccessful responses are dumped
                // too.
                if (req2.isDumpRequested()) {
                    ConfigDebugDumper.dump(messages[21], req, req2);
                }
                if (!req2.isSuccessful()) {
                    logger.error(messages[3] + req2.getErrorMessage());
                    return MapListPair.empty();
                }
                // Values arrive grouped by category and are merged into one flat map keyed by
                // diagnostic key, so a key present in two categories keeps the value of the
                // category visited last.
                final Map<ApplicationDiagnosticDataType, Map<String, Long>> dataCategoryMap = req2.getDiagnosticValues();
                if (dataCategoryMap == null) {
                    logger.error(messages[16] + req2.getStatusMessage());
                    return MapListPair.empty();
                }
                final Map<String, Long> diagnosticValues = new HashMap<String, Long>();
                final List<String> requestTooBigKeys = new ArrayList<String>();

                // Parse the resulting data map
                for (ApplicationDiagnosticDataType category : (Set<ApplicationDiagnosticDataType>) dataCategoryMap.keySet()) {
                    Map<String, Long> map = dataCategoryMap.get(category);
                    // Skipping an empty category leaves its keys out of diagnosticValues, so any
                    // that were requested are blacklisted by the loop below.
                    if (map == null || map.size() == 0) {
                        logger.error(messages[23] + category + messages[24] + diagnosticData);
                        continue;
                    }
                    for (String key : (Set<String>) map.keySet()) {
                        Long val = map.get(key);
                        // A null value is only warned about here, but because the key stays out of
                        // diagnosticValues, the loop below blacklists it if it was requested.
                        if (val == null) {
                            logger.warn(messages[18] + ObjectFormatter.format(category, category) + messages[20] + key + messages[22]);
                            continue;
                        }
                        // Any negative value blacklists the key and keeps it out of the result: -1
                        // is only blacklisted, while -3 is blacklisted and also listed in
                        // requestTooBigKeys.
                        if (val < 0) {
                            logger.warn(messages[14] + key + messages[4]);
                            addToBlacklist(key, controllerPrivateLogger);
                            // -3 marks a key whose response was too big
                            if (val == -3L) {
                                requestTooBigKeys.add(key);
                            }
                            continue;
                        }
                        // Zero and positive values are the only ones returned.
                        diagnosticValues.put(key, val);
                    }
                }

                // Blacklist requested keys that got no value
                List<String> unavailableKeys = null;
                // Each requested key missing from diagnosticValues is blacklisted, whether the
                // controller omitted it or sent a null or negative value, so a negative key
                // reaches addToBlacklist a second time here. The warning uses getName() while the
                // blacklist stores getKey().
                for (ApplicationDiagnosticData originalDiagnosticDataRequest : nonBlacklistedKeys) {
                    String key = originalDiagnosticDataRequest.getKey();
                    if (!diagnosticValues.containsKey(key)) {
                        if (unavailableKeys == null) {
                            unavailableKeys = new ArrayList<String>();
                        }
                        logger.warn(messages[11]
                                + originalDiagnosticDataRequest.getName()
                                + messages[5]);
                        unavailableKeys.add(originalDiagnosticDataRequest.getName());
                        addToBlacklist(key, controllerPrivateLogger);
                    }
                }
                // Holds only the non-negative values and the keys that came back as -3.
                return new MapListPair(diagnosticValues, requestTooBigKeys);
            }

            // Dealing with error case, which has no follow-up request
            else {
                // The counter grows only when no follow-up request was produced; every other
                // failure path leaves it unchanged.
                consecutiveFailures++;
                if (consecutiveFailures <= MAX_CONSECUTIVE_WARNINGS) {
                    logger.warn(messages[17]);
                }
                return MapListPair.empty();
            }
        } catch (ControllerException e) {
            // Logged with the exception attached; the counter and the blacklist are unchanged.
            logger.error(messages[9], e);
            return MapListPair.empty();
        }
    }

    /**
     * Being protected, this and createFollowUpRequest can be overridden to supply other request
     * objects. The connection details are read from configChannel on each call.
     */
    protected DiagnosticDataRequest createRequest(com.fenvetra.ee.util.logging.Logger2 privateLogger) {
        return ControllerServiceLocator.getInstance()
                .createDiagnosticDataRequest(configChannel.getControllerHost(),
                        configChannel.getControllerPort(),
                        configChannel.getMachineID(),
                        privateLogger);
    }

    /**
     * queryDiagnosticData treats a null return as a failed response, and a thrown
     * ControllerException is caught there.
     */
    protected DiagnosticDataRequest createFollowUpRequest(com.fenvetra.ee.util.logging.Logger2 privateLogger, ServiceResult res) throws ControllerException {
        return ControllerServiceLocator.getInstance().createFollowUpRequest(res, privateLogger);
    }

    /**
     * The size is checked before adding, and the key is not checked first. With a limit of 500 and
     * 499 keys held, the next key is added; with 500 held, any further call, even for a key
     * already present, sets the flag instead. Setting the flag does not stop the current query,
     * which goes on parsing and only blocks later ones.
     */
    protected void addToBlacklist(String key, com.fenvetra.ee.util.logging.Logger2 privateLogger) {
        if ((blacklist.size() + 1) > blacklistLimit) {
            final String errorMessage = messages[2];
            privateLogger.warn(messages[0]);
            // The event is attempted before the flag is set.
            notifyBlacklistLimitReached(messages[1]);
            blacklistLimitReached = true;
            return;
        }
        blacklist.add(key);
    }

    protected void notifyBlacklistLimitReached(String infoMessage) {
        // The event service comes from the agent behind the configuration context, and
        // canSendEvent decides whether this event type may be sent now. The event carries every
        // blacklisted key, joined into one string under a single property.
        final IAgentContext context = configChannel.getConfigurationContext().getAgent().getServiceRegistry().getAgentContext();
        if (context.getEventService()
                .canSendEvent(EventType.AGENT_ADD_BLACKLIST_REG_LIMIT_REACHED,
                        900 * 1000)) {
            final Map<String, String> keys = new HashMap<String, String>();
            keys.put(messages[25], StringUtils.join(blacklist.values()));
            context.getEventService().sendEvent(EventType.AGENT_ADD_BLACKLIST_REG_LIMIT_REACHED,
                    infoMessage,
                    keys);
        }
    }

    /**
     * Clearing both the set and the flag lets queries run again; consecutiveFailures is kept.
     */
    private void clearBlacklistState() {
        blacklist.clear();
        blacklistLimitReached = false;
    }

    public void resetBlacklist() {
        clearBlacklistState();
    }

    public void onInit() {
    }

    /**
     * Log and event texts indexed by position and assigned once by the static initializer below.
     */
    private static final String[] messages;

    // Decodes the string table
    static {
        // Each pass XORs every character of encoded with a mask picked by position mod 5 (48, 49,
        // 17, 123, 12; for example, position 7 uses 17) and stores the result in slot. The switch
        // then chooses the next slot: state -1 fills slot 0, state k fills slot k+1, and state 24
        // fills slot 25 and ends the loop, so all 26 entries are set.
        String[] decoded = new String[26];
        String[] target = decoded;
        int slot = 0;
        String encoded = "";
        int state = -1;
        while (true) {
            int current = state;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            for (int pos = 0; length > pos; pos++) {
                char c = chars[pos];
                int mask;
                switch (pos % 5) {
                    case 0:
                        mask = 48;
                        break;
                    case 1:
                        mask = 49;
                        break;
                    case 2:
                        mask = 17;
                        break;
                    case 3:
                        mask = 123;
                        break;
                    default:
                        mask = 12;
                        break;
                }
                chars[pos] = (char) (c ^ mask);
            }
            // Interning makes equal texts share one instance.
            String value = new String(chars).intern();
            switch (current) {
                case 0:
                    target[slot] = value;
                    target = decoded;
                    slot = 2;
                    encoded = "";
                    state = 1;
                    continue;
                case 1:
                    target[slot] = value;
                    target = decoded;
                    slot = 3;
                    encoded = "";
                    state = 2;
                    continue;
                case 2:
                    target[slot] = value;
                    target = decoded;
                    slot = 4;
                    encoded = "";
                    state = 3;
                    continue;
                case 3:
                    target[slot] = value;
                    target = decoded;
                    slot = 5;
                    encoded = "";
                    state = 4;
                    continue;
                case 4:
                    target[slot] = value;
                    target = decoded;
                    slot = 6;
                    encoded = "";
                    state = 5;
                    continue;
                case 5:
                    target[slot] = value;
                    target = decoded;
                    slot = 7;
                    encoded = "";
                    state = 6;
                    continue;
                case 6:
                    target[slot] = value;
                    target = decoded;
                    slot = 8;
                    encoded = "";
                    state = 7;
                    continue;
                case 7:
                    target[slot] = value;
                    target = decoded;
                    slot = 9;
                    encoded = "";
                    state = 8;
                    continue;
                case 8:
                    target[slot] = value;
                    target = decoded;
                    slot = 10;
                    encoded = "";
                    state = 9;
                    continue;
                case 9:
                    target[slot] = value;
                    target = decoded;
                    slot = 11;
                    encoded = "";
                    state = 10;
                    continue;
                case 10:
                    target[slot] = value;
                    target = decoded;
                    slot = 12;
                    encoded = "";
                    state = 11;
                    continue;
                case 11:
                    target[slot] = value;
                    target = decoded;
                    slot = 13;
                    encoded = "";
                    state = 12;
                    continue;
                case 12:
                    target[slot] = value;
                    target = decoded;
                    slot = 14;
                    encoded = "";
                    state = 13;
                    continue;
                case 13:
                    target[slot] = value;
                    target = decoded;
                    slot = 15;
                    encoded = "";
                    state = 14;
                    continue;
                case 14:
                    target[slot] = value;
                    target = decoded;
                    slot = 16;
                    encoded = "";
                    state = 15;
                    continue;
                case 15:
                    target[slot] = value;
                    target = decoded;
                    slot = 17;
                    encoded = "";
                    state = 16;
                    continue;
                case 16:
                    target[slot] = value;
                    target = decoded;
                    slot = 18;
                    encoded = "";
                    state = 17;
                    continue;
                case 17:
                    target[slot] = value;
                    target = decoded;
                    slot = 19;
                    encoded = "";
                    state = 18;
                    continue;
                case 18:
                    target[slot] = value;
                    target = decoded;
                    slot = 20;
                    encoded = "";
                    state = 19;
                    continue;
                case 19:
                    target[slot] = value;
                    target = decoded;
                    slot = 21;
                    encoded = "";
                    state = 20;
                    continue;
                case 20:
                    target[slot] = value;
                    target = decoded;
                    slot = 22;
                    encoded = "";
                    state = 21;
                    continue;
                case 21:
                    target[slot] = value;
                    target = decoded;
                    slot = 23;
                    encoded = "";
                    state = 22;
                    continue;
                case 22:
                    target[slot] = value;
                    target = decoded;
                    slot = 24;
                    encoded = "";
                    state = 23;
                    continue;
                case 23:
                    target[slot] = value;
                    target = decoded;
                    slot = 25;
                    encoded = "";
                    state = 24;
                    continue;
                case 24:
                    target[slot] = value;
                    break;
                default:
                    target[slot] = value;
                    target = decoded;
                    slot = 1;
                    encoded = "";
                    state = 0;
                    continue;
            }
            // Only state 24 reaches this break; every other case continues the loop.
            break;
        }
        messages = decoded;
    }


    /** Submits the diagnostic data to the controller: the name the collectors call {@link #queryDiagnosticData} by. */
    public MapListPair submit(List<ApplicationDiagnosticData> diagnosticData, Logger logger) {
        return queryDiagnosticData(diagnosticData, logger);
    }
}
