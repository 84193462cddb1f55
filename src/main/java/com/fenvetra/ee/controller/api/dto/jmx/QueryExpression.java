/*
 * Describes one condition of an MBean query: an attribute name, a value held in the field vaue,
 * and a type string. The class offers four QUERY_EXPRESION_TYPE constants for the type, but the
 * setter accepts any string. Equality and hashing use all three fields, which lets MBeanQuery
 * compare expression arrays element by element. The static initializer sets the four type
 * constants and four toString labels once, when the class is initialised.
 */
package com.fenvetra.ee.controller.api.dto.jmx;

import com.fenvetra.ee.controller.api.dto.APersistentObject;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.util.collections.CollectionUtil2;
import com.fenvetra.ee.util.collections.HashUtil;

public class QueryExpression extends APersistentObject implements SingularitySerializable {
    private static final long serialVersionUID = 1L;
    /**
     * The four type constants are blank finals assigned in the static block, so other classes read
     * them at run time instead of inlining them.
     */
    public static final String QUERY_EXPRESION_TYPE_EQUALS;
    public static final String QUERY_EXPRESION_TYPE_STARTS_WITH;
    public static final String QUERY_EXPRESION_TYPE_CONTAINS;
    public static final String QUERY_EXPRESION_TYPE_ENDS_WITH;
    private String name;
    private String vaue;
    private String queryExpressionType;
    private static final String[] toStringLabels;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVaue() {
        return this.vaue;
    }

    public void setVaue(String vaue) {
        this.vaue = vaue;
    }

    public String getQueryExpressionType() {
        return this.queryExpressionType;
    }

    public void setQueryExpressionType(String queryExpressionType) {
        this.queryExpressionType = queryExpressionType;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal expressions give equal hash
        // codes.
        return HashUtil.hash(new Object[]{this.name, this.vaue, this.queryExpressionType});
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof QueryExpression)) return false;

        QueryExpression that = (QueryExpression) o;

        return (CollectionUtil2.equal(this.name, that.name)) && (CollectionUtil2.equal(this.vaue, that.vaue)) && (CollectionUtil2.equal(this.queryExpressionType, that.queryExpressionType));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Labels 0 to 3 frame the name, the value and the type in that order; a null field is
        // appended as null.
        sb.append(toStringLabels[0]).append(this.name).append(toStringLabels[1]).append(this.vaue).append(toStringLabels[2]).append(this.queryExpressionType).append(toStringLabels[3]);

        return sb.toString();
    }

    static {
        // Decodes the expression type constants and the labels used by toString.
        String[] labels = new String[4];
        int index = 0;
        String encoded = "";
        // State 3 starts the chain. The first four passes fill contains, equals, ends-with and
        // starts-with in that order. State -1 and states 0 to 2 then fill label slots 0 to 3, and
        // state 2 ends the loop after eight passes.
        int state = 3;
        String contains = null;
        String equalsType = null;
        String endsWith = null;
        String startsWith = null;
        while (true) {
            char[] chars = encoded.toCharArray();
            // The key depends on the position modulo 5; for example, position 9 gives 9 % 5 = 4
            // and key 28.
            for (int pos = 0; pos < chars.length; pos++) {
                int key;
                switch (pos % 5) {
                    case 0:
                        key = 20;
                        break;
                    case 1:
                        key = 80;
                        break;
                    case 2:
                        key = 87;
                        break;
                    case 3:
                        key = 19;
                        break;
                    default:
                        key = 28;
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
                    break;
                case 3:
                    contains = decoded;
                    encoded = "";
                    state = 4;
                    continue;
                case 4:
                    equalsType = decoded;
                    encoded = "";
                    state = 5;
                    continue;
                case 5:
                    endsWith = decoded;
                    encoded = "";
                    state = 6;
                    continue;
                case 6:
                    startsWith = decoded;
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
        // Blank final statics must be assigned exactly once, so the loop keeps the constants in
        // locals and stores them here after it ends.
        toStringLabels = labels;
        QUERY_EXPRESION_TYPE_CONTAINS = contains;
        QUERY_EXPRESION_TYPE_EQUALS = equalsType;
        QUERY_EXPRESION_TYPE_ENDS_WITH = endsWith;
        QUERY_EXPRESION_TYPE_STARTS_WITH = startsWith;
    }
}
