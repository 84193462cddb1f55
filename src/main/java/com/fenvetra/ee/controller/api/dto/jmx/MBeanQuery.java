/*
 * Describes a JMX query: a domain, an MBean name pattern, QueryExpression conditions joined by a
 * logical operator, and the attributes to trend. equals and hashCode look only at the domain,
 * pattern, operator and expressions, so two queries that differ only in attributesToTrend are
 * equal. The static initializer sets the AND and OR constants and six toString labels once, when
 * the class is initialised.
 */
package com.fenvetra.ee.controller.api.dto.jmx;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.transientoperations.ITransientOperationParameters;
import com.fenvetra.ee.util.collections.CollectionUtil2;
import com.fenvetra.ee.util.collections.HashUtil;

public class MBeanQuery
        implements ITransientOperationParameters {
    private static final long serialVersionUID = 1L;
    /**
     * AND and OR are blank finals assigned in the static block, so they are not compile-time
     * constants and other classes read them at run time instead of inlining them.
     */
    public static final String AND;
    public static final String OR;
    private String domain;
    private String mbeanPattern;
    private QueryExpression[] queryExpressions;
    private String queryLogicalOperator;
    private String[] attributesToTrend;
    private static final String[] toStringLabels;

    public String[] getAttributesToTrend() {
        return this.attributesToTrend;
    }

    public void setAttributesToTrend(String[] attributesToTrend) {
        this.attributesToTrend = attributesToTrend;
    }

    public String getDomain() {
        return this.domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getMbeanPattern() {
        return this.mbeanPattern;
    }

    public void setMbeanPattern(String mbeanPattern) {
        this.mbeanPattern = mbeanPattern;
    }

    public QueryExpression[] getQueryExpressions() {
        return this.queryExpressions;
    }

    public void setQueryExpressions(QueryExpression[] queryExpressions) {
        this.queryExpressions = queryExpressions;
    }

    public String getQueryLogicalOperator() {
        return this.queryLogicalOperator;
    }

    public void setQueryLogicalOperator(String queryLogicalOperator) {
        this.queryLogicalOperator = queryLogicalOperator;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, which keeps equal queries at equal
        // hash codes; attributesToTrend is left out of both.
        return HashUtil.hash(new Object[]{this.domain, this.mbeanPattern, this.queryLogicalOperator, this.queryExpressions});
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MBeanQuery)) return false;

        MBeanQuery that = (MBeanQuery) o;

        return (CollectionUtil2.equal(this.domain, that.domain)) && (CollectionUtil2.equal(this.mbeanPattern, that.mbeanPattern)) && (CollectionUtil2.equal(this.queryLogicalOperator, that.queryLogicalOperator)) && (compareQueryExpressions(this.queryExpressions, that.queryExpressions));
    }

    /**
     * Returns false if either array is null, even when both are, and false if their lengths
     * differ. It then walks both arrays by index. At the first index where the first array holds
     * null, the result is whether the second array also holds null there. Otherwise a null in the
     * second array gives false, and so does a pair that is not equal. A nonzero flowGuard stops
     * the walk after index 0. For example, [a, b] against [a, c] returns false at index 1.
     */
    boolean compareQueryExpressions(QueryExpression[] queryExpressions, QueryExpression[] queryExpressions1) {
        int flowGuard = DynamicRulesManager_Factory.flowGuard;
        if ((queryExpressions == null) || (queryExpressions1 == null)) return false;

        if (queryExpressions.length != queryExpressions1.length) return false;

        for (int i = 0; i < queryExpressions.length; i++) {
            QueryExpression obj1 = queryExpressions[i];
            QueryExpression obj2 = queryExpressions1[i];
            if (obj1 == null) {
                return obj2 == null;
            } else {
                if (obj2 == null) {
                    return false;
                }
            }
            if (!obj1.equals(obj2))
                return false;
            if (flowGuard != 0) {
                break;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        int flowGuard = DynamicRulesManager_Factory.flowGuard;
        // Places the domain, pattern and operator between labels 5, 0, 1 and 4, then adds one
        // entry per expression with label 3 in front of each, and ends with label 2.
        StringBuilder sb = new StringBuilder();
        sb.append(toStringLabels[5]).append(this.domain).append(toStringLabels[0]).append(this.mbeanPattern).append(toStringLabels[1]).append(this.queryLogicalOperator).append(toStringLabels[4]);
        if ((this.queryExpressions != null) && (this.queryExpressions.length > 0)) {
            QueryExpression[] queryExpressionArray = this.queryExpressions;
            int length = queryExpressionArray.length;
            int i = 0;
            // The first check inside the body leaves the loop once i reaches length. With
            // flowGuard at 0 every expression is appended, while a nonzero value stops after the
            // first. For example, three expressions with flowGuard 0 append three entries.
            do {
                if (i >= length) break;
                QueryExpression queryExpression = queryExpressionArray[i];
                // append(Object) goes through String.valueOf, so a null element is written as
                // null.
                sb.append(toStringLabels[3]).append(queryExpression).append("");
                i++;
            } while (flowGuard == 0);
        }

        sb.append(toStringLabels[2]);
        return sb.toString();
    }

    static {
        // Decodes the logical operator constants and the labels used by toString.
        String[] labels = new String[6];
        int index = 0;
        String encoded = "";
        // Starting at state 5 makes the first two passes fill AND and OR. State -1 then fills slot
        // 0, and states 0 to 4 fill slots 1 to 5, with state 4 ending the loop after eight passes.
        int state = 5;
        String and = null;
        String or = null;
        while (true) {
            char[] chars = encoded.toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int key;
                switch (pos % 5) {
                    case 0:
                        key = 116;
                        break;
                    case 1:
                        key = 68;
                        break;
                    case 2:
                        key = 74;
                        break;
                    case 3:
                        key = 36;
                        break;
                    default:
                        key = 114;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ key);
            }
            String decoded = new String(chars).intern();
            switch (state) {
                case 0:
                    labels[index] = decoded;
                    index = 2;
                    encoded = "";
                    state = 1;
                    continue;
                case 1:
                    labels[index] = decoded;
                    index = 3;
                    encoded = "";
                    state = 2;
                    continue;
                case 2:
                    labels[index] = decoded;
                    index = 4;
                    encoded = "";
                    state = 3;
                    continue;
                case 3:
                    labels[index] = decoded;
                    index = 5;
                    encoded = "";
                    state = 4;
                    continue;
                case 4:
                    labels[index] = decoded;
                    break;
                case 5:
                    and = decoded;
                    encoded = "";
                    state = 6;
                    continue;
                case 6:
                    or = decoded;
                    encoded = "";
                    state = -1;
                    continue;
                default:
                    labels[index] = decoded;
                    index = 1;
                    encoded = "";
                    state = 0;
                    continue;
            }
            break;
        }
        toStringLabels = labels;
        AND = and;
        OR = or;
    }
}
