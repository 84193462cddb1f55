/*
 * Declares a request context holding raw metric data with a date and a count, which can write
 * those metrics to an HTTP response in a chosen format; it combines MetricRequest and
 * RequestContext.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.RawMetricData;

import java.io.IOException;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

public interface RawMetricSink extends MetricRequest, RequestContext {
    List<RawMetricData> getRawMetrics();

    Date getMetricsDate();

    long getMetricCount();

    void setRawMetrics(Collection<RawMetricData> rawMetricDatas);

    @Override
    void writeMetrics(HttpServletResponse httpResponse, String format, boolean isOnSystemTable) throws IOException;

	static final String label = decodeLabel();

	// Decodes the XOR-obfuscated label
	static String decodeLabel() {
		String decoded = "";
		final char[] chars = decoded.toCharArray();
		final int length = chars.length;
		for (int i = 0; i < length; i++) {
			// The key is picked by i % 5, so the same five keys repeat every five characters.
			switch (i % 5) {
			        case 0:
			        	chars[i] = (char) (chars[i] ^ 0x37);
			            break;
			        case 1:
			        	chars[i] = (char) (chars[i] ^ 0x60);
			            break;
			        case 2:
			        	chars[i] = (char) (chars[i] ^ 0x7d);
			            break;
			        case 3:
			        	chars[i] = (char) (chars[i] ^ 0x7c);
			            break;
			        default:
			        	chars[i] = (char) (chars[i] ^ 0x7c);
			            break;
			}
		}
		return new String(chars).intern();
	}
}
