/*
 * Bootstraps a second program from a jar whose path comes from a JVM system property. launch reads
 * that jar's manifest for a class name, loads the class through a JarClassLoader given only that
 * jar, and calls one of its static methods with an empty String array. The static initializer must
 * finish first, because every property key, manifest key, method name and console message that
 * launch uses comes from the launchStrings table it fills. launch catches every Throwable, so
 * callers learn of failures only through console lines.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.util.JarClassLoader;

import java.util.jar.JarFile;

public class AgentLauncher {
    public static final String primaryName;
    public static final String secondaryName;
    public static final String tertiaryName;
    /**
     * Seven entries, filled in index order 0 to 6 by the static initializer. launch reads slot 1
     * as the property key, slot 0 as the manifest attribute, slot 6 as the method name, and the
     * other slots as message prefixes.
     */
    private static final String[] launchStrings;

    public static void launch() {
        try {
            // When the property is unset, launch returns without printing anything, so a missing
            // launch target is silent.
            String string2 = System.getProperty(launchStrings[1]);
            if (string2 == null) {
                return;
            }
            JarFile jarFile = new JarFile(string2);
            // JarFile.getManifest returns null for a jar without a manifest. The
            // NullPointerException that follows goes to the catch block; the null check below only
            // covers a manifest that lacks the attribute.
            String string3 = jarFile.getManifest().getMainAttributes().getValue(launchStrings[0]);
            if (string3 == null) {
                System.out.println(launchStrings[5] + jarFile.getName() + "");
                return;
            }
            System.out.println(launchStrings[2] + string3 + "");
            // addJar has to run before loadClass, because the loader is given only this one jar.
            // The class named in the manifest must therefore be resolvable through it.
            JarClassLoader jarClassLoader = new JarClassLoader(new JarLoaderDelegate(null));
            jarClassLoader.addJar(jarFile.getName());
            // invoke with a null receiver works only for a static method. The empty String array
            // is wrapped in an Object array so it arrives as the single argument instead of being
            // spread as varargs.
            jarClassLoader.loadClass(string3).getMethod(launchStrings[6], String[].class).invoke(null, new Object[]{new String[0]});
            // This prints only after the invoked method returns normally. Anything that method
            // throws skips this line and ends up in the catch.
            System.out.println(launchStrings[3]);
            return;
        }
        catch (Throwable throwable) {
            // Because the catch takes Throwable, errors such as a missing class or a linkage
            // failure are printed here too, and getMessage may be null in the output.
            System.out.println(launchStrings[4] + throwable.getMessage());
            return;
        }
    }

    static {
        // Decodes the string constants with a repeating XOR key.
        String[] arrstring = new String[7];
        String first = null;
        String second = null;
        String third = null;
        // index holds the next launchStrings slot to fill. step chooses where each decoded value
        // is stored and which step comes next.
        int index = 0;
        String string = "";
        int step = 6;
        // Trace of step: 6 fills tertiaryName, 7 fills primaryName and 8 fills secondaryName. Then
        // -1 takes the default branch for slot 0, steps 0 through 5 fill slots 1 to 6, and the
        // last of these breaks out of the loop.
        decoding:
        while (true) {
            char[] arrc = string.toCharArray();
            for (int n = 0; n < arrc.length; ++n) {
                int key;
                // The key cycles with the character position modulo 5, so position 7 uses the case
                // 2 key and position 10 uses the case 0 key.
                switch (n % 5) {
                    case 0: {
                        key = 73;
                        break;
                    }
                    case 1: {
                        key = 55;
                        break;
                    }
                    case 2: {
                        key = 38;
                        break;
                    }
                    case 3: {
                        key = 25;
                        break;
                    }
                    default: {
                        key = 46;
                    }
                }
                arrc[n] = (char)(arrc[n] ^ key);
            }
            String decoded = new String(arrc).intern();
            switch (step) {
                case 0: {
                    arrstring[index] = decoded;
                    index = 2;
                    string = "";
                    step = 1;
                    continue;
                }
                case 1: {
                    arrstring[index] = decoded;
                    index = 3;
                    string = "";
                    step = 2;
                    continue;
                }
                case 2: {
                    arrstring[index] = decoded;
                    index = 4;
                    string = "";
                    step = 3;
                    continue;
                }
                case 3: {
                    arrstring[index] = decoded;
                    index = 5;
                    string = "";
                    step = 4;
                    continue;
                }
                case 4: {
                    arrstring[index] = decoded;
                    index = 6;
                    string = "";
                    step = 5;
                    continue;
                }
                case 5: {
                    arrstring[index] = decoded;
                    break decoding;
                }
                case 6: {
                    third = decoded;
                    string = "";
                    step = 7;
                    continue;
                }
                case 7: {
                    first = decoded;
                    string = "";
                    step = 8;
                    continue;
                }
                case 8: {
                    second = decoded;
                    string = "";
                    step = -1;
                    continue;
                }
                default: {
                    arrstring[index] = decoded;
                    index = 1;
                    string = "";
                    step = 0;
                    continue;
                }
            }
        }
        // The static finals are assigned from locals after the loop. A blank final may be assigned
        // only once, and the compiler rejects an assignment inside a loop body.
        primaryName = first;
        secondaryName = second;
        tertiaryName = third;
        launchStrings = arrstring;
    }
}
