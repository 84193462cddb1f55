package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.percentiles;

import com.fenvetra.ee.util.collections.ArrayFormatter;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.logging.Logger2;

/**
 * Calculates a list of percentiles using the P<sup>2</sup> algorithm.
 */
public class P2Percentiles
	extends PercentileAggregator
{
	// Marker count m: This is a constant defined as 3*P+2, 
	// where P is number of percentiles which are 
	// calculated simultaneously 
	private  int markerCount;

	// Marker heights q(1), q(2), ..., q(m): The heights of the markers,
	// which are adjusted during every observation. 
	private  double[] heights;

	// Marker position increments dn'(1), dn'(2), ..., dn'(m). The increments
	// determine the updating of the desired marker positions during each 
	// observation
	private  double[] probabilities;

	// Desired marker positions n'(1), n'(2), ..., n'(m): Desired positions of 
	// the markers which are updated during each observation.
	private  double[] desiredPositions;

	// Marker positions n(1), n(2), ..., n(m): The positions of the markers,
	// which are incremented by 1 if suitable and possible.
	private int[] positions;

	public P2Percentiles(double[] percentileList, Logger2 logger)
	{
		super(percentileList, logger);
		initialize(percentileList);
	}

	private void logState(long samples, long min, long max, long[] storedValues)
	{
		double[] values = new double[storedValues.length];
        for (int i = 0; i < storedValues.length; i++)
        {
            values[i] = storedValues[i];
        }

        double val = percentileOf(values, 0, values.length, percentiles[0] * 100.0);

        logger.debug(debugMessages[8]);
        logger.debug(ArrayFormatter.format(values));
        logger.debug(debugMessages[12]);
        logger.debug(debugMessages[10]);
        logger.debug(debugMessages[11] + values.length);
        logger.debug(debugMessages[4] + percentiles[0] + debugMessages[6] + Math.round(val));
        logger.debug(debugMessages[7] + percentiles[0] + debugMessages[3] + samples);
        logger.debug(debugMessages[5] + minOf(values));
        logger.debug(debugMessages[1] + min);
        logger.debug(debugMessages[9] + maxOf(values));
        logger.debug(debugMessages[2] + max);
        logger.debug(debugMessages[0]);
	}

	private double minOf(double[] values)
	{
		double min = Double.MAX_VALUE;
        for (int i = 0; i < values.length; i++)
        {
            if (values[i] < min)
            {
                min = values[i];
            }
        }
        return min;
	}

	private double maxOf(double[] values)
	{
		double max = Double.MIN_VALUE;
        for (int i = 0; i < values.length; i++)
        {
            if (values[i] > max)
            {
                max = values[i];
            }
        }
        return max;
	}

	private static final String[] debugMessages;

	static
	{
		String[] encoded = new String[] { "", "", "", "", "", "", "", "", "", "", "", "", "" };
		String[] decoded = new String[encoded.length];
		for (int i = 0; i < encoded.length; i++)
		{
			char[] chars = encoded[i].toCharArray();
			for (int j = 0; j < chars.length; j++)
			{
				int key;
				switch (j % 5)
				{
					case 0:
						key = 40;
						break;
					case 1:
						key = 79;
						break;
					case 2:
						key = 38;
						break;
					case 3:
						key = 29;
						break;
					default:
						key = 12;
						break;
				}
				chars[j] = (char) (chars[j] ^ key);
			}
			decoded[i] = new String(chars).intern();
		}
		debugMessages = decoded;
	}

	/**
	 * Adds a value to the set.
	 */
	@Override
	protected void addValue(long v)
	{
		double newValue = v;
		synchronized(this) {
			int k;
			if (sampleCount < markerCount)  // initialization phase
			{
				heights[sampleCount] = newValue;
				sampleCount++;
				if (sampleCount == markerCount)
				{
					CollectionUtil.sort(heights);

					// Initialize actual marker positions position(i)=i+1;
					for (int i=0; i < markerCount; i++)   
					{
						positions[i] = i+1;
					}
				}
			}
			else  // after initialization
			{
				sampleCount++;

				// Find cell k such that heights(k-1) <= newValue < heights(k) and adjust maximum
				// and minimum height if necessary
				if (newValue < heights[0])
				{
					heights[0] = newValue;
					k = 1;
				}
				else if (newValue >= heights[markerCount - 1])
				{
					heights[markerCount - 1] = newValue;
					k = markerCount - 1;
				}
				else
				{
					k = 1;
					while (newValue >= heights[k])
					{
						k++;
					}
				}

				// Increment positions from k onwards
				for (int i = k; i < markerCount; i++)
				{
					positions[i]++;
				}

				// Update desired positions
				for (int i = 0; i < markerCount; i++)
				{
					desiredPositions[i] += probabilities[i];
				}

				// Adjust heights of markers if necessary, using parabolic prediction or
				// linear formula if parabolic prediction would lead to a crossing
				for (int i=1; i < markerCount-1; i++)
				{
					double d = desiredPositions[i]-positions[i];

					if ((d >= 1 && positions[i+1]-positions[i] > 1) || (d <= -1 && positions[i-1]-positions[i] < -1))
					{
						double q = parabolic(i, signOf(d));   // use parabolic formula
						if (!(heights[i-1] < q && q < heights[i+1]))
						{
							q = linear(i, signOf(d)); // else use linear formula
						}

						heights[i] = q;
						positions[i] = positions[i] + signOf(d);
					}
				}
			}

			// Update the minimum and maximum
			if (sampleCount == 1)
			{
				minimum = v;
				maximum = v;
			}
			else
			{
				minimum = v < minimum ? v : minimum;
				maximum = v > maximum ? v : maximum;
			}
		}

	}

	/**
	 * Calculates the supplied percentile based on the values read so far. While fewer values
	 * than the marker count have been read, the stored values are interpolated; otherwise the
	 * height of the closest marker is returned.
	 */
	@Override
	protected long computePercentile(double p)
	{
		if (sampleCount < markerCount)
		{
			if (sampleCount == 0)
			{
				return 0;
			}
			CollectionUtil.sort(heights, 0, sampleCount);

			// for 1 value, return that minimum value
			if (sampleCount == 1)
			{
				return (long) heights[0];
			}

			double r = p * (sampleCount + 1);
			double y = Math.floor(r);
			int k = (int)y;
			double g = (r - y);

			// For p*(N+1) < 1 return minimum value
			if (r < 1)
			{
				return (long) heights[0];
			}
			// For p*(N+1) >= N return maximum value
			else if (r >= sampleCount)
			{
				return (long) heights[sampleCount - 1];
			}
			// Otherwise interpolate
			else
			{
				return (long) (heights[k - 1] + g * (heights[k]-heights[k - 1]));
			}
		}

		// return the closest marker
		int index = 1;
		for (int i=2; i < markerCount - 1; i++)
		{
			if (Math.abs(probabilities[i] - p) < Math.abs(probabilities[index] - p))
			{
				index = i;
			}
		}
		return (long) heights[index];
	}

	/**
	 * Initialize the algorithm.
	 */
	@Override
	protected void initialize(double[] percentileList)
	{
		// Reset counts
		sampleCount = 0;
		minimum = 0;
		maximum = 0;

		int pos = 0;

		markerCount = 3*percentileList.length+2;

		// Initialize the probabilities
		heights = new double[markerCount];
		probabilities = new double[markerCount];
		desiredPositions = new double[markerCount];
		positions = new int[markerCount];

		for (int i=0; i < percentileList.length; i++)
		{
			probabilities[pos++] = percentileList[i];             // probability for percentile
			probabilities[pos++] = percentileList[i] / 2;         // probability for percentile / 2
			probabilities[pos++] = (1 + percentileList[i]) / 2;   // probability for (1 + percentile) / 2
		}
		// add the minimum and maximum markers
		probabilities[pos++] = 0;
		probabilities[pos++] = 1;
		CollectionUtil.sort(probabilities);        // sort

		// Initialize the desired marker positions desiredPositions(i) = 1 + (markerCount-1) * probabilities(i)
		for (int i=0; i < markerCount; i++)
		{
			desiredPositions[i] = 1 + (markerCount - 1) * probabilities[i];
		}

	}

	/**
	 * Determines the sign of a number, with 0 being positive.
	 */
	private int signOf(double value)
	{
		return value >= 0 ? 1 : -1;
	}

	/**
	 * Calculates a height using the parabolic formula.
	 */
	private double parabolic(int i, int d)
	{
		return heights[i] + d / (double) (positions[i+1]-positions[i-1])
				* ((positions[i]-positions[i-1]+d) * (heights[i+1]-heights[i]) / (positions[i+1]-positions[i])
				+ (positions[i+1]-positions[i]-d) * (heights[i]-heights[i-1]) / (positions[i]-positions[i-1]));
	}

	/**
	 * Calculates a height using the linear formula.
	 */
	private double linear(int i, int d)
	{
		return heights[i]+d*(heights[i+d]-heights[i])/(positions[i+d]-positions[i]);
	}

    private double percentileOf(double values[], int begin, int length, double quantile)
    {
        if (length == 0)
        {
            return Double.NaN;
        }
        if (length == 1)
        {
            return values[begin];
        }

        double r = quantile * (length + 1) / 100;
        double y = Math.floor(r);
        int k = (int)y;
        double g = (r - y);

        double subset[] = new double[length];
        System.arraycopy(values, begin, subset, 0, length);

        CollectionUtil.sort(subset);

        if (r < 1)
        {
            return subset[0];
        }
        else if (r >= length)
        {
            return subset[length - 1];
        }
        else
        {
            return subset[k-1] + g * (subset[k] - subset[k-1]);
        }
	}
}
