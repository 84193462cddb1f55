/*
 * Holds the controller reporting interval and lazily builds the single EventBuffer and
 * AgentSession that use it, both sharing the channel's skew handler. The interval defaults to
 * 60000 ms and can be overridden once, in the constructor, from a property given in seconds.
 * Creating the buffer also hands it to EventPublisher, which is where
 * AgentContext4.getAgentContext reads it. Both lazy getters lock on this instance, so each object
 * is created at most once.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.commonservices.AgentSession;
import com.fenvetra.ee.agent.commonservices.EventBuffer;
import com.fenvetra.ee.agent.commonservices.SkewHandler;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.util.PropertyUtil;
import com.fenvetra.ee.util.spi.AgentProperties;
import com.fenvetra.util.org.apache.log4j.Logger;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AgentContext5
{
	private static final String[] STRINGS = new String[] { decode(""), decode(""), decode("") };
	private static Logger LOG = Logger.getLogger(decode(""));
	private final AgentProperties config;
	private final SkewHandler skewHandler;
	private int intervalMillis = 60000;
	private volatile AgentSession session;
	private EventBuffer eventBuffer;

	// Strings are stored XOR-encoded and decoded when the class loads.
	private static String decode(String encoded)
	{
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
			case 0:
				key = 49;
				break;
			case 1:
				key = 98;
				break;
			case 2:
				key = 101;
				break;
			case 3:
				key = 56;
				break;
			default:
				key = 67;
				break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}

	@Inject
	public AgentContext5(AgentConfiguration configRegistry, IConfigurationChannel channel)
	{
		this.config = configRegistry.getSettings();

		this.skewHandler = channel.getSkewHandler();

		// The property value is given in seconds.
		String millis = PropertyUtil.getProperty(STRINGS[2]);
		if (millis != null) {
			try {
				// For example, a property of 30 gives 30000 ms; a non-numeric value is logged and
				// the 60000 ms default stays.
				this.intervalMillis = (Integer.parseInt(millis) * 1000);
			} catch (NumberFormatException e) {
				LOG.error(String.format(STRINGS[0], new Object[] { STRINGS[1], millis }));
			}
		}
	}

	/** The buffer of the events sent to the controller; agent events are published into it. */
	public synchronized EventBuffer getEventBuffer() {
		// The whole method is synchronized, so eventBuffer needs no volatile; every read of it
		// should go through this method, as getContext does.
		if (this.eventBuffer == null) {
			this.eventBuffer = new EventBuffer(new LoggerAdapter(LOG), this.intervalMillis, AgentConfiguration.getScheduler(), this.skewHandler);
			EventPublisher.setEventBuffer(this.eventBuffer);
		}
		return this.eventBuffer;
	}

	public AgentSession getSession() {
		// Double-checked locking: the volatile field lets the unlocked first check see a session
		// fully built by another thread, and the second check inside the lock stops two threads
		// from creating two sessions.
		if (this.session == null) {
			synchronized (this) {
				if (this.session == null) {
					this.session = new AgentSession(new LoggerAdapter(LOG), this.intervalMillis, this.config, this.skewHandler);
				}
			}
		}
		return this.session;
	}

	/** The event buffer, for the services that publish into it. */
	public com.fenvetra.ee.agent.commonservices.AgentContext getContext() {
		return getEventBuffer();
	}
}
