/*
 * Static helpers that turn a parent/child pair, or a single path, into a file location.
 * resolveFile uses an absolute child as it is and otherwise resolves the child against the parent.
 * resolveCanonicalPath builds on resolveFile and requires the file to exist, while resolve gives a
 * lexical absolute form without touching the disk. Message text comes from a seven-entry table
 * built at class load, and main prints a few values for a fixed test file.
 */
package com.fenvetra.ee.util;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class PathResolver {
    
    /**
     * Entries 0 and 1 surround the path in the not-found message; main uses entries 2 through 6.
     */
    private static final String[] messages;
    
    // XOR-decodes the message table
    static {
        String[] decoded = new String[7];
        String[] output = decoded;
        int index = 0;
        String current = "";
        int step = -1;
        
        // Seven rounds: the default branch handles step -1 and stores index 0, cases 0 through 4
        // store indexes 1 through 5, and case 5 stores index 6 and publishes the table.
        while (true) {
            int currentStep = step;
            char[] chars = current.toCharArray();
            int length = chars.length;
            char[] buffer = chars;
            
            int i = 0;
            while (length > i) {
                char[] arr = buffer;
                int pos = i;
                char c = arr[pos];
                int factor;
                
                // Key chosen by character position mod 5, so position 6 uses the case-1 key.
                switch (i % 5) {
                    case 0:
                        factor = 28;
                        break;
                    case 1:
                        factor = 30;
                        break;
                    case 2:
                        factor = 26;
                        break;
                    case 3:
                        factor = 108;
                        break;
                    default:
                        factor = 34;
                        break;
                }
                
                arr[pos] = (char)(c ^ factor);
                length = chars.length;
                i++;
            }
            
            String result = new String(buffer).intern();
            int stepAfter = length;
            
            switch (currentStep) {
                case 0:
                    output[index] = result;
                    output = decoded;
                    index = 2;
                    current = "";
                    step = 1;
                    continue;
                case 1:
                    output[index] = result;
                    output = decoded;
                    index = 3;
                    current = "";
                    step = 2;
                    continue;
                case 2:
                    output[index] = result;
                    output = decoded;
                    index = 4;
                    current = "";
                    step = 3;
                    continue;
                case 3:
                    output[index] = result;
                    output = decoded;
                    index = 5;
                    current = "";
                    step = 4;
                    continue;
                case 4:
                    output[index] = result;
                    output = decoded;
                    index = 6;
                    current = "";
                    step = 5;
                    continue;
                case 5:
                    output[index] = result;
                    messages = decoded;
                    break;
                default:
                    output[index] = result;
                    output = decoded;
                    index = 1;
                    current = "";
                    step = 0;
                    continue;
            }
            break;
        }
    }
    
    public static File resolveFile(String parent, String child) {
        // An absolute child ignores the parent. On Unix, ("/base", "a/b") gives /base/a/b, but
        // ("/base", "/etc/x") gives /etc/x. A null parent makes new File(parent, child) act like
        // new File(child).
        return new File(child).isAbsolute() ? new File(child) : new File(parent, child);
    }
    
    public static String resolveCanonicalPath(String parent, String child) throws IOException {
        File resolved = resolveFile(parent, child);
        
        // Checked first because getCanonicalPath also succeeds for missing files; the message
        // carries the absolute path between table entries 0 and 1.
        if (!resolved.exists()) {
            throw new FileNotFoundException(messages[0] + resolved.getAbsolutePath() + messages[1]);
        }
        
        // The canonical form resolves symbolic links as well as . and .. steps, so it can differ
        // from resolve for linked paths.
        return resolved.getCanonicalPath();
    }
    
    public static void main(String[] args) throws Exception {
        int flag = DynamicRulesManager_Factory.entryGuard;
        File testFile = new File(messages[2], messages[6]);
        
        System.out.println(messages[5] + File.separator);
        System.out.println(messages[3] + testFile.getCanonicalPath());
        System.out.println(messages[4] + testFile.exists());
        
        // With a nonzero entry guard, each run flips the shared guardState flag.
        if (flag != 0) {
            DynamicRulesManager_Factory.guardState = !DynamicRulesManager_Factory.guardState;
        }
    }

    /** The absolute, normalized form of the path ("." and ".." steps removed). */
    public static String resolve(String path) {
        // Path.normalize works on the text only, so it accepts paths that do not exist and leaves
        // links in place; for example, /a/./b/../c becomes /a/c.
        return new File(path).getAbsoluteFile().toPath().normalize().toString();
    }
}
