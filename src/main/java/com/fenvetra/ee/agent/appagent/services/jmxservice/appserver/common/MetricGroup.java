/*
 * A mutable bean grouping a list of metric definitions under a name, a category and a label. Its
 * toString joins the category, the name and the metric list, each preceded by its own label text.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import java.util.List;

/**
 * A view of a group of metrics.
 */
public class MetricGroup {

    private String name;

    private String category;

    private String label;

    /**
     * The setter keeps the list reference it is given, so later changes by the caller show up
     * through getMetrics and toString.
     */
    private List<MetricDefinition> metrics;

    private static final String[] labels;

    static {
        String[] encoded = { "", "", "" };
        String[] s = new String[3];
        for (int i = 0; i < encoded.length; i++) {
            s[i] = decode(encoded[i]);
        }
        labels = s;
    }

    /**
     * XORs each character with one of five masks chosen by its position modulo 5, then interns the
     * result; applied once to every label when the class loads.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int n = 0; n < chars.length; n++) {
            int mask;
            switch (n % 5) {
                case 0:
                    mask = 61;
                    break;
                case 1:
                    mask = 45;
                    break;
                case 2:
                    mask = 109;
                    break;
                case 3:
                    mask = 19;
                    break;
                default:
                    mask = 56;
                    break;
            }
            chars[n] = (char) (chars[n] ^ mask);
        }
        return new String(chars).intern();
    }

    /**
     * @return Returns the name.
     */
        public String getName() {
		return name;
	}

    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return Returns the category.
     */
        public String getCategory() {
		return category;
	}

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * @return Returns the label.
     */
            public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * @return Returns the metrics.
     */
            public List<MetricDefinition> getMetrics() {
        return metrics;
    }

    public void setMetrics(List<MetricDefinition> metrics) {
        this.metrics = metrics;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        // The output order is category, then name, then metrics, which differs from the order of
        // the label array.
        builder.append(labels[1]).append(category);
        builder.append(labels[0]).append(name);
        builder.append(labels[2]).append(metrics);

        return builder.toString();
    }
}
