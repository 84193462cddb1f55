/*
 * Loads a serialized RuleSetConfiguration through SafeObjectInputStream, either from a file path
 * or from a stream. readFromFile opens the file and hands the stream to readFromStream. Both
 * methods catch any exception, log a warning naming the path or stream, and return a new, empty
 * RuleSetConfiguration, so callers get a rule set and not an exception.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.util.SafeObjectInputStream;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Reads a rules file (a serialized {@link RuleSetConfiguration}); a file that cannot be read gives an empty rule set.
 */
public class RulesFileReader {
    private static final Logger logger = Logger.getLogger(RulesFileReader.class.getName());

    public static RuleSetConfiguration readFromFile(String path) {
        // The try-with-resources closes the file whether or not reading succeeds.
        try (FileInputStream in = new FileInputStream(path)) {
            return readFromStream(in, path);
        } catch (Exception e) {
            logger.warn("Cannot read rules file " + path, e);
            return new RuleSetConfiguration();
        }
    }

    public static RuleSetConfiguration readFromStream(InputStream in, String name) {
        try (SafeObjectInputStream objects = new SafeObjectInputStream(in)) {
            // An object of any other class fails this cast with ClassCastException, which the
            // catch below handles like a read error.
            return (RuleSetConfiguration) objects.readObject();
        } catch (Exception e) {
            logger.warn("Cannot read rules " + name, e);
            return new RuleSetConfiguration();
        }
    }
}
