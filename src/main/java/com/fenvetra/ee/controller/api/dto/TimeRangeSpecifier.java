package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.TimeRangeSpecifierType;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Describes a time range that is either relative to now or given by a start and an end time.
 * <p/>
 * Depending on the {@link TimeRangeSpecifierType}, different fields will
 * be filled out, and other fields left blank.
 */
public class TimeRangeSpecifier {

    private TimeRangeSpecifierType type;

    private int durationInMinutes;

    private Date startTime;

    private Date endTime;

    private boolean timeRangeAdjusted;

    /*
     * TimeRange is calculated based all the remaining fields, or
     * populated by copying another object. If present, getTimeRange()
     * does not calculate the time range again, except for type ALL.
     * At start, timeRange is always set to null, and whenever type,
     * duration, start time or end time is changed, it is set to null.
     */
    private TimeRange timeRange;
    
    private static int DAYS_IN_MONTH = 30; 

    private static int SECONDS_IN_DAY = 24 * 60 * 60;

    private static int MILLISECONDS_PER_MINUTE = 60 * 1000;
    
    private static int MILLISECONDS_IN_HOUR = 60 * TimeRangeSpecifier.MILLISECONDS_PER_MINUTE;

    // Text fragments are stored XOR-masked and unmasked once when the class is loaded.
    private static final String[] STRINGS = new String[] {
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode("")
    };

    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 7;
                    break;
                case 1:
                    key = 6;
                    break;
                case 2:
                    key = 100;
                    break;
                case 3:
                    key = 68;
                    break;
                default:
                    key = 11;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
    
    public TimeRangeSpecifier copy() {
        TimeRangeSpecifier copy = new TimeRangeSpecifier();
        copy.setType(type);
        copy.setDurationInMinutes(durationInMinutes);
        Date startTime, endTime;
        if (null != this.startTime) {
            startTime = new Date(this.startTime.getTime());
        } else {
            startTime = null;
        }
        if (null != this.endTime) {
            endTime = new Date(this.endTime.getTime());
        } else {
            endTime = null;
        }
        copy.setStartTime(startTime);
        copy.setEndTime(endTime);
        if (this.timeRange != null) {
            TimeRange newTimeRange = new TimeRange();
            newTimeRange.setStartTime(timeRange.getStartTime());
            newTimeRange.setEndTime(timeRange.getEndTime());
            copy.setTimeRange(newTimeRange);
        }
        return copy;
    }

    /**
     * Prepares this time range specifier for being stored and then restored.
     * Will make whatever fields are unnecessary based on the type to null.
     * <p/>
     * Will throw an IllegalStateException if the fields necessary to set do not exist.
     * <p/>
     * This operation is idempotent.
     */
    public void prepareForStorage() {
        TimeRangeSpecifierType type = getType();
        if (type == null) {
            throw new IllegalStateException(STRINGS[8]);
        }
        switch (type) {
            case BEFORE_NOW:
                startTime = null;
                endTime = null;
                if (getDurationInMinutes() == 0) {
                    throw new IllegalStateException(STRINGS[10]);
                }
                break;
            case BEFORE_TIME:
                startTime = null;
                if (endTime == null) {
                    throw new IllegalStateException(STRINGS[15]);
                }
                if (getDurationInMinutes() == 0) {
                    throw new IllegalStateException(STRINGS[12]);
                }
                break;
            case AFTER_TIME:
                endTime = null;
                if (startTime == null) {
                    throw new IllegalStateException(STRINGS[13]);
                }

                if (getDurationInMinutes() == 0) {
                    throw new IllegalStateException(STRINGS[16]);
                }
                break;
            case BETWEEN_TIMES:
                if (startTime == null) {
                    throw new IllegalStateException(STRINGS[18]);
                }
                if (endTime == null) {
                    throw new IllegalStateException(STRINGS[9]);
                }
                if (startTime.after(endTime)) {
                    throw new IllegalStateException(STRINGS[17]);
                }
                durationInMinutes = 0;
                break;
            case ALL:
            case ALL_TIME:
                durationInMinutes = 0;
                startTime = null;
                endTime = null;
                break;
            default:
                throw new IllegalStateException(STRINGS[11] +
                        type + STRINGS[14]);
        }
    }

    /**
     * Sets the timeRange Object to be returned by getTimeRange Method.  The remaining fields are left unchanged.
     */
    public void setTimeRange(TimeRange timeRange){
        this.timeRange = timeRange;
    }
    
    /**
     * Reading the time range is mostly idempotent, but it may mutate {@link #durationInMinutes}.
     *
     * @return A TimeRange Object specifying the start and end times of the time range.
     * @throws IllegalStateException When the object is in an unknown state.
     */
    public TimeRange getTimeRange() {
        if(timeRange == null || type == TimeRangeSpecifierType.ALL){
            timeRange = readTimeRangeWithoutMutate();
            switch (type) {
                case BETWEEN_TIMES:
                case ALL:
                case ALL_TIME:
                    durationInMinutes = (int)(timeRange.calculateDuration()/MILLISECONDS_PER_MINUTE);
                    break;
                default:
                    break;
            }
        }
        return timeRange;
    }

    public TimeRange readTimeRangeWithoutMutate(){
        if(timeRange != null && type != TimeRangeSpecifierType.ALL){
            return timeRange;
        }
        if (type == null) {
            throw new IllegalStateException(STRINGS[3]);
        }
        Date startTime = null;
        Date endTime = null;
        Date now = new Date();
        switch (type) {
            case BEFORE_NOW: {
                endTime = now;
                Calendar calculatedEndTime = new GregorianCalendar();
                calculatedEndTime.setTime(endTime);
                calculatedEndTime.add(Calendar.MINUTE, -1 * getDurationInMinutes());
                startTime = calculatedEndTime.getTime();
                break;
            }
            case BEFORE_TIME: {
                endTime = getEndTime();
                if (endTime.after(now)) {
                    endTime = now;
                }
                Calendar calculatedStartTime = new GregorianCalendar();
                calculatedStartTime.setTime(endTime);
                calculatedStartTime.add(Calendar.MINUTE, -1 * getDurationInMinutes());
                startTime = calculatedStartTime.getTime();
                break;
            }
            case AFTER_TIME: {
                startTime = getStartTime();

                if (startTime.after(now)) {
                    throw new IllegalArgumentException(STRINGS[1]);
                }

                Calendar calculatedEndTime = new GregorianCalendar();
                calculatedEndTime.setTime(startTime);
                calculatedEndTime.add(Calendar.MINUTE, getDurationInMinutes());
                endTime = calculatedEndTime.getTime();
                if (endTime.after(now)) {
                    endTime = now;
                }
                break;
            }
            case BETWEEN_TIMES: {
                startTime = getStartTime();
                endTime = getEndTime();
                if (startTime.after(endTime)) {
                    throw new IllegalArgumentException(STRINGS[0]);
                }
                if (endTime.after(now)) {
                    endTime = now;
                }
                if (startTime.after(now)) {
                    startTime = now;
                }
                break;
            }
            case ALL:{
                startTime = new Date(0);
                endTime = now;
                break;
            }
            case ALL_TIME: {
                startTime = new Date(0);
                endTime = new Date(Long.MAX_VALUE);
                break;
            }
            default:
                throw new IllegalStateException(STRINGS[4] + type + STRINGS[2]);
        }        
        TimeRange newTimeRange = new TimeRange();
        newTimeRange.setEndTime(endTime);
        newTimeRange.setStartTime(startTime);
        return newTimeRange;
    }
    
    /**
     * Truncates the time range to be less than or equal to the duration defined in minutes
     */
    public void truncate(int newDurationInMinutes) {
        setDurationInMinutes(newDurationInMinutes);
        switch (type) {
            case BEFORE_NOW:
            case BEFORE_TIME:
            case AFTER_TIME:
                // No-op.  Only the type of time ranges that need end times go the next part of the case statement
                break;
            case BETWEEN_TIMES: {
                Calendar calculatedEndTime = new GregorianCalendar();
                calculatedEndTime.setTime(endTime);
                calculatedEndTime.add(Calendar.MINUTE, -1 * getDurationInMinutes());
                endTime = calculatedEndTime.getTime();
                break;
            }
            default:
                throw new IllegalStateException(STRINGS[20] + type + STRINGS[19]);
        }
    }

    public TimeRangeSpecifierType getType() {
        return type;
    }

    /**
     * Sets the type of the time range.  Also sets {@link #timeRange} to null
     */
    public void setType(TimeRangeSpecifierType type) {
        this.type = type;
        timeRange = null;
    }

    public int getDurationInMinutes() {
        return durationInMinutes;
    }

    /**
     * Sets the duration in minutes for this time range.  Also sets {@link #timeRange} to null
     */    
    public void setDurationInMinutes(int durationInMinutes) {
        this.durationInMinutes = durationInMinutes;
        timeRange = null;
    }

    public Date getStartTime() {
        return startTime;
    }

    /**
     * Sets the start time for this time range.  Also sets {@link #timeRange} to null
     */
    public void setStartTime(Date startTime) {
        this.startTime = startTime;
        timeRange = null;
    }

    public Date getEndTime() {
        return endTime;
    }

    /**
     * Sets the end time for this time range.  Also sets {@link #timeRange} to null
     */
    public void setEndTime(Date endTime) {
        this.endTime = endTime;
        timeRange = null;
    }

    public boolean isTimeRangeAdjusted() {
        return timeRangeAdjusted;
    }

    public void setTimeRangeAdjusted(boolean timeRangeAdjusted) {
        this.timeRangeAdjusted = timeRangeAdjusted;
    }

    @Override
    public String toString() {
        return STRINGS[27] + type +
                STRINGS[21] + STRINGS[24] + durationInMinutes +
                STRINGS[28] + STRINGS[30] + startTime +
                STRINGS[22] + STRINGS[23] + endTime +
                STRINGS[25] + STRINGS[26];
    }

    public String convertToPreferenceString(String delimiter) {
        String endTimeString;
        if (endTime != null) {
            endTimeString = Long.toString(endTime.getTime());
        } else {
            endTimeString = STRINGS[5];
        }
        String startTimeString;
        if (startTime != null) {
            startTimeString = Long.toString(startTime.getTime());
        } else {
            startTimeString = STRINGS[7];
        }
        return STRINGS[6] + delimiter + type.toString() + delimiter
                + endTimeString + delimiter + startTimeString + delimiter + durationInMinutes;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;

        TimeRangeSpecifier that = (TimeRangeSpecifier) obj;

        if (durationInMinutes != that.durationInMinutes)
            return false;
        if (timeRangeAdjusted != that.timeRangeAdjusted)
            return false;
        if (endTime != null ? !endTime.equals(that.endTime) : that.endTime != null)
            return false;
        if (startTime != null ? !startTime.equals(that.startTime) : that.startTime != null)
            return false;
        if (timeRange != null ? !timeRange.equals(that.timeRange) : that.timeRange != null)
            return false;
        if (type != that.type)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + durationInMinutes;
        result = 31 * result + (startTime != null ? startTime.hashCode() : 0);
        result = 31 * result + (endTime != null ? endTime.hashCode() : 0);
        result = 31 * result + (timeRange != null ? timeRange.hashCode() : 0);
        result = 31 * result + (timeRangeAdjusted ? 1 : 0);
        return result;
    }
}
