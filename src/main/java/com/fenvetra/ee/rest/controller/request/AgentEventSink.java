/*
 * Declares a request context that receives agent events through publishEvents and hands them back
 * through getEvents, along with an event timestamp; both event methods are generic, so the caller
 * picks the element type at each call site.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.events.AgentEventData;

import java.util.List;

public interface AgentEventSink extends RequestContext {
    <T extends AgentEventData> void publishEvents(List<T> agentEvents);

    <T extends AgentEventData> List<T> getEvents();

    long getEventTimestamp();

	/**
	 * The initializer is a method call and so not a constant, and decodeLabel runs when this field
	 * is first read, not when an implementing class loads.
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
			        	chars[i] = (char) (chars[i] ^ 0x10);
			            break;
			        case 1:
			        	chars[i] = (char) (chars[i] ^ 0x6d);
			            break;
			        case 2:
			        	chars[i] = (char) (chars[i] ^ 0x23);
			            break;
			        case 3:
			        	chars[i] = (char) (chars[i] ^ 0x4d);
			            break;
			        default:
			        	chars[i] = (char) (chars[i] ^ 0x40);
			            break;
			}
		}
		return new String(chars).intern();
	}
}
