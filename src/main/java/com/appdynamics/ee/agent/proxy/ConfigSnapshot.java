/*
 * Holds one complete configuration state of the agent proxy: every configuration part sits in a
 * versioned container stamped with the snapshot version at which that part was last set. New
 * snapshots come either from ConfigSnapshotBuilder, which copies the parts of a base snapshot and
 * restamps only the ones it changes at the base version plus one, or from reset, which replaces
 * every part with a fresh container at the next version and attaches a RESET command. A snapshot
 * made by the no-argument constructor takes the current wall-clock milliseconds as its version,
 * and later snapshots count up by one from there. Each construction also encodes a protobuf
 * ConfigResponse holding only the version and agent state. All fields are final, and the package
 * reaches the private getters through the static accessors at the end.
 */
package com.appdynamics.ee.agent.proxy;

import appdynamics.pb.BackendCfg;
import appdynamics.pb.PHPAgentProtobufs;
import appdynamics.pb.TransactionMatchPointConfig;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.PojoInfoPoint;
import com.fenvetra.ee.agent.util.SizedCache;

public final class ConfigSnapshot {

    /**
     * Snapshot number: clock milliseconds for a fresh snapshot, then base plus one for each
     * builder build that changed something and for each reset.
     */
    private final long version;
    private final VersionedValue<PHPAgentProtobufs.TransactionConfig> transactionConfig;
    private final VersionedValue<PHPAgentProtobufs.TransactionInfo> transactionInfo;
    private final VersionedValue<PHPAgentProtobufs.AgentIdentity> agentIdentity;
    private final VersionedValue<BackendCfg.BackendConfig> backendConfig;
    private final VersionedValue<PHPAgentProtobufs.BackendInfo> backendInfo;
    private final VersionedValue<PHPAgentProtobufs.ErrorConfig> errorConfig;
    private final VersionedValue<PHPAgentProtobufs.CallgraphConfig> callgraphConfig;
    private final VersionedValue<PHPAgentProtobufs.EUMConfig> eumConfig;
    /**
     * Kept in a VersionedList rather than a VersionedValue because the builder sets it from a
     * whole list of data gatherers.
     */
    private final VersionedList<PHPAgentProtobufs.DataGatherer> dataGatherers;
    private final VersionedValue<PHPAgentProtobufs.DataGathererBTConfig> dataGathererBtConfig;
    private final VersionedValue<PHPAgentProtobufs.InstanceTrackingConfig> instanceTrackingConfig;
    private final VersionedValue<PHPAgentProtobufs.InformationPointConfig> informationPointConfig;
    private final VersionedValue<PHPAgentProtobufs.AnalyticsConfig> analyticsConfig;
    private final VersionedValue<TransactionMatchPointConfig.MatchPointConfig> matchPointConfig;

    /**
     * UNREGISTERED in every fresh or reset snapshot; only the builder's withAgentState changes it.
     */
    private final PHPAgentProtobufs.ConfigResponse.AgentState agentState;
    /**
     * In fresh and reset snapshots this is built from the snapshot version, but the builder can
     * set it to any caller-supplied number.
     */
    private final VersionMarker versionMarker;
    /**
     * After reset this holds a RESET command stamped with the new version; a fresh snapshot's
     * container is given only the version.
     */
    private final VersionedCommand<PHPAgentProtobufs.ConfigResponse.Command> commands;
    /**
     * Encoded once in the constructor; getSerialized hands out this same array rather than a copy.
     */
    private final byte[] serialized;
    /**
     * Null in fresh and reset snapshots and set only through the builder's
     * withInformationPointConfig, so readers of getTransactionCache must allow for null.
     */
    private final SizedCache<Long, PojoInfoPoint> transactionCache;

    /**
     * Starting point of the version sequence: if the clock reads 5000, this snapshot is version
     * 5000 and the first changed build from it is 5001.
     */
    ConfigSnapshot() {
        this(System.currentTimeMillis());
    }

    /**
     * Gives the commands container only the version and no command, which is what separates a
     * fresh snapshot from a reset one.
     */
    private ConfigSnapshot(long version) {
        this(version, new VersionedCommand<PHPAgentProtobufs.ConfigResponse.Command>(version));
    }

    /**
     * Shared by fresh start and reset: every part gets a new container stamped with the same
     * version, the transaction cache is null, the state is UNREGISTERED and the marker equals the
     * version.
     */
    private ConfigSnapshot(long version,
                           VersionedCommand<PHPAgentProtobufs.ConfigResponse.Command> commands) {
        this(version,
                new VersionedValue<PHPAgentProtobufs.TransactionConfig>(version),
                new VersionedValue<PHPAgentProtobufs.TransactionInfo>(version),
                new VersionedValue<PHPAgentProtobufs.AgentIdentity>(version),
                new VersionedValue<BackendCfg.BackendConfig>(version),
                new VersionedValue<PHPAgentProtobufs.BackendInfo>(version),
                new VersionedValue<PHPAgentProtobufs.ErrorConfig>(version),
                new VersionedValue<PHPAgentProtobufs.CallgraphConfig>(version),
                new VersionedValue<PHPAgentProtobufs.EUMConfig>(version),
                new VersionedList<PHPAgentProtobufs.DataGatherer>(version),
                new VersionedValue<PHPAgentProtobufs.DataGathererBTConfig>(version),
                new VersionedValue<PHPAgentProtobufs.InstanceTrackingConfig>(version),
                new VersionedValue<PHPAgentProtobufs.InformationPointConfig>(version),
                new VersionedValue<PHPAgentProtobufs.AnalyticsConfig>(version),
                new VersionedValue<TransactionMatchPointConfig.MatchPointConfig>(version),
                null,
                PHPAgentProtobufs.ConfigResponse.AgentState.UNREGISTERED,
                new VersionMarker(version),
                commands);
    }

    /**
     * Stores every reference exactly as passed, with no null checks; the builder passes its
     * carried-over and replaced parts here.
     */
    ConfigSnapshot(long version,
                   VersionedValue<PHPAgentProtobufs.TransactionConfig> transactionConfig,
                   VersionedValue<PHPAgentProtobufs.TransactionInfo> transactionInfo,
                   VersionedValue<PHPAgentProtobufs.AgentIdentity> agentIdentity,
                   VersionedValue<BackendCfg.BackendConfig> backendConfig,
                   VersionedValue<PHPAgentProtobufs.BackendInfo> backendInfo,
                   VersionedValue<PHPAgentProtobufs.ErrorConfig> errorConfig,
                   VersionedValue<PHPAgentProtobufs.CallgraphConfig> callgraphConfig,
                   VersionedValue<PHPAgentProtobufs.EUMConfig> eumConfig,
                   VersionedList<PHPAgentProtobufs.DataGatherer> dataGatherers,
                   VersionedValue<PHPAgentProtobufs.DataGathererBTConfig> dataGathererBtConfig,
                   VersionedValue<PHPAgentProtobufs.InstanceTrackingConfig> instanceTrackingConfig,
                   VersionedValue<PHPAgentProtobufs.InformationPointConfig> informationPointConfig,
                   VersionedValue<PHPAgentProtobufs.AnalyticsConfig> analyticsConfig,
                   VersionedValue<TransactionMatchPointConfig.MatchPointConfig> matchPointConfig,
                   SizedCache<Long, PojoInfoPoint> transactionCache,
                   PHPAgentProtobufs.ConfigResponse.AgentState agentState,
                   VersionMarker versionMarker,
                   VersionedCommand<PHPAgentProtobufs.ConfigResponse.Command> commands) {
        this.version = version;
        this.transactionConfig = transactionConfig;
        this.transactionInfo = transactionInfo;
        this.agentIdentity = agentIdentity;
        this.backendConfig = backendConfig;
        this.backendInfo = backendInfo;
        this.errorConfig = errorConfig;
        this.callgraphConfig = callgraphConfig;
        this.eumConfig = eumConfig;
        this.dataGatherers = dataGatherers;
        this.dataGathererBtConfig = dataGathererBtConfig;
        this.instanceTrackingConfig = instanceTrackingConfig;
        this.informationPointConfig = informationPointConfig;
        this.analyticsConfig = analyticsConfig;
        this.matchPointConfig = matchPointConfig;
        this.transactionCache = transactionCache;
        this.agentState = agentState;
        this.versionMarker = versionMarker;
        this.commands = commands;
        // Cache the serialized form of a response carrying only the version and agent state.
        PHPAgentProtobufs.ConfigResponse.Builder builder = PHPAgentProtobufs.ConfigResponse.newBuilder();
        // Only version and state go into the encoded response, so two snapshots with equal version
        // and state encode to equal bytes even when their parts differ.
        builder.setCurrentVersion(version);
        // A null agentState fails here, because generated protobuf setters throw
        // NullPointerException on null; this is where a null state passed to the builder surfaces.
        builder.setAgentState(agentState);
        // Runs on every construction, so each build and each reset pays for one protobuf encode.
        this.serialized = builder.build().toByteArray();
    }

    /**
     * These private getters are reached from outside only through the static accessors below,
     * which keep the fields hidden from code outside the class.
     */
    private long getVersion() {
        return version;
    }

    private VersionedValue<PHPAgentProtobufs.TransactionConfig> getTransactionConfig() {
        return transactionConfig;
    }

    private VersionedValue<PHPAgentProtobufs.TransactionInfo> getTransactionInfo() {
        return transactionInfo;
    }

    private VersionedValue<PHPAgentProtobufs.AgentIdentity> getAgentIdentity() {
        return agentIdentity;
    }

    private VersionedValue<BackendCfg.BackendConfig> getBackendConfig() {
        return backendConfig;
    }

    private VersionedValue<PHPAgentProtobufs.BackendInfo> getBackendInfo() {
        return backendInfo;
    }

    private VersionedValue<PHPAgentProtobufs.ErrorConfig> getErrorConfig() {
        return errorConfig;
    }

    private VersionedValue<PHPAgentProtobufs.CallgraphConfig> getCallgraphConfig() {
        return callgraphConfig;
    }

    private VersionedValue<PHPAgentProtobufs.EUMConfig> getEumConfig() {
        return eumConfig;
    }

    private VersionedList<PHPAgentProtobufs.DataGatherer> getDataGatherers() {
        return dataGatherers;
    }

    private VersionedValue<PHPAgentProtobufs.DataGathererBTConfig> getDataGathererBtConfig() {
        return dataGathererBtConfig;
    }

    private VersionedValue<PHPAgentProtobufs.InstanceTrackingConfig> getInstanceTrackingConfig() {
        return instanceTrackingConfig;
    }

    private VersionedValue<PHPAgentProtobufs.InformationPointConfig> getInformationPointConfig() {
        return informationPointConfig;
    }

    private VersionedValue<PHPAgentProtobufs.AnalyticsConfig> getAnalyticsConfig() {
        return analyticsConfig;
    }

    private VersionedValue<TransactionMatchPointConfig.MatchPointConfig> getMatchPointConfig() {
        return matchPointConfig;
    }

    /**
     * The one public getter, read directly by the builder's constructor; it returns null unless a
     * build set a cache.
     */
    public SizedCache<Long, PojoInfoPoint> getTransactionCache() {
        return transactionCache;
    }

    private PHPAgentProtobufs.ConfigResponse.AgentState getAgentState() {
        return agentState;
    }

    private VersionMarker getVersionMarker() {
        return versionMarker;
    }

    private VersionedCommand<PHPAgentProtobufs.ConfigResponse.Command> getCommands() {
        return commands;
    }

    /**
     * Returns the array itself, so a caller that writes into it changes this snapshot's cached
     * bytes.
     */
    private byte[] getSerialized() {
        return serialized;
    }

    /**
     * Keeps only the old snapshot's version and discards all its parts: from version 5000 it
     * returns version 5001 with every part freshly stamped 5001, commands holding RESET at 5001,
     * state UNREGISTERED and a null cache. A null snapshot throws NullPointerException at
     * getVersion.
     */
    public static ConfigSnapshot reset(ConfigSnapshot snapshot) {
        long version = snapshot.getVersion() + 1;
        return new ConfigSnapshot(version,
                new VersionedCommand<PHPAgentProtobufs.ConfigResponse.Command>(version,
                        PHPAgentProtobufs.ConfigResponse.Command.RESET));
    }

    // Package-level access to a snapshot's state, used by ConfigSnapshotBuilder.
    static long versionOf(ConfigSnapshot snapshot) {
        return snapshot.getVersion();
    }

    /**
     * Read by the builder so that an unchanged agent state carries over to the next snapshot.
     */
    static PHPAgentProtobufs.ConfigResponse.AgentState agentStateOf(ConfigSnapshot snapshot) {
        return snapshot.getAgentState();
    }

    /**
     * Carried over unchanged by the builder, so a RESET command placed by reset stays in later
     * snapshots until withCommands replaces it.
     */
    static VersionedCommand<PHPAgentProtobufs.ConfigResponse.Command> commandsOf(ConfigSnapshot snapshot) {
        return snapshot.getCommands();
    }

    static VersionedValue<PHPAgentProtobufs.TransactionConfig> transactionConfigOf(ConfigSnapshot snapshot) {
        return snapshot.getTransactionConfig();
    }

    static VersionedValue<PHPAgentProtobufs.TransactionInfo> transactionInfoOf(ConfigSnapshot snapshot) {
        return snapshot.getTransactionInfo();
    }

    static VersionedValue<BackendCfg.BackendConfig> backendConfigOf(ConfigSnapshot snapshot) {
        return snapshot.getBackendConfig();
    }

    static VersionedValue<PHPAgentProtobufs.BackendInfo> backendInfoOf(ConfigSnapshot snapshot) {
        return snapshot.getBackendInfo();
    }

    static VersionedValue<PHPAgentProtobufs.ErrorConfig> errorConfigOf(ConfigSnapshot snapshot) {
        return snapshot.getErrorConfig();
    }

    static VersionedValue<PHPAgentProtobufs.CallgraphConfig> callgraphConfigOf(ConfigSnapshot snapshot) {
        return snapshot.getCallgraphConfig();
    }

    static VersionedValue<PHPAgentProtobufs.EUMConfig> eumConfigOf(ConfigSnapshot snapshot) {
        return snapshot.getEumConfig();
    }

    static VersionedValue<TransactionMatchPointConfig.MatchPointConfig> matchPointConfigOf(ConfigSnapshot snapshot) {
        return snapshot.getMatchPointConfig();
    }

    /**
     * Returned as the same VersionedList instance, so a built snapshot that leaves data gatherers
     * unchanged shares this container with its base.
     */
    static VersionedList<PHPAgentProtobufs.DataGatherer> dataGatherersOf(ConfigSnapshot snapshot) {
        return snapshot.getDataGatherers();
    }

    static VersionedValue<PHPAgentProtobufs.InstanceTrackingConfig> instanceTrackingConfigOf(ConfigSnapshot snapshot) {
        return snapshot.getInstanceTrackingConfig();
    }

    static VersionedValue<PHPAgentProtobufs.DataGathererBTConfig> dataGathererBtConfigOf(ConfigSnapshot snapshot) {
        return snapshot.getDataGathererBtConfig();
    }

    static VersionedValue<PHPAgentProtobufs.InformationPointConfig> informationPointConfigOf(ConfigSnapshot snapshot) {
        return snapshot.getInformationPointConfig();
    }

    static VersionedValue<PHPAgentProtobufs.AnalyticsConfig> analyticsConfigOf(ConfigSnapshot snapshot) {
        return snapshot.getAnalyticsConfig();
    }

    /**
     * The marker is handed over as the same instance; only withVersionMarker in the builder
     * replaces it.
     */
    static VersionMarker versionMarkerOf(ConfigSnapshot snapshot) {
        return snapshot.getVersionMarker();
    }

    static VersionedValue<PHPAgentProtobufs.AgentIdentity> agentIdentityOf(ConfigSnapshot snapshot) {
        return snapshot.getAgentIdentity();
    }
}
