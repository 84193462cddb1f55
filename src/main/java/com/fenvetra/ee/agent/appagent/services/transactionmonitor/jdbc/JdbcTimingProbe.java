/*
 * Times a single intercepted call and prints the invoked object's class, the method name and the
 * elapsed milliseconds to standard output. onMethodEntry records the start time and onMethodExit
 * subtracts it from the current time. The start time lives in one instance field, so each exit
 * reports the time since the most recent entry on this instance.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.BaseInterceptor;

public class JdbcTimingProbe extends BaseInterceptor
{

	private long startTime;

    public void onMethodEntry(MethodExecutionEnvironment env)
	{
    	startTime = System.currentTimeMillis();
	}

	public void onMethodExit(MethodExecutionEnvironment env)
	{
        StringBuilder msg = new StringBuilder();

        // The message is built from messages[3], the class name, messages[2], the method name,
        // messages[1] and the elapsed time, in that order; the elapsed time uses wall-clock
        // milliseconds.
        msg.append(messages[3])
			.append(env.getInvokedObject().getClass().getName())
			.append(messages[2])
			.append(env.getMethodName())
			.append(messages[1])
			.append((System.currentTimeMillis() - startTime));

        System.out.println(msg.toString());
	}

	@Override
	public String getName()
	{
		return ruleName;
	}

	public String getDescription()
	{
		return ruleDescription;
	}

	private static final String[] messages;
	private static final String ruleName;
	private static final String ruleDescription;

	private static final char[] decrypt_key =
	{
		(char) '*',(char) '\001',(char) 'r',(char) 'R',(char) '^'
	};
	
	/**
	 * Each string is XORed with the key, cycling every five characters, and interned; index 4
	 * becomes the rule name and index 0 the description.
	 */
	static 
	{
		String[] lang = new String[5];
		
		lang[0] = "";
		lang[1] = "";
		lang[2] = "";
		lang[3] = "";
		lang[4] = "";
		 
		for (int i=0; i<lang.length; i++) {
			char[] chars = lang[i].toCharArray();
			for (int j=0; j<chars.length; j++) {
				chars[j] ^=  decrypt_key[j%decrypt_key.length];
				lang[i] = (new String(chars)).intern();
			}
		}
		
		messages = (lang);
		ruleName = messages[4];
		ruleDescription = messages[0]; 
	}
}
