/*
 * Tracks time a thread spends paused. pause records the current Clock.now, resume adds the time
 * since then to a running total, and getElapsedTime reports that total plus any pause still open.
 * pause returns the recorded instant as a token, and resume closes the pause only when given that
 * same value. The timer also carries a thread, a start time, a ConfigSource and a flag; startTime
 * takes no part in the elapsed-time calculation.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ConfigSource;

public class PausableTimer
{
    private long startTime;

    private final Thread thread;

    private final ConfigSource callback;

    private long accumulatedTime;

    /**
     * Null while not paused; otherwise holds the Clock.now value taken when the open pause began.
     */
    private Long pausedAt;

    private boolean flagged = false;

    public PausableTimer(Thread thread, long startTime, ConfigSource callback)
    {
        this.thread = thread;
        this.startTime = startTime;
        this.callback = callback;
    }

    public Thread getThread()
    {
        return thread;
    }

    public long getStartTime()
    {
        return startTime;
    }

    public ConfigSource getCallback()
    {
        return callback;
    }

    /**
     * Returns null when a pause is already open and keeps the first start, so a second call does
     * not restart it. A caller that gets null has no token it can pass to resume.
     */
    public Long pause()
    {
        if (pausedAt == null)
        {
            pausedAt = com.fenvetra.ee.util.Clock.now();
            return pausedAt;
        }
        return null; 
    }

    public long getElapsedTime()
    {
        // Example: accumulated 300, paused at 1000, now 1250 gives 300 + 250 = 550. A pausedAt of
        // 0 counts as no open pause.
        return accumulatedTime + (pausedAt != null && pausedAt !=0 ? com.fenvetra.ee.util.Clock.now() - pausedAt : 0L);
    }

    public void resume(Long resumeTime)
    {
        // Compares the boxed values by equals. Pausing at 1000 and then calling resume(1000L) adds
        // now minus 1000 and clears the pause; any other token, or null, does nothing.
        if (pausedAt != null && pausedAt.equals(resumeTime))
        {
            accumulatedTime += com.fenvetra.ee.util.Clock.now() - pausedAt;
            pausedAt = null;
        }
    }

    public void setFlagged(boolean pFlagged)
    {
        flagged = pFlagged;
    }

    public boolean isFlagged()
    {
        return flagged;
    }

    @Override
    public String toString()
    {
        // Uses the decoded strings as labels around the start time, the thread and the flag.
        return lookupStrings[1] + startTime + lookupStrings[2] + thread + lookupStrings[0] + flagged + '}';
    }

    private static final String[] lookupStrings;

    // Decodes the string constants used by toString.
    static
    {
        lookupStrings = new String[] {
            decode(""),
            decode(""),
            decode("")
        };
    }

    /**
     * The same XOR scheme, with its own five-key cycle; for index 3, 3 % 5 = 3 selects key 7.
     */
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++)
        {
            int key;
            switch (index % 5)
            {
                case 0 :
                    key = 84;
                    break;
                case 1 :
                    key = 30;
                    break;
                case 2 :
                    key = 31;
                    break;
                case 3 :
                    key = 7;
                    break;
                default :
                    key = 113;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
