/*
 * Holds the description of one call-graph entry point: name, display name, class with its
 * supertypes, method, return type, suffix and local flag. It also keeps correlation values for a
 * transaction's exit calls. The string getters for the descriptive fields return an empty string
 * instead of null. getSupertypes and every correlation getter return the stored value as is, which
 * may be null. setName logs the whole object at debug level, so the static initializer must fill
 * STRINGS and then logger first. The correlation fields are volatile, so a value written on one
 * thread is seen by readers on other threads.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.List;

public class CallGraph2 {
    private String name;
    
    private String displayName;

    private String className;

    private List<String> supertypes;

    private String methodName;

    private String returnType;

    /**
     * Starts false; only markLocal changes it, and nothing sets it back.
     */
    private boolean local;
    
    private String suffix;

    /**
     * Created at the end of the static initializer, after STRINGS is filled; used only by setName.
     */
    private static final Logger logger;

    /**
     * Eleven entries: 0 to 7 are the field labels used by toString, and 8 to 10 are the parts of
     * the setName debug message.
     */
    private static final String[] STRINGS;

    public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
        // The check skips building the message, which calls toString, when debug logging is off.
        if (logger.isDebugEnabled()) {
            // Logs the object after the new name is stored; a null name prints the fixed
            // placeholder entry instead.
            logger.debug(STRINGS[8] + toString() + STRINGS[9] + (name != null ? name : STRINGS[10]));
        }
	}

    public String getSuffix() {
        return nonNullOrEmpty(suffix);
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

	/**
	 * Turns null into the empty string for the descriptive getters; any non-null value passes
	 * through unchanged.
	 */
	private String nonNullOrEmpty(String value) {
        return value != null ? value : "";
    }

    public String getClassName() {
        return nonNullOrEmpty(className);
    }

    /**
     * Unlike the other descriptive getters, this returns the stored list as is, so it is null
     * until setSupertypes has run.
     */
    public List<String> getSupertypes() {
        return supertypes;
    }

    /**
     * Class name and supertypes are set only together; there is no separate class name setter.
     */
    public void setSupertypes(List<String> supertypes, String className) {
        this.supertypes = supertypes;
        this.className = className;
    }

    public String getMethodName() {
        return nonNullOrEmpty(methodName);
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public String getDisplayName() {
		return nonNullOrEmpty(displayName);
	}

    public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getReturnType() {
        return nonNullOrEmpty(returnType);
    }

    public void setReturnType(String returnType) {
        this.returnType = returnType;
    }

    public boolean isLocal() {
        return local;
    }

    /**
     * One-way: sets local to true, and no method sets it back to false.
     */
    public void markLocal() {
        this.local = true;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so unset values show as null here rather than as the empty string
        // the getters give.
        return STRINGS[2] + name + '\'' +
                STRINGS[6] + className + '\'' +
                STRINGS[4] + methodName + '\'' +
                STRINGS[7] + displayName + '\'' +
                STRINGS[3] + returnType + '\'' +
                STRINGS[5] + local +
                STRINGS[0] + supertypes +
                STRINGS[1] + suffix + '\'' +
                '}';
    }

    // Decodes the masked string table and the logger name.
    static {
        String[] decoded = new String[11];
        String[] target = decoded;
        int index = 0;
        String encoded = "";
        int state = -1;
        while (true) {
            // The -1 state fills index 0, and each pass raises state and index by one. State 9
            // fills index 10, publishes STRINGS and builds the logger name, so there are eleven
            // passes.
            int current = state;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            while (length > pos) {
                char ch = chars[pos];
                char key;
                switch (pos % 5) {
                case 0:
                    key = 'p';
                    break;
                case 1:
                    key = 'u';
                    break;
                case 2:
                    key = '\u0012';
                    break;
                case 3:
                    key = 'G';
                    break;
                default:
                    key = 'K';
                    break;
                }
                chars[pos] = (char) (ch ^ key);
                pos++;
                length = chars.length;
            }
            String value = String.valueOf(chars);
            String interned = value.intern();
            target[index] = interned;
            switch (current) {
                case 0:
                    target = decoded;
                    index = 2;
                    encoded = "";
                    state = 1;
                    continue;
                case 1:
                    target = decoded;
                    index = 3;
                    encoded = "";
                    state = 2;
                    continue;
                case 2:
                    target = decoded;
                    index = 4;
                    encoded = "";
                    state = 3;
                    continue;
                case 3:
                    target = decoded;
                    index = 5;
                    encoded = "";
                    state = 4;
                    continue;
                case 4:
                    target = decoded;
                    index = 6;
                    encoded = "";
                    state = 5;
                    continue;
                case 5:
                    target = decoded;
                    index = 7;
                    encoded = "";
                    state = 6;
                    continue;
                case 6:
                    target = decoded;
                    index = 8;
                    encoded = "";
                    state = 7;
                    continue;
                case 7:
                    target = decoded;
                    index = 9;
                    encoded = "";
                    state = 8;
                    continue;
                case 8:
                    target = decoded;
                    index = 10;
                    encoded = "";
                    state = 9;
                    continue;
                case 9: {
                    STRINGS = decoded;
                    // The logger name goes through the same five-key XOR as the table entries but
                    // is not stored in STRINGS.
                    char[] loggerChars = "".toCharArray();
                    int loggerLength = loggerChars.length;
                    int loggerPos = 0;
                    while (loggerLength > loggerPos) {
                        char loggerCh = loggerChars[loggerPos];
                        char loggerKey;
                        switch (loggerPos % 5) {
                        case 0:
                            loggerKey = 'p';
                            break;
                        case 1:
                            loggerKey = 'u';
                            break;
                        case 2:
                            loggerKey = '\u0012';
                            break;
                        case 3:
                            loggerKey = 'G';
                            break;
                        default:
                            loggerKey = 'K';
                            break;
                        }
                        loggerChars[loggerPos] = (char) (loggerCh ^ loggerKey);
                        loggerPos++;
                        loggerLength = loggerChars.length;
                    }
                    // Assigned only after STRINGS, giving setName both values it relies on.
                    logger = Logger.getLogger(String.valueOf(loggerChars).intern());
                    break;
                }
                default:
                    target = decoded;
                    index = 1;
                    encoded = "";
                    state = 0;
                    continue;
            }
            break;
        }
    }

    // What the correlation of the transaction's exit calls keeps once the first header is built: the fixed
    // start of every header, whether a snapshot was asked for downstream, and the caller chain in header form.
    private volatile String headerPrefix;
    /**
     * Becomes true only through markSnapshot and is never cleared.
     */
    private volatile boolean snapshotMarked;
    /**
     * Written only by setCallerIds, together with callerIdsJoined.
     */
    private volatile List<String> callerIds;
    private volatile String callerIdsJoined;
    private volatile String exitTypes;
    private volatile String exitNames;
    private volatile String exitLabels;
    private volatile String matchCriteria;

    public String getHeaderPrefix() {
        return headerPrefix;
    }

    public void setHeaderPrefix(String headerPrefix) {
        this.headerPrefix = headerPrefix;
    }

    public boolean isSnapshotMarked() {
        return snapshotMarked;
    }

    public void markSnapshot() {
        this.snapshotMarked = true;
    }

    public List<String> getCallerIds() {
        return callerIds;
    }

    public String getCallerIdsJoined() {
        return callerIdsJoined;
    }

    /** The ids of the callers, and the same joined as the header carries them. */
    public void setCallerIds(List<String> callerIds, String callerIdsJoined) {
        // The list reference is stored as passed and written before the joined text, as two
        // separate volatile writes.
        this.callerIds = callerIds;
        this.callerIdsJoined = callerIdsJoined;
    }

    public String getExitTypes() {
        return exitTypes;
    }

    public void setExitTypes(String exitTypes) {
        this.exitTypes = exitTypes;
    }

    public String getExitNames() {
        return exitNames;
    }

    public void setExitNames(String exitNames) {
        this.exitNames = exitNames;
    }

    public String getExitLabels() {
        return exitLabels;
    }

    public void setExitLabels(String exitLabels) {
        this.exitLabels = exitLabels;
    }

    public String getMatchCriteria() {
        return matchCriteria;
    }

    public void setMatchCriteria(String matchCriteria) {
        this.matchCriteria = matchCriteria;
    }
}
