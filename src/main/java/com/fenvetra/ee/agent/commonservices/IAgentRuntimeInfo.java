/*
 * Read-only view of the agent's runtime identity and state. It covers account, application,
 * component, node, machine and controller identifiers, the controller version and readiness flags
 * such as initialized, registered and enabled. It also offers hooks to register connectivity and
 * registration-complete listeners and to report configuration property changes and the server
 * version.
 */
package com.fenvetra.ee.agent.commonservices;

import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigurationContext;
import com.fenvetra.ee.agent.appagent.kernel.spi.RegistrationCompleteListener;
import com.fenvetra.ee.agent.commonservices.config.ConnectivityListener;
import com.fenvetra.ee.util.version.ControllerVersion;

public interface IAgentRuntimeInfo {
    String getAccountGUID();

    String getAccountKeyJava();

    String getApplicationID();

    String getApplicationName();

    long getComponentID();

    String getComponentIDString();

    String getComponentName();

    String getComponentNodeName();

    ConfigurationContext getConfigurationContext();

    String getControllerGUID();

    String getControllerHost();

    int getControllerPort();

    ControllerVersion getControllerVersion();

    int getFullConfigRequestsCount();

    String getMachineID();

    long getNodeID();

    String getNodeIDString();

    String getServerID();

    /**
     * Handler that maps local timestamps to controller time by the last measured clock difference.
     */
    SkewHandler getSkewHandler();

    String getUniqueHostInformation();

    String getVendorID();

    boolean isAgentEnabled();

    boolean isComponentNameGenerated();

    boolean isInitialized();

    boolean isInitializedAndAgentEnabled();

    boolean isRegistered();

    boolean isSelfService();

    boolean isStopReportingData();

    boolean isSupportCrossAppCorrelation();

    boolean isTestMode();

    void addEventListener(ConnectivityListener arg0);

    void onConfigPropertyChanged(String arg0, String arg1);

    void receivedContinuingTranFromSameComponent(String arg0);

    void registerRegistrationCompleteListener(RegistrationCompleteListener arg0);

    void setServerVersion(String arg0);
}
