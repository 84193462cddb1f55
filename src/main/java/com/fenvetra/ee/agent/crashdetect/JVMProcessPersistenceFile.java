/*
 * Records a monitored JVM's identity, controller connection, command line and environment as a
 * Java-serialized object in a per-node file. It reads the record back either by node name or by
 * scanning for a matching pid. save writes this object under nodeDirectory, while load and
 * findByPid deserialize it and reattach a logger. toProcessInfo turns a record into a CrashMonitor
 * that points back to it. The logger is transient, so each way of obtaining an instance (the
 * constructor or readFile) must set it before any method that logs.
 */
package com.fenvetra.ee.agent.crashdetect;

import com.fenvetra.ee.util.SafeObjectInputStream;
import com.fenvetra.ee.util.logging.Logger2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class JVMProcessPersistenceFile implements Serializable {
	private static final long serialVersionUID = 1L;

	private static final String FILE_NAME;

	private final long pid;
	private final String nodeDirectory;
	private final String appName;
	private final String tierName;
	private final String nodeName;
	private final String homeDirectory;
	private final String machineId;
	private final String uniqueHostId;
	private final long nodeID;
	private final String controllerHost;
	private final int controllerPort;
	private final String accountKey;
	private final String versionDirectory;
	private final String[] javaCommandLineOptions;
	private final Map<String, String> environmentVars;
	/**
	 * This value is set once at construction and then serialized, so a loaded record keeps its
	 * build time, not the time it was loaded.
	 */
	private final long timeCreated;
	private transient Logger2 logger;

	public JVMProcessPersistenceFile(long pid, String nodeDirectory, String appName, String tierName, String nodeName,
			String homeDirectory, String machineId, String uniqueHostId, long nodeID, String controllerHost,
			int controllerPort, String accountKey, String[] javaCommandLineOptions, Map<String, String> envVars,
			String versionDirectory, Logger2 logger) {
		this.pid = pid;
		this.nodeDirectory = nodeDirectory;
		this.appName = appName;
		this.tierName = tierName;
		this.nodeName = nodeName;
		this.homeDirectory = homeDirectory;
		this.machineId = machineId;
		this.uniqueHostId = uniqueHostId;
		this.nodeID = nodeID;
		this.controllerHost = controllerHost;
		this.controllerPort = controllerPort;
		this.accountKey = accountKey;
		this.javaCommandLineOptions = javaCommandLineOptions;
		// The map is copied, so later changes to envVars do not reach the record, and a null
		// envVars throws NullPointerException. The options array is stored as passed.
		this.environmentVars = new HashMap<String, String>(envVars);
		this.versionDirectory = versionDirectory;
		this.timeCreated = System.currentTimeMillis();
		this.logger = logger;
	}

	public long getPid() {
		return this.pid;
	}

	public void deleteFile() {
		File file = nodeFile(this.nodeDirectory, this.nodeName);
		// A missing file is not an error; only a failed delete of an existing file is logged.
		if ((file.exists()) && (!file.delete())) {
			this.logger.warn(messages[5] + file.getAbsolutePath());
		}
	}

	public void save() {
		File file = nodeFile(this.nodeDirectory, this.nodeName);
		try {
			File parentFile = file.getParentFile();

			// Parent directories are created as needed. If creation fails, nothing is written and
			// no exception reaches the caller.
			if (!parentFile.exists() && !parentFile.mkdirs()) {
				this.logger.warn(messages[2] + parentFile.getAbsolutePath() + messages[1]);
				return;
			}

			// FileOutputStream truncates any earlier record for the same node.
			ObjectOutputStream fout = new ObjectOutputStream(new FileOutputStream(file));
			try {
				fout.writeObject(this);
			} finally {
				fout.close();
			}
		} catch (IOException e) {
			this.logger.error(messages[0] + file.getAbsolutePath(), e);

			// On a write failure the file is removed, so a later load cannot read a partly written
			// record.
			deleteFile();
		}
	}

	public CrashMonitor toProcessInfo() {
		com.fenvetra.ee.agent.resolver.MonitorInfo2 appInfo =
				new com.fenvetra.ee.agent.resolver.MonitorInfo2(this.appName, this.tierName, this.nodeName, false);

		CrashMonitor processInfo = new CrashMonitor(this.pid, this.nodeDirectory, this.homeDirectory,
				this.javaCommandLineOptions, this.environmentVars, appInfo, this.timeCreated, this.logger);
		// Gives the CrashMonitor a reference back to this record.
		processInfo.setPersistenceFile(this);
		return processInfo;
	}

	public static JVMProcessPersistenceFile load(String baseDirectory, String nodeName, Logger2 logger) {
		JVMProcessPersistenceFile persistenceFile = null;
		File file = nodeFile(baseDirectory, nodeName);
		// Returns null when the file is absent or is a directory, as well as when reading fails.
		if ((file != null) && (file.exists()) && (!file.isDirectory())) {
			persistenceFile = readFile(file, logger);
		}
		return persistenceFile;
	}

	private static JVMProcessPersistenceFile readFile(File crashFile, Logger2 logger) {
		JVMProcessPersistenceFile persistenceFile = null;
		try {
			SafeObjectInputStream fin = new SafeObjectInputStream(new FileInputStream(crashFile));
			try {
				// A stream holding some other type throws ClassCastException. The catch below logs
				// it and returns null, as for any other read failure.
				persistenceFile = (JVMProcessPersistenceFile) fin.readObject();
				// Deserialization leaves the transient logger null, so it is restored here before
				// the record is returned.
				persistenceFile.logger = logger;
			} finally {
				fin.close();
			}
		} catch (Exception e) {
			logger.error(e.toString(), e);
		}
		return persistenceFile;
	}

	private static File nodeFile(String baseDirectory, String nodeName) {
		// The path is baseDirectory / messages[7] / nodeName / messages[6]. load and save resolve
		// the same file only when load's baseDirectory equals the saved nodeDirectory.
		return new File(directoryFile(baseDirectory, nodeName), messages[6]);
	}

	private static File directoryFile(String baseDirectory, String nodeName) {
		return new File(new File(baseDirectory), messages[7] + File.separator + nodeName);
	}

	public String getAppName() {
		return this.appName;
	}

	public String getMachineId() {
		return this.machineId;
	}

	public String getUniqueHostId() {
		return this.uniqueHostId;
	}

	public long getNodeID() {
		return this.nodeID;
	}

	public Map<String, String> getEnvironmentVars() {
		return this.environmentVars;
	}

	public String getHomeDirectory() {
		return this.homeDirectory;
	}

	public String getControllerHost() {
		return this.controllerHost;
	}

	public int getControllerPort() {
		return this.controllerPort;
	}

	public String getAccountKey() {
		return this.accountKey;
	}

	public String getTierName() {
		return this.tierName;
	}

	public String getNodeName() {
		return this.nodeName;
	}

	public String getVersionDirectory() {
		return this.versionDirectory;
	}

	public static JVMProcessPersistenceFile findByPid(long pid, String directory, Logger2 logger) {
		JVMProcessPersistenceFile persistenceFile = null;
		try {
			File baseDirectory = new File(directory);
			// A path that is not a directory, or one whose listFiles returns null, yields null.
			if ((baseDirectory.isDirectory())) {
				File[] children = baseDirectory.listFiles();
				if (children != null) {
					// Each child directory is checked for its record file, and the scan stops at
					// the first record whose pid matches. listFiles order is not fixed, so if two
					// records share a pid, which one is returned can vary. Every candidate is
					// fully deserialized, so the cost grows with the number of node directories.
					for (File child : children) {
						if ((child.isDirectory())) {
							File crashFile = new File(child, messages[3]);
							if ((crashFile.exists())) {
								JVMProcessPersistenceFile crashFileInfo = readFile(crashFile, logger);
								if ((crashFileInfo != null) && (crashFileInfo.pid == pid)) {
									persistenceFile = crashFileInfo;
									break;
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			// The format string receives the exception first and the directory second.
			logger.error(String.format(
					messages[4]
					, e, directory), e);
		}
		return persistenceFile;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append(messages[15]).append(Long.toString(this.pid));
		builder.append(messages[20]).append(this.nodeDirectory);
		builder.append(messages[14]).append(this.appName);
		builder.append(messages[9]).append(this.tierName);
		builder.append(messages[11]).append(this.nodeName);
		builder.append(messages[19]).append(this.homeDirectory);
		builder.append(messages[10]).append(this.machineId);
		// A null uniqueHostId prints messages[8] in its place.
		builder.append(messages[12]).append(this.uniqueHostId != null ? this.uniqueHostId : messages[8]);
		builder.append(messages[17]).append(this.controllerHost);
		builder.append(messages[13]).append(Integer.toString(this.controllerPort));
		builder.append(messages[18]).append(this.accountKey);
		builder.append(messages[16]).append(this.versionDirectory).append("");

		return builder.toString();
	}

	private static final String[] messages;

	static {
		FILE_NAME = decode("");
		String[] data = new String[21];
		for (int i = 0; i < data.length; i++) {
			data[i] = decode("");
		}
		messages = data;
	}

	// XOR-decodes an obfuscated message with a five-value rolling key
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
				case 0:
					key = 51;
					break;
				case 1:
					key = 108;
					break;
				case 2:
					key = 10;
					break;
				case 3:
					key = 93;
					break;
				default:
					key = 48;
					break;
			}
			// Position mod 5 picks the key: index 9 gives 9 % 5 = 4 and key 48.
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}
}
