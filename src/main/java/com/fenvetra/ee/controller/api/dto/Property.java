/*
 * Persistent property that ties a value to a PropertyDefinition and keeps it either as a string
 * or, for FILE-typed definitions, as a File. equals compares the definition name and the value,
 * and static helpers find a property by definition name in an array, falling back to the
 * definition default when no property has that name. copy keeps id and version, while deepCopy
 * sets both to 0.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.constants.PropertyType;
import com.fenvetra.ee.util.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class Property extends APersistentObject {

	private PropertyDefinition definition;
	private String stringValue;
	private File fileBinary;

	/**
	 * Twelve decoded labels that only toString uses, taken in a non-sequential order.
	 */
	private static final String[] propertyLabels;

	public Property() {	}

	public Property(PropertyDefinition definition, String stringValue) {
		this.definition = definition;
		this.stringValue = stringValue;
	}

	@Override
	public Property copy() {
		Property property = new Property();
		property.setId(getId());
		property.setVersion(getVersion());
		property.setStringValue(getStringValue());
		final File binary = getFileBinary();
		if (binary != null) {
			property.setFileBinary(binary.copy());
		}
		final PropertyDefinition def = getDefinition();
		if (def != null) {
			property.setDefinition(def.copy());
		}
		return property;
	}

	/**
	 * Unlike copy, id and version are reset to 0, and the file and definition are copied through
	 * deepCopy instead of copy.
	 */
	public Property deepCopy() {
		Property property = new Property();
		property.setId(0L);
		property.setVersion(0);
		property.setStringValue(getStringValue());
		final File binary = getFileBinary();
		if (binary != null) {
			property.setFileBinary(binary.deepCopy());
		}
		final PropertyDefinition def = getDefinition();
		if (def != null) {
			property.setDefinition(def.deepCopy());
		}
		return property;
	}

	public String getStringValue() {
		return this.stringValue;
	}

	public void setStringValue(String stringValue) {
		this.stringValue = stringValue;
	}

	public PropertyDefinition getDefinition() {
		return this.definition;
	}

	public void setDefinition(PropertyDefinition definition) {
		this.definition = definition;
	}

	public File getFileBinary() {
		return this.fileBinary;
	}

	public void setFileBinary(File fileBinary) {
		this.fileBinary = fileBinary;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (obj instanceof Property) {
			Property prop = (Property)obj;
			// Both sides need a definition with a name, and this side needs a non-null value,
			// because each of them is dereferenced.
			return (getDefinition().getName().equals(prop.getDefinition().getName())) && (getPropertyValue(this).equals(getPropertyValue(prop)));
		}
		return false;
	}

	@Override
	public int hashCode() {
		int hash = 31;

		// Example: a definition hash of 2 and a value hash of 5 give 31*2+5 = 67.
		hash = hash * (definition != null ? definition.hashCode() : 0) + getPropertyValue(this).hashCode();

		return hash;
	}

	/**
	 * Looks the name up through getProperty, so a name that is not found yields null rather than
	 * an exception.
	 */
	public static Object getRequiredPropertyValue(Property[] props, String name) {
		Property found = getProperty(props, name);
		return getPropertyValue(found);
	}

	public static Object getPropertyValue(Property property) {
		if (property != null) {
			// For a FILE-typed definition the File is returned and stringValue is ignored; every
			// other type returns the string.
			if (property.getDefinition().getType() == PropertyType.FILE) {
				return property.getFileBinary();
			}
			return property.getStringValue();
		}
		return null;
	}

	/**
	 * Scans the array for the first element with exactly this definition name. props must be
	 * non-null and each element must have a definition. When
	 * DynamicRulesManager_Factory.controlFlag is nonzero, the scan stops after the first element.
	 */
	public static Property getProperty(Property[] props, String name) {
		boolean flag = DynamicRulesManager_Factory.controlFlag != 0;
		for (Property prop : props) {
			if (prop.getDefinition().getName().equals(name)) {
				return prop;
			}
			if (flag) {
				break;
			}
		}
		return null;
	}

	public static Object getDefaultPropertyValue(Property[] props, PropertyDefinition[] defs, String name) {
		Property property = getProperty(props, name);
		// A property that exists with a null value still returns null, because the definition
		// default is used only when no property of that name is found.
		if (property != null) {
			return getPropertyValue(property);
		}
		return PropertyDefinition.getDefaultValue(defs, name);
	}

	@Override
	public String toString() {
		return propertyLabels[7] + super.toString() + propertyLabels[10] + propertyLabels[6] + this.getId() + 
				                    propertyLabels[11] + propertyLabels[1] + this.definition + propertyLabels[2] + 
										propertyLabels[3] + this.stringValue + propertyLabels[0] + 
											propertyLabels[8] + this.fileBinary + propertyLabels[9] + propertyLabels[5];
	}

	/**
	 * Builds one property per definition through createValidProperty, keeping definition order; a
	 * nonzero controlFlag stops the loop after the first definition.
	 */
	public static Property[] createPropertiesForDefinitions(PropertyDefinition... definitions) {
		boolean flag = DynamicRulesManager_Factory.controlFlag != 0;
		List<Property> properties = new ArrayList<Property>(definitions.length);
		for (PropertyDefinition def : definitions) {
			properties.add(def.createValidProperty());
			if (flag) {
				break;
			}
		}
		return (Property[])CollectionUtils.toArray(properties, new Property[0]);
	}

	public static PropertyDefinition[] getPropertyDefinitionsOfProperties(Property[] props) {
		boolean flag = DynamicRulesManager_Factory.controlFlag != 0;
		// A null input gives an empty array. Otherwise the result has the length and order of
		// props, and with a nonzero controlFlag only slot 0 is filled, so the remaining slots stay
		// null.
		if (props == null) {
			return new PropertyDefinition[0];
		}
		PropertyDefinition[] definitions = new PropertyDefinition[props.length];
		int i = 0;
		for (Property property : props) {
			definitions[(i++)] = property.getDefinition();
			if (flag) {
				break;
			}
		}
		return definitions;
	}

	// Strings are stored XOR-masked with a five-value key.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 27;
					break;
				case 1:
					key = 48;
					break;
				case 2:
					key = 86;
					break;
				case 3:
					key = 124;
					break;
				default:
					key = 109;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
  
    static {
    // Filled in a local array and assigned to the final field only after all twelve labels are
    // decoded.
    String protoField[] = new String[12];
    protoField[0] = decode("");
    protoField[1] = decode("");
    protoField[2] = decode("");
    protoField[3] = decode("");
    protoField[4] = decode("");
    protoField[5] = decode("");
    protoField[6] = decode("");
    protoField[7] = decode("");
    protoField[8] = decode("");
    protoField[9] = decode("");
    protoField[10] = decode("");
    protoField[11] = decode("");

    propertyLabels = protoField;
  }
}
