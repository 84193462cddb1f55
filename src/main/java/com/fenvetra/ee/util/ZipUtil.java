/*
 * Static helpers for zip archives and deflate compression. extractZip unpacks an archive into an
 * existing directory, passing every entry name through resolveEntry so no file lands outside it,
 * and findEntry and searchZipFiles locate entries by name. The compress methods wrap a single
 * Deflater pass into CompressedData, which records an original length that the matching decompress
 * methods use to size their Inflater output.
 */
package com.fenvetra.ee.util;

import com.fenvetra.ee.util.logging.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtil {
	


	/**
	 * dest must already exist, or an IOException is thrown before the archive is opened. Each
	 * entry is closed in a finally block, and once opened the ZipInputStream is closed on every
	 * exit, including when an entry fails.
	 */
	public static void extractZip(String zipFile, String dest, Logger2 logger) throws IOException
	{
		
		logger.debug(strings[6] + zipFile + strings[5] + dest + ""); //$NON-NLS-1$

		File destDir = new File(dest);
		if (!destDir.exists()) {
			throw new IOException(strings[7] + dest + strings[3]); //$NON-NLS-1$
		}

		ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile));
		try {
			// One 2048-byte buffer is reused for all entries.
			byte[] buffer = new byte[2048]; // 2k

			for (ZipEntry entry; (entry = in.getNextEntry()) != null;) {
				logger.debug(strings[2] + entry); //$NON-NLS-1$

				String entryName = entry.getName();
				try {
					if (entry.isDirectory()) {
						File d = resolveEntry(destDir, entryName);
						if(!d.exists())
							d.mkdirs();
					} else {
						File f1 = resolveEntry(destDir, entryName);

						// Entries may arrive without their directory entries, so missing parents
						// are created first.
						if (!f1.getParentFile().exists()) {
							f1.getParentFile().mkdirs();
						}

						FileOutputStream out = new FileOutputStream(f1);
						try {
							int read;
							// read returns -1 at the end of the current entry, so this loop copies
							// exactly one entry.
							while ((read = in.read(buffer, 0, buffer.length)) != -1) {
								out.write(buffer, 0, read);
							}
							out.flush();
						} finally {
							out.close();
						}
					}
				} finally {
					in.closeEntry();
				}

				logger.debug(strings[4] + entry); //$NON-NLS-1$

			}
		} finally {
			in.close();
		}
	}

	/**
	 * Both paths are made canonical so that '..' segments and symbolic links are resolved before
	 * the check. With dest /data/out, entry "../x" becomes /data/x, lacks the prefix /data/out/
	 * and is rejected. The trailing separator stops a sibling such as /data/outside from passing
	 * as inside, and the destination itself is allowed explicitly.
	 */
	private static File resolveEntry(File destDir, String entryName) throws IOException {
		File canonicalDest = destDir.getCanonicalFile();
		File target = new File(canonicalDest, entryName).getCanonicalFile();
		String destPath = canonicalDest.getPath();
		String prefix = destPath.endsWith(File.separator) ? destPath : destPath + File.separator;
		if (!target.equals(canonicalDest) && !target.getPath().startsWith(prefix)) {
			throw new IOException("Zip entry is outside of the target directory: " + entryName); //$NON-NLS-1$
		}
		return target;
	}

	
	/**
	 * The recorded original length is str.length(), and decompressToString sizes its output buffer
	 * from it.
	 */
	public static CompressedData compressString(String str) throws UnsupportedEncodingException {
		byte uncompressedBytes[] = str.getBytes(strings[0]);  //$NON-NLS-1$
		byte[] compressedBytes = new byte[str.length()];
		
		Deflater compresser = new Deflater();
		compresser.setInput(uncompressedBytes);
		compresser.finish();
		int compressedLength = compresser.deflate(compressedBytes);

        // end frees the Deflater's native memory now rather than at garbage collection.
        compresser.end();

		// Copies just the produced bytes: if deflate wrote 23 bytes, result has length 23.
		byte[] result = new byte[compressedLength];
		System.arraycopy(compressedBytes, 0, result, 0, compressedLength);
		
		CompressedData data = new CompressedData(str.length(), compressedLength, result);
		return data;
	}

	/**
	 * Compresses the bytes passed. Primary difference between this and
	 * compressString is that compressString applies String.getBytes() prior
	 * to compressing.
	 * @param bytes bytes to compress
	 * @return <code>CompressedData</code> holding the compressed bytes and
	 *         the size of both the original and the compressed data
	 */
	public static CompressedData compressBytes(byte[] bytes) {
		byte[] compressedBytes = new byte[bytes.length];
	
		Deflater compresser = new Deflater();
		compresser.setInput(bytes);
		compresser.finish();
		int compressedLength = compresser.deflate(compressedBytes);

		compresser.end();

		byte[] result = new byte[compressedLength];
		System.arraycopy(compressedBytes, 0, result, 0, compressedLength);

		CompressedData data = new CompressedData(bytes.length, compressedLength, result);
		return data;
	}
	
	/**
	 * Compresses for serializable objects.
	 * @param obj A serializable object
	 * @return Object compressed in a <code>CompressedData</code> instance.
	 */
	public static CompressedData compressObject(Object obj) throws IOException {
		// serialize yields null only for a null obj, so null in gives null out.
		byte[] compressedSerializedBytes = serialize(obj);
		if (compressedSerializedBytes == null)
			return null;
		return compressBytes(compressedSerializedBytes);
	}


	/**
	 * Serializes the provided Object and returns it in an Array
	 * @param existingObject object to serialize
	 * @return may return <b>NULL</b>. Check before using
	 * @throws IOException If serialization of the existingObject fails.
	 */
	public static byte[] serialize (Object existingObject) throws IOException {
		if (existingObject == null)
			return null;
		ByteArrayOutputStream bytesOut = new ByteArrayOutputStream(1024);
		ObjectOutputStream oos = null;
		try {
			oos = new ObjectOutputStream(bytesOut);
			oos.writeObject(existingObject);
		} finally {
			if (oos != null) {
				oos.close();
			}
		}
		// This is read after close, which flushes block data that ObjectOutputStream still
		// buffered.
		return bytesOut.toByteArray();
	}
	
	/**
	 * Decodes only the resultLength bytes that inflate actually produced, using the charset named
	 * in strings[1].
	 */
	public static String decompressToString(CompressedData data) throws UnsupportedEncodingException, DataFormatException {
		Inflater decompresser = new Inflater();
		decompresser.setInput(data.getCompressedBytes(), 0, data.getCompressedLength());
		byte[] decompressedBytes = new byte[data.getOriginalLength()];
		
		int resultLength = decompresser.inflate(decompressedBytes);
		decompresser.end();
				
		return new String(decompressedBytes, 0, resultLength, strings[1]);    //$NON-NLS-1$
	}
	
	/**
	 * Unlike decompressToString, the count returned by inflate is not used, so the array is always
	 * getOriginalLength() bytes long.
	 */
	public static byte[] decompressToBytes(CompressedData data) throws DataFormatException {
		Inflater decompresser = new Inflater();
		decompresser.setInput(data.getCompressedBytes(), 0, data.getCompressedLength());
		byte[] decompressedBytes = new byte[data.getOriginalLength()];
		
		decompresser.inflate(decompressedBytes);
		decompresser.end();
				
		return decompressedBytes;
	}
	

	/**
	 * On a match the stream stays positioned at that entry's data for the caller to read. Other
	 * entries are closed as they are skipped, and null means the archive ran out.
	 */
	public static final ZipEntry findEntry(ZipInputStream in, String entryName) throws IOException {
		
        for (ZipEntry entry; (entry = in.getNextEntry()) != null;) {
        	String curEntryName = entry.getName();
        	
        	if (curEntryName.equals(entryName)) {
        		return entry;
        	}
        	
        	in.closeEntry();
        }
        return null;
	}
	
	
	/**
	 * Checks only the direct children of jardir whose names end with the suffix in strings[10],
	 * printing three lines for each entry whose name contains pattern. A close failure is printed
	 * rather than thrown, so the loop moves on to the next file.
	 */
	public static void searchZipFiles(String jardir,String pattern) throws IOException {
		File dir = new File(jardir);
		
		File[] files = dir.listFiles();
		for(File f: files) {
			
			ZipInputStream zip = null;
			try{
				if(!f.getName().endsWith(strings[10]))
					continue;
				zip = new ZipInputStream(new FileInputStream(f));
				for(ZipEntry entry=zip.getNextEntry(); entry != null; entry=zip.getNextEntry()){
					if(entry.getName().contains(pattern)){
						System.out.println(strings[8]+pattern); //$NON-NLS-1$
						System.out.println(strings[9]+entry.getName()); //$NON-NLS-1$
						System.out.println(strings[11]+f.getAbsolutePath()); //$NON-NLS-1$
					}
				}
			}finally {
				try {
					if(zip!=null)
						zip.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
		}
	}
	
	/**
	 * Message fragments referenced by index from the methods above, filled in the static block.
	 */
	private static final String[] strings = new String[12];
    static {
        strings[0] = "".intern(); //$NON-NLS-1$
        String str = new String(
               ""). //$NON-NLS-1$
               intern();
        strings[1] = str;
        strings[2] = "".intern(); //$NON-NLS-1$
        String str1 = new String(
               ""). //$NON-NLS-1$
               intern();
        strings[3] = str1;
        strings[4] = "".intern(); //$NON-NLS-1$
        String str2 = new String(
               ""). //$NON-NLS-1$
               intern();
        strings[5] = str2;
        strings[6] = "".intern(); //$NON-NLS-1$
        String str3 = new String(
               ""). //$NON-NLS-1$
               intern();
        strings[7] = str3;
        strings[8] = "".intern(); //$NON-NLS-1$
        String str4 = new String(
               ""). //$NON-NLS-1$
               intern();
        strings[9] = str4;
        strings[10] = "".intern(); //$NON-NLS-1$
        String str5 = new String(
               ""). //$NON-NLS-1$
               intern();
        strings[11] = str5;       
        
    }

	
}
