/*
 * Holds the record of one monitoring condition that fired: which condition it was, how it compares
 * values (operator, value function, unit type, aggregation scope), the threshold against the
 * observed value, and the baseline figures used in the comparison. Most members store and return
 * one field each. setObservedValue rounds its input before storing it. getOperatorDisplayName
 * reads valueUnitType to choose which operator label to return, so the unit type must be set
 * before that call. toString joins the fields using a table of text pieces that is built once,
 * when the class loads, by the private decode helper.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.ConditionOperator;
import com.fenvetra.ee.controller.api.constants.ConditionOperatorHelper;
import com.fenvetra.ee.controller.api.constants.ConditionUnitType;
import com.fenvetra.ee.controller.api.constants.ConditionUnitTypeHelper;
import com.fenvetra.ee.util.DoubleRounder;

public class TriggeredCondition extends APersistentObject
{

    private static final long serialVersionUID = 1L;
    /**
     * A shared zero-length array has no elements to change, so callers can return this constant
     * for "no triggered conditions" instead of allocating a new empty array each time.
     */
    public static final TriggeredCondition[] EMPTY_TRIGGERED_CONDITION = new TriggeredCondition[0];

    private String conditionName;
    private long conditionId;
    private ConditionOperator operator;
    private ValueFunction valueFunction;
    private double thresholdValue;
    private double observedValue;
    private double baselineValue;
    private double stddevValue;
    private String baselineDisplayName;
    private long baselineId;
    private boolean useDefaultBaseline;
    private ConditionUnitType valueUnitType;
    private AggregationScope aggregationScope;
    private String triggeredMetricDisplayName;

    // encoded text pieces used by toString
    private static final String[] STRINGS = new String[] {
        decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
        decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("")
    };

    /**
     * Turns each character into itself XOR a mask, where the mask depends only on the character's
     * position; the five masks repeat every five characters.
     */
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        for (int pos = 0; pos < chars.length; pos++)
        {
            int mask;
            // The position modulo 5 picks the mask: positions 0 through 4 use 88, 45, 75, 112 and
            // 98, then position 5 starts over at 88 and position 7 uses 75.
            switch (pos % 5)
            {
            case 0:
                mask = 88;
                break;
            case 1:
                mask = 45;
                break;
            case 2:
                mask = 75;
                break;
            case 3:
                mask = 112;
                break;
            default:
                mask = 98;
                break;
            }
            // XOR with the same mask undoes itself, so running a string through this loop twice
            // gives back the input; the cast keeps each result within the 16-bit char range.
            chars[pos] = (char) (chars[pos] ^ mask);
        }
        // Interning makes equal decoded texts share one String instance in the JVM string pool.
        return new String(chars).intern();
    }

    public String getBaselineDisplayName()
    {
        return baselineDisplayName;
    }

    public void setBaselineDisplayName(String baselineDisplayName)
    {
        this.baselineDisplayName = baselineDisplayName;
    }

    public long getBaselineId()
    {
        return baselineId;
    }

    public void setBaselineId(long baselineId)
    {
        this.baselineId = baselineId;
    }

    public boolean isUseDefaultBaseline()
    {
        return useDefaultBaseline;
    }

    public void setUseDefaultBaseline(boolean useDefaultBaseline)
    {
        this.useDefaultBaseline = useDefaultBaseline;
    }

    public ConditionUnitType getValueUnitType()
    {
        return valueUnitType;
    }

    public void setValueUnitType(ConditionUnitType valueUnitType)
    {
        this.valueUnitType = valueUnitType;
    }

    public String getValueUnitTypeDisplayName() {
        return ConditionUnitTypeHelper.getDisplayName(valueUnitType);
    }

    public ConditionOperator getOperator() {
        return operator;
    }

    public void setOperator(ConditionOperator operator)
    {
        this.operator = operator;
    }

    public String getOperatorDisplayName()
    {
       // A switch on a null enum throws NullPointerException, so valueUnitType must be set before
       // this method is called.
       switch (this.valueUnitType) {
       case ABSOLUTE:
           // For the ABSOLUTE unit type, the operator is labelled with its absolute-comparison
           // wording.
           return ConditionOperatorHelper.getAbsoluteDisplayName(operator);
       case BASELINE_STANDARD_DEVIATION:
       case BASELINE_PERCENTAGE:
       case BASELINE_VALUE:
           // All three baseline-relative unit types share the baseline wording for the operator.
           return ConditionOperatorHelper.getBaselineDisplayName(operator);
       default:
           // Any unit type not listed above gets no operator label.
           return null;
       }
    }

    public ValueFunction getValueFunction() {
        return valueFunction;
    }

    public void setValueFunction(ValueFunction valueFunction) {
        this.valueFunction = valueFunction;
    }

    public double getThresholdValue()
    {
        return thresholdValue;
    }

    public void setThresholdValue(double thresholdValue)
    {
        this.thresholdValue = thresholdValue;
    }

    public double getObservedValue()
    {
        return observedValue;
    }

    public void setObservedValue(double value)
    {
        // Only the observed value is rounded on the way in, so getObservedValue returns the
        // rounded figure, while threshold, baseline and stddev come back exactly as they were set.
        this.observedValue = DoubleRounder.round(value);
    }

    public double getBaselineValue()
    {
        return baselineValue;
    }

    public void setBaselineValue(double baselineValue)
    {
        this.baselineValue = baselineValue;
    }

    public double getStddevValue()
    {
        return stddevValue;
    }

    public void setStddevValue(double stddevValue) {
        this.stddevValue = stddevValue;
    }

    public void setAggregationScope(AggregationScope aggregationScope) {
        this.aggregationScope = aggregationScope;
    }

    public AggregationScope getAggregationScope() {
        return aggregationScope;
    }

    public long getConditionId()
    {
        return conditionId;
    }

    public void setConditionId(long conditionId)
    {
        this.conditionId = conditionId;
    }

    public String getConditionName()
    {
        return conditionName;
    }

    public void setConditionName(String conditionName)
    {
        this.conditionName = conditionName;
    }

    public String getTriggeredMetricDisplayName()
    {
        return triggeredMetricDisplayName;
    }

    public void setTriggeredMetricDisplayName(String triggeredMetricDisplayName)
    {
        this.triggeredMetricDisplayName = triggeredMetricDisplayName;
    }

    public String toString() {
        // Table entries are appended in the order written here, not in array order (index 4, then
        // 7, 5, 8 and so on), so changing the table means checking every index below.
        final StringBuilder sb = new StringBuilder(STRINGS[4]);
        // The closing quote follows the condition name; the same is done for the baseline display
        // name further down.
        sb.append(STRINGS[7]).append(conditionName).append('\'');
        sb.append(STRINGS[5]).append(conditionId);
        sb.append(STRINGS[8]).append(operator);
        sb.append(STRINGS[9]).append(valueFunction);
        sb.append(STRINGS[0]).append(thresholdValue);
        sb.append(STRINGS[10]).append(observedValue);
        sb.append(STRINGS[3]).append(baselineValue);
        sb.append(STRINGS[1]).append(stddevValue);
        sb.append(STRINGS[11]).append(baselineDisplayName).append('\'');
        sb.append(STRINGS[12]).append(baselineId);
        sb.append(STRINGS[13]).append(useDefaultBaseline);
        sb.append(STRINGS[6]).append(valueUnitType);
        sb.append(STRINGS[2]).append(aggregationScope);
        // The closing brace ends the text; triggeredMetricDisplayName is not part of it.
        sb.append('}');
        return sb.toString();
    }
}
