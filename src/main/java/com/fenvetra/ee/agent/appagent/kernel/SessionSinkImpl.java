package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.commonservices.CommonService;
import com.fenvetra.ee.agent.commonservices.SessionSink;
import com.fenvetra.ee.agent.commonservices.SkewHandler;
import com.fenvetra.ee.controller.api.constants.TransientOperationConstants.SESSION_TYPE;
import com.fenvetra.ee.util.logging.Logger2;
import com.fenvetra.ee.util.spi.TaskScheduler;

import java.util.List;
import java.util.Map;

/**
 * The kernel's session sink: the sessions the controller sends go to the transient session manager,
 * which starts, runs and ends them on the handlers of their session types.
 */
class SessionSinkImpl extends TransientEventSender implements SessionSink {

    SessionSinkImpl(Logger2 logger, SkewHandler skewHandler, Map<SESSION_TYPE, CommonService> handlers,
                    IConfigurationChannel configChannel, TaskScheduler scheduler) {
        super(logger, skewHandler, handlers, configChannel, scheduler);
    }

    @Override
    public void dispatch(List sessions) {
        submitEvents(sessions);
    }
}
