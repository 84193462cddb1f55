/*
 * Holds the criteria of an EJB match rule: bean type, bean name, business interface, superclass,
 * class name and method matches. Callers read and set these through plain getters and setters.
 * equals and hashCode both cover exactly these six fields, so two rules with the same criteria
 * compare equal and also hash alike. toString prints four of the fields between five label strings
 * that the static initializer decodes once at class load. hashCode and toString also read ejbFlag
 * and toggle on DynamicRulesManager_Factory and can update them.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ejb;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

import java.util.Arrays;

public class EJBMatchRule extends IMatchPointRule {

    private static final long serialVersionUID = -2388251506383202957L;

    private EJBType ejbType;
    
    private StringMatch ejbName;

    private StringMatch businessIntf;
    
    private StringMatch extendsFromClass;

    private StringMatch className;
    
    private StringMatch[] methodMatchData;
    

    /**
     * toString reads indexes 0 to 4, so the static initializer must keep producing exactly five
     * labels.
     */
    private static final String[] labels;

    public EJBType getEjbType() {
        return ejbType;
    }

    public void setEjbType(EJBType ejbType) {
        this.ejbType = ejbType;
    }

    public StringMatch getEjbName() {
        return ejbName;
    }

    public void setEjbName(StringMatch ejbName) {
        this.ejbName = ejbName;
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

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false before any cast is
        // attempted.
        if (!(o instanceof EJBMatchRule)) {
            return false;
        }

        EJBMatchRule other = (EJBMatchRule)o;
        // ejbType is compared by reference with ==, while the other five fields go through
        // StringMatch.safeEquals. Fields inherited from IMatchPointRule take no part in the
        // comparison.
        return (StringMatch.safeEquals(other.ejbName, ejbName)
            && other.ejbType == ejbType
            && StringMatch.safeEquals(other.businessIntf, businessIntf)
            && StringMatch.safeEquals(other.extendsFromClass, extendsFromClass)
            && StringMatch.safeEquals(other.className, className)
            && StringMatch.safeEquals(other.methodMatchData, methodMatchData));
    }

    @Override
    public int hashCode() {
        int flag = DynamicRulesManager_Factory.ejbFlag;
        int result = 0;
        // This folds each field into the result with a multiplier of 31, starting from 0, and a
        // null field adds 0. If only ejbType is set, with hash h, the five later steps leave h *
        // 31^5. Any int overflow wraps silently.
        result = 31 * result + (ejbType != null ? ejbType.hashCode() : 0);
        result = 31 * result + (ejbName != null ? ejbName.hashCode() : 0);
        result = 31 * result + (businessIntf != null ? businessIntf.hashCode() : 0);
        result = 31 * result + (extendsFromClass != null ? extendsFromClass.hashCode() : 0);
        result = 31 * result + (className != null ? className.hashCode() : 0);
        // Arrays.hashCode hashes the elements rather than the array's identity, so two distinct
        // arrays with equal elements give the same value.
        result = 31 * result + (methodMatchData != null ? Arrays.hashCode(methodMatchData) : 0);
        if (flag != 0) {
            DynamicRulesManager_Factory.toggle ^= true;
        }

        return result;
    }

    @Override
    public String toString() {
        int flag = DynamicRulesManager_Factory.ejbFlag;
        StringBuilder sb = new StringBuilder();
        // The labels are appended in the order 1, 2, 0, 3, 4. ejbType and methodMatchData are not
        // printed, and a null field prints as "null".
        sb.append(labels[1]);
        sb.append(labels[2]).append(ejbName);
        sb.append(labels[0]).append(className);
        sb.append(labels[3]).append(businessIntf);
        sb.append(labels[4]).append(extendsFromClass);
        String value = sb.toString();
        if (DynamicRulesManager_Factory.toggle) {
            flag += 1;
            DynamicRulesManager_Factory.ejbFlag = flag;
        }
        return value;
    }

     static {
        // the labels are stored XOR-encoded with a repeating five-value key
        String[] encoded = {"", "", "", "", ""};
        String[] temp = new String[5];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            // Each encoded string is decoded on its own, and the key index restarts at 0 for each
            // one. For example, char 6 of any string gets key 6 % 5 = 1, which is 2.
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 1;
                        break;
                    case 1:
                        key = 2;
                        break;
                    case 2:
                        key = 26;
                        break;
                    case 3:
                        key = 69;
                        break;
                    default:
                        key = 100;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            temp[n] = new String(chars).intern();
        }
        // labels is assigned only after all five strings are decoded.
        labels = temp;
    }
    
}
