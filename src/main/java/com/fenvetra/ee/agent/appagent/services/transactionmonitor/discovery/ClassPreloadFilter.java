/*
 * Filters classes by rejecting one fixed class name and otherwise deferring to the matcher-based
 * check of its superclass. It also has a helper that loads four agent SPI types ahead of use.
 * Every instance equals every other instance and shares one hash code, so a hash-based set holds
 * at most one of them.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.discovery;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AgentConfig;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassFilter;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.GuidRegistry;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.TransactionContext;
import com.fenvetra.ee.util.dtobootimpl.StringMatcher;

class ClassPreloadFilter extends ClassFilter
{
    /**
     * Rule set this filter belongs to; no method in this class reads it.
     */
    final RuleSet owner;

    /**
     * Built and interned once when the class loads, so every accepts call compares against the
     * same string.
     */
    private static final String excludedName = decode("").intern();

    public ClassPreloadFilter(RuleSet owner, StringMatcher classMatcher)
    {
        super(classMatcher);

        this.owner = owner;
    }

    @Override
    public boolean accepts(TransactionContext tCtxt, AgentConfig acfg)
    {
        // The name check runs first, so a class with exactly this name is rejected without
        // consulting the matcher; the comparison is case-sensitive and needs a non-null class
        // name.
        return !acfg.getClassInfo().getClassName().equals(excludedName) && super.accepts(tCtxt, acfg);
    }

    public void preloadClasses() throws ClassNotFoundException
    {
        // Class.forName resolves each type through this class's loader and initializes it, so a
        // missing type fails here with ClassNotFoundException rather than later during filtering.
        Class.forName(TransactionContext.class.getName());
        Class.forName(AgentConfig.class.getName());
        Class.forName(StringMatcher.class.getName());
        Class.forName(GuidRegistry.class.getName());
    }

    @Override
    public int hashCode()
    {
        // The hash comes from the class object, which keeps it consistent with equals, where owner
        // and matcher are ignored.
        return ClassPreloadFilter.class.hashCode();
    }

    @Override
    public boolean equals(Object o)
    {
        return (o instanceof ClassPreloadFilter);
    }

    // Reverses the XOR masking applied to the string constants of this class.
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int mask;
            // The mask cycles every five characters, so indexes 0 and 5 use the first mask and
            // index 7 uses the third.
            switch (i % 5)
            {
                case 0:
                    mask = 101;
                    break;
                case 1:
                    mask = 84;
                    break;
                case 2:
                    mask = 62;
                    break;
                case 3:
                    mask = 91;
                    break;
                default:
                    mask = 117;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars);
    }
}
