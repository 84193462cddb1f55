/*
 * Identifies a call site by the class and method name taken from a stack frame, plus a call type
 * that is set afterwards, and serves as a value key whose equality and hash cover all three
 * fields. A static initializer builds the three literal pieces that toString places around the
 * field values. Through CallSiteInfo it exposes the class name, method name and call type.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.controller.api.constants.CallType;

public class CallKey implements CallSiteInfo {
    /**
     * Three strings built once in the static block and read only by toString, at indexes 0, 1 and
     * 2.
     */
    private static final String[] messages;

    static {
        String[] enc = new String[3];
        String[] dfs = enc;
        int i = 0;
        int x = -1;
        String m = "";
        // Each pass XORs the current string with a five-character repeating key, interns it and
        // stores it at index i; x steps through -1, 0 and 1, filling indexes 0, 1 and 2 in that
        // order, and the pass for state 1 publishes the array and leaves the loop.
        decode: while(true) {
            char c[] = m.toCharArray();
            int i1 = c.length;
            for(int i6=0; i1>i6; i6++) {
                char c1 = c[i6];
                char d = ' ';
                // The key character depends only on the position modulo 5, so positions 0 and 5
                // are XORed with the same character.
                switch(i6 % 5) {
                    case 0:
                        d = '1';
                        break;
                    case 1:
                        d = '\021';
                        break;
                    case 2:
                        d = '\037';
                        break;
                    case 3:
                        d = 'N';
                        break;
                    default:
                        d = 'e';
                }
                c1 ^= d;
                c[i6] = c1;
            }
            String s = (new String(c)).intern();
            switch(x) {
                case 0:
                    dfs[i] = s;
                    dfs = enc;
                    i = 2;
                    m = "";
                    x = 1;
                    break;
                case 1:
                    dfs[i] = s;
                    messages = enc;
                    break decode;
                default:
                    dfs[i] = s;
                    dfs = enc;
                    i = 1;
                    m = "";
                    x = 0;
                    break;
            }
        }
    }

    private String className;

    private String methodName;

    private CallType callType;

    /**
     * Takes only the class and method name from the frame, so two frames of the same method at
     * different lines give equal keys; callType stays null until setCallType is called, and a null
     * frame throws NullPointerException.
     */
    public CallKey(StackTraceElement ste) {
        className = ste.getClassName();
        methodName = ste.getMethodName();
    }
    
    public CallType getCallType() {
        return callType;
    }
    
    public String getClassName() {
        return className;
    }
    
    public String getMethodName() {
        return methodName;
    }


    /**
     * Since equals and hashCode include callType, set it before the key goes into a hashed
     * collection; changing it later changes the hash and the key is no longer found there.
     */
    public void setCallType(CallType callType) {
        this.callType = callType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CallKey callKey = (CallKey) o;

        if (callType != callKey.callType) return false;
        if (className != null ? !className.equals(callKey.className) : callKey.className != null) return false;
        if (methodName != null ? !methodName.equals(callKey.methodName) : callKey.methodName != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result;
        // Nulls add 0, so with a null call type the result is 31 * className.hashCode() +
        // methodName.hashCode(), and a key with all fields null hashes to 0.
        result = (callType != null ? callType.hashCode() : 0);
        result = 31 * result + (className != null ? className.hashCode() : 0);
        result = 31 * result + (methodName != null ? methodName.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The class and method names are each followed by a single quote and the text ends with a
        // closing brace; a null field is printed as "null".
        return messages[0] + callType +
                messages[1] + className + '\'' +
                messages[2] + methodName + '\'' +
                '}';
    }
}
