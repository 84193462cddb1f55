/*
 * Names a class together with one of its static fields and derives an integer rule-context ID from
 * the two names. A salt string is added into that ID; it is computed once when the class loads.
 * copy builds a fresh instance that carries the same two names.
 */
package com.fenvetra.ee.controller.api.dto;

@ProtoFile
public class ClassFieldDefinition extends APersistentObject implements SingularitySerializable {

	@SerialVersionMarker
    private static final long serialVersionUID = 1L;
	@ProtoField(value = 2)
    private String className;
	@ProtoField(value = 3)
    private String staticFieldName;

    /**
     * Only the hashCode of this value is used, and it is added to every rule-context ID.
     */
    private static final String hashSalt;
    static {
        // the salt is stored XOR-encoded with a five-value key
        final char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            final int key;
            // The key repeats every five characters; for example, character 6 gives 6 % 5 = 1,
            // which selects 53.
            switch (i % 5) {
                case 0:
                    key = 65;
                    break;
                case 1:
                    key = 53;
                    break;
                case 2:
                    key = 9;
                    break;
                case 3:
                    key = 111;
                    break;
                default:
                    key = 17;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        hashSalt = new String(chars).intern();
    }

    public ClassFieldDefinition() {
    }

    public ClassFieldDefinition(String className, String staticFieldName) {
        this.className = className;
        this.staticFieldName = staticFieldName;
    }


    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getStaticFieldName() {
        return staticFieldName;
    }

    public void setStaticFieldName(String staticFieldName) {
        this.staticFieldName = staticFieldName;
    }

    /**
     * Either name being null throws NullPointerException. The result is 31 * (31 * h(class) +
     * h(field)) + h(salt), with int overflow wrapping silently. For example, with hashes 2 and 3
     * the value is 31 * 65 = 2015 before the salt. Swapping the two names usually changes the ID
     * because only the class hash is multiplied by 31 twice.
     */
    public int getRuleContextID() {
        // salted so the ID differs from a plain hash of class and field name
        int hashcode = 31 * (31 * className.hashCode() + staticFieldName.hashCode());
        hashcode += hashSalt.hashCode();
        return hashcode;
    }

    /**
     * Only the two names are set on the new object. Any state inherited from APersistentObject
     * stays as the no-argument constructor leaves it.
     */
    @Override
    public APersistentObject copy() {
        final ClassFieldDefinition newClassFieldDefinition = new ClassFieldDefinition();
        newClassFieldDefinition.setClassName(this.className);
        newClassFieldDefinition.setStaticFieldName(this.staticFieldName);
        return newClassFieldDefinition;
    }
}
