/*
 * Describes one method to be matched for POJO data gathering: match type, class and method name,
 * parameter types, optional invocation match conditions, and an optional source file with start
 * and end lines. equals and hashCode work over the same ten fields, and hashCode caches its result
 * in two transient volatile fields that no field setter touches. getRuleContextID derives a
 * separate integer from most of those fields plus one entry of a string table built when the class
 * loads. toString reads other entries of that table as its labels. copy builds a new instance
 * through the setters.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.APersistentObject;
import com.fenvetra.ee.controller.api.dto.FieldNumber;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;
import com.fenvetra.ee.util.collections.CollectionUtil2;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.collections.HashUtil;

/**
 *
 * The class that holds information about the method that has some
 * pojo gatherer configurations. This object stores the class and method name
 * , parameterTypes and optionally the source file name, source code start and end line numbers.
 */
@ProtoFile("TransactionMonitor.proto")
public class POJOMethodDefinition extends APersistentObject implements SingularitySerializable {

    @SerialVersionMarker
    private static final long serialVersionUID = 1L;

    /**
     * Must be set before getRuleContextID is called, which calls matchType.hashCode() directly, so
     * a null here makes that call throw NullPointerException.
     */
    @FieldNumber(2)
    private POJOMatchType matchType;
    /**
     * Like matchType, getRuleContextID calls className.hashCode() without a null check, so a null
     * class name makes it throw.
     */
    @FieldNumber(3)
    private String className;
    @FieldNumber(4)
    private String methodName;
    /**
     * The constructor and setter store the caller's array reference as given. A null array adds 0
     * to getRuleContextID.
     */
    @FieldNumber(5)
    private String[] methodParameterTypes;

    /**
     * Left out of getRuleContextID, but compared by equals and mixed into hashCode.
     */
    @FieldNumber(6)
    private MethodInvocationDataMatchCondition[] matchConditions;
    
    /**
     * Optional source location: neither constructor sets it, so it stays null with zero line
     * numbers until the setters are used.
     */
    @SerialVersionMarker
    private String fileName;
    @SerialVersionMarker
    private int startLineNo;
    @SerialVersionMarker
    private int endLineNo;
    @SerialVersionMarker
    private boolean matchNoArgsOnly;
    @SerialVersionMarker
    private POJOGathererType gathererType;

    /**
     * Transient, so Java serialization skips it. It is filled on the first hashCode call and
     * reused while hashValueDetermined is true.
     */
    @SerialVersionMarker
    private transient volatile int hashValue;
    /**
     * Once true it stays true, because no field setter clears it. If a field changes after
     * hashing, call setHashValueDetermined(false), or hashCode keeps returning the old value.
     */
    @SerialVersionMarker
    private transient volatile boolean hashValueDetermined;
    private static final String[] pojoMethodStrings;

    // Decodes the string table, one entry per state step.
    static {
        String[] strings = new String[14];
        String[] target = strings;
        int index = 0;
        String encoded = "";
        // Start state -1 is served by the default branch below, which writes slot 0 and moves on
        // to state 0 with index 1.
        int state = -1;
        while (true) {
            int current = state;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            // Each char is XORed with one of five keys picked by its position modulo 5, so the key
            // pattern repeats every five characters: positions 0, 5 and 10 share a key, as do 1, 6
            // and 11.
            for (int pos = 0; length > pos; pos++) {
                char c = chars[pos];
                int key;
                switch (pos % 5) {
                    case 0:
                        key = 105;
                        break;
                    case 1:
                        key = 61;
                        break;
                    case 2:
                        key = 7;
                        break;
                    case 3:
                        key = 90;
                        break;
                    default:
                        key = 55;
                        break;
                }
                chars[pos] = (char) (c ^ key);
            }
            // intern makes each entry the pooled instance of its text.
            String decoded = new String(chars).intern();
            // Each state stores the text just produced into slot index, then sets the next slot
            // and state. State -1 writes slot 0 and state k writes slot k+1, so the table fills in
            // order 0 through 13.
            switch (current) {
                case 0:
                    target[index] = decoded;
                    target = strings;
                    index = 2;
                    encoded = "";
                    state = 1;
                    continue;
                case 1:
                    target[index] = decoded;
                    target = strings;
                    index = 3;
                    encoded = "";
                    state = 2;
                    continue;
                case 2:
                    target[index] = decoded;
                    target = strings;
                    index = 4;
                    encoded = "";
                    state = 3;
                    continue;
                case 3:
                    target[index] = decoded;
                    target = strings;
                    index = 5;
                    encoded = "";
                    state = 4;
                    continue;
                case 4:
                    target[index] = decoded;
                    target = strings;
                    index = 6;
                    encoded = "";
                    state = 5;
                    continue;
                case 5:
                    target[index] = decoded;
                    target = strings;
                    index = 7;
                    encoded = "";
                    state = 6;
                    continue;
                case 6:
                    target[index] = decoded;
                    target = strings;
                    index = 8;
                    encoded = "";
                    state = 7;
                    continue;
                case 7:
                    target[index] = decoded;
                    target = strings;
                    index = 9;
                    encoded = "";
                    state = 8;
                    continue;
                case 8:
                    target[index] = decoded;
                    target = strings;
                    index = 10;
                    encoded = "";
                    state = 9;
                    continue;
                case 9:
                    target[index] = decoded;
                    target = strings;
                    index = 11;
                    encoded = "";
                    state = 10;
                    continue;
                case 10:
                    target[index] = decoded;
                    target = strings;
                    index = 12;
                    encoded = "";
                    state = 11;
                    continue;
                case 11:
                    target[index] = decoded;
                    target = strings;
                    index = 13;
                    encoded = "";
                    state = 12;
                    continue;
                // State 12 writes the last slot, 13. Only then is the finished array assigned to
                // the static final field, and the break leaves the loop.
                case 12:
                    target[index] = decoded;
                    pojoMethodStrings = strings;
                    break;
                default:
                    target[index] = decoded;
                    target = strings;
                    index = 1;
                    encoded = "";
                    state = 0;
                    continue;
            }
            // Reached only from state 12, because every other state continues the loop.
            break;
        }
    }


    /**
     * Leaves every field at its default, so matchType and className stay null and getRuleContextID
     * throws until they are set.
     */
    public POJOMethodDefinition() {
    }

    /**
     * Source location, flag, gatherer type and match conditions stay at their defaults. Passing no
     * parameter types stores an empty array, not null.
     */
    public POJOMethodDefinition(POJOMatchType matchType, String className, String methodName, String... methodParameterTypes) {
        this.matchType = matchType;
        this.className = className;
        this.methodName = methodName;
        this.methodParameterTypes = methodParameterTypes;
    }
    
    public POJOMatchType getMatchType() {
        return matchType;
    }

    public void setMatchType(POJOMatchType matchType) {
        this.matchType = matchType;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getStartLineNo() {
        return startLineNo;
    }

    public void setStartLineNo(int startLineNo) {
        this.startLineNo = startLineNo;
    }

    public int getEndLineNo() {
        return endLineNo;
    }

    public void setEndLineNo(int endLineNo) {
        this.endLineNo = endLineNo;
    }

    public boolean isMatchNoArgsOnly() {
        return matchNoArgsOnly;
    }

    public void setMatchNoArgsOnly(boolean matchNoArgsOnly) {
        this.matchNoArgsOnly = matchNoArgsOnly;
    }

    public POJOGathererType getGathererType() {
        return gathererType;
    }

    public void setGathererType(POJOGathererType gathererType) {
        this.gathererType = gathererType;
    }

    public String[] getMethodParameterTypes() {
        return methodParameterTypes;
    }

    /**
     * Stores the array as given: a call with no arguments stores an empty array, while passing
     * (String[]) null stores null.
     */
    public void setMethodParameterTypes(String... methodParameterTypes) {
        this.methodParameterTypes = methodParameterTypes;
    }
    
    public MethodInvocationDataMatchCondition[] getMatchConditions() {
        return matchConditions;
    }

    public void setMatchConditions(MethodInvocationDataMatchCondition... matchConditions) {
        this.matchConditions = matchConditions;
    }

    /**
     * Folds the fields into one int with the usual multiply-by-31 pattern. It starts from
     * matchType's hash; for each later field it multiplies by 31 and adds that field's hash (0 for
     * null), the int itself for line numbers, or 1 or 0 for the flag. Overflow wraps silently. For
     * example, with hashes h for matchType and c for className, the value after the second step is
     * h*31+c. matchConditions is not used, so two definitions that differ only in their conditions
     * get the same ID even though equals tells them apart.
     */
    public int getRuleContextID() {
        int code = matchType.hashCode();
        code = code * 31 + className.hashCode();
        code = code * 31 + (methodName != null ? methodName.hashCode() : 0);
        code = code * 31 + (fileName != null ? fileName.hashCode() : 0);
        code = code * 31 + startLineNo;
        code = code * 31 + endLineNo;
        code = code * 31 + (matchNoArgsOnly ? 1 : 0);
        code = code * 31 + (gathererType != null ? gathererType.hashCode() : 0);
        code = code * 31 + (methodParameterTypes != null ? CollectionUtils.arrayHashCode(methodParameterTypes) : 0);
        // Slot 13 never changes while the class is loaded, so this last term adds the same amount
        // to every ID.
        code = code * 31 + pojoMethodStrings[13].hashCode();
        
        return code;
    }

    public void setRuleContextID(int ruleContextID) {
    }

    /**
     * The hash cache is not carried over, so the copy computes its own hash on first use.
     * Parameter types go through a list and CollectionUtils.toArray with a new array of the same
     * length as target, and null stays null. Match conditions go to the inherited getCopies
     * together with their element class.
     */
    @Override
    public POJOMethodDefinition copy() {
        final POJOMethodDefinition pojoMethodDefinition = new POJOMethodDefinition();
        pojoMethodDefinition.setClassName(className);
        pojoMethodDefinition.setMatchType(matchType);
        pojoMethodDefinition.setMethodName(methodName);
        pojoMethodDefinition.setFileName(fileName);
        pojoMethodDefinition.setStartLineNo(startLineNo);
        pojoMethodDefinition.setEndLineNo(endLineNo);
        pojoMethodDefinition.setMatchNoArgsOnly(matchNoArgsOnly);
        pojoMethodDefinition.setGathererType(gathererType);
        
        pojoMethodDefinition.setMethodParameterTypes(
                methodParameterTypes == null
                    ? null
                    : (String[]) CollectionUtils.toArray(
                        CollectionUtils.asList(methodParameterTypes),
                            new String[methodParameterTypes.length]));

        pojoMethodDefinition.setMatchConditions(getCopies(MethodInvocationDataMatchCondition.class, matchConditions));
        
        return pojoMethodDefinition;
    }

    public int getHashValue() {
        return hashValue;
    }

    public void setHashValue(final int hashValue) {
        this.hashValue = hashValue;
    }

    public boolean isHashValueDetermined() {
        return hashValueDetermined;
    }

    public void setHashValueDetermined(final boolean hashValueDetermined) {
        this.hashValueDetermined = hashValueDetermined;
    }

    /**
     * Computed once, then cached. The result XORs four parts: the hash of matchType, className and
     * methodName; the hash of an array holding the file name, both line numbers, the gatherer type
     * and the flag as 1 or 0; and the array hashes of the parameter types and of the match
     * conditions. equals compares every field used here, so equal objects hash alike as long as
     * neither was hashed before a later change.
     */
    @Override
    public int hashCode() {
        if (!hashValueDetermined) {
            hashValue = HashUtil.hashOf(matchType,
                    className,
                    methodName)
                    ^ HashUtil.hashOfArray(new Object[]{fileName,
                    startLineNo,
                    endLineNo,
                    gathererType,
                    matchNoArgsOnly ? 1 : 0})
                    ^ HashUtil.hashOfArray(methodParameterTypes)
                    ^ HashUtil.hashOfArray(matchConditions);
            hashValueDetermined = true;
        }
        return hashValue;
    }

    /**
     * Accepts any instance of this class, subclasses included, and compares fields in declaration
     * order, returning false at the first difference. The primitive fields are boxed so that the
     * same CollectionUtil2.isEqual call handles every field, arrays included.
     */
    @Override
    public boolean equals(final Object other) {
        if (this == other)
            return true;

        if (other instanceof POJOMethodDefinition == false)
            return false;

        final POJOMethodDefinition otherCasted = (POJOMethodDefinition) other;

        if (!CollectionUtil2.isEqual(matchType, otherCasted.matchType)) {
            return false;
        }
        
        if (!CollectionUtil2.isEqual(className, otherCasted.className)) {
            return false;
        }
        
        if (!CollectionUtil2.isEqual(methodName, otherCasted.methodName)) {
            return false;
        }

        if (!CollectionUtil2.isEqual(fileName, otherCasted.fileName)) {
            return false;
        }

        if (!CollectionUtil2.isEqual(Integer.valueOf(startLineNo), Integer.valueOf(otherCasted.startLineNo))) {
            return false;
        }

        if (!CollectionUtil2.isEqual(Integer.valueOf(endLineNo), Integer.valueOf(otherCasted.endLineNo))) {
            return false;
        }

        if (!CollectionUtil2.isEqual(Boolean.valueOf(matchNoArgsOnly), Boolean.valueOf(otherCasted.matchNoArgsOnly))) {
            return false;
        }
        
        if (!CollectionUtil2.isEqual(gathererType, otherCasted.gathererType)) {
            return false;
        }
        
        if (!CollectionUtil2.isEqual(methodParameterTypes, otherCasted.methodParameterTypes)) {
            return false;
        }

        return CollectionUtil2.isEqual(matchConditions, otherCasted.matchConditions);
    }
    
    /**
     * Builds a summary closed by a brace, with each field preceded by a label from the string
     * table. The labels are read out of index order (3, 6, 4, 7, 5, 12, 9, 1, 11, 8, 0), so any
     * change to the table must keep these lookups in step. Slots 2 and 10 replace a null
     * parameter-type array and null match conditions. Non-null arrays print through a list's
     * toString.
     */
    @Override
    public java.lang.String toString() {
        int flowGuard = DynamicRulesManager_Factory.flowGuard;
        StringBuilder sb = new StringBuilder();
        sb.append(pojoMethodStrings[3]);
        sb.append(pojoMethodStrings[6]).append(matchType);
        sb.append(pojoMethodStrings[4]).append(className).append('\'');
        sb.append(pojoMethodStrings[7]).append(methodName).append('\'');
        sb.append(pojoMethodStrings[5]).append(fileName).append('\'');
        sb.append(pojoMethodStrings[12]).append(startLineNo).append('\'');
        sb.append(pojoMethodStrings[9]).append(endLineNo).append('\'');
        sb.append(pojoMethodStrings[1]).append(String.valueOf(matchNoArgsOnly)).append('\'');
        sb.append(pojoMethodStrings[11]).append(gathererType).append('\'');
        sb.append(pojoMethodStrings[8]).append(methodParameterTypes == null ? pojoMethodStrings[2] : CollectionUtils.asList(methodParameterTypes).toString());
        sb.append(pojoMethodStrings[0]).append(matchConditions == null ? pojoMethodStrings[10] : CollectionUtils.asList(matchConditions).toString());
        sb.append('}');
        String str = sb.toString();
        if (flowGuard != 0) {
            DynamicRulesManager_Factory.flowFlag ^= 1;
        }
        return str;
    }

}
