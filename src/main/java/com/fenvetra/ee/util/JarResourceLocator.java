/*
 * Finds resources inside zip or jar archives listed as search paths. Stream and URL lookups scan
 * each archive's entries for an exact name match. Byte lookups and findResource first append a
 * suffix from the string table to the name, then go through readEntryFromJar, which also reads the
 * archive's manifest and caches it per archive path. The cache is filled the first time an archive
 * is scanned this way and keeps null for archives without a manifest, so later scans skip that
 * search. Archives are tried in HashSet order, and each lookup returns null when none matches.
 */
package com.fenvetra.ee.util;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class JarResourceLocator implements ResourceLocator {
    
    private Set<String> searchPaths = new HashSet<String>();
    /**
     * Keyed by the archive path string as given; a present key with a null value means the archive
     * was scanned and no manifest was stored for it.
     */
    protected final Map<String, Manifest> manifestCache = new HashMap<String, Manifest>();
    
    /**
     * The static block fills this table in order, index 0 first and then 1 through 5.
     */
    private static final String[] strings;
    
    // XOR-decodes the string table
    static {
        String[] decoded = new String[6];
        String[] output = decoded;
        int index = 0;
        String current = "";
        int step = -1;
        
        // Runs six rounds. step starts at -1, and the default branch stores index 0; each case
        // stores its result and sets up the next index, and case 4 stores index 5, publishes the
        // table and leaves the loop.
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
                
                // Same five-key cycle for every entry, with the key chosen by character position
                // mod 5.
                switch (i % 5) {
                    case 0:
                        factor = 111;
                        break;
                    case 1:
                        factor = 103;
                        break;
                    case 2:
                        factor = 29;
                        break;
                    case 3:
                        factor = 28;
                        break;
                    default:
                        factor = 51;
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
                    strings = decoded;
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
    
    public void addSearchPath(String path) {
        searchPaths.add(path);
    }
    
    @Override
    public Set<String> getSearchPaths() {
        return searchPaths;
    }
    
    @Override
    public byte[] getResourceBytes(String resourcePath) throws IOException {
        int flag = DynamicRulesManager_Factory.loopGuard;
        String cleaned = resourcePath.replace("", "");
        // Unlike findResource, only the bytes are returned, and the manifest attached to the entry
        // is dropped.
        cleaned += strings[5];
        
        Iterator<String> iter = searchPaths.iterator();
        
        while (iter.hasNext()) {
            String path = iter.next();
            // Opens and scans the whole archive on every call; only manifests are cached, never
            // entry contents.
            ResourceEntry entry = readEntryFromJar(path, cleaned);
            
            if (entry != null) {
                return entry.getBytes();
            }
            
            // A nonzero guard value limits the search to the first archive tried.
            if (flag != 0) {
                break;
            }
        }
        
        return null;
    }
    
    public ResourceEntry findResource(String resourcePath) throws IOException {
        int flag = DynamicRulesManager_Factory.loopGuard;
        String cleaned = resourcePath.replace("", "");
        // Appends a different table entry than getResourceBytes, then returns the whole entry,
        // including its manifest.
        cleaned += strings[0];
        
        Iterator<String> iter = searchPaths.iterator();
        
        while (iter.hasNext()) {
            String path = iter.next();
            ResourceEntry entry = readEntryFromJar(path, cleaned);
            
            if (entry != null) {
                return entry;
            }
            
            if (flag != 0) {
                break;
            }
        }
        
        return null;
    }
    
    @Override
    public InputStream getResourceStream(String resourcePath) throws IOException {
        int flag = DynamicRulesManager_Factory.loopGuard;
        Iterator<String> iter = searchPaths.iterator();
        
        while (iter.hasNext()) {
            String path = iter.next();
            // The name is passed unchanged, so it must match an entry name exactly, for example
            // dir/file.txt.
            InputStream stream = openStreamFromJar(path, resourcePath);
            
            if (stream != null) {
                return stream;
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
            String path = iter.next();
            URL resourceUrl = urlFromJar(path, resourcePath);
            
            if (resourceUrl != null) {
                return resourceUrl;
            }
            
            if (flag != 0) {
                break;
            }
        }
        
        return null;
    }
    
    /**
     * Walks the entries one by one, comparing names. The returned stream reads through the ZipFile
     * opened here, and this method does not close it.
     */
    private InputStream openStreamFromJar(String jarPath, String resourcePath) throws IOException {
        int flag = DynamicRulesManager_Factory.loopGuard;
        ZipFile jar = new ZipFile(jarPath);
        Enumeration<? extends ZipEntry> entries = jar.entries();
        
        while (entries.hasMoreElements()) {
            ZipEntry entry = entries.nextElement();
            
            if (entry.getName().equals(resourcePath)) {
                return jar.getInputStream(entry);
            }
            
            if (flag != 0) {
                break;
            }
        }
        
        return null;
    }
    
    private URL urlFromJar(String jarPath, String resourcePath) throws IOException {
        int flag = DynamicRulesManager_Factory.loopGuard;
        ZipFile jar = null;
        try {
            jar = new ZipFile(jarPath);
            Enumeration<? extends ZipEntry> entries = jar.entries();
            
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                
                if (entry.getName().equals(resourcePath)) {
                    try {
                        File jarFile = new File(jarPath);
                        String protocol = strings[1];
                        String location = jarFile.getAbsoluteFile().toURI().toString();
                        String separator = strings[2];
                        // Joins the protocol prefix, the archive's absolute file URI, the
                        // separator and the entry name into one string, in that order, before
                        // parsing it as a URI.
                        protocol = protocol + location + separator + resourcePath;
                        return new URI(protocol).toURL();
                    } catch (URISyntaxException e) {
                        // Wraps URISyntaxException so callers only handle IOException; initCause
                        // keeps the original exception for stack traces.
                        IOException ex = new IOException(strings[3]);
                        ex.initCause(e);
                        throw ex;
                    }
                }
                
                if (flag != 0) {
                    // Returns null directly instead of breaking, and the finally block still
                    // closes the archive.
                    return null;
                }
            }
            
            return null;
        } finally {
            // The built URL holds no reference to this ZipFile, so the file is closed on every
            // exit, including when an exception is thrown.
            if (jar != null) {
                jar.close();
            }
        }
    }
    
    private ResourceEntry readEntryFromJar(String jarPath, String resourcePath) throws IOException {
        int flag = DynamicRulesManager_Factory.loopGuard;
        ResourceEntry resourceEntry = null;
        Manifest manifest = null;
        
        // Only archives with no cache key are searched for a manifest; a cached null counts as
        // already seen.
        boolean needManifest = !manifestCache.containsKey(jarPath);
        ZipFile jar = null;
        
        try {
            jar = new ZipFile(jarPath);
            Enumeration<? extends ZipEntry> entries = jar.entries();
            
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String entryPath = entry.getName();
                
                // The entry whose name equals table entry 4 is parsed as the manifest and cached
                // right away.
                if (needManifest && entryPath.equals(strings[4])) {
                    manifest = new Manifest(jar.getInputStream(entry));
                    needManifest = false;
                    manifestCache.put(jarPath, manifest);
                }
                
                if (entryPath.equals(resourcePath)) {
                    resourceEntry = new ResourceEntry();
                    // This stream is not closed here; closing the ZipFile in the finally block
                    // releases it.
                    InputStream is = jar.getInputStream(entry);
                    resourceEntry.setBytes(FileUtils2.readStreamBytes(is));
                }
                
                // Stops early only when the resource is found and no manifest is still wanted;
                // otherwise the scan runs to the end of the archive.
                if (!needManifest && resourceEntry != null) {
                    break;
                }
                if (flag != 0) {
                    break;
                }
            }
        } finally {
            if (jar != null) {
                jar.close();
            }
            
            // Records a null manifest when none was found, so this archive is not searched for one
            // again. This also happens when reading fails or the guard cuts the scan short.
            if (needManifest) {
                manifestCache.put(jarPath, manifest);
            }
        }
        
        if (resourceEntry != null) {
            // Read from the cache rather than the local variable, so entries from archives scanned
            // earlier still get their manifest.
            resourceEntry.setManifest(manifestCache.get(jarPath));
        }
        
        return resourceEntry;
    }
}
