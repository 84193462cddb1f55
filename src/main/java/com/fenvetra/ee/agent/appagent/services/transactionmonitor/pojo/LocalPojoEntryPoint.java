/*
 * POJO entry-point interceptor that keeps the base behavior and differs only in its identity and
 * priority. Its id is the ordinal of LocalPOJOEntryPointInterceptor in the fast interceptor
 * registry, its name and description come from a two-slot string table filled when the class
 * loads, and its priority sits one step below the base value.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;

public final class LocalPojoEntryPoint extends AbstractPojoInterceptor {

	public LocalPojoEntryPoint() {
	}

	public int getInterceptorId() {
		return interceptorId;
	}

	@Override
	public String getName() {
		return strings[1];
	}

	public String getDescription() {
		return strings[0];
	}

	@Override
	public int getPriority() {
		// 9900 - 1 = 9899, one step below PojoEntryPoint, which inherits 9900 unchanged.
		return super.getPriority() - 1;
	}

	private static final int interceptorId;

	private static final String typeLabel;

	private static final String categoryLabel;

	private static final String[] strings;

	// Decodes the obfuscated string constants.
	static {
		// A small state loop fills two labels and the two-slot table. Each pass XORs the current
		// encoded text character by character with a key chosen by position modulo 5, and the
		// state then decides where the result goes. The states run 1, 2, -1, 0: state 1 sets the
		// type label, state 2 sets the category label, the default branch fills slot 0, and state
		// 0 fills slot 1 before leaving the loop.
		String[] decoded = new String[2];
		int index = 0;
		String encoded = "";
		int state = 1;
		String decodedTypeLabel = null;
		String decodedCategoryLabel = null;
		String[] decodedStrings = null;
		while (true) {
			int current = state;
			char[] chars = encoded.toCharArray();
			for (int pos = 0; pos < chars.length; pos++) {
				int key;
				switch (pos % 5) {
				case 0:
					key = 25;
					break;
				case 1:
					key = 127;
					break;
				case 2:
					key = 90;
					break;
				case 3:
					key = 16;
					break;
				default:
					key = 99;
					break;
				}
				chars[pos] = (char) (chars[pos] ^ key);
			}
			String value = new String(chars).intern();
			switch (current) {
			case 0:
				decoded[index] = value;
				decodedStrings = decoded;
				break;
			case 1:
				decodedTypeLabel = value;
				encoded = "";
				state = 2;
				continue;
			case 2:
				decodedCategoryLabel = value;
				encoded = "";
				state = -1;
				continue;
			default:
				decoded[index] = value;
				index = 1;
				encoded = "";
				state = 0;
				continue;
			}
			break;
		}
		typeLabel = decodedTypeLabel;
		categoryLabel = decodedCategoryLabel;
		strings = decodedStrings;
		// The id is resolved last, after both labels and the table are assigned.
		interceptorId = FastInterceptorClassRegistry.Id.LocalPOJOEntryPointInterceptor
				.ordinal();
	}

}
