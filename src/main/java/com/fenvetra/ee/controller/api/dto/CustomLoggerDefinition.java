/*
 * Describes a custom logger as a method definition, a name, a disable flag and two parameter
 * indexes: one for the exception argument and one for the message argument. The values are mapped
 * to ErrorMonitor.proto. toString prints each field after a label prepared once in a static
 * initializer.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJOMethodDefinition;

@ProtoFile(value = "ErrorMonitor.proto")
public class CustomLoggerDefinition extends APersistentObject implements SingularitySerializable {

	@SerialVersionMarker
    private static final long serialVersionUID = 1L;
	
	@ProtoField(value = 2)
	private POJOMethodDefinition definition;
	
	/**
	 * This is a position in the method's parameter list. Nothing here checks its range, and it is
	 * 0 until set.
	 */
	@ProtoField(value = 3)
	private int methodParamExceptionIndex;
	
	@ProtoField(value = 4)
	private String name;
	
    @ProtoField(value = 5)
	private boolean disable;
	
	/**
	 * This works like methodParamExceptionIndex, but for the message argument. It is also 0 until
	 * set and is not range-checked.
	 */
	@ProtoField(value = 6)
	private int methodParamMessageIndex;

	public POJOMethodDefinition getDefinition() {
		return definition;
	}

	public void setDefinition(POJOMethodDefinition definition) {
		this.definition = definition;
	}

	public int getMethodParamExceptionIndex() {
		return methodParamExceptionIndex;
	}

	public void setMethodParamExceptionIndex(int methodParamExceptionIndex) {
		this.methodParamExceptionIndex = methodParamExceptionIndex;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isDisable() {
		return disable;
	}

	public void setDisable(boolean disable) {
		this.disable = disable;
	}

	public int getMethodParamMessageIndex() {
		return methodParamMessageIndex;
	}

	public void setMethodParamMessageIndex(int methodParamMessageIndex) {
		this.methodParamMessageIndex = methodParamMessageIndex;
	}

	/**
	 * Holds six labels. toString writes index 0 first, then reads 2, 1, 4, 3 and 5 before the
	 * field values, so storage order differs from output order.
	 */
	private static final String[] toStringLabels;
	static {
		// labels are stored XOR-encoded with a five-value key
		final String[] strings = {"", "", "", "", "", ""};
		for (int index = 0; index < strings.length; index++) {
			final char[] chars = strings[index].toCharArray();
			for (int i = 0; i < chars.length; i++) {
				final int key;
				// The key cycles with the character position; for example, position 3 gives 3 % 5
				// = 3, which selects 5.
				switch (i % 5) {
					case 0:
						key = 41;
						break;
					case 1:
						key = 39;
						break;
					case 2:
						key = 127;
						break;
					case 3:
						key = 5;
						break;
					default:
						key = 113;
						break;
				}
				chars[i] = (char) (chars[i] ^ key);
			}
			strings[index] = new String(chars).intern();
		}
		toStringLabels = strings;
    }

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append(toStringLabels[0]);
		// StringBuilder.append(Object) writes "null" for a missing definition and otherwise the
		// definition's own toString.
		sb.append(toStringLabels[2]).append(definition);
		sb.append(toStringLabels[1]).append(methodParamExceptionIndex);
		sb.append(toStringLabels[4]).append(name);
		sb.append(toStringLabels[3]).append(disable);
		sb.append(toStringLabels[5]).append(methodParamMessageIndex);
		// The closing brace is a literal character, not one of the decoded labels.
		sb.append('}');
		return sb.toString();
	}

}
