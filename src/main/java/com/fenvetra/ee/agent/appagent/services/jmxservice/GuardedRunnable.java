/*
 * Runs a TaskErrorHandler as a PeriodicTask on behalf of a JmxService. Each run does nothing if
 * JmxService reports the owner as stopped. Otherwise it executes the task and logs any Throwable
 * as a warning through the owner's logger, putting the description inside the message, instead of
 * letting it reach whoever called run.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice;

import com.fenvetra.ee.util.javaspecific.PeriodicTask;

class GuardedRunnable implements PeriodicTask {
	TaskErrorHandler task;
	String description;
	final JmxService owner;
	private static final String[] messages = { decode(""), decode("") };

	private GuardedRunnable(JmxService owner, TaskErrorHandler task, String description) {
		this.owner = owner;
		this.task = task;
		this.description = description;
	}

	@Override
	public void run() {
		if (JmxService.isStopped(owner)) {
			return;
		}
		try {
			task.execute();
		} catch (Throwable t) {
			JmxService.getLogger(owner).warn(messages[0] + description + messages[1], t);
		}
	}

	GuardedRunnable(JmxService owner, TaskErrorHandler task, String description,
			ProxyTask proxyTask) {
		this(owner, task, description);
	}

	// Strings are stored XOR-obfuscated and decoded when the class loads.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		// The key repeats every five characters, so index 7 uses the same key as index 2.
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
				case 0:
					key = 38;
					break;
				case 1:
					key = 26;
					break;
				case 2:
					key = 123;
					break;
				case 3:
					key = 104;
					break;
				default:
					key = 101;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}
}
