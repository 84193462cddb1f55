/*
 * Holds the discovery settings for one kind of entry point: an on/off flag, exclude rules, a
 * naming configuration, a discovery resolution and a map of naming scheme properties. The naming
 * scheme object can be set only through the three-argument constructor, because it has no setter.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.DiscoveryResolution;
import java.util.Map;

/**
 * Whether and how entry points of one type are discovered as business transactions: naming and excludes.
 */
public class MatchPointDiscoveryConfig implements SingularitySerializable {

    private static final long serialVersionUID = 1L;

    private boolean enabled;
    /**
     * Declared transient, so default Java serialization skips it and a deserialized copy holds
     * null here.
     */
    private transient Object namingScheme;
    private ExcludeRule[] excludes;
    private DiscoveryNamingConfig namingConfig;
    private DiscoveryResolution discoveryResolution;
    /**
     * Stored and returned as given, with no copy, so the caller and this object share one map.
     */
    private Map<String, String> namingSchemeProperties;

    public MatchPointDiscoveryConfig() {
    }

    /**
     * Keeps the excludes array by reference, so later edits to the caller's array show up here.
     */
    public MatchPointDiscoveryConfig(boolean enabled, Object namingScheme, ExcludeRule[] excludes) {
        this.enabled = enabled;
        this.namingScheme = namingScheme;
        this.excludes = excludes;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Object getNamingScheme() {
        return namingScheme;
    }

    public ExcludeRule[] getExcludes() {
        return excludes;
    }

    public void setExcludes(ExcludeRule[] excludes) {
        this.excludes = excludes;
    }

    public DiscoveryNamingConfig getNamingConfig() {
        return namingConfig;
    }

    public void setNamingConfig(DiscoveryNamingConfig namingConfig) {
        this.namingConfig = namingConfig;
    }

    public DiscoveryResolution getDiscoveryResolution() {
        return discoveryResolution;
    }

    public void setDiscoveryResolution(DiscoveryResolution discoveryResolution) {
        this.discoveryResolution = discoveryResolution;
    }

    public Map<String, String> getNamingSchemeProperties() {
        return namingSchemeProperties;
    }

    public void setNamingSchemeProperties(Map<String, String> namingSchemeProperties) {
        this.namingSchemeProperties = namingSchemeProperties;
    }
}
