/*
 * Produces the next ConfigSnapshot from a base one by copy-on-write: the constructor copies every
 * part reference from the base, each with-method replaces one part with a new container stamped
 * with the base version plus one and marks the builder as changed, and build returns either the
 * base itself or a new snapshot at that version. Parts left alone keep their earlier stamps, so
 * one snapshot can mix parts stamped at different versions, and each stamp records the version at
 * which that part last changed. Every with-method returns the builder for chaining, and build can
 * be called more than once. Nothing in it is synchronized.
 */
package com.appdynamics.ee.agent.proxy;

import appdynamics.pb.BackendCfg;
import appdynamics.pb.PHPAgentProtobufs;
import appdynamics.pb.TransactionMatchPointConfig;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.PojoInfoPoint;
import com.fenvetra.ee.agent.util.SizedCache;

import java.util.List;

public class ConfigSnapshotBuilder {
    /**
     * Returned unchanged by build when no with-method was called, so callers can compare by
     * identity to see whether anything changed.
     */
    private final ConfigSnapshot current;
    /**
     * Set by every with-method even when the passed value equals the old one, so such a call still
     * yields a new snapshot version.
     */
    private boolean mutated;
    /**
     * Fixed at construction as base version plus one; every with-method stamps with it, so two
     * builders made from the same base produce snapshots with equal versions.
     */
    private final long version;

    // Config objects
    private VersionedValue<PHPAgentProtobufs.TransactionConfig> transactionConfig;
    private VersionedValue<PHPAgentProtobufs.TransactionInfo> transactionInfo;
    private VersionedValue<PHPAgentProtobufs.AgentIdentity> agentIdentity;
    private VersionedValue<BackendCfg.BackendConfig> backendConfig;
    private VersionedValue<PHPAgentProtobufs.BackendInfo> backendInfo;
    private VersionedValue<PHPAgentProtobufs.ErrorConfig> errorConfig;
    private VersionedValue<PHPAgentProtobufs.CallgraphConfig> callgraphConfig;
    private VersionedValue<PHPAgentProtobufs.EUMConfig> eumConfig;
    private VersionedList<PHPAgentProtobufs.DataGatherer> dataGatherers;
    private VersionedValue<PHPAgentProtobufs.DataGathererBTConfig> dataGathererBtConfig;
    private VersionedValue<PHPAgentProtobufs.InstanceTrackingConfig> instanceTrackingConfig;
    private VersionedValue<PHPAgentProtobufs.InformationPointConfig> informationPointConfig;
    private VersionedValue<PHPAgentProtobufs.AnalyticsConfig> analyticsConfig;
    private VersionedValue<TransactionMatchPointConfig.MatchPointConfig> matchPointConfig;
    /**
     * Changes only together with the information point config, in withInformationPointConfig.
     */
    private SizedCache<Long, PojoInfoPoint> transactionCache;

    // State
    private PHPAgentProtobufs.ConfigResponse.AgentState state;
    /**
     * Unlike the other parts it is not stamped with the builder's version; withVersionMarker takes
     * its number from the caller.
     */
    private VersionMarker versionMarker;

    private VersionedCommand<PHPAgentProtobufs.ConfigResponse.Command> commands;

    /**
     * A null base snapshot throws NullPointerException when the version is read.
     */
    public ConfigSnapshotBuilder(ConfigSnapshot baseSnapshot) {
        this.current = baseSnapshot;
        this.mutated = false;
        this.version = ConfigSnapshot.versionOf(current) + 1;

        this.transactionConfig = ConfigSnapshot.transactionConfigOf(current);
        this.transactionInfo = ConfigSnapshot.transactionInfoOf(current);
        this.agentIdentity = ConfigSnapshot.agentIdentityOf(current);
        this.backendConfig = ConfigSnapshot.backendConfigOf(current);
        this.backendInfo = ConfigSnapshot.backendInfoOf(current);
        this.errorConfig = ConfigSnapshot.errorConfigOf(current);
        this.callgraphConfig = ConfigSnapshot.callgraphConfigOf(current);
        this.eumConfig = ConfigSnapshot.eumConfigOf(current);
        this.dataGatherers = ConfigSnapshot.dataGatherersOf(current);
        this.dataGathererBtConfig = ConfigSnapshot.dataGathererBtConfigOf(current);
        this.instanceTrackingConfig = ConfigSnapshot.instanceTrackingConfigOf(current);
        this.informationPointConfig = ConfigSnapshot.informationPointConfigOf(current);
        this.analyticsConfig = ConfigSnapshot.analyticsConfigOf(current);
        this.matchPointConfig = ConfigSnapshot.matchPointConfigOf(current);
        this.transactionCache = current.getTransactionCache();
        this.state = ConfigSnapshot.agentStateOf(current);
        this.versionMarker = ConfigSnapshot.versionMarkerOf(current);
        this.commands = ConfigSnapshot.commandsOf(current);
    }

    /**
     * Calling a with-method twice keeps only the last value, and both values are stamped with the
     * same version.
     */
    public ConfigSnapshotBuilder withTransactionConfig(PHPAgentProtobufs.TransactionConfig transactionConfig) {
        this.transactionConfig = new VersionedValue<PHPAgentProtobufs.TransactionConfig>(version, transactionConfig);
        mutated = true;
        return this;
    }

    public ConfigSnapshotBuilder withTransactionInfo(PHPAgentProtobufs.TransactionInfo transactionInfo) {
        this.transactionInfo = new VersionedValue<PHPAgentProtobufs.TransactionInfo>(version, transactionInfo);
        mutated = true;
        return this;
    }

    public ConfigSnapshotBuilder withAgentIdentity(PHPAgentProtobufs.AgentIdentity agentIdentity) {
        this.agentIdentity = new VersionedValue<PHPAgentProtobufs.AgentIdentity>(version, agentIdentity);
        mutated = true;
        return this;
    }

    public ConfigSnapshotBuilder withBackendConfig(BackendCfg.BackendConfig backendConfig) {
        this.backendConfig = new VersionedValue<BackendCfg.BackendConfig>(version, backendConfig);
        mutated = true;
        return this;
    }

    public ConfigSnapshotBuilder withBackendInfo(PHPAgentProtobufs.BackendInfo backendInfo) {
        this.backendInfo = new VersionedValue<PHPAgentProtobufs.BackendInfo>(version, backendInfo);
        mutated = true;
        return this;
    }

    public ConfigSnapshotBuilder withErrorConfig(PHPAgentProtobufs.ErrorConfig errorConfig) {
        this.errorConfig = new VersionedValue<PHPAgentProtobufs.ErrorConfig>(version, errorConfig);
        mutated = true;
        return this;
    }

    public ConfigSnapshotBuilder withCallgraphConfig(PHPAgentProtobufs.CallgraphConfig callgraphConfig) {
        this.callgraphConfig = new VersionedValue<PHPAgentProtobufs.CallgraphConfig>(version, callgraphConfig);
        mutated = true;
        return this;
    }

    public ConfigSnapshotBuilder withEumConfig(PHPAgentProtobufs.EUMConfig eumConfig) {
        this.eumConfig = new VersionedValue<PHPAgentProtobufs.EUMConfig>(version, eumConfig);
        mutated = true;
        return this;
    }

    /**
     * The list is handed to VersionedList as given and stamped with the builder's version.
     */
    public ConfigSnapshotBuilder withDataGatherers(List<PHPAgentProtobufs.DataGatherer> dataGatherers) {
        this.dataGatherers = new VersionedList<PHPAgentProtobufs.DataGatherer>(version, dataGatherers);
        mutated = true;
        return this;
    }

    public ConfigSnapshotBuilder withDataGathererBtConfig(PHPAgentProtobufs.DataGathererBTConfig dataGathererBtConfig) {
        this.dataGathererBtConfig = new VersionedValue<PHPAgentProtobufs.DataGathererBTConfig>(version, dataGathererBtConfig);
        mutated = true;
        return this;
    }

    public ConfigSnapshotBuilder withInstanceTrackingConfig(PHPAgentProtobufs.InstanceTrackingConfig instanceTrackingConfig) {
        this.instanceTrackingConfig = new VersionedValue<PHPAgentProtobufs.InstanceTrackingConfig>(version, instanceTrackingConfig);
        mutated = true;
        return this;
    }

    /**
     * The only way to change the transaction cache, so a new information point config and its
     * cache always arrive in one call and carry the same build.
     */
    public ConfigSnapshotBuilder withInformationPointConfig(PHPAgentProtobufs.InformationPointConfig informationPointConfig,
                                                            SizedCache<Long, PojoInfoPoint> cache) {
        this.informationPointConfig = new VersionedValue<PHPAgentProtobufs.InformationPointConfig>(version, informationPointConfig);
        this.transactionCache = cache;
        mutated = true;
        return this;
    }

    public ConfigSnapshotBuilder withAnalyticsConfig(PHPAgentProtobufs.AnalyticsConfig analyticsConfig) {
        this.analyticsConfig = new VersionedValue<PHPAgentProtobufs.AnalyticsConfig>(version, analyticsConfig);
        mutated = true;
        return this;
    }

    public ConfigSnapshotBuilder withMatchPointConfig(TransactionMatchPointConfig.MatchPointConfig matchPointConfig) {
        this.matchPointConfig = new VersionedValue<TransactionMatchPointConfig.MatchPointConfig>(version, matchPointConfig);
        mutated = true;
        return this;
    }

    /**
     * Stored raw rather than wrapped in a versioned container, so it has no version stamp of its
     * own; a null state only fails when build encodes it.
     */
    public ConfigSnapshotBuilder withAgentState(PHPAgentProtobufs.ConfigResponse.AgentState state) {
        this.state = state;
        mutated = true;
        return this;
    }

    /**
     * The parameter hides the version field, so the marker gets the caller's number: from base
     * 5000, withVersionMarker(42) yields marker 42 inside snapshot 5001.
     */
    public ConfigSnapshotBuilder withVersionMarker(long version) {
        this.versionMarker = new VersionMarker(version);
        mutated = true;
        return this;
    }

    /**
     * Replaces the carried-over commands container, including a RESET left by
     * ConfigSnapshot.reset, with one holding this single command stamped with the builder's
     * version.
     */
    public ConfigSnapshotBuilder withCommands(PHPAgentProtobufs.ConfigResponse.Command commands) {
        this.commands = new VersionedCommand<PHPAgentProtobufs.ConfigResponse.Command>(version, commands);
        mutated = true;
        return this;
    }

    /**
     * From base 5000 with no calls this returns the base object at version 5000; after
     * withErrorConfig it returns a new snapshot 5001 whose error config is stamped 5001 while the
     * other parts keep their older stamps.
     */
    public ConfigSnapshot build() {
        if (!mutated) {
            return current;
        }
        return new ConfigSnapshot(version,
                transactionConfig, transactionInfo, agentIdentity, backendConfig, backendInfo, errorConfig,
                callgraphConfig, eumConfig, dataGatherers, dataGathererBtConfig,
                instanceTrackingConfig, informationPointConfig, analyticsConfig, matchPointConfig,
                transactionCache,
                state, versionMarker, commands);
    }
}
