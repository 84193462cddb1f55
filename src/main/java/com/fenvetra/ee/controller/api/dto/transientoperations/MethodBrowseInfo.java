/*
 * Describes one method as a transient-operation result: its name, return type, parameter type
 * names and count, an instrumented flag, modifier flags and an interceptor description. Every
 * field is filled through setters after the empty constructor, and no field is derived from
 * another. toString joins the fields with fourteen labels. A static initializer fills those labels
 * once, when the class loads, by passing each literal through decode.
 */
package com.fenvetra.ee.controller.api.dto.transientoperations;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.util.collections.CollectionUtils;

public class MethodBrowseInfo implements ITransientOperationResult {

    private static final long serialVersionUID = 1L;

    /**
     * Parameter type names. The setter stores the caller's array and the getter returns that same
     * array, so later changes to it by a caller show up here and in toString.
     */
    private String[] params;
    private String name;
    private String returnType;
    /**
     * Set on its own, apart from params. Nothing here recomputes it from params.length, so the
     * producer must keep the two in step.
     */
    private int paramLength;
    private boolean instrumented;
    /**
     * Each modifier flag is stored independently. Nothing here stops contradictory values, such as
     * privateMethod and publicMethod both being true, so the producer must set them consistently.
     */
    private boolean abstractMethod;
    private boolean finalMethod;
    private boolean nativeMethod;
    private boolean staticMethod;
    private boolean synchronizedMethod;
    private boolean privateMethod;
    private boolean protectedMethod;
    private boolean publicMethod;

    /**
     * Printed in quotes at the end of toString. A null value prints as the text null.
     */
    private String interceptorDescription;

    public MethodBrowseInfo() {

    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getParamLength() {
        return paramLength;
    }

    public void setParamLength(int paramLength) {
        this.paramLength = paramLength;
    }

    public String[] getParams() {
        return params;
    }

    public void setParams(String[] params) {
        this.params = params;
    }

    public boolean isInstrumented() {
        return instrumented;
    }

    public void setInstrumented(boolean instrumented) {
        this.instrumented = instrumented;
    }

    public boolean isAbstractMethod() {
        return abstractMethod;
    }

    public void setAbstractMethod(boolean abstractMethod) {
        this.abstractMethod = abstractMethod;
    }

    public boolean isFinalMethod() {
        return finalMethod;
    }

    public void setFinalMethod(boolean finalMethod) {
        this.finalMethod = finalMethod;
    }

    public boolean isNativeMethod() {
        return nativeMethod;
    }

    public void setNativeMethod(boolean nativeMethod) {
        this.nativeMethod = nativeMethod;
    }

    public boolean isStaticMethod() {
        return staticMethod;
    }

    public void setStaticMethod(boolean staticMethod) {
        this.staticMethod = staticMethod;
    }

    public boolean isSynchronizedMethod() {
        return synchronizedMethod;
    }

    public void setSynchronizedMethod(boolean synchronizedMethod) {
        this.synchronizedMethod = synchronizedMethod;
    }

    public String getInterceptorDescription() {
        return interceptorDescription;
    }

    public void setInterceptorDescription(String interceptorDescription) {
        this.interceptorDescription = interceptorDescription;
    }

    public boolean isPrivateMethod() {
        return privateMethod;
    }

    public void setPrivateMethod(boolean privateMethod) {
        this.privateMethod = privateMethod;
    }

    public boolean isProtectedMethod() {
        return protectedMethod;
    }

    public void setProtectedMethod(boolean protectedMethod) {
        this.protectedMethod = protectedMethod;
    }

    public boolean isPublicMethod() {
        return publicMethod;
    }

    public void setPublicMethod(boolean publicMethod) {
        this.publicMethod = publicMethod;
    }

    public String getReturnType() {
        return returnType;
    }

    public void setReturnType(String returnType) {
        this.returnType = returnType;
    }

    @Override
    public String toString() {
        int flowGuard = DynamicRulesManager_Factory.flowGuard;
        // The labels are used out of index order (4, 5, 0, 13, 10 and so on). To add or move a
        // field, match the label index to its place in this chain. A single quote follows name,
        // returnType and interceptorDescription, and any null field prints as null through string
        // concatenation.
        String result = labels[4] +
                name + '\'' +
                labels[5] + returnType + '\'' +
                labels[0] + paramLength +
                labels[13] + CollectionUtils.arrayToString(params) +
                labels[10] + instrumented +
                labels[6] + abstractMethod +
                labels[2] + finalMethod +
                labels[9] + nativeMethod +
                labels[12] + staticMethod +
                labels[1] + synchronizedMethod +
                labels[8] + privateMethod +
                labels[7] + protectedMethod +
                labels[11] + publicMethod +
                labels[3] + interceptorDescription + '\'' +
                '}';
        // flips a shared flag whenever the guard value is set
        if (flowGuard != 0) {
            DynamicRulesManager_Factory.flowSwitch = !DynamicRulesManager_Factory.flowSwitch;
        }
        return result;
    }

    /**
     * Holds one entry per label used in toString. The static block fills indices 0 to 13 before
     * any instance exists, so toString never sees an unfilled slot.
     */
    private static final String labels[]=new String[14];
    // XOR-decodes an obfuscated string literal
    static String decode(String s){char a[]=s.toCharArray();for(int i=0;i<a.length;i++){a[i]^=i%5==3?21:i%5==1?65:i%5==2?55:i%5==4?8:i%5==0?65:65;}return new String(a).intern();}
    static{
        // Must hold exactly as many literals as labels has slots. With fewer, some slots stay null
        // and print as null. With more, the loop below throws ArrayIndexOutOfBoundsException
        // during class initialization.
        String[] str = new String[]{
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                ""};
        // Each literal passes through decode. That method XORs every character with one of five
        // constants, picked by the character's index modulo 5, and interns the result.
        for(int i=0;i<str.length;i++)
            labels[i]=decode(str[i]);
    }
}
