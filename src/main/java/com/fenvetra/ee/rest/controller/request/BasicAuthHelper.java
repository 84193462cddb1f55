/*
 * Extracts the password from an HTTP Basic-style authorization header. getBasicAuthPassword reads
 * the header, Base64-decodes the credentials after the scheme prefix and splits them into a user
 * part and a password part. It returns the password only when the user part starts with the
 * expected prefix. Every rejected or malformed request yields null plus an info or warn log line
 * with the caller's logPart appended. The static initializer fills the messages table and then
 * creates the logger, so both exist before any call.
 */
package com.fenvetra.ee.rest.controller.request;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.Base64;

public class BasicAuthHelper {

    private static final Logger logger;
    /**
     * Seven texts in slots 0 to 6: slot 3 is the header name, slot 4 the scheme prefix, slot 1 the
     * required user prefix, and slots 0, 2, 5 and 6 are log texts.
     */
    private static final String[] messages;

    public String getBasicAuthPassword(HttpServletRequest request, String logPart) {
        String passwordValue;
        try {
            String authHeader = request.getHeader(messages[3]);
            if (authHeader != null && authHeader.startsWith(messages[4])) {
                // Everything after the first six characters is taken as the Base64 payload,
                // whatever the length of the prefix matched above.
                String base64Credentials = authHeader.substring(6);
                // The MIME decoder skips characters outside the Base64 alphabet instead of failing
                // on them, but bad padding still throws IllegalArgumentException, caught below;
                // the bytes become text in the platform default charset.
                String credentials = new String(Base64.getMimeDecoder().decode(base64Credentials));
                int p = credentials.indexOf("");
                if (p == -1) {
                    logger.info(messages[6] + logPart);
                    return null;
                }
                String usernameValue = credentials.substring(0, p);
                // When the separator is the last character, the password is an empty string rather
                // than null: for example, p of 4 in a five-character text gives "".
                passwordValue = p == credentials.length() - 1 ? "" : credentials.substring(p + 1);
                if (usernameValue.startsWith(messages[1])) {
                    return passwordValue;
                }
                // Reached when the credentials decode but the user part lacks the required prefix.
                logger.info(messages[2] + logPart);
                return null;
            }
            // Reached when the header is absent or does not start with the scheme prefix.
            logger.info(messages[5] + logPart);
            passwordValue = null;
        } catch (IllegalArgumentException e) {
            // Reached when Base64 decoding rejects the payload; the exception is logged at warn
            // level with its stack trace.
            logger.warn(messages[0], e);
            passwordValue = null;
        }
        return passwordValue;
    }

    // Decodes the obfuscated message table, then creates the logger.
    static {
        // Fills slot 0 first and then slots 1 to 6 in order, one input per pass; nextStep selects
        // the slot for the following pass until step 5 assigns messages and creates the logger.
        String[] decoded = new String[7];
        String[] target = decoded;
        int index = 0;
        String string = "";
        int nextStep = -1;
        while (true) {
            String stringToDecrypt = string;
            int step = nextStep;
            char[] chars = stringToDecrypt.toCharArray();
            int length = chars.length;
            for (int i = 0; i < length; ++i) {
                int key;
                // Each character is XORed with one of five keys chosen by its position modulo 5:
                // for example, position 7 uses 116 because 7 % 5 is 2.
                switch (i % 5) {
                    case 0:
                        key = 83;
                        break;
                    case 1:
                        key = 19;
                        break;
                    case 2:
                        key = 116;
                        break;
                    case 3:
                        key = 76;
                        break;
                    default:
                        key = 103;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            String decryptedString = new String(chars).intern();
            switch (step) {
                case 0: {
                    target[index] = decryptedString;
                    target = decoded;
                    index = 2;
                    string = "";
                    nextStep = 1;
                    continue;
                }
                case 1: {
                    target[index] = decryptedString;
                    target = decoded;
                    index = 3;
                    string = "";
                    nextStep = 2;
                    continue;
                }
                case 2: {
                    target[index] = decryptedString;
                    target = decoded;
                    index = 4;
                    string = "";
                    nextStep = 3;
                    continue;
                }
                case 3: {
                    target[index] = decryptedString;
                    target = decoded;
                    index = 5;
                    string = "";
                    nextStep = 4;
                    continue;
                }
                case 4: {
                    target[index] = decryptedString;
                    target = decoded;
                    index = 6;
                    string = "";
                    nextStep = 5;
                    continue;
                }
                case 5: {
                    target[index] = decryptedString;
                    messages = decoded;
                    logger = LoggerFactory.getLogger(BasicAuthHelper.class);
                    break;
                }
                default: {
                    target[index] = decryptedString;
                    target = decoded;
                    index = 1;
                    string = "";
                    nextStep = 0;
                    continue;
                }
            }
            break;
        }
    }
}
