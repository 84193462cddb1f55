/*
 * Holds a mutable Spring bean rule made of five matchers: bean id, business interface, superclass,
 * class name and an array of method matchers. Every field starts null and is filled only through
 * its setter, so a reader must handle any subset being absent.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.spring.beans;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

/**
 * Matches a Spring bean by its id, interface, superclass, class and methods.
 */
public class SpringBeanMatchRule extends IMatchPointRule {

    private static final long serialVersionUID = 1L;

    /**
     * Tested against the bean id, not the class.
     */
    private StringMatch beanID;
    /**
     * Tested against an interface the bean exposes.
     */
    private StringMatch businessIntf;
    /**
     * Tested against a class the bean extends.
     */
    private StringMatch extendsFromClass;
    private StringMatch className;
    /**
     * Held by reference: the getter hands back the same array the setter received, so edits made
     * through either are shared.
     */
    private StringMatch[] methodMatchData;

    public StringMatch getBeanID() {
        return beanID;
    }

    public void setBeanID(StringMatch beanID) {
        this.beanID = beanID;
    }

    public StringMatch getBusinessIntf() {
        return businessIntf;
    }

    public void setBusinessIntf(StringMatch businessIntf) {
        this.businessIntf = businessIntf;
    }

    public StringMatch getExtendsFromClass() {
        return extendsFromClass;
    }

    public void setExtendsFromClass(StringMatch extendsFromClass) {
        this.extendsFromClass = extendsFromClass;
    }

    public StringMatch getClassName() {
        return className;
    }

    public void setClassName(StringMatch className) {
        this.className = className;
    }

    public StringMatch[] getMethodMatchData() {
        return methodMatchData;
    }

    public void setMethodMatchData(StringMatch[] methodMatchData) {
        this.methodMatchData = methodMatchData;
    }
}
