/*
 * Adapts Logger2 to a log4j-style Logger looked up by a name decoded at class load; each level
 * method and enabled check passes straight through to it.
 */
package com.fenvetra.ee.agent.debug;

import com.fenvetra.ee.util.logging.Logger2;
import com.fenvetra.util.org.apache.log4j.Logger;

public class AgentDebugLogger implements Logger2 {

	/**
	 * Decoded with a five-key XOR cycle chosen by position mod 5, then interned.
	 */
	private static final String loggerName;

	// The logger name is stored XOR-encoded and decoded when the class is loaded
	static {
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 29;
					break;
				case 1:
					key = 20;
					break;
				case 2:
					key = 124;
					break;
				case 3:
					key = 124;
					break;
				default:
					key = 20;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		loggerName = new String(chars).intern();
	}
	
	/**
	 * Package-private, and set once per instance by the constructor.
	 */
	Logger log4jLogger;
	
	public AgentDebugLogger() {
		log4jLogger = Logger.getLogger(loggerName);
	}
	
	public void debug(String message) {
		log4jLogger.debug(message);

	}

	public void debug(String message, Throwable throwable) {
		log4jLogger.debug(message, throwable);

	}

	public void error(String message) {
		log4jLogger.error(message);

	}

	public void error(String message, Throwable throwable) {
		log4jLogger.error(message, throwable);
	}

	public void fatal(String message) {
		log4jLogger.fatal(message);
	}

	public void fatal(String message, Throwable throwable) {
		log4jLogger.fatal(message, throwable);
	}

	public void info(String message) {
		log4jLogger.info(message);

	}

	public void info(String message, Throwable throwable) {
		log4jLogger.info(message, throwable);
	}

	public void trace(String message) {
		log4jLogger.trace(message);

	}

	public void trace(String message, Throwable throwable) {
		log4jLogger.trace(message, throwable);
	}

	public void warn(String message) {
		log4jLogger.warn(message);

	}

	public void warn(String message, Throwable throwable) {
		log4jLogger.warn(message, throwable);

	}

	/**
	 * Only debug, info and trace have enabled checks here; callers can use them to skip building
	 * messages that would not be logged.
	 */
	public boolean isDebugEnabled() {
		return log4jLogger.isDebugEnabled();
	}

	public boolean isInfoEnabled() {
		return log4jLogger.isInfoEnabled();
	}

	public boolean isTraceEnabled() {
		return log4jLogger.isTraceEnabled();
	}

}
