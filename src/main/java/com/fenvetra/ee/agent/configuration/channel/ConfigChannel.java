/*
 * Performs one configuration fetch per handleRequest. It builds a request from the channel's
 * endpoint, lets each listener see it, sends it, and on success hands each listener a request
 * built from the result. Subclasses supply the two build steps. The failure count lives on the
 * ChannelHost, so it carries across polls.
 */
package com.fenvetra.ee.agent.configuration.channel;

import com.fenvetra.proto.ConfigurationListener;
import com.fenvetra.ee.rest.ControllerException;
import com.fenvetra.ee.rest.controller.request.ControllerRequest;
import com.fenvetra.ee.util.logging.Logger2;
import com.fenvetra.ee.util.spi.ServiceResult;

public abstract class ConfigChannel extends ChannelBase {
	public static final int MAX_FAILURES = 5;

	private final Logger2 logger;

	protected ConfigChannel(ChannelHost channel, Logger2 logger) {
		super(channel);
		this.logger = logger;
	}

	@Override
	public void handleRequest(ScheduledHandle handle) {
		ConfigRequestOutcome response = requestConfig();
		switch (response) {
			default:
		}
	}

	private ConfigRequestOutcome requestConfig() {
		logger.debug(messages[2]);

		ChannelHost channel = getChannel();
		ControllerRequest request = buildRequest(channel.getName(), channel.getPort(), channel.getHost(),
				channel.getPath(), logger);

		for (ConfigurationListener listener : getChannel().getListeners()) {
			listener.beforeRequest(request);
		}

		ServiceResult result = request.send();

		// Either an error or an exception counts as one failure. Counts 1 to 4 return FAILED, and
		// the fifth and every later consecutive failure returns FAILED_AND_WAITING, since the
		// check is >= MAX_FAILURES.
		if (result.hasError() || result.hasException()) {
			logger.warn(messages[1] + result.getError());
			getChannel().incrementFailures();
			if (getChannel().getFailureCount() >= MAX_FAILURES) {
				logger.warn(messages[3]);
				return ConfigRequestOutcome.FAILED_AND_WAITING;
			}

			return ConfigRequestOutcome.FAILED;
		}

		// A successful send clears the count before parsing, so a parse failure below returns
		// FAILED without adding to the count.
		getChannel().resetFailures();
		ControllerRequest response;
		try {
			response = buildRequestFromResponse(result);
		} catch (ControllerException e) {
			logger.error(messages[0], e);
			return ConfigRequestOutcome.FAILED;
		}

		// Listeners are called in HashSet iteration order, which has no fixed sequence.
		for (ConfigurationListener listener : getChannel().getListeners()) {
			listener.onResponse(response);
		}

		return ConfigRequestOutcome.SUCCEEDED;
	}

	protected abstract ControllerRequest buildRequest(String name, int port, String host,
			String path, Logger2 logger);

	protected abstract ControllerRequest buildRequestFromResponse(ServiceResult result)
			throws ControllerException;

	private static final String[] messages;

	static {
		String[] data = new String[4];
		for (int i = 0; i < data.length; i++) {
			data[i] = decode("");
		}
		messages = data;
	}

	// XOR-decodes an obfuscated message with a five-value rolling key
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
				case 0:
					key = 101;
					break;
				case 1:
					key = 74;
					break;
				case 2:
					key = 36;
					break;
				case 3:
					key = 108;
					break;
				default:
					key = 45;
					break;
			}
			// Position mod 5 picks the key: index 6 gives 6 % 5 = 1 and key 74.
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}
}
