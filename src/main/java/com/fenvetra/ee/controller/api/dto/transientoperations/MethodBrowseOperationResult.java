/*
 * Carries the method entries gathered by one browse, plus a truncated flag, as a
 * transient-operation result. Both are set through setters and only stored here. toString prints a
 * fixed label, then the entries through CollectionUtils.arrayToString, then a closing brace. The
 * label is set once by the static initializer.
 */
package com.fenvetra.ee.controller.api.dto.transientoperations;

import com.fenvetra.ee.util.collections.CollectionUtils;

public class MethodBrowseOperationResult implements ITransientOperationResult {

    private static final long serialVersionUID = 1L;

    /**
     * Stored and returned by reference, not copied. Each element's own toString supplies its part
     * of this object's toString.
     */
    private MethodBrowseInfo[] methodsInfo;
    private boolean truncated;

    public MethodBrowseOperationResult() {
    }

    public MethodBrowseInfo[] getMethodsInfo() {
        return methodsInfo;
    }

    public void setMethodsInfo(MethodBrowseInfo[] methodsInfo) {
        this.methodsInfo = methodsInfo;
    }

    public boolean isTruncated() {
        return truncated;
    }

    public void setTruncated(boolean truncated) {
        this.truncated = truncated;
    }

    @Override
    public String toString() {
        return label + CollectionUtils.arrayToString(methodsInfo)
                + '}';
    }

    private static final String label;
    // XOR-decodes an obfuscated string literal
    static String decode(String s){char a[]=s.toCharArray();for(int i=0;i<a.length;i++){a[i]^=i%5==3?119:i%5==1?126:i%5==2?89:i%5==4?60:i%5==0?48:126;}return new String(a).intern();}
    static{label = decode("");}
}
