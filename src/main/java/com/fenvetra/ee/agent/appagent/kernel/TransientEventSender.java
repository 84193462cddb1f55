/*
 * Exchanges transient-operation data with the controller in two directions: fetchEvents polls for
 * pending operations and convertEvents posts collected event data back. Both build a
 * TransientEventsMessage for the configuration channel's host, port and machine ID. They stamp it
 * with the agent clock shifted by the registered skew adjustment and the node ID, then execute it
 * and read the response through RequestFactoryRegistry's factory. A failed ServiceResult, an
 * unsuccessful response or a ControllerException while reading the response is logged rather than
 * thrown, and the method returns an empty list. messages2, filled by the static initializer, holds
 * every log message text.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.config.ExchangeLogger;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.commonservices.AbstractTransientSessionManager;
import com.fenvetra.ee.agent.commonservices.CommonService;
import com.fenvetra.ee.agent.commonservices.SkewAdjustment;
import com.fenvetra.ee.agent.commonservices.SkewHandler;
import com.fenvetra.ee.agent.commonservices.TransientEventHandler;
import com.fenvetra.ee.agent.util.AgentCollections;
import com.fenvetra.ee.controller.api.constants.TransientOperationConstants.SESSION_TYPE;
import com.fenvetra.ee.controller.api.dto.transientoperations.ITransientOperationResult;
import com.fenvetra.ee.events.TransientEventData;
import com.fenvetra.ee.events.TransientOperationData;
import com.fenvetra.ee.rest.ControllerException;
import com.fenvetra.ee.rest.controller.request.TransientEventsMessage;
import com.fenvetra.ee.util.AgentClock;
import com.fenvetra.ee.util.TimeUtils;
import com.fenvetra.ee.util.collections.CollectionHelper;
import com.fenvetra.ee.util.logging.Logger2;
import com.fenvetra.ee.util.spi.ServiceResult;
import com.fenvetra.ee.util.spi.TaskScheduler;

import java.util.List;
import java.util.Map;

public class TransientEventSender extends AbstractTransientSessionManager implements TransientEventHandler {

    /**
     * Source of the controller address, machine ID, node ID and initialization state for both
     * request paths.
     */
    private IConfigurationChannel configChannel;

    protected TransientEventSender(Logger2 logger,
                           SkewHandler skewHandler,
                           Map<SESSION_TYPE, CommonService> dataDumpCommonServices,
                           IConfigurationChannel configChannel,
                           TaskScheduler taskScheduler) {
        super(logger, skewHandler, dataDumpCommonServices, taskScheduler);
        this.configChannel = configChannel;
    }

    @Override
    protected List<TransientOperationData> fetchEvents(Logger2 logger) throws Exception {
        // No request is sent until the channel is initialized; the poll then yields nothing.
        if (!configChannel.isInitialized()) {
            return AgentCollections.emptyList();
        }
        
        TransientEventsMessage request = RequestFactoryRegistry.getFactory().newRequest(configChannel.getControllerHost(),
                configChannel.getControllerPort(), configChannel.getMachineID(), logger);

        // Example: agent clock 1,000,000 with an active positive offset of 250 gives 1,000,250; a
        // negative one gives 999,750; an inactive adjustment leaves 1,000,000.
        SkewAdjustment adjustment = ClockSkewRegistry.getAdjustment();
        long l = AgentClock.now();
        if (adjustment.active) {
            if (adjustment.positive) {
                l += adjustment.offset;
            } else {
                l -= adjustment.offset;
            }
        }
        request.setTimestamp(TimeUtils.toTimestamp(l));
        request.setNodeId(String.valueOf(configChannel.getNodeID()));
        ServiceResult result = request.execute();

        // A failed exchange returns before any response parsing; suppressed failures return
        // silently without a warning.
        if(result.isFailed()) {
            //response error
            if (!result.isSuppressed()) {
                logger.warn(messages2[11] + result.getErrorMessage());
            }
            return AgentCollections.emptyList();
        }
        try {
            // readResponse may throw ControllerException, which is caught below and logged.
            TransientEventsMessage response = RequestFactoryRegistry.getFactory().readResponse(result, logger);

            if (response.isLoggingEnabled()) {
                ExchangeLogger.log(messages2[9],
                        request, response);
            }
            if (!response.isSuccess()) {
                logger.warn(messages2[10] + response.getErrorMessage());
            } else {
                // A null or empty event list falls through to the empty-list return after a trace
                // message.
                if (response.getEvents() != null && response.getEvents().size() > 0) {
                    if (logger.isTraceEnabled()) {
                        logger.trace(messages2[7] + response.getEvents().size() + messages2[6]);
                    }
                    // Events are returned only when the response reports success and carries at
                    // least one event.
                    return CollectionHelper.copy(response.getEvents());
                } else {
                    if (logger.isTraceEnabled()) {
                        logger.trace(messages2[8]);
                    }
                }
            }
        } catch (ControllerException e) {
            logger.warn(messages2[12], e);
        }
        return AgentCollections.emptyList();
    }

    @Override
    protected List<TransientOperationData> convertEvents(List<TransientEventData> eventDataCollection, Logger2 logger)
            throws Exception {

        // The per-event dump is built only at debug level; an event whose data array is null gets
        // its own message instead of per-result lines.
        if(logger.isDebugEnabled()){
            for(TransientEventData eventData :eventDataCollection){
               ITransientOperationResult[] result = eventData.getData();
                if(null != result){
                    for(ITransientOperationResult r : result){
                        logger.debug(messages2[2] +r+ "");
                    }
                }else{
                    logger.debug(messages2[0]);
                }
            }

        }

        TransientEventsMessage request = RequestFactoryRegistry.getFactory().newRequest(configChannel.getControllerHost(),
                configChannel.getControllerPort(), configChannel.getMachineID(), logger);


        // The same skew arithmetic as in fetchEvents; the single value l is reused below so the
        // request and every event carry the same instant.
        SkewAdjustment adjustment = ClockSkewRegistry.getAdjustment();
        long l = AgentClock.now();
        if (adjustment.active) {
            if (adjustment.positive)
                l += adjustment.offset;
            else
                l -= adjustment.offset;
        }

        
        request.setTimestamp(TimeUtils.toTimestamp(l));
        request.setNodeId(String.valueOf(configChannel.getNodeID()));

        for (TransientEventData eventData : eventDataCollection) {
            // Mutates the caller's event objects, stamping each with this node's ID and the
            // request time before they are attached.
            eventData.setNodeId(configChannel.getNodeID());
            eventData.setTimestamp(l);
        }
        
        request.setEvents(eventDataCollection);

        ServiceResult result = request.execute();
        // Unlike fetchEvents, a failed result does not return early; the code still goes on to
        // read the response.
        if (result.isFailed()) {
            logger.warn(messages2[5] + result.getErrorMessage());
        }
        try {
            TransientEventsMessage response = RequestFactoryRegistry.getFactory().readResponse(result, logger);

            if (response.isLoggingEnabled()) {
                ExchangeLogger.log(messages2[4],
                        request, response);
            }
            if (!response.isSuccess()) {
                logger.warn(messages2[1] + response.getErrorMessage());
            }
        } catch (ControllerException e) {
            logger.warn(messages2[3], e);
        }
        // The result is an empty list on every path that returns normally, whatever the controller
        // answered.
        return AgentCollections.emptyList();
    }

    private static final String[] messages2;
    // decodes the XOR-encoded message strings
    static
    {
        // Thirteen slots, filled by the same loop scheme as lookupStrings but with a different
        // five-value key.
        String[] map = new String[13];
        String[] tmp = map;
        int index = 0;
        String str = "";
        int sid = -1;
        decode:
        while (true)
        {
            String s1 = str;
            char[] str1 = s1.toCharArray();
            int offset = 0;
            int len = str1.length;
            char[] str2 = str1;
            for (; len > offset; offset++)
            {
                int slen = len;
                char[] ss = str2;
                int offs = offset;
                char c = ss[offset];
                int shift = 0;
                // Example: offset 6 gives 6 % 5 = 1, so that character is XORed with 5.
                switch (offset % 5)
                {
                case 0 : shift = 123; break;
                case 1 : shift = 5; break;
                case 2 : shift = 24; break;
                case 3 : shift = 6; break;
                default : shift = 101; break;
                }
                ss[offs] = (char)(c ^ shift);
                len = slen;
            }
            String s = new String(str2);
            s = s.intern();
            int endlen = len;
            // sid starts at -1, so the default branch stores slot 0; cases 0 to 10 fill slots 1 to
            // 11, and case 11 fills slot 12 and exits the loop.
            switch (sid)
            {
            case 0 : tmp[index] = s; tmp = map; index = 2; str = ""; sid = 1; break;
            case 1 : tmp[index] = s; tmp = map; index = 3; str = ""; sid = 2; break;
            case 2 : tmp[index] = s; tmp = map; index = 4; str = ""; sid = 3; break;
            case 3 : tmp[index] = s; tmp = map; index = 5; str = ""; sid = 4; break;
            case 4 : tmp[index] = s; tmp = map; index = 6; str = ""; sid = 5; break;
            case 5 : tmp[index] = s; tmp = map; index = 7; str = ""; sid = 6; break;
            case 6 : tmp[index] = s; tmp = map; index = 8; str = ""; sid = 7; break;
            case 7 : tmp[index] = s; tmp = map; index = 9; str = ""; sid = 8; break;
            case 8 : tmp[index] = s; tmp = map; index = 10; str = ""; sid = 9; break;
            case 9 : tmp[index] = s; tmp = map; index = 11; str = ""; sid = 10; break;
            case 10 : tmp[index] = s; tmp = map; index = 12; str = ""; sid = 11; break;
            case 11 : tmp[index] = s; break decode;
            default : tmp[index] = s; tmp = map; index = 1; str = ""; sid = 0; break;
            }
        }
        messages2 = map;
    }
}
