/*
 * Builds a zip archive at a given path and a text report of what went into it, appending report
 * lines to a caller-supplied StringBuilder as each entry is written. The constructor opens the
 * stream at once. Callers then add files through archiveList, archiveFilesWithSizeLimit,
 * writeEntries, writeSummaryReport or writeDatedReport, and must call finish last to store the
 * report and close the archive. The size-limited paths sort files into TreeMaps and pass them to
 * writeGroup, which copies whole files while a running byte total stays within the limit and
 * writes only the tail of the file that crosses it.
 */
package com.fenvetra.ee.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.fenvetra.ee.util.logging.Logger2;
import org.apache.commons.io.IOUtils;

public class ZipReportWriter implements ArchiveSink {

	/**
	 * Table of 27 text values, filled by the static initializer and used by index for report
	 * lines, log messages and the report entry name.
	 */
	private static final String[] strings;
	private String zipPath;
	private StringBuilder report;
	/**
	 * Set to true once any file is cut short by a size limit and never cleared, so it covers every
	 * group written through this instance.
	 */
	private boolean truncated = false;
	private NameComparator comparator = new NameComparator();
	private Logger2 logger;
	/**
	 * One 8192-byte copy buffer, shared by writeEntries and writeGroup.
	 */
	private byte[] buffer;
	private ZipOutputStream zipStream;

	public ZipReportWriter(String zipPath, StringBuilder report, Logger2 logger) {

		this.zipPath = zipPath;
		this.report = report;
		this.logger = logger;
		// The archive is opened here, so the file at zipPath is created or emptied as soon as the
		// writer is built.
		openArchive();
	}

	public String getZipPath() {
		return zipPath;
	}

	public StringBuilder getReport() {
		return report;
	}

	public boolean isTruncated() {
		return truncated;
	}

	private void openArchive() {

		try {
			buffer = new byte[8192];
			zipStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(this.zipPath)));
		}
		catch (Throwable ex) {
			// Opening errors are logged and not rethrown, so construction always returns.
			logger.error(strings[25], ex);
		}
	}

	public List<String> archiveList(List<String> fileList) {

		if (fileList != null && !fileList.isEmpty()) {
			String[] filesSpec = fileList.toArray(new String[fileList.size()]);
			// Fixed limit of 5 * 1024 * 1024 = 5,242,880 bytes across all listed files.
			return archiveFilesWithSizeLimit(filesSpec, 5 * 1024 * 1024);
		}
		else {
			return null;
		}
	}

	/**
	 * Returns null when no paths are given or when every non-null path exists. Otherwise it
	 * returns the paths that did not exist, in input order. Null entries are skipped without being
	 * reported.
	 */
	public List<String> archiveFilesWithSizeLimit(String[] paths, int compressLimit) {

		if (paths == null || paths.length == 0) {
			return null;
		}

		List<String> invalidPaths = null;

		TreeMap<String, File> orderedFiles = new TreeMap();
		Set<String> duplicateCheck = new LinkedHashSet<String>();

		for (String fileName : paths) {
			if (fileName == null) {
				continue;
			}
			File checkFile = new File(fileName);
			if (!checkFile.exists()) {
				if (invalidPaths == null) {
					invalidPaths = new ArrayList<String>();
				}
				invalidPaths.add(fileName);
				continue;
			}

			String key = checkFile.getName();
			int append = 0;
			// Name clashes get cumulative digit suffixes: a second app.log becomes app.log0 and a
			// third becomes app.log01, up to 100 tries. After that the key is kept, and put
			// replaces the earlier file.
			while (append < 100 && duplicateCheck.contains(key)) {
				key = key + "" + append;
				append++;
			}
			orderedFiles.put(key, checkFile);
			duplicateCheck.add(key);
		}

		// The running size starts at 0, so the limit covers only this call's files.
		writeGroup(compressLimit, 0, orderedFiles);
		return invalidPaths;
	}

	public void writeEntries(Map<File, String> files) {

		FileInputStream fis = null;
		BufferedInputStream bis = null;

		try {

			// Each file is copied whole under the entry name given by the map value, and no size
			// limit applies. The report line is added before copying, so a file that fails still
			// appears in the report.
			for (Map.Entry<File, String> file : files.entrySet()) {

				File divFile = file.getKey();
				String entryName = file.getValue();
				String zipEntryDisplayText =  divFile.getName();
				report.append(String.format(strings[24], zipEntryDisplayText, divFile.length()));
				report.append(LINE_SEPARATOR);

				fis = new FileInputStream(divFile);
				bis = new BufferedInputStream(fis, 8192);
				ZipEntry entry = new ZipEntry(entryName);
				zipStream.putNextEntry(entry);

				int count;
				while ((count = bis.read(buffer, 0, 8192)) != -1) {
					zipStream.write(buffer, 0, count);
				}
				zipStream.flush();
				zipStream.closeEntry();

				closeStream(fis);
				closeStream(bis);
			}
		}

		catch (Throwable ex) {
			// Any failure is rethrown unchecked, including a duplicate entry name rejected by
			// putNextEntry. Entries already written stay in the archive.
			throw new RuntimeException(ex);
		}

		finally {
			if (bis != null)
				closeStream(bis);
			if (fis != null)
				closeStream(fis);
		}
	}

	/**
	 * Close errors are swallowed and logged only when debug logging is on.
	 */
	private void closeStream(Closeable stream) {
		try {
			stream.close();
		}
		catch (IOException ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(strings[23], ex);
			}
		}
	}

	/**
	 * With no files, writes only header lines naming parentDir and returns without adding entries.
	 * Otherwise files are grouped by addToPrefixGroup and written with one running size shared
	 * across the groups.
	 */
	public void writeSummaryReport(File[] files, int maxFilesize, String parentDir) {
		if (files == null || files.length <= 0) {
			report.append(strings[16]).append(LINE_SEPARATOR);
			report.append(parentDir).append(LINE_SEPARATOR);
			report.append(strings[22]).append("").append(LINE_SEPARATOR);
			report.append(strings[19]).append(LINE_SEPARATOR);
			return;
		}

		report.append(strings[21]).append(LINE_SEPARATOR);
		report.append(parentDir).append(strings[18]).append(LINE_SEPARATOR);
		report.append(strings[20]).append(files.length).append(LINE_SEPARATOR);
		report.append(strings[15]).append(LINE_SEPARATOR);
		Map<String, TreeMap<String, File>> inventory = new TreeMap(comparator);
		for (File file : files) {
			String name = file.getName();
			addToPrefixGroup(file, inventory, name, parentDir);
		}

		report.append(strings[17]).append(LINE_SEPARATOR);
		writeGroups(inventory, maxFilesize);
	}

	/**
	 * Groups files by last-modified time formatted with dateFormat, so the pattern's precision
	 * sets the grouping. For example, a day-only pattern puts all files changed on the same day in
	 * one group.
	 */
	public void writeDatedReport(File[] files, int maxSize, String parentDir, SimpleDateFormat dateFormat) {

		if (files == null || files.length <= 0) {
			report.append(strings[7]).append(LINE_SEPARATOR);
			report.append(parentDir).append(LINE_SEPARATOR);
			report.append(strings[8]).append("").append(LINE_SEPARATOR);
			report.append(strings[5]).append(LINE_SEPARATOR);
			return;
		}

		report.append(strings[3]).append(LINE_SEPARATOR);
		report.append(parentDir).append(strings[9]).append(LINE_SEPARATOR);
		report.append(strings[4]).append(files.length).append(LINE_SEPARATOR);
		report.append(strings[2]).append(LINE_SEPARATOR);

		Map<String, TreeMap<String, File>> inventory = new TreeMap(comparator);
		for (File file : files) {
			addToDateGroup(file, inventory, dateFormat);
		}

		report.append(strings[6]).append(LINE_SEPARATOR);
		writeGroups(inventory, maxSize);
	}

	private void addToPrefixGroup(File file, Map<String, TreeMap<String, File>> inventory, String fullName, String parentDir) {

		// The prefix is cut from the name starting one character past parentDir's length. Names
		// for which indexOf gives -1 are left out of the inventory.
		int start = parentDir.length();
		int end = fullName.indexOf("", start + 1);
		if (end == -1) {
			return;
		}

		String prefix = fullName.substring(start + 1, end);
		TreeMap<String, File> prefixFiles = inventory.get(prefix);
		if (prefixFiles == null) {
			prefixFiles = new TreeMap<String, File>(this.comparator);
			inventory.put(prefix, prefixFiles);
		}
		// Files with the same name in one prefix group replace each other.
		prefixFiles.put(file.getName(), file);
	}

	private void addToDateGroup(File file, Map<String, TreeMap<String, File>> inventory, SimpleDateFormat dateFormat) {

		String date = dateFormat.format(new Date(file.lastModified()));

		TreeMap<String, File> fileInventory = inventory.get(date);
		if (fileInventory == null) {
			fileInventory = new TreeMap<String, File>();
			inventory.put(date, fileInventory);
		}

		// Inner maps here use natural string order, unlike prefix groups, which use comparator.
		fileInventory.put(file.getName(), file);
	}

	/**
	 * size is carried through every group, so maxSize caps the total across all groups. Once the
	 * cap is reached, later files get only a skipped line in the report.
	 */
	private void writeGroups(Map<String, TreeMap<String, File>> fileGroups, int maxSize) {

		long size = 0;
		Iterator keyItr = fileGroups.keySet().iterator();
		while (keyItr.hasNext()) {
			String key = (String) keyItr.next();
			TreeMap inventory = (TreeMap) fileGroups.get(key);
			size = this.writeGroup(maxSize, size, inventory);
		}

		report.append(strings[26]).append(LINE_SEPARATOR);
	}

	/**
	 * Writes one group and returns the updated running total. With limit 100 and size 70, a
	 * 20-byte file fits whole and size becomes 90. A following 50-byte file does not fit, so only
	 * its last 10 bytes are written and size becomes exactly 100. After that, every further
	 * non-empty file gets only a report line.
	 */
	private long writeGroup(int compressLimit, long size, TreeMap<String, File> inventory) {

		if (inventory.isEmpty()) {
			return size;
		}

		String key = inventory.lastKey();
		// The largest key is written first. Removing it before the iterator is created keeps it
		// from being visited again, and the iterator then walks the remaining keys in ascending
		// order.
		File file = inventory.remove(key);

		FileInputStream fis = null;
        BufferedInputStream bis = null;
        RandomAccessFile rfile = null;
        Iterator<String> keys = inventory.keySet().iterator();

		do {
            try {
                if (size + file.length() <= compressLimit) {

                	size += file.length();
                    fis = new FileInputStream(file);
                    bis = new BufferedInputStream(fis, 8192);
                    ZipEntry entry = new ZipEntry(file.getName());
                    zipStream.putNextEntry(entry);

                    for (int count = 0; (count = bis.read(buffer, 0, 8192)) != -1;) {
                    	zipStream.write(buffer, 0, count);
                    }
                    zipStream.flush();
                    zipStream.closeEntry();

    				report.append(String.format(strings[10], file.getName(), file.length()));
    				report.append(LINE_SEPARATOR);

                } else {

					// Truncated. Push whats left
					this.truncated = true;
					// size is raised by exactly what was left of the limit, so it now equals
					// compressLimit.
					long remaining = compressLimit - size;
					if (remaining > 0) {
						size += remaining;
						rfile = new RandomAccessFile(file, "");
						// Seeking to length minus remaining makes the copy below read only the
						// file's last remaining bytes.
						rfile.seek(rfile.length() - remaining);
						// This entry is named by the map key, while the whole-file branch uses the
						// file name.
						ZipEntry entry = new ZipEntry(key);
						zipStream.putNextEntry(entry);

						// A header with the kept and full byte counts comes before the tail bytes
						// inside the entry.
						StringBuilder sb = new StringBuilder();
						sb.append(String.format(strings[12], remaining, rfile.length()));
						zipStream.write(sb.toString().getBytes());
						zipStream.write(LINE_SEPARATOR.getBytes());
						zipStream.write(strings[11].getBytes());
						zipStream.write(LINE_SEPARATOR.getBytes());

						zipStream.flush();
						for (int count = 0; (count = rfile.read(buffer, 0, 8192)) != -1;) {
							zipStream.write(buffer, 0, count);
						}
						zipStream.flush();
						zipStream.closeEntry();

						report.append(String.format(strings[13], file.getName(), file.length()));
						report.append(LINE_SEPARATOR);

					} else {
						report.append(strings[14]).append(file.getName()).append(LINE_SEPARATOR);
					}
				}

            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
            finally {
                // Streams are closed after each file, whether it was written, truncated or
                // skipped. rfile is reset to null so that a later pass does not close it again.
                IOUtils.closeQuietly(bis);
                IOUtils.closeQuietly(fis);
                try {
                    if (rfile != null) {
                        rfile.close();
                        rfile = null;
                    }
                } catch (IOException ignore) {
                }
            }

            if (keys.hasNext()) {
                key = keys.next();
                file = inventory.get(key);
            } else {
                file = null;
            }

        } while (file != null);

        return size;
    }

	/**
	 * Must be the last call. It adds the accumulated report as one more entry followed by a
	 * closing line, then finishes and closes the stream. Text is encoded with the platform default
	 * charset, and IO errors are printed rather than thrown.
	 */
	public void finish() {

		// Add the report to the archive
		ZipEntry reportEntry = new ZipEntry(strings[1]);
		try {
			zipStream.putNextEntry(reportEntry);
			zipStream.write(report.toString().getBytes());
			zipStream.write(LINE_SEPARATOR.getBytes());
			zipStream.write(strings[0].getBytes());
			zipStream.write(LINE_SEPARATOR.getBytes());
			zipStream.flush();

			zipStream.finish();
			zipStream.close();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}

	// Decodes the XOR-masked string table
	static {
		// Each pass XORs the chars of encoded with a repeating five-character mask cycle and
		// interns the result at index. It then switches on step to choose the next slot. Starting
		// at step -1 fills slot 0, the default branch moves to slot 1, cases 0 to 24 move through
		// slots 2 to 26, and case 25 ends the loop.
		String[] decoded = new String[27];
		int index = 0;
		String encoded = "";
		int step = -1;
		while (true) {
			int current = step;
			char[] chars = encoded.toCharArray();
			for (int pos = 0; pos < chars.length; pos++) {
				char mask;
				switch (pos % 5) {
				case 0:
					mask = '1';
					break;

				case 1:
					mask = 'a';
					break;

				case 2:
					mask = '4';
					break;

				case 3:
					mask = '\\';
					break;

				default:
					mask = '%';
					break;
				}
				chars[pos] = (char) (chars[pos] ^ mask);
			}
			decoded[index] = new String(chars).intern();
			switch (current) {
			case 0:
				index = 2;
				encoded = "";
				step = 1;
				continue;

			case 1:
				index = 3;
				encoded = "";
				step = 2;
				continue;

			case 2:
				index = 4;
				encoded = "";
				step = 3;
				continue;

			case 3:
				index = 5;
				encoded = "";
				step = 4;
				continue;

			case 4:
				index = 6;
				encoded = "";
				step = 5;
				continue;

			case 5:
				index = 7;
				encoded = "";
				step = 6;
				continue;

			case 6:
				index = 8;
				encoded = "";
				step = 7;
				continue;

			case 7:
				index = 9;
				encoded = "";
				step = 8;
				continue;

			case 8:
				index = 10;
				encoded = "";
				step = 9;
				continue;

			case 9:
				index = 11;
				encoded = "";
				step = 10;
				continue;

			case 10:
				index = 12;
				encoded = "";
				step = 11;
				continue;

			case 11:
				index = 13;
				encoded = "";
				step = 12;
				continue;

			case 12:
				index = 14;
				encoded = "";
				step = 13;
				continue;

			case 13:
				index = 15;
				encoded = "";
				step = 14;
				continue;

			case 14:
				index = 16;
				encoded = "";
				step = 15;
				continue;

			case 15:
				index = 17;
				encoded = "";
				step = 16;
				continue;

			case 16:
				index = 18;
				encoded = "";
				step = 17;
				continue;

			case 17:
				index = 19;
				encoded = "";
				step = 18;
				continue;

			case 18:
				index = 20;
				encoded = "";
				step = 19;
				continue;

			case 19:
				index = 21;
				encoded = "";
				step = 20;
				continue;

			case 20:
				index = 22;
				encoded = "";
				step = 21;
				continue;

			case 21:
				index = 23;
				encoded = "";
				step = 22;
				continue;

			case 22:
				index = 24;
				encoded = "";
				step = 23;
				continue;

			case 23:
				index = 25;
				encoded = "";
				step = 24;
				continue;

			case 24:
				index = 26;
				encoded = "";
				step = 25;
				continue;

			case 25:
				break;

			default:
				index = 1;
				encoded = "";
				step = 0;
				continue;
			}
			break;
		}
		// The field is assigned only after all 27 slots are filled.
		strings = decoded;
	}
}
