/*
 * Holds one account's limits and feature switches as a plain mutable bean: data retention, a trial
 * window, business-transaction and node limits, many on/off flags, an edition string and the
 * supported agent types. Each value is written and read back unchanged through a getter/setter
 * pair with no checks, so callers own validation and consistency, such as a trial end that falls
 * after its start. Most fields carry a ProtoField number; four instance fields carry only
 * SerialVersionMarker. toString joins every field with a label taken from a static list, built
 * once when the class is initialised by passing each string through a fixed position-based XOR.
 */
package com.fenvetra.ee.controller.api.dto;

import com.appdynamics.Repeated;
import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.util.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * No constructor is declared, so a new instance has zero limits, false flags, and null array,
 * dates and edition until the setters run; nothing here marks any field as required.
 */
@ProtoFile
public class AccountProfile implements SingularitySerializable
{
    /**
     * Static, so it belongs to the class rather than to each profile, and toString never prints
     * it.
     */
    @SerialVersionMarker
    private static final long serialVersionUID = 1L;

    /**
     * Minutes as a raw int; zero and negative values are stored as given.
     */
    @ProtoField(1)
    private int dataRetentionInMinutes;

    /**
     * Tag numbers skip from 1 to 3, so no field here uses 2; a new field needs a number not
     * already taken, not simply the next count.
     */
    @Repeated(packed = true)
    @ProtoField(3)
    private AgentType[] agentTypesSupported;

    @ProtoField(4)
    private boolean automationEnabled;

    @ProtoField(5)
    private boolean azureAutoScalingEnabled;

    @ProtoField(6)
    private boolean systemsPanelEnabled;

    @ProtoField(7)
    private boolean memoryMonitoringEnabled;

    /**
     * Date is mutable and both accessors pass the same reference through, so the trial start and
     * end can change without a setter call if the caller edits the object.
     */
    @ProtoField(8)
    private Date startDateOfTrial;

    @ProtoField(9)
    private Date endDateOfTrial;

    /**
     * Kept separate from controllerBusinessTransactionLimitPerApplication below; the class never
     * relates or compares the two.
     */
    @ProtoField(10)
    private int businessTransactionLimit;

    @ProtoField(11)
    private int nodeLimit;

    @ProtoField(12)
    private boolean transactionCorrelationEnabled;

    @ProtoField(13)
    private boolean snapshotsEnabled;

    @ProtoField(14)
    private boolean snapshotsWithFullCallGraphsEnabled;

    @ProtoField(15)
    private boolean automaticSnapshotsForSlowAndErrorRequestsEnabled;

    @ProtoField(16)
    private boolean sqlDiagnosticsEnabled;

    @ProtoField(17)
    private boolean hardwareMonitoringEnabled;

    @ProtoField(18)
    private boolean jvmMonitoringEnabled;

    @ProtoField(19)
    private boolean clrMonitoringEnabled;

    @ProtoField(20)
    private boolean endUserExperienceMonitoringEnabled;

    @ProtoField(21)
    private boolean backendDetectionEnabled;

    @ProtoField(22)
    private boolean errorMonitoringEnabled;

    @ProtoField(23)
    private boolean customDashboardsEnabled;

    @ProtoField(24)
    private boolean reportingEnabled;

    @ProtoField(25)
    private boolean baselinesEnabled;

    @ProtoField(26)
    private boolean advancedAnalysisEnabled;

    @ProtoField(27)
    private boolean policiesEnabled;

    @ProtoField(28)
    private boolean alertingEnabled;

    @ProtoField(29)
    private boolean informationPointsEnabled;

    @ProtoField(30)
    private boolean topCallsEnabled;

    @ProtoField(31)
    private boolean problemsEnabled;

    @ProtoField(32)
    private boolean informationalEventsEnabled;

    @ProtoField(33)
    private boolean metricBrowserEnabled;

    /**
     * A raw long with no unit or clock applied here; whatever the caller sets is kept and printed
     * as is.
     */
    @ProtoField(34)
    private long timestamp;

    @ProtoField(35)
    private boolean dataCollectorsEnabled;

    @ProtoField(36)
    private boolean customExitPointsEnabled;

    /**
     * No ProtoField number here, and the numbering resumes at 37 on the next field, so the
     * marker-only fields take no tag.
     */
    @SerialVersionMarker
    private boolean  restAPIEnabled;

    /**
     * Highest tag shown; may be null, and toString then prints it through ordinary string
     * concatenation.
     */
    @ProtoField(37)
    private String edition;

    /**
     * This and the next two int limits carry only SerialVersionMarker, like restAPIEnabled; they
     * start at zero and are never checked against the other limits.
     */
    @SerialVersionMarker
    private int maxApplications;

    @SerialVersionMarker
    private int maxPolicies;

    @SerialVersionMarker
    private int controllerBusinessTransactionLimitPerApplication;

    public int getDataRetentionInMinutes() {
        return dataRetentionInMinutes;
    }

    public void setDataRetentionInMinutes(int dataRetentionInMinutes) {
        this.dataRetentionInMinutes = dataRetentionInMinutes;
    }

    /**
     * Returns the stored array itself, not a copy, so writes into it change this profile.
     */
    public AgentType[] getAgentTypesSupported() {
        return agentTypesSupported;
    }

    /**
     * Stores the caller's array as given, null included; later edits by the caller show through
     * this object.
     */
    public void setAgentTypesSupported(AgentType[] agentTypesSupported) {
        this.agentTypesSupported = agentTypesSupported;
    }

    public boolean isAutomationEnabled() {
        return automationEnabled;
    }

    public void setAutomationEnabled(boolean automationEnabled) {
        this.automationEnabled = automationEnabled;
    }

    public boolean isAzureAutoScalingEnabled() {
        return azureAutoScalingEnabled;
    }

    public void setAzureAutoScalingEnabled(boolean azureAutoScalingEnabled) {
        this.azureAutoScalingEnabled = azureAutoScalingEnabled;
    }

    public boolean isSystemsPanelEnabled() {
        return systemsPanelEnabled;
    }

    public void setSystemsPanelEnabled(boolean systemsPanelEnabled) {
        this.systemsPanelEnabled = systemsPanelEnabled;
    }

    public boolean isMemoryMonitoringEnabled() {
        return memoryMonitoringEnabled;
    }

    public void setMemoryMonitoringEnabled(boolean memoryMonitoringEnabled) {
        this.memoryMonitoringEnabled = memoryMonitoringEnabled;
    }

    /**
     * Same shared reference as the field; a null trial start is returned as null.
     */
    public Date getStartDateOfTrial() {
        return startDateOfTrial;
    }

    public void setStartDateOfTrial(Date startDateOfTrial) {
        this.startDateOfTrial = startDateOfTrial;
    }

    public Date getEndDateOfTrial() {
        return endDateOfTrial;
    }

    public void setEndDateOfTrial(Date endDateOfTrial) {
        this.endDateOfTrial = endDateOfTrial;
    }

    public int getBusinessTransactionLimit() {
        return businessTransactionLimit;
    }

    public void setBusinessTransactionLimit(int businessTransactionLimit) {
        this.businessTransactionLimit = businessTransactionLimit;
    }

    public int getNodeLimit() {
        return nodeLimit;
    }

    public void setNodeLimit(int nodeLimit) {
        this.nodeLimit = nodeLimit;
    }

    public boolean isTransactionCorrelationEnabled() {
        return transactionCorrelationEnabled;
    }

    public void setTransactionCorrelationEnabled(boolean transactionCorrelationEnabled) {
        this.transactionCorrelationEnabled = transactionCorrelationEnabled;
    }

    public boolean isSnapshotsEnabled() {
        return snapshotsEnabled;
    }

    public void setSnapshotsEnabled(boolean snapshotsEnabled) {
        this.snapshotsEnabled = snapshotsEnabled;
    }

    public boolean isSnapshotsWithFullCallGraphsEnabled() {
        return snapshotsWithFullCallGraphsEnabled;
    }

    public void setSnapshotsWithFullCallGraphsEnabled(boolean snapshotsWithFullCallGraphsEnabled) {
        this.snapshotsWithFullCallGraphsEnabled = snapshotsWithFullCallGraphsEnabled;
    }

    public boolean isAutomaticSnapshotsForSlowAndErrorRequestsEnabled() {
        return automaticSnapshotsForSlowAndErrorRequestsEnabled;
    }

    public void setAutomaticSnapshotsForSlowAndErrorRequestsEnabled(boolean automaticSnapshotsForSlowAndErrorRequestsEnabled) {
        this.automaticSnapshotsForSlowAndErrorRequestsEnabled = automaticSnapshotsForSlowAndErrorRequestsEnabled;
    }

    public boolean isSqlDiagnosticsEnabled() {
        return sqlDiagnosticsEnabled;
    }

    public void setSqlDiagnosticsEnabled(boolean sqlDiagnosticsEnabled) {
        this.sqlDiagnosticsEnabled = sqlDiagnosticsEnabled;
    }

    public boolean isHardwareMonitoringEnabled() {
        return hardwareMonitoringEnabled;
    }

    public void setHardwareMonitoringEnabled(boolean hardwareMonitoringEnabled) {
        this.hardwareMonitoringEnabled = hardwareMonitoringEnabled;
    }

    public boolean isJvmMonitoringEnabled() {
        return jvmMonitoringEnabled;
    }

    public void setJvmMonitoringEnabled(boolean jvmMonitoringEnabled) {
        this.jvmMonitoringEnabled = jvmMonitoringEnabled;
    }

    public boolean isClrMonitoringEnabled() {
        return clrMonitoringEnabled;
    }

    public void setClrMonitoringEnabled(boolean clrMonitoringEnabled) {
        this.clrMonitoringEnabled = clrMonitoringEnabled;
    }

    public boolean isEndUserExperienceMonitoringEnabled() {
        return endUserExperienceMonitoringEnabled;
    }

    public void setEndUserExperienceMonitoringEnabled(boolean endUserExperienceMonitoringEnabled) {
        this.endUserExperienceMonitoringEnabled = endUserExperienceMonitoringEnabled;
    }

    public boolean isBackendDetectionEnabled() {
        return backendDetectionEnabled;
    }

    public void setBackendDetectionEnabled(boolean backendDetectionEnabled) {
        this.backendDetectionEnabled = backendDetectionEnabled;
    }

    public boolean isErrorMonitoringEnabled() {
        return errorMonitoringEnabled;
    }

    public void setErrorMonitoringEnabled(boolean errorMonitoringEnabled) {
        this.errorMonitoringEnabled = errorMonitoringEnabled;
    }

    public boolean isCustomDashboardsEnabled() {
        return customDashboardsEnabled;
    }

    public void setCustomDashboardsEnabled(boolean customDashboardsEnabled) {
        this.customDashboardsEnabled = customDashboardsEnabled;
    }

    public boolean isReportingEnabled() {
        return reportingEnabled;
    }

    public void setReportingEnabled(boolean reportingEnabled) {
        this.reportingEnabled = reportingEnabled;
    }

    public boolean isBaselinesEnabled() {
        return baselinesEnabled;
    }

    public void setBaselinesEnabled(boolean baselinesEnabled) {
        this.baselinesEnabled = baselinesEnabled;
    }

    public boolean isAdvancedAnalysisEnabled() {
        return advancedAnalysisEnabled;
    }

    public void setAdvancedAnalysisEnabled(boolean advancedAnalysisEnabled) {
        this.advancedAnalysisEnabled = advancedAnalysisEnabled;
    }

    public boolean isPoliciesEnabled() {
        return policiesEnabled;
    }

    public void setPoliciesEnabled(boolean policiesEnabled) {
        this.policiesEnabled = policiesEnabled;
    }

    public boolean isAlertingEnabled() {
        return alertingEnabled;
    }

    public void setAlertingEnabled(boolean alertingEnabled) {
        this.alertingEnabled = alertingEnabled;
    }

    public boolean isInformationPointsEnabled() {
        return informationPointsEnabled;
    }

    public void setInformationPointsEnabled(boolean informationPointsEnabled) {
        this.informationPointsEnabled = informationPointsEnabled;
    }

    public boolean isTopCallsEnabled() {
        return topCallsEnabled;
    }

    public void setTopCallsEnabled(boolean topCallsEnabled) {
        this.topCallsEnabled = topCallsEnabled;
    }

    public boolean isProblemsEnabled() {
        return problemsEnabled;
    }

    public void setProblemsEnabled(boolean problemsEnabled) {
        this.problemsEnabled = problemsEnabled;
    }

    public boolean isInformationalEventsEnabled() {
        return informationalEventsEnabled;
    }

    public void setInformationalEventsEnabled(boolean informationalEventsEnabled) {
        this.informationalEventsEnabled = informationalEventsEnabled;
    }

    public boolean isMetricBrowserEnabled() {
        return metricBrowserEnabled;
    }

    public void setMetricBrowserEnabled(boolean metricBrowserEnabled) {
        this.metricBrowserEnabled = metricBrowserEnabled;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }

    public boolean isDataCollectorsEnabled() {
        return dataCollectorsEnabled;
    }

    public void setDataCollectorsEnabled(boolean dataCollectorsEnabled) {
        this.dataCollectorsEnabled = dataCollectorsEnabled;
    }

    public boolean isCustomExitPointsEnabled() {
        return customExitPointsEnabled;
    }

    public void setCustomExitPointsEnabled(boolean customExitPointsEnabled) {
        this.customExitPointsEnabled = customExitPointsEnabled;
    }

    public boolean isRestAPIEnabled() {
        return restAPIEnabled;
    }

    public void setRestAPIEnabled(boolean restAPIEnabled) {
        this.restAPIEnabled = restAPIEnabled;
    }

    public String getEdition() {
        return edition;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

    public int getMaxApplications() {
        return maxApplications;
    }

    public void setMaxApplications(int maxApplications) {
        this.maxApplications = maxApplications;
    }

    public int getMaxPolicies() {
        return maxPolicies;
    }

    public void setMaxPolicies(int maxPolicies) {
        this.maxPolicies = maxPolicies;
    }

    public int getControllerBusinessTransactionLimitPerApplication() {
        return controllerBusinessTransactionLimitPerApplication;
    }

    public void setControllerBusinessTransactionLimitPerApplication(int controllerBusinessTransactionLimitPerApplication) {
        this.controllerBusinessTransactionLimitPerApplication = controllerBusinessTransactionLimitPerApplication;
    }

    /**
     * Each TOSTRING_IDS index from 0 to 39 is used exactly once, but in scattered order, so label
     * k is not tied to the k-th field; adding a field means adding a string to the list and its
     * matching get call here.
     */
    @Override
    public String toString()
    {
        // TOSTRING_IDS is textually declared below, but static initialisation finishes before any
        // instance can exist, so the list is filled when this runs. The indices must stay below
        // 40, the list's size, or get throws IndexOutOfBoundsException. The array goes through
        // CollectionUtils.toDisplayString, while the Dates rely on their own toString. Edition is
        // printed after maxPolicies, not in declaration order.
        return  TOSTRING_IDS.get(17) + dataRetentionInMinutes + TOSTRING_IDS.get(8) + CollectionUtils.toDisplayString(agentTypesSupported) +
                TOSTRING_IDS.get(18) + automationEnabled + TOSTRING_IDS.get(25) + azureAutoScalingEnabled +
                TOSTRING_IDS.get(19) + systemsPanelEnabled + TOSTRING_IDS.get(27) + memoryMonitoringEnabled +
                TOSTRING_IDS.get(3) + startDateOfTrial + TOSTRING_IDS.get(20) + endDateOfTrial + TOSTRING_IDS.get(33)
                    + businessTransactionLimit + TOSTRING_IDS.get(4) + nodeLimit + TOSTRING_IDS.get(35) + transactionCorrelationEnabled +
                TOSTRING_IDS.get(6) + snapshotsEnabled + TOSTRING_IDS.get(10) + snapshotsWithFullCallGraphsEnabled + TOSTRING_IDS.get(0) + automaticSnapshotsForSlowAndErrorRequestsEnabled + TOSTRING_IDS.get(29) + sqlDiagnosticsEnabled + TOSTRING_IDS.get(16) + hardwareMonitoringEnabled + TOSTRING_IDS.get(15) + jvmMonitoringEnabled + TOSTRING_IDS.get(23) + clrMonitoringEnabled + TOSTRING_IDS.get(14) + endUserExperienceMonitoringEnabled + TOSTRING_IDS.get(9) + backendDetectionEnabled + TOSTRING_IDS.get(30) + errorMonitoringEnabled + TOSTRING_IDS.get(28) + customDashboardsEnabled + TOSTRING_IDS.get(1) + reportingEnabled + TOSTRING_IDS.get(22) + baselinesEnabled + TOSTRING_IDS.get(32) + advancedAnalysisEnabled + TOSTRING_IDS.get(38) + policiesEnabled + TOSTRING_IDS.get(12) + alertingEnabled + TOSTRING_IDS.get(21) + informationPointsEnabled + TOSTRING_IDS.get(13) + topCallsEnabled + TOSTRING_IDS.get(31) + problemsEnabled + TOSTRING_IDS.get(5) + informationalEventsEnabled + TOSTRING_IDS.get(24) + metricBrowserEnabled + TOSTRING_IDS.get(36) + timestamp + TOSTRING_IDS.get(7) + dataCollectorsEnabled + TOSTRING_IDS.get(37) + customExitPointsEnabled + TOSTRING_IDS.get(34) + restAPIEnabled + TOSTRING_IDS.get(26) + maxApplications + TOSTRING_IDS.get(2) + maxPolicies + TOSTRING_IDS.get(11) + edition + TOSTRING_IDS.get(39) + controllerBusinessTransactionLimitPerApplication;
    }

    // Labels used by toString, decoded once when the class is loaded.
    private static final List<String> TOSTRING_IDS = deobfuscateStrings(
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "");

    // XORs each character with a repeating five-value sequence and interns the result.
    private static List<String> deobfuscateStrings(String... encoded)
    {
        // Sized to the argument count; output keeps the argument order, so entry k of the result
        // comes from the k-th string passed in.
        List<String> decoded = new ArrayList<>(encoded.length);
        for (String value : encoded) {
            // toCharArray gives a fresh array, so the input string is left untouched while its
            // characters are rewritten.
            char[] chars = value.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int mask;
                // The mask cycles with position: index 0 uses 3, 1 uses 59, 2 uses 100, 3 uses 11,
                // 4 uses 74, then repeats; index 7 gives 7 % 5 = 2, so 100, and index 10 wraps
                // back to 3.
                switch (i % 5) {
                    case 0:
                        mask = 3;
                        break;
                    case 1:
                        mask = 59;
                        break;
                    case 2:
                        mask = 100;
                        break;
                    case 3:
                        mask = 11;
                        break;
                    default:
                        mask = 74;
                        break;
                }
                // XOR with the same mask undoes itself, so feeding an output string back through
                // this method returns the original. Every mask is below 128, so only the low seven
                // bits of a character can change and higher bits pass through.
                chars[i] = (char) (chars[i] ^ mask);
            }
            // intern hands back the JVM's canonical instance, so a label equal to another interned
            // string shares that object instead of holding its own copy.
            decoded.add(new String(chars).intern());
        }
        // The list is a plain ArrayList; the final TOSTRING_IDS field fixes the reference, not the
        // contents, and only toString reads it.
        return decoded;
    }
}
