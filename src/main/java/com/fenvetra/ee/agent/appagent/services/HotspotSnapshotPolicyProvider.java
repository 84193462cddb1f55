/*
 * Supplies the hotspot snapshot policy, and createSnapshot answers yes with the same fixed label
 * on every call, whatever transaction and time it is given.
 */
package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotDecision;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotPolicyProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotPolicy;
import com.fenvetra.ee.rest.controller.request.BTConfigurations;

public class HotspotSnapshotPolicyProvider implements SnapshotPolicyProvider {

	/**
	 * Built once when the class loads, and shared by every decision this provider returns.
	 */
	private final static String label = decode(""); //$NON-NLS-1$

	// Reverses the XOR masking applied to the string constants.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			// The key repeats every five characters and is picked by index modulo 5. Applying XOR
			// twice with the same key gives the character back.
			switch (i % 5) {
			case 0:
				key = 4;
				break;
			case 1:
				key = 32;
				break;
			case 2:
				key = 122;
				break;
			case 3:
				key = 17;
				break;
			default:
				key = 118;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	@Override
	public SnapshotPolicy getSnapshotPolicy() {
		return SnapshotPolicy.HOTSPOT;
	}

	@Override
	public SnapshotDecision createSnapshot(TransactionContext2 context, long time) {
		// Neither the context nor the time is consulted.
		return new SnapshotDecision(true, label);
	}

	@Override
	public void configure(BTConfigurations config_) {
		// not needed
	}
}
