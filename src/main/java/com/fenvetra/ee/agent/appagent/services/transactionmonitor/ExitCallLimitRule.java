package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

/**
 * How many exit calls one intercepted call counts as: a fixed count, or a value read from one of the call's
 * arguments. The argument is given as its index, optionally followed by a separator and the getter chain to
 * apply to it (for example {@code 1} or {@code 1.getSize}).
 */
public class ExitCallLimitRule {
    private final int limit;
    private final int argIndex;
    private final String expression;

    /**
     * @param limit          the fixed count, used when no argument is named
     * @param whenParamIndex the argument to read the count from, or null
     */
    public ExitCallLimitRule(int limit, String whenParamIndex) {
        this.limit = limit;
        int index = -1;
        String chain = null;
        if (whenParamIndex != null) {
            String text = whenParamIndex.trim();
            int end = 0;
            while (end < text.length() && Character.isDigit(text.charAt(end))) {
                end++;
            }
            if (end > 0) {
                index = Integer.parseInt(text.substring(0, end));
                String rest = text.substring(end);
                if (rest.length() > 1) {
                    chain = rest.substring(1);
                }
            }
        }
        this.argIndex = index;
        this.expression = chain;
    }

    /** Whether the fixed count applies, because no argument is named. */
    public boolean isLimitEnabled() {
        return argIndex < 0;
    }

    public int getArgIndex() {
        return argIndex;
    }

    public String getExpression() {
        return expression;
    }

    public int getLimit() {
        return limit;
    }

    @Override
    public String toString() {
        return "ExitCallLimitRule{limit=" + limit + ", argIndex=" + argIndex + ", expression=" + expression + '}';
    }
}
