/*
 * Carries an array of domain names as a transient operation result and renders them as text.
 * toString wraps the appended entries in the first and second entries of a string table that
 * decode fills at class load, and reads the shared loopGuard counter in
 * DynamicRulesManager_Factory, which can end its loop early.
 */
package com.fenvetra.ee.controller.api.dto.jmx;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.transientoperations.ITransientOperationResult;

public class Domains implements ITransientOperationResult {

	private static final long serialVersionUID = 1L;

	private String[] domains;

	// String table, stored XOR-masked and unmasked when the class loads.
	private static final String[] STRINGS = { decode(""), decode("") };

	/**
	 * XORs each character with a key chosen by its index modulo 5 (index 6 gives 6 % 5 = 1, so key
	 * 44), then interns the result.
	 */
	private static String decode(String masked) {
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 10;
				break;
			case 1:
				key = 44;
				break;
			case 2:
				key = 55;
				break;
			case 3:
				key = 64;
				break;
			default:
				key = 52;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public String[] getDomains() {
		return domains;
	}

	public void setDomains(String[] domains) {
		this.domains = domains;
	}

	@Override
	public String toString() {
		int guard = DynamicRulesManager_Factory.loopGuard;
		StringBuilder ret = new StringBuilder();
		ret.append(STRINGS[0]);
        String [] sts = domains;
        // A null domains array throws NullPointerException here because the length is read without
        // a check.
        int tot = sts.length;

        for (int i = 0; i < tot; i++) {
			ret.append(sts[i]).append("");
			// If loopGuard was nonzero when toString began, only the first domain is appended.
			if (guard != 0) {
				break;
			}
        }
        ret.append(STRINGS[1]);
        return ret.toString();
		
	}
}
