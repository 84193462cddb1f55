/*
 * Helper routines for the file system and streams: recursive deletion, stream and file copying,
 * line-by-line rewriting of text files through a second file, access checks on files and
 * directories, zip extraction kept inside a target directory, and simple existence checks.
 * Patterns, temp-file names and message fragments come from stringTable, which the static
 * initializer builds once before any method runs. The check methods at the end build on
 * verifyDirectory, and verifyPath hands each path to verifyDirectory or verifyFile. Several loops
 * also read DynamicRulesManager_Factory.hookFlag, and when it is non-zero they stop after their
 * first pass.
 */
package com.fenvetra.ee.util;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.util.logging.Logger2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FileUtils2 {
    private FileUtils2() {
    }

    /**
     * Characters that sanitizeName turns into '_'. The field is public and non-final, so callers
     * may assign a different array; while it holds no characters, sanitizeName returns its input
     * as given.
     */
    public static char[] invalidChars;
    static {
        char[] chars = new char[0];
        invalidChars = chars;
    }

    /**
     * Computed in int arithmetic before widening to long: 100 * 1024 * 1024 = 104,857,600 bytes
     * fits easily in an int, as does the 209,715,200 of the 200 MB limit.
     */
    public static final long LIMIT_100_MB = 100 * 1024 * 1024;
    public static final long LIMIT_200_MB = 200 * 1024 * 1024;
    public static final int BUFFER_SIZE = 8192;
    private static final String decodedTail;
    /**
     * Thirty-three entries, indexed by the methods below for a regular expression, temp-file
     * prefixes and suffixes, a RandomAccessFile mode and message fragments.
     */
    private static final String[] stringTable;
    static {
        String[] table = new String[33];
        String tail = null;
        // The first decoded entry is the tail string; the rest fill the table in order.
        // Each entry is XOR-decoded with a rotating five-value key.
        for (int index = -1; index < table.length; index++) {
            char[] chars = "".toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 89;
                        break;
                    case 1:
                        key = 71;
                        break;
                    case 2:
                        key = 6;
                        break;
                    case 3:
                        key = 45;
                        break;
                    default:
                        key = 43;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            // Interning makes equal decoded strings share one instance.
            String decoded = new String(chars).intern();
            if (index < 0) {
                tail = decoded;
            } else {
                table[index] = decoded;
            }
        }
        decodedTail = tail;
        stringTable = table;
    }

    /**
     * Replaces each character listed in invalidChars with '_', one character at a time, and
     * returns the rewritten name.
     */
    public static String sanitizeName(String name) {
        int hookFlag = DynamicRulesManager_Factory.hookFlag;
        for (char c : invalidChars) {
            name = name.replace(c, '_');
            if (hookFlag == 0) continue;
            break;
        }
        return name;
    }

    /**
     * A null input yields an empty string. Otherwise every match of the regular expression in
     * stringTable[9] is removed, and the result is trimmed of leading and trailing whitespace.
     */
    public static String stripWhitespace(String content) {
        return content == null ? "" : content.replaceAll(stringTable[9], "").trim();
    }

    /**
     * Deletes depth-first, removing every child of a directory before the directory itself,
     * because File.delete only removes empty directories. A plain file skips the loop and is
     * deleted directly.
     */
    public static void deleteRecursively(File dir, Logger2 logger) throws IOException {
        int hookFlag = DynamicRulesManager_Factory.hookFlag;
        if (dir.isDirectory()) {
            File[] fileArray = dir.listFiles();
            int n = fileArray.length;
            for (int i = 0; i < n; ++i) {
                FileUtils2.deleteRecursively(fileArray[i], logger);
                if (hookFlag == 0) continue;
                break;
            }
        }
        // When deletion fails, the path and its current write and read permissions are logged at
        // debug level and also carried in the thrown IOException, so the caller can see why the
        // entry stayed.
        if (!dir.delete()) {
            StringBuilder info = new StringBuilder();
            info.append(stringTable[28]).append(dir.getAbsolutePath());
            info.append(stringTable[27]).append(dir.canWrite());
            info.append(stringTable[29]).append(dir.canRead());
            logger.debug(stringTable[25] + dir.getAbsolutePath() + stringTable[30] + info.toString());
            throw new IOException(stringTable[26] + dir.getAbsolutePath() + info.toString() + "");
        }
    }

    /**
     * Same as the two-argument form, with a 1024-byte buffer.
     */
    public static byte[] readStreamBytes(InputStream in) throws IOException {
        return FileUtils2.readStreamBytes(in, 1024);
    }

    /**
     * Reads chunks of up to bufSize bytes until read returns zero or -1, and returns all the bytes
     * gathered. The stream is left open for the caller to close.
     */
    public static byte[] readStreamBytes(InputStream in, int bufSize) throws IOException {
        int hookFlag = DynamicRulesManager_Factory.hookFlag;
        ExpandingByteStream baos = new ExpandingByteStream(bufSize);
        byte[] buf = new byte[bufSize];
        int read = in.read(buf);
        while (read > 0) {
            baos.write(buf, 0, read);
            read = in.read(buf);
            if (hookFlag != 0) break;
        }
        return baos.toByteArray();
    }

    /**
     * Copies until end of stream and returns the number of bytes copied, which is 0 for an empty
     * input. Both streams are closed in the finally block whether the copy succeeds or throws, so
     * callers must not use them afterward. Close failures are swallowed so that they never replace
     * the result or the copy's own exception.
     */
    public static int copyStream(OutputStream out, InputStream in, int bufferSize) throws IOException {
        int hookFlag = DynamicRulesManager_Factory.hookFlag;
        int total = 0;
        byte[] buffer = new byte[bufferSize];
        try {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                total += read;
                if (hookFlag != 0) break;
            }
            // The flush happens before the finally block closes out, so a flush failure still
            // reaches the caller as an IOException.
            out.flush();
            return total;
        }
        finally {
            if (out != null) {
                try {
                    out.close();
                }
                catch (Exception e) {}
            }
            if (in != null) {
                try {
                    in.close();
                }
                catch (Exception e) {}
            }
        }
    }

    /**
     * The source must exist, or a FileNotFoundException is thrown. A missing target is created
     * first, and an existing target is truncated when FileOutputStream opens it. Data moves in
     * 5120-byte chunks until read returns zero or -1, and both streams are closed with any close
     * errors ignored.
     */
    public static void copyFile(File from, File to) throws IOException {
        int hookFlag = DynamicRulesManager_Factory.hookFlag;
        if (!from.exists()) {
            throw new FileNotFoundException(stringTable[32] + from);
        }
        if (!to.exists() && !to.createNewFile()) {
            throw new IOException(stringTable[31] + to.getAbsolutePath());
        }
        FileInputStream fis = new FileInputStream(from);
        FileOutputStream fos = new FileOutputStream(to);
        try {
            byte[] buf = new byte[5120];
            int read = fis.read(buf);
            while (read > 0) {
                fos.write(buf, 0, read);
                read = fis.read(buf);
                if (hookFlag != 0) break;
            }
        }
        finally {
            try {
                fis.close();
            }
            catch (IOException e) {}
            try {
                fos.close();
            }
            catch (IOException e) {}
        }
    }

    /**
     * Reads inFile line by line into a temporary file, then in the finally block deletes inFile
     * and renames the temporary file onto its path. Only lines exactly equal to regEx are written,
     * each with every match of the regular expression startString replaced by replaceString, where
     * '$' and '\' act as replacement syntax. Lines that do not match are not copied. The finally
     * block also runs on the early return at end of input.
     */
    public static void replaceLinesInPlace(File inFile, String regEx, String startString, String replaceString) throws IOException {
        int hookFlag = DynamicRulesManager_Factory.hookFlag;
        File tempFile = File.createTempFile(stringTable[11], stringTable[10]);
        BufferedReader reader = new BufferedReader(new FileReader(inFile));
        BufferedWriter writer = new BufferedWriter(new FileWriter(tempFile));
        try {
            String inputLine;
            do {
                inputLine = reader.readLine();
                if (inputLine == null && hookFlag == 0) {
                    return;
                }
                if (inputLine.equals(regEx)) {
                    writer.write(inputLine.replaceAll(startString, replaceString));
                    writer.newLine();
                }
            } while (hookFlag == 0);
        }
        finally {
            try {
                writer.close();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            try {
                reader.close();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The delete comes before renameTo because renaming onto an existing file fails on
                // some platforms.
                inFile.delete();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            try {
                tempFile.renameTo(inFile);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Applies the same line filter as replaceLinesInPlace, but writes into the caller's tmpFile,
     * which FileWriter truncates, and leaves inFile untouched.
     */
    public static void replaceLinesToFile(File inFile, File tmpFile, String regEx, String startString, String replaceString) throws IOException {
        int hookFlag = DynamicRulesManager_Factory.hookFlag;
        BufferedReader reader = new BufferedReader(new FileReader(inFile));
        BufferedWriter writer = new BufferedWriter(new FileWriter(tmpFile));
        try {
            String inputLine;
            do {
                inputLine = reader.readLine();
                if (inputLine == null && hookFlag == 0) {
                    return;
                }
                if (inputLine.equals(regEx)) {
                    writer.write(inputLine.replaceAll(startString, replaceString));
                    writer.newLine();
                }
            } while (hookFlag == 0);
        }
        finally {
            try {
                writer.close();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            try {
                reader.close();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up each whole line as a key in replacementMap. A line that is a key is written with
     * every match of its Replacement pattern replaced, and lines that are not keys are left out.
     * The temporary file then takes the place of sourcePropsFile in the finally block, with the
     * same delete-then-rename order as replaceLinesInPlace.
     */
    public static void applyReplacementsInPlace(File sourcePropsFile, Map<String, Replacement> replacementMap) throws IOException {
        int hookFlag = DynamicRulesManager_Factory.hookFlag;
        File tmpFile = File.createTempFile(stringTable[0], stringTable[1]);
        BufferedReader in = new BufferedReader(new FileReader(sourcePropsFile));
        BufferedWriter out = new BufferedWriter(new FileWriter(tmpFile));
        try {
            String inputLine;
            do {
                inputLine = in.readLine();
                if (inputLine == null && hookFlag == 0) {
                    return;
                }
                if (replacementMap.containsKey(inputLine)) {
                    Replacement replacement = replacementMap.get(inputLine);
                    // Example: a key "a=1" whose Replacement has pattern "1" and replacement "2"
                    // is written as "a=2".
                    out.write(inputLine.replaceAll(replacement.getPattern(), replacement.getReplacement()));
                    out.newLine();
                }
            } while (hookFlag == 0);
        }
        finally {
            try {
                out.close();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            try {
                in.close();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            try {
                sourcePropsFile.delete();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            try {
                tmpFile.renameTo(sourcePropsFile);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Works like applyReplacementsInPlace, but writes to targetPropsFile, truncating it, and
     * leaves the source file in place.
     */
    public static void applyReplacementsToFile(File sourcePropsFile, File targetPropsFile, Map<String, Replacement> replacementMap) throws IOException {
        int hookFlag = DynamicRulesManager_Factory.hookFlag;
        BufferedReader in = new BufferedReader(new FileReader(sourcePropsFile));
        BufferedWriter out = new BufferedWriter(new FileWriter(targetPropsFile));
        try {
            String inputLine;
            do {
                inputLine = in.readLine();
                if (inputLine == null && hookFlag == 0) {
                    return;
                }
                if (replacementMap.containsKey(inputLine)) {
                    Replacement replacement = replacementMap.get(inputLine);
                    out.write(inputLine.replaceAll(replacement.getPattern(), replacement.getReplacement()));
                    out.newLine();
                }
            } while (hookFlag == 0);
        }
        finally {
            try {
                out.close();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            try {
                in.close();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A missing path throws. For a directory, write access is proven by creating and deleting a
     * temporary file inside it, and read access by listFiles returning non-null. An existing path
     * that is not a directory passes with no further checks.
     */
    public static void verifyDirectory(File file, boolean checkRead, boolean checkWrite) {
        if (!file.exists()) {
            throw new RuntimeException(FileUtils2.stringTable[3] + file + FileUtils2.stringTable[5]);
        }
        if (file.isDirectory()) {
            try {
                if (checkWrite) {
                    // A null suffix makes createTempFile use its default ".tmp" suffix.
                    File.createTempFile(FileUtils2.stringTable[6], null, file).delete();
                }
            }
            catch (IOException e1) {
                throw new RuntimeException(FileUtils2.stringTable[7] + file + FileUtils2.stringTable[2], e1);
            }
            if (checkRead && null == file.listFiles()) {
                throw new RuntimeException(FileUtils2.stringTable[4] + file + FileUtils2.stringTable[8]);
            }
        }
    }

    /**
     * Checks existence first, then proves access by opening the file with RandomAccessFile in the
     * mode chosen by the flags and closing it at once. With both flags false, only existence is
     * checked. A failure to open becomes a RuntimeException that names the file and carries the
     * cause.
     */
    public static void verifyFile(File file, boolean checkRead, boolean checkWrite) {
        if (!file.exists()) {
            throw new RuntimeException(FileUtils2.stringTable[18] + file + FileUtils2.stringTable[20]);
        }
        RandomAccessFile ref = null;
        try {
            try {
                if (checkRead && checkWrite) {
                    ref = new RandomAccessFile(file, FileUtils2.stringTable[17]);
                    ref.close();
                    ref = null;
                } else if (checkRead) {
                    ref = new RandomAccessFile(file, "");
                    ref.close();
                    ref = null;
                } else if (checkWrite) {
                    ref = new RandomAccessFile(file, "");
                    ref.close();
                    ref = null;
                }
            }
            catch (FileNotFoundException fnfe) {
                throw new RuntimeException(FileUtils2.stringTable[22] + file + FileUtils2.stringTable[24], fnfe);
            }
            catch (IOException ioe) {
                throw new RuntimeException(FileUtils2.stringTable[23] + file + FileUtils2.stringTable[19], ioe);
            }
        }
        catch (Throwable t) {
            try {
                if (null != ref) {
                    ref.close();
                    ref = null;
                }
            }
            catch (IOException closeError) {
                throw new RuntimeException(FileUtils2.stringTable[16] + ref + "", closeError);
            }
            throw t;
        }
        // On the normal path ref is already null here, because each branch closes the file and
        // clears the variable.
        try {
            if (null != ref) {
                ref.close();
                ref = null;
            }
        }
        catch (IOException closeError) {
            throw new RuntimeException(FileUtils2.stringTable[21] + ref + "", closeError);
        }
    }

    /**
     * The queue starts with the one path and nothing else is ever added, so only that path is
     * checked, not its contents. Directories go to verifyDirectory and everything else to
     * verifyFile, and a SecurityException raised while probing becomes a RuntimeException naming
     * the path.
     */
    public static void verifyPath(String path, boolean checkRead, boolean checkWrite) {
        Queue<File> files2Check = new LinkedList<File>();
        files2Check.add(new File(path));
        while (!files2Check.isEmpty()) {
            File verifyFile = null;
            try {
                verifyFile = files2Check.poll();
                if (!verifyFile.exists()) throw new RuntimeException(FileUtils2.stringTable[14] + verifyFile + FileUtils2.stringTable[12]);
                if (verifyFile.isDirectory()) {
                    FileUtils2.verifyDirectory(verifyFile, checkRead, checkWrite);
                    continue;
                }
                FileUtils2.verifyFile(verifyFile, checkRead, checkWrite);
                continue;
            }
            catch (SecurityException se) {
                throw new RuntimeException(FileUtils2.stringTable[15] + verifyFile + FileUtils2.stringTable[13]);
            }
        }
    }

    /**
     * Writes every entry of the archive under outputLocation, creating parent directories as
     * needed. An IOException on one entry is printed, and the loop moves on to the next entry.
     */
    public static void extractZip(String filename, String outputLocation) throws IOException {
        int hookFlag = DynamicRulesManager_Factory.hookFlag;
        ZipFile zipFile = new ZipFile(filename);
        Enumeration<? extends ZipEntry> zipEntries = zipFile.entries();
        FileOutputStream fileOutputStream = null;
        while (zipEntries.hasMoreElements()) {
            try {
                ZipEntry zipEntry = zipEntries.nextElement();
                InputStream is = zipFile.getInputStream(zipEntry);
                byte[] buffer = new byte[1024];
                int nRead = 0;
                File outputFile = new File(outputLocation + File.separator + zipEntry.getName());
                // Skip entries whose names would resolve outside the output location
                String outputRoot = new File(outputLocation).getCanonicalPath() + File.separator;
                // Example: with outputLocation "/out", an entry named "../etc/x" resolves to
                // "/etc/x", which does not start with "/out/", so it is skipped. The trailing
                // separator also stops a sibling directory such as "/output" from matching.
                if (!outputFile.getCanonicalPath().startsWith(outputRoot)) {
                    continue;
                }
                if (zipEntry.isDirectory()) {
                    outputFile.mkdirs();
                    continue;
                }
                outputFile.getParentFile().mkdirs();
                // createNewFile does nothing when the file already exists, and FileOutputStream
                // then truncates it, so existing files are overwritten.
                outputFile.createNewFile();
                fileOutputStream = new FileOutputStream(outputFile);
                while ((nRead = is.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, nRead);
                    if (hookFlag != 0) break;
                }
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            finally {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            }
        }
    }

    /**
     * Returns the first line, or null when the file is missing, unreadable or empty. The reader is
     * closed after reading, and any close errors are ignored.
     */
    public static String readFirstLine(File file) throws IOException {
        if (file.exists() && file.canRead()) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(file));
                String line = reader.readLine();
                return line;
            }
            finally {
                try {
                    reader.close();
                }
                catch (Exception e) {
                }
            }
        }
        return null;
    }

    /**
     * Checks that the file exists and is a file that can be read (checkRead) and written (checkWrite);
     * throws a RuntimeException naming the file otherwise.
     */
    public static void checkFile(File file, boolean checkRead, boolean checkWrite) {
        if (file == null || !file.exists()) {
            throw new RuntimeException("File does not exist: " + file);
        }
        // Directories are rejected before the permission checks, so a readable directory never
        // passes as a file.
        if (file.isDirectory()) {
            throw new RuntimeException("Not a file but a directory: " + file);
        }
        if (checkRead && !file.canRead()) {
            throw new RuntimeException("File cannot be read: " + file);
        }
        if (checkWrite && !file.canWrite()) {
            throw new RuntimeException("File cannot be written: " + file);
        }
    }

    /**
     * Checks that the directory exists and is a directory that can be listed (checkRead) and written to
     * (checkWrite); throws a RuntimeException naming the directory otherwise.
     */
    public static void checkDirectory(File dir, boolean checkRead, boolean checkWrite) {
        if (dir == null || !dir.exists()) {
            throw new RuntimeException("Directory does not exist: " + dir);
        }
        if (!dir.isDirectory()) {
            throw new RuntimeException("Not a directory: " + dir);
        }
        // The checks above guarantee that verifyDirectory takes its directory branch, where the
        // read and write probes are done.
        verifyDirectory(dir, checkRead, checkWrite);
    }

    /** Creates the directory (and its parents) if it is missing, then checks it as {@link #checkDirectory} does. */
    public static void checkDirectoryPath(String path, boolean checkRead, boolean checkWrite) {
        if (path == null) {
            throw new RuntimeException("No directory given");
        }
        File dir = new File(path);
        // mkdirs can return false when the directory appeared in the meantime, for example because
        // another thread created it; the isDirectory check lets that case through.
        if (!dir.exists() && !dir.mkdirs() && !dir.isDirectory()) {
            throw new RuntimeException("Directory cannot be created: " + dir);
        }
        checkDirectory(dir, checkRead, checkWrite);
    }

    /** Whether a file or directory exists at the path; false for null. */
    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }
}
