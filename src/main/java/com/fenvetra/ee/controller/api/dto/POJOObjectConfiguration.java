/*
 * Persistent, serializable description of an instrumented object: a type tag string, an optional
 * class field, POJO method and identifying-name transformer, and an instance-count flag. The type
 * tag is matched against a table decoded at class load to classify the object as a static field, a
 * method or a constructor. copy builds a new instance and fills it from copy or deepCopy of each
 * non-null nested part.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ObjectDataTransformer;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJOMethodDefinition;

@ProtoFile
public class POJOObjectConfiguration 
extends APersistentObject 
implements SingularitySerializable {

    @SerialVersionMarker
    private static final long serialVersionUID = 1L;
    @SerialVersionMarker
    public static final String STATIC_FIELD_OBJECT_TYPE;
    @SerialVersionMarker
    public static final String POJO_METHOD_OBJECT_TYPE;
    @SerialVersionMarker
    public static final String CONSTRUCTOR_OBJECT_TYPE;
    @SerialVersionMarker
    public static final String CLASS_NAME_OBJECT_TYPE;

    @ProtoField(2)
    private String objectType = null;
    @ProtoField(3)
    private ClassFieldDefinition classField;
    @ProtoField(4)
    private POJOMethodDefinition pojoMethod;
    @ProtoField(5)
    private ObjectDataTransformer identifyingName;
    @ProtoField(6)
    private boolean trackInstanceCount;
    /**
     * Lookup table for the is* checks: index 0 is static field, 1 is method and 2 is constructor;
     * it is filled separately from the public type constants.
     */
    private static final String[] objectTypeValues;
    
    static {
    // Each constant is decoded once at class load, and decode interns the result, so equal decoded
    // strings share one instance.
    CLASS_NAME_OBJECT_TYPE = decode("");
    POJO_METHOD_OBJECT_TYPE = decode("");
    CONSTRUCTOR_OBJECT_TYPE = decode("");
    STATIC_FIELD_OBJECT_TYPE = decode("");

    // Filled in a local array and assigned to the final field only after all three entries are
    // set.
    String protoField[] = new String[3];
    protoField[0] = decode("");
    protoField[1] = decode("");
    protoField[2] = decode("");

    objectTypeValues = protoField;
  }

    // Strings are stored XOR-masked with a five-value key.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 117;
                    break;
                case 1:
                    key = 43;
                    break;
                case 2:
                    key = 117;
                    break;
                case 3:
                    key = 46;
                    break;
                default:
                    key = 61;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public boolean isStaticField() {
        // The match is exact and case-sensitive, so a tag that differs from table entry 0 only in
        // letter case returns false.
        return this.objectType.equals(objectTypeValues[0]);
    }

    public boolean isMethod() {
        return this.objectType.equals(objectTypeValues[1]);
    }

    public boolean isConstructor() {
        return this.objectType.equals(objectTypeValues[2]);
    }

    public String getObjectType() {
        return this.objectType;
    }

    public void setObjectType(String type) {
        this.objectType = type;
    }

    public ClassFieldDefinition getClassField() {
        return this.classField;
    }

    public void setClassField(ClassFieldDefinition classField) {
        this.classField = classField;
    }

    public POJOMethodDefinition getPojoMethod() {
        return this.pojoMethod;
    }

    public void setPojoMethod(POJOMethodDefinition pojoMethod) {
        this.pojoMethod = pojoMethod;
    }

    public boolean isTrackInstanceCount() {
        return this.trackInstanceCount;
    }

    public void setTrackInstanceCount(boolean trackInstanceCount) {
        this.trackInstanceCount = trackInstanceCount;
    }

    @Override
    public APersistentObject copy() {
        POJOObjectConfiguration other = new POJOObjectConfiguration();
        other.setObjectType(this.objectType);
        // Null nested parts stay null on the copy instead of being passed to a copy call, and the
        // cast narrows the result of classField.copy().
        if (this.classField != null) {
            other.setClassField((ClassFieldDefinition)this.classField.copy());
        }
        if (this.pojoMethod != null) {
            other.setPojoMethod(this.pojoMethod.copy());
        }
        if (this.identifyingName != null) {
            other.setIdentifyingName(this.identifyingName.deepCopy());
        }
        return other;
    }

    public ObjectDataTransformer getIdentifyingName() {
        return this.identifyingName;
    }

    public void setIdentifyingName(ObjectDataTransformer identifyingName)
    {
        this.identifyingName = identifyingName;
    }
}
