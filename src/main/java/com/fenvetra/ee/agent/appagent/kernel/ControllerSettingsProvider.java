/*
 * Supplies the time-sync task with the controller's host, port, path and request parameter, all
 * read from an AgentConfigurationManager injected through setControllerConfig. Until that setter
 * runs, the three address getters throw IllegalStateException while isSyncDisabled reports true
 * and getRequestParameter returns null. After a server time is applied, the instance registers
 * itself with KernelRegistry. The static initializer fills lookupStrings, which supplies the
 * logger name, the exception messages and the exchange-log label.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.config.ExchangeLogger;
import com.fenvetra.ee.agent.appagent.kernel.config.xml.AgentConfigurationManager;
import com.fenvetra.ee.agent.commonservices.TimeSyncTask;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.rest.controller.request.RequestContext;
import com.fenvetra.util.org.apache.log4j.Logger;

public class ControllerSettingsProvider extends TimeSyncTask {
    /**
     * Null until setControllerConfig is called; volatile so a configuration set on one thread is
     * seen by threads calling the getters.
     */
    private volatile AgentConfigurationManager controllerConfig;

    public ControllerSettingsProvider() {
        // lookupStrings is already filled here, because the static initializer runs when the class
        // is initialized, before any constructor.
        super(new LoggerAdapter(Logger.getLogger(lookupStrings[4])));
    }

    @Override
    protected String getHost() {
        // Throws instead of returning null; isSyncDisabled reports true in this same null case.
        if (controllerConfig == null) {
            throw new IllegalStateException(lookupStrings[2]);
        }
        return controllerConfig.getControllerHost();
    }

    @Override
    protected int getPort() {
        if (controllerConfig == null) {
            throw new IllegalStateException(lookupStrings[1]);
        }
        return controllerConfig.getControllerPort();
    }

    @Override
    protected String getPath() {
        if (controllerConfig == null) {
            throw new IllegalStateException(lookupStrings[3]);
        }
        // The machine ID serves as the request path.
        return controllerConfig.getMachineID();
    }

    @Override
    protected boolean isSyncDisabled() {
        // Disabled both when no configuration is set and when the configuration is not yet
        // initialized or the agent is not enabled.
        return controllerConfig == null ? true : !controllerConfig.isInitializedAndAgentEnabled();
    }

    @Override
    protected String getRequestParameter() {
        return controllerConfig == null ? null : controllerConfig.getNodeIDString();
    }

    public void setControllerConfig(AgentConfigurationManager ctrlConfig) {
        this.controllerConfig = ctrlConfig;
    }

    @Override
    public void onResponse(RequestContext request, RequestContext response) {
        ExchangeLogger.log(lookupStrings[0], request, response);
    }

    @Override
    public void syncWithServerTime(long serverTime) {
        // Registration happens only after the superclass call returns normally, so an exception
        // there leaves this instance unregistered.
        super.syncWithServerTime(serverTime);
        KernelRegistry.getInstance().register(this);
    }

    private static final String[] lookupStrings;
    // decodes the XOR-encoded lookup strings
    static
    {
        // Five slots, filled one per pass of the decode loop: each pass turns str's characters
        // back with XOR, interns the result and stores it at index.
        String[] map = new String[5];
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
                // The key cycles over five values by position, so offset 7 gives 7 % 5 = 2 and
                // uses 30.
                switch (offset % 5)
                {
                case 0 : shift = 87; break;
                case 1 : shift = 127; break;
                case 2 : shift = 30; break;
                case 3 : shift = 53; break;
                default : shift = 20; break;
                }
                ss[offs] = (char)(c ^ shift);
                len = slen;
            }
            String s = new String(str2);
            s = s.intern();
            int endlen = len;
            // sid starts at -1, so the default branch stores slot 0 and moves to slot 1 with sid
            // 0; cases 0 to 2 fill slots 1 to 3, and case 3 fills slot 4 and leaves the loop.
            switch (sid)
            {
            case 0 : tmp[index] = s; tmp = map; index = 2; str = ""; sid = 1; break;
            case 1 : tmp[index] = s; tmp = map; index = 3; str = ""; sid = 2; break;
            case 2 : tmp[index] = s; tmp = map; index = 4; str = ""; sid = 3; break;
            case 3 : tmp[index] = s; break decode;
            default : tmp[index] = s; tmp = map; index = 1; str = ""; sid = 0; break;
            }
        }
        lookupStrings = map;
    }

    /** Whether the controller has the agent enabled. */
    public boolean isEnabled() {
        // Unlike isSyncDisabled, this checks only isAgentEnabled and not initialization.
        return controllerConfig != null && controllerConfig.isAgentEnabled();
    }

    /** The configuration channel, which knows the node the controller registered. */
    public AgentConfigurationManager getIdentity() {
        return controllerConfig;
    }
}
