/*
 * Finds resources as plain files under a set of base directories. Each lookup joins a base path,
 * the platform separator and the requested relative path, and returns the first existing match as
 * an open stream, a file URL or the file's full bytes. getResourceBytes also appends a suffix
 * constant that the static block builds once at class load. Search paths live in a HashSet, so
 * duplicates collapse and the order in which bases are tried is unspecified. Each lookup returns
 * null when no base matches.
 */
package com.fenvetra.ee.util;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class FileSystemResourceLocator implements ResourceLocator {
    
    /**
     * Mutable and unsynchronized; getSearchPaths hands out this same set, so changes made through
     * it affect later lookups.
     */
    private Set<String> searchPaths = new HashSet<String>();
    private static final String classSuffix;
    
    // XOR-decodes the suffix constant
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        char[] buffer = chars;
        
        int i = 0;
        while (length > i) {
            char[] arr = buffer;
            int pos = i;
            char c = arr[pos];
            int factor;
            
            // Each character is XORed with one of five keys chosen by its position mod 5, so the
            // character at index 7 uses the case-2 key.
            switch (i % 5) {
                case 0:
                    factor = 53;
                    break;
                case 1:
                    factor = 114;
                    break;
                case 2:
                    factor = 114;
                    break;
                case 3:
                    factor = 30;
                    break;
                default:
                    factor = 69;
                    break;
            }
            
            arr[pos] = (char)(c ^ factor);
            length = chars.length;
            i++;
        }
        
        String result = new String(buffer).intern();
        classSuffix = result;
    }
    
    public void addSearchPath(String path) {
        searchPaths.add(path);
    }
    
    @Override
    public Set<String> getSearchPaths() {
        return searchPaths;
    }
    
    @Override
    public InputStream getResourceStream(String resourcePath) throws IOException {
        // When the shared guard value is nonzero, the loop stops after the first base that does
        // not match, so only one search path is tried.
        int flag = DynamicRulesManager_Factory.loopGuard;
        Iterator<String> iter = searchPaths.iterator();
        
        while (iter.hasNext()) {
            String basePath = iter.next();
            File resolved = new File(basePath + File.separator + resourcePath);
            
            if (resolved.exists()) {
                // The caller owns the returned stream and must close it.
                return new FileInputStream(resolved);
            }
            
            if (flag != 0) {
                break;
            }
        }
        
        return null;
    }
    
    @Override
    public URL getResourceUrl(String resourcePath) throws IOException {
        int flag = DynamicRulesManager_Factory.loopGuard;
        Iterator<String> iter = searchPaths.iterator();
        
        while (iter.hasNext()) {
            String basePath = iter.next();
            File resolved = new File(basePath + File.separator + resourcePath);
            
            if (resolved.exists()) {
                // getAbsoluteFile makes a relative base resolve against the working directory
                // before it is turned into a file URL.
                return resolved.getAbsoluteFile().toURI().toURL();
            }
            
            if (flag != 0) {
                break;
            }
        }
        
        return null;
    }
    
    @Override
    public byte[] getResourceBytes(String resourcePath) throws IOException {
        int flag = DynamicRulesManager_Factory.loopGuard;
        FileInputStream fis = null;
        
        try {
            Iterator<String> iter = searchPaths.iterator();
            
            while (iter.hasNext()) {
                String basePath = iter.next();
                String cleaned = resourcePath.replace("", "");
                // The suffix goes after the relative path, so a request for x/Y looks for base +
                // separator + x/Y + suffix.
                String fullPath = basePath + File.separator + cleaned + classSuffix;
                File resolved = new File(fullPath);
                
                if (resolved.exists()) {
                    fis = new FileInputStream(resolved);
                    // All bytes are read before returning; the finally block then closes the
                    // stream and ignores any failure on close.
                    return FileUtils2.readStreamBytes(fis);
                }
                
                if (flag != 0) {
                    break;
                }
            }
            
            return null;
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (Exception e) {
                // ignore
            }
        }
    }
}
