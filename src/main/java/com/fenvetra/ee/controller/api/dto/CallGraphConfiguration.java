/*
 * Holds call-graph capture settings as a persistent object with numbered proto fields: a sampling
 * interval, excluded and included package pattern lists, a minimum duration for JDBC calls, and
 * raw SQL and hotspot flags. Every per-agent static factory goes through getDefaultValueInternal,
 * which sets a 10 ms sampling rate, the JDBC minimum and hotspots off. Only the Java factory
 * supplies the built-in pattern lists; the others pass one shared zero-length array for both. The
 * constructor and array setters route non-null arrays through ArrayUtil.copyOf, while the getters
 * return the stored field itself. toString joins the fields with labels prepared once in a static
 * initializer.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionMonitorConstants;
import com.fenvetra.ee.util.collections.ArrayUtil;
import com.fenvetra.ee.util.collections.CollectionUtils;

@ProtoFile
public class CallGraphConfiguration extends APersistentObject {

	@SerialVersionMarker
    private static final long serialVersionUID = 1L;

    /**
     * This time is in milli seconds
     */
    @SerialVersionMarker
    public static final int MIN_SAMPLING_RATE = 10;

    /**
     * This is the upper end of the range that starts at MIN_SAMPLING_RATE.
     * setSamplingRateInMilliSeconds stores any int without checking either bound.
     */
    @SerialVersionMarker
    public static final int MAX_SAMPLING_RATE = 60000;

    /**
     * getDefaultValueInternal applies this value. An object built with either constructor leaves
     * the JDBC minimum at 0 instead.
     */
    @SerialVersionMarker
    public static final int MIN_DURATION_FOR_JDBC_EXIT_CALLS = 10;
    
    /**
     * Both the field initializer of hotspotsEnabled and getDefaultValueInternal use this value, so
     * freshly constructed objects and factory defaults agree.
     */
    @SerialVersionMarker
    public static final boolean DEFAULT_HOTSPOTS_ENABLED = false;

    @SerialVersionMarker
    private static final String[] EXCLUDE_PACKAGES_LIST;
    static {
    	// Collects 24 exclusion patterns from TransactionMonitorConstants. Only
    	// getJavaAgentDefaultValue uses this array, and it passes it to setExcludedPackages rather
    	// than assigning the field directly.
    	EXCLUDE_PACKAGES_LIST =
    		new String[] {TransactionMonitorConstants.EXCLUDED_PACKAGE_PATTERN_1,
    		              TransactionMonitorConstants.EXCLUDED_PACKAGE_PATTERN_2,
    		              TransactionMonitorConstants.EXCLUDED_PACKAGE_PATTERN_3,
    		              TransactionMonitorConstants.EXCLUDED_PACKAGE_PATTERN_4,
    		              TransactionMonitorConstants.EXCLUDED_PACKAGE_PATTERN_5,
    		              TransactionMonitorConstants.EXCLUDED_PACKAGE_PATTERN_6,
    		              TransactionMonitorConstants.EXCLUDED_PACKAGE_PATTERN_7,
    		              TransactionMonitorConstants.EXCLUDED_PACKAGE_PATTERN_8,
    		              TransactionMonitorConstants.EXCLUDED_PACKAGE_PATTERN_9,
    		              TransactionMonitorConstants.EXCLUDED_PACKAGE_PATTERN_10,
    		              TransactionMonitorConstants.EXCLUDED_PACKAGE_PATTERN_11,
    		              TransactionMonitorConstants.EXCLUDED_PACKAGE_PATTERN_12,
    		              TransactionMonitorConstants.EXCLUDED_PACKAGE_PATTERN_13,
    		              TransactionMonitorConstants.EXCLUDED_PACKAGE_PATTERN_14,
    		              TransactionMonitorConstants.EXCLUDED_PACKAGE_PATTERN_15,
    		              TransactionMonitorConstants.EXCLUDED_PACKAGE_PATTERN_16,
    		              TransactionMonitorConstants.EXCLUDED_PACKAGE_PATTERN_17,
    		              TransactionMonitorConstants.EXCLUDED_PACKAGE_PATTERN_18,
    		              TransactionMonitorConstants.EXCLUDED_PACKAGE_PATTERN_19,
    		              TransactionMonitorConstants.EXCLUDED_PACKAGE_PATTERN_20,
    		              TransactionMonitorConstants.EXCLUDED_PACKAGE_PATTERN_21,
    		              TransactionMonitorConstants.EXCLUDED_PACKAGE_PATTERN_22,
    		              TransactionMonitorConstants.EXCLUDED_PACKAGE_PATTERN_23,
    		              TransactionMonitorConstants.EXCLUDED_PACKAGE_PATTERN_24};
    }

    /**
     * One zero-length array is shared by every non-Java factory for both lists. A zero-length
     * array has no slots that could be written, and it gives callers an empty list instead of
     * null.
     */
    @SerialVersionMarker
    private static final String[] ZERO_ELEMENT_LIST = new String[0];

    @SerialVersionMarker
    private static final String[] INCLUDE_PACKAGES_LIST;
    static {
    	// Collects the nine inclusion patterns used only by the Java agent default.
    	INCLUDE_PACKAGES_LIST =
    		new String[] {TransactionMonitorConstants.INCLUDED_PACKAGE_PATTERN_1,
    		              TransactionMonitorConstants.INCLUDED_PACKAGE_PATTERN_2,
    		              TransactionMonitorConstants.INCLUDED_PACKAGE_PATTERN_3,
    		              TransactionMonitorConstants.INCLUDED_PACKAGE_PATTERN_4,
    		              TransactionMonitorConstants.INCLUDED_PACKAGE_PATTERN_5,
    		              TransactionMonitorConstants.INCLUDED_PACKAGE_PATTERN_6,
    		              TransactionMonitorConstants.INCLUDED_PACKAGE_PATTERN_7,
    		              TransactionMonitorConstants.INCLUDED_PACKAGE_PATTERN_8,
    		              TransactionMonitorConstants.INCLUDED_PACKAGE_PATTERN_9};
    }


    /**
     * This field stays 0 when the object comes from the no-argument constructor and nothing sets
     * it.
     */
    @ProtoField(value = 2)
    private int samplingRateInMilliSeconds;
    /**
     * This field is null after the no-argument constructor, or after the setter is given null.
     * Every factory leaves it non-null.
     */
    @ProtoField(value = 3)
    private String[] excludedPackages;
    @ProtoField(value = 4)
    private String[] includedPackages;

    // minimum duration for JDBC calls in milliseconds
    @ProtoField(value = 5)
    private int minDurationForJDBCCallsInMilliSeconds;
    
    /**
     * No factory sets this flag, so every default configuration keeps it false.
     */
    @ProtoField(value = 6)
    private boolean rawSQL;
    
    @ProtoField(value = 7)
    private boolean hotspotsEnabled = DEFAULT_HOTSPOTS_ENABLED;

    public CallGraphConfiguration() {
    }

    /**
     * Only three fields are set here. The JDBC minimum stays 0 and both flags stay false, unlike
     * the factory defaults.
     */
    public CallGraphConfiguration(int samplingRateInMilliSeconds, String[] excludedPackages, String[] includedPackages) {
        this.samplingRateInMilliSeconds = samplingRateInMilliSeconds;
        // A null argument is stored as null rather than passed on, because reading .length on null
        // would throw NullPointerException.
        this.excludedPackages = excludedPackages == null ? null : ArrayUtil.copyOf(excludedPackages, excludedPackages.length);
        this.includedPackages = includedPackages == null ? null : ArrayUtil.copyOf(includedPackages, includedPackages.length);
    }


    /**
     * Returns a 10 ms sampling rate, the 24 excluded and 9 included patterns, a JDBC minimum of 10
     * ms, and hotspots and raw SQL off.
     */
    public static CallGraphConfiguration getJavaAgentDefaultValue() {

        final String[] excludePackages = EXCLUDE_PACKAGES_LIST;
        final String[] includePackages = INCLUDE_PACKAGES_LIST;

        return getDefaultValueInternal(excludePackages, includePackages);
    }

    private static CallGraphConfiguration getDefaultValueInternal(final String[] excludePackages, final String[] includePackages) {
        final CallGraphConfiguration configuration = new CallGraphConfiguration();
        // The literal 10 equals MIN_SAMPLING_RATE, so every default samples at the fastest
        // interval the constants allow.
        configuration.setSamplingRateInMilliSeconds(10);
        configuration.setExcludedPackages(excludePackages);
        configuration.setIncludedPackages(includePackages);
        configuration.setMinDurationForJDBCCallsInMilliSeconds(MIN_DURATION_FOR_JDBC_EXIT_CALLS);

        // always disabled by default
        configuration.setHotspotsEnabled(DEFAULT_HOTSPOTS_ENABLED);
        return configuration;
    }


    /**
     * Returns the same settings as the Java default, except that both package lists are empty.
     */
    public static CallGraphConfiguration getDotNetAgentDefaultValue() {

        final String[] excludePackages = ZERO_ELEMENT_LIST;
        final String[] includePackages = ZERO_ELEMENT_LIST;

        return getDefaultValueInternal(excludePackages, includePackages);
    }


    /**
     * Returns the same empty-list settings as the .NET default. The Node.js, Python and Ruby
     * factories below return the same values.
     */
    public static CallGraphConfiguration getPhpAgentDefaultValue() {

        return getDefaultValueInternal(ZERO_ELEMENT_LIST, ZERO_ELEMENT_LIST);
    }


    public static CallGraphConfiguration getNodeJSAgentDefaultValue() {
        return getDefaultValueInternal(ZERO_ELEMENT_LIST, ZERO_ELEMENT_LIST);
    }


    public static CallGraphConfiguration getPythonAgentDefaultValue() {
        return getDefaultValueInternal(ZERO_ELEMENT_LIST, ZERO_ELEMENT_LIST);
    }


    public static CallGraphConfiguration getRubyAgentDefaultValue() {
        return getDefaultValueInternal(ZERO_ELEMENT_LIST, ZERO_ELEMENT_LIST);
    }
    
    public boolean isRawSQL() {
        return this.rawSQL;
    }
    
    public void setRawSQL(final boolean rawSQL) {
        this.rawSQL = rawSQL;
    }

    public int getSamplingRateInMilliSeconds() {
        return samplingRateInMilliSeconds;
    }

    public void setSamplingRateInMilliSeconds(int samplingRateInMilliSeconds) {
        this.samplingRateInMilliSeconds = samplingRateInMilliSeconds;
    }

    /**
     * The stored array is returned directly, so a caller that writes into its elements changes
     * this object.
     */
    public String[] getExcludedPackages() {
        return excludedPackages;
    }

    public void setExcludedPackages(String[] excludedPackages) {
        this.excludedPackages = excludedPackages == null ? null : ArrayUtil.copyOf(excludedPackages, excludedPackages.length);
    }

    public String[] getIncludedPackages() {
        return includedPackages;
    }

    public void setIncludedPackages(String[] includedPackages) {
        this.includedPackages = includedPackages == null ? null : ArrayUtil.copyOf(includedPackages, includedPackages.length);
    }

    public int getMinDurationForJDBCCallsInMilliSeconds() {
        return minDurationForJDBCCallsInMilliSeconds;
    }

    public void setMinDurationForJDBCCallsInMilliSeconds(int minDurationForJDBCCallsInMilliSeconds) {
        this.minDurationForJDBCCallsInMilliSeconds = minDurationForJDBCCallsInMilliSeconds;
    }

    public boolean isHotspotsEnabled() {
        return hotspotsEnabled;
    }

    public void setHotspotsEnabled(boolean hotspotsEnabled) {
        this.hotspotsEnabled = hotspotsEnabled;
    }

	/**
	 * Holds six labels in storage order. toString reads them at indexes 1, 5, 2, 0, 4 and 3, so a
	 * label's array position does not match its place in the output.
	 */
	private static final String[] toStringLabels;
	static {
		// labels are stored XOR-encoded with a five-value key
		final String[] strings = {"", "", "", "", "", ""};
		// Each label is decoded on its own, and the key cycle restarts at character 0 for every
		// string.
		for (int index = 0; index < strings.length; index++) {
			final char[] chars = strings[index].toCharArray();
			for (int i = 0; i < chars.length; i++) {
				final int key;
				// The character position modulo 5 picks the key. For example, position 7 gives 7 %
				// 5 = 2, which selects 31.
				switch (i % 5) {
					case 0:
						key = 11;
						break;
					case 1:
						key = 18;
						break;
					case 2:
						key = 31;
						break;
					case 3:
						key = 3;
						break;
					default:
						key = 46;
						break;
				}
				chars[i] = (char) (chars[i] ^ key);
			}
			// intern returns the canonical pooled instance of the decoded text.
			strings[index] = new String(chars).intern();
		}
		toStringLabels = strings;
	}

    @Override
    public String toString() {
        // The arrays go through CollectionUtils.arrayToString because concatenating an array
        // directly would print only its type and identity hash code.
        return toStringLabels[1] + samplingRateInMilliSeconds +
               toStringLabels[5] + CollectionUtils.arrayToString(excludedPackages) +
               toStringLabels[2] + CollectionUtils.arrayToString(includedPackages) +
               toStringLabels[0] + minDurationForJDBCCallsInMilliSeconds +
               toStringLabels[4] + rawSQL +
               toStringLabels[3] + hotspotsEnabled + "";
    }
}
