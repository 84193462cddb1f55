/*
 * Holds a start and an end Date as a mutable value object. It measures the span between them in
 * milliseconds, prints both dates between stored text fragments, and compares and hashes by both
 * fields, treating two nulls as equal.
 */
package com.fenvetra.ee.controller.api.dto;

import java.util.Date;

public class TimeRange {
    private Date startTime;

    private Date endTime;

    // Text fragments are stored XOR-masked and unmasked once when the class is loaded.
    private static final String[] STRINGS = new String[] {
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode("")
    };

    /**
     * Each character is XORed with a key picked by its position mod 5, so the keys repeat every
     * five characters; XOR with the same key undoes itself, and interning lets equal fragments
     * share one instance.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 12;
                    break;
                case 1:
                    key = 68;
                    break;
                case 2:
                    key = 106;
                    break;
                case 3:
                    key = 22;
                    break;
                default:
                    key = 87;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    /**
     * Throws NullPointerException if either time is unset; a negative result means the end
     * precedes the start, e.g. start 61000 and end 1000 give -60000.
     */
    public long calculateDuration(){
        return endTime.getTime() - startTime.getTime();
    }

    @Override
    public String toString() {
        return STRINGS[1] + startTime +
                STRINGS[0] + STRINGS[5] + endTime +
                STRINGS[2] + STRINGS[3];
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;

        TimeRange timeRange = (TimeRange) obj;

        // Each field matches when both are null or when Date.equals holds.
        if (endTime != null ? !endTime.equals(timeRange.endTime) : timeRange.endTime != null)
            return false;
        if (startTime != null ? !startTime.equals(timeRange.startTime) : timeRange.startTime != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Same fields as equals, with null counted as 0, so equal objects hash alike.
        int result = startTime != null ? startTime.hashCode() : 0;
        result = 31 * result + (endTime != null ? endTime.hashCode() : 0);
        return result;
    }
}
