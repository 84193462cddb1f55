/*
 * Collects the string matches for naming custom activities: include and exclude lists for
 * packages, include and exclude lists for names, and a gatherer config named as the payload
 * pointer. Each list is a StringMatch array stored exactly as given, so null and an empty array
 * stay distinct for whatever reads them. This class applies none of the lists itself.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.custom.activity;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

/**
 * Names custom activities: packages and names to include or exclude, and where the payload is read from.
 */
public class CustomActivityNamingRule implements SingularitySerializable {

    private static final long serialVersionUID = 1L;

    /**
     * The include and exclude lists are kept apart and never checked against each other, so the
     * same match can appear in both.
     */
    private StringMatch[] includePackagesConfig;
    private StringMatch[] excludePackagesConfig;
    private StringMatch[] includeNames;
    private StringMatch[] excludeNames;
    /**
     * A single config, not an array, unlike the match lists above.
     */
    private MethodInvocationDataGathererConfig payloadPointerConfig;

    public StringMatch[] getIncludePackagesConfig() {
        return includePackagesConfig;
    }

    public void setIncludePackagesConfig(StringMatch[] includePackagesConfig) {
        this.includePackagesConfig = includePackagesConfig;
    }

    public StringMatch[] getExcludePackagesConfig() {
        return excludePackagesConfig;
    }

    public void setExcludePackagesConfig(StringMatch[] excludePackagesConfig) {
        this.excludePackagesConfig = excludePackagesConfig;
    }

    public StringMatch[] getIncludeNames() {
        return includeNames;
    }

    public void setIncludeNames(StringMatch[] includeNames) {
        this.includeNames = includeNames;
    }

    public StringMatch[] getExcludeNames() {
        return excludeNames;
    }

    public void setExcludeNames(StringMatch[] excludeNames) {
        this.excludeNames = excludeNames;
    }

    public MethodInvocationDataGathererConfig getPayloadPointerConfig() {
        return payloadPointerConfig;
    }

    public void setPayloadPointerConfig(MethodInvocationDataGathererConfig payloadPointerConfig) {
        this.payloadPointerConfig = payloadPointerConfig;
    }
}
