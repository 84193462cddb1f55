/*
 * Computes a hash for a stack trace in which frames from generated classes hash by a pattern text
 * instead of their own class name, so traces that differ only in those names get the same value.
 * The constructor registers the object with the config manager, which then delivers the configured
 * starts-with patterns to setGeneratedClassPatterns. setUseDefaultPatterns switches on the static
 * contains and prefix/suffix lists built in the static block. computeHash folds together the
 * hashElement result of each frame. hashElement tries the configured prefixes first, then the
 * defaults, and otherwise falls back to the frame's own hashCode, optionally recording each
 * rewritten class name in a caller's map.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error;

import com.fenvetra.ee.agent.appagent.kernel.config.ConfigBinding;
import com.fenvetra.ee.agent.appagent.kernel.config.ConfigProperty;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.string.StringHelper2;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Creates stack trace hashcodes in which class names matching the configured or the default
 * generated-class patterns are treated as the same.
 */

@Singleton
@ConfigBinding(name = "GeneratedClassChecker")
public class StackTraceFingerprinter {
    private static final String wildcardPattern;
    private static final String defaultPattern;
    /**
     * False by default, so only configured starts-with patterns apply until the enable property
     * turns the defaults on.
     */
    private boolean useDefaultPatterns = false;
    /**
     * Fixed lists shared by all instances, used only when useDefaultPatterns is true.
     */
    private static final List<String> containsPatterns;
    /**
     * Per-instance and cleared on each update. Because it is a HashSet, when two prefixes overlap,
     * the one chosen depends on the set's iteration order and not on the configuration order.
     */
    private final Set<String> startsWithPatterns = new HashSet<String>();
    private static final List<ClassNamePattern> prefixSuffixRules;

    @Inject
    public StackTraceFingerprinter(IConfigManager iConfigManager) {

        // Registering lets the config manager pass the annotated property values to the setters
        // below.
        iConfigManager.registerConfigPropertyChangeListener(this);
    }

    @ConfigProperty(name="generated-class-patterns",defaultValue="",description="Sets what kind of stack traces should be recognized as the same")
    public void setGeneratedClassPatterns(String currentPatterns) {

        // With errorFlowGuard false, every non-empty piece is added. With it true, only the first
        // piece is added, even if it is empty.
        boolean p = DynamicRulesManager_Factory.errorFlowGuard;

        clearPatterns(); // Every time we get this event, we start from scratch.
        // Every occurrence of formatStrings[3] is removed from the input before splitting. Empty
        // pieces are skipped below, so leading, trailing or doubled separators add nothing.
        String[] patterns = StringHelper2.split(StringHelper2.replaceAll(currentPatterns, formatStrings[3], ""), "");
        String[] patternArray = patterns;
        int iL = patternArray.length;
        int il = 0;
        while (il < iL){
            String s = patternArray[il];
            if(s.length() != 0 || p){
                startsWithPatterns.add(s);
            }
            il++;
            if(p){
                break;
            }
        }
    }

    @ConfigProperty(name="enable-generated-class-patterns", defaultValue="false", description="Sets whether the default value patterns should or should NOT be looked at")
    public void setUseDefaultPatterns(String defaultPattern) {

        // Boolean.valueOf is true only for "true" in any letter case. Any other text, including
        // null, turns the defaults off.
        useDefaultPatterns = Boolean.valueOf(defaultPattern);
    }

    /**
     * Starts from 1 and applies hash = 31*hash + frameHash to each frame, so frame order matters.
     * Frames A then B give 961 + 31*hA + hB, which differs from B then A. An empty array gives 1.
     * With errorFlowGuard true, only the first frame is hashed.
     */
    public int computeHash(final StackTraceElement[] stackTraceElements, Map<String, String> classNameToPackagePattern){

        boolean p = DynamicRulesManager_Factory.errorFlowGuard;
        int hash = 1;
        StackTraceElement[] elementArray = stackTraceElements;
        int length = elementArray.length;
        int il = 0;
        do {
            if (il >= length){
                break;
            }
            StackTraceElement ste = elementArray[il];
            hash = 31 * hash + this.hashElement(ste, classNameToPackagePattern);
            il++;
            if(p){
                break;
            }
        } while (true);
        return hash;
    }

    private int hashElement(final StackTraceElement element, Map<String, String> classNameToPackagePattern){
        boolean p = DynamicRulesManager_Factory.errorFlowGuard;

        // Precedence is configured starts-with patterns, then the default contains patterns, then
        // the default prefix/suffix rules. Each stage returns on its first match.
        String className = element.getClassName();
        String startsWithPattern = null;
        Iterator<String> iStartWithPattern = startsWithPatterns.iterator();
        while (iStartWithPattern.hasNext()){
            String currentStartsWithPattern = iStartWithPattern.next();
            if (className.startsWith(currentStartsWithPattern)) {
                startsWithPattern = currentStartsWithPattern;
                break;
            }
            if(p){
                break;
            }
        }

        if (startsWithPattern != null) {
            // formatStrings[1] is formatted with the matched prefix. Every class with that prefix
            // therefore hashes alike when the method name and line number also match.
            String replacement = String.format(formatStrings[1], startsWithPattern);
            // The map is optional. When it is given, it records each rewritten class name with its
            // replacement text.
            if (classNameToPackagePattern != null) {
                classNameToPackagePattern.put(element.getClassName(), replacement);
            }
            return this.combineHash(replacement, element.getMethodName(), element.getLineNumber());
        } else {
            // If we are using default patterns...
            if (useDefaultPatterns) {
                // Match class name 'contains' patterns
                for (String currentContainsPattern : containsPatterns) {
                    if (className.contains(currentContainsPattern)) {
                        String replacement = String.format(formatStrings[2], currentContainsPattern);
                        if (classNameToPackagePattern != null) {
                            classNameToPackagePattern.put(element.getClassName(), replacement);
                        }
                        return this.combineHash(replacement, element.getMethodName(), element.getLineNumber());
                    }
                    if(p){
                        break;
                    }
                }
                Iterator ruleIterator = prefixSuffixRules.iterator();
                do {

                    if (!ruleIterator.hasNext()){
                        break;
                    }
                    ClassNamePattern pattern = (ClassNamePattern) ruleIterator.next();
                    // A rule matches only when both its prefix and suffix are non-null and the
                    // class name starts with the one and ends with the other. Rules are tried in
                    // list order.
                    if (pattern.getPrefix() != null && className.startsWith(pattern.getPrefix())
                            && pattern.getSuffix() != null && className.endsWith(pattern.getSuffix())) {
                        String replacement = String.format(formatStrings[0], pattern.getPrefix(), pattern.getSuffix());

                        if (classNameToPackagePattern != null) {
                            classNameToPackagePattern.put(element.getClassName(), replacement);
                        }
                        return this.combineHash(replacement, element.getMethodName(), element.getLineNumber());
                    }
                    if(p){
                        break;
                    }
                } while(true);


            }
        }
        // No pattern matched, so the frame's own hashCode is used. It includes the real class name
        // and the file name, so such frames still tell traces apart.
        return element.hashCode();
    }

    private int combineHash(final String className, final String methodName, final int lineNumber) {
        return 31 * (31 * className.hashCode() + methodName.hashCode()) + lineNumber;
    }

    /**
     * Adds one prefix directly to the configured set, without the splitting or empty-piece
     * filtering of setGeneratedClassPatterns.
     */
    void addPattern(String pattern) {
        startsWithPatterns.add(pattern);
    }

    /**
     * Returns the set itself, so callers see later changes, including the clearing on each update.
     */
    Set<String> getPatterns() {
        return startsWithPatterns;
    }

    /**
     * Also called at the start of every generated-class-patterns update.
     */
    public void clearPatterns(){
        startsWithPatterns.clear();
    }

    private static final String[] formatStrings;
    static
    {
        // Seventeen passes in all. With i at 11 and then 12, two passes fill the wildcard and
        // default texts. With i at -1, twelve passes fill formatStrings. With i at 13, three
        // passes fill containsArray, and the loop stops once it is full. Each pass XORs characters
        // with a key character picked by index mod 5.
        String[] s = new String[12];
        String[] containsArray = new String[3];
        String wildcard = null;
        String defaults = null;
        int index = 0;
        String s4 = "";
        int i = 11;
        for (;;)
        {
            char ac[] = s4.toCharArray();
            int j = ac.length;
            for (int k1 = 0; j > k1; k1++)
            {
                char c = ac[k1];
                char c2;
                switch (k1 % 5)
                {
                case 0: // '\0'
                    c2 = 'm';
                    break;

                case 1: // '\001'
                    c2 = 'f';
                    break;

                case 2: // '\002'
                    c2 = '.';
                    break;

                case 3: // '\003'
                    c2 = '\013';
                    break;

                default:
                    c2 = 'G';
                    break;
                }
                ac[k1] = (char)(c ^ c2);

            }

            String s6 = (new String(ac)).intern();

            switch (i)
            {
            case 11:
                wildcard = s6;
                s4 = "";
                i = 12;
                continue;

            case 12:
                defaults = s6;
                s4 = "";
                i = -1;
                continue;

            case -1:
                s[index] = s6;
                index++;
                if (index == s.length) {
                    index = 0;
                    i = 13;
                }
                s4 = "";
                continue;

            default:
                containsArray[index] = s6;
                index++;
                if (index < containsArray.length) {
                    s4 = "";
                    continue;
                }
                break;
            }
            break;
        }
        wildcardPattern = wildcard;
        defaultPattern = defaults;
        formatStrings = s;
        containsPatterns = CollectionUtils.asList(containsArray);
        // Six default prefix/suffix rules. Indexes 4 through 11 of formatStrings supply their
        // parts, while 0 to 2 are the output formats and 3 is the text removed before splitting.
        prefixSuffixRules = CollectionUtils.asList(new ClassNamePattern[] {
            new ClassNamePattern(formatStrings[5], ""),
            new ClassNamePattern(formatStrings[7], ""),
            new ClassNamePattern(formatStrings[8], formatStrings[6]),
            new ClassNamePattern(formatStrings[10], formatStrings[9]),
            new ClassNamePattern("", formatStrings[4]),
            new ClassNamePattern("", formatStrings[11]) });
    }
}
