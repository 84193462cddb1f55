/*
 * A mutable, serializable settings object for a transaction's snapshot collection. It covers
 * on-demand collection, collection on SLA threshold violation, on every nth occurrence, every N
 * minutes, and automatic collection by slow and error volume percentages. Setters store values
 * unchecked, so callers run validate() after filling the object, and it throws
 * IllegalArgumentException on the first rule broken. getDefaultValue() builds a preset that passes
 * validate(). Exception messages and the toString() labels come from a static text table built
 * once at class load.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.FieldNumber;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

@ProtoFile(value = "TransactionMonitor.proto")
public class SnapshotCollectionPolicy implements SingularitySerializable {
	@SerialVersionMarker
	private static final long serialVersionUID = 1L;
	/**
	 * Compared directly against the snapshot count in validateDurationAndNumberOfSnapshots, as an
	 * upper bound of 10 on the count itself, not on a rate.
	 */
	@SerialVersionMarker
	public static final int MAX_SNAPSHOTS_TO_COLLECT_PER_MINUTE = 10;
	/**
	 * Upper bound for any duration passed to validateDurationAndNumberOfSnapshots, so valid
	 * durations run from 1 to 10 minutes.
	 */
	@SerialVersionMarker
	public static final int MAX_SNAPSHOT_COLLECTION_DURATION_IN_MINUTES = 10;
	@SerialVersionMarker
	public final static int MAX_ATTEMPTS_FOR_OUTLIERS_ON_SLA_VIOLATION = 100;
	/**
	 * Used by getDefaultValue(); set() does not check stored attempt counts against either attempt
	 * constant.
	 */
	@SerialVersionMarker
	public final static int  DEFAULT_MAX_ATTEMPTS_FOR_OUTLIERS_ON_SLA_VIOLATION = 20;
	
	
	/**
	 * The on-demand fields only have accessors here, and validate() applies no rule to them.
	 */
	@FieldNumber(2)
	private boolean collectingOnDemandSnapshots;
	@FieldNumber(3)
	private int onDemandSnapshotCollectionDurationInMinutes;
	/**
	 * Stored separately from the total duration; nothing here keeps it at or below
	 * onDemandSnapshotCollectionDurationInMinutes.
	 */
	@FieldNumber(4)
	private int onDemandSnapshotCollectionRemainingDurationInMinutes;
	@FieldNumber(5)
	private int numberOfOnDemandSnapshotsToCollect;
	//"Slo" conditions
	@FieldNumber(6)
	private boolean collectSnapshotOnSLAViolationEnabled;
	/**
	 * Has no counterpart field for critical; false means critical, as
	 * isOnCriticalThresholdViolation() reports.
	 */
	@FieldNumber(7)
	private boolean onWarningThresholdViolation;
	@FieldNumber(8)
	private boolean collectOutliersOnlyOnSLAViolation;
	@FieldNumber(9)
	private int maxAttemptsForOutliersOnSLAViolation;
	/**
	 * Checked together with numberOfSnapshotsToCollectOnSLAViolation, and only while
	 * collectSnapshotOnSLAViolationEnabled is true.
	 */
	@FieldNumber(10)
	private int onSLAViolationSnapshotCollectionDurationInMinutes;
	@FieldNumber(11)
	private int numberOfSnapshotsToCollectOnSLAViolation;
	//occurance conditions
	@FieldNumber(12)
	private boolean occuranceSnapshotCollectionEnabled;
	/**
	 * Must be at least 1 when occuranceSnapshotCollectionEnabled is true; otherwise any value
	 * passes validate().
	 */
	@FieldNumber(13)
	private int nthOccurance;
	//policy condition
	@FieldNumber(14)
	private boolean collectSnapshotForEveryNMinutesEnabled;
	/**
	 * Must be at least 1 when collectSnapshotForEveryNMinutesEnabled is true.
	 */
	@FieldNumber(15)
	private int minuteFrequency;
	//automatic
	@FieldNumber(16)
	private boolean automaticCollectionEnabled;
	/**
	 * Neither percentage threshold is range-checked by validate().
	 */
	@FieldNumber(17)
	private int automaticSlowVolumePercentageThreshold;
	@FieldNumber(18)
	private int automaticErrorVolumePercentageThreshold;
	/**
	 * Indexed by fixed positions in toString() and the validation methods, and each of the 19
	 * entries is used exactly once.
	 */
	private static final String[] STRINGS;
	
	// The message texts are stored XOR-masked and unmasked once when the class loads.
	static {
		String[] masked = { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" };
		STRINGS = new String[masked.length];
		for (int index = 0; index < masked.length; index++) {
			char[] chars = masked[index].toCharArray();
			for (int pos = 0; pos < chars.length; pos++) {
				int mask;
				// The mask depends only on the character's position modulo 5, so the key repeats
				// every five characters; for example, position 7 gives 7 % 5 = 2 and takes the
				// third mask.
				switch (pos % 5) {
					case 0:
						mask = 89;
						break;
					case 1:
						mask = 80;
						break;
					case 2:
						mask = 68;
						break;
					case 3:
						mask = 56;
						break;
					default:
						mask = 81;
						break;
				}
				chars[pos] = (char) (chars[pos] ^ mask);
			}
			// Interning makes equal texts share one String instance.
			STRINGS[index] = new String(chars).intern();
		}
	}
	
	public boolean isCollectingOnDemandSnapshots() {
		return collectingOnDemandSnapshots;
	}
	public void setCollectingOnDemandSnapshots(boolean collectingOnDemandSnapshots) {
		this.collectingOnDemandSnapshots = collectingOnDemandSnapshots;
	}
	public int getOnDemandSnapshotCollectionDurationInMinutes() {
		return onDemandSnapshotCollectionDurationInMinutes;
	}
	public void setOnDemandSnapshotCollectionDurationInMinutes(int onDemandSnapshotCollectionDurationInMinutes) {
		this.onDemandSnapshotCollectionDurationInMinutes = onDemandSnapshotCollectionDurationInMinutes;
	}
	public int getNumberOfOnDemandSnapshotsToCollect() {
		return numberOfOnDemandSnapshotsToCollect;
	}
	public void setNumberOfOnDemandSnapshotsToCollect(int numberOfOnDemandSnapshotsToCollect) {
		this.numberOfOnDemandSnapshotsToCollect = numberOfOnDemandSnapshotsToCollect;
	}
	public int getOnSLAViolationSnapshotCollectionDurationInMinutes() {
		return onSLAViolationSnapshotCollectionDurationInMinutes;
	}
	public void setOnSLAViolationSnapshotCollectionDurationInMinutes(
			int onSLAViolationSnapshotCollectionDurationInMinutes) {
		this.onSLAViolationSnapshotCollectionDurationInMinutes = onSLAViolationSnapshotCollectionDurationInMinutes;
	}
	public int getNumberOfSnapshotsToCollectOnSLAViolation() {
		return numberOfSnapshotsToCollectOnSLAViolation;
	}
	public void setNumberOfSnapshotsToCollectOnSLAViolation(int numberOfSnapshotsToCollectOnSLAViolation) {
		this.numberOfSnapshotsToCollectOnSLAViolation = numberOfSnapshotsToCollectOnSLAViolation;
	}
	public boolean isCollectSnapshotOnSLAViolationEnabled() {
		return collectSnapshotOnSLAViolationEnabled;
	}
	public void setCollectSnapshotOnSLAViolationEnabled(boolean collectSnapshotOnSLAViolationEnabled) {
		this.collectSnapshotOnSLAViolationEnabled = collectSnapshotOnSLAViolationEnabled;
	}
	public boolean isOnWarningThresholdViolation() {
		return onWarningThresholdViolation;
	}
	/**
	 * Derived rather than stored, so it is always the opposite of isOnWarningThresholdViolation()
	 * and needs no field number of its own.
	 */
	public boolean isOnCriticalThresholdViolation() {
		return !onWarningThresholdViolation;
	}
	public void setOnWarningThresholdViolation(boolean onWarningThresholdViolation) {
		this.onWarningThresholdViolation = onWarningThresholdViolation;
	}
	public boolean isOccuranceSnapshotCollectionEnabled() {
		return occuranceSnapshotCollectionEnabled;
	}
	public void setOccuranceSnapshotCollectionEnabled(boolean occuranceSnapshotCollectionEnabled) {
		this.occuranceSnapshotCollectionEnabled = occuranceSnapshotCollectionEnabled;
	}
	public int getNthOccurance() {
		return nthOccurance;
	}
	public void setNthOccurance(int nthOccurance) {
		this.nthOccurance = nthOccurance;
	}
	public boolean isCollectSnapshotForEveryNMinutesEnabled() {
		return collectSnapshotForEveryNMinutesEnabled;
	}
	public void setCollectSnapshotForEveryNMinutesEnabled(boolean collectSnapshotForEveryNMinutesEnabled) {
		this.collectSnapshotForEveryNMinutesEnabled = collectSnapshotForEveryNMinutesEnabled;
	}
	public int getMinuteFrequency() {
		return minuteFrequency;
	}
	public void setMinuteFrequency(int minuteFrequency) {
		this.minuteFrequency = minuteFrequency;
	}
	public int getOnDemandSnapshotCollectionRemainingDurationInMinutes() {
		return onDemandSnapshotCollectionRemainingDurationInMinutes;
	}
	public void setOnDemandSnapshotCollectionRemainingDurationInMinutes(
			int onDemandSnapshotCollectionRemainingDurationInMinutes) {
		this.onDemandSnapshotCollectionRemainingDurationInMinutes = onDemandSnapshotCollectionRemainingDurationInMinutes;
	}
	@Override
	public String toString() {
		// Labels and values alternate, covering the on-demand, SLA, occurrence and every-N-minutes
		// fields. The pieces are joined by string concatenation, so booleans print as true or
		// false.
		return 	STRINGS[5]
				+ collectingOnDemandSnapshots
				+ STRINGS[15]
				+ onDemandSnapshotCollectionDurationInMinutes
				+ STRINGS[16]
				+ onDemandSnapshotCollectionRemainingDurationInMinutes
				+ STRINGS[13]
				+ numberOfOnDemandSnapshotsToCollect
				+ STRINGS[14]
				+ collectSnapshotOnSLAViolationEnabled
				+ STRINGS[7]
				+ onWarningThresholdViolation
				+ STRINGS[10]
				+ onSLAViolationSnapshotCollectionDurationInMinutes
				+ STRINGS[4]
				+ numberOfSnapshotsToCollectOnSLAViolation
				+ STRINGS[6]
				+ occuranceSnapshotCollectionEnabled + STRINGS[9]
				+ nthOccurance + STRINGS[11]
				+ collectSnapshotForEveryNMinutesEnabled + STRINGS[12]
				+ minuteFrequency + STRINGS[8];
	}
	/**
	 * Static, so it can check a duration and count pair before they are stored. Valid input is a
	 * duration from 1 to 10 and a count from 1 to 10. For example, (5, 5) passes, (11, 5) fails
	 * the second check, and (5, 0) fails the last.
	 */
	static public void validateDurationAndNumberOfSnapshots(int durationInMinutes, int numberOfSnapshots){
		// Duration is tested before count, so (0, 0) reports the duration message, not the count
		// message.
		if((durationInMinutes <= 0)){
			throw new IllegalArgumentException(STRINGS[0]);
		}
		if((durationInMinutes > MAX_SNAPSHOT_COLLECTION_DURATION_IN_MINUTES)){
			throw new IllegalArgumentException(STRINGS[1]);
		}
		if(numberOfSnapshots > MAX_SNAPSHOTS_TO_COLLECT_PER_MINUTE){
			throw new IllegalArgumentException(STRINGS[2]);
		}
		if(numberOfSnapshots < 1){
			throw new IllegalArgumentException(STRINGS[3]);
		}
	}
	
	/**
	 * Runs the SLA, nth-occurrence and every-N-minutes checks in that order, and the first
	 * exception stops the rest. A check whose enable flag is false is skipped entirely.
	 */
	public void validate(){
		validateOnSLASnapshotCollection();
		validateNthOccuranceSnapshotCollection();
		validateEveryNMinuteSnapshotCollection();
	}
	private void validateOnSLASnapshotCollection() {
		// When the flag is off, out-of-range SLA duration or count values are allowed to stay in
		// the object.
		if(collectSnapshotOnSLAViolationEnabled){
			validateDurationAndNumberOfSnapshots(this.onSLAViolationSnapshotCollectionDurationInMinutes, this.numberOfSnapshotsToCollectOnSLAViolation);
		}
	}
	private void validateEveryNMinuteSnapshotCollection() {
		// Both conditions must hold to throw, so a frequency of 0 is accepted while the feature is
		// disabled.
		if(collectSnapshotForEveryNMinutesEnabled && minuteFrequency <1){
			throw new IllegalArgumentException(STRINGS[18]);
		}
	}
	private void validateNthOccuranceSnapshotCollection() {
		// With the default preset, occurrence collection is disabled, so the nthOccurance value of
		// 100 is never checked.
		if(this.occuranceSnapshotCollectionEnabled && this.nthOccurance <1 ){
			throw new IllegalArgumentException(STRINGS[17]);
		}
	}
	public boolean isCollectOutliersOnlyOnSLAViolation() {
		return collectOutliersOnlyOnSLAViolation;
	}
	public void setCollectOutliersOnlyOnSLAViolation(boolean collectOutliersOnlyOnSLAViolation) {
		this.collectOutliersOnlyOnSLAViolation = collectOutliersOnlyOnSLAViolation;
	}
	public int getMaxAttemptsForOutliersOnSLAViolation() {
		return maxAttemptsForOutliersOnSLAViolation;
	}
	public void setMaxAttemptsForOutliersOnSLAViolation(int maxAttemptsForOutliersOnSLAViolation) {
		this.maxAttemptsForOutliersOnSLAViolation = maxAttemptsForOutliersOnSLAViolation;
	}
	/**
	 * Returns a new instance on each call, so callers can change it freely. Tracing validate():
	 * the SLA pair (5, 5) lies within 1..10, minuteFrequency 10 is at least 1, and the occurrence
	 * check is skipped. The on-demand fields keep Java defaults of false and 0.
	 */
	public static SnapshotCollectionPolicy getDefaultValue(){
		SnapshotCollectionPolicy policy = new SnapshotCollectionPolicy();
		policy.setCollectSnapshotOnSLAViolationEnabled(true);
		policy.setNumberOfSnapshotsToCollectOnSLAViolation(5);
		policy.setOnSLAViolationSnapshotCollectionDurationInMinutes(5);
		// True selects warning-level violations, so isOnCriticalThresholdViolation() returns false
		// for the preset.
		policy.setOnWarningThresholdViolation(true);
		policy.setCollectOutliersOnlyOnSLAViolation(true);
		policy.setMaxAttemptsForOutliersOnSLAViolation(SnapshotCollectionPolicy.DEFAULT_MAX_ATTEMPTS_FOR_OUTLIERS_ON_SLA_VIOLATION);
		policy.setCollectSnapshotForEveryNMinutesEnabled(true);
		policy.setMinuteFrequency(10);
		policy.setOccuranceSnapshotCollectionEnabled(false);
		policy.setNthOccurance(100);
		policy.setAutomaticCollectionEnabled(true);
		// Both automatic thresholds default to 10 percent.
		policy.setAutomaticErrorVolumePercentageThreshold(10);
		policy.setAutomaticSlowVolumePercentageThreshold(10);
		return policy;
	}
	public int getAutomaticSlowVolumePercentageThreshold() {
		return automaticSlowVolumePercentageThreshold;
	}
	public void setAutomaticSlowVolumePercentageThreshold(int automaticSlowVolumePercentageThreshold) {
		this.automaticSlowVolumePercentageThreshold = automaticSlowVolumePercentageThreshold;
	}
	public int getAutomaticErrorVolumePercentageThreshold() {
		return automaticErrorVolumePercentageThreshold;
	}
	public void setAutomaticErrorVolumePercentageThreshold(int automaticErrorVolumePercentageThreshold) {
		this.automaticErrorVolumePercentageThreshold = automaticErrorVolumePercentageThreshold;
	}
	public boolean isAutomaticCollectionEnabled() {
		return automaticCollectionEnabled;
	}
	public void setAutomaticCollectionEnabled(boolean automaticCollectionEnabled) {
		this.automaticCollectionEnabled = automaticCollectionEnabled;
	}
	
}
