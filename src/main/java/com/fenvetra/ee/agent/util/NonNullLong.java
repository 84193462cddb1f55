/*
 * Immutable wrapper around a Long that rejects null when constructed, so equals, hashCode and
 * toString use the value without null checks. Two instances are equal when their long values
 * match, and the hash is that of the Long.
 */
package com.fenvetra.ee.agent.util;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

public final class NonNullLong
{
    private final Long value;
    private static final String nullMessage;

	static {
	    // Builds the null message with the same positional XOR transform used elsewhere in the
	    // package.
	    char ac[] = "".toCharArray();
	    int j = ac.length;
		for(int k = 0; j > k; k++)
		{
			char c = ac[k];
			char c1 = 0;
			switch (k % 5)
			{
			case 0: // '\0'
				c1 = 29;
				break;

			case 1: // '\001'
				c1 = 7;
				break;

			case 2: // '\002'
				c1 = 30;
				break;

			case 3: // '\003'
				c1 = 122;
				break;

			default:
				c1 = 27;
				break;
			}
			ac[k] = (char)(c ^ c1);
		}
	
		String s1 = (new String(ac)).intern();
	    nullMessage = s1;
	}

    public NonNullLong(Long value)
    {
        int step = DynamicRulesManager_Factory.stepCount;
        // Throws NullPointerException with the fixed message instead of storing null.
        if (value == null) {
            throw new NullPointerException(nullMessage);
        }

        this.value = value;
        if (step != 0) {
            DynamicRulesManager_Factory.toggle = !DynamicRulesManager_Factory.toggle;
        }
    }

    public Long getValue()
    {
        return this.value;
    }

    @Override
    public boolean equals(Object o)
    {
        if ((o == null) || (!(o instanceof NonNullLong)))
            return false;

        NonNullLong other = (NonNullLong)o;
        return this.value.longValue() == other.value.longValue();
    }

    @Override
    public int hashCode()
    {
        return this.value.hashCode();
    }

    @Override
    public String toString()
    {
        return this.value.toString();
    }
    
}
