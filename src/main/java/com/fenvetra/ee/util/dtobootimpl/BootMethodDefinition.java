/*
 * A mutable value object that describes a method to match: a class with a match type, a method
 * name, parameter type names and a no-args flag. equals and hashCode cover all five fields and
 * compare the parameter arrays by content, so definitions built separately from the same values
 * are equal. The parameter array is stored and returned as given, so it must not change while the
 * definition is a key in a hash set or map.
 */
package com.fenvetra.ee.util.dtobootimpl;

import java.util.Arrays;

/** The boot-class-path form of a method definition: which class (and how it is matched), which method, which parameters. */
public class BootMethodDefinition {

    private BootMatchType matchType;
    private String className;
    private String methodName;
    /**
     * May be null; null and an empty array differ in equals, hashCode and toString.
     */
    private String[] methodParameterTypes;
    /**
     * Defaults to false, and the four-argument constructor leaves it at false.
     */
    private boolean matchNoArgsOnly;

    public BootMethodDefinition() {
    }

    public BootMethodDefinition(BootMatchType matchType, String className, String methodName, String[] methodParameterTypes) {
        this.matchType = matchType;
        this.className = className;
        this.methodName = methodName;
        this.methodParameterTypes = methodParameterTypes;
    }

    public BootMatchType getMatchType() {
        return matchType;
    }

    public void setMatchType(BootMatchType matchType) {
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

    public String[] getMethodParameterTypes() {
        return methodParameterTypes;
    }

    public void setMethodParameterTypes(String[] methodParameterTypes) {
        this.methodParameterTypes = methodParameterTypes;
    }

    public boolean isMatchNoArgsOnly() {
        return matchNoArgsOnly;
    }

    public void setMatchNoArgsOnly(boolean matchNoArgsOnly) {
        this.matchNoArgsOnly = matchNoArgsOnly;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BootMethodDefinition)) {
            return false;
        }
        BootMethodDefinition that = (BootMethodDefinition) o;
        // matchType is compared with == because enum constants are singletons; the strings are
        // compared null-safely.
        return matchNoArgsOnly == that.matchNoArgsOnly
                && matchType == that.matchType
                && (className == null ? that.className == null : className.equals(that.className))
                && (methodName == null ? that.methodName == null : methodName.equals(that.methodName))
                && Arrays.equals(methodParameterTypes, that.methodParameterTypes);
    }

    @Override
    public int hashCode() {
        // Folds the same fields that equals uses with the multiplier 31, so equal definitions hash
        // alike; a null field counts as 0, while a null parameter array gives 0 and an empty one
        // gives 1.
        int result = matchType != null ? matchType.hashCode() : 0;
        result = 31 * result + (className != null ? className.hashCode() : 0);
        result = 31 * result + (methodName != null ? methodName.hashCode() : 0);
        result = 31 * result + Arrays.hashCode(methodParameterTypes);
        return 31 * result + (matchNoArgsOnly ? 1 : 0);
    }

    @Override
    public String toString() {
        // Example: MATCHES_CLASS, class a.B, method run, parameters {"int"} and the flag set give
        // BootMethodDefinition{MATCHES_CLASS a.B.run[int] no-args}.
        return "BootMethodDefinition{" + matchType + " " + className + "." + methodName
                + (methodParameterTypes == null ? "" : Arrays.toString(methodParameterTypes))
                + (matchNoArgsOnly ? " no-args" : "") + "}";
    }
}
