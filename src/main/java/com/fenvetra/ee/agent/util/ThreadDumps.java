/*
 * Turns threads, exceptions and stacks into text reports and arrays of frames. describeThread and
 * describeLockedThread build labelled multi-line reports, and both pass frames through
 * buildStackTrace, which formatStackTrace and formatFilteredStackTrace share and which always
 * drops one excluded frame. Other helpers find threads by id, cut a loader thread's stack at a
 * callout frame, trim leading frames, or pass straight through to Thread and ThrowableUtil. Every
 * label, marker and placeholder comes from the strings array that the static block fills when the
 * class is loaded.
 */
package com.fenvetra.ee.agent.util;

import com.fenvetra.ee.util.ParentClassLoader;
import com.fenvetra.ee.util.ThreadDump;
import com.fenvetra.ee.util.ThrowableUtil;
import com.fenvetra.ee.util.logging.Logger2;

import java.lang.management.ThreadInfo;
import java.lang.management.ThreadMXBean;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ThreadDumps {

    public static final String dumpHeader;

    public static final String threadHeader;

    public static final String lockHeader;

    public static final String stackHeader;

    /**
     * Lines are always joined with "\n", never with the platform line separator.
     */
    public static final String NEWLINE = "\n";

    /**
     * Empty parameter-type and argument arrays reused by the reflective lookup and call in
     * findThreadsById.
     */
    private static final Class[] noParamTypes = new Class[0];
    private static final Object[] noArgs = new Object[0];

    /**
     * Builds a header of name, id, current time, state and priority, each on its own line after
     * its label, then a blank line, the filtered stack and one more newline. The stack is read
     * first, so it can be a moment older than the time and state shown.
     */
    public static String describeThread(Thread thread) {
        StackTraceElement stack[] = getThreadStackTrace(thread);
        StringBuilder threadInfo = new StringBuilder();
        threadInfo.append(strings[18]).append(getThreadName(thread)).append(NEWLINE);
        threadInfo.append(strings[20]).append(getThreadId(thread)).append(NEWLINE);
        // Date.toString formats the time in the default time zone.
        threadInfo.append(strings[17]).append(new Date(System.currentTimeMillis())).append(NEWLINE);
        threadInfo.append(strings[21]).append(thread.getState()).append(NEWLINE);
        threadInfo.append(strings[19]).append(thread.getPriority()).append(NEWLINE);
        threadInfo.append(NEWLINE);
        threadInfo.append(formatFilteredStackTrace(stack));
        threadInfo.append(NEWLINE);

        return threadInfo.toString();
    }

    /**
     * A null stack yields a fixed placeholder text instead of throwing; otherwise every frame is
     * kept except the one excluded class and method pair.
     */
    public static String formatStackTrace(StackTraceElement[] stack) {
        if (stack == null) {
            return strings[16];
        }
        return buildStackTrace(stack, false);
    }

    /**
     * Like formatStackTrace, but it also drops frames whose class name contains a set marker; a
     * null stack gets its own placeholder.
     */
    public static String formatFilteredStackTrace(StackTraceElement[] stack) {
        if (stack == null) {
            return strings[14];
        }
        return buildStackTrace(stack, true);
    }

    /**
     * Each kept frame is written with StackTraceElement.toString and a trailing newline, so an
     * empty array gives "".
     */
    private static String buildStackTrace(StackTraceElement[] stack, boolean filtered) {
        StringBuilder stackFormatted = new StringBuilder();
        for (StackTraceElement frame : stack) {
            // The class and the method must both match; a frame of the same class in another
            // method is kept.
            if (frame.getClassName().equals(strings[13])
                    && frame.getMethodName().equals(strings[11])) {
                /*
                * Skip the frame of the excluded class and method.
                */
                continue;
            }

            if (filtered) {
                // contains matches anywhere in the fully qualified name, so one marker can drop a
                // whole package or a nested class.
                if (frame.getClassName().contains(strings[12])) {
                    continue;
                }
            }

            stackFormatted.append(frame).append(NEWLINE);
        }
        return stackFormatted.toString();
    }

    /**
     * The thread name, lock name, owner name and owner id come from the ThreadInfo for
     * parkedThreadId, while the stack is read from the passed Thread, so both parts describe the
     * same thread only when the caller passes matching ones. The result pairs the thread name with
     * the assembled text.
     */
    public static ThreadDump describeLockedThread(long parkedThreadId, Thread thread, ThreadMXBean threadBean) {
        ThreadInfo threadInfo = threadBean.getThreadInfo(parkedThreadId);

        StringBuilder threadDescription = new StringBuilder();
        threadDescription.append(strings[4])
                .append(threadInfo.getThreadName())
                .append("").append(strings[7]).append(parkedThreadId).append(strings[8]);
        threadDescription.append(strings[5])
                .append(threadInfo.getLockName())
                .append(strings[9]).append(threadInfo.getLockOwnerName())
                .append(strings[10]).append(threadInfo.getLockOwnerId()).append(strings[2]);
        // Uses the unfiltered formatter, so frames that match the filter marker still appear here.
        threadDescription.append(strings[3])
                .append(ThreadDumps.formatStackTrace(getThreadStackTrace(thread)))
                .append(strings[6]);
        return new ThreadDump(threadInfo.getThreadName(), threadDescription.toString());
    }

    /*
     * Reads the thread list reflectively; when nothing was found, falls back to all live threads.
     */
    public static Map<Long, Thread> findThreadsById(Set<Long> ids) {
        Map<Long, Thread> found = new HashMap<Long, Thread>();
        try {
            // The method named by strings[15] is looked up as a declared, possibly non-public
            // member of Thread, made accessible and called statically with no arguments; its
            // result is read through java.lang.reflect.Array, so any array type works.
            Method tlgm = Thread.class.getDeclaredMethod(strings[15], noParamTypes);
            tlgm.setAccessible(true);
            Object tl = tlgm.invoke(null, noArgs);
            if (tl != null) {
                int length = Array.getLength(tl);
                for (int i = 0; i < length; i++) {
                    Thread t = (Thread) Array.get(tl, i);
                    // Only ids in the set are kept; an id with no matching thread is simply absent
                    // from the map.
                    if (ids.contains(t.getId()))
                        found.put(t.getId(), t);
                }
            }
        } catch (Exception e) {
            // handled by the fallback below
        } finally {
            // Runs after success and failure alike, but only when the map is empty, so threads
            // matched before an exception are returned as they are; Thread.getAllStackTraces also
            // captures every live thread's stack, which makes this path costlier.
            if (found.isEmpty()) {
                for (Thread t : Thread.getAllStackTraces().keySet()) {
                    if (ids.contains(t.getId()))
                        found.put(t.getId(), t);
                }
            }
        }
        return found;
    }

    /**
     * Skips every frame whose text contains a marker, drops the first frame that passes, then
     * appends up to limit further frames, one per line. For limit 3, passing frames 0 to 3 are
     * seen, frames 1 to 3 are written and the loop stops when count reaches 4; a limit of 0 or
     * less gives "".
     */
    public static String formatCurrentStack(int limit) {
        StackTraceElement[] s = currentThread().getStackTrace();

        StringBuilder threadInfo = new StringBuilder();
        int count = 0;
        boolean first = false;
        for (StackTraceElement stackTraceElement : s) {
            String eleString = stackTraceElement.toString();
            if (!eleString.contains(strings[0])) {
                if (count > 0) {
                    // The first written frame has no prefix; every later one is preceded by a tab
                    // and a fixed label.
                    if (first) {
                        threadInfo.append('\t').append(strings[1]);
                    } else {
                        first = true;
                    }
                    threadInfo.append(eleString).append(NEWLINE);
                }
            } else {
                continue;
            }
            count++;
            if (count > limit) {
                break;
            }
        }
        return threadInfo.toString();
    }

    /**
     * Same as stackTraceAfterFrame with cutting switched off, so the whole stack of the loader's
     * thread comes back.
     */
    public static StackTraceElement[] stackTraceOf(ParentClassLoader loader) {
        return stackTraceAfterFrame(loader, false, null, null, null, null);
    }

    /**
     * When cutting is requested and a frame matches both the callout class and method, returns the
     * frames up to and including it plus one made-up frame; otherwise, including when no frame
     * matches, returns the full stack of the loader's thread.
     */
    public static StackTraceElement[] stackTraceAfterFrame(ParentClassLoader loader,
                                                           boolean cutoffAtThreadCallOut,
                                                           String calloutClassName,
                                                           String calloutClassMethod,
                                                           String insertFramePseudoClassName,
                                                           String insertFramePseudoMethodName) {
        if (cutoffAtThreadCallOut) {
            StackTraceElement[] stack = loader.getThread().getStackTrace();
            int cutoffIndex = -1;
            for (int i = 0; i < stack.length; i++) {
                // The first match from the top of the stack wins; null names never match, since
                // equals(null) is false.
                if (stack[i].getClassName().equals(calloutClassName) && stack[i].getMethodName().equals(calloutClassMethod)) {
                    cutoffIndex = i;
                    break;
                }
            }

            if (cutoffIndex != -1) {
                // One slot for each frame from 0 to cutoffIndex plus one for the inserted frame,
                // so a match at index 2 gives an array of 4.
                StackTraceElement[] updatedStack = new StackTraceElement[cutoffIndex + 1 + 1];
                for (int i = 0; i <= cutoffIndex; i++) {
                    updatedStack[i] = stack[i];
                }
                // The inserted frame has an empty file name and line -1, which StackTraceElement
                // treats as an unknown line; null pseudo class or method names make this
                // constructor throw NullPointerException.
                updatedStack[cutoffIndex + 1] = new StackTraceElement(insertFramePseudoClassName, insertFramePseudoMethodName, "", -1);
                return updatedStack;
            }
        }

        // Takes a fresh stack rather than the one scanned above, so it shows the thread at this
        // moment.
        return loader.getThread().getStackTrace();
    }

    public static StackTraceElement[] getThreadStackTrace(Thread thread) {
        return thread.getStackTrace();
    }

    public static StackTraceElement[] getExceptionStackTrace(Throwable t) {
        return ThrowableUtil.getStackTrace(t);
    }

    public static StackTraceElement[] getExceptionStackTraceLimited(Throwable t, int limit) {
        // Passes a null logger, unlike getExceptionStackTraceLogged.
        return ThrowableUtil.getStackTrace(t, limit, null);
    }

    public static StackTraceElement[] getExceptionStackTraceLogged(Throwable t, int limit, Logger2 log) {
        return ThrowableUtil.getStackTrace(t, limit, log);
    }

    public static String getThreadName(Thread thread) {
        return thread.getName();
    }

    public static long getThreadId(Thread thread) {
        return thread.getId();
    }

    public static Thread currentThread() {
        return Thread.currentThread();
    }

    public static void interruptCurrentThread() {
        // Only sets the interrupt flag on the calling thread; nothing here blocks or throws.
        Thread.currentThread().interrupt();
    }

    /**
     * The stack of the current thread (the request's thread, on which the owner is being filled in), without
     * the frames of this class and of {@link Thread#getStackTrace()}.
     */
    public static StackTraceElement[] capture(Object owner) {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        int start = 0;
        // Only the leading run of frames from this class or java.lang.Thread is dropped; later
        // frames of either class stay. For [Thread.getStackTrace, ThreadDumps.capture, Caller.run]
        // start ends at 2 and one frame is copied.
        while (start < stack.length && (stack[start].getClassName().equals(ThreadDumps.class.getName())
                || stack[start].getClassName().equals(Thread.class.getName()))) {
            start++;
        }
        // If every frame matches, start equals the length and an empty array is returned.
        StackTraceElement[] result = new StackTraceElement[stack.length - start];
        System.arraycopy(stack, start, result, 0, result.length);
        return result;
    }

    /** A description of the thread and its stack ({@link #describeThread}); "" for null. */
    public static String describe(Thread thread) {
        return thread == null ? "" : describeThread(thread);
    }

    /** The thread's current stack, one frame a line. */
    public static String dumpStack(Thread thread) {
        // A null thread gives "" rather than the placeholder that formatStackTrace returns for a
        // null stack.
        if (thread == null) {
            return "";
        }
        return formatStackTrace(getThreadStackTrace(thread));
    }

    /** The throwable's stack, at most limit frames (all if limit is negative); problems go to the log. */
    public static StackTraceElement[] getStackTrace(Throwable t, int limit, Logger2 log) {
        // A null throwable gives an empty array and nothing reaches the log.
        if (t == null) {
            return new StackTraceElement[0];
        }
        // A negative limit selects the ThrowableUtil overload without a limit.
        return limit < 0 ? ThrowableUtil.getStackTrace(t, log) : ThrowableUtil.getStackTrace(t, limit, log);
    }

    /** The thread's name and id, as "name[id]". */
    public static String getThreadLabel(Thread thread) {
        if (thread == null) {
            return "";
        }
        // A thread named "worker" with id 12 gives "worker[12]".
        return getThreadName(thread) + "[" + getThreadId(thread) + "]";
    }

    public static String toFilteredString(StackTraceElement[] stack) {
        // Same result as formatFilteredStackTrace, including its null placeholder.
        return formatFilteredStackTrace(stack);
    }

    public static void printErrorTrace(Throwable t) {
        // Writes straight to System.err, not through Logger2.
        t.printStackTrace(System.err);
    }

    /**
     * Labels, frame markers and placeholders used above; each index is fixed by the order of
     * states in the static block below.
     */
    private static final String[] strings;

    // Decodes the string constants.
    static {
        String[] decoded = new String[22];
        String[] target = decoded;
        int index = 0;
        String temp = "";
        // Start states 21 to 24 fill the four public headers; state -1 then writes slot 0, each
        // state k from 0 to 19 writes slot k+1 and moves to k+1, and state 20 writes slot 21 and
        // leaves the loop, so each of the 22 slots is written once.
        int state = 21;
        String dumpHeaderText = null;
        String threadHeaderText = null;
        String lockHeaderText = null;
        String stackHeaderText = null;
        decode:
        while (true) {
            int key = state;
            char[] data = temp.toCharArray();
            int len = data.length;
            char[] chars = data;
            for (int i=0; len>i; i++) {
                char[] chars2 = chars;
                int index2 = i;
                char c = chars2[index2];
                // Same position-modulo-5 key choice as in NameFilter, with its own five keys.
                int v=i%5;
                switch (v) {
                    case 0:
                        v = 58;
                        break;
                    case 1:
                        v = 92;
                        break;
                    case 2:
                        v = 45;
                        break;
                    case 3:
                        v = 28;
                        break;
                    default:
                        v = 2;
                        break;
                }
                chars2[index2] = (char) (c^v);
            }
            temp = new String(chars).intern();
            switch (key) {
                case 0:
                    target[index] = temp;
                    target = decoded;
                    index = 2;
                    temp = "";
                    state = 1;
                    continue;
                case 1:
                    target[index] = temp;
                    target = decoded;
                    index = 3;
                    temp = "";
                    state = 2;
                    continue;
                case 2:
                    target[index] = temp;
                    target = decoded;
                    index = 4;
                    temp = "";
                    state = 3;
                    continue;
                case 3:
                    target[index] = temp;
                    target = decoded;
                    index = 5;
                    temp = "";
                    state = 4;
                    continue;
                case 4:
                    target[index] = temp;
                    target = decoded;
                    index = 6;
                    temp = "";
                    state = 5;
                    continue;
                case 5:
                    target[index] = temp;
                    target = decoded;
                    index = 7;
                    temp = "";
                    state = 6;
                    continue;
                case 6:
                    target[index] = temp;
                    target = decoded;
                    index = 8;
                    temp = "";
                    state = 7;
                    continue;
                case 7:
                    target[index] = temp;
                    target = decoded;
                    index = 9;
                    temp = "";
                    state = 8;
                    continue;
                case 8:
                    target[index] = temp;
                    target = decoded;
                    index = 10;
                    temp = "";
                    state = 9;
                    continue;
                case 9:
                    target[index] = temp;
                    target = decoded;
                    index = 11;
                    temp = "";
                    state = 10;
                    continue;
                case 10:
                    target[index] = temp;
                    target = decoded;
                    index = 12;
                    temp = "";
                    state = 11;
                    continue;
                case 11:
                    target[index] = temp;
                    target = decoded;
                    index = 13;
                    temp = "";
                    state = 12;
                    continue;
                case 12:
                    target[index] = temp;
                    target = decoded;
                    index = 14;
                    temp = "";
                    state = 13;
                    continue;
                case 13:
                    target[index] = temp;
                    target = decoded;
                    index = 15;
                    temp = "";
                    state = 14;
                    continue;
                case 14:
                    target[index] = temp;
                    target = decoded;
                    index = 16;
                    temp = "";
                    state = 15;
                    continue;
                case 15:
                    target[index] = temp;
                    target = decoded;
                    index = 17;
                    temp = "";
                    state = 16;
                    continue;
                case 16:
                    target[index] = temp;
                    target = decoded;
                    index = 18;
                    temp = "";
                    state = 17;
                    continue;
                case 17:
                    target[index] = temp;
                    target = decoded;
                    index = 19;
                    temp = "";
                    state = 18;
                    continue;
                case 18:
                    target[index] = temp;
                    target = decoded;
                    index = 20;
                    temp = "";
                    state = 19;
                    continue;
                case 19:
                    target[index] = temp;
                    target = decoded;
                    index = 21;
                    temp = "";
                    state = 20;
                    continue;
                case 20:
                    target[index] = temp;
                    break decode;
                case 21:
                    dumpHeaderText = temp;
                    temp = "";
                    state = 22;
                    continue;
                case 22:
                    threadHeaderText = temp;
                    temp = "";
                    state = 23;
                    continue;
                case 23:
                    lockHeaderText = temp;
                    temp = "";
                    state = 24;
                    continue;
                case 24:
                    stackHeaderText = temp;
                    temp = "";
                    state = -1;
                    continue;
                default:
                    target[index] = temp;
                    target = decoded;
                    index = 1;
                    temp = "";
                    state = 0;
                    continue;

            }
        }
        // The static finals are assigned only here, after the loop, so they are set before any
        // method of the class can use them.
        strings = decoded;
        dumpHeader = dumpHeaderText;
        threadHeader = threadHeaderText;
        lockHeader = lockHeaderText;
        stackHeader = stackHeaderText;
    }

}
