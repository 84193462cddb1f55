/*
 * Immutable four-part version (major, minor, patch, build), built from numbers or parsed from text
 * with a regex held per thread. Null text, or text that fails to match, gives 0.0.0.0. compareTo
 * orders field by field, and equals and hashCode both use all four fields, so they agree. A
 * release text can be combined with a separate build number, and a compatibility check looks at
 * major and minor only.
 */
package com.fenvetra.ee.util.version;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Version
{
    /**
     * Shared by all instances, but as a ThreadLocal it gives each thread its own compiled Pattern,
     * made on that thread's first get.
     */
    private static final VersionPattern patternCache = new VersionPattern();
    private final int major;
    private final int minor;
    private final int patch;
    private final int build;
    
    public Version()
    {
        this(0, 0, 0, 0);
    }
    
    public Version(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
    {
        this.major = paramInt1;
        this.minor = paramInt2;
        this.patch = paramInt3;
        this.build = paramInt4;
    }
    
    public Version(String paramString)
    {
        if (paramString != null)
        {
            Pattern localPattern = patternCache.get();
            // get() normally returns the pattern from initialValue; this branch rebuilds and
            // stores one if the thread's value has been set to null.
            if (localPattern == null)
            {
                patternCache.set(new VersionPattern().createPattern());
                localPattern = patternCache.get();
            }
            Matcher localMatcher = localPattern.matcher(paramString);
            // The whole string must match. Groups 2 to 5 hold the four numbers and group 1 is not
            // read; a group that is absent or not an int makes parseInt throw
            // NumberFormatException.
            if (localMatcher.matches())
            {
                this.major = Integer.parseInt(localMatcher.group(2));
                this.minor = Integer.parseInt(localMatcher.group(3));
                this.patch = Integer.parseInt(localMatcher.group(4));
                this.build = Integer.parseInt(localMatcher.group(5));
            }
            else
            {
                this.major = 0;
                this.minor = 0;
                this.patch = 0;
                this.build = 0;
            }
        }
        else
        {
            this.major = 0;
            this.minor = 0;
            this.patch = 0;
            this.build = 0;
        }
    }
    
    public int getMajor()
    {
        return this.major;
    }
    
    public int getMinor()
    {
        return this.minor;
    }
    
    public int getPatch()
    {
        return this.patch;
    }
    
    public int getBuild()
    {
        return this.build;
    }
    
    public int compareTo(Version paramVersion)
    {
        if (this.major > paramVersion.major) {
            return 1;
        }
        if (this.major == paramVersion.major)
        {
            if (this.minor > paramVersion.minor) {
                return 1;
            }
            if (this.minor == paramVersion.minor)
            {
                if (this.patch > paramVersion.patch) {
                    return 1;
                }
                if (this.patch == paramVersion.patch)
                {
                    if (this.build > paramVersion.build) {
                        return 1;
                    }
                    if (this.build == paramVersion.build) {
                        return 0;
                    }
                    return -1;
                }
                return -1;
            }
            return -1;
        }
        return -1;
    }
    
    public boolean isAtLeast(Version paramVersion)
    {
        // True when equal or newer, so a version is always at least itself.
        return compareTo(paramVersion) >= 0;
    }
    
    @Override
    public String toString()
    {
        return 
        
            this.major + 
            "." + 
            this.minor + 
            "." + 
            this.patch + 
            "." + 
            this.build;
    }
    
    @Override
    public int hashCode()
    {
        int i = 17;
        // Each field is folded in with multiplier 37 from seed 17; overflow wraps as int
        // arithmetic does, and equal versions always hash equal.
        i = 37 * i + this.major;
        i = 37 * i + this.minor;
        i = 37 * i + this.patch;
        i = 37 * i + this.build;
        return i;
    }
    
    @Override
    public boolean equals(Object paramObject)
    {
        if (paramObject == null) {
            return false;
        }
        if ((paramObject instanceof Version))
        {
            Version localVersion = (Version)paramObject;
            return (localVersion.major == this.major) && 
                (localVersion.minor == this.minor) && 
                (localVersion.patch == this.patch) && 
                (localVersion.build == this.build);
        }
        return false;
    }

    /** A version given as its release ("4.5.1") and a separate build number. */
    public Version(String version, String build)
    {
        // The release text is parsed first, then the build text replaces its build field.
        this(new Version(version), build);
    }

    private Version(Version release, String build)
    {
        this(release.major, release.minor, release.patch, parseBuild(build, release.build));
    }

    /**
     * Whitespace is trimmed. Null or non-integer text falls back to the value parsed from the
     * release, so " 12 " yields 12 while "x" keeps the release's own build.
     */
    private static int parseBuild(String build, int otherwise)
    {
        if (build == null) {
            return otherwise;
        }
        try {
            return Integer.parseInt(build.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    public boolean isSameAs(Version paramVersion)
    {
        return equals(paramVersion);
    }

    /**
     * Whether an agent of the given version works with what this version (the highest the
     * controller offers) allows: the release line (major, minor) must not be newer than this one.
     * A version that says nothing (0.0.0.0) allows every agent.
     */
    public boolean isCompatibleWith(Version agentVersion)
    {
        if (equals(new Version()) || agentVersion == null) {
            return true;
        }
        if (agentVersion.major != this.major) {
            return agentVersion.major < this.major;
        }
        return agentVersion.minor <= this.minor;
    }
}
