package com.fenvetra.ee.agent.appagent.kernel.spi;

import com.fenvetra.ee.agent.appagent.kernel.config.xml.ConfigChannelBase;
import com.fenvetra.ee.util.dtobootimpl.BootReregisterNodeTicket;

/**
 * The agent's periodic configuration request as the configuration channel's states see it: the
 * state that handles it, whether the node is (to be) re-registered and with which ticket, and the
 * connection to the controller.
 */
public interface ConfigRequest {
    /** The controller asked for a re-registration that has not started yet. */
    boolean isReregistrationPending();

    void setReregistrationPending(boolean pending);

    /** The node is registering again right now. */
    boolean isReregistering();

    /** The agent is disabled. */
    boolean isDisabled();

    /** Hands the request over to another state of the channel. */
    void setChannel(ConfigChannelBase channel);

    ControllerClient getControllerClient();

    /** Marks that the connection to the controller was reset. */
    void setConnectionReset(boolean reset);

    /** Whether the controller may have the node register again. */
    boolean isReregistrationAllowed();

    void setReregistrationInfo(String info);

    void setBootTicket(BootReregisterNodeTicket ticket);

    /** The connection the configuration requests go over. */
    interface ControllerClient {
        /** Drops the connection and connects again. */
        void reconnect();
    }
}
