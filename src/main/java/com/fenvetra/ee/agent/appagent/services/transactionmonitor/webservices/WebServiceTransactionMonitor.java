/*
 * Owns the web service transaction monitors. initialize stores the match point config and service
 * endpoint rules and builds every monitor. instrument then runs all of them if match points are
 * enabled, endpoint rules are active or instrumentation is forced. initialize must run before
 * instrument, because the monitor fields stay null until then. Both configs can be replaced later
 * through the setters and are read at each instrument call.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.InstrumentationService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointRules;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs.JaxrsMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.tibco.TibcoMonitor;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Keeps track of transaction monitor services
 */
public class WebServiceTransactionMonitor extends InstrumentationService {

    private static final Logger logger;

    // logged when instrumentation is skipped
    private static final String inactiveMessage;

    /**
     * Read directly by instrument, so it must be non-null by then.
     */
    private volatile TransactionMatchPointConfig matchPointConfig;
    /**
     * May be null; isMonitoringActive then treats endpoint monitoring as off.
     */
    private volatile ServiceEndpointRules serviceEndpoint;
    /**
     * Each monitor field is assigned only in initialize.
     */
    private SoapMonitor soapMonitor;
    private RestMonitor restMonitor;
    private HttpMonitor httpMonitor;
    private JmsMonitor jmsMonitor;
    private EjbMonitor ejbMonitor;
    private CorbaMonitor corbaMonitor;
    private CallMonitor callMonitor;
    private ClockSkewMillis dbMonitor;
    private MatchRulesCache cacheMonitor;
    private AsyncMonitor asyncMonitor;
    private BugReportingEnabled threadMonitor;
    private RmiMonitor rmiMonitor;
    private JaxrsMonitor jaxrsMonitor;
    private MqMonitor mqMonitor;
    private TibcoMonitor tibcoMonitor;  // for tibco monitoring


    static {
        inactiveMessage = decode("");
        logger = Logger.getLogger(decode(""));
    }

    /**
     * Config updates are ignored here; this class's state changes through initialize and the
     * setters.
     */
    @Override
    public void applyConfig(ConfigData _cd, IConfigManager _confMgr) {
        // DO NOTHING
    }

    @Override
    public void initialize(BciEngine _bciEngine, SnapshotContext2 _snapshotMgr, TransactionMatchPointConfig matchPointConfig, ServiceEndpointRules serviceEndpoint) {
        boolean ghosted = DynamicRulesManager_Factory.controlFlag != 0;

        this.matchPointConfig = matchPointConfig;
        this.serviceEndpoint = serviceEndpoint;

        soapMonitor = new SoapMonitor(_bciEngine, _snapshotMgr);
        restMonitor = new RestMonitor(_bciEngine, _snapshotMgr);
        httpMonitor = new HttpMonitor(_bciEngine, _snapshotMgr);
        jmsMonitor = new JmsMonitor(_bciEngine, _snapshotMgr);
        ejbMonitor = new EjbMonitor(_bciEngine, _snapshotMgr);
        corbaMonitor = new CorbaMonitor(_bciEngine, _snapshotMgr);
        callMonitor = new CallMonitor(_bciEngine, _snapshotMgr);
        dbMonitor = new ClockSkewMillis(_bciEngine, _snapshotMgr);
        cacheMonitor = new MatchRulesCache(_bciEngine, _snapshotMgr);
        asyncMonitor = new AsyncMonitor(_bciEngine, _snapshotMgr);
        threadMonitor = new BugReportingEnabled(_bciEngine);
        rmiMonitor = new RmiMonitor(_bciEngine, _snapshotMgr);
        jaxrsMonitor = new JaxrsMonitor(_bciEngine);
        mqMonitor = new MqMonitor(_bciEngine);
        tibcoMonitor = new TibcoMonitor(_bciEngine);
        // When controlFlag is nonzero, each initialize call flips the shared toggleFlag, so two
        // calls restore its earlier value.
        if (ghosted) DynamicRulesManager_Factory.toggleFlag = !DynamicRulesManager_Factory.toggleFlag;
    }

    @Override
    public void instrument() {
        // Conditions are evaluated left to right and stop at the first true one, so endpoint rules
        // and forcing are checked only when match points are disabled.
        if (matchPointConfig.isEnabled() || isMonitoringActive() || isInstrumentationForced()) {
            // Monitors are instrumented in a slightly different order than they are built, with
            // RMI third.
            soapMonitor.instrument();
            restMonitor.instrument();
            rmiMonitor.instrument();
            httpMonitor.instrument();
            jmsMonitor.instrument();
            ejbMonitor.instrument();
            corbaMonitor.instrument();
            callMonitor.instrument();
            dbMonitor.instrument();
            cacheMonitor.instrument();
            asyncMonitor.instrument();
            threadMonitor.instrument();
            jaxrsMonitor.instrument();
            mqMonitor.instrument();
            tibcoMonitor.instrument();
            // With controlFlag zero, a pass that instruments returns without logging; otherwise
            // the inactive message is logged even after instrumenting.
            if (DynamicRulesManager_Factory.controlFlag == 0) {
                return;
            }
        }
        // Reached when no condition holds, or after instrumenting when controlFlag is nonzero.
        logger.debug(inactiveMessage);
    }

    /**
     * Takes effect on the next instrument call; the field is volatile so other threads see the new
     * value.
     */
    public void setMatchPointConfig(TransactionMatchPointConfig matchPointConfig) {
        this.matchPointConfig = matchPointConfig;
    }

    public void setServiceEndpoint(ServiceEndpointRules serviceEndpoint) {
        this.serviceEndpoint = serviceEndpoint;
    }


    /**
     * False when no endpoint rules were given.
     */
    private boolean isMonitoringActive() {
        return null != serviceEndpoint && serviceEndpoint.hasEnabledRules();
    }

    private static String decode(String s) {
        // XORs each char with a key that cycles every five positions and interns the result.
        char[] cArray = s.toCharArray();
        for (int j = 0, k = cArray.length; j < k; j++) {
            cArray[j] = (char)(cArray[j] ^ ((j % 5) == 0 ? 66 : (j % 5) == 1 ? 16 : (j % 5) == 2 ? 107 : (j % 5) == 3 ? 14 : 103));
        }
        return new String(cArray).intern();
    }
}
