/*
 * Runs a text file of JMX commands line by line, copying each line into a results file followed by
 * its outcome, and returns counts of successes and failures. Each line is split into an object
 * name, a verb and a name; the object name finds an MBeanServer through the injected registry, and
 * the verb selects reading an attribute, setting one or invoking an operation. State for the
 * current line (writer, object name, server and the unsplit line) is kept in instance fields that
 * processCommandFile sets before the helpers run, so calls on this singleton must not overlap.
 * Argument text is parsed into Boolean, Long or quoted String values, which operations then match
 * against MBean signatures and narrow to the declared parameter types.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.management.Attribute;
import javax.management.MBeanInfo;
import javax.management.MBeanOperationInfo;
import javax.management.MBeanParameterInfo;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

@Singleton
public class JmxCommandRunner {
	/**
	 * Message fragments and type names looked up by index; each entry passes through decode during
	 * class initialisation, before any method can read it.
	 */
	private static final String[] strings = {
			decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
			decode("")
	};

	private static Logger log = Logger.getLogger(decode(""));

	/**
	 * Used only to map each line's object name to the MBeanServer hosting it.
	 */
	private final MBeanRegistry serverLookup;
	private Writer output;
	private ObjectName objectName;
	private MBeanServer server;
	/**
	 * The trimmed current line, kept unsplit so skipFields can recover argument text that itself
	 * contains separators.
	 */
	private String remaining;
	private final static String emptyString = "";
	/**
	 * Counted by skipFields to find where arguments start; parseQuotedString also expects it right
	 * after a closing quote.
	 */
	private final static char separator = ';';
	private static final String decodedText = decode("");
	private static final Pattern quotedValuePattern = Pattern.compile(decode(""));

	/** Reverses the XOR scrambling applied to the string literals. */
	private static String decode(String encoded) {
		// Each character is XORed with one of five keys chosen by its index modulo 5, so index 7
		// uses key 70; the same pass restores the input, and interning lets equal results share
		// one instance.
		char[] chars = encoded.toCharArray();
		for (int n = 0; n < chars.length; n++) {
			int key;
			switch (n % 5) {
				case 0:
					key = 59;
					break;
				case 1:
					key = 5;
					break;
				case 2:
					key = 70;
					break;
				case 3:
					key = 113;
					break;
				default:
					key = 36;
					break;
			}
			chars[n] = (char) (chars[n] ^ key);
		}
		return new String(chars).intern();
	}

	@Inject
	JmxCommandRunner(MBeanRegistry serverLookup) {
		this.serverLookup = serverLookup;
	}

	/**
	 * Returns {successes, failures}; each line adds at most one to either count, and a blank line
	 * follows every line's block in the results file.
	 */
	int[] processCommandFile(File commandFile, File writeResultsFile) {
		int successes = 0;
		int failures = 0;
		LineNumberReader reader = null;
		try {
			reader = new LineNumberReader(new FileReader(commandFile));
			/*
			 * We'll add results of each command as blocks of text after each
			 * command.
			 */
			output = new BufferedWriter(new FileWriter(writeResultsFile));
			for (String command; (command = reader.readLine()) != null; ) {
				// The raw line is echoed before trimming so the results file mirrors the input.
				output.write(command + "\n");
				command = command.trim();
				// Stored before splitting because the set and invoke helpers rescan it for their
				// arguments.
				remaining = command;
				if (command.length() > 0 && !command.startsWith(emptyString)) {
					String[] fields = command.split(emptyString);
					// Lines with fewer than three fields are echoed but counted neither way.
					if (fields.length >= 3) {
						try {
							this.objectName = new ObjectName(fields[0].trim());
							this.server = serverLookup.findServer(objectName);
							if (null == server) {
								output.write(strings[14] + objectName.toString() + "\n");
								failures++;
							} else {
								String verb = fields[1].trim();
								if (verb.equalsIgnoreCase(strings[21])) {
									// This verb needs exactly three fields; any extra field writes
									// an error and counts a failure.
									if (fields.length == 3) {
										if (printAttribute(fields[2].trim())) {
											successes++;
										} else {
											failures++;
										}
									} else {
										output.write(strings[18]);
										failures++;
									}
								} else if (verb.equalsIgnoreCase(strings[11]) && fields.length >= 4) {
									if (applySetAttribute(fields[2].trim())) {
										successes++;
									} else {
										failures++;
									}
								} else if (verb.equalsIgnoreCase(strings[17]) && fields.length >= 3) {
									if (invokeOperation(fields[2].trim())) {
										successes++;
									} else {
										failures++;
									}
								} else {
									output.write(strings[15] + verb + "\n");
									failures++;
								}
							}
						} catch (MalformedObjectNameException e) {
							output.write(strings[13] + fields[0].trim() + "\n");
							failures++;
						}
					}
				}
				output.write("\n");
			}
		} catch (Throwable e) {
			log.error(strings[19] + commandFile.getAbsolutePath(), e);
			failures++;
		} finally {
			try {
				if (reader != null)
					reader.close();
				if (output != null)
					output.close();
			} catch (IOException e) {
				log.error(strings[20] + commandFile.getAbsolutePath(), e);
			}
		}
		return new int[]{successes, failures};
	}

	/**
	 * A null attribute value throws from toString and is reported like any other error; the stack
	 * trace reaches the log only at debug level.
	 */
	private boolean printAttribute(String attributeName) throws IOException {
		try {
			Object o = server.getAttribute(objectName, attributeName);
			output.write(strings[38] + attributeName + strings[39] + o.toString() + "\n");
			return true;
		} catch (Exception e) {
			output.write(strings[40] + attributeName + strings[42] + e.toString() + "\n");
			if (log.isDebugEnabled())
				log.debug(strings[41], e);
		}
		return false;
	}

	/**
	 * The value must parse to exactly one element; zero or several values write a message and
	 * return false without touching the server.
	 */
	private boolean applySetAttribute(String attributeName) throws IOException {
		boolean success = false;
		String argument = this.skipFields(3).trim();
		try {
			Object[] values = parseArguments(argument);
			if (null != values) {
				if (values.length == 1) {
					server.setAttribute(objectName, new Attribute(attributeName, values[0]));
					output.write(strings[5] + attributeName + strings[2] + values[0] + "\n");
					success = true;
				} else {
					output.write(strings[3] + attributeName + "\n");
				}
			}
		} catch (ArgumentException e) {
			output.write(strings[7] + attributeName + strings[9] + e.toString() + "\n");
			if (log.isDebugEnabled())
				log.debug(strings[10], e);
		} catch (Exception e) {
			output.write(strings[6] + attributeName + strings[8] + e.toString() + "\n");
			if (log.isDebugEnabled())
				log.debug(strings[4], e);
		}
		return success;
	}

	/**
	 * Any number of arguments, including none, is allowed; checkOperationSignature converts them
	 * in place and fills argumentClasses before invoke, and a null return is written using
	 * strings[49].
	 */
	private boolean invokeOperation(String operationName) throws IOException {
		boolean success = false;
		// Split arguments as a first pass, then take another pass to split into
		// separate parameters. (Parameters may contain separator characters.)
		String argument = skipFields(3).trim();
		try {
			Object[] arguments = parseArguments(argument);
			if (null != arguments) {
				String[] argumentClasses = new String[arguments.length];
				/*
				 * Verify operation by signature and convert argument types as
				 * necessary.
				 */
				checkOperationSignature(arguments, argumentClasses, operationName);
				Object ret = server.invoke(objectName, operationName, arguments, argumentClasses);
				output.write(strings[46] + operationName + strings[53] +
						((ret != null) ? ret.toString() : strings[49]) + "\n");
				success = true;
			}
		} catch (ArgumentException e) {
			output.write(strings[50] + operationName + strings[47] + e.toString() + "\n");
			if (log.isDebugEnabled())
				log.debug(strings[52], e);
		} catch (Exception e) {
			// Handle anything other than argument exceptions.
			output.write(strings[51] + operationName + strings[48] + e.toString() + "\n");
			if (log.isDebugEnabled())
				log.debug(strings[54], e);
		}
		return success;
	}

	/**
	 * Scans operations with the given name and takes the first whose parameter count equals the
	 * argument count and whose every parameter accepts its argument, then converts each argument
	 * and records the declared type names; lookup errors are wrapped, and no match raises an
	 * ArgumentException.
	 */
	private void checkOperationSignature(Object[] oldArguments, String[] argumentClasses, String operationName)
			throws ArgumentException {
		boolean found = false;
		try {
			MBeanInfo info = server.getMBeanInfo(objectName);
			for (MBeanOperationInfo operation : info.getOperations()) {
				if (operation.getName().equals(operationName)) {
					MBeanParameterInfo[] parameters = operation.getSignature();
					if (parameters.length == oldArguments.length) {
						found = true;
						for (int i = 0; i < parameters.length; i++) {
							Object rawArgument = oldArguments[i];
							if (!matchesType(rawArgument, parameters[i].getType())) {
								found = false;
								break;
							}
						}
					}
					if (found) {
						for (int i = 0; i < parameters.length; i++) {
							Object rawArgument = oldArguments[i];
							Object convertedArgument = convertNumber(rawArgument, parameters[i].getType());
							oldArguments[i] = convertedArgument;
							argumentClasses[i] = parameters[i].getType();
						}
						break;
					}
				}
			}
		} catch (Exception e) {
			throw new ArgumentException(e.toString(), e);
		}
		if (!found)
			throw new ArgumentException(strings[0] + operationName + strings[1]);
	}

	/**
	 * An exact class name always matches; otherwise Boolean and Character match the types at
	 * strings[55] and strings[56], and any Number matches every name in numericTypes, so a parsed
	 * Long can fill any of those parameters.
	 */
	private boolean matchesType(Object rawArgument, String argumentType) {
		boolean matches = false;
		if (rawArgument.getClass().getName().equals(argumentType)) {
			matches = true;
		} else {
			if (argumentType.equals(strings[55]) && rawArgument instanceof Boolean) {
				matches = true;
			} else if (argumentType.equals(strings[56]) && rawArgument instanceof Character) {
				matches = true;
			} else {
				if (numericTypes.contains(argumentType) && (rawArgument instanceof Number)) {
					matches = true;
				}
			}
		}
		return matches;
	}

	/**
	 * Values left unchanged when the class name already equals the type or the type is strings[33]
	 * or strings[30]; otherwise the Number is narrowed by its xxxValue method, which truncates, so
	 * Long 300 becomes byte 44.
	 */
	private Object convertNumber(Object rawArgument, String argumentType) {
		Object converted;

		converted = rawArgument;
		if (!rawArgument.getClass().getName().equals(argumentType)) {
			if (!argumentType.equals(strings[33]) && !argumentType.equals(strings[30])) {
				Number number = (Number) rawArgument;
				if (argumentType.equals(strings[37]))
					converted = number.byteValue();
				if (argumentType.equals(strings[35]))
					converted = number.shortValue();
				if (argumentType.equals(strings[34]))
					converted = number.intValue();
				if (argumentType.equals(strings[31]))
					converted = number.longValue();
				if (argumentType.equals(strings[36]))
					converted = number.floatValue();
				if (argumentType.equals(strings[32]))
					converted = number.doubleValue();
			}
		}
		return converted;
	}

	/**
	 * Drops n leading separator-delimited fields from remaining, or returns empty text if it has
	 * fewer separators; with "a;b;c;x;y" and n of 3 it returns "x;y".
	 */
	private String skipFields(int n) {
		String text = remaining;
		while (n-- > 0) {
			int i = text.indexOf(separator);
			if (i >= 0) {
				text = text.substring(i + 1);
			} else {
				text = "";
				break;
			}
		}
		return text;
	}

	/**
	 * Each parseValue call consumes text from the front of the builder; empty input yields a
	 * zero-length array.
	 */
	private Object[] parseArguments(String arguments) throws ArgumentException {
		Object value;
		List<Object> values = new ArrayList<Object>();
		StringBuilder parser = new StringBuilder(arguments);
		while (parser.length() > 0 && null != (value = parseValue(parser)))
			values.add(value);
		return values.toArray(new Object[values.size()]);
	}

	/**
	 * Unquoted tokens end at the delimiter held in emptyString, which is removed too; tokens
	 * matching strings[29] or strings[28] ignoring case become Booleans, and anything else must
	 * parse as a Long.
	 */
	private Object parseValue(StringBuilder arguments) throws ArgumentException {
		Object result;
		try {
			if (arguments.charAt(0) == '"')
				result = parseQuotedString(arguments);
			else {
				int i = arguments.indexOf(emptyString);
				String token;
				if (i < 0) {
					token = arguments.toString();
					arguments.setLength(0);
				} else {
					token = arguments.substring(0, i);
					arguments.delete(0, i + 1);
				}
				if (token.equalsIgnoreCase(strings[29]))
					result = Boolean.TRUE;
				else if (token.equalsIgnoreCase(strings[28]))
					result = Boolean.FALSE;
				else
					result = Long.parseLong(token);
			}
		} catch (NumberFormatException e) {
			throw new ArgumentException(e.toString(), e);
		}

		return result;
	}

	/**
	 * Starts past the opening quote at index 0 and copies the text between matches of
	 * quotedValuePattern; the matched character decides whether to unescape, keep it or close the
	 * string.
	 */
	private String parseQuotedString(StringBuilder arguments) throws ArgumentException {
		int pos = 1;
		StringBuilder value = new StringBuilder();
		Matcher matcher = quotedValuePattern.matcher(arguments.toString());
		boolean found = false;
		while (matcher.find(pos)) {
			int mpos = matcher.start();
			char mch = arguments.charAt(mpos);
			char neighbor;
			// Zero marks that the match is the last character of the text.
			if (mpos == arguments.length() - 1)
				neighbor = 0;
			else
				neighbor = arguments.charAt(mpos + 1);
			if (mpos > pos) // if there's text before the match
				value.append(arguments.substring(pos, mpos));
			switch (mch) {
				case '\\':
					/*
					 * The only escaped character we look for is the quote. Any
					 * other escape is literal.
					 */
					if (neighbor == '"') {
						value.append(neighbor);
						pos = mpos + 2;
					} else {
						value.append(mch);
						pos = mpos + 1;
					}
					break;
				case '"':
					// A closing quote must be followed by ';' or end of text; the quote and its
					// ';' are consumed so the next value starts cleanly.
					if (neighbor == ';' || neighbor == 0) {
						found = true;
						if (neighbor != 0)
							arguments.delete(0, mpos + 2);
						else
							arguments.setLength(0);
					} else
						throw new ArgumentException(strings[43] + arguments.toString());
					break;
			}
			if (found)
				break;
			// Stepping past an escape at the very end leaves no room for a closing quote.
			if (pos >= arguments.length())
				throw new ArgumentException(strings[44] + arguments.toString());
		}
		// Reached when matches ran out without a closing quote.
		if (!found)
			throw new ArgumentException(strings[45] + arguments.toString());
		return value.toString();
	}

	/**
	 * Declared after strings, so its table entries exist when this static initialiser runs; moving
	 * it above would read an unset table.
	 */
	private static Set<String> numericTypes = numericTypeNames();

	private static Set<String> numericTypeNames() {
		Set<String> numericTypes = new HashSet<String>();
		numericTypes.add(strings[25]);
		numericTypes.add(strings[24]);
		numericTypes.add(strings[26]);
		numericTypes.add(strings[23]);
		numericTypes.add(strings[27]);
		numericTypes.add(strings[22]);
		return numericTypes;
	}
}
