/*
 * Builds, once at class load, fixed tables that map class names to sets of method names, along
 * with a header name, a footer name and two string groups. The static block turns each constant
 * into a string by passing it through prepare() and then decode(), and wraps every set and map it
 * stores as unmodifiable. isAllowed() answers from allowedClasses, which holds only the three
 * entries gathered in ownMethodsList, while allowedMethods holds those entries together with the
 * others.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Holds, per class name, the set of method names that are allowed.
 * {@link CallStackWhitelist#isAllowed(String, String)}
 */
class CallStackWhitelist {
    /**
     * Returns false when the class has no entry or its set lacks the method; only allowedClasses
     * is consulted here.
     */
    public static boolean isAllowed(String clazz, String methodName) {
        final Set<String> methods = allowedClasses.get(clazz);

        return methods != null && methods.contains(methodName);
    }

    static final String headerName;
    static final String footerName;
    /**
     * Holds every class entry built in the static block.
     */
    static final Map<String, Set<String>> allowedMethods;
    /**
     * An unmodifiable view over the ownMethodsList HashMap.
     */
    static final Map<String, Set<String>> allowedClasses;

    static final String[] firstGroup;

    static final String[] secondGroup;

    static {
        // Each constant goes through prepare() before decode(), so a one-character input is XORed
        // twice, first with 0x26 and then with the position key.
        headerName = decode(prepare(""));
        footerName = decode(prepare(""));

        secondGroup = new String[] {
                decode(prepare("")),
                decode(prepare(""))
        };

        firstGroup = new String[] {
                decode(prepare("")),
                decode(prepare("")),
                decode(prepare("")),
                decode(prepare("")),
                decode(prepare("")),
                decode(prepare("")),
                decode(prepare(""))
        };

        // Entries placed here reach both allowedClasses and allowedMethods.
        Map<String, Set<String>> ownMethodsList = new HashMap<String, Set<String>>();

        String className = decode(prepare(""));
        Set<String> methods = new HashSet<String>();
        methods.add(decode(prepare("")));
        methods.add(decode(prepare("")));
        ownMethodsList.put(className, Collections.unmodifiableSet(methods));

        className = decode(prepare(""));
        methods = new HashSet<String>();
        methods.add(decode(prepare("")));
        ownMethodsList.put(className, Collections.unmodifiableSet(methods));

        className = decode(prepare(""));
        methods = new HashSet<String>();
        methods.add(decode(prepare("")));
        methods.add(decode(prepare("")));
        methods.add(decode(prepare("")));
        ownMethodsList.put(className, Collections.unmodifiableSet(methods));

        // Entries placed here reach allowedMethods but not allowedClasses.
        Map<String, Set<String>> methodsList = new HashMap<String, Set<String>>();

        // Several classes share the same set of allowed methods
        methods = new HashSet<String>();
        methods.add(decode(prepare("")));
        // The set is wrapped before being mapped, and methods is reassigned to a fresh HashSet
        // before the next group, so later adds never touch a stored set.
        Set<String> sharedMethods = Collections.unmodifiableSet(methods);
        methodsList.put(decode(prepare("")), sharedMethods);
        methodsList.put(decode(prepare("")), sharedMethods);
        methodsList.put(decode(prepare("")), sharedMethods);

        methods = new HashSet<String>();
        methods.add(decode(prepare("")));
        sharedMethods = Collections.unmodifiableSet(methods);
        methodsList.put(decode(prepare("")), sharedMethods);
        methodsList.put(decode(prepare("")), sharedMethods);

        methods = new HashSet<String>();
        methods.add(decode(prepare("")));
        methods.add(decode(prepare("")));
        sharedMethods = Collections.unmodifiableSet(methods);
        methodsList.put(decode(prepare("")), sharedMethods);
        methodsList.put(decode(prepare("")), sharedMethods);

        className = decode(prepare(""));
        methods = new HashSet<String>();
        methods.add(decode(prepare("")));
        methodsList.put(className, Collections.unmodifiableSet(methods));

        // Done after methodsList is filled, so for a class name present in both maps the
        // ownMethodsList set replaces the other.
        methodsList.putAll(ownMethodsList);
        allowedMethods = Collections.unmodifiableMap(methodsList);
        allowedClasses = Collections.unmodifiableMap(ownMethodsList);
    }

    // Masks the first character of inputs shorter than two characters
    private static char[] prepare(String value) {
        // Only inputs shorter than two characters change, e.g. a one-character input has its
        // single char XORed with 0x26; longer inputs pass through as they are.
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x26;
        }
        return chars;
    }

    // XOR-decodes an obfuscated string constant
    private static String decode(char[] chars) {
        // Works in place on the array from prepare(), cycling five keys by index modulo 5, e.g.
        // index 3 uses key 69 and index 5 wraps back to key 103.
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 103;
                    break;
                case 1:
                    key = 97;
                    break;
                case 2:
                    key = 53;
                    break;
                case 3:
                    key = 69;
                    break;
                default:
                    key = 38;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        // Interned, so equal decoded names share one String instance.
        return new String(chars).intern();
    }

}
