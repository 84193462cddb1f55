/*
 * Keeps the agents' config as a ConfigSnapshot in one static AtomicReference, shared by every
 * instance loaded by the same class loader. Each update from the controller (node configuration,
 * process id, reset) builds a new snapshot from the current one and swaps it in with
 * compare-and-set, retrying when it loses a race. buildConfig reads the snapshot once and answers
 * an agent's request with the parts newer than the version the agent reports. start and stop
 * decide whether any parts are sent at all.
 */
package com.appdynamics.ee.agent.proxy;

import appdynamics.pb.BackendCfg;
import appdynamics.pb.PHPAgentProtobufs;

import com.appdynamics.ee.agent.proxy.kernel.PhpAgentKernel;
import com.fenvetra.ee.agent.appagent.kernel.ConfigListener;
import com.fenvetra.ee.agent.appagent.kernel.spi.SpiContext;
import com.fenvetra.ee.rest.controller.request.NodeConfiguration;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the current ConfigSnapshot of the proxy's agents, updates it from the controller's node
 * configuration and answers the agents' config requests with what changed since their version.
 */
public class SnapshotService implements ConfigHandler, ConfigListener {
    private static final Logger logger = Logger.getLogger("com.appdynamics.ee.agent.proxy.SnapshotService");
    /**
     * Starts from an empty ConfigSnapshot so buildConfig has a snapshot to read before the first
     * update.
     */
    private static final AtomicReference<ConfigSnapshot> holder = new AtomicReference<ConfigSnapshot>(new ConfigSnapshot());

    /**
     * Read by buildConfig on agent request threads; volatile so start and stop take effect there
     * without locking.
     */
    private volatile boolean running;
    private volatile long processId;
    private volatile boolean bugReportingEnabled;
    private volatile boolean debugSnapshotsEnabled;
    private volatile SpiContext spiContext;

    static AtomicReference<ConfigSnapshot> getHolder() {
        return holder;
    }

    @Override
    public void reportTiming(long timeStampMs, long processTimeMs, String uri) {
        if (logger.isDebugEnabled()) {
            logger.debug("config processed for " + uri + " at " + timeStampMs + " in " + processTimeMs + " ms");
        }
    }

    @Override
    public void reset() {
        ConfigSnapshot current;
        do {
            // Retry until no other update has swapped the snapshot between the read and the swap,
            // so a concurrent update is never overwritten.
            current = holder.get();
        } while (!holder.compareAndSet(current, ConfigSnapshot.reset(current)));
    }

    @Override
    public void start() {
        running = true;
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public void shutdown() {
        stop();
    }

    @Override
    public void handleSpiContext(SpiContext spiContext) {
        this.spiContext = spiContext;
    }

    /**
     * A negative process id means the node is not registered with the controller.
     */
    @Override
    public void setProcessId(long processId) {
        this.processId = processId;
        ConfigSnapshot current;
        // A process id of zero also counts as unregistered: only ids above zero mark the agents
        // REGISTERED, so 0 and -1 both give UNREGISTERED.
        do {
            current = holder.get();
        } while (!holder.compareAndSet(current, new ConfigSnapshotBuilder(current).withAgentState(processId > 0
                ? PHPAgentProtobufs.ConfigResponse.AgentState.REGISTERED
                : PHPAgentProtobufs.ConfigResponse.AgentState.UNREGISTERED).build()));
    }

    public void setBugReportingEnabled(boolean enabled) {
        bugReportingEnabled = enabled;
    }

    public void setDebugSnapshotsEnabled(boolean enabled) {
        debugSnapshotsEnabled = enabled;
    }

    public void onConfigChanged(NodeConfiguration config) {
        PhpAgentKernel kernel = PhpAgentKernel.getInstance();
        ConfigSnapshot current;
        ConfigSnapshotBuilder builder;
        do {
            current = holder.get();
            // The builder is made fresh on each try so a retry starts from the latest snapshot;
            // when the node config has no error configuration, the previous error config is kept.
            builder = new ConfigSnapshotBuilder(current);
            builder.withTransactionConfig(kernel.getTransactionConfig());
            if (config.getErrorConfiguration() != null) {
                builder.withErrorConfig(kernel.buildErrorConfig(config.getErrorConfiguration()).build());
            }
        } while (!holder.compareAndSet(current, builder.build()));
    }

    public void onEmptyConfigData(NodeConfiguration config) {
    }

    /**
     * @return the serialized config response for an agent that has the request's config version.
     */
    public byte[] buildConfig(PHPAgentProtobufs.ConfigRequest req) {
        ConfigSnapshot snapshot = holder.get();
        long version = ConfigSnapshot.versionOf(snapshot);
        long known = req.getCurrentVersion();
        PHPAgentProtobufs.ConfigResponse.Builder response = PHPAgentProtobufs.ConfigResponse.newBuilder();
        response.setCurrentVersion(version);
        response.setAgentState(ConfigSnapshot.agentStateOf(snapshot));
        // A stopped service, or an agent that already has the current version, gets only the
        // version and agent state.
        if (!running || known == version) {
            return response.build().toByteArray();
        }
        // Each part is sent only when it is set and changed after the agent's version. With
        // snapshot version 7 and an agent at 5, a transaction config set at 6 is sent, while an
        // error config set at 3 is left out.
        VersionedValue<PHPAgentProtobufs.TransactionConfig> transactionConfig = ConfigSnapshot.transactionConfigOf(snapshot);
        if (transactionConfig.getValue() != null && transactionConfig.getVersion() > known) {
            response.setTransactionConfig(transactionConfig.getValue());
        }
        VersionedValue<PHPAgentProtobufs.ErrorConfig> errorConfig = ConfigSnapshot.errorConfigOf(snapshot);
        if (errorConfig.getValue() != null && errorConfig.getVersion() > known) {
            response.setErrorConfig(errorConfig.getValue());
        }
        VersionedValue<BackendCfg.BackendConfig> backendConfig = ConfigSnapshot.backendConfigOf(snapshot);
        if (backendConfig.getValue() != null && backendConfig.getVersion() > known) {
            response.setBackendConfig(backendConfig.getValue());
        }
        VersionedCommand<PHPAgentProtobufs.ConfigResponse.Command> command = ConfigSnapshot.commandsOf(snapshot);
        if (command.getCommand() != null && command.getVersion() > known) {
            response.setCommand(command.getCommand());
        }
        return response.build().toByteArray();
    }
}
