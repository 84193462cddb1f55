/*
 * Serializable setting that turns percentile reporting on or off and holds the percentile values
 * as floats. The static factory returns a configuration that is enabled with the single value 95,
 * and toString joins decoded labels with the flag and the values formatted by ArrayFormatter.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.util.collections.ArrayFormatter;

@ProtoFile(fileName="DtoBase.proto")
public class PercentileConfiguration
implements SingularitySerializable
{
	@SerialVersionMarker
	private static final long serialVersionUID = 1L;
	@ProtoField(2)
	private boolean enabled;
	@ProtoField(3)
	private float[] percentileValues = EMPTY_FLOAT_ARRAY;

    private final static String[] percentileLabels =
    { decode(""),
      decode(""),
      decode("") };

	@SerialVersionMarker
	private static final float[] EMPTY_FLOAT_ARRAY = new float[0];

	// Strings are stored XOR-masked with a five-value key.
	private static String decode(String encoded)
	{
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 35;
					break;
				case 1:
					key = 60;
					break;
				case 2:
					key = 28;
					break;
				case 3:
					key = 63;
					break;
				default:
					key = 89;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public static PercentileConfiguration getDefaultPercentileConfiguration()
	{
		PercentileConfiguration percentileConfig = new PercentileConfiguration();
		percentileConfig.setEnabled(true);
		percentileConfig.setPercentileValues(new float[] { 95.0F });
		return percentileConfig;
	}

	public float[] getPercentileValues()
	{
		// Returns the stored array itself, so changes a caller makes to it appear in this
		// configuration.
		return this.percentileValues;
	}

	public void setPercentileValues(float[] percentileValues) {
		// A null argument is stored as the shared empty array when
		// DynamicRulesManager_Factory.controlFlag is 0.
		if (percentileValues == null) {
			this.percentileValues = EMPTY_FLOAT_ARRAY;
			if (DynamicRulesManager_Factory.controlFlag == 0) {
				return;
			}
		}
		this.percentileValues = percentileValues;
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public String toString()
	{
		StringBuilder buf = new StringBuilder();
		// Labels 0 and 1 come before the enabled flag and label 2 comes before the formatted
		// values.
		buf.append(percentileLabels[0]).append(percentileLabels[1]).append(isEnabled()).append(percentileLabels[2]).append(ArrayFormatter.format(getPercentileValues())).append("");
		return buf.toString();
	}
}
