/*
 * Holds one business transaction's slow and very-slow thresholds, the display strings and messages
 * for each level, and a moving average. It also holds a transaction id paired with its caller
 * chain, and a stall message. Values are set and read through plain accessors. deepCopy produces a
 * separate holder for a snapshot, and toString renders only the two numeric thresholds.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.debug.AgentDebugSerializable;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.CallerChainEntry;

import java.util.List;

/**
 * Slow and very slow thresholds of a business transaction.
 * 
 */
public class BTCurrentMinuteThresholds implements AgentDebugSerializable {

    /**
     * These fields are package-private, so deepCopy and other classes in this package can read and
     * write them directly.
     */
    int slowThreshold;
    int verySlowThreshold;

    String slowThresholdForDisplay;
    String verySlowThresholdForDisplay;

    String slowMessage;
    String verySlowMessage;
    
	private float movingAverage;
	/**
	 * The caller chain stays null until setTransactionId supplies one.
	 */
	private List<CallerChainEntry> callerChain = null;
	private long txId;
	/**
	 * The stall message is set and read on its own, apart from the threshold values.
	 */
	private String stallMessage;

    private static final String[] strings = {
            decode(""),
            decode("")
    };

    // Decodes an XOR-masked string constant.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 18;
                    break;
                case 1:
                    key = 38;
                    break;
                case 2:
                    key = 116;
                    break;
                case 3:
                    key = 59;
                    break;
                default:
                    key = 123;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
    
    /**
     * Builds a new holder and copies the thresholds, messages, display strings, moving average,
     * transaction id and caller chain into it.
     */
    public BTCurrentMinuteThresholds deepCopy() {
        BTCurrentMinuteThresholds rv = new BTCurrentMinuteThresholds();
        rv.slowThreshold = slowThreshold;
        rv.verySlowThreshold = verySlowThreshold;
        rv.slowMessage = slowMessage;
        rv.verySlowMessage = verySlowMessage;
        rv.slowThresholdForDisplay = slowThresholdForDisplay;
        rv.verySlowThresholdForDisplay = verySlowThresholdForDisplay;
        rv.movingAverage = movingAverage;
        // Only the list reference is assigned, so the copy and the original hold the same list
        // object, and changes made through either one show in both.
        rv.callerChain = callerChain;
        rv.txId = txId;
        return rv;
    }

    @Override
    public String toString() {
        // Joins two constant labels with the two integer thresholds; the display strings, messages
        // and moving average are left out.
        return strings[0] + slowThreshold + strings[1] + verySlowThreshold;
    }

    public int getSlowThreshold() {
        return slowThreshold;
    }

    public void setSlowThreshold(int slowThreshold) {
        this.slowThreshold = slowThreshold;
    }

    public int getVerySlowThreshold() {
        return verySlowThreshold;
    }

    public void setVerySlowThreshold(int verySlowThreshold) {
        this.verySlowThreshold = verySlowThreshold;
    }

    public String getSlowMessage() {
        return slowMessage;
    }

    public void setSlowMessage(String slowMessage) {
        this.slowMessage = slowMessage;
    }

    public String getVerySlowMessage() {
        return verySlowMessage;
    }

    public void setVerySlowMessage(String verySlowMessage) {
        this.verySlowMessage = verySlowMessage;
    }

    public String getSlowThresholdForDisplay() {
        return slowThresholdForDisplay;
    }

    public void setSlowThresholdForDisplay(String slowThresholdForDisplay) {
        this.slowThresholdForDisplay = slowThresholdForDisplay;
    }

    public String getVerySlowThresholdForDisplay() {
        return verySlowThresholdForDisplay;
    }

    public void setVerySlowThresholdForDisplay(String verySlowThresholdForDisplay) {
        this.verySlowThresholdForDisplay = verySlowThresholdForDisplay;
    }

    public float getMovingAverage() {
        return movingAverage;
    }

    public void setMovingAverage(float movingAverage) {
        this.movingAverage = movingAverage;
    }

	/**
	 * Sets the id and the chain in one call so the two always describe the same transaction; a
	 * null chain is stored as is.
	 */
	public void setTransactionId(long txId, List<CallerChainEntry> callerChain)
	{
		this.txId = txId;
		this.callerChain = callerChain;
	}

	public long getTransactionId()
	{
		return txId;
	}

	public List<CallerChainEntry> getCallerChain()
	{
		return callerChain;
	}

	public void setStallMessage(String stallMessage)
	{
		this.stallMessage = stallMessage;
	}

	public String getStallMessage()
	{
		return stallMessage;
	}

}
