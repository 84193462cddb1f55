/*
 * Holds the schema of one typed property (its type, name, description, required flag and the
 * constraints and defaults for that type) and offers ways to copy it, merge another definition of
 * the same type into it, find one by name in an array, and build a Property that meets its
 * constraints. copy keeps the id and version, while deepCopy builds on copy and then sets both to
 * zero. merge and createValidProperty both branch on the type, so each PropertyType value decides
 * which fields matter. Text used by toString, the exceptions and createValidProperty comes from
 * the labels table, which the static initializer fills once.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.PropertyType;
import com.fenvetra.ee.util.collections.ArrayFormatter;

public class PropertyDefinition extends APersistentObject {

	private PropertyType type;
    private String name;
    private String description;
    private boolean required;
    /**
     * Read by merge and createValidProperty only in their STRING branches; createValidProperty
     * takes the first element as its valid value.
     */
    private String[] allowedStringValues;
    private int stringMaxLen;
    /**
     * The numeric bounds are kept as strings, and merge copies them only for INT and FLOAT.
     */
    private String upperNumericBound;
    private String lowerNumericBound;
    private String defaultStringValue;
    /**
     * merge updates this object in place rather than replacing it.
     */
    private File defaultFileBinary;
    /**
     * Fixed text pieces for toString, the exception messages and createValidProperty, filled by
     * the static block below and read by index.
     */
    private static final String[] labels;

    static {
        // label strings are stored XOR-encoded and decoded once at class load
        String[] encoded = new String[] {
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                ""
        };
        labels = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            char[] chars = encoded[i].toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int key;
                // The key for each character cycles through five values by position, so characters
                // 0, 5, 10 and so on share a key.
                switch (j % 5) {
                    case 0:
                        key = 97;
                        break;
                    case 1:
                        key = 68;
                        break;
                    case 2:
                        key = 71;
                        break;
                    case 3:
                        key = 75;
                        break;
                    default:
                        key = 6;
                        break;
                }
                chars[j] = (char) (chars[j] ^ key);
            }
            // Interning makes equal label strings share one instance.
            labels[i] = new String(chars).intern();
        }
    }

    
    public String getUpperNumericBound() {
		return upperNumericBound;
	}

	public void setUpperNumericBound(String upperNumericBound) {
		this.upperNumericBound = upperNumericBound;
	}

	public String getLowerNumericBound() {
		return lowerNumericBound;
	}

	public void setLowerNumericBound(String lowerNumericBound) {
		this.lowerNumericBound = lowerNumericBound;
	}

	@Override
	public PropertyDefinition copy(){
    	
    	// Scalar fields and the id and version are copied as they are; only the array and the file
    	// below get their own handling.
    	PropertyDefinition propDef = new PropertyDefinition();
    	
    	propDef.setId(this.getId());
    	propDef.setVersion(this.getVersion());
    	propDef.setName(this.getName());
    	propDef.setType(this.getType());
    	propDef.setDescription(this.getDescription());
    	propDef.setRequired(this.isRequired());
    	propDef.setStringMaxLen(this.getStringMaxLen());
    	propDef.setDefaultStringValue(this.getDefaultStringValue());
    	propDef.setUpperNumericBound(this.getUpperNumericBound());
    	propDef.setLowerNumericBound(this.getLowerNumericBound());
    	
    	// The array is rebuilt element by element, so replacing an entry in one object's array
    	// leaves the other's untouched; a null array stays null on the copy.
    	String[] prevAllowedStringValues = this.getAllowedStringValues();
    	if( prevAllowedStringValues != null ){
    		String[] newAllowedStringValues = new String[ prevAllowedStringValues.length ];
    		for(int ii=0;ii<newAllowedStringValues.length;++ii){
    			newAllowedStringValues[ii] = prevAllowedStringValues[ii];
    		}
    		propDef.setAllowedStringValues(newAllowedStringValues);
    	}
    	
    	File origDefaultFileBinary = this.getDefaultFileBinary();
    	if( origDefaultFileBinary != null ){
    		// The default file goes through its own copy() instead of being shared by reference.
    		propDef.setDefaultFileBinary( origDefaultFileBinary.copy() );
    	}
    	
    	return propDef;
    }
    
    
    /**
     * Merges fields of provided definition into this definition
     * (name, description, required, type-specific fields)
     * Requires that they have same types
     */
    public void merge(PropertyDefinition propDef){
    	
    	// A type mismatch throws before any field is written, so a merge that fails here leaves
    	// this object unchanged.
    	if( this.getType() != propDef.getType() ){
    		throw new IllegalArgumentException(
    	            PropertyDefinition.labels[26]+this.getType()+PropertyDefinition.labels[28]+propDef.getType());
    	}
    	
    	// The common fields are overwritten for every type before the type-specific branch runs.
    	this.setName(propDef.getName());
    	this.setDescription(propDef.getDescription());
    	this.setRequired(propDef.isRequired());
    	
    	switch(this.getType()){
    	case STRING:
    		this.setStringMaxLen(propDef.getStringMaxLen());
        	// The array reference itself is taken, so afterwards both definitions point at one
        	// array.
        	this.setAllowedStringValues(propDef.getAllowedStringValues());
        	this.setDefaultStringValue(propDef.getDefaultStringValue());
        	break;
    	case BINARY:
    		
    		File origDefaultFileBinary = propDef.getDefaultFileBinary();
    		
    		// If propDef has no default file, this definition keeps its own file instead of
    		// clearing it.
    		if( origDefaultFileBinary == null ){
    			break;
    		}
    		
    		File thisDefaultFileBinary = this.getDefaultFileBinary();
    		//update existing instance, don't create new
    		if( thisDefaultFileBinary == null ){
    			// A new file is made and attached only when this definition has none yet.
    			thisDefaultFileBinary = new File();
    			this.setDefaultFileBinary(thisDefaultFileBinary);
    		}
    		
        	// Only the file name is carried over, and the file is flagged as upload pending.
        	thisDefaultFileBinary.setUploadPending(true);
        	thisDefaultFileBinary.setFileName( origDefaultFileBinary.getFileName() );
        	break;
    	case INT:
    	case FLOAT:
    		this.setUpperNumericBound(propDef.getUpperNumericBound());
        	this.setLowerNumericBound(propDef.getLowerNumericBound());
        	break;
    	// BOOLEAN has no fields of its own, so only the common fields change.
    	case BOOLEAN:
    		break;
    	default:
    		// Reached for any type not listed above; by then the name, description and required
    		// flag have already been overwritten.
    		throw new IllegalArgumentException(PropertyDefinition.labels[27]+this.getType());
    	}
    }
    
    public PropertyType getType() {
        return type;
    }

    public void setType(PropertyType type) {
        this.type = type;
    }

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isRequired() {
		return required;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}

	public String getDefaultStringValue() {
		return defaultStringValue;
	}

	public void setDefaultStringValue(String defaultStringValue) {
		this.defaultStringValue = defaultStringValue;
	}

	public File getDefaultFileBinary() {
		return defaultFileBinary;
	}

	public void setDefaultFileBinary(File defaultFileBinary) {
		this.defaultFileBinary = defaultFileBinary;
	}

	public int getStringMaxLen() {
		return stringMaxLen;
	}

	public void setStringMaxLen(int stringMaxLen) {
		this.stringMaxLen = stringMaxLen;
	}

	public String[] getAllowedStringValues() {
		return allowedStringValues;
	}

	public void setAllowedStringValues( String ... allowedStringValues) {
		this.allowedStringValues = allowedStringValues;
	}
	
	
	/**
	 * A linear scan that returns the first definition whose name equals the given one, so with
	 * duplicate names the earliest wins; it returns null when none matches.
	 */
	public static PropertyDefinition getDefinition(PropertyDefinition[] propAr, String name){
		
		for(PropertyDefinition propDef : propAr){
			if( propDef.getName().equals(name)){
				return propDef;
			}
		}
		return null;
	}
	public static Object getDefaultValue(PropertyDefinition[] propAr, String name){
		// Combines the lookup with reading the default, so an unknown name gives null.
		return getDefaultValue( getDefinition(propAr, name) );
	}
	public static Object getDefaultValue(PropertyDefinition propDef){
		if( propDef != null ){
			PropertyType propType = propDef.getType();
			// STRING gives its default string, and every other type gets the default file, which
			// may be null.
			if( propType == PropertyType.STRING ){
				return propDef.getDefaultStringValue();
			}
			else{
				return propDef.getDefaultFileBinary();
			}
		}
		return null;
	}
	
	   @Override
	   public String toString(){
	       
	       // Joins label pieces with the superclass text, the id and each field; the allowed
	       // values array is passed to ArrayFormatter.b instead of being appended directly.
	       return (PropertyDefinition.labels[19]+super.toString()+PropertyDefinition.labels[6]+
	               PropertyDefinition.labels[17]+this.getId()+PropertyDefinition.labels[5]+
	               PropertyDefinition.labels[10]+this.type+
	               PropertyDefinition.labels[24]+PropertyDefinition.labels[16]+name+
	               PropertyDefinition.labels[14]+PropertyDefinition.labels[22]+description+
	               PropertyDefinition.labels[2]+PropertyDefinition.labels[23]+required+
	               PropertyDefinition.labels[11]+PropertyDefinition.labels[18]+ArrayFormatter.b(allowedStringValues)+
	               PropertyDefinition.labels[0]+PropertyDefinition.labels[20]+defaultStringValue+PropertyDefinition.labels[8]+
	               PropertyDefinition.labels[3]+stringMaxLen+PropertyDefinition.labels[13]+
	               PropertyDefinition.labels[9]+upperNumericBound+PropertyDefinition.labels[4]+
	               PropertyDefinition.labels[7]+lowerNumericBound+PropertyDefinition.labels[15]+
	               PropertyDefinition.labels[21]+defaultFileBinary+PropertyDefinition.labels[25]+
	               PropertyDefinition.labels[12]);
	   }

	   /**
	    * Creates a valid value based on prop definition required constraints.
	    */
	   public Property createValidProperty(){
	       
	       // The property is linked back to this definition before its value is set.
	       Property validProp = new Property();
	       validProp.setDefinition(this);
	       
	       // A type with no case here leaves the property without a value.
	       switch (this.type ){
	           case BOOLEAN:
	               validProp.setStringValue(Boolean.TRUE.toString());
	               break;
	           case STRING:
	               String[] values = this.getAllowedStringValues();
	               // With a non-empty allowed list, its first entry is used. Otherwise a required
	               // property gets a label text and an optional one gets a single space.
	               if ( ( values != null )&&( values.length  > 0 ) ){
	                   validProp.setStringValue(values[ 0 ]);
	               }
	               else if ( required ){
	                   validProp.setStringValue(PropertyDefinition.labels[30]);
	               }
	               else {
	                   validProp.setStringValue( " " );
	               }
	               break;
	           case INT:
               case FLOAT:
                   // Both numeric types get the text "0"; the bounds are not consulted.
                   validProp.setStringValue( String.valueOf( 0 ) ); 
	               break;
	           case BINARY:
	               // BINARY gets a new file that carries only a label name, and it is set as the
	               // file binary rather than as the string value.
	               File value = new File();
	               value.setFileName(PropertyDefinition.labels[29]);
	               validProp.setFileBinary(value);
	               break;
	       }
	       return validProp;
	   }
	   
	   
	   
	   /**
	    * Builds on copy, then sets the id and version to zero, so the result no longer carries the
	    * original's id and version.
	    */
	   public PropertyDefinition deepCopy(){
		   PropertyDefinition out = this.copy();
		   out.setId(0L);
		   out.setVersion(0);
		   return out;
	   }

}
