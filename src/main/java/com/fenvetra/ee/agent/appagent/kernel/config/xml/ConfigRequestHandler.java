/*
 * Sends one configuration request to the controller and applies the reply to the shared
 * AgentConfigurationManager state. requestConfig may return early for a pending reregistration or
 * for a disabled agent on a reconnecting channel. Otherwise it builds the message from the
 * manager's identity, lets every callback add to it, sends it, and counts failed sends against a
 * maximum. A parsed reply updates the account profile, enable state, versions, notices, controller
 * and account identity and runtime settings, then either chooses reregistration or dispatches the
 * reply to the callbacks. Subclasses act on the returned outcome; reconnect resets the controller
 * client and marks the request.
 */
package com.fenvetra.ee.agent.appagent.kernel.config.xml;

import com.fenvetra.ee.agent.appagent.kernel.AccountProfileHolder;
import com.fenvetra.ee.agent.appagent.kernel.ConfigCallback;
import com.fenvetra.ee.agent.appagent.kernel.ConfigMessageFactory;
import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigRequest;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.debug.AgentDebugEventSender;
import com.fenvetra.ee.controller.api.dto.AccountProfile;
import com.fenvetra.ee.controller.api.dto.ReregisterNodeTicket;
import com.fenvetra.ee.rest.ControllerConnectionException;
import com.fenvetra.ee.rest.controller.request.ControllerConfigMessage;
import com.fenvetra.ee.util.ReregisterNodeTicketConverter;
import com.fenvetra.ee.util.spi.SendResult;
import com.fenvetra.ee.util.string.StringChecks;
import com.fenvetra.ee.util.version.Version;

/**
 * Abstract base for channels that share requestConfig; a subclass such as ReconnectingChannel
 * calls it and chooses the next channel from its outcome.
 */
public abstract class ConfigRequestHandler extends ConfigChannelBase {

    long lastRequestTime = -1;

    public ConfigRequestHandler(AgentConfigurationManager manager, ConfigMessageFactory config) {
        super(manager, config);
    }

    /**
     * Returns the outcome of one request and reply exchange. Errors while parsing or applying the
     * reply are logged, not thrown, and leave the outcome at FAILED unless one was already chosen.
     */
    protected ConfigurationChannel.ConfigRequestOutcome requestConfig(ConfigRequest request) {
        int flag = DynamicRulesManager_Factory.controlFlag;

        //Check to see if we are already marked for reregistration - if so, we cannot process an update request
        if (request.isReregistrationPending()) {
            // A pending reregistration is used up here: the pending flag is cleared and
            // REREGISTRATION_REQUESTED is returned. When reregistration is already running, the
            // request goes on so that the reset below can be sent.
            if (!request.isReregistering()) {
                request.setReregistrationPending(false);
                return ConfigurationChannel.ConfigRequestOutcome.REREGISTRATION_REQUESTED;
            }
        }

        //Check to see if we are already marked as disabled
        if (request.isDisabled()) {
            // A disabled agent on a ReconnectingChannel asks to be reenabled instead of sending.
            // Other channel types still send the request while disabled.
            if (this instanceof ReconnectingChannel) {
                return ConfigurationChannel.ConfigRequestOutcome.AGENT_REENABLE_REQUESTED;
            }
        }

        // The application, tier, machine id and protocol version go in at creation; host name,
        // node id and application id are set on the next lines.
        ControllerConfigMessage configRequest = config.createRequest(AgentConfigurationManager.getApplicationName(manager), AgentConfigurationManager.getTierName(manager), manager.machineId, AgentConfigurationManager.getProtocolVersion());
        configRequest.setHostName(AgentConfigurationManager.getHostName(manager));
        configRequest.setNodeId(manager.nodeId);
        configRequest.setApplicationId(manager.applicationId);

        //Send the timestamp of the current account profile, or -1 if there is none
        AccountProfile profile = AccountProfileHolder.getInstance().getProfile();
        if (profile != null) {
            configRequest.setAccountProfileTimestamp(profile.getTimestamp());
            if (flag != 0) {
                //dead code
                configRequest.setAccountProfileTimestamp(-1);
            }
        }
        else {
            //No profile, set the timestamp to -1
            configRequest.setAccountProfileTimestamp(-1);
        }

        // A running reregistration and a ResetHandler channel both mark the message as a reset and
        // clear the node state before the callbacks run, so the callbacks already see the reset
        // request.
        if (request.isReregistering() || this instanceof ResetHandler) {
            AgentConfigurationManager.logger.debug(strings[25]);
            configRequest.setResetRequest();
            manager.resetNodeState();
        }

        //Let every registered callback add to the request
        for (ConfigCallback requestCallback : AgentConfigurationManager.getCallbacks(manager).values()) {
            // Each callback is guarded on its own: a Throwable from one is logged, and the loop
            // moves on to the next callback, so the send still happens.
            try {
                requestCallback.onRequest(configRequest);
            } catch (Throwable t4) {
                AgentConfigurationManager.logger.error(strings[0], t4);
            }
            if (flag != 0) {
                break;
            }
        }

        // The request is reported for debugging only when config-channel listeners are registered.
        if (AgentDebugEventSender.hasConfigChannelListeners) {
          ConfigDebugReporter.reportRequest(configRequest);  
        }
        
        SendResult result = configRequest.send();
        if (result.isFailed() || result.isTimedOut()) { 
            // A failed or timed-out send that is still waiting returns FAILED_AND_WAITING before
            // the connection state is recorded or the error count is raised.
            if (result.isWaiting()) {
                return ConfigurationChannel.ConfigRequestOutcome.FAILED_AND_WAITING;    
            }
            AgentConfigurationManager.recordConnectionState(strings[15]);
            AgentConfigurationManager.logger.warn(strings[1] + result.getErrorMessage());
            //Check if too many errors to continue
            AgentConfigurationManager.incrementErrorCount(manager);
            // Example: with a maximum of 3, the first and second consecutive failures return
            // FAILED_AND_WAITING and the third returns FAILED. A successful send resets the count
            // to zero just below.
            if (AgentConfigurationManager.getErrorCount(manager) >= AgentConfigurationManager.getMaxErrorCount(manager)) {
                AgentConfigurationManager.logger.warn(strings[3] + AgentConfigurationManager.getErrorCount(manager) + strings[14] + AgentConfigurationManager.getMaxErrorCount(manager) + strings[26]);
                return ConfigurationChannel.ConfigRequestOutcome.FAILED;
            }
            AgentConfigurationManager.logger.warn(strings[17] + result.getErrorMessage());
            return ConfigurationChannel.ConfigRequestOutcome.FAILED_AND_WAITING; //not enough errors yet
        }
        
        AgentConfigurationManager.recordConnectionState(strings[4]);
        //Clear the error count - since we got a successful update from the controller connection
        AgentConfigurationManager.setErrorCount(manager, 0);

        // out starts at FAILED, so an exception thrown before a later assignment leaves FAILED to
        // be reported at the end.
        ConfigurationChannel.ConfigRequestOutcome out = ConfigurationChannel.ConfigRequestOutcome.FAILED;
        int error = -1;
        try {
            ControllerConfigMessage configResponse = config.parseResponse(result, AgentConfigurationManager.getProtocolVersion());

            // A null parse result returns FAILED at once, without the reportOutcome call that the
            // paths reaching the end of the method make.
            if (configResponse == null) {
                return ConfigurationChannel.ConfigRequestOutcome.FAILED;
            }
            
            if (configResponse.isTraceEnabled()) {
                //log the comparison of request and response
                com.fenvetra.ee.agent.appagent.kernel.config.ExchangeLogger.log(strings[13], configRequest, configResponse);
            }

            // error holds the debug reporter's code for this reply, or stays -1 when no listeners
            // exist, and goes with every outcome reported afterwards.
            if (AgentDebugEventSender.hasConfigChannelListeners) {
                error = ConfigDebugReporter.reportResponse(configResponse);
                try {
                    // A reset requested through the debug reporter reconnects and returns
                    // SUCCEEDED at once, skipping every state update below. If this throws, FAILED
                    // is reported and the normal path still runs.
                    if (ConfigDebugReporter.isResetRequested(configResponse)) {
                        reconnect(request);
                        ConfigurationChannel.ConfigRequestOutcome succeeded = ConfigurationChannel.ConfigRequestOutcome.SUCCEEDED;
                        ConfigDebugReporter.reportOutcome(succeeded, error);
                        return succeeded;
                    }
                } catch (Throwable t) {
                    ConfigDebugReporter.reportOutcome(ConfigurationChannel.ConfigRequestOutcome.FAILED, error);
                    AgentConfigurationManager.logger.error(strings[5], t);
                }
            }

            if (!StringChecks.isEmpty(configResponse.getControllerMessage())) {
                AgentConfigurationManager.logger.info(strings[9] + configResponse.getControllerMessage());
            }

            // This is where the account profile object is actually updated
            AccountProfile newProfile = configResponse.getAccountProfile();
            // The profile is stored in the holder before it is applied, so the next requestConfig
            // call sends this profile's timestamp.
            if (newProfile != null) {
                AgentConfigurationManager.logger.info(strings[20] + newProfile.getEdition());
                AgentConfigurationManager.logger.info(strings[29] + newProfile + "");
                AccountProfileHolder.getInstance().setProfile(newProfile);
                AgentConfigurationManager.applyAccountProfile(newProfile);
            }

            //Handle enabling if it changes
            boolean enablePendingChange = configResponse.isAgentEnabled();
            // Only a change in state is acted on. Turning the agent on also reconnects the
            // controller client; turning it off does not.
            if (enablePendingChange != AgentConfigurationManager.isEnabled(manager)) {
                AgentConfigurationManager.logger.info(strings[6] + enablePendingChange);
                AgentConfigurationManager.setEnabled(manager, enablePendingChange);
                AgentConfigurationManager.recordStateChange(manager, strings[10]);
                if (enablePendingChange) {
                    reconnect(request);
                }
            }

            //Agent Versions
            Version newHighestAgentVersionAvailable = new Version(configResponse.getLatestAgentVersion(), configResponse.getLatestAgentBuild());
            // The highest known version is replaced when none is stored or when it differs from
            // the reply's. A compatible new version ends the block; an incompatible one logs an
            // error carrying an IllegalStateException. When the stored version already matches,
            // control goes straight to the debug log.
            checkVersion: {
                if (AgentConfigurationManager.getHighestAgentVersion(manager) == null || !AgentConfigurationManager.getHighestAgentVersion(manager).isSameAs(newHighestAgentVersionAvailable)) {
                    AgentConfigurationManager.logger.info(strings[23] + newHighestAgentVersionAvailable + "");
                    //Update to new version
                    AgentConfigurationManager.setHighestAgentVersion(manager, newHighestAgentVersionAvailable);
                    if (AgentConfigurationManager.getHighestAgentVersion(manager).isCompatibleWith(AgentConfigurationManager.getAgentVersion(manager))) {
                        break checkVersion;
                    }
                    AgentConfigurationManager.logger.error(strings[24] + AgentConfigurationManager.getAgentVersion(manager) + strings[16] + AgentConfigurationManager.getHighestAgentVersion(manager) + "", new IllegalStateException(strings[7]));
                    if (flag == 0) {
                        break checkVersion;
                    }
                }
                if (AgentConfigurationManager.logger.isDebugEnabled()) {
                    AgentConfigurationManager.logger.debug(strings[21] + AgentConfigurationManager.getHighestAgentVersion(manager) + strings[11] + newHighestAgentVersionAvailable + "");
                }
            }
            // Both notices are overwritten on every reply, empty values included, and are logged
            // only when not empty.
            AgentConfigurationManager.setPrimaryNotice(manager, configResponse.getPrimaryNotice());
            if (!StringChecks.isEmpty(AgentConfigurationManager.getPrimaryNotice(manager))) {
                AgentConfigurationManager.logger.info(strings[22] + AgentConfigurationManager.getPrimaryNotice(manager) + "");
            }
            AgentConfigurationManager.setSecondaryNotice(manager, configResponse.getSecondaryNotice());
            if (!StringChecks.isEmpty(AgentConfigurationManager.getSecondaryNotice(manager))) {
                AgentConfigurationManager.logger.info(strings[18] + AgentConfigurationManager.getSecondaryNotice(manager) + "");
            }

            String controllerGuid = configResponse.getControllerGuid();
            // The controller GUID is stored only when it is not empty, differs from the stored
            // one, and no default node name is set.
            if (StringChecks.isNotEmpty(controllerGuid) && !controllerGuid.equals(AgentConfigurationManager.getControllerGUIDOf(manager)) && AgentConfigurationManager.getDefaultNodeName() == null) {
                AgentConfigurationManager.logger.info(strings[12] + controllerGuid + "");
                AgentConfigurationManager.setControllerGUIDOf(manager, controllerGuid);
            }

            String accountName = configResponse.getAccountName();
            // A null account name leaves the stored name as it is.
            if (accountName != null && !accountName.equals(AgentConfigurationManager.getAccountNameOf(manager))) {
                AgentConfigurationManager.logger.info(strings[8] + accountName + "");
                AgentConfigurationManager.setAccountName(manager, accountName);
            }

            AgentConfigurationManager.applyRuntimeSettings(manager, configResponse.getRuntimeSettings());

            processResponse: {
                // The labeled block chooses the outcome. Reregistration required by
                // TaskErrorHandler, or reregistration requested by the controller, sets
                // REREGISTRATION_REQUESTED; the break then skips the dispatch and the callbacks.
                if (TaskErrorHandler.isReregistrationRequired(this)) {
                    AgentConfigurationManager.logger.info(strings[27]);
                    out = ConfigurationChannel.ConfigRequestOutcome.REREGISTRATION_REQUESTED;
                    if (flag == 0) {
                        break processResponse;
                    }
                }
                // A controller request is followed only when this request allows reregistration
                // and is not already reregistering, so a running reregistration is not started
                // again.
                if (request.isReregistrationAllowed() && configResponse.isReregistrationRequested() && !request.isReregistering()) {
                    // The reregistration info, and the boot ticket converted from the reply's
                    // ticket when there is one, are kept on the request for the reregistration
                    // step to use.
                    request.setReregistrationInfo(configResponse.getReregistrationInfo());
                    out = ConfigurationChannel.ConfigRequestOutcome.REREGISTRATION_REQUESTED;
                    ReregisterNodeTicket reregisterNodeTicket = configResponse.getReregisterNodeTicket();
                    if (reregisterNodeTicket != null) {
                        request.setBootTicket(ReregisterNodeTicketConverter.toBootTicket(reregisterNodeTicket));
                    }
                    if (flag == 0) {
                        break processResponse;
                    }
                }
                // The reply is dispatched before the callbacks run, and each callback is guarded
                // the same way as in the onRequest loop.
                com.fenvetra.ee.agent.appagent.kernel.config.ConfigUpdateDispatcher.getInstance().dispatch(configResponse);
                //Inform the registered callbacks of the new response
                for (ConfigCallback managerCallback : AgentConfigurationManager.getCallbacks(manager).values()) {
                    try {
                        managerCallback.onResponse(configResponse);
                    } catch (Throwable t3) {
                        AgentConfigurationManager.logger.error(strings[28], t3);
                    }
                    if (flag != 0) {
                        break;
                    }
                }
                // SUCCEEDED is set only after the dispatch and the callback loop have finished.
                out = ConfigurationChannel.ConfigRequestOutcome.SUCCEEDED;
            }
            // complete is reached on both the reregistration and the success paths, but an
            // exception thrown earlier in the try block skips it.
            configResponse.complete();
        } catch (ControllerConnectionException e) {
            // Both exception branches log the send result's failure details, but only when debug
            // logging is enabled, and then log a warning.
            if (AgentConfigurationManager.logger.isDebugEnabled()) {
                TaskErrorHandler.logFailure(result, manager);
            }
            AgentConfigurationManager.logger.warn(strings[2] + e);
        } catch (Exception e2) {
            if (AgentConfigurationManager.logger.isDebugEnabled()) {
                TaskErrorHandler.logFailure(result, manager);
            }
            AgentConfigurationManager.logger.warn(strings[19], e2);
        }
        // Every path that reaches this point reports its outcome together with the debug error
        // code.
        ConfigDebugReporter.reportOutcome(out, error);
        return out;
    }
    
    /**
     * Static, so both the debug reset path and the reenable path can use it. The connection is
     * marked as reset on the request only after the client's reconnect returns.
     */
    static public void reconnect(ConfigRequest requestTolock) {
        /* Reconnect */
        AgentConfigurationManager.logger.info(strings[31]);
        requestTolock.getControllerClient().reconnect();
        requestTolock.setConnectionReset(true);
        AgentConfigurationManager.logger.info(strings[30]);
    }

    /**
     * Log message table, read by index throughout requestConfig and reconnect.
     */
    static private final String[] strings;

    static {
        // Log messages are stored encrypted and decoded once with a repeating five-character XOR key
        String[] encoded = {
                "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", ""
        };
        strings = new String[encoded.length];
        // Each string is decoded in place: every character is XORed with one of five keys chosen
        // by its position modulo 5, so positions 0, 5 and 10 share a key and position 7 uses the
        // key for 2.
        for (int entry = 0; entry < encoded.length; entry++) {
            char[] chars = encoded[entry].toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int key;
                switch (index % 5) {
                    case 0:
                        key = 127;
                        break;
                    case 1:
                        key = 62;
                        break;
                    case 2:
                        key = 44;
                        break;
                    case 3:
                        key = 24;
                        break;
                    default:
                        key = 85;
                        break;
                }
                chars[index] = (char) (chars[index] ^ key);
            }
            // Interning makes equal decoded messages share one String instance.
            strings[entry] = new String(chars).intern();
        }
    }
}
