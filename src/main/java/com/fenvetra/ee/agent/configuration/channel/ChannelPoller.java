/*
 * Schedules a repeating ChannelTask that asks its channel to register, and passes listener changes
 * on to that channel. Construction picks the interval, schedules the task at once, and keeps the
 * returned ScheduledTask so that stop can cancel it. The interval is a static volatile field
 * shared by every poller. Each construction overwrites it, and setPollInterval only sets the value
 * that the next construction through the three-argument constructor passes in.
 */
package com.fenvetra.ee.agent.configuration.channel;

import com.fenvetra.proto.ConfigurationListener;
import com.fenvetra.ee.util.logging.Logger2;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledTask;
import com.fenvetra.ee.util.spi.TaskScheduler;

public abstract class ChannelPoller {
	private final Logger2 logger;
	private ScheduledTask scheduledTask;
	private ChannelHost channel;
	public static final int MAX_RETRIES = 5;

	public static final int DEFAULT_INTERVAL = 60;

	private static volatile int pollInterval = DEFAULT_INTERVAL;

	protected ChannelPoller(ChannelState timedChannel, TaskScheduler scheduledExecutor, Logger2 logger) {
		this.channel = timedChannel;
		this.logger = logger;
		initPoller(scheduledExecutor, pollInterval);
	}

	protected ChannelPoller(ChannelState timedChannel, TaskScheduler scheduledExecutor, int interval, Logger2 logger) {
		this.channel = timedChannel;
		this.logger = logger;
		initPoller(scheduledExecutor, interval);
	}

	private void initPoller(TaskScheduler taskScheduler, int interval) {
		// The system property named by messages[0], when set, replaces the given interval.
		// Integer.parseInt throws NumberFormatException on a non-numeric value, so the constructor
		// fails before anything is scheduled.
		pollInterval = interval;
		String intervalProp = System.getProperty(messages[0]);
		if (intervalProp != null) {
			pollInterval = Integer.parseInt(intervalProp);
		}

		this.logger.info(messages[1] + pollInterval + messages[2]);
		ChannelTask task = new ChannelTask(this.channel, this.logger);
		// The first run comes after 5 seconds, then one every pollInterval seconds. For example,
		// an interval of 30 with no property set gives runs at 5s, 35s and 65s.
		this.scheduledTask = taskScheduler.scheduleRepeating(task, 5L, pollInterval, AgentTimeUnit.SECONDS);
		this.logger.info(messages[4] + pollInterval + messages[3]);
	}

	public void addListener(ConfigurationListener listener) {
		this.channel.addListener(listener);
	}

	public void removeListener(ConfigurationListener listener) {
		this.channel.removeListener(listener);
	}

	public static void setPollInterval(int interval) {
		pollInterval = interval;
	}

	public void stop() {
		// The task is cancelled with interruption allowed, and then both references are dropped,
		// so after stop getChannel returns null.
		this.scheduledTask.cancel(true);
		this.channel = null;
		this.scheduledTask = null;
	}

	public ChannelHost getChannel() {
		return this.channel;
	}

	private static final String[] messages;

	static {
		String[] data = new String[5];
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
					key = 66;
					break;
				case 1:
					key = 90;
					break;
				case 2:
					key = 76;
					break;
				case 3:
					key = 15;
					break;
				default:
					key = 16;
					break;
			}
			// Position mod 5 picks the key: index 7 gives 7 % 5 = 2 and key 76. The result is
			// interned so equal strings share one instance.
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}
}
