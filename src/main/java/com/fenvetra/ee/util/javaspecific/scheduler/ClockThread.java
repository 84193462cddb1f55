/*
 * Runs as a named daemon thread whose only work is to call runAdjustLoop on the NanoTimeClock it
 * was given, so the clock's adjust loop runs off the caller's thread.
 */
package com.fenvetra.ee.util.javaspecific.scheduler;

class ClockThread extends Thread {
    final NanoTimeClock owner;
    private static final String threadName = decode("");
    ClockThread(NanoTimeClock owner) {
        super(threadName);
        this.owner = owner;
        // Daemon status lets the JVM exit while the adjust loop is still running.
        setDaemon(true);
    }
    // strings are stored XOR-masked and unmasked when the class loads
    private static String decode(String masked) {
        // Each char is XORed with a key that cycles every five positions, and interning returns
        // the shared pooled instance.
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 126;
                    break;
                case 1:
                    key = 8;
                    break;
                case 2:
                    key = 38;
                    break;
                case 3:
                    key = 26;
                    break;
                default:
                    key = 37;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
    public void run() {
        owner.runAdjustLoop();
    }
}
