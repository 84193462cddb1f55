package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.controller.api.constants.TransientOperationConstants;
import com.fenvetra.ee.controller.api.dto.transientoperations.ExplorationInterceptorResponse;
import com.fenvetra.ee.controller.api.dto.transientoperations.ITransientOperationResult;
import com.fenvetra.ee.controller.api.dto.transientoperations.TransientBTDiscoveryConfig;
import com.fenvetra.ee.controller.api.dto.transientoperations.TreeNameValuePair;
import com.fenvetra.ee.events.TransientEventData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

/**
 * Gathers, during a discovery session, what the uninstrumented-class interceptor saw of the intercepted
 * calls (invoked object, return value and arguments as trees), under the id of the operation that asked for
 * it, and hands it over as the session's event.
 */
public class AgentInfoProvider extends TransientDataProvider {
    /** The most entries kept between two collections; later ones are dropped. */
    static final int CAPACITY = 100;

    private final LinkedList<Entry> entries = new LinkedList<Entry>();

    /** The channel of the node the gathered data is reported for. */
    private final IConfigurationChannel configChannel;

    @Inject
    public AgentInfoProvider(IConfigurationChannel configChannel) {
        this.configChannel = configChannel;
    }

    /** No session is on, so nothing is gathered. */
    public boolean isDisabled() {
        return !isEnabled();
    }

    public void addData(String opId, TreeNameValuePair[] pairs) {
        if (isDisabled() || pairs == null) {
            return;
        }
        synchronized (entries) {
            if (entries.size() < CAPACITY) {
                entries.add(new Entry(opId, pairs));
            }
        }
    }

    @Override
    public void processArgs(Object... args) {
        if (args != null && args.length >= 2 && args[1] instanceof TreeNameValuePair[]) {
            addData(args[0] == null ? null : String.valueOf(args[0]), (TreeNameValuePair[]) args[1]);
        }
    }

    /**
     * @return an event with the entries of the operation queued first (the entries of other operations wait
     *         for the next collection), or null when nothing was gathered
     */
    @Override
    public TransientEventData createDiscoveryEvent(TransientBTDiscoveryConfig cfg) {
        String opId;
        List<ITransientOperationResult> results = new ArrayList<ITransientOperationResult>();
        synchronized (entries) {
            if (entries.isEmpty()) {
                return null;
            }
            opId = entries.getFirst().opId;
            for (Iterator<Entry> it = entries.iterator(); it.hasNext(); ) {
                Entry entry = it.next();
                if (opId == null ? entry.opId == null : opId.equals(entry.opId)) {
                    ExplorationInterceptorResponse response = new ExplorationInterceptorResponse();
                    response.setTreeNameValuePairs(entry.pairs);
                    results.add(response);
                    it.remove();
                }
            }
        }
        TransientEventData event = new TransientEventData();
        event.setOperation(TransientOperationConstants.OPERATIONS.UNINSTRUMENTED_INTERCEPTOR_OPERATION.name());
        event.setSessionType(TransientOperationConstants.SESSION_TYPE.BT_DISCOVERY.name());
        event.setSessionId(getSessionId());
        event.setOpId(opId);
        event.setData(results.toArray(new ITransientOperationResult[results.size()]));
        return event;
    }

    @Override
    public void reset() {
        synchronized (entries) {
            entries.clear();
        }
    }

    private static final class Entry {
        final String opId;
        final TreeNameValuePair[] pairs;

        Entry(String opId, TreeNameValuePair[] pairs) {
            this.opId = opId;
            this.pairs = pairs;
        }
    }
}
