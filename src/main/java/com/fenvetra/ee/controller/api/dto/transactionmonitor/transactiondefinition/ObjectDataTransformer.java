/*
 * Holds the settings that say how an object's data becomes a value: a type string picks one of six
 * kinds, and each kind reads its own extra setting (getter method names, field name, user defined
 * name or regex), with an optional filter alongside. The class initializer fills the six type
 * constants and a fourteen-slot string table. The type checks compare transformerType against
 * table slots, and toString uses other slots as labels. equals and hashCode both leave out
 * transformerType. hashCode caches its result in two transient volatile fields, so every field
 * should be set before the first call, or the cache flag cleared afterwards.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.FieldNumber;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.util.collections.CollectionUtil2;
import com.fenvetra.ee.util.collections.HashUtil;
import com.fenvetra.ee.util.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Describes how the data of an object is transformed into a value.
 */
@ProtoFile(fileName = "TransactionMonitor.proto")
public class ObjectDataTransformer implements SingularitySerializable
{

    /**
     * Transformation that uses the toString() value of the object
     */
    @SerialVersionMarker
    public static final String TO_STRING_OBJECT_DATA_TRANSFORMER_TYPE;
    /**
     * Transformation that uses the value returned by a series of getter methods
     */
    @SerialVersionMarker
    public static final String GETTER_METHODS_OBJECT_DATA_TRANSFORMER_TYPE;
    /**
     * Transformation that uses the value of a member field
     */
    @SerialVersionMarker
    public static final String FIELD_NAME_OBJECT_DATA_TRANSFORMER_TYPE;
    /**
     * Transformation that uses the simple class name of an object
     */
    @SerialVersionMarker
    public static final String SIMPLE_CLASS_NAME_OBJECT_DATA_TRANSFORMER_TYPE;
    /**
     * Transformation that uses a 'user defined name'
     */
    @SerialVersionMarker
    public static final String USER_DEFINED_NAME_OBJECT_DATA_TRANSFORMER_TYPE;
    /**
     * Transformation that uses a regular expression
     */
    @SerialVersionMarker
    public static final String REGEX_OBJECT_DATA_TRANSFORMER_TYPE;
    /** @noinspection UnusedDeclaration*/
    @SerialVersionMarker
    private static final long serialVersionUID = 1;

    /**
     * Picks the kind of transformation and is read by the isXxxTransformer checks; equals and
     * hashCode ignore it, so two instances that differ only here are equal.
     */
    @FieldNumber(value = 2)
        private String transformerType;
    /**
     * Still part of equals, hashCode and toString, but deepCopy does not copy it.
     */
    @Deprecated
    @FieldNumber(value = 3)
        private boolean useToString;
    /**
     * An ordered collection of getter methods used when the {@link #transformerType} is {@link #GETTER_METHODS_OBJECT_DATA_TRANSFORMER_TYPE}
     */
    @FieldNumber(value = 4)
        private String[] objectStateGetterMethods;
    /**
     * The field name when the {@link #transformerType} is {@link #FIELD_NAME_OBJECT_DATA_TRANSFORMER_TYPE}
     */
    @FieldNumber(value = 5)
        private String fieldName;
    /**
     * The user defined name when the {@link #transformerType} is {@link #USER_DEFINED_NAME_OBJECT_DATA_TRANSFORMER_TYPE}
     */
    @FieldNumber(value = 6)
        private String userDefinedName;
    /**
     * The regular expression to be applied if the {@link #transformerType} is {@link #REGEX_OBJECT_DATA_TRANSFORMER_TYPE}
     */
    @FieldNumber(value = 7)
        private String regex;

    /**
     * Has no field number, unlike the fields above it; it takes part in equals and hashCode but is
     * left out of toString and deepCopy.
     */
    @SerialVersionMarker
    private ObjectDataFilter objectDataFilter;
    /**
     * Cached result of hashCode, valid only while hashValueDetermined is true; being transient,
     * Java serialization leaves it out.
     */
    @SerialVersionMarker
    private transient volatile int hashValue;
    /**
     * Written after hashValue in hashCode, so a thread that reads true through this volatile also
     * sees the finished hashValue.
     */
    @SerialVersionMarker
    private transient volatile boolean hashValueDetermined;

    /**
     * Leaves every field at its default, so each isXxxTransformer check returns false until a type
     * is set.
     */
    public ObjectDataTransformer()
    {
    }

    /**
     * Calls equals on the table slot rather than on transformerType, so a null type gives false
     * instead of throwing; the table is fully filled before any instance exists.
     */
    public boolean isToStringTransformer()
    {
        return stringTable[12].equals(transformerType);
    }

    /**
     * Same pattern as the other checks, each tied to one fixed slot from 8 to 13.
     */
    public boolean isGetterMethodTransformer()
    {
        return stringTable[13].equals(transformerType);
    }

    public boolean isFieldNameTransformer()
    {
        return stringTable[10].equals(transformerType);
    }

    public boolean isSimpleClassNameTransformer()
    {
        return stringTable[8].equals(transformerType);
    }

    public boolean isUserDefinedNameTransformer()
    {
        return stringTable[9].equals(transformerType);
    }

    public boolean isRegexTransformer()
    {
        return stringTable[11].equals(transformerType);
    }

    /**
     * Stores the varargs array as given, so a caller that passes an explicit array shares it with
     * this instance.
     */
    public ObjectDataTransformer(String transformerType, String... objectStateGetterMethods)
    {
        this.transformerType = transformerType;
        this.objectStateGetterMethods = objectStateGetterMethods;
    }

    /**
     * Copies the type, the getter method names, the field name, the user defined name and the
     * regex; useToString, objectDataFilter and the hash cache keep their defaults in the copy.
     */
    public ObjectDataTransformer deepCopy() {
        int flowFlag = DynamicRulesManager_Factory.flowFlag;
        ObjectDataTransformer copy = new ObjectDataTransformer();
        copy.setTransformerType(transformerType);
        String[] methods = getObjectStateGetterMethods();
        if(methods != null) {
            // Collects the names into a new list so the copy receives its own array rather than
            // this instance's reference.
            List tmp = new ArrayList();
            String[] source = methods;
            int len = source.length;
            for(int i = 0; i < len; i++)
            {
                String method = source[i];
                tmp.add(method);
                if (flowFlag != 0)
                {
                    break;
                }
            }

            // Passes a presized array so the result is a String[] holding the collected names in
            // their original order.
            copy.setObjectStateGetterMethods((String[])CollectionUtils.toArray(tmp, new String[tmp.size()]));
        }
        // These are plain reference copies; strings are immutable, so sharing them is harmless.
        copy.setFieldName(fieldName);
        copy.setUserDefinedName(userDefinedName);
        copy.setRegex(regex);
        return copy;
    }

    public String getTransformerType()
    {
        return transformerType;
    }

    public void setTransformerType(String transformerType)
    {
        this.transformerType = transformerType;
    }

    @Deprecated
    public boolean isUseToString()
    {
        return useToString;
    }

    @Deprecated
    public void setUseToString(boolean useToString)
    {
        this.useToString = useToString;
    }

    public String[] getObjectStateGetterMethods()
    {
        return objectStateGetterMethods;
    }

    /**
     * Both this setter and the Arr variant store the reference directly; the varargs form also
     * accepts a list of separate names.
     */
    public void setObjectStateGetterMethods(String... objectStateGetterMethods)
    {
        this.objectStateGetterMethods = objectStateGetterMethods;
    }

    public void setObjectStateGetterMethodsArr(String[] objectStateGetterMethods)
    {
        this.objectStateGetterMethods = objectStateGetterMethods;
    }

    public String getFieldName()
    {
        return fieldName;
    }

    public void setFieldName(String fieldName)
    {
        this.fieldName = fieldName;
    }

    public String getUserDefinedName()
    {
        return userDefinedName;
    }

    public void setUserDefinedName(String userDefinedName)
    {
        this.userDefinedName = userDefinedName;
    }

    public String getRegex()
    {
        return regex;
    }

    public void setRegex(String regex)
    {
        this.regex = regex;
    }

    public ObjectDataFilter getObjectDataFilter()
    {
        return objectDataFilter;
    }

    public void setObjectDataFilter(ObjectDataFilter objectDataFilter)
    {
        this.objectDataFilter = objectDataFilter;
    }

    public int getHashValue()
    {
        return hashValue;
    }

    /**
     * Does not set hashValueDetermined; a hashCode call uses this value only when the flag is
     * already true.
     */
    public void setHashValue(int hashValue)
    {
        this.hashValue = hashValue;
    }

    public boolean isHashValueDetermined()
    {
        return hashValueDetermined;
    }

    /**
     * Setting false makes the next hashCode recompute from the current fields; setting true makes
     * hashCode return whatever hashValue holds.
     */
    public void setHashValueDetermined(boolean hashValueDetermined)
    {
        this.hashValueDetermined = hashValueDetermined;
    }

    /**
     * Ignores the transformerType; the value is computed once and cached.
     */
    @Override
    public int hashCode()
    {
        // Two threads may both compute at the same time; with unchanged fields they write the same
        // value, so the race is harmless.
        if(!hashValueDetermined)
        {
            // Combines three parts with XOR: a hash of useToString and the three strings, the
            // filter's hashCode or -1 when there is no filter, and a hash of the getter array. XOR
            // with -1 flips every bit, so a hash part of 5 becomes -6. These are the same fields
            // equals compares.
            hashValue = (HashUtil.hash(new Object[] {
                Boolean.valueOf(useToString), fieldName, userDefinedName, regex
            }) ^ (objectDataFilter == null ? -1 : ((Object) (objectDataFilter)).hashCode())) ^ HashUtil.hashArray(objectStateGetterMethods);
            hashValueDetermined = true;
        }
        return hashValue;
    }

    /**
     * Ignores the transformerType.
     */
    @Override
    public boolean equals(Object obj)
    {
        // The && chain short-circuits, so the casts below run only when isEqual is already true;
        // when this == obj they still run, and they succeed because the object is its own class.
        boolean isEqual = this == obj || obj instanceof ObjectDataTransformer && useToString == ((ObjectDataTransformer)obj).useToString && CollectionUtil2.areEqual(fieldName, ((ObjectDataTransformer)obj).fieldName) && CollectionUtil2.areEqual(userDefinedName, ((ObjectDataTransformer)obj).userDefinedName) && CollectionUtil2.areEqual(regex, ((ObjectDataTransformer)obj).regex);
        // A null filter on both sides is passed to CollectionUtil2.areEqual like any other value.
        isEqual = isEqual && CollectionUtil2.areEqual(objectDataFilter, ((ObjectDataTransformer)obj).objectDataFilter);
        // Compares the getter method arrays through CollectionUtil2.areEqual; the order of the
        // names is part of the stored state.
        isEqual = isEqual && CollectionUtil2.areEqual(objectStateGetterMethods, ((ObjectDataTransformer)obj).objectStateGetterMethods);
        return isEqual;
    }

    /**
     * Ignores the objectDataFilter only.
     */
    @Override
    public String toString()

    {
        // Slots 0 to 7 of the table serve as fixed labels here; slot 2 opens the text.
        StringBuilder buff = new StringBuilder(stringTable[2]);
        // A null getter array prints the slot 3 text instead of a list; the string fields are
        // printed through append, so a null one shows as null.
        buff.append(stringTable[5]).append(transformerType).append('\'').append(stringTable[0]).append(useToString).append(stringTable[4]).append(objectStateGetterMethods == null ? stringTable[3] : CollectionUtils.asList(objectStateGetterMethods).toString()).append(stringTable[1]).append(fieldName).append('\'').append(stringTable[6]).append(userDefinedName).append('\'').append(stringTable[7]).append(regex).append('\'').append('}');
        return buff.toString();
    }

    /**
     * Fourteen slots filled once by the static initializer: slots 0 to 7 are labels for toString
     * and slots 8 to 13 are read by the type checks.
     */
    private static final String[] stringTable;

    // Decodes the constants and the string table by XOR with a repeating five-value key
    static {
        // Receives the fourteen table entries in slot order 0 to 13.
        String[] decoded = new String[14];
        String[] target = decoded;
        int i = 0;
        String s = "";
        // Starting at 13 makes the first six passes fill the six type constants (steps 13 to 18);
        // step -1 then reaches the default case, which fills slot 0, and steps 0 to 12 fill slots
        // 1 to 13, which makes twenty passes in all.
        int step = 13;
        String simpleClassNameType = null;
        String regexType = null;
        String userDefinedNameType = null;
        String toStringType = null;
        String fieldNameType = null;
        String getterMethodsType = null;
        do
        {
            char[] chars = s.toCharArray();
            int len = chars.length;
            // Each character is XORed with a key picked by its position modulo 5, so the five keys
            // repeat along the string; for example, position 7 uses the key for position 2.
            for (int pos = 0; pos < len; pos++)
            {
                char c = chars[pos];
                int key;
                switch(pos % 5)
                {
                case 0:
                    key = 80;
                    break;

                case 1:
                    key = 27;
                    break;

                case 2:
                    key = 112;
                    break;

                case 3:
                    key = 55;
                    break;

                default:
                    key = 53;
                    break;
                }
                chars[pos] = (char)(c ^ key);
            }

            // Interning makes equal decoded strings share one instance.
            s = (new String(chars)).intern();
            // Each case stores the string just decoded, then sets the next step, the next slot
            // index and the next input before continuing the loop.
            switch(step)
            {
            case 0:
                target[i] = s;
                target = decoded;
                step = 1;
                i = 2;
                s = "";
                continue;

            case 1:
                target[i] = s;
                target = decoded;
                step = 2;
                i = 3;
                s = "";
                continue;

            case 2:
                target[i] = s;
                target = decoded;
                step = 3;
                i = 4;
                s = "";
                continue;

            case 3:
                target[i] = s;
                target = decoded;
                step = 4;
                i = 5;
                s = "";
                continue;

            case 4:
                target[i] = s;
                target = decoded;
                step = 5;
                i = 6;
                s = "";
                continue;

            case 5:
                target[i] = s;
                target = decoded;
                step = 6;
                i = 7;
                s = "";
                continue;

            case 6:
                target[i] = s;
                target = decoded;
                step = 7;
                i = 8;
                s = "";
                continue;

            case 7:
                target[i] = s;
                target = decoded;
                step = 8;
                i = 9;
                s = "";
                continue;

            case 8:
                target[i] = s;
                target = decoded;
                step = 9;
                i = 10;
                s = "";
                continue;

            case 9:
                target[i] = s;
                target = decoded;
                step = 10;
                i = 11;
                s = "";
                continue;

            case 10:
                target[i] = s;
                target = decoded;
                step = 11;
                i = 12;
                s = "";
                continue;

            case 11:
                target[i] = s;
                target = decoded;
                step = 12;
                i = 13;
                s = "";
                continue;

            // The last slot is stored here; this break only leaves the switch, and the break after
            // the switch ends the do loop.
            case 12:
                target[i] = s;
                break;

            // These cases keep the constants in locals, because a static final may be assigned
            // only once and must be definitely assigned, which the assignments after the loop
            // guarantee.
            case 13:
                simpleClassNameType = s;
                s = "";
                step = 14;
                continue;

            case 14:
                regexType = s;
                s = "";
                step = 15;
                continue;

            case 15:
                userDefinedNameType = s;
                s = "";
                step = 16;
                continue;

            case 16:
                toStringType = s;
                s = "";
                step = 17;
                continue;

            case 17:
                fieldNameType = s;
                s = "";
                step = 18;
                continue;

            case 18:
                getterMethodsType = s;
                s = "";
                step = -1;
                continue;

            // Reached only with step -1, after all six constants are decoded; it stores slot 0 and
            // hands over to step 0.
            default:
                target[i] = s;
                target = decoded;
                step = 0;
                i = 1;
                s = "";
                continue;
            }
            break;
        } while(true);
        // Publishing the table and the constants only after the loop ends means no half-filled
        // table is ever visible to code in this class.
        stringTable = decoded;
        SIMPLE_CLASS_NAME_OBJECT_DATA_TRANSFORMER_TYPE = simpleClassNameType;
        REGEX_OBJECT_DATA_TRANSFORMER_TYPE = regexType;
        USER_DEFINED_NAME_OBJECT_DATA_TRANSFORMER_TYPE = userDefinedNameType;
        TO_STRING_OBJECT_DATA_TRANSFORMER_TYPE = toStringType;
        FIELD_NAME_OBJECT_DATA_TRANSFORMER_TYPE = fieldNameType;
        GETTER_METHODS_OBJECT_DATA_TRANSFORMER_TYPE = getterMethodsType;
    }
}
