/*
 * Declares a request context exposing request segment data, process snapshot data and a raw
 * snapshot byte array, with no setters of its own.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.ProcessSnapshotData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestSegmentData;

import java.util.Collection;

public interface SnapshotDataSource extends RequestContext {
    Collection<RequestSegmentData> getRequestSegments();

    Collection<ProcessSnapshotData> getProcessSnapshots();

    byte[] getSnapshotBytes();

	/**
	 * Because this call is not a constant expression, decodeLabel runs only when label is first
	 * read.
	 */
	static final String label = decodeLabel();

	// Decodes the XOR-obfuscated label
	static String decodeLabel() {
		String decoded = "";
		final char[] chars = decoded.toCharArray();
		final int length = chars.length;
		for (int i = 0; i < length; i++) {
			switch (i % 5) {
			        case 0:
			        	chars[i] = (char) (chars[i] ^ 0x47);
			            break;
			        case 1:
			        	chars[i] = (char) (chars[i] ^ 0x32);
			            break;
			        case 2:
			        	chars[i] = (char) (chars[i] ^ 0x72);
			            break;
			        case 3:
			        	chars[i] = (char) (chars[i] ^ 0x1e);
			            break;
			        default:
			        	chars[i] = (char) (chars[i] ^ 0x03);
			            break;
			}
		}
		// intern returns the pooled instance, so repeated calls give Strings that are equal under
		// ==.
		return new String(chars).intern();
	}
}
