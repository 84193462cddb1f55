package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.AccountProfile;
import com.fenvetra.ee.controller.api.dto.ReregisterNodeTicket;
import com.fenvetra.ee.util.spi.SendResult;

import java.util.Map;

/**
 * The configuration exchange of a node with the controller: the request, with what the agent
 * tells of itself, and the answer, with the controller's settings for the agent.
 */
public interface ControllerConfigMessage extends RequestContext {
    void setHostName(String hostName);

    void setNodeId(String nodeId);

    void setApplicationId(String applicationId);

    /** The timestamp of the account profile the agent holds, or -1 if it holds none. */
    void setAccountProfileTimestamp(long timestamp);

    /** Asks the controller to reset the agent's registration. */
    void setResetRequest();

    SendResult send();

    boolean isTraceEnabled();

    String getControllerMessage();

    AccountProfile getAccountProfile();

    boolean isAgentEnabled();

    String getLatestAgentVersion();

    String getLatestAgentBuild();

    String getPrimaryNotice();

    String getSecondaryNotice();

    String getControllerGuid();

    String getAccountName();

    Map<String, String> getRuntimeSettings();

    boolean isReregistrationRequested();

    String getReregistrationInfo();

    ReregisterNodeTicket getReregisterNodeTicket();

    /** Ends the exchange. */
    void complete();
}
