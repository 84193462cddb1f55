/*
 * Holds one name, value and load triple as a serializable transient-operation result, with plain
 * accessors and a text form. A static block builds a label table once at class load, and toString
 * later places those labels around the field values. The no-arg constructor starts with empty name
 * and value strings and a load of zero.
 */
package com.fenvetra.ee.controller.api.dto.transientoperations;

import com.appdynamics.SerializableDto;

@SerializableDto(enabled = true)
public class TransientOperationServletPayLoadProfileDataItem implements ITransientOperationResult {
	
	private static final long serialVersionUID = 1L;
	private String name;
	private String value;
	private long load;
	private static final String[] STRINGS;

	static {
		// texts are stored XOR-encoded with a five-value key
		String[] encoded = { "", "", "" };
		STRINGS = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++) {
			char[] chars = encoded[index].toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int key;
				// The key is picked by position modulo 5, so the character at position 7 falls
				// into case 2 and is XORed with 68.
				switch (i % 5) {
				case 0:
					key = 19;
					break;
				case 1:
					key = 3;
					break;
				case 2:
					key = 68;
					break;
				case 3:
					key = 116;
					break;
				default:
					key = 107;
					break;
				}
				chars[i] = (char) (chars[i] ^ key);
			}
			STRINGS[index] = new String(chars).intern();
		}
	}
	
	public TransientOperationServletPayLoadProfileDataItem(){
		name = "";
		value = "";
		load = 0;
	}

	public TransientOperationServletPayLoadProfileDataItem(String name, String value, long load) {
		this.name = name;
		this.value = value;
		this.load = load;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public long getLoad() {
		return load;
	}

	public void setLoad(long load) {
		this.load = load;
	}

	@Override
	public String toString() {
		// Labels are used in index order 2, 1, 0; name and value are each followed by a quote, and
		// the text closes with a brace.
		return new StringBuilder(STRINGS[2]).
									append(name).append('\'').
									append(STRINGS[1]).append(value).append('\'').
									append(STRINGS[0]).append(load).
								append('}').toString();
	}
}
