/*
 * Wraps a TransactionError and forwards each interface method to it, so the wrapper can stand
 * wherever the error is expected. Four getters (error key, type name, message and details) fetch
 * their value from the delegate on first use and reuse it afterwards. The other methods reach the
 * delegate on every call. Equality and hashing also follow the delegate.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionError;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.spi.ErrorContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.spi.ErrorState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.spi.ErrorType;
import com.fenvetra.ee.util.reflect.ReflectionUtil;

/**
 * Forwards to a TransactionError instance and caches some of its values.
 */
public final class ForwardingErrorContext implements TransactionError {

    /**
     * Every forwarded call goes here; the constructor stores whatever it is given.
     */
    private final TransactionError delegate;

    /**
     * Null means not fetched yet. A null result from the delegate is fetched again on each call,
     * and a non-null value is never refreshed, so later changes inside the delegate are not seen.
     */
    private ErrorContext cachedErrorKey;
    private String cachedTypeName;
    private String cachedDisplayName;
    private String cachedSummary;
    /**
     * Five labels used by toString, read in the order 3, 4, 0, 2, 1.
     */
    private static final String[] toStringLabels;

    static {
        // decode the label table
        String arr[] = new String[5];
        String cur = "";
        int count = 0;

        // Each pass XORs the source characters with a key picked by position modulo 5 and interns
        // the result. The loop stops when inc reaches 3, so entries 0 through 4 are all filled.
        for(int inc = -1; ; ) {
            char[] charArr = cur.toCharArray();

            for(int i = 0, len = charArr.length; i < len; i = i+1)
                {
                char c = charArr[i];
                char replace;

                switch(i % 5) {

                case 0:
                    replace = (char)0x5c;
                    break;

                case 1:
                    replace = (char)0x1a;
                    break;

                case 2:
                    replace = (char)0x6;
                    break;

                case 3:
                    replace = (char)0x3b;
                    break;

                default:
                    replace = (char)0x35;
                    break;
                }

                c = (char)( c ^ replace );
                charArr[i] = c;
                        }

            String str = new String(charArr).intern();
            arr[count] = str;

            if(inc == 3) {
                break;
            }

            inc = inc + 1;
            count = count + 1;
            cur = "";
        }
        toStringLabels = arr;
    }
    public ForwardingErrorContext(TransactionError delegate) {
        this.delegate = delegate;
    }

    public TransactionError getDelegate() {
        return delegate;
    }

    // Forwarding methods
    @Override
    public ErrorType getErrorType() {
        return delegate.getErrorType();
    }

    @Override
    public boolean matchesName(String localizedName) {
        return delegate.matchesName(localizedName);
    }

    @Override
    public long getDuration() {
        return delegate.getDuration();
    }

    @Override
    public void setDuration(long duration) {
        // Writes go straight to the delegate; none of them touch the four cached values.
        delegate.setDuration(duration);
    }

    @Override
    public boolean isActive() {
        return delegate.isActive();
    }

    @Override
    public void setActive(boolean active) {
        delegate.setActive(active);
    }

    @Override
    public ErrorState getStatus() {
        return delegate.getStatus();
    }

    @Override
    public void setStatus(ErrorState status) {
        delegate.setStatus(status);
    }

    // cached forwarding methods
    @Override
    public ErrorContext getErrorKey() {
        /* defer execution until the first access */
        if(cachedErrorKey == null) {
            // Cached from here on, as long as the delegate returned non-null.
            cachedErrorKey = delegate.getErrorKey();
        }

        return cachedErrorKey;
    }

    @Override
    public String getTypeName() {
        /* defer execution until the first access */
        if(cachedTypeName == null) {
            // Reused by later calls, but toString reads the type name from the delegate directly
            // instead.
            cachedTypeName = delegate.getTypeName();
        }

        return cachedTypeName;
    }

    @Override
    public String getMessage() {
        /* defer execution until the first access */
        if(cachedDisplayName == null) {
            // Stored in the field named cachedDisplayName although it holds the message.
            cachedDisplayName = delegate.getMessage();
        }

        return cachedDisplayName;
    }

    @Override
    public String getDetails() {
        /* defer execution until the first access */
        if(cachedSummary == null) {
            // Stored in the field named cachedSummary although it holds the details.
            cachedSummary = delegate.getDetails();
        }

        return cachedSummary;
    }

    @Override
    public void setFlagged(boolean flagged) {
        delegate.setFlagged(flagged);
    }

    @Override
    public boolean isResolved() {
        return delegate.isResolved();
    }

    @Override
    public String getSource() {
        return (String) delegate.getSource();
    }

    @Override
    public String getHost() {
        return delegate.getHost();
    }

    @Override
    public String getPath() {
        return delegate.getPath();
    }

    @Override
    public String getUrl() {
        return delegate.getUrl();
    }

    @Override
    public int getCount() {
        return delegate.getCount();
    }

    @Override
    public void setCount(int count) {
        delegate.setCount(count);
    }

    @Override
    public int getCode() {
        return delegate.getCode();
    }

    @Override
    public int hashCode() {
        // The wrapper hashes the same as its delegate.
        return this.delegate.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // obj is compared with the delegate, not with this wrapper, so the wrapper equals whatever
        // the delegate considers equal, including the bare delegate.
        return this.delegate.equals(obj);
    }

    @Override
    public String toString() {
        // Duration and active state are forwarded live, and the type name bypasses the cache, so
        // the text reflects the delegate's current values.
        final StringBuilder sb = new StringBuilder();
        sb.append(toStringLabels[3]);
        sb.append(toStringLabels[4]).append(ReflectionUtil.getClassName(this.delegate.getClass()));
        sb.append(toStringLabels[0]).append(getDuration());
        sb.append(toStringLabels[2]).append(this.delegate.getTypeName());
        sb.append(toStringLabels[1]).append(isActive());
        sb.append('}');
        return sb.toString();
    }
}
