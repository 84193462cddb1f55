/*
 * Forms the body of each scheduled poll: it asks the channel to register and logs anything thrown,
 * Errors included, under a fixed message, so one failed run does not propagate out of run.
 */
package com.fenvetra.ee.agent.configuration.channel;

import com.fenvetra.ee.util.javaspecific.PeriodicTask;
import com.fenvetra.ee.util.logging.Logger2;

public class ChannelTask implements PeriodicTask {

	private final ChannelHost channel;
	private final Logger2 logger;

	protected ChannelTask(ChannelHost channel, Logger2 logger) {
		this.channel = channel;
		this.logger = logger;
	}

	@Override
	public void run() {
		try {
			channel.register();
		} catch (Throwable t) {
			logger.error(errorMessage, t);
		}
	}

	private static final String errorMessage;

	static {
		// XOR-decodes the obfuscated message with a five-value rolling key
		char[] chars = "".toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
				case 0:
					key = 65;
					break;
				case 1:
					key = 36;
					break;
				case 2:
					key = 24;
					break;
				case 3:
					key = 46;
					break;
				default:
					key = 85;
					break;
			}
			// Position mod 5 selects the key, so index 3 uses 46 and index 5 wraps back to 65.
			chars[index] = (char) (chars[index] ^ key);
		}
		errorMessage = new String(chars).intern();
	}
}
