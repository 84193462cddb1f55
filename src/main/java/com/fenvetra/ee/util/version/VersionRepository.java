/*
 * Lists available versions by scanning one or two directories that subclasses supply, caching the
 * result for ten minutes, and unpacks zip archives into target directories. listVersions fills the
 * cache that filterMissing reads through getKnownVersions, so a stale cache is rescanned on that
 * path too. extractZip checks the archive file, then copies each matching entry beneath the target
 * directory and rejects entries that resolve outside it.
 */
package com.fenvetra.ee.util.version;

import com.fenvetra.ee.util.StreamUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public abstract class VersionRepository
{
    private static final long cacheTimeoutMillis = 600000L;
    /**
     * These initializers run during base-class construction, before subclass field initializers,
     * so overrides of getPrimaryDirectory and getSecondaryDirectory must not rely on subclass
     * instance fields.
     */
    protected final File primaryDir = getPrimaryDirectory();
    protected final File secondaryDir = getSecondaryDirectory();
    /**
     * Null until the first listVersions call; lastRefresh holds the time in milliseconds of that
     * scan.
     */
    protected String[] versions;
    private long lastRefresh;
    private static final Pattern versionDirPattern = Pattern.compile("");
    private static final String prefix = "";
    private static final String[] messages = {
      "", 
      "", 
      "", 
      "", 
      "" };
    
    protected VersionRepository()
    {
    }
    
    public abstract File getPrimaryDirectory();
    
    public File getSecondaryDirectory()
    {
        return null;
    }
    
    public String[] listVersions()
    {
        long l = System.currentTimeMillis();
        // Rescan the directories at most once every ten minutes
        if ((this.versions == null) || (l - this.lastRefresh > 600000L))
        {
            // The HashSet drops duplicates between the two directories, and the resulting array
            // has no defined order.
            Set<String> localSet = new HashSet<String>();
            String str;
            // The primary directory is scanned only when no secondary directory is set, and only
            // plain files whose whole name matches versionDirPattern count.
            if ((this.secondaryDir == null) && (this.primaryDir != null) && (this.primaryDir.isDirectory()))
            {
                File[] arrayOfFile1 = this.primaryDir.listFiles();
                if (arrayOfFile1 != null) {
                    for (File localFile1 : arrayOfFile1) {
                        if (!localFile1.isDirectory())
                        {
                            str = localFile1.getName();
                            if (versionDirPattern.matcher(str).matches()) {
                                // The version runs from the index of messages[3] plus the length
                                // of messages[2] up to four characters before the end of the name.
                                localSet.add(str.substring(str.indexOf(messages[3]) + messages[2].length(), str.length() - 4));
                            }
                        }
                    }
                }
            }
            if ((this.secondaryDir != null) && (this.secondaryDir.isDirectory()))
            {
                File[] arrayOfFile2 = this.secondaryDir.listFiles();
                if (arrayOfFile2 != null) {
                    for (File localFile2 : arrayOfFile2) {
                        // Only subdirectories whose names start with messages[4] count, and their
                        // first three characters are dropped.
                        if ((localFile2.isDirectory()) && 
                            (localFile2.getName().startsWith(messages[4]))) {
                            localSet.add(localFile2.getName().substring(3));
                        }
                    }
                }
            }
            // A rescan replaces the whole array, so callers holding the previous array keep the
            // old contents.
            this.versions = ((String[])localSet.toArray(new String[localSet.size()]));
            this.lastRefresh = l;
        }
        return this.versions;
    }
    
    public String[] filterMissing(String[] paramArrayOfString)
    {
        // Returns null, not an empty array, when every given version is known; given ["1", "2"]
        // with known {"1"} it returns ["2"]. Input order and input duplicates are kept.
        Set localSet = getKnownVersions();
        ArrayList localArrayList = new ArrayList();
        for (String str : paramArrayOfString) {
            if (!localSet.contains(str)) {
                localArrayList.add(str);
            }
        }
        String[] arrayOfString = null;
        if (localArrayList.size() > 0) {
            arrayOfString = (String[])localArrayList.toArray(new String[localArrayList.size()]);
        }
        return arrayOfString;
    }
    
    private Set<String> getKnownVersions()
    {
        // Called first so versions is non-null and fresh before it is copied.
        listVersions();
        HashSet localHashSet = new HashSet(this.versions.length);
        String[] arrayOfString1 = this.versions;int i = arrayOfString1.length;
        for (int j = 0; j < i; j++)
        {
            String str = arrayOfString1[j];
            localHashSet.add(str);
        }
        return localHashSet;
    }
    
    public void extractZip(File paramFile1, File paramFile2, boolean paramBoolean)
    {
        // A missing path or a directory throws RuntimeException built from messages[1], the zip
        // path and primaryDir's path.
        if ((!paramFile1.exists()) || (paramFile1.isDirectory())) {
            throw new RuntimeException(String.format(messages[1], new Object[] { paramFile1.getAbsolutePath(), this.primaryDir.getAbsolutePath() }));
        }
        try
        {
            ZipFile localZipFile = new ZipFile(paramFile1);
            extractEntries(localZipFile, paramFile2);
            // The source is deleted only when the flag is true and extraction finished without an
            // exception; any failure is rethrown wrapped in RuntimeException.
            if (paramBoolean) {
                paramFile1.delete();
            }
        }
        catch (Exception localException)
        {
            throw new RuntimeException(localException);
        }
    }
    
    private void extractEntries(ZipFile paramZipFile, File paramFile)
        throws IOException
    {
        Enumeration en = paramZipFile.entries();
        while (en.hasMoreElements()) {
            ZipEntry localZipEntry = (ZipEntry) en.nextElement();
            // Only file entries whose names begin with the target directory's name are extracted;
            // directory entries are skipped because parents are created per file.
            if ((!localZipEntry.isDirectory()) && (localZipEntry.getName().startsWith(paramFile.getName()))) {
                extractEntry(localZipEntry, paramZipFile, paramFile);
            }
        }
    }
    
    private void extractEntry(ZipEntry paramZipEntry, ZipFile paramZipFile, File paramFile)
        throws IOException
    {
        InputStream localInputStream = paramZipFile.getInputStream(paramZipEntry);
        
        String str = paramZipEntry.getName();
        if (str.startsWith(paramFile.getName())) {
            // Drops the target name plus one separator character, so with target "lib" the entry
            // "lib/a/b.jar" becomes "a/b.jar" under lib.
            str = str.substring(paramFile.getName().length() + 1);
        }
        File localFile = new File(paramFile, str);
        // Refuse entries that would be written outside the target directory
        if (!localFile.getCanonicalPath().startsWith(paramFile.getCanonicalPath() + File.separator)) {
            throw new IOException("Zip entry outside target directory: " + paramZipEntry.getName());
        }
        // Parent directories are created after the containment check, so nothing is made outside
        // the target.
        localFile.getParentFile().mkdirs();
        
        StreamUtils.transferAvailable(localInputStream, new FileOutputStream(localFile));
    }
    
    public static String formatVersion(String paramString)
    {
        // messages[0] is the format string and the argument its single parameter.
        return String.format(messages[0], new Object[] { paramString });
    }
}
