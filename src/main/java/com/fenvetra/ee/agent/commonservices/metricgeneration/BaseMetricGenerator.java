/*
 * Resolves metric definitions to numeric ids and sends batches of metric values, leaving
 * transport, query building and result handling to subclasses through abstract hooks. generate
 * drops blacklisted names, builds a location query, runs it through executeQuery, writes returned
 * ids onto the definitions and blacklists names with no usable id before passing everything to
 * processResponse. The blacklist and limitReached flag are shared by generate, addToBlacklist and
 * resetBlacklist, and a notifier event is raised when the set is full. commit builds a request
 * from a batch, runs it through executeMetricRequest and then calls onFailure or onSuccess. Log
 * text comes from a table decoded once at class load.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration;

import com.fenvetra.ee.agent.commonservices.AgentContext;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricRegistry;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricCommitException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricGenerationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricGenerator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricBatch;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricEntry;
import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.dto.RawMetricIdentifier;
import com.fenvetra.ee.rest.RestException;
import com.fenvetra.ee.rest.controller.request.MetricLocationQuery;
import com.fenvetra.ee.rest.controller.request.MetricRequest;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.javaspecific.ConcurrentSet;
import com.fenvetra.ee.util.logging.Logger;
import com.fenvetra.ee.util.spi.RequestBuildResult;
import com.fenvetra.ee.util.string.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BaseMetricGenerator implements MetricGenerator {
    /**
     * Set when addToBlacklist rejects a name because the set is full, and cleared only by
     * resetBlacklist; volatile so a reader on another thread sees the latest value.
     */
    protected volatile boolean limitReached = false;
    protected Logger logger;
    /**
     * Names skipped when generate builds its query; it grows only through addToBlacklist and is
     * emptied by resetBlacklist.
     */
    protected ConcurrentSet<String> blacklist = new ConcurrentSet<String>();
    /**
     * Lets a nonzero controller error code be logged once per run of failing responses; cleared
     * again on the first response with error code zero.
     */
    private boolean blacklistErrorLogged = false;

    protected int instanceId;
    protected String agentName;
    protected AgentContext agentContext;

    // Encoded message table, decoded once when the class is loaded
    private static final String[] MESSAGES = decodeAll(
            "", "", "", "", "", "", "",
            "", "", "", "", "", "", "",
            "", "", "", "", "", "", "",
            "", "", "", "", "", "", "");

    /**
     * Turns each encoded string into its text by XOR-ing every character with a key picked by its
     * position, then interns the result so equal messages share one instance.
     */
    private static String[] decodeAll(String... encoded) {
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                chars[pos] = (char) (chars[pos] ^ keyAt(pos));
            }
            decoded[index] = new String(chars).intern();
        }
        return decoded;
    }

    /**
     * The key repeats every five characters, so positions 0, 5, 10 and so on all use the first
     * case.
     */
    private static int keyAt(int pos) {
        switch (pos % 5) {
            case 0:
                return 38;
            case 1:
                return 116;
            case 2:
                return 57;
            case 3:
                return 53;
            default:
                return 19;
        }
    }

    protected BaseMetricGenerator(Logger logger, int instanceId, String agentName, AgentContext agentContext) {
        this.logger = logger;
        this.instanceId = instanceId;
        this.agentName = agentName;
        this.agentContext = agentContext;
    }

    /**
     * Subclass hooks; generate calls createQuery, executeQuery, reportErrors, onMetricsFailed and
     * processResponse, while commit calls needsSetup, newMetricRequest, executeMetricRequest,
     * onFailure and onSuccess.
     */
    protected abstract AgentType getAgentType();
    protected abstract int getBlacklistLimit();
    protected abstract MetricLocationQuery createQuery();
    protected abstract MetricLocationQuery executeQuery(MetricLocationQuery metricLocationQuery, String portalQuery) throws RestException;
    protected abstract void reportErrors(List<MetricEntry> metricEntries, RequestBuildResult portalQueryResponse) throws MetricGenerationException;
    protected abstract void onMetricsFailed(List<MetricEntry> metricEntries);
    protected abstract void processResponse(List<RawMetricIdentifier> ids, Map<String, String> values, List<MetricEntry> metricEntries, Set<String> errors);
    protected abstract boolean needsSetup();

    @Override
    public abstract boolean isEnabled();

    protected abstract MetricRequest newMetricRequest();
    protected abstract MetricRequest executeMetricRequest(RequestBuildResult portalResponse)throws RestException;
    protected abstract void sendMetrics(MetricRequest metricRequest);
    protected abstract void onFailure(MetricBatch metricBatch);
    protected abstract void onSuccess(MetricBatch metricBatch, MetricRequest metricRequest, MetricRequest metricResponse);


    /**
     * Hook that does nothing by default; commit calls it with the entry count only after the
     * request built without errors and before it is executed.
     */
    public void onMetricCount(int count){
    }

    @Override
    public void generate(List<MetricEntry> metricEntries, MetricRegistry metricAggregator) throws MetricGenerationException {
        // A null or empty list returns quietly, before the enabled check and before any query is
        // created.
        if (metricEntries == null || metricEntries.isEmpty()){
            if (logger.isTraceEnabled()){
                logger.trace(MESSAGES[24]);
            }
            return;
        }

        if (!isEnabled()) {
            if (logger.isTraceEnabled()) {
                logger.trace(MESSAGES[23]);
            }
            return;
        }

        if (logger.isDebugEnabled()){
            logger.debug(MESSAGES[15]);
        }

        MetricLocationQuery query = createQuery();

        List<RawMetricIdentifier> userMetricNames = new ArrayList<RawMetricIdentifier>();

        // Only this list is filtered; the later loops walk every entry, including blacklisted
        // ones, which then go through the id checks again.
        for (MetricEntry entry : metricEntries){
            if (this.blacklist.contains(entry.getDefinition().getName())){
                continue;
            }

            userMetricNames.add(entry.getDefinition().toRawMetricIdentifier());
        }

        if (logger.isDebugEnabled()){
            logger.debug(MESSAGES[26] + CollectionUtil.join(userMetricNames));
        }

        query.setMetrics(userMetricNames, getAgentType());

        RequestBuildResult result = query.build();

        // An empty build result ends the call; errors or invalid entries on a non-empty result go
        // to reportErrors, and the query still runs unless that hook throws.
        if (result.hasErrors() || result.hasInvalidEntries() || result.isEmpty()){
            logger.warn(MESSAGES[21] + result.getMessage());
            if (result.isEmpty()){
                // nothing to send...
                return;
            }

            /**
             * Hand the entries and the failed result to the subclass.
             */
            reportErrors(metricEntries, result);
        }

        String placement = result.getContent();
        if (logger.isDebugEnabled()){
            logger.debug(MESSAGES[16] + placement);
        }

        // An empty query body is only warned about; executeQuery is still called with it.
        if (StringUtil.isEmpty(placement)){
            logger.warn(MESSAGES[19]);
        }

        try{

            // Everything thrown inside this try, including the MetricGenerationException raised
            // below for missing ids, reaches the catch at the end and is rethrown wrapped in a new
            // MetricGenerationException.
            MetricLocationQuery response = executeQuery(query, placement);

            Map<String,String> placements = response.getMetricIds();

            // Any nonzero error code returns without touching the blacklist or any entry ids.
            if (response.getErrorCode() != 0){
                if (logger.isDebugEnabled() && !blacklistErrorLogged){
                    blacklistErrorLogged = true;

                    logger.error(MESSAGES[22] + response.getErrorMessage() + "");
                }
                return; // keep the current blacklist
            }else{
                blacklistErrorLogged = false;
            }

            // With no ids returned at all, every entry is blacklisted and, if a registry was
            // passed, added to it as pending before onMetricsFailed runs.
            if (placements == null || placements.isEmpty()){
                List<String> metricNames = new ArrayList<String>(metricEntries.size());
                for (MetricEntry metricEntry : metricEntries){
                    metricNames.add(metricEntry.getDefinition().getName());

                    addToBlacklist(metricEntry.getDefinition().getName());

                    if (metricAggregator != null){
                        metricAggregator.addPendingMetric(metricEntry.getDefinition());
                    }
                }

                onMetricsFailed(metricEntries);

                throw new MetricGenerationException(MESSAGES[18] + CollectionUtil.join(metricNames) + MESSAGES[20] + placement);
            }

            Set<String> erroredMetricNames = new HashSet<String>();

            /**
             * Blacklist the metric names the controller reported as errored.
             */
            List<String> errors = response.getErroredMetricNames();
            // Names the controller lists as errored are blacklisted even when the same response
            // also carries an id for them, and they go into the set later passed to
            // processResponse.
            for (String error : errors){
                this.addToBlacklist(error);
                erroredMetricNames.add(error);
            }

            /**
             * Assign the returned metric ids to the matching entries;
             * entries without a valid id are blacklisted.
             */
            for (MetricEntry entry : metricEntries){
                String blMetricName = entry.getDefinition().getName();
                String rawMetricValue = placements.get(blMetricName);

                // An entry whose name has no id in the map, or an empty one, is blacklisted and
                // keeps whatever id its definition already held.
                if (StringUtil.isEmpty(rawMetricValue)){
                    erroredMetricNames.add(blMetricName);

                    addToBlacklist(blMetricName);

                    continue;
                }



                // A negative parsed value is handled like a missing one, so only ids of zero or
                // more are written onto the definition.
                long id = StringUtil.parseLong(rawMetricValue);
                if (id < 0){
                    erroredMetricNames.add(blMetricName);
                    addToBlacklist(blMetricName);

                    continue;
                }

                entry.getDefinition().setId(id);
            }

            if (!erroredMetricNames.isEmpty()){
                logger.warn(MESSAGES[17] + CollectionUtil.join((Collection<String>) erroredMetricNames));
            }

            // Receives the filtered identifiers, the raw name-to-id map, the full entry list and
            // every name rejected above.
            processResponse(userMetricNames, placements, metricEntries, erroredMetricNames);

        }catch(Throwable t){
            logger.warn(MESSAGES[25], t);
            throw new MetricGenerationException(MESSAGES[27] + placement, t);
        }

    }

    private void addToBlacklist(String blMetricName){
        // The name is added only while the set has room: with a limit of 100, a set of 99 grows to
        // 100, but at 100 the check 101 > 100 rejects the name and sets limitReached.
        if (this.blacklist.size() + 1> this.getBlacklistLimit()){
            reportBlacklistLimit();
            this.limitReached = true;
        }else {
            this.blacklist.add(blMetricName);
        }
    }

    private void reportBlacklistLimit() {
        EventType et = EventType.AGENT_METRIC_BLACKLIST_REG_LIMIT_REACHED;

        // 60,000 ms, so the interval passed to canSend is 900,000 ms.
        int oneMinute = 1000*60;

        /**
         * The event is rate limited to once per 15 minutes.
         */
        boolean limitPass = agentContext.getNotifier().canSend(et, oneMinute*15);

        if (limitPass){
            String summary = MESSAGES[2];
            logger.warn(MESSAGES[3]);

            Map<String, String> props = new HashMap<String, String>();
            // The event carries the current blacklist names joined into one property value.
            props.put(MESSAGES[0], StringUtil.join(blacklist.values()));
            agentContext.getNotifier().notifyError(et, MESSAGES[1], props);
        }
    }

    @Override
    public void commit(MetricBatch metricBatch) throws MetricCommitException {
        if (logger.isTraceEnabled()){
            logger.trace(MESSAGES[7] + agentName + MESSAGES[4] + instanceId + "");
        }

        // The batch header is copied first so the request carries it whatever entries follow.
        MetricRequest metricRequest = newMetricRequest();
        metricRequest.setBatchHeader(metricBatch.getBatchHeader());

        // When the subclass asks for setup, entries are merged before they are read, so
        // entries.length counts the merged set.
        if (needsSetup()){
            metricBatch.getMetricSet().mergeEntries(logger);
        }

        MetricEntry[] entries = metricBatch.getMetricSet().getEntries();
        for (MetricEntry entry : entries){
            if (logger.isDebugEnabled()){
                logger.debug(MESSAGES[5] + entry.getDefinition().getName() + "");
            }

            metricRequest.addMetricValue(entry.getValue());
        }

        if (logger.isDebugEnabled()){
            logger.debug(MESSAGES[8] + entries.length + MESSAGES[6]);
        }

        RequestBuildResult response = metricRequest.build();

        // A request that builds with errors or invalid entries is never sent: onFailure runs and
        // the build message becomes the MetricCommitException text.
        if (response.hasErrors() || response.hasInvalidEntries()){
			if (!response.isEmpty()) {
				logger.warn(MESSAGES[11] + response.getMessage());
			}

            onFailure(metricBatch);
            throw new MetricCommitException(response.getMessage());
        }

        onMetricCount(entries.length);

        MetricRequest nullResponse = null;

        try{
            // Whatever executeMetricRequest returns, including null, is passed to onSuccess as the
            // response.
            nullResponse = executeMetricRequest(response);
            if (logger.isDebugEnabled()){
                logger.debug(MESSAGES[10] + entries.length + MESSAGES[9]);
            }
        }catch(RestException e){
            // A RestException makes onFailure run and is rethrown wrapped, so onSuccess runs only
            // when execution returned normally.
            logger.error(MESSAGES[12], e);

            onFailure(metricBatch);

            //rethrow wrapped
            throw new MetricCommitException(e);
        }

        onSuccess(metricBatch, metricRequest, nullResponse);

    }

    public void resetBlacklist() {
        if (logger.isDebugEnabled()){
            logger.debug(MESSAGES[13]);
        }
        // Clearing the set and the flag together lets names rejected while the set was full be
        // blacklisted on the next generate call.
        this.blacklist.clear();
        this.limitReached = false;
    }

    public void onStop() {
        if (logger.isDebugEnabled()){
            logger.debug(MESSAGES[14]);
        }
    }
}
