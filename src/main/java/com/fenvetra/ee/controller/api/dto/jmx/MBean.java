/*
 * Represents one MBean in a transient operation result: its attributes and operations arrays, its
 * object name, and two flags describing loading state. The fields are set and read through plain
 * accessors. toString prints only the object name, between two entries of a table decoded at class
 * load.
 */
package com.fenvetra.ee.controller.api.dto.jmx;

import com.fenvetra.ee.controller.api.dto.transientoperations.ITransientOperationResult;

public class MBean implements ITransientOperationResult{
	
	private static final long serialVersionUID = 1L;

	// String table, stored XOR-masked and unmasked when the class loads.
	private static final String[] STRINGS = { decode(""), decode("") };

	private MBeanAttribute[] attributes;
	private MBeanOperation[] operations;
	private boolean needsLazyLoading = false;
	/**
	 * A boxed Boolean that starts as true. setAttributesPresent can store null, and unboxing a
	 * null result from the getter throws NullPointerException.
	 */
	private Boolean attributesPresent = true;
	private String objectName;
	
	/**
	 * XORs each character with 79, 92, 72, 91 or 3, picked by its index modulo 5 (index 4 uses 3),
	 * then interns the result.
	 */
	private static String decode(String masked) {
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 79;
				break;
			case 1:
				key = 92;
				break;
			case 2:
				key = 72;
				break;
			case 3:
				key = 91;
				break;
			default:
				key = 3;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
	public MBeanAttribute[] getAttributes() {
		return attributes;
	}
	public void setAttributes(MBeanAttribute[] attributes) {
		this.attributes = attributes;
	}
	public MBeanOperation[] getOperations() {
		return operations;
	}
	public void setOperations(MBeanOperation[] operations) {
		this.operations = operations;
	}
	
	public boolean isNeedsLazyLoading() {
		return needsLazyLoading;
	}
	public void setNeedsLazyLoading(boolean needsLazyLoading) {
		this.needsLazyLoading = needsLazyLoading;
	}
	
	public Boolean getAttributesPresent() {
		return attributesPresent;
	}
	public void setAttributesPresent(Boolean attributesPresent) {
		this.attributesPresent = attributesPresent;
	}
	
	public String getObjectName() {
		return objectName;
	}
	public void setObjectName(String objectName) {
		this.objectName = objectName;
	}
	
	@Override
	public String toString() {
		// Attributes, operations and both flags are left out, so two MBeans with the same object
		// name print the same text.
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(STRINGS[0]);
		stringBuilder.append(objectName);
		stringBuilder.append(STRINGS[1]);
		return stringBuilder.toString();
	}
	
	
	
}
