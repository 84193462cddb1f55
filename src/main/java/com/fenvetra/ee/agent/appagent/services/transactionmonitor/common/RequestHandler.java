/*
 * Holds the outcome of comparing a request against its thresholds: the result, a detail text and
 * the thresholds used. It maps that result to a coarse ResultType and to a RequestUserExperience.
 * DEFAULT is one shared below-threshold instance, built in the static block with zeroed
 * thresholds.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.BTCurrentMinuteThresholds;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestUserExperience;

public class RequestHandler {
    /**
     * Used only by DEFAULT; both its slow and very-slow thresholds are 0.
     */
    private static final BTCurrentMinuteThresholds sharedThresholds;
    private static final String defaultLabel;
    private static final String defaultCaption;
    /**
     * Shared by every caller, and the setters change it in place, so setting a result or detail on
     * DEFAULT affects every holder of it.
     */
    public static final RequestHandler DEFAULT;
    private ThresholdCompareResult.Result result;
    private String detail;
    private BTCurrentMinuteThresholds thresholds;
    private static final String[] messages;

    public RequestHandler(ThresholdCompareResult.Result result, String detail, BTCurrentMinuteThresholds thresholds) {
        this.result = result;
        this.detail = detail;
        this.thresholds = thresholds;
    }

    @Override
    public String toString() {
        // A null result prints as "null"; messages[0] separates the result from the detail.
        return this.result + messages[0] + this.detail + "";
    }

    public ThresholdCompareResult.Result getResult() {
        return this.result;
    }

    public void setResult(ThresholdCompareResult.Result result) {
        this.result = result;
    }

    public String getDetail() {
        return this.detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /** The detail of the comparison, as a message (the stall or slow reason reported). */
    public String getMessage() {
        return this.detail;
    }

    public String getDetails() {
        // Returns the same detail field as getDetail, getMessage and getDescription.
        return this.detail;
    }

    /** The detail of the comparison, as the description of the snapshot it leads to. */
    public String getDescription() {
        return this.detail;
    }

    /** What a comparison leads to: nothing, a (slow) snapshot, or a stall. */
    public enum ResultType {
        NONE,
        SNAPSHOT,
        STALL
    }

    /** Stalled and abandoned requests are stalls; slow and very slow ones are snapshot; the rest nothing. */
    public ResultType getResultType() {
        // A null result, and any result not listed below such as BELOW_THRESHOLD, gives NONE.
        if (this.result == null) {
            return ResultType.NONE;
        }
        switch (this.result) {
            case STALL:
            case ABANDONED:
                return ResultType.STALL;
            case SLOW:
            case EXTREMELY_SLOW:
                return ResultType.SNAPSHOT;
            default:
                return ResultType.NONE;
        }
    }

    public BTCurrentMinuteThresholds getThresholds() {
        return this.thresholds;
    }

    public static RequestUserExperience toUserExperience(ThresholdCompareResult.Result result) {
        RequestUserExperience userExperience = null;
        if (result != null) {
            // ThresholdResultSwitchMap.caseIndex turns the result's ordinal into a case number;
            // cases 1 and 2 both map to STALL, and any other case number leaves the answer null,
            // as a null result does.
            switch(ThresholdResultSwitchMap.caseIndex[result.ordinal()]) {
                case 1:
                case 2:
                    userExperience = RequestUserExperience.STALL;
                    break;
                case 3:
                    userExperience = RequestUserExperience.VERY_SLOW;
                    break;
                case 4:
                    userExperience = RequestUserExperience.SLOW;
                    break;
                case 5:
                    userExperience = RequestUserExperience.NORMAL;
                    break;
                default:
                    break;
            }
        }

        return userExperience;
    }

    static {
        defaultCaption = decode("");
        defaultLabel = decode("");
        // messages[0] is the toString separator and messages[1] is the detail text given to
        // DEFAULT.
        String[] strings = new String[2];
        strings[0] = decode("");
        strings[1] = decode("");
        messages = strings;
        sharedThresholds = new BTCurrentMinuteThresholds();
        sharedThresholds.setSlowThreshold(0);
        sharedThresholds.setSlowMessage(decode(""));
        sharedThresholds.setSlowThresholdForDisplay(decode(""));
        sharedThresholds.setVerySlowThreshold(0);
        sharedThresholds.setVerySlowMessage(decode(""));
        sharedThresholds.setVerySlowThresholdForDisplay(decode(""));
        // DEFAULT can only be built once sharedThresholds and messages are set, so it comes last
        // in the static block.
        DEFAULT = new RequestHandler(ThresholdCompareResult.Result.BELOW_THRESHOLD, messages[1], sharedThresholds);
    }

    // XOR-decodes an obfuscated string constant with a 5-byte rolling key
    private static String decode(String encoded) {
        // Uses its own five key values, chosen by the character's position modulo 5.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 42;
                    break;
                case 1:
                    key = 11;
                    break;
                case 2:
                    key = 36;
                    break;
                case 3:
                    key = 46;
                    break;
                default:
                    key = 16;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
