/*
 * Collects call graphs handed in through processArgs and, on request, drains them into a single
 * uninstrumented-traffic discovery event for a transient business-transaction discovery session.
 * Items enter through addItem and leave through pollItem, both inherited from CallGraphCollector,
 * which this class sizes with the capacity and threshold constants. createDiscoveryEvent returns
 * null when nothing has been queued, so callers must handle a missing event. The node ID on each
 * event comes from the injected configuration channel.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.constants.TransientOperationConstants;
import com.fenvetra.ee.controller.api.constants.TransientOperationConstants.SESSION_TYPE;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.CallGraph;
import com.fenvetra.ee.controller.api.dto.transientoperations.TransientBTDiscoveryConfig;
import com.fenvetra.ee.controller.api.dto.transientoperations.UninstrumentedTrafficDiscoveryResult;
import com.fenvetra.ee.events.TransientEventData;
import com.fenvetra.ee.util.EnumUtil;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CallGraphDiscovery extends CallGraphCollector<CallGraph> {

    private static final Logger log = Logger.getLogger(decode(""));
    /**
     * Handed to the superclass constructor together with threshold.
     */
    public static final int capacity = 30;
    public static final int threshold = 10;

    /**
     * Supplies the node ID stamped on each discovery event.
     */
    private final IConfigurationChannel configChannel;


    @Inject
    public CallGraphDiscovery(IConfigurationChannel configChannel) {
        super(capacity, threshold);
        this.configChannel = configChannel;
    }

    @Override
    public TransientEventData createDiscoveryEvent(TransientBTDiscoveryConfig cfg) {
        final int guard = DynamicRulesManager_Factory.loopBreakFlag ? 1 : 0;
        // Call graphs are moved out of the collector in poll order; if none are queued the list
        // stays empty and the method returns null below.
        List<CallGraph> list = new ArrayList<CallGraph>();
        CallGraph cg;


        // Get all callgraphs from the queue.
        while ((cg = pollItem()) != null) {
            list.add(cg);
            if (guard != 0) break;
        }

        // No callgraph, no discovery event.
        if (list.size() <= 0) {
            return null;
        }

        // All drained call graphs go into one result object inside a one-element array; for
        // example, three queued graphs give one result holding a three-element CallGraph array.
        UninstrumentedTrafficDiscoveryResult[] result = new UninstrumentedTrafficDiscoveryResult[]{
                new UninstrumentedTrafficDiscoveryResult()
        };
        result[0].setCallGraph(CollectionUtils.toArray(list, new CallGraph[list.size()]));

        TransientEventData ted = new TransientEventData();
        // The operation and session type mark the event as a BT-discovery uninstrumented-traffic
        // report, and the transient BT session ID is copied from the config that asked for it.
        ted.setOperation(EnumUtil.resolve(TransientOperationConstants.OPERATIONS.OPERATION_GET_UNINSTRUMENTED_TRAFFIC, TransientOperationConstants.OPERATIONS.OPERATION_GET_UNINSTRUMENTED_TRAFFIC));
        ted.setSessionType(EnumUtil.resolve(TransientOperationConstants.SESSION_TYPE.BT_DISCOVERY, TransientOperationConstants.SESSION_TYPE.BT_DISCOVERY));
        ted.setSessionId(getSessionId());
        ted.setNodeId(configChannel.getNodeID());
        ted.setTransientBTSessionId(cfg.getTransientBTSessionId());
        ted.setData(result);
        // The check skips building the message string when trace logging is off.
        if (log.isTraceEnabled()) {
            log.trace(lookupStrings[1] + list.size() + lookupStrings[0] + getSessionId() + "");
        }
        return ted;
    }

    @Override
    public void processArgs(Object... args) {
        // Only the first argument is queued; a null or empty argument array is ignored and extra
        // arguments are dropped.
        if (args != null && args.length >= 1) {
            addItem(args[0]);
        }
    }
    private static final String[] lookupStrings = new String[]{
            decode(""),
            decode("")
    };

    /**
     * Decodes a string masked with a repeating five-value XOR key.
     */
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 97;
                    break;
                case 1:
                    key = 18;
                    break;
                case 2:
                    key = 60;
                    break;
                case 3:
                    key = 46;
                    break;
                default:
                    key = 54;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
