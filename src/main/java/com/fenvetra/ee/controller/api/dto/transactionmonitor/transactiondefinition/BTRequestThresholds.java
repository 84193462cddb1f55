/*
 * Holds request thresholds: slow and extremely slow limits for the starting node, slow limits for
 * exit calls and continuing segments, plus stall and percentile settings. getDefaultThresholds
 * builds a standard set, and toString renders three of the thresholds between labels taken from a
 * static array, followed by the stall and percentile settings.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.FieldNumber;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.PercentileConfiguration;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.StallConfiguration;

@ProtoFile("TransactionMonitor.proto")
public class BTRequestThresholds implements SingularitySerializable {
	@SerialVersionMarker
    private static final long serialVersionUID = 1L;

	@FieldNumber(2)
	private RequestThreshold startingNodeSlowThreshold;
	@FieldNumber(3)
	private RequestThreshold startingNodeExtremelySlowThreshold;

    @FieldNumber(4)
	private RequestThreshold exitCallSlowThreshold;

    @FieldNumber(5)
	private RequestThreshold continuingSegmentSlowThreshold;

	@FieldNumber(6)
	private StallConfiguration stallConfig;

	@FieldNumber(7)
	private PercentileConfiguration percentileConfig;

	/**
	 * Leaves every field null; toString fails on such an instance until the starting-node slow,
	 * extremely slow and continuing-segment thresholds are set.
	 */
	public BTRequestThresholds() {
	}
	
    public RequestThreshold getStartingNodeSlowThreshold() {
        return startingNodeSlowThreshold;
    }

    public void setStartingNodeSlowThreshold(RequestThreshold startingNodeSlowThreshold) {
        this.startingNodeSlowThreshold = startingNodeSlowThreshold;
    }

    public RequestThreshold getExitCallSlowThreshold() {
        return exitCallSlowThreshold;
    }

    public void setExitCallSlowThreshold(RequestThreshold exitCallSlowThreshold) {
        this.exitCallSlowThreshold = exitCallSlowThreshold;
    }

    public RequestThreshold getContinuingSegmentSlowThreshold() {
        return continuingSegmentSlowThreshold;
    }

    public void setContinuingSegmentSlowThreshold(RequestThreshold continuingSegmentSlowThreshold) {
        this.continuingSegmentSlowThreshold = continuingSegmentSlowThreshold;
    }

    public void setStartingNodeExtremelySlowThreshold(RequestThreshold startingNodeExtremelySlowThreshold) {
        this.startingNodeExtremelySlowThreshold = startingNodeExtremelySlowThreshold;
    }

    public RequestThreshold getStartingNodeExtremelySlowThreshold() {
        return startingNodeExtremelySlowThreshold;
    }
    public StallConfiguration getStallConfig() {
        return stallConfig;
    }

    public void setStallConfig(StallConfiguration stallConfig) {
        this.stallConfig = stallConfig;
    }

    public PercentileConfiguration getPercentileConfig() {
        return percentileConfig;
    }

    public void setPercentileConfig(PercentileConfiguration percentileConfig) {
        this.percentileConfig = percentileConfig;
    }

	@Override
	public String toString() {        
		// Each threshold contributes its standard deviation and its static millisecond limit
		// between labels; exitCallSlowThreshold is not printed. A null among the three thresholds
		// used here throws NullPointerException.
		StringBuilder buff = new StringBuilder();        
		// Label indices are used out of order (10, 6, 4, 5, then 9, 1, 8, 2, then 0, 7, 3, 11), so
		// each index names a fixed slot in thresholdLabels, not a position in the output.
		buff.append(thresholdLabels[10])        
		.append(thresholdLabels[6])        
		.append(getStartingNodeSlowThreshold().getStandardDeviationThreshold())        
		.append(thresholdLabels[4])        
		.append(getStartingNodeSlowThreshold().getStaticThresholdInMillis())        
		.append(thresholdLabels[5]);        
		buff.append(thresholdLabels[9])        
		.append(thresholdLabels[1])        
		.append(getStartingNodeExtremelySlowThreshold().getStandardDeviationThreshold())        
		.append(thresholdLabels[8])        
		.append(getStartingNodeExtremelySlowThreshold().getStaticThresholdInMillis())        
		.append(thresholdLabels[2]);        
		buff.append(thresholdLabels[0])        
		.append(thresholdLabels[7])        
		.append(getContinuingSegmentSlowThreshold().getStandardDeviationThreshold())        
		.append(thresholdLabels[3])        
		.append(getContinuingSegmentSlowThreshold().getStaticThresholdInMillis())        
		.append(thresholdLabels[11]);		
		// StringBuilder.append(Object) writes null as the text null, so missing stall or
		// percentile settings do not throw.
		buff.append(stallConfig);		
		buff.append(" ");		
		buff.append(percentileConfig);		
		return buff.toString();	
	}
    /**
     * Twelve slots, each read by a fixed index in toString.
     */
    private static final String[] thresholdLabels = new String[12];

    static{
        // thresholdIndex grows by one per line, so the order of these assignments decides which
        // label each index holds; moving a line changes what toString prints.
        int thresholdIndex = 0;
        thresholdLabels[thresholdIndex++] = "";
        thresholdLabels[thresholdIndex++] = "";
        thresholdLabels[thresholdIndex++] = "";
        thresholdLabels[thresholdIndex++] = "";
        thresholdLabels[thresholdIndex++] = "";
        thresholdLabels[thresholdIndex++] = "";
        thresholdLabels[thresholdIndex++] = "";
        thresholdLabels[thresholdIndex++] = "";
        thresholdLabels[thresholdIndex++] = "";
        thresholdLabels[thresholdIndex++] = "";
        thresholdLabels[thresholdIndex++] = "";
        thresholdLabels[thresholdIndex++] = "";
    }

	/**
	 * Builds a fresh instance on every call, so callers may change the result without touching
	 * other defaults.
	 */
	public static BTRequestThresholds getDefaultThresholds(){		
		BTRequestThresholds defaultThresholds = new BTRequestThresholds();		
		//set the thresholds to 3 std deviations, evaluated over 120 minutes		
		RequestThreshold threshold = new RequestThreshold();		
		threshold.setEvaluationType(ThresholdEvaluationType.STANDARD_DEVIATION);		
		// With the standard-deviation evaluation type the limit is 3 here and 4 for the extremely
		// slow threshold below, one deviation further out.
		threshold.setStandardDeviationThreshold(3);		
		threshold.setPercentageThresholdEvaluationMinutes(120);		
		defaultThresholds.setStartingNodeSlowThreshold(threshold);		
		//set the thresholds to 4 std deviations for very slow, evaluated over 120 minutes		
		RequestThreshold verySlowThreshold = new RequestThreshold();		
		verySlowThreshold.setEvaluationType(ThresholdEvaluationType.STANDARD_DEVIATION);		
		verySlowThreshold.setStandardDeviationThreshold(4);		
		verySlowThreshold.setPercentageThresholdEvaluationMinutes(120);		
		defaultThresholds.setStartingNodeExtremelySlowThreshold(verySlowThreshold);        
		// The same RequestThreshold object serves the starting-node slow, continuing-segment and
		// exit-call thresholds, so changing it through any one getter changes all three within
		// this instance; the extremely slow threshold is a separate object.
		defaultThresholds.setContinuingSegmentSlowThreshold(threshold);
        defaultThresholds.setExitCallSlowThreshold(threshold);
		StallConfiguration stall = StallConfiguration.getDefaultStallConfiguration();		
		defaultThresholds.setStallConfig(stall);		
		PercentileConfiguration percentiles = PercentileConfiguration.getDefaultPercentileConfiguration();		
		defaultThresholds.setPercentileConfig(percentiles);		
		return defaultThresholds;	
	}
}
