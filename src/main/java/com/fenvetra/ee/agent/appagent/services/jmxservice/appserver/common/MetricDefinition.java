package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricAggregatorType;
import com.fenvetra.ee.controller.api.constants.MetricClusterRollupType;
import com.fenvetra.ee.controller.api.constants.MetricHoleHandlingType;
import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;

/**
 *
 * @responsibility Defines a single metric for a server.
 */
public class MetricDefinition
{
	private String name;
	private String path;
	private String displayName;

	private MetricAggregatorType aggregatorType = MetricAggregatorType.AVERAGE;
	private MetricTimeRollupType timeRollupType = MetricTimeRollupType.AVERAGE;
	private MetricClusterRollupType clusterRollupType = MetricClusterRollupType.INDIVIDUAL;
    private MetricHoleHandlingType holeHandlingType = MetricHoleHandlingType.REGULAR_COUNTER;

	//Defaults to false.
	private boolean enabled = false;
	private boolean rolledUp = false;
	private int count = 0;

    private static final String[] labels;

    static {
        String[] encoded = { "", "" };
        String[] s = new String[2];
        for (int i = 0; i < encoded.length; i++) {
            s[i] = decode(encoded[i]);
        }
        labels = s;
    }

    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int n = 0; n < chars.length; n++) {
            int mask;
            switch (n % 5) {
                case 0:
                    mask = 122;
                    break;
                case 1:
                    mask = 58;
                    break;
                case 2:
                    mask = 98;
                    break;
                case 3:
                    mask = 53;
                    break;
                default:
                    mask = 93;
                    break;
            }
            chars[n] = (char) (chars[n] ^ mask);
        }
        return new String(chars).intern();
    }

	public MetricDefinition()
	{

	}

	public int getCount() {
		return count;
	}

	public void incrementCount() {
		this.count++;
	}

	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name The name to set.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return Returns the path.
	 */
	public String getPath() {
		return path;
	}

	/**
	 * @param path The path to set.
	 */
	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * @return Returns the displayName.
	 */
	public String getDisplayName() {
		return displayName;
	}

	/**
	 * @param displayName The displayName to set.
	 */
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * @return Returns the aggregatorType.
	 */
	public MetricAggregatorType getAggregatorType() {
		return aggregatorType;
	}

	/**
	 * @param aggregatorType The aggregatorType to set.
	 */
	public void setAggregatorType(MetricAggregatorType aggregatorType) {
		if (aggregatorType != null)  this.aggregatorType = aggregatorType;
	}

	/**
	 * @return Returns the timeRollupType.
	 */
	public MetricTimeRollupType getTimeRollupType() {
		return timeRollupType;
	}

	/**
	 * @param timeRollupType The timeRollupType to set.
	 */
	public void setTimeRollupType(MetricTimeRollupType timeRollupType) {
		if (timeRollupType != null) this.timeRollupType = timeRollupType;
	}

	/**
	 * @return Returns the clusterRollupType.
	 */
	public MetricClusterRollupType getClusterRollupType() {
		return clusterRollupType;
	}

	/**
	 * @param clusterRollupType The clusterRollupType to set.
	 */
	public void setClusterRollupType(MetricClusterRollupType clusterRollupType)
	{
		if (clusterRollupType != null) this.clusterRollupType = clusterRollupType;
	}

    public void setHoleHandlingType(MetricHoleHandlingType type) {
        if (type != null) this.holeHandlingType = type;
    }

    public MetricHoleHandlingType getHoleHandlingType() {
        return holeHandlingType;
    }

	/**
	 * @return True if this metric is enabled.
	 */
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Set whether to enable this metric or not.
	 * @param enabled
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * @return True if this metric is rolled up.
	 */
	public boolean isRolledUp() {
		return rolledUp;
	}

	/**
	 * Set whether the metric is rolled up or not.
	 * @param rolledUp
	 */
	public void setRolledUp(boolean rolledUp) {
		this.rolledUp = rolledUp;
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();

		builder.append(labels[0]).append(name);
		builder.append(labels[1]).append(displayName);

		return builder.toString();
	}
}
