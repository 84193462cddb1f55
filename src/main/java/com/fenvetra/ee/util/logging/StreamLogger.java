/*
 * Writes log lines to a PrintStream, System.out unless another is given. Each level method picks a
 * level string from the shared static messages table and hands it to one of two private writers:
 * log prints header, level, logger name and message as one line, while logThrowable also adds the
 * throwable and then its stack trace. The table is filled once in the static initializer, before
 * any instance can use it.
 */
package com.fenvetra.ee.util.logging;

import java.io.PrintStream;
import java.util.Date;

public class StreamLogger implements Logger2 {
	private String name;
	private PrintStream stream;
	
	/**
	 * These flags start false and are only read back through the is*Enabled methods; the writing
	 * methods never consult them, so callers must check before logging.
	 */
	private boolean debugEnabled;
	private boolean infoEnabled;
	private boolean traceEnabled;
	
	/**
	 * Each call site uses a fixed index, so the order of the entries set in the static block must
	 * stay in step with every use.
	 */
	private static final String[] messages;
	
	public StreamLogger(final String name) {
		this(name, System.out);
	}
	
	public StreamLogger(final String name, final PrintStream stream) {
		this.name = name;
		this.stream = stream;
	} 
	
	public void setDebugEnabled(final boolean enabled) {
		this.debugEnabled = enabled;
	}
	public void setInfoEnabled(final boolean enabled) {
		this.infoEnabled = enabled;
	}
	public void setTraceEnabled(final boolean enabled) {
		this.traceEnabled = enabled;
	}
	
	@Override
	public void debug(String message) {
		log(messages[9], message);
	}
	
	@Override
	public void debug(String message, Throwable throwable) {
		logThrowable(messages[11], message, throwable);
	}
	
	@Override
	public void error(String message) {
		log(messages[12], message);
	}
	
	@Override
	public void error(String message, Throwable throwable) {
		logThrowable(messages[0], message, throwable);
	}
	
	@Override
	public void fatal(String message) {
		log(messages[7], message);
	}
	
	@Override
	public void fatal(String message, Throwable throwable) {
		logThrowable(messages[8], message, throwable);
	}
	
	@Override
	public void info(String message) {
		log(messages[3], message);
	}
	
	@Override
	public void info(String message, Throwable throwable) {
		logThrowable(messages[2], message, throwable);
	}
	
	@Override
	public void trace(String message) {
		log(messages[17], message);
	}
	
	@Override
	public void trace(String message, Throwable throwable) {
		logThrowable(messages[1], message, throwable);
	}
	
	@Override
	public void warn(String message) {
		log(messages[4], message);
	}

	
	@Override
	public void warn(String message, Throwable throwable) {
		logThrowable(messages[10], message, throwable);
	}
	
	private void log(final String level,
					 final String message) {
		final String out = formatHeader() + 
						   level + 
					 	   messages[6] +
						   name + 
						   messages[5] +
						   message;
		stream.println(out);
	}
	
	/**
	 * The header puts the current thread's name first, then messages[16], then Date.toString for
	 * the moment of the call.
	 */
	private String formatHeader() {
		final String out = Thread.currentThread().getName() + 
						   messages[16] +
						   (new Date()).toString(); 
		return out;
	}
	
	private void logThrowable(final String level,
			 				  final String message, 
			 				  final Throwable throwable) {
		String out = formatHeader() + 
			 	   level + 
			 	   messages[13] +
			 	   name + 
			 	   messages[15] +
			 	   message + 
			 	   messages[14] +
			 	   throwable;
		stream.println(out);
		// A null throwable prints "null" in the summary line and then fails here with a
		// NullPointerException, after that line is already written.
		throwable.printStackTrace(stream);
	}
	
	@Override
	public boolean isDebugEnabled() {
		return debugEnabled;
	}

	@Override
	public boolean isInfoEnabled() {
		return infoEnabled;
	}

	@Override
	public boolean isTraceEnabled() {
		return traceEnabled;
	}

	/** Decodes a string that is stored XOR-encoded in the class file. */
	private static String decode(final String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			// The key repeats every five characters: index 7 gives 7 % 5 = 2, so that character is
			// combined with 95.
			switch (i % 5) {
				case 0:
					key = 126;
					break;
				case 1:
					key = 86;
					break;
				case 2:
					key = 95;
					break;
				case 3:
					key = 20;
					break;
				default:
					key = 115;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		// Interning makes each result the shared canonical instance of its text.
		return new String(chars).intern();
	}

	static {
        String[] temp = new String[18];
        temp[ 0] = decode("");
        temp[ 1] = decode("");
		temp[ 2] = decode("");
		temp[ 3] = decode("");
		temp[ 4] = decode("");
		temp[ 5] = decode("");
		temp[ 6] = decode("");
		temp[ 7] = decode("");
		temp[ 8] = decode("");
		temp[ 9] = decode("");
		temp[10] = decode("");
		temp[11] = decode("");
		temp[12] = decode("");
		temp[13] = decode("");
		temp[14] = decode("");
		temp[15] = decode("");
		temp[16] = decode("");
		temp[17] = decode("");
        messages = temp;
	}
}
