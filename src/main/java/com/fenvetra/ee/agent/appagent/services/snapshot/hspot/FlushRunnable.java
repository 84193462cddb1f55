/*
 * A one-shot task that logs its set of method ids and then passes that same set to the manager's
 * CallGraphBuilder through processMethodIds; doFlush schedules it with a copy of the pending ids.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot.hspot;

import java.util.Set;

import com.fenvetra.ee.util.javaspecific.PeriodicTask;

class FlushRunnable implements PeriodicTask
{
	final Set methodNames;
	final HotspotSnapshotManager owner;

	FlushRunnable(HotspotSnapshotManager manager, Set ids) {
		this.owner = manager;
		this.methodNames = ids;
	}

	@Override
	public void run() {
		HotspotSnapshotManager.getLogger().info(MESSAGE + this.methodNames);
		HotspotSnapshotManager.getHotspotStore(this.owner).processMethodIds(this.methodNames);
    }

	private static final String MESSAGE;

	static {
		// MESSAGE is built once, when the class loads, by xoring each character with a
		// five-character key that cycles by position.
		char[] chars = ""
				.toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			// xor with a rotating five-character key
			chars[pos] = (char) (chars[pos] ^ "w>\023\005H".charAt(pos % 5));
		}
		MESSAGE = new String(chars).intern();
	}
}
