/*
 * Ties a method invocation data gatherer config to a metric id and a time rollup type, under the
 * name kept by the parent config class. deepCopy produces a copy whose gatherer config is itself
 * deep-copied. toString lists the three fields, using texts decoded once when the class loads.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;

@ProtoFile
public class InfoPointMetricDefinition extends AConfigObject implements SingularitySerializable {

    @SerialVersionMarker
    private static final long serialVersionUID = 1L;

    @ProtoField(2)
    private MethodInvocationDataGathererConfig methodDataGathererConfig;
    @ProtoField(3)
    private long metricId;
    @ProtoField(4)
    private MetricTimeRollupType metricTimeRollupType;
    private static final String[] TEXTS;

    // Texts are stored XOR-encoded and decoded once when the class loads
    static {
        String[] encoded = {"", "", "", ""};
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            // The mask cycles through five values by position; for example, position 9 uses 9 % 5
            // = 4, which falls to the default branch.
            for (int position = 0; position < chars.length; position++) {
                int mask;
                switch (position % 5) {
                    case 0:
                        mask = 45;
                        break;
                    case 1:
                        mask = 125;
                        break;
                    case 2:
                        mask = 18;
                        break;
                    case 3:
                        mask = 35;
                        break;
                    default:
                        mask = 54;
                        break;
                }
                chars[position] = (char) (chars[position] ^ mask);
            }
            decoded[index] = new String(chars).intern();
        }
        TEXTS = decoded;
    }

    /**
     * Copies name, metricId and rollup type as they are and replaces the gatherer config with that
     * config's own deepCopy. A null config stays null in the copy.
     */
    public InfoPointMetricDefinition deepCopy () {
        InfoPointMetricDefinition deepCopy = new InfoPointMetricDefinition();

        deepCopy.setName(getName());

        MethodInvocationDataGathererConfig config = getMethodDataGathererConfig();
        if (config != null) {
            deepCopy.setMethodDataGathererConfig(config.deepCopy());
        }
        deepCopy.setMetricId(getMetricId());
        deepCopy.setMetricTimeRollupType(getMetricTimeRollupType());

        return deepCopy;
    }

    public MethodInvocationDataGathererConfig getMethodDataGathererConfig() {
        return methodDataGathererConfig;
    }

    public void setMethodDataGathererConfig(MethodInvocationDataGathererConfig methodDataGathererConfig) {
        this.methodDataGathererConfig = methodDataGathererConfig;
    }

    public long getMetricId() {
        return metricId;
    }

    public void setMetricId(long metricId) {
        this.metricId = metricId;
    }

    public MetricTimeRollupType getMetricTimeRollupType() {
        return metricTimeRollupType;
    }

    public void setMetricTimeRollupType(MetricTimeRollupType metricTimeRollupType) {
        this.metricTimeRollupType = metricTimeRollupType;
    }

    @Override
    public String toString() {
        // The builder starts from TEXTS[1] and then appends the fields with TEXTS[3], TEXTS[0] and
        // TEXTS[2] in front of them. A null config or rollup type appends the text null, since
        // StringBuilder prints null objects that way.
        final StringBuilder sb = new StringBuilder(TEXTS[1]);
        sb.append(TEXTS[3]).append(methodDataGathererConfig);
        sb.append(TEXTS[0]).append(metricId);
        sb.append(TEXTS[2]).append(metricTimeRollupType);
        sb.append('}');
        return sb.toString();
    }

}
