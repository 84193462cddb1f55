package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Renders the current transaction name lazily, when it is turned into text,
 * provided the lifecycle listener still carries the expected name.
 */
class TransactionNameRenderer
{
	private final String expectedName;

	private final AgentRuntime context;

	public TransactionNameRenderer(String pname, AgentRuntime context)
	{
		this.expectedName = pname;
		this.context = context;
	}

	/**
	 * Resolve the transaction name through the lifecycle listener when this
	 * method is invoked.
	 * 
	 * @return the transaction name, or a fixed value if the names differ
	 */
	@Override
	public String toString()
	{
		EUMLifecycleListener listener = context.getLifecycleListener();
		if (this.expectedName.equals(listener.getName()))
		{
			listener.markNameRequested();
			return listener.appendName(null).toString();
		}

		Logger logger = EUMRequestRecorder.getLogger();
		if (logger.isDebugEnabled())
		{
			logger.debug(strings[1]);
		}
		return strings[0];
	}
	
	private static final String[] strings = {
		decode(""),
		decode("")
	};	
	
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			char c = chars[i];
			switch (i % 5)
			{
			case 0:
				c = (char)(c ^ 'R');
				break;
			case 1:
				c = (char)(c ^ 0xE);
				break;
			case 2:
				c = (char)(c ^ 0x18);
				break;
			case 3:
				c = (char)(c ^ '>');
				break;
			default:
				c = (char)(c ^ 'H');
			}
			chars[i] = c;
		}
		return new String(chars).intern();
	}
}
