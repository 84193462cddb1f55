/*
 * Holds the two thresholds of a service-level agreement, one on average response time and one on
 * errors per minute. isSpecified reports whether any warning or critical level on either threshold
 * is enabled. A three-entry string table built when the class loads supplies the fixed text that
 * toString places around the two thresholds.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.FieldNumber;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.Threshold;

@ProtoFile("TransactionMonitor.proto")
public class SLA implements SingularitySerializable {

    @SerialVersionMarker
    private static final long serialVersionUID = 1L;

     /**
      * Both thresholds are null after the no-arg constructor, and isSpecified needs them set.
      */
     @FieldNumber(2)
    private Threshold averageResponseTimeThreshold;
    @FieldNumber(3)
    private Threshold errorsPerMinuteThreshold;

    public SLA(final Threshold averageResponseTimeThreshold, final Threshold errorsPerMinuteThreshold) {
        this.averageResponseTimeThreshold = averageResponseTimeThreshold;
        this.errorsPerMinuteThreshold = errorsPerMinuteThreshold;
    }

    public SLA() {
    }

    public Threshold getAverageResponseTimeThreshold() {
        return averageResponseTimeThreshold;
    }

    public void setAverageResponseTimeThreshold(final Threshold averageResponseTimeThreshold) {
        this.averageResponseTimeThreshold = averageResponseTimeThreshold;
    }

    public Threshold getErrorsPerMinuteThreshold() {
        return errorsPerMinuteThreshold;
    }

    public void setErrorsPerMinuteThreshold(final Threshold errorsPerMinuteThreshold) {
        this.errorsPerMinuteThreshold = errorsPerMinuteThreshold;
    }
    
    /**
     * True as soon as any of the four flags is on, checked left to right with short-circuit
     * evaluation. If the response-time critical flag is on, the errors threshold is never read, so
     * a null there goes unnoticed. If all response-time flags are off, a null errors threshold
     * throws NullPointerException. A null response-time threshold always throws.
     */
    public boolean isSpecified() {
        return averageResponseTimeThreshold.isCriticalThresholdEnabled()
                || averageResponseTimeThreshold.isWarningThresholdEnabled()
                || errorsPerMinuteThreshold.isCriticalThresholdEnabled()
                || errorsPerMinuteThreshold.isWarningThresholdEnabled();
    }

    /**
     * Three entries, filled once by the static initializer below and read only by toString.
     */
    private static final String[] slaStrings;

    // Decodes the string table, one entry per state step.
    static {
        String[] strings = new String[3];
        String[] target = strings;
        int index = 0;
        String encoded = "";
        // State -1 writes slot 0 and moves to state 0, which writes slot 1 and moves to state 1.
        // State 1 writes slot 2 and publishes the array, so the table fills in index order over
        // three passes.
        int state = -1;
        while (true) {
            int current = state;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            // Each char is XORed with one of five keys picked by its position modulo 5.
            for (int pos = 0; length > pos; pos++) {
                char c = chars[pos];
                int key;
                switch (pos % 5) {
                    case 0:
                        key = 31;
                        break;
                    case 1:
                        key = 36;
                        break;
                    case 2:
                        key = 24;
                        break;
                    case 3:
                        key = 28;
                        break;
                    default:
                        key = 7;
                        break;
                }
                chars[pos] = (char) (c ^ key);
            }
            String decoded = new String(chars).intern();
            switch (current) {
                case 0:
                    target[index] = decoded;
                    target = strings;
                    index = 2;
                    encoded = "";
                    state = 1;
                    continue;
                case 1:
                    target[index] = decoded;
                    slaStrings = strings;
                    break;
                default:
                    target[index] = decoded;
                    target = strings;
                    index = 1;
                    encoded = "";
                    state = 0;
                    continue;
            }
            break;
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(slaStrings[2]).append(averageResponseTimeThreshold)
            .append(slaStrings[0]).append(errorsPerMinuteThreshold)
            .append(slaStrings[1]);

        return sb.toString();
    }

}
