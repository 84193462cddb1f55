/*
 * Prints a heading, then for each task counter that counted anything since the previous run,
 * prints its name and count and resets it to zero.
 */
package com.fenvetra.ee.util.javaspecific.scheduler;

import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

final class StatsReportTask extends TimerTask {
	private final static String[] messages = {decode(""), decode(""), decode("")};

	/** Reverses the XOR masking applied to the stored string constants. */
	private static String decode(String masked) {
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
				case 0:
					mask = 77;
					break;
				case 1:
					mask = 117;
					break;
				case 2:
					mask = 18;
					break;
				case 3:
					mask = 65;
					break;
				default:
					mask = 9;
					break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}

	@Override
	public void run() {
		System.out.println(messages[0]);
		for (Map.Entry<String, AtomicInteger> entry : TaskCounters.getCounters().entrySet()) {
			// getAndSet(0) reads and clears in one atomic step, so an increment made meanwhile
			// lands in this report or the next; a count of 7 prints 7 and leaves 0.
			int count = entry.getValue().getAndSet(0);
			if (count != 0) {
				System.out.println(messages[1] + entry.getKey() + messages[2] + count);
			}
		}
	}
}
