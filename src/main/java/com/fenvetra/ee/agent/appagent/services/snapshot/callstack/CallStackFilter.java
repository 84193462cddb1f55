/*
 * Holds the settings for trimming captured call stacks and decides, per class name, whether a
 * frame is excluded, included or filtered. Frame-count limits live in atomic counters. The prefix
 * arrays are volatile and are swapped whole by the setters, so a reader sees either the old array
 * or the new one. isFiltered chooses between a plain prefix test against
 * CallStackWhitelist.firstGroup and a stack walk, depending on walkStack. walkStack is set in the
 * constructor from a system property and can be overridden later. Log text and several prefixes
 * come from the STRINGS table, which the static initializer fills before any instance exists.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

import com.fenvetra.ee.util.SystemHelper;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.javaspecific.AtomicCounter;
import com.fenvetra.ee.util.javaspecific.BooleanFlag;
import com.fenvetra.ee.util.spi.AtomicFlag;
import com.fenvetra.ee.util.spi.Counter;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;
import java.util.Set;

public class CallStackFilter
        implements Serializable {

    private static final long serialVersionUID = 1L;
    private static final boolean DEBUG = false;
    private static final Logger logger;

    private static final int MIN_MAX_LENGTH = 10;
    private static final int DEFAULT_MAX_LENGTH = 50;
    private static final int DEFAULT_DEPTH = 10;
    private static final int DEFAULT_THRESHOLD = 30;
    /**
     * Max number of frames after filtering
     */
    private Counter maxFrames = new AtomicCounter();

    /**
     * Number of frames used when all frames are requested.
     */
    private Counter maxLength = new AtomicCounter(DEFAULT_MAX_LENGTH);

    public static final String EMPTY = "";
    private final String name;

    /**
     * max number of stack frames to go through
     */
    private Counter depth = new AtomicCounter();

    /*
     * The maximum number of internal frames that are tested.
     */
    private Counter threshold = new AtomicCounter();

    /*
     * Whether the callstack filter is enabled.
     */
    private AtomicFlag enabled = new BooleanFlag();

    // ------------------------------------- //
    // --- excluded prefixes
    // ------------------------------------- //
    private static String[] emptyArray;
    /**
     * These start as the shared emptyArray, which the static block assigns before any constructor
     * can run. The match loops therefore find nothing until a setter installs real prefixes.
     */
    private volatile String[] excludedPackages = (String[]) emptyArray;
    private volatile String[] excludedClasses = (String[]) emptyArray;

    // ------------------------------------- //
    // --- included prefixes
    // ------------------------------------- //
    private volatile String[] includedPackages = (String[]) emptyArray;
    private volatile String[] includedClasses = (String[]) emptyArray;

    /**
     * Only stored and returned here; none of the filtering methods in this class read it.
     */
    private volatile int captureDepth;

    private volatile boolean walkStack = false;

    private static final String[] STRINGS;

    static {
        // Each entry passes through decode in order, so STRINGS keeps the same indices as this
        // array. Callers rely on those fixed positions, such as STRINGS[3] and STRINGS[12].
        String[] encoded = {"", "", "", "", "", "", "", "", "", "", "", "", ""};
        String[] decoded = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            decoded[i] = decode(encoded[i]);
        }
        STRINGS = decoded;
        logger = Logger.getLogger(decode(""));
        emptyArray = new String[0];
    }

    // XOR-decodes an obfuscated string literal
    private static String decode(String s) {
        // Each character is XORed with a key that cycles every five positions, and applying the
        // same XOR twice gives the original character back. For example, index 7 gives 7 % 5 = 2
        // and uses key 71. The result is interned, so equal results share one instance.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 55;
                    break;
                case 1:
                    key = 58;
                    break;
                case 2:
                    key = 71;
                    break;
                case 3:
                    key = 39;
                    break;
                default:
                    key = 123;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * The depth and threshold defaults of 10 and 30 are applied here, and maxLength keeps its
     * field default of 50. walkStack becomes true whenever the STRINGS[12] property is set at all,
     * whatever its value.
     */
    public CallStackFilter(String name, int maxFrames) {
        depth.set(DEFAULT_DEPTH);
        threshold.set(DEFAULT_THRESHOLD);
        this.maxFrames.set(maxFrames);
        this.name = name;
        walkStack = SystemHelper.getSystemProperty(STRINGS[12]) != null;
    }

    // ------------------------------------- //
    // --- _depth
    // ------------------------------------- //
    public void setDepth(int aDepth) {
        // The value is only logged and stored when it differs from the current one. The read and
        // the write are separate calls, not one atomic step.
        if (aDepth != depth.get()) {
            logger.info(STRINGS[8] + depth.get() + STRINGS[9] + aDepth);
            depth.set(aDepth);
        }
    }

    // ------------------------------------- //
    // --- _maxFrames
    // ------------------------------------- //
    public boolean isUnlimited() {
        // Zero or any negative value, such as -5, counts as unlimited.
        return !(maxFrames.get() > 0);
    }

    /**
     * allFrames takes priority and returns maxLength. Otherwise an unlimited filter falls back to
     * depth. For example, maxFrames 0 with depth 10 gives 10, while maxFrames 25 gives 25 whatever
     * depth is.
     */
    public int getDepth(final boolean allFrames) {
        if (allFrames) {
            return maxLength.get();
        }
        if (isUnlimited()) {
            return depth.get();
        }
        return maxFrames.get();
    }

    public void setMaxFrames(String aMaxFrames) {
        // A null or empty value resets maxFrames to 0, which makes the filter unlimited. The
        // message is logged only when debug logging is on, because DEBUG is a false constant.
        if (StringUtils.isNullOrEmpty(aMaxFrames)) {
            maxFrames.set(0);
            if (!DEBUG && !logger.isDebugEnabled()) {
                return;
            }
            logger.info(STRINGS[1]);
            return;
        }
        // 0 is passed as the default, so text that yields the default also makes the filter
        // unlimited.
        maxFrames.set(StringUtils.toIntOrDefault(aMaxFrames, 0));
        if (DEBUG || logger.isDebugEnabled()) {
            logger.debug(STRINGS[2] + maxFrames.get() + "");
        }
    }

    // ------------------------------------- //
    // --- _maxLength
    // ------------------------------------- //
    public int getMaxLength() {
        return maxLength.get();
    }

    public void setMaxLength(String aMaxLength) {
        // The value is clamped from below only. For example, "4" becomes 10 and "80" stays 80.
        int len = StringUtils.toIntOrDefault(aMaxLength, DEFAULT_MAX_LENGTH);
        if (len < MIN_MAX_LENGTH)
            len = MIN_MAX_LENGTH;
        this.maxLength.set(len);
    }

    // ------------------------------------- //
    // --- _threshold
    // ------------------------------------- //
    public int getThreshold() {
        return threshold.get();
    }

    public void setThreshold(int aThreshold) {
        threshold.set(aThreshold);
    }

    // ------------------------------------- //
    // --- _enabled
    // ------------------------------------- //
    public boolean isEnabled() {
        return enabled.get();
    }

    public void setEnabled(boolean isEnabled) {
        enabled.set(isEnabled);
    }

    // ------------------------------------- //
    // --- packages
    // ------------------------------------- //
    public void setExcludedPackages(String[] aPackages) {
        excludedPackages = normalizePrefixes(aPackages);
        logger.info(STRINGS[5] + CollectionUtils.arrayToString(excludedPackages));
    }

    public void setIncludedPackages(String[] aPackages) {
        includedPackages = normalizePrefixes(aPackages);
        logger.info(STRINGS[0] + CollectionUtils.arrayToString(includedPackages));
    }

    /**
     * Returns a new array, with the shared empty array for null or empty input.
     */
    private String[] normalizePrefixes(String[] aPackages) {
        if (aPackages == null || aPackages.length == 0)
            return (String[]) emptyArray;
        String[] result = new String[aPackages.length];
        for (int i = 0, maxI = aPackages.length; i < maxI; i++) {
            String packageName = aPackages[i];
            // Any exception while trimming an entry is caught, for instance the
            // NullPointerException from a null entry. It is logged with the raw entry and leaves
            // that slot null.
            try {
                packageName = packageName.substring(0, packageName.indexOf(""));
                packageName = packageName.substring(packageName.indexOf("") + 1);
                if (DEBUG || logger.isDebugEnabled())
                    logger.debug(STRINGS[10] + packageName);
                packageName = StringUtils.removeTrailingSeparator(packageName);
                result[i] = packageName.endsWith("") ? packageName : packageName + "";
            } catch (Exception exc) {
                logger.warn(STRINGS[11] + aPackages[i], exc);
            }
        }
        // Null slots from failed entries are dropped here, so the result can be shorter than the
        // input.
        return Arrays.stream(result).filter(Objects::nonNull).toArray(String[]::new);
    }

    // ------------------------------------- //
    // --- classes
    // ------------------------------------- //
    public void setExcludedClasses(String aClasses, boolean logChange) {
        excludedClasses = parsePrefixes(aClasses);
        if (logChange) {
            logger.info(STRINGS[7] + CollectionUtils.arrayToString(excludedClasses));
        }
    }

    public void setIncludedClasses(String aClasses) {
        includedClasses = parsePrefixes(aClasses);
        logger.info(STRINGS[4] + CollectionUtils.arrayToString(includedClasses));
    }

    /**
     * Unlike normalizePrefixes, this has no exception handling or null removal, so an exception
     * from an entry propagates to the setter and the field keeps its old array.
     */
    private String[] parsePrefixes(String aList) {
        if (StringUtils.isNullOrEmpty(aList)) {
            return (String[]) emptyArray;
        }
        String[] entries = StringUtils.split(aList);
        String[] result = new String[entries.length];
        for (int i = 0, maxI = entries.length; i < maxI; i++) {
            String entry = StringUtils.removeTrailingSeparator(entries[i]);
            result[i] = entry.endsWith("") ? entry : entry + "";
        }
        return result;
    }

    public boolean containsMethod(String className, String methodName) {
        // The raw Set comes from the shared whitelist map; a class with no entry yields false.
        Set methods = CallStackWhitelist.allowedMethods.get(className);
        return methods != null && methods.contains(methodName);
    }

    /**
     * Package prefixes are tested before class prefixes, and the first startsWith match wins. With
     * both arrays empty, the result is false.
     */
    public boolean isExcluded(String className) {
        for (int i = 0, maxI = excludedPackages.length; i < maxI; i++) {
            if (className.startsWith(excludedPackages[i])) {
                return true;
            }
        }
        for (int i = 0; i < excludedClasses.length; i++) {
            if (className.startsWith(excludedClasses[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same prefix matching as isExcluded but with the include arrays; empty arrays mean
     * nothing is included.
     */
    public boolean isIncluded(String className) {
        for (int i = 0; i < includedPackages.length; i++) {
            if (className.startsWith(includedPackages[i])) {
                return true;
            }
        }
        for (int i = 0; i < includedClasses.length; i++) {
            if (className.startsWith(includedClasses[i])) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------- //
    // --- isFiltered
    // ------------------------------------- //
    public boolean isFiltered(String className, StackFrames<StackTraceElement> stack, int stackIndex) {
        // In prefix mode, stack and stackIndex are ignored, so callers may pass null for the
        // stack.
        if (!this.walkStack)
            return isFilteredByPrefix(className);
        return isFilteredByStack(className, stack, stackIndex);
    }

    private boolean isFilteredByPrefix(String className) {
        boolean isFiltered = false;
        for (int i = 0; i < CallStackWhitelist.firstGroup.length; i++) {
            if (className.startsWith(CallStackWhitelist.firstGroup[i])) {
                isFiltered = true;
                break;
            }
        }
        return isFiltered;
    }

    private boolean isFilteredByStack(String className, StackFrames<StackTraceElement> stack, int stackIndex) {
        boolean isFiltered = false;

        // An ignored class is never filtered, even if it also starts with the internal prefix,
        // because this check comes first.
        if (!isIgnoredClass(className)) {
            if (isInternalClass(className)) {
                return true;
            }

            // walk back through the calling frames
            if (className.startsWith(STRINGS[3]) && stackIndex > 0 && stack != null) {
                // Scans frames at lower indices, from stackIndex - 1 down to 0. For stackIndex 3,
                // that means frames 2, 1 and 0. It stops at the first ignored frame, which leaves
                // the frame unfiltered, or at the first internal frame, which filters it. If
                // neither is found, the frame is not filtered.
                for (int j = stackIndex - 1; j >= 0; j--) {
                    className = stack.get(j).getClassName();
                    if (isIgnoredClass(className)) {
                        break;
                    }
                    if (isInternalClass(className)) {
                        isFiltered = true;
                        break;
                    }
                }
            }
        }
        return isFiltered;
    }

    // ------------------------------------- //
    // --- isInternalClass
    // ------------------------------------- //
    private boolean isInternalClass(String className) {
        // Matches on a single prefix from STRINGS[6].
        return className.startsWith(STRINGS[6]);
    }

    // ------------------------------------- //
    // --- isIgnoredClass
    // ------------------------------------- //
    private boolean isIgnoredClass(String className) {
        boolean isIgnored = false;

        // The whitelist's secondGroup prefixes mark classes that end the stack walk and are never
        // filtered.
        for (int i = 0; i < CallStackWhitelist.secondGroup.length; i++) {
            if (className.startsWith(CallStackWhitelist.secondGroup[i])) {
                isIgnored = true;
                break;
            }
        }

        return isIgnored;
    }

    // ------------------------------------- //
    // --- _name
    // ------------------------------------- //
    public String getName() {
        return this.name;
    }

    public void setCaptureDepth(int depth) {
        this.captureDepth = depth;
    }

    public int getCaptureDepth() {
        return this.captureDepth;
    }

    /**
     * Overrides the choice made in the constructor from the system property and switches which
     * test isFiltered uses from the next call.
     */
    public void setWalkStack(boolean walkStack) {
        this.walkStack = walkStack;
    }
}
